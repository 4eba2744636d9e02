/*
 * Wall-clock timeout tracker: expires once maxTime milliseconds pass since construction or the
 * last activate.
 */
package com.evlemex.cloud.cirrus.util;

public class MiniWatchDog {
    protected long lastActive;
    protected long maxTime;

    public MiniWatchDog(long maxTime) {
        this.maxTime = maxTime;
        lastActive = System.currentTimeMillis();
    }

    /**
     * Inclusive comparison, so a maxTime of 0 is expired immediately.
     */
    public boolean hasExpired() {
        long timeSinceActivated = getTimeSinceActivated();
        return timeSinceActivated >= maxTime;
    }

    public void activate() {
        lastActive = System.currentTimeMillis();
    }

    public long getTimeSinceActivated() {
        return System.currentTimeMillis() - lastActive;
    }
}
