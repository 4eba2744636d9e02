/*
 * Holds the latest value and pushes each new one to every listener, on the caller's thread or,
 * after setExecutor, as a task on that executor.
 */
package com.evlemex.utils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class ObservableImp<V> implements Observable<V> {

    Set<Consumer<V>> listeners = ConcurrentHashMap.newKeySet();

    Executor executor;
    V value;

    public void setNewValue(V value) {
        this.value = value;

        if (executor != null) {
            // The task reads the field when it runs, so listeners may see a value set later than
            // this one.
            executor.execute(this::updateListener);
        } else {
            updateListener();

        }


    }

    private void updateListener() {
        listeners.forEach(vConsumer -> vConsumer.accept(value));
    }

    @Override
    public boolean addListener(Consumer<V> listener) {
        // A set: adding the same listener twice returns false, and it is still called once per
        // update.
        return listeners.add(listener);
    }

    @Override
    public boolean remove(Consumer<V> listener) {
        return listeners.remove(listener);
    }

    @Override
    public V getCurrentValue() {
        return value;
    }


    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
