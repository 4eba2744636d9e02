package com.evlemex.handling.util;

import com.evlemex.handling.MessageWrapper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Poor man's map/registry of what function to call for what message class, for plain messages and for message wrappers.
 */
public class MessageSwitch {

    Map<Class<?>, Consumer<Object>> map = new ConcurrentHashMap<>();
    Map<Class<?>, Consumer<MessageWrapper>> mapWrapper = new ConcurrentHashMap<>();

    public boolean handleMessageWrapper(MessageWrapper messageWrapper) {
        if (messageWrapper != null) {
            Object message = messageWrapper.getMessage();
            if (message != null) {
                Consumer<MessageWrapper> consumer = mapWrapper.get(message.getClass());
                if (consumer != null) {
                    consumer.accept(messageWrapper);
                    return true;
                }
            }
        }
        // False means nothing was registered for the exact class, or the wrapper or its message
        // was null.
        return false;
    }

    public boolean handleMessage(Object msg) {
        if (msg != null) {
            Consumer<Object> consumer = map.get(msg.getClass());
            if (consumer != null) {
                consumer.accept(msg);
                return true;
            }
        }
        return false;
    }

    public <T> void add(Class<T> tClass, Consumer<T> consum) {
        // Unchecked cast; it holds because lookups use the exact class the consumer was registered
        // under.
        Consumer<Object> consumer = o -> consum.accept((T) o);
        // Registering the same class again replaces the earlier consumer, so one class has at most
        // one handler.
        map.put(tClass, consumer);
    }

    public <T> void addWrap(Class<T> tClass, Consumer<MessageWrapper> consume) {
        mapWrapper.put(tClass, consume);
    }

    /**
     * used to enable the registry with this as a message consumer with a queue and module
     *
     * @return the registered message its handling
     */
    public Set<Class<?>> getHandledMessages() {
        // This is a live view of the map keys, so later registrations show up in it.
        return map.keySet();
    }

    /**
     * used to enable the registry with this as a message consumer with a queue and module. Here the Messagewrapper objects.
     *
     * @return the registered message wrappers its handling
     */
    public Set<Class<?>> getHandledMessageWrapper() {
        return mapWrapper.keySet();
    }


}
