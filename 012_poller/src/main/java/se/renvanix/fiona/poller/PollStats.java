/*
 * Holds timing figures for one kind of polled work: its class, its priority, the largest and
 * summed run times and queue delays, and a sample count, from which integer averages are derived.
 */
package se.renvanix.fiona.poller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PollStats {
    private static final Logger logger = LoggerFactory.getLogger(PollStats.class);

    public final Class<?> key;
    public final PolledWithPriority.PollPriority prio;
    /**
     * Starts at -1 so the first recorded duration, even zero, becomes the maximum.
     */
    public long timeMax = -1;
    public long timeTotal = 0;
    public long timeDelayMax = 0;
    public long timeDelayTotal = 0;
    public long counter;

    public PollStats(RenvanixToDoItem item) {
        key = item.yd.getClass();
        prio = item.getPrio();
    }

    public PollStats(Object p) {
        key = p.getClass();
        prio = PolledWithPriority.PollPriority.get(p);
    }

    public void add(RenvanixToDoItem item) {
        long dur = item.getDuration();
        if (dur < 0) {
            logger.error("found negative delay in ");
        }
        long delay = item.getDelay();
        synchronized (this) {
            timeTotal += dur;
            timeDelayTotal += delay;
            counter++;
            if (timeMax < dur) {
                timeMax = dur;
            }
            if (timeDelayMax < delay) {
                timeDelayMax = delay;
            }
        }
    }

    public long getAverageRunTime() {
        if (counter == 0) {
            return 0;
        }
        // Integer division, so a total of 250 ms over 4 runs gives 62; the zero check above avoids
        // dividing before any sample exists.
        return timeTotal / counter;
    }

    public long getAverageDelayTime() {
        if (counter == 0) {
            return 0;
        }
        return timeDelayTotal / counter;
    }
}
