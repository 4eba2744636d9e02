/*
 * Blocks a caller while an upper counter is more than delta ahead of a lower value read from the
 * supplier. It polls every 100 ms and also wakes when the upper value grows or close is called. An
 * optional maximum wait ends the block regardless of the gap, and after close no caller waits.
 */
package com.evlemex.utils;

import java.util.function.LongSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeltaBlocker {

    private final static Logger logger = LoggerFactory.getLogger(DeltaBlocker.class);

    private final long delta;
    private final Object lock = new Object();

    private final LongSupplier lowerValueSupplier;

    private long upperValue;
    private boolean running = true;
    /**
     * Zero or negative means no time limit; the unit is that of getTime, milliseconds.
     */
    private long maxTimeInBlock = -1;

    public DeltaBlocker(long delta, LongSupplier lowerValueSupplier) {
        this.delta = delta;
        this.lowerValueSupplier = lowerValueSupplier;
    }

    public void setMaxTimeInBlock(long maxTimeInBlock) {
        this.maxTimeInBlock = maxTimeInBlock;
    }

    public void addToUpperValue(long toAddToUpperValue) {
        // Growing the upper value only widens the gap; waiters recheck, but a gap closed by the
        // lower value is only seen after the next 100 ms timeout.
        upperValue += toAddToUpperValue;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public void close() {
        logger.trace("Close called on blocker.");
        running = false;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }

    }

    public void waitUntilDeltaIsSmaller() {


        long time = getTime();
        while (shouldWait(time)) {
            synchronized (this.lock) {
                try {
                    this.lock.wait(100);
                } catch (InterruptedException e) {
                    // The interruption is printed and the loop keeps waiting.
                    e.printStackTrace();
                }
            }
        }


    }

    protected long getTime(){
        return System.currentTimeMillis();
    }

    protected boolean shouldWait(long startTime) {

        if (maxTimeInBlock > 0) {
            long now = getTime();
            long diff = now - startTime;
            // Example: limit 500, start 1000, now 1600 gives 600, which ends the wait even if the
            // gap is still too large.
            if (diff > maxTimeInBlock)
                return false;
        }
        return upperValue - this.lowerValueSupplier.getAsLong() > delta && running;
    }
}
