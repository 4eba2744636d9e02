/*
 * Builds a Netty client TLS context that presents the client certificate and key from a JKS
 * keystore file. The keystore is read from disk on every call, so changes to the file apply to
 * later contexts. When trustAll is set, any server certificate is accepted; otherwise the
 * builder's default trust settings apply. Any failure is rethrown as an IllegalStateException.
 */
package com.evlemex.ws;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;

public class RenvanixSslContextBuilder implements SslContextFactory {

    private String jksFile;
    private char[] pWd;
    private boolean trustAll;

    public RenvanixSslContextBuilder(String jksFilePath, char[] pWd, boolean trustAll) {
        this.jksFile = jksFilePath;
        this.pWd = pWd;
        this.trustAll = trustAll;
    }

    @Override
    public SslContext getDefaultClientSslContext() {
        try {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (FileInputStream jksStream = new FileInputStream(jksFile)) {
                // The same password unlocks both the keystore and its private keys in the init
                // call below, so entries with a different key password fail here.
                keyStore.load(jksStream,pWd);
            }

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore,pWd);
            SslContextBuilder sslContextBuilder = SslContextBuilder.forClient()
                    .keyManager(keyManagerFactory);
            // With trustAll false no trust manager is set, so server certificates are checked the
            // builder's default way.
            if (trustAll) {
                sslContextBuilder.trustManager(InsecureTrustManagerFactory.INSTANCE);
            }
            return sslContextBuilder.build();
        } catch (Exception ex) {
            throw new IllegalStateException("Could not create default client SslContext", ex);
        }
    }
}
