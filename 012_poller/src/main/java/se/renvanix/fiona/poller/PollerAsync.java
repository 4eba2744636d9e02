/*
 * Runs async to-do items on the parent Poller's pool while holding the number in flight under a
 * limit chosen by priority. Items enter through addAsyncTask: while the init task exists they are
 * handed to it; after that each one starts at once if its limit allows, or is queued in
 * waitingAsyn and the scheduler is woken. Started items sit in runningAsyn until Poller.threadExit
 * removes them. The scheduler calls executeAsyncTasks before each wait to drain the queue.
 */
package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PollerAsync {
    public static final Logger logger = LoggerFactory.getLogger(PollerAsync.class);

    protected Queue<RenvanixToDoItem> waitingAsyn;
    protected Queue<RenvanixToDoItem> runningAsyn;

    public AtomicLong totalSlowPathAsyncTasks = new AtomicLong();
    public AtomicLong totalFastPathAsyncTasks = new AtomicLong();

    public AtomicLong totalHighPriority = new AtomicLong();
    public AtomicLong totalLowPriority = new AtomicLong();

    private final Poller poller;

    /**
     * Non-null until initStarted clears it; while it is set, addAsyncTask passes items to it
     * instead of running them.
     */
    public PolledInitTask init;

    public PollerAsync(Poller parent) {
        poller = parent;
        waitingAsyn = new ConcurrentLinkedQueue<RenvanixToDoItem>();
        runningAsyn = new ConcurrentLinkedQueue<RenvanixToDoItem>();
        init = new PolledInitTask(this);
    }

    /**
     * Matches by identity on yd, scanning the queued items before the running ones.
     */
    public boolean isAsyncStillRunning(Polled p) {
        for (RenvanixToDoItem i : waitingAsyn) {
            if (i.yd == p) {
                logger.debug("Polled is still in waiting list: {} ", p.getClass().getSimpleName());
                return true;
            }
        }
        for (RenvanixToDoItem i : runningAsyn) {
            if (i.yd == p) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the init task; async tasks added before init is cleared are handed to it.
     */
    public void start() {
        // The init task is submitted directly, bypassing the limits and the running check, and
        // counts as running until it exits.
        RenvanixToDoItem task = RenvanixToDoItem.factory(-1, init, false);
        executeOneAsyncTasks(task);
    }

    // clears the init task so later async tasks are executed directly
    public void initStarted() {
        synchronized (this) {
            init = null;
        }
    }

    public void addAsyncTask(RenvanixToDoItem item) {
        // The init check and the hand-off happen under the same lock initStarted uses to clear
        // init.
        synchronized (this) {
            if (init != null) {
                init.add(item);
                return;
            }
        }
        executeAsyncTask(item);
    }

    public long getTotalScheduled() {
        return totalFastPathAsyncTasks.get() + totalSlowPathAsyncTasks.get();
    }

    public void threadExit(RenvanixToDoItem task) {
        // Removal here frees the slot that the limit checks count.
        runningAsyn.remove(task);
    }

    /**
     * @param p event to poll asynchronously
     * @return true if the scheduler should be woken up
     */

    protected boolean enqeueAsyn(RenvanixToDoItem p) {
        boolean wakeUp = false;
        waitingAsyn.add(p);
        if (!waitingAsyn.isEmpty()) {
            wakeUp = true;
        }
        return wakeUp;
    }

    public int getNumberOfAsynchronousTasksRunning() {
        return runningAsyn.size();
    }

    public LinkedList<RenvanixToDoItem> listRunningWorkers() {
        // A snapshot, so callers can walk it while tasks finish.
        LinkedList<RenvanixToDoItem> copy = new LinkedList<RenvanixToDoItem>(runningAsyn);
        return copy;
    }

    private void executeAsyncTask(RenvanixToDoItem item) {
        if (item == null)
            return; // skip
        // The task's own priority selects the limit it is held to. Tasks over
        // the limit wait in the queue until the scheduler's next sleep starts them.
        if (isAnotherAsyncTaskAllowedToStart(item.prio)) {
            // Fast path (direct)
            executeOneAsyncTasks(item);
            totalFastPathAsyncTasks.getAndIncrement();
        } else {
            if (enqeueAsyn(item)) // queue task
                poller.wakeUpScheduler();
            totalSlowPathAsyncTasks.getAndIncrement();
        }
        addPriorityStatistics(item.prio);
    }

    public void addPriorityStatistics(PolledWithPriority.PollPriority prio) {
        if (prio.isHigh())
            totalHighPriority.getAndIncrement();
        else
            totalLowPriority.getAndIncrement();
    }

    public int getSizeAsyncTaskList() {
        return waitingAsyn.size();
    }

    /**
     * @return the next waiting task, or null if there is none
     */
    private RenvanixToDoItem getNextAsyncTask() {
        return waitingAsyn.poll();
    }

    /**
     * timed and asyncHigh use taskLimit (98 by default) and every other priority uses
     * taskLimitAsyn (50): with 60 running, asyncHigh starts while asyncLow is queued.
     */
    private boolean isAnotherAsyncTaskAllowedToStart(PolledWithPriority.PollPriority prio) {
        if (!poller.isPollerUpAndRunning())
            return false;

        switch (prio) {
        case timed:
        case asyncHigh:
            return getNumberOfAsynchronousTasksRunning() < poller.getTaskLimit();
        default:
            return getNumberOfAsynchronousTasksRunning() < poller.getTaskLimitAsyn();
        }
    }

    private boolean isAnotherAsyncTaskAllowedToStart() {
        // Draining uses the low-priority limit, so queued high-priority items also wait once that
        // many are running.
        return isAnotherAsyncTaskAllowedToStart(PolledWithPriority.PollPriority.asyncLow);
    }

    private void executeOneAsyncTasks(RenvanixToDoItem item) {
        // Added to the running list before execution so the count includes the task before its
        // thread starts.
        runningAsyn.add(item);
        poller.execute(item);
    }

    public void executeAsyncTasks() {
        // always working from top
        while (isAnotherAsyncTaskAllowedToStart()) {
            RenvanixToDoItem p = getNextAsyncTask();
            if (p == null)
                return;
            executeOneAsyncTasks(p);
        }
        return;
    }
}
