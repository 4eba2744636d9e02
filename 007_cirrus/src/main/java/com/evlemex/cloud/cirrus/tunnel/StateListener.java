/*
 * Callback with one no-argument method, used to report that some state changed.
 */
package com.evlemex.cloud.cirrus.tunnel;

public interface StateListener {
   public void stateChanged();
}
