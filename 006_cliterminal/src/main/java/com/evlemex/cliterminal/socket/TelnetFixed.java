package com.evlemex.cliterminal.socket;

import java.io.IOException;
import java.util.Map;

import org.jline.builtins.telnet.ConnectionManager;
import org.jline.terminal.Terminal;

/**
 * Configures and starts a telnet port listener that hands each connection to the ShellProvider;
 * settings must be set before start.
 */
public class TelnetFixed {
    private int retries;
    private int cleanTimeout = 20000;

    public interface ShellProvider {
        void shell(Terminal terminal, Map<String, String> environment);
    }

    private final Terminal terminal;

    private final ShellProvider provider;
    private PortListener portListener;
    private int port;

    public ShellProvider getProvider() {
        return provider;
    }

    /**
     * Defaults to the loopback address until setAddress replaces it.
     */
    private String ip = "127.0.0.1";
    private int concurrentSessions = 2;

    public TelnetFixed(Terminal terminal, ShellProvider provider) {
        this.terminal = terminal;
        this.provider = provider;
    }

    public void setAddress(String ip, int port) {
        this.port = port;
        this.ip = ip;
    }

    public void setConcurrentSessions( int sessions ) {
        this.concurrentSessions = sessions;
    }

    public void setNumberOfPortIncreasesIfOccupied(int numberOfPortIncreasesIfOccupied) {
        this.retries = numberOfPortIncreasesIfOccupied;
    }

    public void setCleanTimeout(int cleanTimeout) {
        this.cleanTimeout = cleanTimeout;
    }

    private void status() {
        if (portListener != null) {
            System.out.println("telnetd is running on "+ip+":"+port);
        } else {
            System.out.println("telnetd is not running.");
        }
    }

    public void start( boolean daemon ) throws IOException {
        // The same session count limits both the connection manager and the listener.
        ConnectionManager connectionManager = new MyConnectionManager(this, cleanTimeout, concurrentSessions);
        portListener = new PortListener( "gogo", port, ip, concurrentSessions );
        // Port increases are passed on only for a positive count.
        if (retries > 0) {
            portListener.setNumberOfPortIncreasesIfOccupied(retries);
        }
        portListener.setConnectionManager(connectionManager);
        // Returns after starting the listener; whether this call blocks depends on PortListener.
        portListener.start(daemon);
    }

    private void stop() {
        portListener.stop();
        portListener = null;
    }

    public Terminal getTerminal() {
        return terminal;
    }
}
