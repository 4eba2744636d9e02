/*
 * Server side of an in-process call: each header, message and close that the handler sends is
 * passed synchronously to the client listener given at construction, with no transport in between.
 */
package com.evlemex.rpc.inprocess;

import com.evlemex.rpc.ClientCall;
import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.ServerCall;
import com.evlemex.rpc.Status;

public class InProcessServerCall<ReqT, RespT> extends ServerCall<ReqT, RespT> {

    private final MethodDescriptor<ReqT, RespT> methodDescriptor;
    private final ClientCall.Listener<RespT> responseObserver;


    InProcessServerCall(MethodDescriptor<ReqT, RespT> methodDescriptor, ClientCall.Listener<RespT> responseObserver) {

        this.methodDescriptor = methodDescriptor;
        this.responseObserver = responseObserver;
    }

    /**
     * Flow control has no effect here, since each message reaches the listener as soon as it is
     * sent.
     */
    @Override
    public void request(int numMessages) {

    }

    @Override
    public void sendHeaders(Metadata headers) {

        this.responseObserver.onHeaders(headers);
    }

    @Override
    public void sendMessage(RespT response) {

        this.responseObserver.onMessage(response);
    }

    @Override
    public void close(Status status, Metadata trailers) {

        this.responseObserver.onClose(status, trailers);
    }

    /**
     * No cancel path exists in this class, so the call never reports cancellation.
     */
    @Override
    public boolean isCancelled() {

        return false;
    }

    @Override
    public MethodDescriptor<ReqT, RespT> getMethodDescriptor() {

        return this.methodDescriptor;
    }
}
