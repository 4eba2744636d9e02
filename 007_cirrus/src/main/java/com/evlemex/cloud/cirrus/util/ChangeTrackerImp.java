/*
 * Stores one value atomically and raises a sticky flag when a set changes it, comparing with
 * Objects.equals. The flag stays raised across later sets until resetChangeMarker clears it.
 */
package com.evlemex.cloud.cirrus.util;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ChangeTrackerImp<T> implements ChangeTracker {
    AtomicReference<T> reference;
    AtomicBoolean changed = new AtomicBoolean();

    public ChangeTrackerImp() {
        reference = new AtomicReference<>();
    }

    public ChangeTrackerImp(T initialValue) {
        reference = new AtomicReference<>(initialValue);
    }

    /**
     * Example: starting from null, set("a") returns true and raises the flag; a second set("a")
     * returns false but the flag stays true. Setting equal values never raises it.
     */
    public boolean set(T newState) {
        T oldState = reference.getAndSet(newState);
        boolean hasChanged = !Objects.equals(oldState, newState);
        if (hasChanged) {
            // Only flips the flag from false to true; an already raised flag is left as it is.
            changed.compareAndExchange(false, hasChanged);
        }
        return hasChanged;
    }

    @Override
    public boolean hasChanged() {
        return changed.get();
    }

    @Override
    public void resetChangeMarker() {
        changed.set(false);
    }

    public T get() {
        return this.reference.get();
    }

    /**
     * Empty when nothing has been set or null was set.
     */
    public Optional<T> getOptional() {
        return Optional.ofNullable(get());
    }
}
