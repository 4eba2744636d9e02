package stubs.link;

import com.evlemex.edge.wrap.BinaryMessage;
import com.evlemex.edge.wrap.RenvanixLinkPdu;
import com.evlemex.handling.linkmsg.LinkLoginMessageRequest;
import com.evlemex.handling.linkmsg.LinkLoginMessageResponse;
import com.evlemex.handling.linkmsg.LinkPeriodicMessageRequest;
import com.evlemex.handling.linkmsg.LinkPeriodicMessageResponse;
import com.evlemex.handling.mapper.LinkMessageMapper;
import com.evlemex.handling.xml.pdumsg.AuthenticationRequest;
import com.evlemex.handling.xml.pdumsg.AuthenticationRespons;
import com.evlemex.handling.xml.pdumsg.BinaryChannelRequest;
import com.evlemex.handling.xml.pdumsg.BinaryChannelRespons;
import com.evlemex.handling.xml.pdumsg.PeriodicResponsResponse;
import com.eclipsesource.json.JsonObject;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketServerCompressionHandler;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;
import io.netty.handler.ssl.util.SelfSignedCertificate;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import se.renvanix.godmother.FionaCertficateBuilder;
import se.renvanix.godmother.RenvanixCertificateAuthority;
import se.renvanix.godmother.RenvanixCertificates;
import se.renvanix.godmother.RootCACreator;
import se.renvanix.godmother.SigningDescriptor;
import se.renvanix.utils.transfer.TransferBase64;

/**
 * STAND-IN for the link server that the link client connects to. Not the link server: a
 * WebSocket server over TLS (self-signed; the example client trusts any certificate) at
 * wss://127.0.0.1:port/link that answers the login handshake (login, authenticationRequest,
 * binaryChannelRequest) and the periodic message, and peers an unpeered link: its CSR is signed by
 * 013's certificate authority as a FIONA certificate of a new location, sent back as a
 * PeerNowRequest over the binary RPC channel.
 * <p>
 * Start: {@code LinkServerStandIn [port]} (default 8449).
 */
public class LinkServerStandIn {
    private static final String HOST = "linkserver";

    private final LinkMessageMapper mapper = new LinkMessageMapper();
    private final RenvanixCertificateAuthority authority;
    private final X509Certificate caCertificate;
    private final AtomicInteger nextLocationId = new AtomicInteger(4711);
    private final AtomicLong nextMessageId = new AtomicLong(1);
    private final AtomicInteger periodicAnswers = new AtomicInteger();
    private Channel serverChannel;

    public LinkServerStandIn() throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        RootCACreator.CAResult ca = new RootCACreator().create(new SigningDescriptor(RenvanixCertificates.YEAR_MS,
                new X500Name("CN=Link Stand-in CA,ST=COP"), new Extension[0]));
        authority = new RenvanixCertificateAuthority(List.of(ca.getCertificate()), ca.getKeys().getPrivate());
        caCertificate = new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(ca.getCertificate());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8449;
        LinkServerStandIn server = new LinkServerStandIn();
        server.start(port);
        System.out.println("Link server stand-in on wss://127.0.0.1:" + port + "/link");
        server.serverChannel.closeFuture().sync();
    }

    public void start(int port) throws Exception {
        SelfSignedCertificate self = new SelfSignedCertificate("localhost");
        SslContext ssl = SslContextBuilder.forServer(self.certificate(), self.privateKey())
                .trustManager(InsecureTrustManagerFactory.INSTANCE).clientAuth(ClientAuth.OPTIONAL).build();
        NioEventLoopGroup group = new NioEventLoopGroup();
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(ssl.newHandler(ch.alloc()), new HttpServerCodec(), new HttpObjectAggregator(65536),
                                new WebSocketServerCompressionHandler(), new WebSocketServerProtocolHandler("/link", null, true, 1024 * 1024),
                                new LinkConnection());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
        serverChannel.closeFuture().addListener(f -> group.shutdownGracefully());
    }

    public void stop() {
        serverChannel.close();
    }

    /**
     * How many periodic exchanges the links completed.
     */
    public int getPeriodicAnswers() {
        return periodicAnswers.get();
    }

    /**
     * One link's connection.
     */
    class LinkConnection extends SimpleChannelInboundHandler<TextWebSocketFrame> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, TextWebSocketFrame frame) throws Exception {
            Object message = mapper.handle(frame.text());
            if (message instanceof LinkLoginMessageRequest login) {
                LinkLoginMessageResponse response = new LinkLoginMessageResponse();
                response.setApiRevision("1");
                response.setAssignedDid(login.getClientDid());
                response.setAssignedLocationIdOnServer(login.getClientLocationId());
                response.setLinkDeviceIsMissing(false);
                sendText(ctx, mapper.convertToString(response));
            } else if (message instanceof LinkPeriodicMessageRequest periodic) {
                LinkPeriodicMessageResponse response = new LinkPeriodicMessageResponse();
                long now = System.currentTimeMillis();
                response.setTimeSent(now);
                response.setTimeAtRequest(periodic.getTimeSent());
                response.setTimeAtResponse(now);
                sendText(ctx, mapper.convertToString(response));
            } else if (message instanceof AuthenticationRequest authentication) {
                AuthenticationRespons response = new AuthenticationRespons();
                response.setAuthenticationStatus("OK");
                sendText(ctx, mapper.convertToXmlToString(response, System.currentTimeMillis()));
                // An unpeered link sends its CSR and has no certificate yet.
                if (!authentication.isHasInstanceCertificate() && authentication.getCsr() != null && !authentication.getCsr().isBlank()) {
                    peer(ctx, new String(TransferBase64.decode(authentication.getCsr()), StandardCharsets.UTF_8));
                }
            } else if (message instanceof PeriodicResponsResponse) {
                // The link answers the periodic response once it has measured its delay.
                System.out.println("Periodic exchange " + periodicAnswers.incrementAndGet() + " completed");
            } else if (message instanceof BinaryChannelRequest) {
                BinaryChannelRespons response = new BinaryChannelRespons();
                response.setSuccess(true);
                sendText(ctx, mapper.convertToXmlToString(response, System.currentTimeMillis()));
            }
        }

        /**
         * Signs the link's CSR for a new location and orders the link to peer with it.
         */
        private void peer(ChannelHandlerContext ctx, String csrPem) throws Exception {
            var csr = RenvanixCertificates.parsePEMStringForCSR(csrPem);
            String deviceDid = csr.getSubject().getRDNs(org.bouncycastle.asn1.x500.style.BCStyle.SERIALNUMBER)[0].getFirst().getValue().toString();
            String locationId = Integer.toString(nextLocationId.getAndIncrement());
            SigningDescriptor descriptor = new FionaCertficateBuilder(locationId, deviceDid, HOST, null, "").getSigningDescriptor();
            X509Certificate[] chain = authority.signDescriptor(csr, descriptor, RenvanixCertificates.getUniqueSerial());
            X509Certificate[] withRoot = chain.length > 1 ? chain : new X509Certificate[]{chain[0], caCertificate};
            JsonObject peerNow = new JsonObject()
                    .add("car", HOST)
                    .add("cdr", "peerNowRequest")
                    .add("certificateChain", base64(RenvanixCertificates.certificateChainToPEMString(withRoot)))
                    .add("account", base64("account-1"))
                    .add("renvanixID", base64(deviceDid))
                    .add("timeZone", base64("Europe/Stockholm"))
                    .add("locationid", base64(locationId))
                    .add("location", base64("Location " + locationId));
            String xml = "<IpcMessage type=\"ipc\" id=\"" + nextMessageId.get() + "\" direction=\"request\"><ipcDest>"
                    + base64(peerNow.toString()) + "</ipcDest></IpcMessage>";
            ByteBuffer pdu = RenvanixLinkPdu.factory(xml, RenvanixLinkPdu.TYPE_RPC, RenvanixLinkPdu.TrafficType.RPC).toTxByteBuffer(-1);
            pdu.flip();
            ByteBuffer frame = new BinaryMessage(pdu, nextMessageId.getAndIncrement()).getEncodedMessage();
            ctx.writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(frame)));
        }

        private void sendText(ChannelHandlerContext ctx, String text) {
            ctx.writeAndFlush(new TextWebSocketFrame(text));
        }
    }

    private static String base64(String text) {
        return TransferBase64.encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
