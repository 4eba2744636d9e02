/*
 * Base for services that react to incoming messages and reply over a shared Sender. Subclasses
 * register one handler per message class on messageSwitch in their constructors, and incoming
 * objects and wrappers are routed through it. Replies go out through sendText or sendBinary once
 * setSender has supplied a Sender.
 */
package com.evlemex.services;

import com.evlemex.handling.MessageConsumer;
import com.evlemex.handling.MessageWrapper;
import com.evlemex.handling.Sender;
import com.evlemex.handling.util.MessageSwitch;

import java.nio.ByteBuffer;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractService implements MessageConsumer {
    private static final Logger logger = LoggerFactory.getLogger(AbstractService.class);

    protected MessageSwitch messageSwitch = new com.evlemex.handling.util.MessageSwitch();

    protected Sender sender;

    public Set<Class<?>> getHandledMessages() {
        return messageSwitch.getHandledMessages();
    }

    @Override
    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public void handleMessage(Object msg) {
        boolean handledMessage = messageSwitch.handleMessage(msg);
        // messageSwitch reports whether a registered handler took the message; a false result is
        // only logged, so messages of unknown types are dropped rather than thrown.
        if (!handledMessage) {
            logger.error("Got unhandled message of type {}", msg.getClass());
        }
    }

    public Set<Class<?>> getHandledMessageWrapper() {
        return messageSwitch.getHandledMessageWrapper();
    }

    protected void sendText(String msg) {
        // Both send helpers log and drop the payload when no Sender is set, so sends made before
        // setSender do not throw.
        if (sender != null) {
            sender.sendText(msg);
        } else {
            logger.error("No Sender set. Failed to send {}", msg);
        }
    }

    protected void sendBinary(ByteBuffer msg) {
        if (sender != null) {
            sender.sendBinary(msg);
        } else {
            logger.error("No Sender set. Failed to send binary message of size {}.", msg.remaining());
        }
    }

    @Override
    public void handleMessageWrapper(MessageWrapper wrapper) {
        messageSwitch.handleMessageWrapper(wrapper);
    }
}
