/*
 * Receives tunnel data and connection status changes, each keyed by tunnel id.
 */
package com.evlemex.tunnel;

import java.nio.ByteBuffer;

public interface TunnelCallbackInterface {
    boolean receive(String tunnelId, ByteBuffer data);
    void setConnectionStatus(String tunnelId, boolean isAlive);
}
