package se.renvanix.utils.limiter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A rate limiter for a set of objects
 * <p>
 * Utility class for calling a method or function only once in a specific time range for a set of keyed objects
 */
public class KeyedRateLimiter<T> {
    private long minTime;
    /**
     * Each key gets its own RateLimiter, created on first use and never removed.
     */
    protected Map<T, RateLimiter> map = new ConcurrentHashMap<>();

    public KeyedRateLimiter(long minTime) {
        this.minTime = minTime;
    }

    /**
     * Limit the call to runnable to only pass once in the specified time range.
     *
     * @param runnable The lambda to only pass 1 over limit time
     */
    public void limit(T key, Runnable runnable) {
        RateLimiter limiter = getLimiter(key);
        limiter.limit(runnable);
    }

    protected RateLimiter getLimiter(T key) {
        // computeIfAbsent makes concurrent first calls for one key share a single RateLimiter.
        return map.computeIfAbsent(key, k -> new RateLimiter(minTime));
    }

    /**
     * Get the total number of times limit has been called for the key. Note that this value do not reflect
     * the number of times the runnable has been called, only the number of times limit has been called.
     *
     * @param key for the call
     * @return a counter increased for every call to limit, the runnable can be called less times than the counter indicates
     */
    public long getTotalTimesCalled(T key) {
        // Querying an unseen key creates its limiter and returns 0.
        RateLimiter limiter = getLimiter(key);
        return limiter.getTotalTimesCalled();
    }

    /**
     * Get the number of times executed for a key, not for the total numbers of calls to limit.
     *
     * The is can be thought of being the number of times, of the total calls, that was passed during
     * one cycle before
     *
     * @param key for the count
     * @return the number of runnables passed before or during a cycle
     */
    public long getTimesCalled(T key) {
        // Querying an unseen key creates its limiter and returns 0.
        RateLimiter limiter = getLimiter(key);
        return limiter.getTimesCalled();
    }
}
