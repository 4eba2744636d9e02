/*
 * Counter contract where no-argument inc and dec delegate to their n-step forms with one.
 */
package com.evlemex.monitoring.metrics;

public interface CounterInterface {
    default void inc() {
        inc(1);
    }

    void inc(long n);

    default void dec() {
        dec(1);
    }

    void dec(long n);
}
