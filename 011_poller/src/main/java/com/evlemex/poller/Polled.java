/*
 * Declares one no-argument, no-result poll callback, the unit of work a poller receives.
 */
package com.evlemex.poller;

public interface Polled {
    public void poll();
}
