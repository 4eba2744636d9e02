package com.evlemex.tunnel.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetSocketAddress;
import java.util.function.Consumer;

/**
 * Holds the context and uses the last known sender address to send the packets
 */
public class NettyConnectionUdp implements NettyConnection {
    ChannelHandlerContext ctx;
    private Consumer<NettyConnection> closeConnectionHandler;
    private InetSocketAddress socketAddress;
    private DataFromConnectionListener listener;

    /**
     * @param ctx
     * @param closeConnectionHandler used to tell managing Object that this connection should be closed.
     */
    public NettyConnectionUdp(ChannelHandlerContext ctx, Consumer<NettyConnection> closeConnectionHandler) {
        this.ctx = ctx;
        // Reading is switched on so that datagrams arrive without an explicit read request.
        this.ctx.channel().config().setAutoRead(true);
        this.closeConnectionHandler = closeConnectionHandler;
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
        // With a known sender address, a reply is addressed to the peer that last sent data.
        if (socketAddress != null) {
            return ctx.channel().writeAndFlush(new DatagramPacket(byteBuf, socketAddress));
        } else {
            // no address known: write a copy of the buffer to the channel
            ByteBuf copy = ctx.alloc().buffer().writeBytes(byteBuf);
            byteBuf.release();
            return ctx.channel().writeAndFlush(copy);
        }
    }

    @Override
    public void closeConnection() {
        // The UDP channel itself is not closed here. Only the owning wrapper is told that the
        // connection is closed.
        closeConnectionHandler.accept(this);
    }

    @Override
    public void theConnectionClosed(String cause) {
        listener.handleConnectionClosed(cause);
    }

    /**
     * Sends data
     * @param b
     */
    public void sendDataToConsumer(ByteBuf b) {
        // setDataListener must have been called before any data arrives.
        listener.handleNewData(b);
    }

    /**
     * This is updated from every datagram accepted, so replies follow the latest sender.
     */
    public void setAddress(InetSocketAddress socketAddress) {
        this.socketAddress = socketAddress;
    }
}
