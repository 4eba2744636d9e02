package se.renvanix.utils.limiter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A limiter for keyed objects that have the same limit
 * <p>
 * Utility class for calling a method or function only once time
 * When you call the limiter there is a limit of calls limiter.
 * <p>
 * For example if you want to use this as a print counter limiter, create a limiter that only pass each 100
 * call to limit and the others are ignored.
 * <code>
 * Limiter limiter = new Limiter(100);
 * <p>
 * public void printInfo(String str) {
 * limiter.limit(() -> System.out.println(str));
 * }
 * </code>
 * The first call will pass through lambda to System.out.println and that
 * call and the next 99 calls are eaten.
 */
public class KeyedLimiter<T> {
    private int limit;
    /**
     * Each key gets its own counter, created on first use and never removed.
     */
    private Map<T, Limiter> map = new ConcurrentHashMap<>();

    public KeyedLimiter(int limit) {
        this.limit = limit;
    }
    /**
     * Limit the call to runnable to only pass every limit calls.
     *
     * @param runnable The lambda to only pass 1 over limit time
     */
    public void limit(T key, Runnable runnable) {
        Limiter limiter = getLimiter(key);
        limiter.limit(runnable);
    }

    protected Limiter getLimiter(T key) {
        // computeIfAbsent makes concurrent first calls for one key share a single Limiter.
        return map.computeIfAbsent(key, k -> new Limiter(limit));
    }

    /**
     * Get the number of times limit has been called for the key.
     */
    public int timesCalled(T key) {
        // Asking about an unseen key creates its Limiter and returns 0.
        Limiter limiter = getLimiter(key);
        return limiter.timesCalled();
    }
}
