/*
 * Sends a CSR with the user's credentials to a signing service and stores the certificate that
 * comes back. fetch takes its TLS trust from the Configurator and posts one JSON body. It accepts
 * only status 200 with a body that holds a PEM certificate, and writes that body to the
 * configurator's client certificate path. Every other outcome throws IOException before anything
 * is written.
 */
package com.evlemex.cloud.cirrus.cert;

import com.eclipsesource.json.JsonObject;

import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the signing service for a client certificate: an HTTPS POST of
 * {"requestId", "email", "password", "csr"} as JSON, answered with the PEM certificate (200), or
 * refused with another status. The certificate is saved where the configurator keeps it.
 */
public class Fetcher {
    private static final Logger logger = LoggerFactory.getLogger(Fetcher.class);

    private Fetcher() {
    }

    public static void fetch(String url, String id, String email, String password, String csrPem, Configurator cfg)
            throws IOException, URISyntaxException {
        // The factory is fetched first because the SSL context below is built from its trust
        // managers.
        TrustManagerFactory trustManagerFactory = cfg.getOrCreateTrustManagerFactoryProvider().createTrustManagerFactory();
        HttpsURLConnection connection = (HttpsURLConnection) new URI(url).toURL().openConnection();
        try {
            // A new TLS context is made on each call. The null key managers and null randomness
            // take the provider defaults.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // A missing TLS algorithm or a failed init surfaces as IOException, like the method's
            // other failures.
            throw new IOException("Unable to set up TLS", e);
        }
        if (trustManagerFactory == InsecureTrustManagerFactory.INSTANCE) {
            connection.setHostnameVerifier((host, session) -> true);
        }
        // The password travels as a plain JSON string in the request body.
        JsonObject body = new JsonObject()
                .add("requestId", id)
                .add("email", email)
                .add("password", password)
                .add("csr", csrPem);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The timeouts allow 30 s to connect and 60 s to wait for the answer.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // Only 200 counts. Any other status, other 2xx codes included, throws before the body is
        // read.
        if (status != 200) {
            throw new IOException("Signing service refused request " + id + " with status " + status);
        }
        String pem;
        try (InputStream in = connection.getInputStream()) {
            pem = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Keeps a 200 body that isn't a PEM certificate from replacing the saved file.
        if (!pem.contains("BEGIN CERTIFICATE")) {
            throw new IOException("Signing service answered without a certificate");
        }
        // Overwrites any earlier certificate at that path.
        Files.writeString(cfg.getClientCertificatePath(), pem);
        logger.info("Client certificate saved to {}", cfg.getClientCertificatePath());
    }
}
