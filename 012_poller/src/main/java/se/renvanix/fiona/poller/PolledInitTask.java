/*
 * Gathers to-do items and runs them all in one low-priority async poll. It first tells the parent
 * that init has started, then stamps every item with the same start time and polls each in the
 * order added, and finally logs the count and the elapsed time.
 */
package se.renvanix.fiona.poller;

import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolledInitTask implements PolledWithPriority {
    public static final Logger logger = LoggerFactory.getLogger(PolledInitTask.class);

    private LinkedList<RenvanixToDoItem> waitingAsyn = new LinkedList<>();
    private final PollerAsync parent;

    public PolledInitTask(PollerAsync parent) {
        this.parent = parent;
    }

    public void add(RenvanixToDoItem p) {
        synchronized (waitingAsyn) {
            waitingAsyn.add(p);
        }
    }

    @Override
    public void poll() {
        long timeInitStarted = System.currentTimeMillis();
        parent.initStarted();
        int i = 0;
        // Items are not removed from the list, so polling this task again runs the same items
        // again.
        for (RenvanixToDoItem p : waitingAsyn) {
            p.time = timeInitStarted;
            i++;
            p.poll();
        }
        logger.debug("Async init task finished after: {} ms, tasks: {}",
                System.currentTimeMillis() - timeInitStarted, i);
    }

    @Override
    public PollPriority getPrio() {
        return PollPriority.asyncLow;
    }
}
