/*
 * Lists static WireGuard tunnels along with a count. The nested TunnelInfo record carries key and
 * IP fields and is separate from the tunnel package's TunnelInfo class.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import java.util.List;

/**
 * DTO for WireGuard static tunnels information
 */
public record WireguardStaticTunnelsResponse(
      int count,
      List<TunnelInfo> staticTunnels
) {
   public record TunnelInfo(
         String nid,
         String locationId,
         String name,
         String customName,
         String publicKey,
         String suggestedIp
   ) {
   }
}
