package stubs.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.services.v1.AddClientRequest;
import com.evlemex.cloud.services.v1.AddClientResponse;
import com.evlemex.cloud.services.v1.WireguardConfiguration;
import com.evlemex.cloud.tunnel.v1.Availability;
import com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse;
import com.evlemex.cloud.tunnel.v1.ClientAuthUpdateStatus;
import com.evlemex.cloud.tunnel.v1.ClientEgressAvailable;
import com.evlemex.cloud.tunnel.v1.ClientFrame;
import com.evlemex.cloud.tunnel.v1.ClientListEgressResponse;
import com.evlemex.cloud.tunnel.v1.EgressAvailable;
import com.evlemex.cloud.tunnel.v1.Status;
import com.evlemex.cloud.tunnel.v1.TunnelDataToClient;
import com.evlemex.cloud.tunnel.v1.TunnelError;
import com.evlemex.cloud.tunnel.v1.TunnelStatus;
import com.evlemex.tunnel.tunneldata.pdu.TunnelDataPDU;
import com.evlemex.utils.wg.IpNumberWrapper;
import com.evlemex.utils.wg.WireGuardGenerator;
import com.evlemex.utils.wg.WireGuardKeys;
import com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.Timestamps;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketServerCompressionHandler;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;
import io.netty.handler.ssl.util.SelfSignedCertificate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * STAND-IN for the tunnel server, which this project does not hold. A WebSocket server over TLS
 * at wss://host:port/tunnelclient (a client certificate is required) and /jwttunnelclient (the
 * Authorization header must carry the tokens), exchanging binary protobuf ClientFrames with the
 * Cirrus tunnel client. It lists the egresses of its egress file, relays each tunnel to the
 * egress's local host:port, and answers the WireGuard configuration of "wireguard" egresses as an
 * edge device would. Not a tunnel server: no cloud, no locations, no users.
 * <p>
 * Start: {@code TunnelServerStandIn <port> <egress-file> [clientCa=<pem>] [cert=<pem> key=<pem>] [issuer=<url>]};
 * with issuer (the sign-in stand-in's https://127.0.0.1:port/) the tokens are checked against its keys.
 * The egress file has one egress a line: {@code locationId nid name egressType subtype host:port}
 * ({@code -} for no subtype; {@code #} starts a comment). It is read again on every list request,
 * so removing a line makes that tunnel obsolete for the client.
 */
public class TunnelServerStandIn {

    record Egress(String locationId, String nid, String name, String egressType, String subtype, String host, int port) {
    }

    private final Path egressFile;
    private final Function<Map<String, String>, String> tokenVerifier;
    private final SslContext sslContext;
    private final WireGuardKeys serverKeys = WireGuardGenerator.generateKeyPair();
    private final IpNumberWrapper wireguardNetwork = new IpNumberWrapper("10.252.254.1/24");
    private final Set<String> usedClientIps = ConcurrentHashMap.newKeySet();
    private final java.util.concurrent.atomic.AtomicInteger periodicAnswers = new java.util.concurrent.atomic.AtomicInteger();
    private Channel serverChannel;

    /**
     * @param tokenVerifier checks the tokens of /jwttunnelclient; answers null when they verify, else the reason
     */
    public TunnelServerStandIn(Path egressFile, SslContext sslContext, Function<Map<String, String>, String> tokenVerifier) {
        this.egressFile = egressFile;
        this.sslContext = sslContext;
        this.tokenVerifier = tokenVerifier;
        usedClientIps.add(wireguardNetwork.getIp());
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: TunnelServerStandIn <port> <egress-file> [clientCa=<pem>] [cert=<pem> key=<pem>] [issuer=<url>]");
            System.exit(2);
        }
        Map<String, String> options = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            options.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Function<Map<String, String>, String> verifier = options.containsKey("issuer")
                ? stubs.auth0.Auth0StandIn.tokenVerifier(options.get("issuer")) : tokens -> null;
        TunnelServerStandIn server = new TunnelServerStandIn(Paths.get(args[1]), sslContext(options), verifier);
        server.start(Integer.parseInt(args[0]));
        System.out.println("Tunnel server stand-in listening on 127.0.0.1:" + args[0]);
        server.serverChannel.closeFuture().sync();
    }

    /**
     * TLS with the given certificate, or a self-signed one; client certificates are asked for and,
     * with clientCa, checked against it.
     */
    public static SslContext sslContext(Map<String, String> options) throws Exception {
        SslContextBuilder builder;
        if (options.containsKey("cert")) {
            builder = SslContextBuilder.forServer(new File(options.get("cert")), new File(options.get("key")));
        } else {
            SelfSignedCertificate self = new SelfSignedCertificate("localhost");
            builder = SslContextBuilder.forServer(self.certificate(), self.privateKey());
        }
        if (options.containsKey("clientCa")) {
            builder.trustManager(new File(options.get("clientCa")));
        } else {
            builder.trustManager(InsecureTrustManagerFactory.INSTANCE);
        }
        return builder.clientAuth(ClientAuth.OPTIONAL).build();
    }

    public void start(int port) throws InterruptedException {
        NioEventLoopGroup group = new NioEventLoopGroup();
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(sslContext.newHandler(ch.alloc()), new HttpServerCodec(), new HttpObjectAggregator(65536),
                                new WebSocketServerCompressionHandler(), new ClientConnection());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
        serverChannel.closeFuture().addListener(f -> group.shutdownGracefully());
    }

    public void stop() {
        serverChannel.close();
    }

    /**
     * How many periodic requests the clients sent and got answered.
     */
    public int getPeriodicAnswers() {
        return periodicAnswers.get();
    }

    List<Egress> readEgresses() {
        try {
            return Files.readAllLines(egressFile).stream()
                    .map(String::trim)
                    .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                    .map(line -> {
                        String[] f = line.split("\\s+");
                        String[] hostPort = f[5].split(":");
                        return new Egress(f[0], f[1], f[2], f[3], "-".equals(f[4]) ? "" : f[4], hostPort[0], Integer.parseInt(hostPort[1]));
                    }).toList();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + egressFile, e);
        }
    }

    /**
     * One websocket client of the stand-in and the tunnels it has open.
     */
    class ClientConnection extends SimpleChannelInboundHandler<Object> {
        private WebSocketServerHandshaker handshaker;
        private ChannelHandlerContext ctx;
        private final Map<String, EgressSide> tunnels = new ConcurrentHashMap<>();

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
            this.ctx = ctx;
            if (msg instanceof FullHttpRequest request) {
                handshake(ctx, request);
            } else if (msg instanceof BinaryWebSocketFrame frame) {
                handle(ClientFrame.parseFrom(ByteBufUtil.getBytes(frame.content())));
            } else if (msg instanceof PingWebSocketFrame ping) {
                ctx.writeAndFlush(new PongWebSocketFrame(ping.content().retain()));
            } else if (msg instanceof CloseWebSocketFrame close) {
                handshaker.close(ctx.channel(), close.retain());
            }
        }

        private void handshake(ChannelHandlerContext ctx, FullHttpRequest request) {
            String path = request.uri();
            String url = "wss://" + request.headers().get("Host") + path;
            handshaker = new WebSocketServerHandshakerFactory(url, null, true, 1024 * 1024).newHandshaker(request);
            if (handshaker == null || !(path.equals("/tunnelclient") || path.equals("/jwttunnelclient"))) {
                WebSocketServerHandshakerFactory.sendUnsupportedVersionResponse(ctx.channel());
                return;
            }
            handshaker.handshake(ctx.channel(), request);
            String refusal = path.equals("/tunnelclient") ? checkClientCertificate(ctx) : checkTokens(request.headers().get("Authorization"));
            if (refusal != null) {
                ctx.writeAndFlush(new CloseWebSocketFrame(1008, refusal)).addListener(f -> ctx.close());
            }
        }

        private String checkClientCertificate(ChannelHandlerContext ctx) {
            try {
                ctx.pipeline().get(SslHandler.class).engine().getSession().getPeerCertificates();
                return null;
            } catch (SSLPeerUnverifiedException e) {
                return "Authentication required: no client certificate";
            }
        }

        private String checkTokens(String authorization) {
            if (authorization == null || authorization.isBlank()) {
                return "Authentication required: no tokens";
            }
            Map<String, String> tokens = new LinkedHashMap<>();
            try {
                com.eclipsesource.json.JsonObject json = com.eclipsesource.json.Json.parse(authorization).asObject();
                json.names().forEach(name -> tokens.put(name, json.getString(name, "")));
            } catch (RuntimeException e) {
                return "Authentication failed: the tokens are no JSON object";
            }
            if (!tokens.containsKey("id_token") || !tokens.containsKey("access_token")) {
                return "Authentication required: id_token and access_token";
            }
            String reason = tokenVerifier.apply(tokens);
            return reason == null ? null : "Authentication failed: " + reason;
        }

        private void handle(ClientFrame frame) {
            switch (frame.getPduCase()) {
                case CLIENT_LIST_EGRESS_REQUEST -> send(ClientFrame.newBuilder().setClientListEgressResponse(listEgresses()).build());
                case CLIENT_PERIODIC_REQUEST -> {
                    send(ClientFrame.newBuilder().setClientPeriodicResponse(ClientPeriodicResponse.newBuilder()
                            .setClientPeriodicRequest(frame.getClientPeriodicRequest())
                            .setTimeAtServer(Timestamps.fromMillis(System.currentTimeMillis()))).build());
                    System.out.println("Periodic request " + periodicAnswers.incrementAndGet() + " answered");
                }
                case CLIENT_AUTH_UPDATE_REQUEST -> send(ClientFrame.newBuilder().setClientAuthUpdateResponse(ClientAuthUpdateResponse.newBuilder()
                        .setStatus(authUpdate(frame.getClientAuthUpdateRequest().getRefreshedJwt()))).build());
                case TUNNEL_STATUS -> {
                    TunnelStatus status = frame.getTunnelStatus();
                    if (status.getStatus() == Status.STATUS_OPEN) {
                        open(status.getTunnelEgressId(), status.getTunnelId());
                    } else if (status.getStatus() == Status.STATUS_CLOSED) {
                        EgressSide side = tunnels.remove(status.getTunnelId());
                        if (side != null) {
                            side.close();
                        }
                    }
                }
                case TUNNEL_DATA_FROM_CLIENT -> {
                    var data = frame.getTunnelDataFromClient();
                    EgressSide side = open(data.getTunnelEgressId(), data.getTunnelClientId());
                    if (side != null) {
                        side.write(data.getData().toByteArray());
                    }
                }
                default -> {
                }
            }
        }

        private ClientAuthUpdateStatus authUpdate(String refreshedJwt) {
            return checkTokens(refreshedJwt) == null ? ClientAuthUpdateStatus.CLIENT_AUTH_UPDATE_STATUS_ACCEPTED
                    : ClientAuthUpdateStatus.CLIENT_AUTH_UPDATE_STATUS_TOKENS_INVALID;
        }

        private ClientListEgressResponse listEgresses() {
            ClientListEgressResponse.Builder list = ClientListEgressResponse.newBuilder();
            for (Egress e : readEgresses()) {
                list.addClientEgressAvailable(ClientEgressAvailable.newBuilder()
                        .setTunnelEgressId(NodeIdentifier.newBuilder().setLocationId(e.locationId()).setNid(e.nid()))
                        .setLocationName("Location " + e.locationId())
                        .setEgressAvailable(EgressAvailable.newBuilder()
                                .setName(e.name())
                                .setEgressType(e.egressType())
                                .setSubtype(e.subtype())
                                .setStreamingProtocol("wireguard".equals(e.subtype()) ? "udp" : "tcp")
                                .setEgressLocalUri("tcp://" + e.host() + ":" + e.port())
                                .setAvailability(Availability.newBuilder().setAvailable(true))));
            }
            return list.build();
        }

        private EgressSide open(NodeIdentifier egressId, String tunnelId) {
            EgressSide existing = tunnels.get(tunnelId);
            if (existing != null) {
                return existing;
            }
            Egress egress = readEgresses().stream().filter(e -> e.nid().equals(egressId.getNid())).findFirst().orElse(null);
            if (egress == null) {
                sendError(egressId, tunnelId, 5, "Unknown egress " + egressId.getNid());
                return null;
            }
            EgressSide side = "wireguard".equals(egress.subtype()) ? new WireGuardEgress(egressId, tunnelId) : new TcpEgress(egress, egressId, tunnelId);
            tunnels.put(tunnelId, side);
            return side;
        }

        void sendError(NodeIdentifier egressId, String tunnelId, int code, String message) {
            send(ClientFrame.newBuilder().setTunnelError(TunnelError.newBuilder().setTunnelEgressId(egressId).setTunnelId(tunnelId)
                    .setStatus(com.google.rpc.Status.newBuilder().setCode(code).setMessage(message))).build());
        }

        void sendToClient(String tunnelId, byte[] bytes) {
            send(ClientFrame.newBuilder().setTunnelDataToClient(TunnelDataToClient.newBuilder()
                    .setTunnelClientId(tunnelId).setData(ByteString.copyFrom(bytes))).build());
        }

        void send(ClientFrame frame) {
            ctx.writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(frame.toByteArray())));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            tunnels.values().forEach(EgressSide::close);
            tunnels.clear();
        }

        interface EgressSide {
            void write(byte[] bytes);

            void close();
        }

        /**
         * Relays a tunnel to a TCP service; when the service closes, the tunnel is closed.
         */
        class TcpEgress implements EgressSide {
            private final Socket socket;

            TcpEgress(Egress egress, NodeIdentifier egressId, String tunnelId) {
                Socket s = null;
                try {
                    s = new Socket(egress.host(), egress.port());
                } catch (IOException e) {
                    sendError(egressId, tunnelId, 14, "Egress unavailable: " + e.getMessage());
                }
                socket = s;
                if (socket == null) {
                    return;
                }
                Thread reader = new Thread(() -> {
                    byte[] buf = new byte[16384];
                    try (InputStream in = socket.getInputStream()) {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            sendToClient(tunnelId, java.util.Arrays.copyOf(buf, n));
                        }
                    } catch (IOException ignored) {
                    }
                    if (tunnels.remove(tunnelId) != null) {
                        send(ClientFrame.newBuilder().setTunnelStatus(TunnelStatus.newBuilder().setTunnelEgressId(egressId)
                                .setTunnelId(tunnelId).setStatus(Status.STATUS_CLOSED)).build());
                    }
                }, "egress-" + tunnelId);
                reader.setDaemon(true);
                reader.start();
            }

            @Override
            public void write(byte[] bytes) {
                try {
                    if (socket != null) {
                        socket.getOutputStream().write(bytes);
                        socket.getOutputStream().flush();
                    }
                } catch (IOException e) {
                    close();
                }
            }

            @Override
            public void close() {
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * The edge device's WireGuard service: answers each AddClientRequest with an address on its
         * network and its public key. Data packets are dropped, as there is no WireGuard interface.
         */
        class WireGuardEgress implements EgressSide {
            private final String tunnelId;
            private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

            WireGuardEgress(NodeIdentifier egressId, String tunnelId) {
                this.tunnelId = tunnelId;
            }

            @Override
            public synchronized void write(byte[] bytes) {
                pending.writeBytes(bytes);
                ByteBuffer buffer = ByteBuffer.wrap(pending.toByteArray());
                while (buffer.remaining() >= TunnelDataPDU.HEADER_LENGTH_BYTES) {
                    int start = buffer.position();
                    byte type = buffer.get();
                    int length = buffer.getInt();
                    if (buffer.remaining() < length - TunnelDataPDU.HEADER_LENGTH_BYTES) {
                        buffer.position(start);
                        break;
                    }
                    byte[] payload = new byte[length - TunnelDataPDU.HEADER_LENGTH_BYTES];
                    buffer.get(payload);
                    if (type == 2) {
                        configure(payload);
                    }
                }
                pending.reset();
                pending.writeBytes(java.util.Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit()));
            }

            private void configure(byte[] payload) {
                try {
                    WireguardConfiguration request = WireguardConfiguration.parseFrom(payload);
                    if (!request.hasAddClientRequest()) {
                        return;
                    }
                    AddClientResponse response = addClient(request.getAddClientRequest());
                    byte[] answer = WireguardConfiguration.newBuilder().setMessageId(request.getMessageId())
                            .setAddClientResponse(response).build().toByteArray();
                    ByteBuffer pdu = new TunnelDataPDU(ByteBuffer.wrap(answer), (byte) 2).getEncodedMessage();
                    byte[] out = new byte[pdu.remaining()];
                    pdu.get(out);
                    sendToClient(tunnelId, out);
                } catch (InvalidProtocolBufferException e) {
                    System.err.println("Unreadable WireGuard configuration on " + tunnelId);
                }
            }

            @Override
            public void close() {
            }
        }
    }

    /**
     * The suggested client address when it is free and on the network, else the next free one.
     */
    AddClientResponse addClient(AddClientRequest request) {
        String ip = request.getSuggestedClientIp();
        boolean suggestedFits = !ip.isEmpty() && wireguardNetwork.isIpInThisNetworkSafe(ip) && usedClientIps.add(ip);
        if (!suggestedFits) {
            ip = null;
            for (int host = 2; host < 255 && ip == null; host++) {
                String candidate = wireguardNetwork.generateOnSameNetwork(host);
                if (usedClientIps.add(candidate)) {
                    ip = candidate;
                }
            }
        }
        return AddClientResponse.newBuilder()
                .setStatus(com.google.rpc.Status.newBuilder().setCode(0))
                .setClientIp(ip)
                .setServerPublicKey(serverKeys.getPublicKeyAsString())
                .addAllowedIps(wireguardNetwork.getNetwork().toString())
                .addAllClientNetworks(request.getClientNetworksList())
                .build();
    }

    Set<String> usedClientIps() {
        return new HashSet<>(usedClientIps);
    }
}
