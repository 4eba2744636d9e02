/*
 * Common interface for the TCP and UDP connections. Callers write bytes, register a listener for
 * data and close events, and request closing.
 */
package com.evlemex.tunnel.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;

/**
 * Interface around Connections
 */
public interface NettyConnection {

    void setDataListener(DataFromConnectionListener listener);

    ChannelHandlerContext getCtx();

    ChannelFuture writeAndFlush(ByteBuf byteBuf);

    void theConnectionClosed(String cause);

    void closeConnection();
}
