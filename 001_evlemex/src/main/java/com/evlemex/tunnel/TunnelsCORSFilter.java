package com.evlemex.tunnel;

/**
 * Has a single method, so a lambda can serve as the filter.
 */
@FunctionalInterface
public interface TunnelsCORSFilter {
    /**
     * Called when a tunnel origin should be verified before allowed or denied.
     *
     * @param origin value in the Origin HTTP header.
     * @param host   the host where the tunnel wants to connect.
     * @return true to accept the current request, false otherwise.
     */
    boolean isAllowed(String origin, String host);
}
