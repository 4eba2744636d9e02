/*
 * Serves a minimal authorization-code sign-in with PKCE over HTTPS. authorize stores each
 * request's query under a fresh code, and token turns a code or a refresh token back into that
 * stored query and signs new tokens from it. jwks publishes the signing key that tokenVerifier
 * later fetches to check them. The signing key and the TLS certificate are made once per instance.
 */
package stubs.auth0;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import se.renvanix.godmother.RenvanixCertificates;
import se.renvanix.godmother.RootCACreator;
import se.renvanix.godmother.SigningDescriptor;
import stubs.StandInTls;

/**
 * STAND-IN for Auth0, the sign-in service. Not Auth0: one user, one key, over HTTPS on 127.0.0.1.
 * It serves the authorization code flow with PKCE that the client runs: /authorize redirects to
 * the redirect URI with a code, /oauth/token exchanges the code (checking the code_verifier
 * against the S256 challenge) or a refresh token for id_token, access_token and refresh_token,
 * signed RS256, and /.well-known/jwks.json publishes the public key.
 * <p>
 * Start: {@code Auth0StandIn <port> <out-dir> [subject=auth0|user1] [permissions=use:ctc,...] [lifetime=<seconds>]};
 * it writes {@code <out-dir>/auth0-trust.jks} (password 123456), the trust store of its HTTPS certificate.
 */
public class Auth0StandIn {

    private final KeyPair tlsKeys;
    private final X509Certificate tlsCertificate;
    private final RSAPublicKey signingPublic;
    private final Algorithm signing;
    private final String keyId = UUID.randomUUID().toString();
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> refreshTokens = new ConcurrentHashMap<>();
    private volatile String subject = "auth0|user1";
    private volatile List<String> permissions = List.of("use:ctc");
    private volatile long lifetimeSeconds = 3600;
    private final java.util.concurrent.atomic.AtomicInteger refreshes = new java.util.concurrent.atomic.AtomicInteger();
    private HttpsServer server;
    private String issuer;

    public Auth0StandIn() throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        GeneralNames localhost = new GeneralNames(new GeneralName[]{
                new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost")});
        RootCACreator.CAResult tls = new RootCACreator().create(new SigningDescriptor(RenvanixCertificates.YEAR_MS,
                new X500Name("CN=Auth0 Stand-in"), new Extension[]{new Extension(Extension.subjectAlternativeName, false, localhost.getEncoded())}));
        tlsKeys = tls.getKeys();
        tlsCertificate = new JcaX509CertificateConverter().getCertificate(tls.getCertificate());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        signingPublic = (RSAPublicKey) keys.getPublic();
        signing = Algorithm.RSA256(signingPublic, (RSAPrivateKey) keys.getPrivate());
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: Auth0StandIn <port> <out-dir> [subject=..] [permissions=a,b] [lifetime=seconds]");
            System.exit(2);
        }
        Auth0StandIn standIn = new Auth0StandIn();
        for (int i = 2; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            switch (kv[0]) {
                case "subject" -> standIn.setSubject(kv[1]);
                case "permissions" -> standIn.setPermissions(List.of(kv[1].split(",")));
                case "lifetime" -> standIn.setLifetimeSeconds(Long.parseLong(kv[1]));
                default -> throw new IllegalArgumentException("Unknown option " + kv[0]);
            }
        }
        Path trust = standIn.writeTrustStore(Paths.get(args[1]));
        standIn.start(Integer.parseInt(args[0]));
        System.out.println("Auth0 stand-in on " + standIn.getIssuer() + ", trust store " + trust);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * How many times a refresh token was exchanged.
     */
    public int getRefreshes() {
        return refreshes.get();
    }

    public void setLifetimeSeconds(long lifetimeSeconds) {
        this.lifetimeSeconds = lifetimeSeconds;
    }

    /**
     * @return the issuer of the tokens, also the domain the client is configured with: https://127.0.0.1:port/
     */
    public String getIssuer() {
        return issuer;
    }

    public Path writeTrustStore(Path dir) throws Exception {
        return StandInTls.writeTrustStore(dir.resolve("auth0-trust.jks"), "auth0-stand-in", tlsCertificate);
    }

    public void start(int port) throws Exception {
        server = StandInTls.httpsServer(port, tlsKeys.getPrivate(), tlsCertificate);
        server.createContext("/authorize", this::authorize);
        server.createContext("/oauth/token", this::token);
        server.createContext("/.well-known/jwks.json", this::jwks);
        server.start();
        issuer = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void authorize(HttpExchange exchange) throws IOException {
        try (exchange) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!"code".equals(query.get("response_type")) || !"S256".equals(query.get("code_challenge_method"))
                    || query.get("redirect_uri") == null || query.get("code_challenge") == null) {
                answer(exchange, 400, "{\"error\":\"invalid_request\"}");
                return;
            }
            String code = UUID.randomUUID().toString();
            codes.put(code, query);
            String location = query.get("redirect_uri") + "?code=" + code
                    + (query.containsKey("state") ? "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8) : "");
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        try (exchange) {
            JsonObject body;
            try {
                body = Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).asObject();
            } catch (RuntimeException e) {
                answer(exchange, 400, "{\"error\":\"invalid_request\"}");
                return;
            }
            Map<String, String> grant;
            if ("authorization_code".equals(body.getString("grant_type", ""))) {
                grant = codes.remove(body.getString("code", ""));
                boolean valid = grant != null
                        && grant.get("client_id").equals(body.getString("client_id", ""))
                        && grant.get("redirect_uri").equals(body.getString("redirect_uri", ""))
                        && grant.get("code_challenge").equals(challenge(body.getString("code_verifier", "")));
                if (!valid) {
                    answer(exchange, 403, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid authorization code or code_verifier\"}");
                    return;
                }
            } else if ("refresh_token".equals(body.getString("grant_type", ""))) {
                grant = refreshTokens.get(body.getString("refresh_token", ""));
                if (grant == null || !grant.get("client_id").equals(body.getString("client_id", ""))) {
                    answer(exchange, 403, "{\"error\":\"invalid_grant\",\"error_description\":\"Unknown or revoked refresh token\"}");
                    return;
                }
                System.out.println("Tokens refreshed " + refreshes.incrementAndGet() + " times");
            } else {
                answer(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
                return;
            }
            answer(exchange, 200, tokens(grant).toString());
        }
    }

    private JsonObject tokens(Map<String, String> grant) {
        Instant now = Instant.now();
        Instant expires = now.plusSeconds(lifetimeSeconds);
        String idToken = JWT.create().withKeyId(keyId).withIssuer(issuer).withAudience(grant.get("client_id"))
                .withSubject(subject).withIssuedAt(now).withExpiresAt(expires).sign(signing);
        String accessToken = JWT.create().withKeyId(keyId).withIssuer(issuer).withAudience(grant.get("audience"))
                .withSubject(subject).withClaim("permissions", permissions).withIssuedAt(now).withExpiresAt(expires).sign(signing);
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, grant);
        return new JsonObject().add("id_token", idToken).add("access_token", accessToken).add("refresh_token", refreshToken)
                .add("token_type", "Bearer").add("expires_in", lifetimeSeconds);
    }

    private void jwks(HttpExchange exchange) throws IOException {
        try (exchange) {
            Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
            JsonObject key = new JsonObject().add("kty", "RSA").add("use", "sig").add("alg", "RS256").add("kid", keyId)
                    .add("n", url.encodeToString(unsigned(signingPublic.getModulus())))
                    .add("e", url.encodeToString(unsigned(signingPublic.getPublicExponent())));
            answer(exchange, 200, new JsonObject().add("keys", new JsonArray().add(key)).toString());
        }
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String challenge(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /**
     * A verifier for the tunnel-server stand-in: checks both tokens' RS256 signatures against this
     * stand-in's JWKS and their expiry; answers null when they verify, else the reason.
     */
    public static java.util.function.Function<Map<String, String>, String> tokenVerifier(String issuer) {
        com.auth0.jwk.JwkProvider keys = new com.auth0.jwk.JwkProviderBuilder(issuer).build();
        return tokens -> {
            try {
                for (String name : List.of("id_token", "access_token")) {
                    var decoded = JWT.decode(tokens.get(name));
                    RSAPublicKey key = (RSAPublicKey) keys.get(decoded.getKeyId()).getPublicKey();
                    JWT.require(Algorithm.RSA256(key, null)).withIssuer(issuer).build().verify(decoded);
                }
                return null;
            } catch (Exception e) {
                return e.getMessage();
            }
        };
    }

}
