package stubs.tunnel;

import static com.evlemex.cliterminal.CliSession.freePort;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.cloud.cirrus.tunnel.Main;
import com.evlemex.cliterminal.CliSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.renvanix.godmother.RenvanixCertificateAuthority;
import se.renvanix.godmother.RenvanixCertificates;
import se.renvanix.godmother.RootCACreator;
import se.renvanix.godmother.SecureClientCertificateBuilder;
import se.renvanix.godmother.SigningDescriptor;

/**
 * The headless client against the tunnel-server stand-in, with a client certificate that 013's
 * CA signs for the run.
 */
public class TunnelServerStandInTest {
    private Process main;
    private TunnelServerStandIn server;

    @AfterEach
    void stop() {
        if (main != null) {
            main.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }


    /**
     * A TCP echo service on the loopback address for any number of connections.
     */
    public static ServerSocket echoService() throws IOException {
        ServerSocket echo = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!echo.isClosed()) {
                try {
                    Socket s = echo.accept();
                    new Thread(() -> {
                        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
                            in.transferTo(out);
                        } catch (IOException ignored) {
                        }
                    }).start();
                } catch (IOException ignored) {
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return echo;
    }

    /**
     * Writes cert.crt and cert.key (PKCS#8) into the client's home, signed by a CA made for the run.
     */
    static void clientCertificate(Path folder) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        RootCACreator.CAResult ca = new RootCACreator().create(new SigningDescriptor(RenvanixCertificates.YEAR_MS, new X500Name("CN=Run CA"), new Extension[0]));
        RenvanixCertificateAuthority authority = new RenvanixCertificateAuthority(List.of(ca.getCertificate()), ca.getKeys().getPrivate());
        SecureClientCertificateBuilder builder = new SecureClientCertificateBuilder("user@test", "did", "http://127.0.0.1/crl");
        var keys = builder.init();
        builder.generateCSR();
        var chain = authority.signDescriptor(builder.getCsr(), builder.getSigningDescriptor(), RenvanixCertificates.getUniqueSerial());
        try (Writer w = Files.newBufferedWriter(folder.resolve("cert.crt")); JcaPEMWriter pem = new JcaPEMWriter(w)) {
            pem.writeObject(chain[0]);
        }
        try (Writer w = Files.newBufferedWriter(folder.resolve("cert.key")); JcaPEMWriter pem = new JcaPEMWriter(w)) {
            pem.writeObject(new JcaPKCS8Generator(keys.getPrivate(), null));
        }
    }

    static byte[] echoThrough(int port, String text) throws IOException {
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(10000);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            s.getOutputStream().write(bytes);
            return s.getInputStream().readNBytes(bytes.length);
        }
    }

    @Test
    void clientConnectsListsAndCarriesBytesThroughATunnel(@TempDir Path home) throws Exception {
        try (ServerSocket echo = echoService()) {
            Path egresses = home.resolve("egresses.txt");
            String stays = "LOC1 other Other TCP - 127.0.0.1:1\nLOC2 wg Vpn TCP wireguard 127.0.0.1:51820\n";
            Files.writeString(egresses, "LOC1 echo Echo TCP - 127.0.0.1:" + echo.getLocalPort() + "\n" + stays);
            int serverPort = freePort();
            server = new TunnelServerStandIn(egresses, TunnelServerStandIn.sslContext(Map.of()), tokens -> null);
            server.start(serverPort);

            Path folder = Files.createDirectories(home.resolve(".examplecorp/t1"));
            clientCertificate(folder);
            int cliPort = freePort();
            int tunnelPort = freePort();
            main = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), Main.class.getName(),
                    "headless", "subfolder=t1", "host=127.0.0.1:" + serverPort, "cliPort=" + cliPort, "acceptAllCerts",
                    "startPort=" + tunnelPort, "extendedExecutor=true")
                    .redirectErrorStream(true).redirectOutput(home.resolve("main.log").toFile()).start();

            try (CliSession cli = CliSession.telnet(cliPort)) {
                cli.send("cirrus-tunnel status", "Connected: true");
                String available = "";
                for (int i = 0; i < 40 && !(available.contains("Echo") && available.contains("Vpn")); i++) {
                    Thread.sleep(250);
                    available = cli.send("cirrus-tunnel list available", "cli >");
                }
                assertTrue(available.contains("Echo") && available.contains("Vpn"), available);

                cli.send("cirrus-tunnel connections select true", "Connect:");
                cli.send("1", "Connected the following");
                Thread.sleep(1000);
                assertArrayEquals("ping".getBytes(StandardCharsets.UTF_8), echoThrough(tunnelPort, "ping"));

                cli.send("cirrus-tunnel connections select false", "Disconnect");
                cli.send("1", "cli >");
                Thread.sleep(1000);
                assertThrows(IOException.class, () -> echoThrough(tunnelPort, "closed"));

                cli.send("cirrus-tunnel connections select true", "Connect:");
                cli.send("3", "Connected the following");
                String wireguard = waitForList(cli, "10.252.254.");
                assertTrue(wireguard.contains("Vpn"), wireguard);

                // An egress that leaves the list of its location becomes obsolete and can be cleared.
                Files.writeString(egresses, stays);
                for (int i = 0; i < 3; i++) {
                    cli.send("cirrus-tunnel refresh", "cli >");
                    Thread.sleep(700);
                }
                cli.send("cirrus-tunnel clear listMaybeRemoved", "Echo");
                cli.send("cirrus-tunnel clear removeNonValid", "Do you want to remove");
                cli.send("y", "Removed 1 tunnel definitions.");
                String remaining = cli.send("cirrus-tunnel list all", "cli >");
                assertTrue(!remaining.contains("Echo") && remaining.contains("Vpn"), remaining);

                cli.send("cirrus-tunnel host 127.0.0.1:" + serverPort, "cli >");
                cli.send("cirrus-tunnel status", "Connected: true");
            }
            // The client sends its first periodic request a minute after it connected.
            for (int i = 0; i < 90 && server.getPeriodicAnswers() == 0; i++) {
                Thread.sleep(1000);
            }
            assertTrue(server.getPeriodicAnswers() > 0, "the periodic exchange ran");
        }
    }

    static String waitForList(CliSession cli, String text) throws Exception {
        for (int i = 0; i < 20; i++) {
            String all = cli.send("cirrus-tunnel list all", "cli >");
            if (all.contains(text)) {
                return all;
            }
            Thread.sleep(500);
        }
        throw new AssertionError("No " + text + " in the list");
    }
}
