/*
 * Maintains a WebSocket connection over Netty to a tunnel server, sends text or protobuf binary
 * frames on it, and publishes the connection state to observers. Callers set a url (directly or
 * from a host name) and any optional collaborators, then call start(), which parses the url,
 * derives host, scheme and port, picks an SslContext by mode and builds the handler and
 * NettyClient. When the connect completes, onConnectListener stores the channel and installs a
 * fresh handshaker; a successful handshake publishes true. stop() halts the periodic generator,
 * sends a close frame, stops Netty and publishes false. Certificate queries and client-certificate
 * TLS share one lazily created Configurator.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;
import com.evlemex.cloud.cirrus.cert.CertFileLocation;
import com.evlemex.cloud.cirrus.cert.CertificateInformation;
import com.evlemex.cloud.cirrus.cert.Configurator;
import com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest;
import com.evlemex.cloud.tunnel.v1.ClientFrame;
import com.evlemex.netty.NettyClient;
import com.evlemex.utils.Observable;
import com.evlemex.utils.ObservableImp;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketCloseStatus;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.net.ssl.SSLException;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Client {
    private static final Logger logger = LoggerFactory.getLogger(Client.class);
    /**
     * When true, both SSL context builders trust any server certificate instead of the default
     * trust store.
     */
    private final boolean acceptAllCerts;
    /**
     * Set only in onConnectListener and never cleared, so it is null until the first connect
     * completes; readers copy it to a local first.
     */
    private Channel ch = null;
    private String url; //for WAN connection
    private final CallbackInterface callback;
    private Configurator configurator;
    /**
     * Created in start(); onConnectListener dereferences it, so connection callbacks rely on
     * start() having run.
     */
    private WebSocketClientHandler handler;
    private URI uri;
    private CertificateInformation certificateInfo;
    private NettyClient nettyClient;
    /**
     * Receives true on handshake success, values reported by the handler, and false from stop().
     */
    private ObservableImp<Boolean> connectedListener = new ObservableImp<>();
    private PeriodicRequestGenerator periodicRequestGenerator;
    /**
     * 1024 * 384 = 393216 bytes; read each time getHandshaker builds a handshaker, so a change
     * applies to handshakers built afterwards.
     */
    private int maxFramePayloadLength = 1024 * 384; //default to 384kb

    /**
     * Called once per handshaker built, so start() and each connect completion ask it for new
     * headers.
     */
    private Supplier<HttpHeaders> headerFactory;
    /**
     * Fixed at construction; selects the endpoint path and makes start() use an SSL context
     * without a client certificate.
     */
    private final boolean auth0mode;

    private Auth0TokenManager auth0TokenManager;

    private Consumer<String> authErrorConsumer;


    public Client(final CallbackInterface callback, boolean acceptAllCerts, boolean auth0mode) {
        this.callback = callback;
        this.acceptAllCerts = acceptAllCerts;
        this.auth0mode = auth0mode;
    }


    public void setMaxFramePayloadLength(int maxFramePayloadLength) {
        this.maxFramePayloadLength = maxFramePayloadLength;
    }

    /**
     * Set the host name (or ip address) of the server;
     * this method will auto populate the full url string
     *
     * @param host
     */
    public void setHostToCreateUrl(String host) {
        this.url = "wss://" + host + getAuthEndpoint();
    }

    private String getAuthEndpoint() {
        return auth0mode ? "/jwttunnelclient" : "/tunnelclient";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Observable<Boolean> getConnectedStateListeners() {
        return this.connectedListener;
    }

    /**
     * The executor to execute events after the connection state changes.
     *
     * @param executor
     */
    public void setExecutorOnConnectionListener(Executor executor) {
        // The executor is handed to connectedListener, which uses it to run listener
        // notifications.
        connectedListener.setExecutor(executor);
    }

    public void setConfigurator(Configurator configurator) {
        // The new configurator replaces the old one anyway; the condition only produces a log
        // line.
        if (this.configurator != null) {
            logger.error("Setting a new configurator on a present one. This is BAD!");
        }
        this.configurator = configurator;
    }

    public boolean isConnected() {
        if (ch != null) {
            // Reflects Netty's channel state, so after stop() it turns false only once the channel
            // has actually closed.
            return ch.isOpen();
        } else return false;
    }

    /**
     * use this method to send data down the ws client
     *
     * @param msg
     */
    public void sendText(String msg) {
        // A null message is dropped without any log.
        if (msg != null) {
            logger.debug("sending text msg: {}", msg);
            write(new TextWebSocketFrame(msg));
        }
    }

    /**
     * use this method to send the Payload object down the socket
     *
     * @param payload
     */
    public void sendPayload(ClientFrame payload) {
        if (payload != null) {
            // The protobuf bytes are wrapped into a buffer and sent as one binary frame.
            write(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(payload.toByteArray())));
        }
    }

    /**
     * writes the webSocketFrame to the websocket
     *
     * @param msg
     */
    private void write(WebSocketFrame msg) {
        // The local copy keeps the null and open checks and the write on the same channel even if
        // ch changes meanwhile. Frames sent while disconnected are logged and discarded, not
        // queued.
        final Channel channel = ch;
        if (channel != null && channel.isOpen() && msg != null) {
            channel.writeAndFlush(msg);
        } else {
            logger.error("failed writing to websocket");
        }
    }

    /**
     * creates a default client ssl context without a client certificate
     *
     * @return
     */
    private SslContext getDefaultEmptySslContext() {
        try {
            // Now create a Client Ssl Context
            SslContextBuilder sslContextBuilder = SslContextBuilder.forClient();

            if (acceptAllCerts) {
                sslContextBuilder.trustManager(InsecureTrustManagerFactory.INSTANCE);
            }
            // SSLException is rethrown unchecked, so a failure surfaces as an exception from
            // start().
            return sslContextBuilder.build();
        } catch (SSLException ex) {
            throw new IllegalStateException("Could not create default SslContext", ex);
        }
    }

    /**
     * creates a default ssl context from the client certificate and
     * private key provided by the configurator
     *
     * @return
     */
    private SslContext getDefaultClientSslContext() {
        try {
            // Lazily creates the configurator, which supplies the certificate and key file paths.
            // SSLException is an IOException, so unreadable files and build errors alike become
            // IllegalStateException.
            CertFileLocation certificateFileLocation = getOrCreateConfigurator();

            // Now create a Client Ssl Context
            SslContextBuilder sslContextBuilder = SslContextBuilder.forClient()
                    .keyManager(certificateFileLocation.getClientCertificatePath().toFile(),
                            certificateFileLocation.getPrivateKeyPath().toFile());

            if (acceptAllCerts) {
                sslContextBuilder.trustManager(InsecureTrustManagerFactory.INSTANCE);
            }
            return sslContextBuilder.build();
        } catch (IOException ex) {
            throw new IllegalStateException("Could not create default client SslContext", ex);
        }
    }

    @NotNull
    private CertFileLocation getOrCreateConfigurator() throws IOException {
        // Only the first caller creates and initialises the configurator; later callers get it
        // back without another init here.
        if (configurator == null) {
            configurator = new Configurator();
            configurator.init();
        }
        return configurator;
    }

    public void start() {
        // A new generator is created on each start() call, and stop() later stops whichever one is
        // current.
        periodicRequestGenerator = new PeriodicRequestGenerator(this);
        SslContext sslCtx;

        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            // A malformed url makes start() return quietly, with no log and no state change beyond
            // the new generator.
            return;
        }

        String host = getHost(uri);
        String scheme = getScheme(uri);

        // A null scheme means the url was neither ws nor wss; see getScheme.
        if (scheme == null) {
            logger.error("Missing valid scheme unable to start");
            return;
        }

        int port = getPort(uri, scheme);
        // In auth0mode TLS is configured even for a ws url. Otherwise a ws url passes a null
        // context to the channel initializer, and wss uses the client certificate.
        final boolean ssl = "wss".equalsIgnoreCase(scheme);

        if (auth0mode) {
            sslCtx = getDefaultEmptySslContext();
        } else sslCtx = ssl ? getDefaultClientSslContext() : null;

        logger.debug("start() {}", uri);

        // Connect with V13 (RFC 6455 aka HyBi-17).
        handler = new WebSocketClientHandler(
                getHandshaker(uri),
                callback, v -> connectedListener.setNewValue(v)
        );

        // Close frames from the server are routed to handleCloseFrame so that authentication
        // rejections can log out and disconnect.
        handler.setCloseWebSocketFrameHandler(this::handleCloseFrame);

        // The connect callback casts the future to ChannelFuture because onConnectListener needs
        // its channel.
        nettyClient = new NettyClient(
                host, port,
                new ClientChannelInitializer(sslCtx, handler),
                connectFuture -> onConnectListener((ChannelFuture) connectFuture)
        );
        nettyClient.run();
    }

    @NotNull
    private WebSocketClientHandshaker getHandshaker(URI uri) {
        // The subprotocol is null and extensions are allowed; without a factory the handshake
        // carries empty default headers.
        if (headerFactory != null) {
            return WebSocketClientHandshakerFactory.newHandshaker(
                    uri, WebSocketVersion.V13, null, true, headerFactory.get(), maxFramePayloadLength);
        } else {
            return WebSocketClientHandshakerFactory.newHandshaker(
                    uri, WebSocketVersion.V13, null, true, new DefaultHttpHeaders(), maxFramePayloadLength);
        }
    }

    /**
     * Stores the channel first so writes can start using it, then swaps in a freshly built
     * handshaker so each connection gets headers from headerFactory. The outcome of the connect
     * future is not checked here, and a failed handshake publishes nothing from this method.
     */
    void onConnectListener(ChannelFuture future) {
        ch = future.channel();

        // Attempt handshake
        handler.setHandshaker(getHandshaker(uri));

        handler.handshakeFuture().addListener(handshake -> {
            if (handshake.isSuccess()) {
                connectedListener.setNewValue(true);
            }
        });
    }

    public void stop() {
        logger.warn("shutting down WAN connection");

        // Copying then nulling the field means a second stop() finds no generator to stop.
        final PeriodicRequestGenerator previousPeriodicRequestGenerator = periodicRequestGenerator;

        if (previousPeriodicRequestGenerator != null) {
            previousPeriodicRequestGenerator.stop();
        }

        periodicRequestGenerator = null;

        Channel c = ch;
        if (c != null) {
            // The close frame (status 1000, "stopped by user") is queued before Netty is stopped;
            // ch itself is left set.
            c.writeAndFlush(new CloseWebSocketFrame(WebSocketCloseStatus.NORMAL_CLOSURE.code(), "stopped by user"));
        }

        if (nettyClient != null) {
            nettyClient.stop();
        }

        // False is published even if the client never connected.
        connectedListener.setNewValue(false);
    }

    public String getScheme(URI uri) {
        String scheme = uri.getScheme() == null ? "ws" : uri.getScheme();
        if (!"ws".equalsIgnoreCase(scheme) && !"wss".equalsIgnoreCase(scheme)) {
            logger.error("Only WS(S) is supported. not {}", scheme);
            return null;
        }

        return scheme;
    }

    public String getHost(URI uri) {
        // A url without a host connects to the loopback address.
        return uri.getHost() == null ? "127.0.0.1" : uri.getHost();
    }

    public int getPort(URI uri, String scheme) {
        return uri.getPort() == -1 ? "ws".equalsIgnoreCase(scheme) ? 80 : "wss".equalsIgnoreCase(scheme) ? 443 : -1 : uri.getPort();
    }

    /**
     * Gets the home directories for Cirrus
     *
     * @return the home directories as per the current configuration
     */
    public Path getHome() {
        try {
            getOrCreateConfigurator();
            // Init runs here even right after getOrCreateConfigurator, so a newly created
            // configurator is initialised twice.
            configurator.init();
            return configurator.getHome();
        } catch (IOException ioException) {
            logger.error("Failed to get or createConfigurator", ioException);
        }

        // Null means the configurator could not be created or initialised; the error is logged.
        return null;
    }

    public boolean isConfigured() {
        boolean isConfigured = internalIsConfigured();

        // True needs both a configured state and a loaded, unexpired certificate. If loading
        // fails, certificateInfo keeps whatever it held before.
        if (isConfigured) {
            updateCertInfo();

            if (certificateInfo != null) {
                return !certificateInfo.isExpired();
            }
        }

        return false;
    }

    private boolean internalIsConfigured() {
        try {
            getOrCreateConfigurator();
            configurator.init();
            return configurator.isConfigured();
        } catch (IOException e) {
            // Any IOException is printed and treated as not configured.
            e.printStackTrace();
        }

        return false;
    }

    public CertificateInformation getCertificateInformation() {
        boolean isConfigured = internalIsConfigured();

        if (isConfigured) {
            updateCertInfo();
        }

        // Null until a certificate has loaded successfully.
        return certificateInfo;
    }

    protected void updateCertInfo() {
        CertificateInformation certInfo = new CertificateInformation();

        // Relies on configurator being non-null, which internalIsConfigured guarantees for both
        // callers.
        if (certInfo.init(configurator.getClientCertificatePath())) {
            certificateInfo = certInfo;
        }
    }

    public URI getUri() {
        try {
            // Parsed anew from url on each call, unlike the uri field set by start(); an invalid
            // url gives null.
            return new URI(url);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public boolean obtainCertificateIfNeeded(String email, String password) throws IOException, InterruptedException {
        // The configurator is created on demand, so these methods work before start().
        getOrCreateConfigurator();
        return configurator.obtainCertificateIfNeeded(email, password);
    }


    public boolean obtainCertificateForce(String email, String password) throws IOException, InterruptedException {
        getOrCreateConfigurator();
        return configurator.obtainCertificateForce(email, password);
    }

    /**
     * set the factory to use request headers
     *
     * @param headerFactory
     */
    public void setHttpHeaderFactory(Supplier<HttpHeaders> headerFactory) {
        // Must be set before start() to affect the handshakes it builds.
        this.headerFactory = headerFactory;
    }

    protected void notifyShrekWithRefreshedToken(String token) {
        // Wraps the refreshed JWT in an auth update request inside a ClientFrame; if disconnected
        // it is dropped by write with an error log.
        sendPayload(ClientFrame.newBuilder().setClientAuthUpdateRequest(
                ClientAuthUpdateRequest.newBuilder().setRefreshedJwt(token).build()

        ).build());

    }


    private void handleCloseFrame(CloseWebSocketFrame closeWebSocketFrame) {
        String closeReason = closeWebSocketFrame.reasonText();

        logger.debug("WebSocket Client received closing, statusCode={}, reason={}", closeWebSocketFrame.statusCode(),
                closeReason);

        // if the server could not authenticate the user then log out and disconnect.
        if (closeWebSocketFrame.statusCode() == WebSocketCloseStatus.POLICY_VIOLATION.code() && (
                (StringUtils.startsWithIgnoreCase(closeReason, "Authentication")) ||
                        (StringUtils.startsWithIgnoreCase(closeReason, "Authorization"))
        )) {
            logger.warn("The server could not authenticate/authorize user, so the application will log out & disconnect");
            // Logout runs before the error consumer, and stop() runs last, sending a close frame
            // back and publishing false.
            if (auth0TokenManager != null) {
                auth0TokenManager.logout();
            }
            if (authErrorConsumer != null) {
                authErrorConsumer.accept(closeReason);
            }
            stop();
        }
    }

    public void setAuth0TokenManager(Auth0TokenManager auth0TokenManager) {
        this.auth0TokenManager = auth0TokenManager;
    }


    public void setAuthErrorConsumer(Consumer<String> authErrorConsumer) {
        this.authErrorConsumer = authErrorConsumer;
    }
}
