/*
 * Runs one call on a registered server method inside the process, feeding a single request to the
 * method's handler and routing every response straight to the caller's listener.
 */
package com.evlemex.rpc.inprocess;

import com.evlemex.rpc.ClientCall;
import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.ServerCall;
import com.evlemex.rpc.ServerMethodDefinition;

public class InProcessMethodHandler<ReqT, RespT> {

    private final ServerMethodDefinition<ReqT, RespT> method;

    public InProcessMethodHandler(ServerMethodDefinition<ReqT, RespT> method) {

        this.method = method;
    }

    public void call(ReqT request, Metadata headers, ClientCall.Listener<RespT> responseObserver) {

        InProcessServerCall<ReqT, RespT> call = new InProcessServerCall<>(method.getMethodDescriptor(), responseObserver);

        ServerCall.Listener<ReqT> listener = method.getServerCallHandler().startCall(
                call,
                headers);

        // Ready, one message, then half-close, in that order, so the handler sees a complete
        // single-request stream.
        listener.onReady();
        listener.onMessage(request);
        listener.onHalfClose();
    }

}
