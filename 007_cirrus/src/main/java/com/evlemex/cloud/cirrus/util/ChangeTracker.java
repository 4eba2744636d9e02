/*
 * Contract for a dirty flag that is raised on change and cleared explicitly.
 */
package com.evlemex.cloud.cirrus.util;

public interface ChangeTracker {
    boolean hasChanged();
    void resetChangeMarker();
}
