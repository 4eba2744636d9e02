package se.renvanix.utils.limiter;

/**
 * Utility class for calling a method or function only once in a specific time range
 * When you call the limiter there is a second parameter, called minTime.
 * <p>
 * For example if you want to use this as a print counter limiter, create a limiter that only pass each 100 millisecond call
 * to limit and the others are ignored.
 * <code>
 * PrintExample {
 *     RateLimiter limiter = new RateLimiter(100);
 *
 *     public static void main(String[] args) {
 *         for (int i=0; i<100; i++) {
 *             print("Apple: " + i);
 *
 *             Thread.sleep(10);
 *         }
 *     }
 *
 *     private void print(String str) {
 *         limiter.limit(() -> System.out.println(str));
 *     }
 * }
 * </code>
 * The first call will pass through lambda to System.out.println and the next calls
 * with less than 100ms in difference are eaten.
 *
 * Internally the class keeps track on the number of times "limit" was called between the passed calls.
 * The implementation does not create any threads, you need to call the limit-method to update the internal state.
 *
 */
public class RateLimiter {
    private long minTime;
    /**
     * A negative value marks that nothing has passed yet, so the first call always runs.
     */
    private long lastTime = -1;
    long counter;
    long estimatedCalledLimited;
    long lastCounter;

    public RateLimiter(long minTime) {
        this.minTime = minTime;
    }

    /**
     * Limit the call to runnable to only pass once in the specified time range.
     *
     * @param runnable The lambda to only pass 1 over limit time
     */
    public void limit(Runnable runnable) {
        long currentTime = getCurrentTime();
        long diff = currentTime - lastTime;
        // Every call is counted, including those that are dropped.
        counter++;
        // Passes once minTime has elapsed since the last passed call; a clock step back gives a
        // negative diff and blocks calls until time catches up.
        if (lastTime < 0 || diff >= minTime) {
            // State is updated before running, so an exception from the runnable still counts as a
            // pass.
            updateLatestTime(currentTime);
            updateCounters();
            runnable.run();
        }
    }

    private void updateCounters() {
        // Calls since the previous pass including this one; calls 1 and 5 passing give 4 for the
        // second pass.
        estimatedCalledLimited = counter-lastCounter;
        lastCounter = counter;
    }

    public void updateLatestTime(long currentTime) {
        lastTime = currentTime;
    }

    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     *  Get the time since limit was called.
     * @return time in millisecond since last time
     */
    public long getTimeSinceCalled() {
        // Before any pass lastTime is -1, so this returns the current time plus one.
        return getCurrentTime() - lastTime;
    }

    /**
     * Get the total number of times limit has been called for this object.
     * Note this does not reflect the actual number of times the runnable has been called but only the number of times
     * this utility class have called.
     * @return the total number of times limit has been called
     */
    public long getTotalTimesCalled() {
        return counter;
    }

    /**
     * Get the number of times executed, not for the total numbers of calls to limit.
     *
     * The is can be thought of being the number of times, of the total calls, that was passed during
     * one cycle before
     * @return the number of calls to limit up to and including the last passed call since the one before it
     */
    public long getTimesCalled() {
        return estimatedCalledLimited;
    }
}
