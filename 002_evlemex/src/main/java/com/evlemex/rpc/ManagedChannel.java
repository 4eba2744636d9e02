/*
 * Adds life-cycle calls to Channel: orderly and immediate shutdown, state checks, and a bounded
 * wait for termination that can be interrupted.
 */
package com.evlemex.rpc;

import java.util.concurrent.TimeUnit;

/**
 * A {@link Channel} with a life cycle.
 */
public abstract class ManagedChannel extends Channel {

    public abstract ManagedChannel shutdown();

    public abstract boolean isShutdown();

    public abstract boolean isTerminated();

    public abstract ManagedChannel shutdownNow();

    public abstract boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;
}
