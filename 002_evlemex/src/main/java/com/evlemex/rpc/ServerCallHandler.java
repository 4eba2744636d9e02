package com.evlemex.rpc;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Interface to initiate processing of incoming remote calls.
 *
 * <p>This should be implemented by the application layer to process incoming remote calls.
 *
 * @see ServerCall
 */
@ThreadSafe
public interface ServerCallHandler<RequestT, ResponseT> {

    /**
     * Produce a non-{@code null} listener for the incoming call.
     *
     * @param headers metadata of the incoming call
     * @return non-{@code null} listener implementation for the incoming call
     */
    ServerCall.Listener<RequestT> startCall(ServerCall<RequestT, ResponseT> call,
            Metadata headers);
}
