/*
 * Sets up the Netty pipeline of each new client channel for a REST call: optional TLS first, then
 * the HTTP codec, then an aggregator that joins the response parts into one full message, then a
 * response handler. The one listener given here is passed to the handler of every channel this
 * initializer sets up.
 */
package com.evlemex.handling.cop.rest;

import com.evlemex.handling.cop.RestResponse;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.ssl.SslContext;

import java.util.function.Consumer;

/**
 * Pipeline of one REST request: TLS, HTTP, the whole response aggregated, then the handler that
 * hands it to the listener.
 */
public class RestResponseClientInitializer extends ChannelInitializer<SocketChannel> {
    private final SslContext sslCtx;
    private final Consumer<RestResponse> listener;

    public RestResponseClientInitializer(SslContext sslCtx, Consumer<RestResponse> listener) {
        this.sslCtx = sslCtx;
        this.listener = listener;
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        ChannelPipeline p = ch.pipeline();
        // A null SslContext means plain HTTP, so no TLS handler is added and the codec reads the
        // socket bytes directly.
        if (sslCtx != null) {
            p.addLast(sslCtx.newHandler(ch.alloc()));
        }
        // The order matters: the codec sits before the aggregator, and the aggregator before the
        // handler, so the handler gets one full response; a body over 1024 * 1024 = 1,048,576
        // bytes exceeds the aggregator's limit.
        p.addLast(new HttpClientCodec(), new HttpObjectAggregator(1024 * 1024), new RestResponseClientHandler(listener));
    }
}
