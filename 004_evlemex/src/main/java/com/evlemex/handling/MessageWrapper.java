package com.evlemex.handling;

/**
 * A message from the link together with what carried it (the RPC transport wrapper that a reply
 * goes back through), or null when it came on its own.
 */
public class MessageWrapper {
    /**
     * Null when the message came on its own; otherwise the reply goes back through this carrier.
     */
    private final Object carrier;
    private final Object message;

    public MessageWrapper(Object carrier, Object message) {
        this.carrier = carrier;
        this.message = message;
    }

    public Object getCarrier() {
        return carrier;
    }

    public Object getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The carrier is left out.
        return "MessageWrapper{" + message + '}';
    }
}
