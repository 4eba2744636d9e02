/*
 * Mutable request bean holding one Boolean toggle for WireGuard multi client mode; when bean
 * validation is applied, @NotNull rejects a missing value.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import io.swagger.v3.oas.annotations.media.Schema;
import jakarta.validation.constraints.NotNull;

public class WireGuardSettingsRequest {

   @NotNull
   @Schema(description = "Toggle for WireGuard multi client mode", examples = "true", nullable = true)
   private Boolean multiClientEnabled;

   public Boolean getMultiClientEnabled() {
      return multiClientEnabled;
   }

   public void setMultiClientEnabled(Boolean multiClientEnabled) {
      this.multiClientEnabled = multiClientEnabled;
   }
}
