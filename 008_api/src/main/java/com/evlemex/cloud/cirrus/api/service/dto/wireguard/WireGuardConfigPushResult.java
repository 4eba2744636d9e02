package com.evlemex.cloud.cirrus.api.service.dto.wireguard;

/**
 * Record wrapper for configuration push result with optional suggested IP.
 */
public record WireGuardConfigPushResult(
    boolean success,
    String message,
    String activeSuggestedIp) {
    
    /**
     * Two-argument form for results that carry no suggested IP, leaving activeSuggestedIp null.
     */
    public WireGuardConfigPushResult(boolean success, String message) {
        this(success, message, null);
    }
}
