/*
 * Passes the channel and options up to AbstractStub; S is the concrete blocking stub type itself.
 */
package com.evlemex.rpc.stub;

import com.evlemex.rpc.CallOptions;
import com.evlemex.rpc.Channel;

/**
 * Base of the generated blocking stubs.
 */
public abstract class AbstractBlockingStub<S extends AbstractBlockingStub<S>> extends AbstractStub<S> {

    protected AbstractBlockingStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
