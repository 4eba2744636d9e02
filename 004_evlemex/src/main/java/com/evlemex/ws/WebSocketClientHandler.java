/*
 * Drives the client side of a WebSocket connection and dispatches the frames it receives.
 * handlerAdded creates a promise, channelActive sends the upgrade request, and the first inbound
 * message completes the handshake and the promise. Success of the promise runs the handshake
 * callback off the event loop. Later text frames go to the text callback, binary frames to the
 * binary callback, and a close frame closes the channel. Any exception fails the promise if it is
 * still pending and closes the channel.
 */
package com.evlemex.ws;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.util.CharsetUtil;

import java.util.UUID;
import java.util.concurrent.ForkJoinPool;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ChannelHandler.Sharable
public class WebSocketClientHandler extends SimpleChannelInboundHandler<Object> {
    private final static Logger logger = LoggerFactory.getLogger(WebSocketClientHandler.class);
    private final Consumer<ByteBuf> callback;
    private Consumer <String> textCallback;
    private Runnable handShakeCallback;


    private WebSocketClientHandshaker handshaker;
    private ChannelPromise handshakeFuture;

    /**
     * A random id for each instance, used only in trace logs to tell handler instances apart.
     */
    private String uuid = UUID.randomUUID().toString();

    public WebSocketClientHandler(WebSocketClientHandshaker handshaker, Consumer<ByteBuf> binaryCallback, Consumer<String> textCallback, Runnable handShakeCallback) {
        this.handshaker = handshaker;
        this.callback=binaryCallback;
        this.textCallback=textCallback;
        this.handShakeCallback=handShakeCallback;
    }

    public ChannelFuture handshakeFuture() {
        return handshakeFuture;
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        // The promise is made when the handler joins the pipeline, so it exists before
        // channelActive, any read or any exception touches it.
        handshakeFuture = ctx.newPromise();
        handshakeFuture.addListener(future -> {
            if (handShakeCallback != null && future.isSuccess()) {
                // Runs on the common ForkJoinPool so that a slow callback does not block the
                // channel's event loop.
                ForkJoinPool.commonPool().execute(handShakeCallback);
            }
        });
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        handshaker.handshake(ctx.channel());
        logger.trace("channel active: {}  {}",ctx.channel().id(),uuid);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        logger.trace("channel inactive: {}  {} {}",ctx.channel().id(),uuid,ctx.channel().closeFuture().cause());
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object msg) {
        // Before the upgrade completes, the only expected message is the aggregated HTTP response.
        // finishHandshake throws if the upgrade is rejected, and that exception reaches
        // exceptionCaught, which fails the promise.
        if (!handshaker.isHandshakeComplete()) {
            handshaker.finishHandshake(ctx.channel(), (FullHttpResponse) msg);
            logger.trace("WebSocket Client is now connected!{}}",ctx.channel());
            handshakeFuture.setSuccess();
            return;
        }

        // Any HTTP response after the handshake is treated as an error. Throwing sends it to
        // exceptionCaught, which closes the channel.
        if (msg instanceof FullHttpResponse) {
            FullHttpResponse response = (FullHttpResponse) msg;
            throw new IllegalStateException(
                    "Unexpected FullHttpResponse (getStatus=" + response.status() +
                            ", content=" + response.content().toString(CharsetUtil.UTF_8) + ')');
        }

        WebSocketFrame frame = (WebSocketFrame) msg;
        if (frame instanceof TextWebSocketFrame) {
            TextWebSocketFrame textFrame = (TextWebSocketFrame) frame;
            String text = textFrame.text();
            if (logger.isTraceEnabled()) {
                logger.trace("WebSocket Client received message: {}", text);
            }
            textCallback.accept(text);
        } else if (frame instanceof PongWebSocketFrame) {
            logger.debug("WebSocket Client received pong");
        } else if (frame instanceof BinaryWebSocketFrame) {
            BinaryWebSocketFrame binFrame= (BinaryWebSocketFrame) frame;
            // SimpleChannelInboundHandler releases the frame after channelRead0 returns, so the
            // callback must copy or retain the buffer to use it later.
            ByteBuf content = binFrame.content();
            callback.accept(content);

        } else if (frame instanceof CloseWebSocketFrame) {
            logger.debug("WebSocket Client received closing");
            // Closing completes the channel's close future, which leads to a scheduled reconnect
            // when the channel is run under NettyClientMod.
            ctx.channel().close();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        logger.error("Exception for {}",ctx.channel(), cause);
        // This check avoids failing a promise that already succeeded, since a completed promise
        // rejects setFailure.
        if (!handshakeFuture.isDone()) {
            handshakeFuture.setFailure(cause);
        }
        ctx.close();
    }


}
