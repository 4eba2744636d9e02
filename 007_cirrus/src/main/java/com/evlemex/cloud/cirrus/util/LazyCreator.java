package com.evlemex.cloud.cirrus.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Creates its value on first use, once, and keeps it.
 */
public class LazyCreator<T> {
    private final Supplier<T> supplier;
    private T value;

    public LazyCreator(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public synchronized T getOrCreate() {
        // A null from the supplier is not kept, so the next call runs the supplier again.
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }

    /**
     * Runs the consumer on the value only when it was created already.
     */
    public void ifPresent(Consumer<T> consumer) {
        T current;
        synchronized (this) {
            current = value;
        }
        // The consumer runs outside the lock, so a slow consumer does not hold up getOrCreate.
        if (current != null) {
            consumer.accept(current);
        }
    }

    public synchronized boolean isPresent() {
        return value != null;
    }
}
