/*
 * Wraps the list of tunnels proposed for removal, with the selection criteria given in the OpenAPI
 * schema description.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public record TunnelsForRemovalResponse(
    @Schema(description = "Tunnels that have not appeared in cloud pushes for 120+ cycles and are not currently in use or marked as available")
    List<TunnelInfoResponse> tunnels
) {}
