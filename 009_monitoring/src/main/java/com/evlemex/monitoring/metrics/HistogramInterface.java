/*
 * Histogram contract that takes one long sample per update call.
 */
package com.evlemex.monitoring.metrics;

public interface HistogramInterface {
    void update(long value);
}
