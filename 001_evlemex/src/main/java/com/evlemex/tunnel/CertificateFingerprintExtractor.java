/*
 * Computes a SHA-256 fingerprint of the remote peer's certificate once a TLS handshake future
 * completes and passes it to WaitingEgress as a hex string. It is meant to listen on a handshake
 * future whose value is the channel, and after a successful handshake it always closes that
 * channel, so the connection exists only to obtain the certificate.
 */
package com.evlemex.tunnel;

import io.netty.channel.Channel;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.internal.StringUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class CertificateFingerprintExtractor implements GenericFutureListener<Future<Channel>> {
  private static final Logger logger = LoggerFactory.getLogger(CertificateFingerprintExtractor.class);

  private final SslHandler sslHandler;
  private final WaitingEgress waitingEgress;

  CertificateFingerprintExtractor(SslHandler sslHandler, WaitingEgress waitingEgress) {
    this.sslHandler = sslHandler;
    this.waitingEgress = waitingEgress;
  }


  @Override
  public void operationComplete(Future<Channel> future) {
    if(future.isSuccess()) {
      SSLEngine eng = sslHandler.engine();
      SSLSession session = eng.getSession();
      try {
        // Index 0 of the peer chain is the peer's own certificate; chain elements after it are not
        // hashed.
        String fingerprint = getFingerprint(session.getPeerCertificates()[0]);
        waitingEgress.reportFingerPrint(fingerprint);
      } catch (SSLPeerUnverifiedException | NoSuchAlgorithmException | CertificateEncodingException e) {
        logger.error("Error when extracting certificate fingerprint");
      }
      finally {
        // Runs even when extraction fails, so the probe channel is closed in every
        // successful-handshake case.
        future.getNow().close();
      }
    }
  }

  @NotNull
  private String getFingerprint(Certificate certificate) throws NoSuchAlgorithmException, CertificateEncodingException {
    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
    messageDigest.reset();
    // The 32-byte digest of the DER encoding becomes 64 hex characters, two per byte.
    return StringUtil.toHexStringPadded(messageDigest.digest(certificate.getEncoded()));
  }

}
