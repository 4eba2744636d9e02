/*
 * Life-cycle contract of a server: start it, shut it down in order or at once, check its state,
 * and wait for termination with or without a time limit.
 */
package com.evlemex.rpc;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Serves the services of a {@link HandlerRegistry}.
 */
public abstract class Server {

    public abstract Server start() throws IOException;

    public abstract Server shutdown();

    public abstract Server shutdownNow();

    public abstract boolean isShutdown();

    public abstract boolean isTerminated();

    public abstract boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;

    public abstract void awaitTermination() throws InterruptedException;
}
