package com.evlemex.cliterminal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelShell;
import org.apache.sshd.client.session.ClientSession;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the example programs as a user does and talks to them: telnet on 27270 (a second start
 * moves to 27271), then ssh on the next free port, 27272.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExampleMainsTest {

    /**
     * Collects what the server sends, without the telnet negotiation bytes.
     */
    static class Session implements AutoCloseable {
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final OutputStream out;
        private final AutoCloseable closer;
        private final String lineEnd;

        Session(InputStream in, OutputStream out, AutoCloseable closer, String lineEnd) {
            this.out = out;
            this.lineEnd = lineEnd;
            this.closer = closer;
            Thread reader = new Thread(() -> {
                try {
                    for (int b; (b = in.read()) >= 0; ) {
                        if (b == 255) {
                            int command = in.read();
                            if (command == 250) {
                                while (in.read() != 240) {
                                    // sub-negotiation, skipped
                                }
                            } else {
                                in.read();
                            }
                            continue;
                        }
                        synchronized (received) {
                            received.write(b);
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        String send(String line, String expected) throws Exception {
            synchronized (received) {
                received.reset();
            }
            out.write((line + lineEnd).getBytes(StandardCharsets.UTF_8));
            out.flush();
            return waitFor(expected);
        }

        String waitFor(String expected) throws Exception {
            long deadline = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < deadline) {
                String text;
                synchronized (received) {
                    text = received.toString(StandardCharsets.UTF_8);
                }
                if (text.contains(expected)) {
                    return text;
                }
                Thread.sleep(50);
            }
            throw new AssertionError("No \"" + expected + "\" in: " + received.toString(StandardCharsets.UTF_8));
        }

        @Override
        public void close() throws Exception {
            closer.close();
        }
    }

    static Session telnet(int port) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                Socket socket = new Socket("127.0.0.1", port);
                Session session = new Session(socket.getInputStream(), socket.getOutputStream(), socket, "\r\n");
                Thread.sleep(1000);
                session.send("", "cli >");
                return session;
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    static void runsTheExampleCommands(Session cli) throws Exception {
        cli.send("help", "readHelper");
        cli.send("electric add 5 6", "used the args [5, 6]");
        cli.send("egone fancyShort", "Write something and press Enter");
        cli.send("typed text", "Got: typed text");
        cli.send("electrik show", "Command could not be found");
    }

    @Test
    @Order(1)
    void telnetExampleAnswersAndASecondStartMovesToTheNextPort() throws Exception {
        ExampleMain.main(new String[0]);
        try (Session cli = telnet(27270)) {
            runsTheExampleCommands(cli);
        }
        ExampleMain.main(new String[0]);
        try (Session second = telnet(27271)) {
            second.send("electric add 1 2", "used the args [1, 2]");
        }
    }

    @Test
    @Order(2)
    void sshExampleAnswersTheSameCommands(@TempDir Path home) throws Exception {
        System.setProperty("user.home", home.toString());
        ExampleMainSsh.main(new String[0]);
        try (SshClient client = SshClient.setUpDefaultClient()) {
            client.start();
            ClientSession session = null;
            long deadline = System.currentTimeMillis() + 10000;
            while (session == null) {
                try {
                    session = client.connect("user", "127.0.0.1", 27272).verify(5, TimeUnit.SECONDS).getSession();
                } catch (Exception e) {
                    if (System.currentTimeMillis() > deadline) {
                        throw e;
                    }
                    Thread.sleep(200);
                }
            }
            session.addPasswordIdentity("any");
            session.auth().verify(5, TimeUnit.SECONDS);
            ChannelShell shell = session.createShellChannel();
            java.io.PipedOutputStream toShell = new java.io.PipedOutputStream();
            shell.setIn(new java.io.PipedInputStream(toShell));
            java.io.PipedInputStream fromShell = new java.io.PipedInputStream(1 << 16);
            shell.setOut(new java.io.PipedOutputStream(fromShell));
            shell.setErr(OutputStream.nullOutputStream());
            shell.open().verify(5, TimeUnit.SECONDS);
            try (Session cli = new Session(fromShell, toShell, shell, "\r")) {
                cli.waitFor("cli >");
                runsTheExampleCommands(cli);
            }
            session.close();
        }
    }
}
