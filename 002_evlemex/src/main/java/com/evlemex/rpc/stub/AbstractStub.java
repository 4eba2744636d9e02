package com.evlemex.rpc.stub;

import com.evlemex.rpc.CallOptions;
import com.evlemex.rpc.Channel;

/**
 * Base of the generated stubs: a channel and the options its calls use.
 */
public abstract class AbstractStub<S extends AbstractStub<S>> {

    private final Channel channel;
    private final CallOptions callOptions;

    protected AbstractStub(Channel channel, CallOptions callOptions) {
        this.channel = channel;
        this.callOptions = callOptions;
    }

    /**
     * Gives a stub of the same concrete type over the given channel and options.
     */
    protected abstract S build(Channel channel, CallOptions callOptions);

    /**
     * A stub of the factory's type on the channel, with the default options.
     */
    public static <T extends AbstractStub<T>> T newStub(StubFactory<T> factory, Channel channel) {
        // The options are always CallOptions.DEFAULT. A factory must return a stub of type T.
        return factory.newStub(channel, CallOptions.DEFAULT);
    }

    public final Channel getChannel() {
        return channel;
    }

    public final CallOptions getCallOptions() {
        return callOptions;
    }

    public interface StubFactory<T extends AbstractStub<T>> {
        T newStub(Channel channel, CallOptions callOptions);
    }
}
