/*
 * Value that listeners can subscribe to and read at any time.
 */
package com.evlemex.util;

import java.util.function.Consumer;

public interface Observable<V> {
    boolean addListener(Consumer<V> listener);
    boolean remove(Consumer<V> listener);
    V getCurrentValue();
}
