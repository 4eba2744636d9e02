/*
 * Meter contract where no-argument mark delegates to mark(n) with n of one.
 */
package com.evlemex.monitoring.metrics;

public interface MeterInterface {
    default void mark() {
        mark(1);
    }

    void mark(long n);
}
