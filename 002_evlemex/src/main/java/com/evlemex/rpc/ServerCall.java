package com.evlemex.rpc;

/**
 * Server side of one call: the handler answers through it.
 */
public abstract class ServerCall<ReqT, RespT> {

    /**
     * Asks for up to numMessages more client messages to be handed to the listener.
     */
    public abstract void request(int numMessages);

    public abstract void sendHeaders(Metadata headers);

    public abstract void sendMessage(RespT message);

    public abstract void close(Status status, Metadata trailers);

    public abstract boolean isCancelled();

    public abstract MethodDescriptor<ReqT, RespT> getMethodDescriptor();

    /**
     * Receives what the client sends, made by {@link ServerCallHandler#startCall}.
     */
    public abstract static class Listener<ReqT> {

        public void onMessage(ReqT message) {
        }

        public void onHalfClose() {
        }

        public void onCancel() {
        }

        public void onComplete() {
        }

        public void onReady() {
        }
    }
}
