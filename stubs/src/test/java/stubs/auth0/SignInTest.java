package stubs.auth0;

import static com.evlemex.cliterminal.CliSession.freePort;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.tunnel.TunnelServerStandIn;
import stubs.tunnel.TunnelServerStandInTest;

/**
 * Sign-in of the REST API: the API started as a user starts it, the Auth0 stand-in, the OS keyring
 * (Secret Service on the D-Bus session that CI runs the build in) and the tunnel-server stand-in
 * checking the tokens.
 */
class SignInTest {
    private Process api;
    private Auth0StandIn auth0;
    private TunnelServerStandIn tunnelServer;
    private ServerSocket echo;

    @AfterEach
    void stop() throws Exception {
        if (api != null) {
            api.destroy();
            api.waitFor();
        }
        if (auth0 != null) {
            auth0.stop();
            tunnelServer.stop();
            echo.close();
        }
    }


    static Path apiJar() throws Exception {
        try (Stream<Path> jars = Files.list(Paths.get("..", "008_api", "target"))) {
            return jars.filter(p -> p.getFileName().toString().matches("008_api-.*\\.jar")).findFirst().orElseThrow();
        }
    }

    HttpClient http;
    SSLContext tls;
    String base;

    HttpResponse<String> call(String method, String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(base + path)).header("App-Secret", "test-secret")
                .method(method, HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
    }

    String post(String path, String json) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(base + path)).header("App-Secret", "test-secret")
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * What the echo service answers through the tunnel's local port, or null when the port stays closed.
     */
    static String echoThrough(int port) throws Exception {
        for (int i = 0; i < 20; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                s.setSoTimeout(5000);
                s.getOutputStream().write("signed in".getBytes(StandardCharsets.UTF_8));
                return new String(s.getInputStream().readNBytes(9), StandardCharsets.UTF_8);
            } catch (java.io.IOException notYet) {
                Thread.sleep(250);
            }
        }
        return null;
    }

    /**
     * Follows redirects as a browser does, which tolerates the spaces in the authorize URL.
     */
    HttpResponse<String> browse(String url) throws Exception {
        HttpClient browser = HttpClient.newBuilder().sslContext(tls).followRedirects(HttpClient.Redirect.NEVER).build();
        for (int hop = 0; hop < 5; hop++) {
            HttpResponse<String> response = browser.send(HttpRequest.newBuilder(URI.create(url.replace(" ", "%20"))).build(),
                    HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 302) {
                return response;
            }
            url = response.headers().firstValue("Location").orElseThrow();
        }
        throw new AssertionError("Too many redirects");
    }

    String waitForSession(String text) throws Exception {
        String session = "";
        for (int i = 0; i < 60 && !session.contains(text); i++) {
            Thread.sleep(500);
            session = call("GET", "/api/session").body();
        }
        assertTrue(session.contains(text), session);
        return session;
    }

    @Test
    void signInConnectsRefreshesLogsOutAndRefusesBadTokens(@TempDir Path dir) throws Exception {
        assumeTrue(System.getenv("DBUS_SESSION_BUS_ADDRESS") != null, "no D-Bus session with a keyring");
        auth0 = new Auth0StandIn();
        Path trustStore = auth0.writeTrustStore(dir);
        auth0.setLifetimeSeconds(75);
        auth0.start(0);
        KeyStore trust = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(trustStore)) {
            trust.load(in, stubs.StandInTls.PASSWORD);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        echo = TunnelServerStandInTest.echoService();
        Path egresses = dir.resolve("egresses.txt");
        Files.writeString(egresses, "LOC1 echo Echo TCP - 127.0.0.1:" + echo.getLocalPort() + "\n");
        AtomicReference<Function<Map<String, String>, String>> verifier = new AtomicReference<>(Auth0StandIn.tokenVerifier(auth0.getIssuer()));
        tunnelServer = new TunnelServerStandIn(egresses, TunnelServerStandIn.sslContext(Map.of()), t -> verifier.get().apply(t));
        int tunnelPort = freePort();
        tunnelServer.start(tunnelPort);

        int apiPort = freePort();
        int callbackPort = freePort();
        int localPort = freePort();
        api = new ProcessBuilder(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Duser.home=" + dir, "-Djavax.net.ssl.trustStore=" + trustStore, "-Djavax.net.ssl.trustStorePassword=123456",
                "-jar", apiJar().toString(), "server.port=" + apiPort, "app.secret=test-secret",
                "auth0.domain=127.0.0.1:" + auth0.getIssuer().replaceAll(".*:(\\d+)/", "$1"), "auth0.client-id=ctc",
                "auth0.callback-port=" + callbackPort, "auth0.redirect-uri=http://localhost:" + callbackPort + "/callback",
                "auth0.audience-url=https://ctc.api", "auth0.expected-permissions=use:ctc",
                "auth0.token-expiration-time-in-secs=61", "auth0.token-refresh-interval-in-seconds=10",
                "tunnel.host=127.0.0.1:" + tunnelPort, "tunnel.accept-all-certs=true", "tunnel.start-port=" + localPort))
                .redirectErrorStream(true).redirectOutput(dir.resolve("api.log").toFile()).start();
        http = HttpClient.newBuilder().sslContext(tls).connectTimeout(Duration.ofSeconds(5)).build();
        base = "http://127.0.0.1:" + apiPort;
        for (int i = 0; i < 120; i++) {
            try {
                if (call("GET", "/api/session").statusCode() == 200) {
                    break;
                }
            } catch (java.io.IOException starting) {
                Thread.sleep(500);
            }
        }

        // Without a session the tunnel endpoints are refused.
        assertEquals(401, call("GET", "/api/tunnels").statusCode());
        assertEquals(200, call("POST", "/api/session/refresh").statusCode());
        HttpResponse<String> callback = null;
        Exception last = null;
        for (int i = 0; i < 20 && callback == null; i++) {
            try {
                callback = browse("http://localhost:" + callbackPort + "/login");
            } catch (java.io.IOException notYet) {
                last = notYet;
                Thread.sleep(250);
            }
        }
        assertTrue(callback != null && callback.statusCode() == 200, "login: " + last);
        waitForSession("\"hasPermission\":true,\"hasTokens\":true");
        try (Stream<Path> files = Files.list(dir.resolve(".examplecorp/api"))) {
            assertTrue(files.anyMatch(f -> f.getFileName().toString().endsWith(".enc")), "the encrypted token file");
        }

        // Signed in: the tunnel endpoints work and carry bytes.
        String tunnels = "";
        for (int i = 0; i < 40 && !tunnels.contains("Echo"); i++) {
            Thread.sleep(250);
            tunnels = call("GET", "/api/tunnels").body();
        }
        assertTrue(tunnels.contains("Echo"), tunnels);
        assertEquals(200, call("POST", "/api/refresh-connections").statusCode());
        assertEquals(200, call("POST", "/api/tunnels/LOC1/echo/connect").statusCode());
        assertEquals("signed in", echoThrough(localPort));
        assertEquals(200, call("GET", "/api/tunnels/obsolete").statusCode());
        String one = "[{\"nid\":\"echo\",\"locationId\":\"LOC1\"}]";
        assertTrue(post("/api/tunnels/batch/disconnect", one).contains("\"successfulTunnels\":[{"));
        assertEquals(null, echoThrough(localPort));
        assertTrue(post("/api/tunnels/batch/connect", one).contains("\"successfulTunnels\":[{"));
        assertEquals("signed in", echoThrough(localPort));
        assertEquals(200, call("POST", "/api/tunnels/LOC1/echo/disconnect").statusCode());

        // The refresher renews the tokens before they expire.
        for (int i = 0; i < 60 && auth0.getRefreshes() == 0; i++) {
            Thread.sleep(500);
        }
        assertTrue(auth0.getRefreshes() > 0, "tokens were refreshed");
        waitForSession("\"hasPermission\":true,\"hasTokens\":true");

        // The tunnel server refusing the tokens on a new connection logs the user out.
        verifier.set(tokens -> "revoked");
        tunnelServer.stop();
        tunnelServer = new TunnelServerStandIn(egresses, TunnelServerStandIn.sslContext(Map.of()), t -> verifier.get().apply(t));
        tunnelServer.start(tunnelPort);
        waitForSession("\"hasTokens\":false");
        waitForSession("\"error\":\"Unauthenticated\"");

        // Tokens without the expected permission are refused.
        verifier.set(Auth0StandIn.tokenVerifier(auth0.getIssuer()));
        auth0.setPermissions(List.of("read"));
        assertEquals(200, call("POST", "/api/session/refresh").statusCode());
        Thread.sleep(500);
        browse("http://localhost:" + callbackPort + "/login");
        Thread.sleep(2000);
        assertTrue(call("GET", "/api/session").body().contains("\"hasTokens\":false"));
        // A permission whose name only contains the expected one is another permission.
        auth0.setPermissions(List.of("use:ctc-admin"));
        call("POST", "/api/session/refresh");
        Thread.sleep(500);
        browse("http://localhost:" + callbackPort + "/login");
        Thread.sleep(2000);
        assertTrue(call("GET", "/api/session").body().contains("\"hasTokens\":false"));

        // Logout.
        auth0.setPermissions(List.of("use:ctc"));
        call("POST", "/api/session/refresh");
        Thread.sleep(500);
        browse("http://localhost:" + callbackPort + "/login");
        waitForSession("\"hasTokens\":true");
        assertEquals(204, call("DELETE", "/api/session").statusCode());
        waitForSession("\"hasPermission\":false,\"hasTokens\":false");
        assertEquals(401, call("GET", "/api/tunnels").statusCode());
    }
}
