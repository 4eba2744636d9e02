/*
 * Each run drains the slow batch queue, then calls pollWork on a snapshot of every registered
 * repeating task and records its time in the poller's stats, then drains the slow queue again to
 * take items added in the meantime. schedule books a run as an async task only when isTimeToRun
 * allows it, at most once per targetRepetetiveInterval measured from the last burst start, and
 * raises the owner's task counter when it does. The finally block in poll ends the burst and
 * lowers the counter again.
 */
package se.renvanix.fiona.poller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Runs the slow batch items and the repetetive tasks of one serial poller
 */

public class PolledSerialRepetetiveTask implements PolledWithPriority {
    public static final Logger logger = LoggerFactory.getLogger(PolledSerialRepetetiveTask.class);

    private CirrusSerialPoller sp = null;

    /**
     * Start and end stamps of the last run; the end stamp starts above the start stamp, so the
     * first check sees no run in progress.
     */
    public long timeLastBurstStarted = -1;
    public long timeLastBurstEnded = 0;
    public boolean scheduled = false;
    /**
     * Smoothed run time in ms; it stays -1 until the first run finishes.
     */
    public long approxAverageOver10 = -1;

    /**
     * Keyed by getKey, so adding a task with an existing key replaces the earlier one.
     */
    private final HashMap<String, PolledSerial> repetitionlist = new HashMap<>();
    private final LinkedList<RenvanixToDoItem> runSlow = new LinkedList<>();

    @Override
    public void poll() {
        startBurst();
        try {
            runSlowBatch();
            runRepetetive();
            runSlowBatch();
        } finally {
            endBurst();
            // Balances the increment in schedule(); the decrement also runs if a step throws, so
            // scheduled is cleared and this task can be booked again.
            sp.taskCounter.decrementAndGet();
        }
    }

    public int size() {
        return repetitionlist.size();
    }

    public void addToRepetitionTask(PolledSerial task) {
        synchronized (repetitionlist) {
            repetitionlist.put(task.getKey(), task);
        }
    }

    public void add(RenvanixToDoItem p) {
        synchronized (runSlow) {
            runSlow.add(p);
        }
    }

    public RenvanixToDoItem getNext() {
        synchronized (runSlow) {
            if (runSlow.isEmpty()) {
                return null;
            }
            return runSlow.removeFirst();
        }
    }

    public void runSlowBatch() {
        RenvanixToDoItem task = null;
        int i = 0;
        while ((task = getNext()) != null) {
            i++;
            task.poll();
        }
        // Every item taken from the queue in this pass is added to the owner's batch total.
        sp.totalBatchFinished.addAndGet(i);
    }

    /**
     * The copy is made under the lock so the tasks run without holding it, and tasks registered
     * during a run take effect on the next run.
     */
    public ArrayList<PolledSerial> getCopyOfList() {
        ArrayList<PolledSerial> all = new ArrayList<>();
        synchronized (repetitionlist) {
            all.addAll(repetitionlist.values());
        }
        return all;
    }

    private void executeNow(PolledSerial task) {
        long start = System.currentTimeMillis();
        task.pollWork();
        long elapsed = System.currentTimeMillis() - start;
        Poller.getInstance().addToStats(elapsed, task);
    }

    private void runRepetetive() {
        int i = 0;
        for (PolledSerial task:getCopyOfList()) {
            i++;
            executeNow(task);
        }
        Poller.getInstance().totalPollsScheduledRepetetive.addAndGet(i);
    }

    public boolean isTimeToRun() {
        if (scheduled) {
            return false;
        }
        // An end stamp older than the start stamp means a run is still under way.
        if (timeLastBurstEnded < timeLastBurstStarted) {
            return false;
        }
        long now = System.currentTimeMillis();
        // With the initial stamps the start is -1, so any current time passes this check and the
        // first call schedules a run. After a run that started at time T, the next run may start
        // at T + 90000.
        if (now < timeLastBurstStarted + CirrusSerialPoller.targetRepetetiveInterval) {
            return false;
        }
        return true;
    }

    public static PolledSerialRepetetiveTask factory(CirrusSerialPoller serial) {
        PolledSerialRepetetiveTask task =  new PolledSerialRepetetiveTask();
        task.sp = serial;
        return task;
    }

    public void schedule() {
        if (isTimeToRun()) {
            scheduled = true;
            sp.taskCounter.getAndIncrement();
            Poller.getInstance().addAsyncTask(this);
        }
    }

    @Override
    public PollPriority getPrio() {
        return PollPriority.asyncLow;
    }

    private void startBurst() {
        timeLastBurstStarted = System.currentTimeMillis();
    }

    private void endBurst() {
        timeLastBurstEnded = System.currentTimeMillis();
        long delta = timeLastBurstEnded - timeLastBurstStarted;
        if (approxAverageOver10 < 0) {
            approxAverageOver10 = delta;
        } else {
            // Weights the old average 9 to 1; for example, an old average of 100 ms and a delta of
            // 200 ms give 90 + 20 = 110.
            approxAverageOver10 = approxAverageOver10 * 9 / 10 + delta / 10;
        }

        logger.trace("End of repetetive batch job after: {} ms, avg: {} ms", delta, approxAverageOver10);
        scheduled = false;
    }

}
