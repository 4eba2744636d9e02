/*
 * Pairs a MethodDescriptor with the ServerCallHandler that serves it; the constructor is private,
 * so create() is the only way to build one, and both parts are fixed once built.
 */
package com.evlemex.rpc;

/**
 * A method of a service together with the handler that serves it.
 */
public final class ServerMethodDefinition<ReqT, RespT> {

    private final MethodDescriptor<ReqT, RespT> method;
    private final ServerCallHandler<ReqT, RespT> handler;

    private ServerMethodDefinition(MethodDescriptor<ReqT, RespT> method, ServerCallHandler<ReqT, RespT> handler) {
        this.method = method;
        this.handler = handler;
    }

    /**
     * Keeps both arguments as given; neither is checked.
     */
    public static <ReqT, RespT> ServerMethodDefinition<ReqT, RespT> create(
            MethodDescriptor<ReqT, RespT> method, ServerCallHandler<ReqT, RespT> handler) {
        return new ServerMethodDefinition<>(method, handler);
    }

    public MethodDescriptor<ReqT, RespT> getMethodDescriptor() {
        return method;
    }

    public ServerCallHandler<ReqT, RespT> getServerCallHandler() {
        return handler;
    }
}
