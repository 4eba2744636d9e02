/*
 * Declares a synchronous handler that turns a Location request into an UpgradeStatusUpdate.
 */
package com.evlemex.cloud.upgrade.v1;

public interface UpgradeService {
  UpgradeMessages.UpgradeStatusUpdate handleRegisterUpgradeStatusUpdate(Location request);
}
