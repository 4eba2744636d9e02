package com.evlemex.cloud.cirrus.api.service.dto.wireguard;

/**
 * Immutable record containing WireGuard installation status information.
 */
public record InstallationInfo(
    boolean wgCommandAvailable,
    String wgInfo,
    boolean wgStatusAvailable,
    boolean wgServiceExists,
    String wgCmdInfo) {
}
