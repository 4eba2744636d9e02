/*
 * Keeps the latest value and pushes it to every registered listener, either on the setting thread
 * or through an executor if one is set.
 */
package com.evlemex.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class ObservableImp<V> implements Observable<V> {
    /**
     * A concurrent set, so adding the same listener twice returns false and it is called once.
     */
    Set<Consumer<V>> listeners= ConcurrentHashMap.newKeySet();
    Executor executor;
    V value;

    public void setNewValue(V value){
        this.value=value;
        if(executor!=null){
            // The task reads the field when it runs, so listeners may see a value set after this
            // call.
            executor.execute(this::updateListener);
        }else {
            updateListener();
        }
    }

    private void updateListener() {
        listeners.forEach(vConsumer -> vConsumer.accept(value));
    }

    @Override
    public boolean addListener(Consumer<V> listener) {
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
