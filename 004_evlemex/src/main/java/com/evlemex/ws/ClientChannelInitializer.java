/*
 * Builds the pipeline for each new client socket channel: an optional TLS handler from the
 * factory, then the HTTP codec, an aggregator, WebSocket compression and a fresh
 * WebSocketClientHandler. The handshaker and handler are made per channel, so each connection
 * starts with its own handshake state.
 */
package com.evlemex.ws;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketClientCompressionHandler;
import io.netty.handler.ssl.SslContext;

import java.net.URI;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientChannelInitializer extends ChannelInitializer<SocketChannel> {
    private final static Logger logger = LoggerFactory.getLogger(ClientChannelInitializer.class);


    private URI uri;
    private final Consumer<ByteBuf> callback;
    private Consumer<String> textCallback;
    private Runnable handShakeCallback;


    private SslContextFactory factory;

    public ClientChannelInitializer(SslContextFactory factory, URI uri, Consumer<ByteBuf> binaryCallback, Consumer<String> textCallback, Runnable handShakeCallback) {

        this.factory=factory;
        this.uri=uri;
       this.callback=binaryCallback;
        this.textCallback=textCallback;
        this.handShakeCallback=handShakeCallback;
    }

    /**
     * Uses protocol version 13 with no subprotocol and no extra headers. Extensions are allowed so
     * compression can be negotiated, and frame payloads can be up to 1048576 bytes (1 MiB).
     */
    private WebSocketClientHandshaker getHandshaker(URI uri) {
        return WebSocketClientHandshakerFactory.newHandshaker(
                uri, WebSocketVersion.V13, null, true, new DefaultHttpHeaders(), 1048576);
    }

    @Override
    public void initChannel(SocketChannel ch){
        ChannelPipeline p = ch.pipeline();


        // With a null factory the connection is plain TCP. Otherwise the TLS handler goes first,
        // so every byte the HTTP codec sees is already decrypted.
        if (factory != null) {
            SslContext sslCtx = factory.getDefaultClientSslContext();
            p.addLast(new ChannelHandler[]{sslCtx.newHandler(ch.alloc())});
        }

        WebSocketClientHandshaker handshaker = getHandshaker(uri);

        WebSocketClientHandler handler = new WebSocketClientHandler(handshaker,callback,textCallback, handShakeCallback);
        // The aggregator merges the upgrade response into one FullHttpResponse of at most 8192
        // content bytes, which the handler casts to during the handshake.
        p.addLast(new HttpClientCodec(),
                new HttpObjectAggregator(8192),
                WebSocketClientCompressionHandler.INSTANCE,
                handler);
    }
}
