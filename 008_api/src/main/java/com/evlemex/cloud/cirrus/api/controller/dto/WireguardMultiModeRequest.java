/*
 * Request body holding a primitive enabled flag for multi mode.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record WireguardMultiModeRequest(
        boolean enabled
) {}
