package com.evlemex.rpc;

import javax.annotation.concurrent.ThreadSafe;

/**
 * A virtual connection to a conceptual endpoint, to perform RPCs.
 *
 * <p>Underlying Channel that can provide a parameter or context
 * e.g. NATS connection
 */
@ThreadSafe
public abstract class Channel {

    /**
     * Create a call that manages underlying subscription and routing of response to the call
     *
     * @param callOptions these are call specific
     */
    public abstract <ReqT, RespT> ClientCall<ReqT, RespT> newCall(
            MethodDescriptor<ReqT, RespT> methodDescriptor,
            CallOptions callOptions);
}
