/*
 * Read-only view of a changing value, with adding and removing of change listeners.
 */
package com.evlemex.utils;

import java.util.function.Consumer;

public interface Observable<V> {

    boolean addListener(Consumer<V> listener);

    boolean remove(Consumer<V> listener);

    V getCurrentValue();
}
