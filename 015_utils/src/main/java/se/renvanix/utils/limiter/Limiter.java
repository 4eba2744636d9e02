package se.renvanix.utils.limiter;

/**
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
public class Limiter {
    /**
     * A limit of zero makes the modulo in limit throw ArithmeticException.
     */
    private int limit;
    private int counter = 0;

    public Limiter(int limit) {
        this.limit = limit;
    }

    /**
     * Limit the call to runnable to only pass every limit calls.
     *
     * @param runnable The lambda to only pass 1 over limit time
     */
    public void limit(Runnable runnable) {
        counter++;
        // Runs on calls 1, limit+1, 2*limit+1 and so on; with limit 100 calls 1 and 101 pass.
        if ((counter - 1) % limit == 0) {
            runnable.run();
        }
    }


    /**
     * Get the number of times limit has been called for this object.
     */
    public int timesCalled() {
        return counter;
    }
}
