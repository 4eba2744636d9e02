package stubs.signing;

import static com.evlemex.cliterminal.CliSession.freePort;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.cloud.cirrus.cert.Configurator;
import com.evlemex.cloud.cirrus.tunnel.Main;
import com.evlemex.cliterminal.CliSession;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.tunnel.TunnelServerStandIn;

/**
 * Certificate mode: the client gets its certificate from the signing-service stand-in (Configurator.main
 * and the CLI), then signs in to the tunnel-server stand-in with it over mutual TLS.
 */
class SigningServiceStandInTest {
    private SigningServiceStandIn signing;
    private TunnelServerStandIn tunnelServer;
    private Process main;

    @AfterEach
    void stop() {
        if (main != null) {
            main.destroy();
        }
        if (signing != null) {
            signing.stop();
        }
        if (tunnelServer != null) {
            tunnelServer.stop();
        }
    }


    static String java() {
        return Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    }

    @Test
    void configuratorMainObtainsACertificate(@TempDir Path dir) throws Exception {
        signing = new SigningServiceStandIn(Map.of("user@test", "secret"));
        Path out = dir.resolve("signing");
        signing.writeTrustStore(out);
        int port = freePort();
        signing.start(port);

        // The stand-in's trust store is put first on the classpath, where Configurator looks for it.
        Process configurator = new ProcessBuilder(java(), "-Duser.home=" + dir, "-cp", out + File.pathSeparator + System.getProperty("java.class.path"),
                Configurator.class.getName(), "https://127.0.0.1:" + port + "/signing/device")
                .redirectErrorStream(true).redirectOutput(dir.resolve("configurator.log").toFile()).start();
        configurator.getOutputStream().write("user@test\nsecret\n".getBytes(StandardCharsets.UTF_8));
        configurator.getOutputStream().close();
        assertTrue(configurator.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, configurator.exitValue());
        Path home = dir.resolve(".examplecorp");
        assertTrue(Files.readString(home.resolve("cert.crt")).contains("BEGIN CERTIFICATE"));
        assertTrue(Files.readString(home.resolve("cert.key")).contains("BEGIN PRIVATE KEY"));
    }

    @Test
    void cliRequestsACertificateAndTheClientSignsInWithIt(@TempDir Path dir) throws Exception {
        signing = new SigningServiceStandIn(Map.of("user@test", "secret"));
        Path out = dir.resolve("signing");
        Path trustStore = signing.writeTrustStore(out);
        int signingPort = freePort();
        signing.start(signingPort);

        Path egresses = dir.resolve("egresses.txt");
        Files.writeString(egresses, "LOC1 web Web TCP - 127.0.0.1:1\n");
        int tunnelPort = freePort();
        tunnelServer = new TunnelServerStandIn(egresses,
                TunnelServerStandIn.sslContext(Map.of("clientCa", out.resolve("signing-ca.pem").toString())), tokens -> null);
        tunnelServer.start(tunnelPort);

        int cliPort = freePort();
        List<String> command = new ArrayList<>(List.of(java(), "-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"),
                Main.class.getName(), "headless", "subfolder=c1", "cliPort=" + cliPort, "acceptAllCerts",
                "host=127.0.0.1:" + tunnelPort, "certAuth=https://127.0.0.1:" + signingPort + "/signing/device",
                "copCertPath=" + trustStore));
        main = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(dir.resolve("main.log").toFile()).start();
        Path certificate = dir.resolve(".examplecorp/c1/cert.crt");

        try (CliSession cli = CliSession.telnet(cliPort)) {
            cli.send("cirrus-tunnel status", "Certificate exist: false");
            cli.send("cirrus-tunnel certificate request", "User name:");
            cli.send("user@test", "Password:");
            cli.send("wrong", "Download the certificate failed");
            assertFalse(Files.exists(certificate), "a refused request saves no certificate");

            cli.send("cirrus-tunnel certificate request", "User name:");
            cli.send("user@test", "Password:");
            cli.send("secret", "Certificate downloaded:");
            assertTrue(cli.send("cirrus-tunnel certificate info", "cli >").contains("user@test"));
            // A refused renewal leaves the certificate and its key in use.
            cli.send("cirrus-tunnel certificate request", "request a new one?");
            cli.send("y", "User name:");
            cli.send("user@test", "Password:");
            cli.send("wrong", "Download the certificate failed");

            cli.send("cirrus-tunnel connect", "Are you sure you want to connect!");
            cli.send("y", "cli >");
            boolean listed = false;
            for (int i = 0; i < 30 && !listed; i++) {
                Thread.sleep(500);
                listed = cli.send("cirrus-tunnel list available", "cli >").contains("Web");
            }
            assertTrue(listed, "the client signs in with its certificate and gets the list");
        }
    }
}
