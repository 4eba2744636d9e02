package com.evlemex.cliterminal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A client of the CLI programs: sends lines and waits for text, without the telnet negotiation
 * bytes. Shared with the tests of the programs that use the CLI.
 */
public class CliSession implements AutoCloseable {
    /**
     * Everything the reader thread has kept since the last send, guarded by its own monitor
     * because the reader thread and the waiting thread both use it.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final OutputStream out;
    private final AutoCloseable closer;
    private final String lineEnd;

    public CliSession(InputStream in, OutputStream out, AutoCloseable closer, String lineEnd) {
        this.out = out;
        this.closer = closer;
        this.lineEnd = lineEnd;
        // Reads in the background so that waiting can poll the buffer against a deadline instead
        // of blocking on the stream.
        Thread reader = new Thread(() -> {
            try {
                for (int b; (b = in.read()) >= 0; ) {
                    // 255 is the telnet IAC byte; what follows it is negotiation, not text, and is
                    // never put into the buffer.
                    if (b == 255) {
                        int command = in.read();
                        // 250 opens a sub-negotiation, dropped up to and including its end byte
                        // 240; any other command carries one option byte.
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
        // A daemon, so a reader still blocked on an open stream does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * A port that is free on this machine now, for a program under test to listen on.
     */
    public static int freePort() throws Exception {
        // Port 0 lets the system choose; the port is released on return, so another process can
        // take it before the program under test binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Connects to the telnet CLI on 127.0.0.1, waiting up to 20 s for it to listen, and waits for its prompt.
     */
    public static CliSession telnet(int port) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            try {
                Socket socket = new Socket("127.0.0.1", port);
                CliSession session = new CliSession(socket.getInputStream(), socket.getOutputStream(), socket, "\r\n");
                // Leaves the server time to send its greeting and negotiation before the empty
                // line asks for a fresh prompt.
                Thread.sleep(1000);
                session.send("", "cli >");
                return session;
            } catch (java.net.ConnectException e) {
                // Only a refused connection is retried, every 100 ms until 20 s are up; any other
                // failure ends at once.
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * Sends the line and waits until the text it expects arrives; returns what arrived.
     */
    public String send(String line, String expected) throws Exception {
        synchronized (received) {
            // Drops earlier output, so the text searched and returned belongs to this line only.
            received.reset();
        }
        out.write((line + lineEnd).getBytes(StandardCharsets.UTF_8));
        out.flush();
        return waitFor(line, expected);
    }

    public String waitFor(String expected) throws Exception {
        return waitFor("", expected);
    }

    /**
     * Waits for the expected text after the echo of the line, so that a late prompt of the command
     * before does not count.
     */
    private String waitFor(String line, String expected) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            String text;
            synchronized (received) {
                text = received.toString(StandardCharsets.UTF_8);
            }
            // An empty line has no echo to find; a missing echo (-1) also searches from 0.
            int echo = line.isEmpty() ? -1 : text.indexOf(line);
            if (text.indexOf(expected, Math.max(echo, 0)) >= 0) {
                return text;
            }
            Thread.sleep(50);
        }
        // After 10 s without the text, the test fails and shows what did arrive.
        throw new AssertionError("No \"" + expected + "\" in: " + received.toString(StandardCharsets.UTF_8));
    }

    @Override
    public void close() throws Exception {
        closer.close();
    }
}
