package com.evlemex.cloud.cirrus.api.util;

import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.services.v1.AddClientResponse;

/**
 * Utility class for TunnelInfo-related operations.
 */
public class TunnelInfoUtil {
    
    private TunnelInfoUtil() {
        // Utility class
    }
    
    /**
     * Resolves the suggested IP from a TunnelInfo object.
     * First checks if suggestedIp is already set, otherwise extracts from lastClientResponse.
     * 
     * @param tunnelInfo The TunnelInfo to extract the IP from
     * @return The suggested IP address, or null if not available
     */
    public static String resolveSuggestedIp(TunnelInfo tunnelInfo) {
        // First try: get from suggestedIp if it's already set
        if (tunnelInfo.getSuggestedIp() != null && !tunnelInfo.getSuggestedIp().isEmpty()) {
            // A non-empty suggestedIp always wins over the client response.
            return tunnelInfo.getSuggestedIp();
        }
        
        // Second try: extract from lastClientResponse (status code 0 means OK)
        AddClientResponse lastResponse = tunnelInfo.getLastClientResponse();
        // A response with no status counts as successful; only status code 0 is accepted
        // otherwise.
        if (lastResponse != null && (!lastResponse.hasStatus() || lastResponse.getStatus().getCode() == 0)) {
            // Try to get client IP as a fallback (this is the assigned IP)
            String clientIp = lastResponse.getClientIp();
            // An empty client IP is treated like a missing one, so callers never get an empty
            // string.
            if (clientIp != null && !clientIp.isEmpty()) {
                return clientIp;
            }
        }
        
        // Null when neither source yields a non-empty address.
        return null;
    }
}
