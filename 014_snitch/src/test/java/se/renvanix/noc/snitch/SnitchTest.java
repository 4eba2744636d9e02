/*
 * Starts a plain or TLS loopback listener that puts every line it receives into a queue. It then
 * builds a Snitch aimed at that listener and waits for one JSON line from each kind of output:
 * application logs, uploaded documents, audit events (also written to a file), fast and slow
 * metric reports, directly reported points and raw proxied bytes. listen fills the shared queue
 * and waitFor drains it, so each wait consumes what it passes over. The TLS test first writes its
 * key and trust stores with the JDK's keytool into the temp directory.
 */
package se.renvanix.noc.snitch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.monitoring.audit.AuditEvent;
import com.evlemex.monitoring.metrics.MetricPoint;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.identity.SSLIdentity;
import se.renvanix.noc.snitch.identity.TextIdentity;

/**
 * Ships everything to a logstash-style TCP listener: one JSON record a line.
 */
class SnitchTest {

    /**
     * Reads only the first connection the server accepts, adding each line without its line break
     * to the returned queue as it arrives. A sender that reconnects after a drop would wait in the
     * backlog unread.
     */
    static BlockingQueue<String> listen(ServerSocket server) {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread t = new Thread(() -> {
            // Any accept or read error ends the thread silently, and the queue then just stops
            // growing.
            try (Socket s = server.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
        });
        // Daemon, so a reader still blocked on a connection that never closes does not keep the
        // JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        return lines;
    }

    /**
     * Drains the queue until a line containing text appears, polling in 200 ms steps for at most
     * 15 s. Lines that do not match are thrown away, so each call only sees what arrives after the
     * previous match. A metric that was discarded early is still caught because the reporters send
     * again every 300 ms.
     */
    static String waitFor(BlockingQueue<String> lines, String text) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            String line = lines.poll(200, TimeUnit.MILLISECONDS);
            if (line != null && line.contains(text)) {
                return line;
            }
        }
        throw new AssertionError("Nothing with " + text);
    }

    @Test
    void logsDocumentsAuditsMetricsAndProxiedRecordsReachTheListener(@TempDir Path dir) throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getLocalPort. The
        // backlog is 5 and the socket is bound to loopback only.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            BlockingQueue<String> lines = listen(server);
            Path auditFile = dir.resolve("audit.log");
            // Both metric reporters use a 300 ms period, so the waits below see many reports
            // within their 15 s limit. Instrumenting the temp directory under the name tmpfs is
            // what the later tmpfs.free wait relies on.
            Snitch snitch = new Snitch.Builder(new TextIdentity("gw", "did-1", "node1"))
                    .withLogging("127.0.0.1:" + server.getLocalPort())
                    .withMetrics(b -> b.withPeriod(300, TimeUnit.MILLISECONDS))
                    .withSlowMetrics(b -> b.withPeriod(300, TimeUnit.MILLISECONDS))
                    .instrumentFilePath(dir, "tmpfs")
                    .auditAt(auditFile)
                    .build();

            LoggerFactory.getLogger("app").warn("application says hello");
            String log = waitFor(lines, "application says hello");
            // Accepts either the combined principal node1-gw or any mention of node1, the node
            // name given to TextIdentity.
            assertTrue(log.contains("\"principal\":\"node1-gw\"") || log.contains("node1"), log);

            // The document body is expected to appear unchanged inside the record tagged with
            // document_type inventory.
            snitch.upload("inventory", "{\"items\":3}", Map.of("site", "s1"));
            assertTrue(waitFor(lines, "\"document_type\":\"inventory\"").contains("\"items\":3"));

            // The audit event must both reach the listener and be written to auditFile. The file
            // is read only after the shipped line has been seen.
            snitch.audit(AuditEvent.admin("root", "delete", "user7", true));
            waitFor(lines, "delete");
            assertTrue(Files.readString(auditFile).contains("user7"));

            // inc(5) on a fresh counter should show up as count 5 in a following fast report.
            snitch.metrics().counter("requests").inc(5);
            assertTrue(waitFor(lines, "\"metric\":\"requests\"").contains("\"count\":5"));
            snitch.slowMetrics().counter("slow.things").inc();
            waitFor(lines, "\"metric\":\"slow.things\"");
            // The test never registers the heap or tmpfs.free metrics, so these waits check that
            // Snitch reports them by itself.
            waitFor(lines, "\"metric\":\"jvm.mem.heap.used\"");
            waitFor(lines, "\"metric\":\"tmpfs.free\"");

            // A point handed straight to report, outside any registry, should also be shipped as a
            // metric record.
            snitch.report(List.of(new MetricPoint("door.opened", 1, System.currentTimeMillis(), Map.of())));
            waitFor(lines, "\"metric\":\"door.opened\"");

            // The proxied bytes end in a newline, and readLine drops only that line break. The
            // equals check therefore proves the listener got exactly this JSON, unwrapped and
            // unchanged.
            snitch.proxy("{\"proxied\":\"as is\"}\n".getBytes(StandardCharsets.UTF_8));
            assertTrue(waitFor(lines, "proxied").equals("{\"proxied\":\"as is\"}"));

            // Stopping reports once more, then no longer.
            snitch.stop();
            // The first second lets the final report from stop arrive before the queue is cleared.
            // The second second spans more than three 300 ms periods, so a reporter that was still
            // running would add a metric line.
            Thread.sleep(1000);
            lines.clear();
            Thread.sleep(1000);
            assertFalse(lines.stream().anyMatch(l -> l.contains("\"metric\":")), "the reporters stopped");
        }
    }

    @Test
    void sslIdentityShipsOverMutualTls(@TempDir Path dir) throws Exception {
        keytool(dir, "-genkeypair", "-alias", "node", "-keyalg", "RSA", "-dname", "CN=node1,ST=gw,SERIALNUMBER=1234567", "-keystore", "client.p12");
        keytool(dir, "-genkeypair", "-alias", "listener", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1", "-keystore", "server.p12");
        keytool(dir, "-exportcert", "-alias", "node", "-keystore", "client.p12", "-file", "client.cer");
        keytool(dir, "-exportcert", "-alias", "listener", "-keystore", "server.p12", "-file", "server.cer");
        keytool(dir, "-importcert", "-noprompt", "-alias", "listener", "-keystore", "client-trust.p12", "-file", "server.cer");
        keytool(dir, "-importcert", "-noprompt", "-alias", "node", "-keystore", "server-trust.p12", "-file", "client.cer");

        SSLContext serverContext = SSLContext.getInstance("TLS");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(load(dir.resolve("server.p12")), PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(load(dir.resolve("server-trust.p12")));
        serverContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        try (SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // Client authentication is required, so the handshake fails unless Snitch presents a
            // certificate that server-trust.p12 accepts. Any received line is therefore proof of
            // mutual TLS.
            server.setNeedClientAuth(true);
            BlockingQueue<String> lines = listen(server);
            SSLIdentity identity = new SSLIdentity(load(dir.resolve("client-trust.p12")), load(dir.resolve("client.p12")), PASSWORD);
            Snitch snitch = new Snitch.Builder(identity).withLogging("127.0.0.1:" + server.getLocalPort()).build();
            LoggerFactory.getLogger("app").warn("over tls");
            String line = waitFor(lines, "over tls");
            // These expected strings are fixed. The ST value gw in the client certificate's dname
            // is the only source of gw in this test.
            assertTrue(line.contains("\"principal\":\"node134567\"") && line.contains("\"type\":\"gw\""), line);
            snitch.setLoggingEnabled(false);
        }
    }

    /**
     * Matches the -storepass and -keypass given to keytool, so every store written here opens with
     * it.
     */
    static final char[] PASSWORD = "123456".toCharArray();

    static KeyStore load(Path file) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (var in = Files.newInputStream(file)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    /**
     * Runs the keytool of the JVM running the tests, inside dir, with the store and key passwords
     * placed before args. Output is discarded, and a nonzero exit fails the test with the
     * arguments as its message.
     */
    static void keytool(Path dir, String... args) throws Exception {
        List<String> command = new java.util.ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-storepass", "123456", "-keypass", "123456"));
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(p.waitFor() == 0, String.join(" ", args));
    }
}
