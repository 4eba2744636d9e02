package com.evlemex.cloud.cirrus.api.controller.dto;

import io.swagger.v3.oas.annotations.media.Schema;

/// Response DTO for WireGuard settings update operations.
public record WireGuardSettingsResponse(
      @Schema(description = "True if multi WireGuard client mode is enabled.")
      boolean multiClientEnabled,
      String message,
      @Schema(description = "True if a restart is required for the settings to take effect.")
      boolean requiresRestart) {
}
