/*
 * Describes a configured egress destination (host, port, protocol, type, ids) and prepares TLS
 * client handshakes to it. For HTTPS and raw SSL types it builds an SslContext. When a SHA-256
 * leaf fingerprint is known, the context pins the certificate to it. When none is known, it trusts
 * any certificate and attaches a CertificateFingerprintExtractor to each handshake, and
 * reportFingerPrint later rebuilds the context around the reported fingerprint and passes it to
 * the channel manager. Non-UDP destinations get a HostValidator. checkConnectionIfNeeded probes
 * only when the last successful check is more than 15 minutes old.
 */
package com.evlemex.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelType;

import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.ssl.util.FingerprintTrustManagerFactory;
import io.netty.handler.ssl.util.FingerprintTrustManagerFactoryBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;
import io.netty.util.concurrent.Future;

import java.util.concurrent.CompletableFuture;

import javax.net.ssl.SSLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingEgress {

  private static final Logger logger = LoggerFactory.getLogger(WaitingEgress.class);

  // how often, in milliseconds, the destinations of egresses must be verified
  private static final long DEFAULT_DESTINATION_VERIFIED_PERIOD = 15 * 60 * 1000;
  protected final ChannelManagerInterface mgr;
  private NioEventLoopGroup nioEventLoopGroup;
  private final int port;
  private final String hostname;
  private String descriptiveName;
  private final NodeIdentifier tunnelEgressId;
  private final String eui;
  private String type;
  private String subtype;
  private final String streamingProtocol;
  /**
   * Starts at 0, so a new egress needs verification on its first check.
   */
  private long timeEgressDestinationWasVerified = 0;
  /**
   * Null for types other than HTTPS and raw SSL, or when building the trust-all context fails; it
   * is replaced by reportFingerPrint.
   */
  protected SslContext sslContext;
  protected String leafCertificateSha256Fingerprint;
  /**
   * Stays null for UDP, and checkConnection then marks the destination verified without probing
   * it.
   */
  protected HostValidator hostValidator = null;
  private String uriPath;

  public WaitingEgress(
      @NotNull final NodeIdentifier tunnelEgressId,
      @NotNull final ChannelManagerInterface mgr,
      @NotNull final String hostname,
      final int port,
      @Nullable final String descriptiveName,
      @NotNull final String streamingProtocol,
      @NotNull final String type,
      @NotNull final String subtype,
      @NotNull final String eui,
      @Nullable final String fingerprint,
      @Nullable final NioEventLoopGroup nioEventLoopGroup
  ) throws SSLException {
    // Delegates with no URI path.
    this(tunnelEgressId, mgr,hostname,port,descriptiveName,streamingProtocol,type,subtype,eui,fingerprint,nioEventLoopGroup,null);
  }

  public WaitingEgress(
      @NotNull final NodeIdentifier tunnelEgressId,
      @NotNull final ChannelManagerInterface mgr,
      @NotNull final String hostname,
      final int port,
      @Nullable final String descriptiveName,
      @NotNull final String streamingProtocol,
      @NotNull final String type,
      @NotNull final String subtype,
      @NotNull final String eui,
      @Nullable final String fingerprint,
      @Nullable final NioEventLoopGroup nioEventLoopGroup,
      @Nullable final String uriPath
  ) throws SSLException {
    this.tunnelEgressId = tunnelEgressId;
    this.hostname = hostname;
    this.port = port;
    this.mgr = mgr;
    this.nioEventLoopGroup = nioEventLoopGroup;
    if (descriptiveName == null) {
      // For example, host db.local and port 5432 give dst-db.local:5432.
      this.descriptiveName = "dst-" + hostname + ":" + port;
    } else {
      this.descriptiveName = descriptiveName;
    }
    this.streamingProtocol = streamingProtocol;
    this.type = type;
    this.subtype = subtype;
    this.eui = eui;
    this.leafCertificateSha256Fingerprint = fingerprint;
    // Must run after type is assigned, because createSslContextFromCertificateChain reads the type
    // field.
    this.sslContext = createSslContextFromCertificateChain(fingerprint);
    if (!("udp".equalsIgnoreCase(streamingProtocol))) {
      // Only non-UDP protocols get a reachability validator; the protocol comparison ignores case.
      hostValidator = new HostValidator(this.hostname,this.port,this,nioEventLoopGroup);
    }
    this.uriPath = uriPath;
  }

  public WaitingEgress(
      @NotNull final NodeIdentifier tunnelEgressId,
      @NotNull final ChannelManagerInterface mgr,
      @NotNull final String hostname,
      final int port,
      @Nullable final String descriptiveName,
      @NotNull final String streamingProtocol,
      @NotNull final String type,
      @NotNull final String subtype,
      @NotNull final String eui
  ) throws SSLException {
    // Delegates with no fingerprint and no event loop group.
    this(tunnelEgressId,mgr,hostname,port,descriptiveName,streamingProtocol,type,subtype,eui,null, null);
  }

  public void destinationWasVerified() {
    timeEgressDestinationWasVerified = System.currentTimeMillis();
  }

  public boolean destinationNeedVerification() {
    // The period is 900,000 ms. For example, a check verified at 1,000,000 ms is due again once
    // the clock passes 1,900,000.
    return timeEgressDestinationWasVerified + DEFAULT_DESTINATION_VERIFIED_PERIOD < System.currentTimeMillis();
  }

  public void setUriPath(String uri) {
    this.uriPath = uri;
  }

  public String getUriPath() {
    // Returns an empty string so getUri appends nothing when no path is set.
    if (uriPath != null) return uriPath;
    return "";
  }

  public String getUri() {
    String pre = "tcp";
    if ("udp".equalsIgnoreCase(streamingProtocol)) pre = "udp";
    return pre + "://" + hostname + ":" + port + getUriPath();
  }

  // key identifying this egress
  public String getKey() {
    return tunnelEgressId.getNid();
  }

  public String getType() {
    return type;
  }

  public String getStreamingProtocol() {
    return streamingProtocol;
  }

  public CompletableFuture<Void> checkConnectionIfNeeded() {
    if (destinationNeedVerification()) {
      // Returns a future that always completes normally, so callers cannot tell success from
      // failure by it.
      return checkConnection();
    } else {
      return CompletableFuture.completedFuture(null);
    }
  }

  /**
   * Checks whether the destination (hostname, port) is reachable and records the time of a
   * successful check. The returned future always completes normally, whatever the outcome.
   */
  protected CompletableFuture<Void> checkConnection() {
    final CompletableFuture<Void> completableFuture = new CompletableFuture<>();
    if (hostValidator != null) {
      CompletableFuture<Boolean> future = hostValidator.validate();
      // Runs on success, failure or a false result. Only a TRUE result updates the timestamp, so a
      // down destination is probed again on the next call.
      future.whenComplete((aBoolean, throwable) -> {
        if ((throwable == null) && (Boolean.TRUE.equals(aBoolean))) {
          // WaitingEgress Destination is Up
          logger.trace("WaitingEgress destination is Alive {} {}", hostname, port);
          destinationWasVerified();
        } else {
          // WaitingEgress Destination is Down
          logger.warn("WaitingEgress destination is DOWN {} {}", hostname, port);
        }
        completableFuture.complete(null);
      });
    } else {
      // With no validator (UDP), the destination counts as verified immediately.
      destinationWasVerified();
      completableFuture.complete(null);
    }
    return completableFuture;
  }

  public int getPort() {
    return port;
  }

  public String getHostname() {
    return hostname;
  }

  public String getDescriptiveName() {
    return descriptiveName;
  }

  public NodeIdentifier getTunnelEgressId() {
    return tunnelEgressId;
  }

  public String getEui() {
    return eui;
  }

  public String getSubtype() {
    return subtype;
  }
  public String getLeafCertificateSha256Fingerprint() {
    return leafCertificateSha256Fingerprint;
  }

  protected SslContext createSslContextFromCertificateChain( String fingerprint ) throws SSLException {
    SslContext newSslContext;
    // The HTTPS comparison is case-sensitive, while the raw SSL comparison ignores case. Any other
    // type yields a null context, so getSslHandler returns null.
    if ((type.equals(TunnelType.TUNNEL_TYPE_HTTPS.name())
        || (type.equalsIgnoreCase(TunnelType.TUNNEL_TYPE_RAW_SSL.name())))) {
      if (fingerprint != null) {
        // The handshake then accepts only a server whose certificate matches this SHA-256
        // fingerprint.
        newSslContext = getFingerprintTrustManagerContext(fingerprint) ;
      } else {
        // Try to connect with no fingerprint
        newSslContext = getInsecureTrustManagerSslContext();
      }
    } else {
      newSslContext = null;
    }
    return newSslContext;
  }

  @NotNull
  protected SslContext getFingerprintTrustManagerContext(String fingerprint) throws SSLException {
    SslContext newSslContext;
    FingerprintTrustManagerFactoryBuilder builder = FingerprintTrustManagerFactory.builder("SHA-256");
    builder.fingerprints(fingerprint);
    SslContextBuilder sslContextBuilder = SslContextBuilder.forClient();
    // The trust manager checks the peer certificate's SHA-256 fingerprint against the one given.
    sslContextBuilder.trustManager(builder.build());
    newSslContext = sslContextBuilder.build();
    return newSslContext;
  }

  @Nullable
  protected SslContext getInsecureTrustManagerSslContext() {
    SslContext newSslContext;
    try {
      SslContextBuilder sslContextBuilder = SslContextBuilder.forClient();
      // Accepts any server certificate, so a handshake can complete and its certificate's
      // fingerprint can be captured.
      sslContextBuilder.trustManager(InsecureTrustManagerFactory.INSTANCE);

      newSslContext = sslContextBuilder.build();
    } catch (SSLException e) {
      logger.error("Could not create Trust All SslContext");
      // A null context here makes getSslHandler return null for this egress.
      newSslContext = null;
    }
    return newSslContext;
  }

  public SslHandler getSslHandler(SocketChannel socketChannel) {
    if (sslContext != null) {
      // A new handler for each channel, using that channel's allocator.
      SslHandler sslHandler = sslContext.newHandler(socketChannel.alloc());
      // With no pinned fingerprint, each handshake gets an extractor bound to this egress. Once
      // reportFingerPrint sets the fingerprint, later handlers skip this step.
      if (leafCertificateSha256Fingerprint == null) {
        final Future<Channel> handshakePromise = sslHandler.handshakeFuture();
        handshakePromise.addListener(new CertificateFingerprintExtractor(sslHandler, this));
      }
      return sslHandler;
    } else {
      return null;
    }
  }

  // callback to set the correct fingerprint in case it's not provided
  void reportFingerPrint(String fingerprint) {
    try {
      // The fingerprint field is set before the context is rebuilt, so if rebuilding throws, the
      // field holds the new value while sslContext and the manager keep the old state.
      this.leafCertificateSha256Fingerprint = fingerprint;
      sslContext = createSslContextFromCertificateChain(fingerprint) ;
      // Reached only if the new context was built without an exception.
      mgr.reportLeafCertificateSha256Fingerprint(fingerprint, this.getTunnelEgressId());
    } catch (SSLException e) {
      logger.error("{} Failed to replace sslContext with new fingerprint",this.getTunnelEgressId());
    }
  }

  public void setDescriptiveName ( String descriptiveName ) {
    this.descriptiveName = descriptiveName ;
  }
  public void setType ( String type ) {
    // Changing the type does not rebuild sslContext; the new type takes effect at the next rebuild
    // in reportFingerPrint.
    this.type = type ;
  }

  public void setSubtype ( String subtype ) {
    this.subtype = subtype ;
  }
}
