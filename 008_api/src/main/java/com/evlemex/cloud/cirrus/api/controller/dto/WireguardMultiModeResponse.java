/*
 * Reports the multi mode flag, a message, and whether a restart is needed.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record WireguardMultiModeResponse(
        boolean enabled,
        String message,
        boolean requiresRestart
) {
}
