/*
 * A WebSocket client over Netty that parses a ws or wss URL, builds a channel initializer and
 * hands it to NettyClientMod to connect. The connect callback stores the channel in ch.
 * connectedListener holds the connection flag, set by the initializer's connected callback, by the
 * Netty client's connected consumer and by stop. Every send checks isConnected, which needs both
 * an open channel and a true flag. Setters must run before start, because start copies the SSL
 * factory, the DNS backup and the current text and binary consumers into the objects it creates.
 */
package com.evlemex.ws;

import com.evlemex.handling.Sender;
import com.evlemex.util.ObservableImp;
import com.evlemex.ws.resolver.DnsBackup;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.ContinuationWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketCloseStatus;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.ssl.SslContext;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WsClient {

    private static final Logger logger = LoggerFactory.getLogger(WsClient.class);

    private Channel ch = null;

    private String url;

    private NettyClientMod nettyClient;

    private URI uri;

    private SslContextFactory sslContextFactory;

    ObservableImp<Boolean> connectedListener = new ObservableImp<>();

    WsSocketListener socketListener;

    /**
     * Until a socket listener is set, received text and binary frames are only logged.
     */
    Consumer<String> textConsumer = this::handleText;

    Consumer<ByteBuf> binaryConsumer = b -> logger.info("Binary message received {} \n {}",
            b.readableBytes(), new String(ByteBufUtil.getBytes(b), Charset.defaultCharset()));

    private NioEventLoopGroup commonEventGroup;

    private DnsBackup dnsBackup;

    public void setCommonEventGroup(NioEventLoopGroup commonEventGroup) {
        this.commonEventGroup = commonEventGroup;
    }

    public void setRenvanixDnsBackup(DnsBackup dnsBackup) {
        this.dnsBackup = dnsBackup;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Wires the listener both ways: it gets a Sender that routes back into this client, and it
     * becomes the target of connection changes and incoming frames. Call before start, since start
     * captures the consumers at that moment.
     */
    public void setSocketListener(WsSocketListener socketListener) {
        this.socketListener = socketListener;
        this.socketListener.setSender(new Sender() {
            @Override
            public void sendText(String msg) {
                WsClient.this.sendText(msg);
            }
            @Override
            public boolean sendBinary(ByteBuffer msg) {
                return WsClient.this.sendPayload(msg);
            }
        });
        connectedListener.addListener(socketListener::connected);
        textConsumer = socketListener::handleText;
        binaryConsumer = socketListener::handleBin;
    }

    public void setSslContextFactory(SslContextFactory sslContextFactory) {
        this.sslContextFactory = sslContextFactory;
    }

    /**
     * Returns false before the first connect, after the channel closes, and while the flag is
     * false or unset, even if the channel is open.
     */
    public boolean isConnected() {
        if (ch == null || !ch.isOpen()) {
            return false;
        } else {
            return Boolean.TRUE.equals(connectedListener.getCurrentValue());
        }
    }

    public void sendText(String msg) {
        if (msg != null) {
            if (isConnected()) {
                ByteBuf buffer = ch.alloc().buffer();
                ByteBufUtil.writeUtf8(buffer, msg);
                writeAndFlush(new TextWebSocketFrame(buffer));
            } else {
                logger.error("Failed writing to websocket text!");
            }
        }
    }

    public void sendPayload(byte[] payload) {
        if (payload != null) {
            writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(payload)));
        }
    }

    /**
     * The translator writes into a freshly allocated channel buffer; an empty result sends
     * nothing. If the frame is not written (empty buffer, not connected, or an exception in
     * encode), the finally block releases the buffer; once written, Netty releases it.
     */
    public <V> boolean sendPayload(Translator<ByteBuf, V> translator, V value) {
        if (value != null) {
            ByteBuf buffer = null;
            // once the frame is handed to the channel, Netty owns and releases the buffer
            boolean handedOff = false;
            try {
                buffer = ch.alloc().buffer();
                translator.encode(buffer, value);
                if (buffer.isReadable()) {
                    handedOff = writeAndFlush(new BinaryWebSocketFrame(buffer));
                    return handedOff;
                }
            } finally {
                if (buffer != null && !handedOff) {
                    buffer.release();
                }
            }
        }
        return false;
    }

    public Boolean sendPayload(ByteBuffer payload) {
        if (payload != null) {
            return writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(payload)));
        }
        return false;
    }

    /**
     * Sends one message as two fragments: a non-final binary frame carrying the header, then a
     * final continuation frame carrying the payload. The first write is not flushed, so both go
     * out together on the second write's flush.
     */
    public Boolean sendPayload(ByteBuf header, ByteBuf payload) {
        if (payload != null) {
            writeNoFlush(new BinaryWebSocketFrame(false, 0, header));
            return writeAndFlush(new ContinuationWebSocketFrame(true, 0, payload));
        }
        return false;
    }

    /**
     * Returns true once the frame is queued, not when it is sent; a later send failure is only
     * logged by the future listener.
     */
    private boolean writeAndFlush(WebSocketFrame msg) {
        Channel channel = ch;
        if (isConnected() && msg != null) {
            ChannelFuture channelFuture = channel.writeAndFlush(msg);
            channelFuture.addListener(future -> {
                if (!future.isSuccess()) {
                    logger.info("Failed to send message.text {}",(msg instanceof TextWebSocketFrame), future.cause());
                }
            });
            return true;
        } else {
            logger.error("writeAndFlush: Failed writing to websocket");
            return false;
        }
    }

    private boolean writeNoFlush(WebSocketFrame msg) {
        Channel channel = ch;
        if (isConnected() && msg != null) {
            channel.write(msg);
            return true;
        } else {
            logger.error("WriteNoFlush: failed writing to websocket");
            return false;
        }
    }

    private SslContext getDefaultClientSslContext() {
        return sslContextFactory.getDefaultClientSslContext();
    }

    public void start() {

        try {
            uri = new URI(this.url);
        } catch (URISyntaxException e) {
            return;
        }

        String host = getHost(uri);
        String scheme = getScheme(uri);

        if (scheme == null) {
            logger.error("Missing valid scheme unable to start");
            return;
        }

        int port = getPort(uri, scheme);

        boolean ssl = "wss".equalsIgnoreCase(scheme);
        SslContextFactory aSslContextFactory = null;
        if (ssl) {
            aSslContextFactory = sslContextFactory;
        }
        logger.info("start() {}", this.uri);

        final ClientChannelInitializer channelInitializer = new ClientChannelInitializer(aSslContextFactory, uri, binaryConsumer, textConsumer, this::connectedActions);
        if (commonEventGroup != null) {
            nettyClient = new NettyClientMod(host, port, channelInitializer, this::onConnectListener, commonEventGroup, dnsBackup);
        } else {
            nettyClient = new NettyClientMod(host, port, channelInitializer, this::onConnectListener, dnsBackup);
        }
        nettyClient.setConnectedConsumer(aBoolean -> connectedListener.setNewValue(aBoolean));
        nettyClient.run();
    }

    private void handleText(String text) {
        logger.info("Received text {} ", text);
    }

    void onConnectListener(ChannelFuture future) {
        this.ch = future.channel();
    }

    private void connectedActions() {
        connectedListener.setNewValue(true);
    }

    /**
     * Sends a normal-closure frame on the last known channel before stopping the Netty client,
     * then clears the connected flag so sends are refused.
     */
    public void stop() {
        Channel c = ch;
        if (c != null) {
            c.writeAndFlush(new CloseWebSocketFrame(WebSocketCloseStatus.NORMAL_CLOSURE.code(),"stopped by user"));
        }
        nettyClient.stop();
        connectedListener.setNewValue(false);
    }

    /**
     * A URI with no scheme is treated as ws; the case of the returned scheme is kept, and callers
     * compare it ignoring case.
     */
    public String getScheme(URI uri){
        String scheme = uri.getScheme() == null ? "ws" : uri.getScheme();
        if (!"ws".equalsIgnoreCase(scheme) && !"wss".equalsIgnoreCase(scheme)) {
            logger.error("Only WS(S) is supported. not {}", scheme);
            return null;
        } else {
            return scheme;
        }
    }

    public String getHost(URI uri){
        return uri.getHost() == null ? "127.0.0.1" : uri.getHost();
    }

    /**
     * Fills in 80 for ws and 443 for wss only when the URI carries no explicit port.
     */
    public int getPort(URI uri, String scheme){
        int port;
        if (uri.getPort() == -1) {
            if ("ws".equalsIgnoreCase(scheme)) {
                port = 80;
            } else if ("wss".equalsIgnoreCase(scheme)) {
                port = 443;
            } else {
                port = -1;
            }
        } else {
            port = uri.getPort();
        }
        return port;
    }
}
