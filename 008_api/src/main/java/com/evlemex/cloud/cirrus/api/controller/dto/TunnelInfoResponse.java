/*
 * Flat, serialisable view of a TunnelInfo, built by the static from factory. Optional flags on
 * TunnelInfo become nullable Booleans, so an absent value is sent as null rather than false.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

public record TunnelInfoResponse(
        String nid,
        String locationId,
        String locationName,
        String name,
        String customName,
        Integer port,
        String tunnelType,
        String subType,
        String remoteUri,
        Boolean localPortOpen,
        Boolean available,
        Boolean autoStart,
        Boolean isStatic,
        Boolean connected
) {
    public static TunnelInfoResponse from(TunnelInfo tunnelInfo) {
        // Some names differ from their source getters: remoteUri takes the egress local URI,
        // isStatic takes the static WireGuard flag, and connected takes the intended-to-start flag
        // rather than a live connection check.
        return new TunnelInfoResponse(
                tunnelInfo.getNid(),
                tunnelInfo.getLocationId(),
                tunnelInfo.getLocationName(),
                tunnelInfo.getName(),
                tunnelInfo.getCustomName(),
                tunnelInfo.getPort(),
                tunnelInfo.getTunnelType(),
                tunnelInfo.getSubType(),
                tunnelInfo.getEgressLocalUri(),
                tunnelInfo.isLocalPortOpen().orElse(null),
                tunnelInfo.getAvailable().orElse(null),
                tunnelInfo.isAutoStart().orElse(null),
                tunnelInfo.isStaticWireguard().orElse(null),
                tunnelInfo.isIntendedToStart().orElse(null)
        );
    }
}
