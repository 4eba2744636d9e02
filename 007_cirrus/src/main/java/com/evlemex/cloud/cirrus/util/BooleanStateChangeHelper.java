/*
 * Holds one boolean state and notifies registered listeners whenever a set actually changes it.
 */
package com.evlemex.cloud.cirrus.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class BooleanStateChangeHelper {
    AtomicReference<Boolean> reference = new AtomicReference<>();
    LazyCreator<List<Consumer<Boolean>>> booleanConsumers = new LazyCreator<>(ArrayList::new);

    /**
     * Leaves the state unset, so the first setNewState counts as a change for either value, while
     * getState reports false until then.
     */
    public BooleanStateChangeHelper() {

    }

    public BooleanStateChangeHelper(boolean startState) {
        reference.set(startState);
    }

    /**
     * Returns true only when the value differs from the previous one; listeners receive the new
     * value in registration order, and only on a change.
     */
    public boolean setNewState(boolean newState) {
        Boolean oldState = reference.getAndSet(newState);
        boolean changed = !Objects.equals(oldState, newState);
        if (changed) {
            booleanConsumers.ifPresent(list -> {
                updateBooleanListeners(newState, list);
            });
        }
        return changed;
    }

    private void updateBooleanListeners(boolean newState, List<Consumer<Boolean>> list) {
        list.forEach(booleanConsumer -> {
            booleanConsumer.accept(newState);
        });
    }

    public void addBooleanListener(Consumer<Boolean> booleanConsumer) {
        booleanConsumers.getOrCreate().add(booleanConsumer);
    }

    /**
     * An unset state is reported as false.
     */
    public boolean getState() {
        return Boolean.TRUE.equals(this.reference.get());
    }

}
