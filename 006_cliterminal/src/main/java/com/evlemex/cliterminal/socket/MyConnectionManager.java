/*
 * Runs the shell of TelnetFixed for each telnet connection, on a JLine terminal built over that
 * connection's TelnetIO. Reads go through TelnetIO one byte at a time, and an I/O error closes the
 * connection. Writes and flushes go straight to TelnetIO. A change of window size reaches the
 * terminal as WINCH. The connection is closed when the shell returns or throws, and when the
 * manager reports a timeout.
 */
package com.evlemex.cliterminal.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.jline.builtins.telnet.Connection;
import org.jline.builtins.telnet.ConnectionData;
import org.jline.builtins.telnet.ConnectionEvent;
import org.jline.builtins.telnet.ConnectionListener;
import org.jline.builtins.telnet.ConnectionManager;
import org.jline.builtins.telnet.TelnetIO;
import org.jline.terminal.Size;
import org.jline.terminal.Terminal;
import org.jline.terminal.TerminalBuilder;

/**
 * Makes each telnet connection a terminal on its streams and runs the shell of {@link TelnetFixed}
 * on it. A connection is closed, and its session slot freed, when the client goes away or stays
 * idle for twice the clean timeout (warned after one).
 */
public class MyConnectionManager extends ConnectionManager {
    private static final int HOUSEKEEPING_INTERVAL_MS = 1000;

    private final TelnetFixed telnetFixed;

    public MyConnectionManager(TelnetFixed telnetFixed, int cleanTimeoutMs, int maxSessions) {
        // Passes maxSessions, the clean timeout as both idle timeouts, and a one-second
        // housekeeping interval; the two nulls and false are passed as they stand.
        super(maxSessions, cleanTimeoutMs, cleanTimeoutMs, HOUSEKEEPING_INTERVAL_MS, null, null, false);
        this.telnetFixed = telnetFixed;
    }

    @Override
    protected Connection createConnection(ThreadGroup threadGroup, ConnectionData connectionData) {
        return new Connection(threadGroup, connectionData) {
            private TelnetIO telnetIO;
            private Terminal terminal;

            @Override
            protected void doRun() throws Exception {
                telnetIO = new TelnetIO();
                // The TelnetIO has to be tied to this connection and initialised before the
                // streams below use it.
                telnetIO.setConnection(this);
                telnetIO.initIO();
                Connection connection = this;
                InputStream in = new InputStream() {
                    @Override
                    public int read() {
                        try {
                            return telnetIO.read();
                        } catch (IOException e) {
                            // On an I/O error the connection is closed and -1 is returned, which
                            // the terminal reads as end of input.
                            connection.close();
                            return -1;
                        }
                    }

                    // Returns at most one byte per call, so a bulk read waits only for the first
                    // byte instead of for len bytes.
                    @Override
                    public int read(byte[] b, int off, int len) {
                        int r = read();
                        if (r < 0) {
                            return -1;
                        }
                        b[off] = (byte) r;
                        return 1;
                    }
                };
                PrintStream out = new PrintStream(new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        telnetIO.write(b);
                    }

                    @Override
                    public void flush() throws IOException {
                        telnetIO.flush();
                    }
                });
                ConnectionData data = getConnectionData();
                terminal = TerminalBuilder.builder()
                        .type(data.getNegotiatedTerminalType().toLowerCase())
                        .streams(in, out)
                        .system(false)
                        .name("telnet")
                        .build();
                terminal.setSize(new Size(data.getTerminalColumns(), data.getTerminalRows()));
                // Copies the attributes of the TelnetFixed terminal, so each telnet session starts
                // with the same terminal settings.
                terminal.setAttributes(telnetFixed.getTerminal().getAttributes());
                addConnectionListener(new ConnectionListener() {
                    @Override
                    public void connectionTerminalGeometryChanged(ConnectionEvent ce) {
                        terminal.setSize(new Size(data.getTerminalColumns(), data.getTerminalRows()));
                        // The new size is set before WINCH is raised, so a handler of the signal
                        // reads the updated size.
                        terminal.raise(Terminal.Signal.WINCH);
                    }

                    @Override
                    public void connectionTimedOut(ConnectionEvent ce) {
                        close();
                    }
                });
                try {
                    telnetFixed.getProvider().shell(terminal, data.getEnvironment());
                } finally {
                    // The finally closes the connection whether the shell returns or throws.
                    close();
                }
            }

            @Override
            protected void doClose() throws Exception {
                // The terminal is null when doRun failed before building it, so it is checked
                // before closing.
                if (terminal != null) {
                    terminal.close();
                }
                telnetIO.closeOutput();
                telnetIO.closeInput();
            }
        };
    }
}
