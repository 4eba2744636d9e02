package com.evlemex.cloud.cirrus.api.service.dto.wireguard;

import com.evlemex.cloud.cirrus.api.util.TunnelInfoUtil;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

/**
 * Immutable record for WireGuard configuration data.
 */
public record WireGuardConfigData(
    String publicKey,
    String suggestedIp,
    boolean isStatic) {
    
    /**
     * Creates from TunnelInfo using utility method.
     */
    public WireGuardConfigData(TunnelInfo tunnelInfo) {
        // An absent static flag is treated as false; the suggested IP may be null when neither the
        // tunnel nor its last client response supplies one.
        this(
            tunnelInfo.getPublicKey(),
            TunnelInfoUtil.resolveSuggestedIp(tunnelInfo),
            tunnelInfo.isStaticWireguard().orElse(false)
        );
    }
}
