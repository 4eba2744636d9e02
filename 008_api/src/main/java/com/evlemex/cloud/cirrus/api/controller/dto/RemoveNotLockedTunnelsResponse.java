/*
 * Result of a removal, with a success flag, a message and the affected tunnels' info.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;


import java.util.List;

public record RemoveNotLockedTunnelsResponse(boolean success, String message, List<TunnelInfoResponse> affectedTunnels) {
}
