/*
 * Told which holder changed, after its properties were replaced.
 */
package com.evlemex.cloud.datamodel.properties;

public interface PropertyChangeCallback {
    void propertyChanged(PropertyHolderInterface propertyHolder);
}
