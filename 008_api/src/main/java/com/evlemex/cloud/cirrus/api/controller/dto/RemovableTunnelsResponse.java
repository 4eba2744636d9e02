package com.evlemex.cloud.cirrus.api.controller.dto;

import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

import java.util.List;

/**
 * Lists the tunnels that are candidates for removal.
 */
public record RemovableTunnelsResponse(List<TunnelInfo> tunnelsForRemoval) {
}
