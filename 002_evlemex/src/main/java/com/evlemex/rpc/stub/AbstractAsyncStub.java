/*
 * Passes the channel and options up to AbstractStub; S is the concrete async stub type itself.
 */
package com.evlemex.rpc.stub;

import com.evlemex.rpc.CallOptions;
import com.evlemex.rpc.Channel;

/**
 * Base of the generated async stubs.
 */
public abstract class AbstractAsyncStub<S extends AbstractAsyncStub<S>> extends AbstractStub<S> {

    protected AbstractAsyncStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
