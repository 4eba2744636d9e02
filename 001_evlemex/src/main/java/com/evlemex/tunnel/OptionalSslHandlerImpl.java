/*
 * Lets one port accept both TLS and plain connections. When Netty's OptionalSslHandler sees bytes
 * that are not TLS, it installs the handler returned here. That handler answers a plain HTTP
 * request with a 307 redirect to the same host and URI over https, then closes the connection.
 */
package com.evlemex.tunnel;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.ssl.OptionalSslHandler;
import io.netty.handler.ssl.SslContext;

import java.nio.charset.Charset;

import org.apache.http.HttpRequest;

public class OptionalSslHandlerImpl extends OptionalSslHandler {
    public OptionalSslHandlerImpl(SslContext sslContext) {
        super(sslContext);
    }

    @Override
    protected ChannelHandler newNonSslHandler(ChannelHandlerContext context) {
        // A fresh RedirectHandler is created for each plain connection, so the header text it
        // buffers is never shared between channels.
        return new RedirectHandler();
    }

    private static class RedirectHandler extends SimpleChannelInboundHandler<ByteBuf> {
        /**
         * Collects decoded text across reads until the blank line that ends the headers arrives;
         * it is null before the first read and after a redirect is sent.
         */
        private StringBuilder stringBuilder;
        @Override
        protected void channelRead0(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf) throws Exception {
            if (stringBuilder == null) stringBuilder = new StringBuilder();
            stringBuilder.append(Charset.defaultCharset().decode(byteBuf.nioBuffer()));
            int indexHeadersEnd = stringBuilder.indexOf("\r\n\r\n");
            if (indexHeadersEnd < 0) return;
            // Adding 4 keeps the CRLFCRLF terminator in the substring; for example, an index of 30
            // gives substring(0, 34).
            indexHeadersEnd += 4;
            String headers = stringBuilder.substring(0, indexHeadersEnd);
            HttpRequest httpRequest = ChannelSwitch.parseRequestHeadersFromParsedString(headers);
            if ((httpRequest != null) && (httpRequest.getRequestLine() != null)) {
                String url = "https://" + httpRequest.getFirstHeader("host").getValue() + httpRequest.getRequestLine().getUri();
                stringBuilder = null;
                String response = "HTTP/1.1 307 Internal Redirect\r\n" +
                        "location: " + url + "\r\n\r\n";
                // The CLOSE listener closes the channel once the write completes.
                channelHandlerContext.channel()
                        .writeAndFlush(Unpooled.wrappedBuffer(response.getBytes()))
                        .addListener(ChannelFutureListener.CLOSE);
            }
        }
    }
}
