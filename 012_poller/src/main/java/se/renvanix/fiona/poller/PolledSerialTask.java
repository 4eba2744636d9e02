/*
 * A one-shot batch built by the serial poller. Items are added first; start then raises the
 * owner's task counter and hands the task to the poller as a low-priority async job. poll runs the
 * items in insertion order and afterwards lowers the counter, so the counter tracks batches that
 * are queued or running.
 */
package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;

import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Runs a batch of queued run once items, one at a time
 */

public class PolledSerialTask implements PolledWithPriority {
    private static final Logger logger = LoggerFactory.getLogger(PolledSerialTask.class);
    private final LinkedList<Polled> runOncelist = new LinkedList<>();

    CirrusSerialPoller sp = null;

    @Override
    public void poll() {
        runBatch();
        sp.taskCounter.decrementAndGet();
    }

    public void start() {
        sp.taskCounter.incrementAndGet();
        Poller.getInstance().addAsyncTask(this);
    }

    public void add(Polled p) {
        synchronized (runOncelist) {
            runOncelist.add(p);
        }
    }

    public Polled getNext() {
        synchronized (runOncelist) {
            if (runOncelist.isEmpty()) {
                return null;
            }
            return runOncelist.removeFirst();
        }
    }

    protected void runBatch() {
        Polled task = null;
        int i = 0;
        while ((task = getNext()) != null) {
            i++;
            // An exception from one item is logged and the rest of the batch still runs; the
            // failed item still counts as finished in the total below.
            try {
                task.poll();
            } catch (Exception e) {
                logger.error("Exception while running task {} in batch", task.getClass(), e);
            }
        }
        sp.totalBatchFinished.addAndGet(i);
    }

    public static PolledSerialTask factory(CirrusSerialPoller serial) {
        PolledSerialTask task =  new PolledSerialTask();
        task.sp = serial;
        return task;
    }

    @Override
    public PollPriority getPrio() {
        return PollPriority.asyncLow;
    }

}
