package se.renvanix.fiona.poller.util;

import com.evlemex.poller.Polled;
import com.evlemex.poller.PollerInterface;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A helper class for running a task at regular intervals via a poller.
 * <p>
 * Create an instance of CyclicPolled with the runnable to run and call {@link #startWithDelay(long)}
 * or {@link #startWithPollDirect()}. After that the runnable will be run at regular intervals (and the next run
 * is not scheduled until the current run has returned). Stop the process by calling
 * {@link #stop()} which prevents further rescheduling.
 * <p>
 * Notice that there is a small additional jitter (up to 1/8 of the delay) when delays are 5 s or more.
 * The exact time of the polling should not be important, if the timing is critical something more sophisticated should
 * be constructed.
 */
public class CyclicPolled {
    private final Polled polled;
    private PollerInterface poller;
    private Runnable runnable;
    private long interval;
    /** Flag indicating if we are already scheduled. Do not enqueue more than once at any time */
    AtomicBoolean scheduled = new AtomicBoolean();
    /** Flag indicating if the use of this instance is stopped. */
    private boolean stopped = true;
    
    /**
     * Used to construct a new CyclicPolled instance.
     * @param poller The poller to use for polling.
     * @param runnable The runnable to run cyclically.
     * @param interval The interval between scheduling runs.
     */
    public CyclicPolled(PollerInterface poller, Runnable runnable, long interval) {
        this.poller = poller;
        this.runnable = runnable;
        this.interval = interval;
        // Create polled using method reference for internal poll method
        polled = this::internalPoll;
    }
    
    /** Runs the runnable and re-schedules the next run. */
    protected void internalPoll() {
        try {
            runnable.run();
        }
        finally {
            // Clears the flag only after the run finishes, so the next run cannot be queued while
            // this one is still running.
            scheduled.compareAndSet(true, false);
            // In finally, so the cycle continues even if the runnable throws; only stop() ends it.
            schedule();
        }
    }
    
    /** Calculates next schedule time for real polled. This method is also re-usable for derived classes */
    protected void schedule() {
    	long nextPollTime = getNextPollTime(interval);
        schedule(nextPollTime);
    }

    private void schedule(long nextPollTime) {
    	// Checks stopped before setting the flag, so a stopped instance leaves the flag clear and a
    	// later start can queue again.
    	if (!stopped && scheduled.compareAndSet(false, true)) {
			poller.addSyncTask(nextPollTime, polled);
    	}
    }
    
    /**
     * Starts up the Polled immediately. Same as calling startWithDelay(0).
     */
    public void startWithPollDirect() {
        startWithDelay(0);
    }

    /**
     * Starts up the Polled after a specified delay.
     * @param delay The delay to use for the first run. Subsequent runs will follow the regular interval.
     */
    public void startWithDelay(long delay) {
        // Restarting after stop() adds no second entry while one is still queued, because
        // scheduled is still true.
        stopped = false;
        schedule(getNextPollTime(delay));
    }
    
    /**
     * Stops this Polled. A stopped Polled will not be re-scheduled.
     */
    public void stop() {
        stopped = true;
    }
    
    /**
     * Gets the next time to schedule a poll.
     * The schedule time is now plus the specified delay plus/minus an additional smear less than 1/8 of the delay to prevent
     * scheduling only at exactly the same times of day.
     * 
     * If the delay is less than 5 s no smear is added.
     * @param approxDelay an approximate delay from now. 
     * @return an absolute time instant in millis when the next poll should be done.
     */
    protected long getNextPollTime(long approxDelay) {
        return System.currentTimeMillis() + getDelayWithJitter(approxDelay);
    }
    
    /**
     * Gets the delay with jitter.
     * The delay is smeared plus/minus 1/8 of the delay to prevent
     * scheduling only at exactly the same times of day.
     * 
     * If the delay is less than 5 s no smear is added; a negative delay gives 0.
     * @param approxDelay an approximate delay from now.
     * @return an the approximate delay plus jitter to be used.
     */
    protected long getDelayWithJitter(long approxDelay) {
        // Negative delays become 0, meaning run now.
        if (approxDelay < 0) {
            return 0;
        }
        if (approxDelay < 5000) {
            return approxDelay;
        }
        // For 8000 ms the jitter is 1000, giving a delay from 7000 to 8999 ms; nextLong excludes
        // the upper bound.
        long jitter = approxDelay / 8;
        long rand = ThreadLocalRandom.current().nextLong(-jitter, jitter);
        return approxDelay + rand;
    }

}
