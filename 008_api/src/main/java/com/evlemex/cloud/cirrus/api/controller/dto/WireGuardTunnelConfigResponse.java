/*
 * Returns a message along with the WireGuard configuration data for a tunnel.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import com.evlemex.cloud.cirrus.api.service.dto.wireguard.WireGuardConfigData;

public record WireGuardTunnelConfigResponse(String message, WireGuardConfigData config) {}
