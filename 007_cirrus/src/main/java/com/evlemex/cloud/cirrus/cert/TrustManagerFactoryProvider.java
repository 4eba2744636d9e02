/*
 * Builds the TrustManagerFactory used for TLS peer checks, in one of two modes. In the first mode
 * it accepts any certificate through Netty's InsecureTrustManagerFactory. In the second it loads a
 * JKS trust store from a file or a classpath resource. The static factories fix the mode for the
 * instance. create gives the accept-all flag priority, then a non-blank path, then the bundled
 * default.
 */
package com.evlemex.cloud.cirrus.cert;

import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrustManagerFactoryProvider {
    private static final Logger log = LoggerFactory.getLogger(TrustManagerFactoryProvider.class);

    /**
     * Classpath location used by createDefault and when create gets a blank path.
     */
    public static final String DEFAULT_TRUST_STORE_PATH = "/trust/noc_trust.jks";
    /**
     * Used by the no-argument createTrustManagerFactory.
     */
    private static final String DEFAULT_TRUST_STORE_PASSWORD = "123456";

    /**
     * When true, trustStorePath is ignored and may be null.
     */
    private final boolean acceptAllCertificates;
    private final String trustStorePath;

    public static TrustManagerFactoryProvider createInsecure() {
        return new TrustManagerFactoryProvider(true, null);
    }

    public static TrustManagerFactoryProvider createDefault() {
        return new TrustManagerFactoryProvider(false, DEFAULT_TRUST_STORE_PATH);
    }

    public static TrustManagerFactoryProvider createSecure(String trustStorePath) {
        return new TrustManagerFactoryProvider(false, trustStorePath);
    }

    /**
     * The flag wins over the path; a null or whitespace-only path such as " " falls back to the
     * default store.
     */
    public static TrustManagerFactoryProvider create(boolean acceptAllCerts, String path) {
        if (acceptAllCerts) {
            return createInsecure();
        } else if (StringUtils.isNotBlank(path)) {
            return createSecure(path);
        } else {
            return createDefault();
        }
    }

    private TrustManagerFactoryProvider(boolean acceptAllCertificates, String trustStorePath) {
        this.acceptAllCertificates = acceptAllCertificates;
        this.trustStorePath = trustStorePath;
    }

    public TrustManagerFactory createTrustManagerFactory() {
        return createTrustManagerFactory(DEFAULT_TRUST_STORE_PASSWORD.toCharArray());
    }

    /**
     * Loads a new KeyStore on each call; nothing is cached.
     */
    public TrustManagerFactory createTrustManagerFactory(char[] password) {
        if (acceptAllCertificates) {
            log.trace("Accepting all trust certificates, returning insecure trust manager");
            return InsecureTrustManagerFactory.INSTANCE;
        }

        try {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            // A file path is read from disk, any other path from the classpath.
            try (InputStream inputStream = Files.isRegularFile(Paths.get(trustStorePath))
                    ? Files.newInputStream(Paths.get(trustStorePath)) : getClass().getResourceAsStream(trustStorePath)) {
                // getResourceAsStream returns null for a missing resource, which is turned into an
                // IOException here.
                if (inputStream == null) {
                    throw new IOException("Cannot load trust store from: " + trustStorePath);
                }
                // A wrong password or a corrupt store makes load throw, and that error is wrapped
                // below.
                keyStore.load(inputStream, password);
            }

            // Uses the platform's default trust algorithm with the loaded store as its only source
            // of trusted certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            log.debug("Proper trust manager created");
            return trustManagerFactory;
        } catch (GeneralSecurityException | IOException e) {
            // Callers see every load or init failure as an unchecked IllegalStateException, with
            // the original error as its cause.
            throw new IllegalStateException("Could not initialize TrustManagerFactory", e);
        }
    }
}
