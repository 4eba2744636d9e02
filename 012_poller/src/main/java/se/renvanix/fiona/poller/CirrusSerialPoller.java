package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Serialpoller is intended to run batch jobs and other long-running jobs at a slow pace to avoid timing issues.
 *
 * Behavior:
 * 1. SerialPoller is initated via addToRepetitionTask, addToSlowBatchTask or addToRunOnce, and then reschedules itself every poll interval
 * 2. On each poll, all queued run once items are handed to one new serial task, unless too many serial tasks are running
 * 3. The repetetive task is run at most once per targetRepetetiveInterval
 * 4. addToRunOnce starts an extra serial task if the queue gets long
 */

public class CirrusSerialPoller implements PolledWithPriority {
    public static final Logger logger = LoggerFactory.getLogger(CirrusSerialPoller.class);

    /**
     * Poll period: poll() reschedules itself this many ms after each run, so items added with
     * addToRunOnce wait up to about one second before a serial task picks them up.
     */
    public final static long targetBatchInterval = 1000;   // time in ms between polls
    public final static int targetRepetetiveInterval = 90 * 1000;  // time in ms between repetetive poll
    public final static int maxRunningSerialTasks = 15;    // max number of serial tasks to start
    public final static int queueSizeTrigger = 300; // trigger for scheduling one more thread (if free)

    /**
     * Plain boolean, not synchronized: two threads calling init() at the same moment can both see
     * false and schedule two polling chains.
     */
    private boolean isInitated = false;
    private final LinkedList<Polled> runOncelist = new LinkedList<>();

    public final AtomicInteger taskCounter = new AtomicInteger(0);  // number of running serial tasks
    public final AtomicLong totalBatchFinished = new AtomicLong(0);
    public final AtomicLong totalSlowBatchFinished = new AtomicLong(0);
    private final AtomicLong pollCounter = new AtomicLong(0);
    public final PolledSerialRepetetiveTask repetetiveTask;
    final Poller poller;

    public CirrusSerialPoller(Poller parent) {
        poller = parent;
        repetetiveTask = PolledSerialRepetetiveTask.factory(this);
    }

    /**
     * Counts only repetition tasks; the run once queue and the slow batch items are not included.
     */
    public int size() { return 0 + repetetiveTask.size(); }
    /**
     * Adds the poller-wide repetitive count, so with several serial pollers this total includes
     * runs of the others.
     */
    public long getTotalFinished() { return totalBatchFinished.get() + Poller.getInstance().totalPollsScheduledRepetetive.get(); }

    public void addToRepetitionTask(PolledSerial task) {
        init();
        repetetiveTask.addToRepetitionTask(task);
    }
    public void init() {
        if (!isInitated) {
            logger.debug("initiating <<<<<<<<<<<<");
            schedule();
        }
        isInitated = true;
    }

    public void addToSlowBatchTask(RenvanixToDoItem task) {
        init();
        repetetiveTask.add(task);
    }

    public void addToRunOnce(RenvanixToDoItem task) {
        init();
        int size;
        synchronized (runOncelist) {
            runOncelist.add(task);
            size = runOncelist.size();
        }
        if (poller.isPollerUpAndRunning()) {
            // The queue size was read under the lock but the task count is read later, so two
            // callers can both pass this check and start extra tasks.
            if (size > queueSizeTrigger && taskCounter.get() < maxRunningSerialTasks) {
                logger.trace("Schedule extra serial task, queue: {} threads : {} ",size,taskCounter.get());
                startOneSerialTask();
            }
        }
    }

    public int getQueueSize() {
        int size;
        synchronized (runOncelist) {
            size = runOncelist.size();
        }
        return size;
    }

    public void startOneSerialTask() {
        int ctr = taskCounter.get();
        // Uses > rather than >=, so one task more than maxRunningSerialTasks can be started from
        // here.
        if (ctr > maxRunningSerialTasks) {
            return;
        }
        PolledSerialTask t =  PolledSerialTask.factory(this);
        int i = 0;
        // Drains the whole queue into one task, so a queue of 300 items is run one after another
        // by a single task.
        synchronized (runOncelist) {
            while (runOncelist.size() > 0) {
                i++;
                t.add(runOncelist.removeFirst());
            }
        }
        // No task is started for an empty queue, so taskCounter is only raised when there is work.
        if (i > 0) {
            t.start();
        }
    }

    @Override
    public void poll() {
        pollCounter.getAndIncrement();
        startOneSerialTask();
        repetetiveTask.schedule();
        schedule();
    }

    public void schedule() {
        long now = System.currentTimeMillis();
        long step = getPollinterval();
        long next = now + step;
        poller.addSyncTask(next, this);
    }

    private long getPollinterval() {
        return targetBatchInterval;
    }

    @Override
    public PollPriority getPrio() {
        return PollPriority.timed;
    }
}
