package com.evlemex.tunnel.netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a NettyChannel and enables easy reading and writing of small data chunks into the Channel.
 */
 public class NettyTcpChannelWrapper extends SimpleChannelInboundHandler<ByteBuf> {
    private static final Logger logger = LoggerFactory.getLogger(NettyTcpChannelWrapper.class);
    /**
     * Reads larger than this are split into chunks of at most 4000 bytes. For example, 9000 bytes
     * become 4000, 4000 and 1000.
     */
    static final int SIZE_CHUNK_BYTES = 4000;
    private final Consumer<NettyConnection> connectionConsumer;
    protected NettyConnectionTcp nettyConnection;

    public NettyTcpChannelWrapper(Consumer<NettyConnection> connectionConsumer) {
        this.connectionConsumer = connectionConsumer;
    }

    public void channelActive(ChannelHandlerContext ctx) {
        // One connection is created per channel activation, and the consumer is expected to set
        // the listener during accept.
        nettyConnection = new NettyConnectionTcp(ctx);
        // e.g. outgoing connection. Can be established here
        connectionConsumer.accept(nettyConnection);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        nettyConnection.theConnectionClosed("inactive");
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {
        splitAndForwardToConsumer(msg);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        if (logger.isErrorEnabled()) {
            Channel channel = ctx.channel();
            if (channel != null) {
                logger.error("Exception in Ingress handler for channel {}", channel.id().asShortText());
                if (logger.isTraceEnabled()) {
                    logger.trace("Exception cause: ", cause);
                }
            } else {
                logger.error("Exception in Ingress handler for context without channel ");
                if (logger.isTraceEnabled()) {
                    logger.trace("Exception cause: ", cause);
                }
            }
        }
        // An exception is reported to the listener as a close, with the exception message as the
        // cause, which may be null.
        nettyConnection.theConnectionClosed(cause.getMessage());
    }

    void splitAndForwardToConsumer(ByteBuf byteBuf) {
        // The comparison is strictly greater than, so exactly 4000 bytes go out as a single copy
        // below.
        while (byteBuf.readableBytes() > SIZE_CHUNK_BYTES) {
            ByteBuf b = Unpooled.buffer(SIZE_CHUNK_BYTES);
            // readBytes fills b up to its writable size, so at most 4000 bytes are read per loop.
            byteBuf.readBytes(b);
            // Because the nettyConnection.sendDataToConsumer(b) implementation may
            // continue to use the buffer asynchronously. E.g. the byteBuf received
            // here in netty will be free-ed and hence potentially overwritten.
            nettyConnection.sendDataToConsumer(b);
        }
        if (byteBuf.readableBytes() > 0) {
            ByteBuf b = Unpooled.copiedBuffer(byteBuf);
            // Because the nettyConnection.sendDataToConsumer(b) implementation may
            // continue to use the buffer asynchronously. E.g. the byteBuf received
            // here in netty will be free-ed and hence potentially overwritten.
            nettyConnection.sendDataToConsumer(b);
        }
    }

}
