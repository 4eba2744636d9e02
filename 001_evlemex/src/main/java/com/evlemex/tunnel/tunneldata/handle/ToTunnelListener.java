/*
 * Lets a service handle send buffers into a tunnel and close it.
 */
package com.evlemex.tunnel.tunneldata.handle;

import io.netty.buffer.ByteBuf;

public interface ToTunnelListener {

    void close();

    void sendDataIntoTunnel(ByteBuf buf);
}
