/*
 * Builds the PKCE pair for an Auth0 login and posts the token request. A verifier from
 * generateCodeVerifier goes into generateSha256CodeChallenge. Both values are base64url without
 * padding, made by one shared encoder, and exchangeForTokens posts whatever JSON body the caller
 * builds.
 */
package com.evlemex.cloud.cirrus.auth0;

import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.Base64;

/**
 * PKCE values and the call to the Auth0 token endpoint.
 */
public class Auth0Helper {
    private static final SecureRandom random = new SecureRandom();
    private static final Base64.Encoder URL_ENCODER = Base64.getUrlEncoder().withoutPadding();

    private Auth0Helper() {
    }

    /**
     * 32 random bytes encode to 43 base64url characters (256 bits at 6 bits per character, rounded
     * up), inside PKCE's range of 43 to 128.
     */
    public static String generateCodeVerifier() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return URL_ENCODER.encodeToString(bytes);
    }

    /**
     * @return the S256 challenge of the verifier: base64url of its SHA-256, no padding
     */
    public static String generateSha256CodeChallenge(String codeVerifier) {
        try {
            // US_ASCII is enough because a verifier made here holds only base64url characters; the
            // 32-byte digest again encodes to 43 characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return URL_ENCODER.encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 must be present on every Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts the body as JSON to {authDomain}oauth/token.
     *
     * @param authDomain the Auth0 domain url, ending with "/"
     */
    public static TokenResponse exchangeForTokens(String authDomain, JsonObject body) throws IOException {
        // authDomain is joined to the path without a separator, so a domain missing its trailing
        // "/" runs straight into "oauth".
        HttpRequest request = HttpRequest.newBuilder(URI.create(authDomain + "oauth/token"))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                .build();
        try {
            // A new HttpClient is made on each call. Non-2xx statuses are not thrown; they come
            // back in TokenResponse for the caller to check with isSuccessful.
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            return new TokenResponse(response.statusCode(), response.body());
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping the interruption in an IOException, so
            // callers further up can still see it.
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while exchanging tokens", e);
        }
    }
}
