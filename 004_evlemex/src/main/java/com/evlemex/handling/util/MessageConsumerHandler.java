package com.evlemex.handling.util;

import com.evlemex.handling.MessageConsumer;
import com.evlemex.handling.MessageWrapper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util functions for handling and queuing messages to different Message consumers
 */
public class MessageConsumerHandler implements HandleParsedMessage {

    private static final Logger logger = LoggerFactory.getLogger(MessageConsumerHandler.class);
    Map<Class<?>, Set<MessageConsumer>> messageConsumer = new ConcurrentHashMap<>();
    Map<Class<?>, Set<MessageConsumer>> messageWrapperConsumer = new ConcurrentHashMap<>();
    Set<MessageConsumer> consumers = ConcurrentHashMap.newKeySet();

    public void addMessageConsumer(MessageConsumer consumer) {
        consumers.add(consumer);
        Set<Class<?>> handledMessages = consumer.getHandledMessages();
        for (Class<?> handledClass : handledMessages) {
            // Each class gets a concurrent set so consumers can be added or removed while messages
            // are being dispatched.
            Set<MessageConsumer> messageConsumers = messageConsumer.computeIfAbsent(handledClass, aClass -> ConcurrentHashMap.newKeySet());
            messageConsumers.add(consumer);
        }
        Set<Class<?>> messageClassesWrapper = consumer.getHandledMessageWrapper();
        for (Class<?> wrapperConsumer : messageClassesWrapper) {
            Set<MessageConsumer> messageConsumers = messageWrapperConsumer.computeIfAbsent(wrapperConsumer, aClass -> ConcurrentHashMap.newKeySet());
            messageConsumers.add(consumer);
        }

    }

    /**
     * Is called when a parsed message is received
     *
     * @param wrapper the parsed message with type information removed now instead as a class object enum type
     */
    @Override
    public void handleMessageWrapper(MessageWrapper wrapper) {
        if (wrapper != null && wrapper.getMessage() != null) {
            Object msg = wrapper.getMessage();
            // The lookup uses the exact runtime class, so subclasses of a registered class are not
            // matched.
            Set<MessageConsumer> messageConsumers = messageWrapperConsumer.get(msg.getClass());
            if (messageConsumers != null) {
                messageConsumers.forEach(consumer -> consumer.handleMessageWrapper(wrapper));
            }
            // Plain-message subscribers are called after wrapper subscribers, for the same
            // message.
            updateAllMessageSubscriber(msg);
        }


    }

    /**
     * Called to just have the msg handled without any timing and trace info for the message
     *
     * @param msg
     */
    @Override
    public void handleMessage(Object msg) {
        // Here the order is reversed: plain subscribers run first, then wrapper subscribers get a
        // wrapper built around the message.
        updateAllMessageSubscriber(msg);
        // A null msg throws here, after updateAllMessageSubscriber has already ignored it.
        Set<MessageConsumer> messageConsumers = messageWrapperConsumer.get(msg.getClass());
        if (messageConsumers != null) {
            // the handled msg will wrap a null object as messagewrapper since there are non we can construct here for stats etc.
            messageConsumers.forEach(consumer -> consumer.handleMessageWrapper(new MessageWrapper(null, msg)));
        }

    }

    private void updateAllMessageSubscriber(Object msg) {
        if (msg != null) {
            Set<MessageConsumer> messageConsumers = messageConsumer.get(msg.getClass());
            if (messageConsumers != null) {
                messageConsumers.forEach(consumer -> consumer.handleMessage(msg));
            } else {
                logger.trace("Got unhandled msg of type {}", msg.getClass());
            }
        }

    }

    /**
     * Every class set is scanned, because the consumer's handled classes may have changed since it
     * was added.
     */
    public void removeConsumer(MessageConsumer consumer) {
        messageConsumer.values().forEach(messageConsumers ->  messageConsumers.remove(consumer));
        messageWrapperConsumer.values().forEach(messageConsumers ->  messageConsumers.remove(consumer));
        consumers.remove(consumer);
    }

    public void connected(boolean connected) {
        consumers.forEach( consumer -> consumer.setConnected(connected));
    }
}
