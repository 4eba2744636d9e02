package com.evlemex.rpc;

/**
 * Client side of one call: start it with a listener for the answers, then send the request(s).
 */
public abstract class ClientCall<ReqT, RespT> {

    /**
     * Must come before sendMessage, so the listener is in place when answers arrive.
     */
    public abstract void start(Listener<RespT> responseListener, Metadata headers);

    public abstract void request(int numMessages);

    public abstract void cancel(String message, Throwable cause);

    public abstract void halfClose();

    public abstract void sendMessage(ReqT message);

    /**
     * Receives what the server sends back; onClose ends the call.
     */
    public abstract static class Listener<T> {

        /**
         * Every callback does nothing by default, so a listener overrides only the ones it needs.
         */
        public void onHeaders(Metadata headers) {
        }

        public void onMessage(T message) {
        }

        public void onClose(Status status, Metadata trailers) {
        }

        public void onReady() {
        }
    }
}
