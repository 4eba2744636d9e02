/*
 * Probes whether hostname:port accepts a connection, and also a TLS handshake when WaitingEgress
 * supplies an SslHandler, giving the outcome as a CompletableFuture<Boolean>. validate builds a
 * one-off Bootstrap, the inner initializer records a success flag and closes the channel, and the
 * close-future listener turns that flag into the result. A group passed to the constructor is
 * reused and left running; with null, each call creates its own group and shuts it down when the
 * probe ends.
 */
package com.evlemex.tunnel;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This verifies if a host can be connected to.
 */
public class HostValidator {
    private static final Logger logger = LoggerFactory.getLogger(HostValidator.class);

    private final String hostname;
    private final int port;
    private final WaitingEgress waitingEgress;
    private NioEventLoopGroup nioEventLoopGroup;

    public HostValidator(String hostname, int port, WaitingEgress waitingEgress, NioEventLoopGroup nioEventLoopGroup) {
        this.hostname = hostname;
        this.port = port;
        this.waitingEgress = waitingEgress;
        this.nioEventLoopGroup = nioEventLoopGroup;
    }

    /**
     * Validates destination, return true in a success future peripheral is online, false otherwise.
     *
     * @return a CompletableFuture containing true if success and false otherwise
     */
    public CompletableFuture<Boolean> validate() {
        // The outer catch covers failure to create a group, the inner one failures while building
        // or connecting; both end in a future already completed with false.
        try {
            NioEventLoopGroup group = getNioEventLoopGroup();

            try {
                Bootstrap clientBootstrap = new Bootstrap();
                // Bounds how long a silent host can delay the probe to half a second.
                clientBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 500);
                clientBootstrap.group(group);
                clientBootstrap.channel(NioSocketChannel.class);
                clientBootstrap.remoteAddress(new InetSocketAddress(hostname, port));

                SocketChannelChannelInitializer handler = new SocketChannelChannelInitializer();
                clientBootstrap.handler(handler);

                ChannelFuture future = clientBootstrap.connect();

                CompletableFuture<Boolean> result = new CompletableFuture<>();
                // The result is completed only from the close listener, so it stays pending until
                // the probe channel closes.
                future.channel().closeFuture().addListener((closeFuture) -> {
                    if (closeFuture.isSuccess()) {
                        // A close that succeeds still yields false unless the handler saw a
                        // finished handshake or an active connection; for example, a failed TLS
                        // handshake leaves the flag false.
                        result.complete(handler.isSuccess());
                    } else {
                        result.complete(false);
                    }

                    // only clean up if we created it
                    if (nioEventLoopGroup == null) {
                      group.shutdownGracefully();
                    }
                });

                return result;
            } catch (Exception e) {
                logger.trace("Could not validate {}:{}", hostname, port, e);
                if (nioEventLoopGroup == null) {
                  group.shutdownGracefully();
                }
            }
        } catch (Exception e) {
            logger.error("Could not create NioEventLoopGroup to validate {}:{}", hostname, port, e);
        }


        return CompletableFuture.completedFuture(false);
    }

    @NotNull
    private NioEventLoopGroup getNioEventLoopGroup() {
        // Returning a new group here is what makes validate responsible for shutting it down.
        if (nioEventLoopGroup == null) {
            return new NioEventLoopGroup();
        } else {
            return nioEventLoopGroup;
        }
    }

    /**
     * Keeps the success flag that the close listener reads once the channel has closed.
     */
    private class SocketChannelChannelInitializer extends ChannelInitializer<SocketChannel> {
        /**
         * Written by pipeline callbacks and read by the close listener.
         */
        private boolean success = false;

        @Override
        protected void initChannel(SocketChannel socketChannel) {
            ChannelPipeline pipeline = socketChannel.pipeline();
            SslHandler sslHandler = waitingEgress.getSslHandler(socketChannel);
            if (sslHandler != null) {
                // getNow gives the channel only when the handshake succeeded, so the listener
                // closes the channel itself only in that case.
                sslHandler.handshakeFuture().addListener((handshakeFuture) -> {
                    success = handshakeFuture.isSuccess();
                    Channel channel = (Channel) handshakeFuture.getNow();
                    if (channel != null) {
                        channel.close();
                    }
                });
                pipeline.addLast(sslHandler);
            } else {
                // Without TLS, reaching the active state is the success signal; the channel is
                // closed right after so the close future completes.
                pipeline.addLast(new ChannelInboundHandlerAdapter() {

                    @Override
                    public void channelActive(final ChannelHandlerContext ctx) throws Exception {
                        super.channelActive(ctx);
                        success = true;
                        ctx.close();
                    }

                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) {
                        // Incoming data is ignored.
                    }
                });
            }
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
