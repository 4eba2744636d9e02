/*
 * Passes the channel and options up to AbstractStub; S is the concrete future stub type itself.
 */
package com.evlemex.rpc.stub;

import com.evlemex.rpc.CallOptions;
import com.evlemex.rpc.Channel;

/**
 * Base of the generated future stubs.
 */
public abstract class AbstractFutureStub<S extends AbstractFutureStub<S>> extends AbstractStub<S> {

    protected AbstractFutureStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
