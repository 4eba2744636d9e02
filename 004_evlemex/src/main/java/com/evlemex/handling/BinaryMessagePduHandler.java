/*
 * Routes binary messages by a one-byte type. Registered callbacks receive inbound payloads keyed
 * by their type. Outgoing payloads are wrapped in a BinaryMessage that carries the type, then
 * passed to the sender function given at construction. addHandler stores a callback and returns a
 * SendToLink bound to the same type, so the callback's owner can send outbound payloads through
 * this handler. Connection status changes are passed on to every registered callback.
 */
package com.evlemex.handling;

import com.evlemex.edge.wrap.BinaryMessage;
import com.evlemex.edge.wrap.BinaryPDU;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryMessagePduHandler {
    private static final Logger logger = LoggerFactory.getLogger(BinaryMessagePduHandler.class);
    /**
     * Receives the fully encoded message, and its Boolean result is what sendToLink returns.
     */
    private Function<ByteBuffer, Boolean> binarySender;
    /**
     * Holds one callback per type, so registering a type again replaces the earlier callback.
     * Being a ConcurrentHashMap, lookups and the status broadcast can run alongside additions and
     * removals without outside locking.
     */
    Map<Byte, CallbackWrapper> map = new ConcurrentHashMap<>();

    public BinaryMessagePduHandler(Function<ByteBuffer, Boolean> binarySender) {
        this.binarySender = binarySender;
    }


    /**
     * Payload and type are both set on the message before encoding, so the encoded buffer carries
     * both; the sender function's result is returned unchanged.
     */
    public boolean sendToLink(byte type, ByteBuffer byteBuffer) {
        BinaryMessage msg = new BinaryMessage();
        msg.setBytes(byteBuffer);
        msg.setType(type);
        ByteBuffer encoded = msg.getEncodedMessage();
        return binarySender.apply(encoded);
    }

    /**
     * Replaces any earlier callback for the same type; the returned SendToLink tags everything it
     * sends with that type.
     */
    public SendToLink addHandler(byte type, BinaryCallbackInterface binaryMessagePduHandler) {
        logger.trace("Adding handler type {} handler {}", type, binaryMessagePduHandler.getClass().getName());
        map.put((byte) type, new CallbackWrapper(type, binaryMessagePduHandler));
        return generateSendHandler(type);
    }

    private SendToLink generateSendHandler(byte type) {
        return new SendToLink(this,type);
    }

    public void remove(byte type) {
        map.remove(type);
    }

    /**
     * Returns false for a null PDU, for a type with no registered callback, or when anything
     * inside the try throws; otherwise returns the callback's own receive result.
     */
    public boolean handle(String locationId, BinaryPDU binaryPDU) {
        if (binaryPDU == null) {
            return false;
        }
        logger.trace("Handle message from {} with type {} with length {}", locationId, binaryPDU.getType(), binaryPDU.getLength());
        try {
            CallbackWrapper binaryMessagePduHandler = map.get((byte) binaryPDU.getType());
            if (binaryMessagePduHandler != null) {
                logger.trace("Passed message to handler {}", binaryMessagePduHandler.getTunnelCallbackInterface().getClass().getName());
                return binaryMessagePduHandler.getTunnelCallbackInterface().receive(locationId, ByteBuffer.wrap(binaryPDU.getBytes()));
            } else {
                logger.error("Failed to find handler for message to location {} for type {}", locationId, binaryPDU.getType());
            }
        } catch (Exception e) {
            logger.error("Something failed ", e);
        }
        return false;
    }

    /**
     * Calls setConnectionStatus on each registered callback with the same location id and state.
     */
    public void setConnectionStatus(String locationId, boolean b) {
        map.values().forEach(callbackWrapper -> callbackWrapper.getTunnelCallbackInterface().setConnectionStatus(locationId, b));
    }

    /**
     * Pairs a type with its callback; the handler only ever reads the callback from it.
     */
    private static class CallbackWrapper {
        byte type;
        BinaryCallbackInterface binaryCallbackInterface;

        public CallbackWrapper(byte type, BinaryCallbackInterface binaryCallbackInterface) {
            this.type = type;
            this.binaryCallbackInterface = binaryCallbackInterface;
        }

        public byte getType() {
            return type;
        }

        public BinaryCallbackInterface getTunnelCallbackInterface() {
            return binaryCallbackInterface;
        }
    }
}
