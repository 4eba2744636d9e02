/*
 * Keeps a TCP client connection alive. run installs the channel initializer and connects, and each
 * time the channel closes, a new connect is scheduled on the channel's event loop after a
 * randomised delay. stop sets a volatile flag that connect and scheduleReconnect both check, which
 * ends the retry loop. A DnsBackup, if given, swaps in a custom address resolver.
 */
package com.evlemex.ws;

import com.evlemex.ws.resolver.CustomAddressResolverGroup;
import com.evlemex.ws.resolver.DnsBackup;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NettyClientMod {
    private final static Logger logger = LoggerFactory.getLogger(NettyClientMod.class);

    /**
     * This is the base delay of 30000 ms. The actual wait is random, between this value and just
     * under twice it.
     */
    private static final int DEFAULT_RECONNECT_DELAY = 30 * 1000; // in milliseconds
    private final EventLoopGroup workerGroup;
    private final Bootstrap bootstrap;
    private final String host;
    private final int port;
    private final ChannelInitializer<SocketChannel> channelInitializer;
    private final ChannelFutureListener onConnectListener;

    private int reconnectDelay = DEFAULT_RECONNECT_DELAY;
    private volatile boolean stopped = false;

    private ChannelFuture channelFuture;
    /**
     * True when the caller supplied the event loop group. stop() only shuts the group down when
     * this class created it.
     */
    private boolean externalEvenLoop=true;

    private Random reconnect=new Random();
    Consumer<Boolean> connectedConsumer;

    /**
     * This constructor creates its own NioEventLoopGroup, so externalEvenLoop is cleared after
     * delegating to mark the group as owned here.
     */
    public NettyClientMod(String host, int port,
                          ChannelInitializer<SocketChannel> channelInitializer,
                          ChannelFutureListener onConnectListener, DnsBackup dnsBackup) {
        this(host, port, channelInitializer, onConnectListener, new NioEventLoopGroup(),  dnsBackup);
        externalEvenLoop = false;
    }

    public void setConnectedConsumer(Consumer<Boolean> connectedConsumer) {
        this.connectedConsumer = connectedConsumer;
    }

    public NettyClientMod(String host, int port,
                          ChannelInitializer<SocketChannel> channelInitializer,
                          ChannelFutureListener onConnectListener,
                          EventLoopGroup workerGroup, DnsBackup dnsBackup) {
        this.host = host;
        this.port = port;
        this.channelInitializer = channelInitializer;
        this.onConnectListener = onConnectListener;
        this.workerGroup = workerGroup;

        bootstrap = new Bootstrap();
        bootstrap.group(workerGroup);
        bootstrap.channel(NioSocketChannel.class);

        if(dnsBackup != null)
            bootstrap.resolver(new CustomAddressResolverGroup(dnsBackup));

        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);

    }

    /**
     * Get the reconnect delay in milliseconds.
     */
    public int getReconnectDelay() {
        return reconnectDelay;
    }

    /**
     * Set the reconnect delay in milliseconds.
     */
    public void setReconnectDelay(int reconnectDelay) {
        this.reconnectDelay = reconnectDelay;
    }

    /**
     * A second call only logs an error and still starts another connect.
     */
    public void run() {
        if(channelFuture != null){
            logger.error("The run has already been run before. It should only be called once!");
        }
        bootstrap.handler(channelInitializer);
        connect();
    }

    public void stop() {
        // The flag is set before closing so that the close listener registered in connect() sees
        // it and schedules no reconnect.
        stopped=true;
        if(channelFuture != null) {
            Channel channel = channelFuture.channel();
            // Writing an empty buffer and closing in its listener means the channel closes only
            // after earlier pending writes are flushed.
            channel.writeAndFlush(Unpooled.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE);
        }
        if(!externalEvenLoop) {
            workerGroup.shutdownGracefully();
        }
    }

    private void scheduleReconnect(Channel channel) {
        if(!stopped) {
            //Use random back off
            int delay = reconnectDelay + reconnect.nextInt(reconnectDelay);
            logger.trace("Schedule reconnect!! {} ms",delay);
            channel.eventLoop().schedule(this::connect, delay, TimeUnit.MILLISECONDS);
        }
    }

    private void connect() {
        if(stopped) {
            return;
        }
        // The field is replaced on every attempt, so stop() and the close listener act on the
        // latest channel.
        channelFuture = bootstrap.connect(host, port);
        if(onConnectListener != null)
            channelFuture.addListener(onConnectListener);
        channelFuture.addListener((ChannelFutureListener) future -> {
            // The consumer is only ever given false in this class: here for a failed connect, and
            // below for every close.
            if(connectedConsumer != null && !future.isSuccess())
                connectedConsumer.accept(false);
        });

        // Every close of the channel reports false and schedules the next attempt, so this
        // listener is what drives the reconnect loop.
        channelFuture.channel().closeFuture().addListener(onCloseListener -> {
            if(connectedConsumer != null) {
                connectedConsumer.accept(false);
            }
            scheduleReconnect(channelFuture.channel());
        });
    }
}
