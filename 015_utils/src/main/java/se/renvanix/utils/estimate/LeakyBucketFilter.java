package se.renvanix.utils.estimate;

/**
 * A leaky bucket filter that limits the rate of events.
 */
public class LeakyBucketFilter {
    /**
     * Level and capacity are kept in milliseconds: each event adds leakTimeInMillis and one unit
     * drains per elapsed millisecond.
     */
    private long value;
    private long maxValue;
    private long leakTimeInMillis;
    private long lastTime = -1;

    public LeakyBucketFilter(long maxValue, long leakTimeInMillis) {
        // Scales the event count to milliseconds; maxValue 5 with leakTimeInMillis 1000 gives
        // capacity 5000, so five events fit in a burst.
        this.maxValue = maxValue * leakTimeInMillis;
        this.leakTimeInMillis = leakTimeInMillis;
    }

    /**
     * Updates the bucket filter with current time and returns true if the event is allowed, false if the limit of
     * number of events that the bucket is made for has been reached.
     */
    public boolean incrementAndCheck() {
        long diff = updateAndCalculateTimeDiff();

        return updateValue(diff);
    }

    protected long updateAndCalculateTimeDiff() {
        // The first call has no earlier time, so it counts as zero elapsed time.
        if (lastTime < 0) {
            lastTime = getCurrentTime();
            return 0L;
        } else {
            long time = getCurrentTime();
            long diff = time - lastTime; // In the unlikely event when diff is negative we seem to have traveled back in time
            lastTime = time;
            return diff;
        }
    }

    /**
     * Get the current time in milliseconds
     */
    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Updates the value of the bucket filter and returns true if we should not drop the event but allow a call.
     */
    protected boolean updateValue(long diff) {
        // A negative diff from a clock step back raises the level instead of lowering it.
        value = Math.max(0, value - diff); // Never go below 0

        // Allows the event only if a whole event still fits; a refused event does not add to the
        // level.
        if ((value + leakTimeInMillis) <= maxValue) {
            value += leakTimeInMillis;
            return true;
        } else {
            return false;
        }
    }
}
