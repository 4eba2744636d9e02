/*
 * Wraps a Netty ChannelHandlerContext as a TCP NettyConnection. Writes go straight to the context,
 * while incoming data and close events go to the listener. setDataListener must be called first,
 * because sendDataToConsumer and theConnectionClosed use the listener without a null check.
 */
package com.evlemex.tunnel.netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NettyConnectionTcp implements NettyConnection {
    private static final Logger logger = LoggerFactory.getLogger(NettyConnectionTcp.class);
    ChannelHandlerContext ctx;
    private DataFromConnectionListener listener;

    public NettyConnectionTcp(ChannelHandlerContext ctx) {
        this.ctx = ctx;
    }

    @Override
    public void setDataListener(DataFromConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ChannelHandlerContext getCtx() {
        return ctx;
    }

    @Override
    public ChannelFuture writeAndFlush(ByteBuf byteBuf) {
        return ctx.writeAndFlush(byteBuf);
    }

    @Override
    public void closeConnection() {
        // An empty buffer is written and flushed first, and the channel closes once that write
        // completes, so data queued earlier is sent before closing.
        ctx.writeAndFlush(Unpooled.EMPTY_BUFFER)
                .addListener(ChannelFutureListener.CLOSE)
                .addListener(future -> logger.trace("Tcp connection closed"));
    }

    @Override
    public void theConnectionClosed(String cause) {
        listener.handleConnectionClosed( cause);
    }

    /**
     * Sends data
     * @param b
     */
    public void sendDataToConsumer(ByteBuf b) {
        listener.handleNewData(b);
    }
}
