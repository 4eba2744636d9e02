/*
 * Opens a TCP client connection to a fixed host and port through a Netty Bootstrap and reconnects
 * whenever that connection closes. The constructor builds the bootstrap and its event loop group,
 * run installs the caller's channel initializer and makes the first connect, and each connect
 * attaches the optional listener and watches the channel's close. When the channel closes, the
 * next connect is scheduled on the channel's event loop after reconnectDelay milliseconds. stop
 * sets a flag that prevents further scheduling and shuts the event loop group down.
 */
package com.evlemex.netty;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.TimeUnit;

public class NettyClient {

    private static final long DEFAULT_RECONNECT_DELAY = 5000;

    private final EventLoopGroup workerGroup;
    private final Bootstrap bootstrap;
    private final String host;
    private final int port;
    private final ChannelInitializer<SocketChannel> channelInitializer;
    private final ChannelFutureListener onConnectListener;
    private long reconnectDelay = DEFAULT_RECONNECT_DELAY;


    private boolean stopped = false;

    public NettyClient(String host,
                       int port,
                       ChannelInitializer<SocketChannel> channelInitializer,
                       ChannelFutureListener onConnectListener) {
        this.host = host;
        this.port = port;
        this.channelInitializer = channelInitializer;
        this.onConnectListener = onConnectListener;
        bootstrap = new Bootstrap();
        workerGroup = new NioEventLoopGroup();
        bootstrap.group(workerGroup);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
    }

    public long getReconnectDelay() {
        return reconnectDelay;
    }

    /**
     * Read each time a reconnect is scheduled, so a new value applies from the next closed
     * connection onward.
     */
    public void setReconnectDelay(long reconnectDelay) {
        this.reconnectDelay = reconnectDelay;
    }

    public void run() {
        bootstrap.handler(channelInitializer);
        connect();
    }

    public void stop() {
        stopped = true;
        workerGroup.shutdownGracefully();
    }

    private void scheduleReconnect(Channel channel) {
        if (!stopped) {
            // The delay is read when the reconnect is scheduled; with the default, a closed
            // connection is retried after 5000 ms.
            channel.eventLoop().schedule(this::connect, reconnectDelay, TimeUnit.MILLISECONDS);
        }
    }

    private void connect() {
        // connect returns at once, and the future already holds its channel, so the close future
        // below can be watched before the connection completes.
        ChannelFuture f = bootstrap.connect(host, port);
        if (onConnectListener != null) {
            f.addListener(onConnectListener);
        }
        // Reconnect whenever the channel closes, unless the client was stopped
        f.channel().closeFuture().addListener(onCloseListener -> scheduleReconnect(f.channel()));
    }
}
