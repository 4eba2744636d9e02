/*
 * Keeps a bounded, synchronized history of tunnel status messages, each tagged with a level and
 * kept oldest first. Every push funnels into the two-argument push, which folds a repeat of the
 * newest entry into a single counted entry and evicts the oldest entry once capacity is reached.
 * Readers get the newest entry's text or level name, or a newest-first list of timestamped lines.
 * The level-specific pushes call back into the same instance lock.
 */
package com.evlemex.cloud.cirrus.tunnel.services;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HistoryStack {

    public enum Level {
        CONNECTING,
        ERROR,
        CONNECTED,
        DISCONNECTED
    }

    private static final DateTimeFormatter TIME_FMT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final int maxSize;
    private final ArrayDeque<Entry> entries;

    /**
     * A capacity below one is refused because push would then call removeFirst on an empty deque,
     * which throws.
     */
    public HistoryStack(int maxSize) {
        if (maxSize < 1) {
            throw new IllegalArgumentException("maxSize must be at least 1");
        }
        this.maxSize = maxSize;
        this.entries = new ArrayDeque<>(maxSize);
    }

    public synchronized void push(String response) {
        // The one-argument form always records the CONNECTING level.
        push(Level.CONNECTING, response);
    }

    public synchronized void pushSuccess(String response) {
        push(Level.CONNECTED, response);
    }

    public synchronized void pushError(String response) {
        push(Level.ERROR, response);
    }

    public synchronized void pushDisconnected(String response) {
        push(Level.DISCONNECTED, response);
    }

    public synchronized void push(Level level, String response) {
        Entry last = entries.peekLast();
        // A repeat of the latest entry replaces it with a higher count, keeping its first timestamp
        boolean isSame = last != null
                && level == last.level
                && Objects.equals(last.response, response);
        int count = 1;
        long timestamp = System.currentTimeMillis();
        if (isSame) {
            count   = last.count + 1;
            timestamp = last.timestamp;
            entries.removeLast();
        }

        // Runs after a duplicate is removed, so a merged repeat never evicts an older entry: with
        // maxSize 2 holding A and B, pushing B again leaves A, then adds B with count 2.
        if (entries.size() >= maxSize) {
            entries.removeFirst();
        }
        entries.addLast(new Entry(timestamp, level, response, count));
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized int size() {
        return entries.size();
    }

    /**
     * Returns the level and response without time or count, or null when the history is empty.
     */
    public synchronized String getLatest() {
        if (entries.isEmpty()) {
            return null;
        }
        return entries.getLast().toString();
    }

    public synchronized String getLastestLevel() {
        if (entries.isEmpty()) {
            return null;
        }
        return entries.getLast().toLevel();
    }

    public synchronized List<String> print() {
        return print(entries.size());
    }

    public synchronized List<String> print(int count) {
        List<Entry> list = new ArrayList<>(entries);
        // Pushing 5 entries and asking for 2 yields indices 4 and 3; a count of zero or less gives
        // an empty list, and a count above the size gives everything.
        int from = Math.max(0, list.size() - count);
        List<String> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= from; i--) {
            Entry e = list.get(i);
            result.add(e.toFullString());
        }
        return result;
    }

    private static class Entry {
        /**
         * Epoch milliseconds of the first occurrence, since merged repeats carry the old value
         * forward.
         */
        final long timestamp;
        final Level level;
        final String response;
        final int count;

        Entry(long timestamp, Level level, String response, int count) {
            this.timestamp = timestamp;
            this.level = level;
            this.response = response;
            this.count = count;
        }

        @Override
        public String toString() {
            return "[" + level + "] " + response;
        }

        public String toFullString() {
            // Formats in the JVM's default time zone.
            String time = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(timestamp),
                    ZoneId.systemDefault()
            ).format(TIME_FMT);

            // Only merged repeats show their count, so three identical errors print as [#3 ERROR
            // time] followed by the response.
            if (count > 1) {
                return "[#" + count + " " + level + " " + time + "] " + response;
            }
            return "[" + level + " " + time + "] " + response;
        }

        public String toLevel() {
            return level.name();
        }
    }
}
