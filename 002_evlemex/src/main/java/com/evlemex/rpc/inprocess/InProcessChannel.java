/*
 * Connects stubs to an InProcessServer in the same JVM without serialising anything. newCall looks
 * up the server-side method definition by full name once. start only records the listener and
 * headers. request, cancel and halfClose do nothing, so sendMessage does all the work. Shutdown is
 * a single volatile flag that each later send checks.
 */
package com.evlemex.rpc.inprocess;

import com.evlemex.rpc.CallOptions;
import com.evlemex.rpc.ClientCall;
import com.evlemex.rpc.ManagedChannel;
import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.ServerMethodDefinition;
import com.evlemex.rpc.Status;

import java.util.concurrent.TimeUnit;

/**
 * Client side of an {@link InProcessServer}: each message sent is handed to the server's
 * {@link InProcessMethodHandler} on the caller's thread.
 */
public final class InProcessChannel extends ManagedChannel {

    private final InProcessServer server;
    /**
     * Volatile so a shutdown on one thread is seen by calls sending on another.
     */
    private volatile boolean shutdown;

    public InProcessChannel(InProcessServer server) {
        this.server = server;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ReqT, RespT> ClientCall<ReqT, RespT> newCall(MethodDescriptor<ReqT, RespT> methodDescriptor, CallOptions callOptions) {
        // Resolved when the call is created; it is null when the registry has no such name, which
        // sendMessage reports as UNIMPLEMENTED instead of failing here. The unchecked cast relies
        // on the registry holding a definition whose types match the descriptor of that name.
        ServerMethodDefinition<ReqT, RespT> method = (ServerMethodDefinition<ReqT, RespT>)
                server.getRegistry().lookupMethod(methodDescriptor.getFullMethodName());
        return new ClientCall<>() {
            private Listener<RespT> listener;
            private Metadata headers;

            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // sendMessage reads these fields, so start must be called before any send.
                this.listener = responseListener;
                this.headers = headers;
            }

            @Override
            public void request(int numMessages) {
            }

            @Override
            public void cancel(String message, Throwable cause) {
            }

            @Override
            public void halfClose() {
            }

            @Override
            public void sendMessage(ReqT message) {
                // Checked on every send: a channel that is shut down, or a server not yet started
                // or already shut down, gives UNAVAILABLE with empty trailers and never reaches
                // the method.
                if (shutdown || !server.isServing()) {
                    listener.onClose(Status.UNAVAILABLE.withDescription("Channel or server shut down"), new Metadata());
                } else if (method == null) {
                    listener.onClose(Status.UNIMPLEMENTED.withDescription("Method " + methodDescriptor.getFullMethodName() + " not found"), new Metadata());
                } else {
                    // A new handler for each send; it gets the headers recorded in start.
                    new InProcessMethodHandler<>(method).call(message, headers, listener);
                }
            }
        };
    }

    @Override
    public ManagedChannel shutdown() {
        shutdown = true;
        return this;
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        return shutdown;
    }

    @Override
    public ManagedChannel shutdownNow() {
        // There is only the flag to set, so the forced shutdown is the same as the orderly one.
        return shutdown();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return shutdown;
    }
}
