/*
 * Builds the Netty pipeline of each tunnel-server connection and puts the one
 * WebSocketClientHandler given at construction at the end of every channel. A null SslContext
 * gives a plain connection.
 */
package com.evlemex.cloud.cirrus.tunnel;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketClientCompressionHandler;
import io.netty.handler.ssl.SslContext;

/**
 * Pipeline of a tunnel-server connection: TLS when a context is given, HTTP for the handshake,
 * websocket compression, then the shared websocket handler.
 */
public class ClientChannelInitializer extends ChannelInitializer<SocketChannel> {
    private final SslContext sslCtx;
    private final WebSocketClientHandler handler;

    public ClientChannelInitializer(SslContext sslCtx, WebSocketClientHandler handler) {
        this.sslCtx = sslCtx;
        this.handler = handler;
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        ChannelPipeline p = ch.pipeline();
        // TLS goes first so that every handler after it works on decrypted bytes.
        if (sslCtx != null) {
            p.addLast(sslCtx.newHandler(ch.alloc()));
        }
        // The aggregator joins the handshake answer, up to 65536 bytes of content, into the one
        // FullHttpResponse that the handler casts to. The compression handler negotiates websocket
        // deflate.
        p.addLast(new HttpClientCodec(),
                new HttpObjectAggregator(65536),
                WebSocketClientCompressionHandler.INSTANCE,
                handler);
    }
}
