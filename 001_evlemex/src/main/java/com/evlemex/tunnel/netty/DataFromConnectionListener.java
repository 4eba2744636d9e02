package com.evlemex.tunnel.netty;

import io.netty.buffer.ByteBuf;

/**
 * This is the receiver for data and close events from a NettyConnection.
 */
public interface DataFromConnectionListener {
    /**
     * Will be called if new data is received
     * @param data
     */
    void handleNewData(ByteBuf data);

    /**
     * Called when the connection is closed
     * @param cause
     */
    void handleConnectionClosed(String cause);
}
