/*
 * Runs the websocket connection of the tunnel client. handlerAdded gives each new channel a fresh
 * handshake promise, channelActive sends the upgrade request, and the first message read finishes
 * the handshake and completes the promise. After that, binary frames are decoded into ClientFrame
 * and passed to the callback, while a close frame from the server runs the optional close handler
 * and then closes the channel. channelInactive and exceptionCaught fail a promise that is still
 * pending, and connectedState receives false each time a channel goes inactive.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.tunnel.v1.ClientFrame;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketHandshakeException;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The websocket side of the tunnel client: handshakes, hands each binary ClientFrame to the callback
 * and tells when the connection ends. One instance serves every reconnect: each new channel gets
 * a new handshake promise, and the client sets a new handshaker before the channel is active.
 */
@ChannelHandler.Sharable
public class WebSocketClientHandler extends SimpleChannelInboundHandler<Object> {
    private static final Logger logger = LoggerFactory.getLogger(WebSocketClientHandler.class);

    private final CallbackInterface callback;
    private final Consumer<Boolean> connectedState;
    /**
     * Both fields are volatile because they are replaced on each reconnect and can be read from
     * other threads, such as a caller waiting on handshakeFuture.
     */
    private volatile WebSocketClientHandshaker handshaker;
    private volatile ChannelPromise handshakeFuture;
    private Consumer<CloseWebSocketFrame> closeWebSocketFrameHandler;

    public WebSocketClientHandler(WebSocketClientHandshaker handshaker, CallbackInterface callback, Consumer<Boolean> connectedState) {
        this.handshaker = handshaker;
        this.callback = callback;
        this.connectedState = connectedState;
    }

    public void setCloseWebSocketFrameHandler(Consumer<CloseWebSocketFrame> closeWebSocketFrameHandler) {
        this.closeWebSocketFrameHandler = closeWebSocketFrameHandler;
    }

    public void setHandshaker(WebSocketClientHandshaker handshaker) {
        this.handshaker = handshaker;
    }

    /**
     * Returns the promise of the channel added most recently. Read before the new channel joins,
     * it gives the previous connection's promise, or null before the first one.
     */
    public ChannelFuture handshakeFuture() {
        return handshakeFuture;
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        // Runs once per channel the handler joins, which is what gives each reconnect its own
        // promise.
        handshakeFuture = ctx.newPromise();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // Sends the HTTP upgrade request as soon as the channel is connected.
        handshaker.handshake(ctx.channel());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        logger.debug("Websocket channel {} closed", ctx.channel().id());
        // A close before the handshake finishes must fail the promise, or anything waiting on it
        // would never be released.
        if (!handshakeFuture.isDone()) {
            handshakeFuture.setFailure(new WebSocketHandshakeException("Connection closed before the handshake"));
        }
        connectedState.accept(false);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
        // Until the handshake completes, the only message expected is the aggregated upgrade
        // response. finishHandshake also switches the pipeline from HTTP to websocket frames.
        if (!handshaker.isHandshakeComplete()) {
            try {
                handshaker.finishHandshake(ctx.channel(), (FullHttpResponse) msg);
                logger.info("Websocket connected to {}", handshaker.uri());
                handshakeFuture.setSuccess();
            } catch (WebSocketHandshakeException e) {
                logger.error("Websocket handshake with {} failed: {}", handshaker.uri(), e.getMessage());
                // The promise fails here, so when the close leads to channelInactive, only the
                // disconnect is reported.
                handshakeFuture.setFailure(e);
                ctx.close();
            }
            return;
        }
        // Messages of any type other than the three below fall through and are dropped.
        if (msg instanceof BinaryWebSocketFrame frame) {
            ClientFrame clientFrame = Util.extractPayload(ctx, frame);
            // A null from Util.extractPayload means the frame is dropped without reaching the
            // callback.
            if (clientFrame != null) {
                callback.callback(ctx, clientFrame);
            }
        } else if (msg instanceof CloseWebSocketFrame frame) {
            logger.info("Websocket closed by server: {} {}", frame.statusCode(), frame.reasonText());
            // The optional handler sees the frame's status and reason before the channel is
            // closed.
            if (closeWebSocketFrameHandler != null) {
                closeWebSocketFrameHandler.accept(frame);
            }
            ctx.close();
        } else if (msg instanceof FullHttpResponse response) {
            logger.error("Unexpected http response {} on websocket", response.status());
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        logger.error("Websocket error on {}", ctx.channel(), cause);
        // Closing afterwards also leads to channelInactive, which reports false to connectedState.
        if (!handshakeFuture.isDone()) {
            handshakeFuture.setFailure(cause);
        }
        ctx.close();
    }
}
