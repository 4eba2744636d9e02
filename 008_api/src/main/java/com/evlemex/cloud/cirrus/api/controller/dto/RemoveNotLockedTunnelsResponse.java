package com.evlemex.cloud.cirrus.api.controller.dto;

import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

import java.util.List;

/**
 * Outcome of removing unlocked tunnels, with the tunnels the removal touched.
 */
public record RemoveNotLockedTunnelsResponse(boolean success, String message, List<TunnelInfo> affectedTunnels) {
}
