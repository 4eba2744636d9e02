package com.evlemex.tunnel.netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a NettyChannel and enables easy reading and writing of small data chunks into the Channel.
 */
 public class NettyUdpChannelWrapper extends SimpleChannelInboundHandler<DatagramPacket> {
    private static final Logger logger = LoggerFactory.getLogger(NettyUdpChannelWrapper.class);
    private final Consumer<NettyConnection> connectionConsumer;
    /**
     * When server is true, a closed connection is cleared so that a new peer can be accepted.
     * Otherwise the first connection stays for the channel's life.
     */
    private boolean server;
    private final AtomicReference<NettyConnectionUdp> nettyConnection = new AtomicReference<>();
    private final AtomicReference<InetSocketAddress> peerAddress = new AtomicReference<>();
    /**
     * latestTimeConnected starts at -1 so that the first datagram can always create a connection.
     */
    private long latestTimeConnected = -1;

    /**
     * Constructs the NettyUDPChannelWrapper
     * @param connectionConsumer
     */
    public NettyUdpChannelWrapper(Consumer<NettyConnection> connectionConsumer) {
        this(connectionConsumer, false);
    }

    /**
     * Constructs the NettyUDPChannelWrapper
     * @param connectionConsumer
     * @param server if this is used by a Server/thus potentially multiple incoming streams.
     */
    public NettyUdpChannelWrapper(Consumer<NettyConnection> connectionConsumer, boolean server) {
        this.connectionConsumer = connectionConsumer;
        this.server = server;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        if (nettyConnection.get() == null) {
            // compareAndSet makes sure that only one connection is created and passed to the
            // consumer, even with concurrent callers.
            if(nettyConnection.compareAndSet(null, new NettyConnectionUdp(ctx, this::closedConnection))) {
                // e.g. outgoing connection. Can be established here
                NettyConnectionUdp connectionUdp = nettyConnection.get();
                if (connectionUdp != null) {
                    connectionConsumer.accept(connectionUdp);
                }
            }

        }
    }

    /**
     * Called when the NettyConnection is deemed closed.
     * For a server the active connection is cleared, so that a new connection can be accepted.
     * @param connection
     */
    protected void closedConnection(NettyConnection connection) {
        if (server && connection instanceof NettyConnectionUdp) {
            // in case active nettyConnection was closed, then we will accept new connections
            if (nettyConnection.compareAndSet((NettyConnectionUdp) connection, null)) {
                peerAddress.set(null);
            }
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        NettyConnectionUdp connectionUdp = nettyConnection.get();
        if (connectionUdp != null) {
            connectionUdp.theConnectionClosed("inactive");
        }
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, DatagramPacket datagramPacket) {
        createNettyConnectionIfNeeded(ctx, datagramPacket);
        NettyConnectionUdp nettyConnectionUdp = nettyConnection.get();
        if (nettyConnectionUdp != null) {
            InetSocketAddress sender = datagramPacket.sender();
            // The first sender becomes the peer, and datagrams from other senders are then
            // dropped.
            peerAddress.compareAndSet(null, sender);
            if (sender != null && !sender.equals(peerAddress.get())) {
                logger.debug("Ignoring datagram from {} not belonging to the active connection", sender);
                return;
            }
            // The content is copied because Netty releases the datagram after this handler
            // returns.
            ByteBuf byteBuf = Unpooled.copiedBuffer(datagramPacket.content());
            nettyConnectionUdp.setAddress(sender);
            nettyConnectionUdp.sendDataToConsumer(byteBuf);
        }
    }

    /**
     * Creates a new NettyConnection if none is present and the last creation is not younger than 10 seconds
     * @param ctx
     * @param datagramPacket
     */
    private void createNettyConnectionIfNeeded(ChannelHandlerContext ctx, DatagramPacket datagramPacket) {
        // A new connection is created at most once every 10000 ms. For example, after a connection
        // at t=0, no new one is created before t=10001.
        if (nettyConnection.get() == null && System.currentTimeMillis() > latestTimeConnected + 10000) {  // at least 10s distance between connections
            InetSocketAddress socketAddress = datagramPacket.sender();
            if (nettyConnection.compareAndSet(null, new NettyConnectionUdp(ctx, this::closedConnection))) {
                NettyConnectionUdp connectionUdp = nettyConnection.get();
                if (connectionUdp != null) {
                    latestTimeConnected = System.currentTimeMillis();
                    // The peer is set before the consumer runs, so the first datagram passes the
                    // sender check in channelRead0.
                    peerAddress.set(socketAddress);
                    connectionUdp.setAddress(socketAddress);
                    connectionConsumer.accept(connectionUdp);
                }
            }
        }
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
        NettyConnectionUdp nettyConnectionUdp = nettyConnection.get();
        if (nettyConnectionUdp != null) {
            nettyConnectionUdp.theConnectionClosed(cause.getMessage());
        }
    }

}
