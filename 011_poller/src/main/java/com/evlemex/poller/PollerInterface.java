/*
 * Registers Polled tasks with a poller, one form taking a long interval, one without.
 */
package com.evlemex.poller;

public interface PollerInterface {
    void addSyncTask(long interval, Polled t);
    void addAsyncTask(Polled t);
}
