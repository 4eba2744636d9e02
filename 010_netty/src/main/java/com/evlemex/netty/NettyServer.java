/*
 * Runs a TCP server that binds to the given host and port and hands each accepted connection to
 * the caller's channel initializer. run builds a ServerBootstrap over a boss group that accepts
 * connections and a worker group that serves them. It blocks until the bind completes and then
 * until the server channel closes, and finally shuts both groups down.
 */
package com.evlemex.netty;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

public class NettyServer {

    private final String host;
    private final int port;
    private final EventLoopGroup bossGroup;
    private final EventLoopGroup workerGroup;
    private ChannelInitializer<SocketChannel> childChannelInitializer;

    public NettyServer(String host, int port, ChannelInitializer<SocketChannel> childChannelInitializer) {
        this.host = host;
        this.port = port;
        this.childChannelInitializer = childChannelInitializer;
        bossGroup = new NioEventLoopGroup();
        workerGroup = new NioEventLoopGroup();
    }

    public void run() throws InterruptedException {
        try {
            ServerBootstrap b = new ServerBootstrap();
            b.group(bossGroup, workerGroup)
            .channel(NioServerSocketChannel.class)
            .childHandler(childChannelInitializer)
            .option(ChannelOption.SO_BACKLOG, 128)
            .childOption(ChannelOption.SO_KEEPALIVE, true);
            // sync rethrows a bind failure, such as a port already in use, and the finally block
            // still shuts the groups down.
            ChannelFuture f = b.bind(host, port).sync();
            // Blocks the calling thread for the whole life of the server channel.
            f.channel().closeFuture().sync();
        } finally {
            shutdown();
        }
    }

    private void shutdown() {
        workerGroup.shutdownGracefully();
        bossGroup.shutdownGracefully();
    }

}
