/*
 * Callbacks WsClient drives for connection changes and incoming frames, plus the Sender used to
 * reply.
 */
package com.evlemex.ws;

import com.evlemex.handling.Sender;

import io.netty.buffer.ByteBuf;

public interface WsSocketListener {

    void connected(boolean isConnected);

    void handleText(String text);

    void handleBin(ByteBuf buf);

    void setSender(Sender sender);

}
