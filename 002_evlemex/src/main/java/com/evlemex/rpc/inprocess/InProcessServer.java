/*
 * Holds a handler registry that InProcessChannel looks methods up in, with two volatile flags as
 * its whole lifecycle. The registry is built once, from the builder's registry builder, when the
 * server is constructed. The server answers calls only between start and shutdown.
 */
package com.evlemex.rpc.inprocess;

import com.evlemex.rpc.HandlerRegistry;
import com.evlemex.rpc.Server;

import java.util.concurrent.TimeUnit;

/**
 * Serves its registry to {@link InProcessChannel}s in the same JVM; there is nothing to open or close.
 */
public final class InProcessServer extends Server {

    private final HandlerRegistry registry;
    /**
     * Both flags are volatile because channels read them through isServing on their calling
     * threads.
     */
    private volatile boolean started;
    private volatile boolean shutdown;

    InProcessServer(InProcessServerBuilder builder) {
        this.registry = builder.registryBuilder.build();
    }

    HandlerRegistry getRegistry() {
        return registry;
    }

    boolean isServing() {
        // False before start and false again after shutdown; calling start after shutdown does not
        // make it true again.
        return started && !shutdown;
    }

    @Override
    public InProcessServer start() {
        started = true;
        return this;
    }

    @Override
    public Server shutdown() {
        shutdown = true;
        return this;
    }

    @Override
    public Server shutdownNow() {
        return shutdown();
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
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return shutdown;
    }

    @Override
    public void awaitTermination() {
    }
}
