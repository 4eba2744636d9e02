/*
 * Collects per-class timing for polled objects. Each sample is filed under the object's class
 * name, and the record keeps the largest elapsed time, the running total and the count, all
 * updated under the map's lock so concurrent callers share one record per class.
 */
package se.renvanix.fiona.poller;

import java.util.HashMap;
import java.util.Set;

public class OtherStatistics {
    private HashMap<String, PollStats> pollMaxTimes = new HashMap<>();

    public void addToStats(long elapsed, Object p) {
        String key = p.getClass().getName();
        synchronized (pollMaxTimes) {
            PollStats stats = pollMaxTimes.get(key);
            // The first sample for a class creates its record, which takes its priority from
            // PollPriority.get.
            if (stats == null) {
                stats = new PollStats(p);
                pollMaxTimes.put(key, stats);
            }
            if (elapsed > stats.timeMax) {
                stats.timeMax = elapsed;
            }
            stats.timeTotal += elapsed;
            stats.counter++;
        }
    }

    public PollStats getPollStats(String key) {
        synchronized (pollMaxTimes) {
            return pollMaxTimes.get(key);
        }
    }

    public Set<String> keySet() {
        synchronized (pollMaxTimes) {
            return pollMaxTimes.keySet();
        }
    }
}
