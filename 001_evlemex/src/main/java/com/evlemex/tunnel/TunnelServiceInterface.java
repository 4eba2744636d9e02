/*
 * Tunnel API: register a callback for incoming data and status, and send outgoing data as a
 * ByteBuffer, with a boolean result.
 */
package com.evlemex.tunnel;

import java.nio.ByteBuffer;

public interface TunnelServiceInterface {
    // -----------------------------------------------------------------------------------------
    // TUNNEL API METHODS
    // -----------------------------------------------------------------------------------------
    void registerTunnelCallback(TunnelCallbackInterface tunnelCallback);
    boolean sendTunnelMessage(ByteBuffer data);
}
