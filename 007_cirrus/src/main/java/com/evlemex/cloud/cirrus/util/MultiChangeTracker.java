/*
 * Creates value trackers and registers each one, reporting them together as a single change flag.
 */
package com.evlemex.cloud.cirrus.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MultiChangeTracker implements ChangeTracker {

    /**
     * Concurrent key set, so trackers can be added while another thread checks or resets them.
     */
    Set<ChangeTracker> set = ConcurrentHashMap.newKeySet();

    public <T> ChangeTrackerImp<T> createValueWithChangeTracker() {
        ChangeTrackerImp<T> tracker = new ChangeTrackerImp<>();
        set.add(tracker);
        return tracker;
    }

    public <T> ChangeTrackerImp<T> createValueWithChangeTracker(T initialValue) {
        ChangeTrackerImp<T> tracker = new ChangeTrackerImp<>(initialValue);
        set.add(tracker);
        return tracker;
    }

    @Override
    public boolean hasChanged() {
        // True if any registered tracker is marked; an empty set gives false.
        return set.stream().anyMatch(ChangeTracker::hasChanged);
    }

    @Override
    public void resetChangeMarker() {
        // Clears every registered tracker, so one later change marks the group again.
        set.forEach(ChangeTracker::resetChangeMarker);
    }
}
