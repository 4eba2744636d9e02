package com.evlemex.cliterminal.socket;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.jline.builtins.telnet.ConnectionManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accepts telnet connections on ip:port and hands each to the connection manager. When the port is
 * taken it can move on to the next ones.
 */
public class PortListener implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(PortListener.class);

    private final String name;
    private final String ip;
    private final int maxSessions;
    private int port;
    private int numberOfPortIncreasesIfOccupied;
    private ConnectionManager connectionManager;
    private ServerSocket serverSocket;
    private Thread thread;
    /**
     * Volatile because stop() sets it on another thread than the accept loop that reads it.
     */
    private volatile boolean stopping;

    public PortListener(String name, int port, String ip, int maxSessions) {
        this.name = name;
        this.port = port;
        this.ip = ip;
        this.maxSessions = maxSessions;
    }

    public void setNumberOfPortIncreasesIfOccupied(int numberOfPortIncreasesIfOccupied) {
        this.numberOfPortIncreasesIfOccupied = numberOfPortIncreasesIfOccupied;
    }

    public void setConnectionManager(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    /**
     * Binds the port (or one of the next ones) and starts accepting on a thread with the daemon flag.
     *
     * @throws IOException when no port could be bound
     */
    public void start(boolean daemon) throws IOException {
        // A null ip binds all local addresses.
        InetAddress address = ip != null ? InetAddress.getByName(ip) : null;
        // With n increases allowed, up to n+1 ports are tried, e.g. 2323 with n = 2 tries 2323 to
        // 2325; port ends as the bound one, which getPort reports.
        for (int tries = 0; ; tries++) {
            try {
                // maxSessions is also the accept backlog.
                serverSocket = new ServerSocket(port, maxSessions, address);
                break;
            } catch (BindException e) {
                if (tries >= numberOfPortIncreasesIfOccupied) {
                    throw e;
                }
                logger.warn("Port {} is occupied, trying {}", port, port + 1);
                port++;
            }
        }
        logger.info("{} listening on {}:{}", name, ip, port);
        thread = new Thread(this, name + " telnet listener");
        thread.setDaemon(daemon);
        thread.start();
    }

    public int getPort() {
        return port;
    }

    public void stop() {
        // Set before the socket is closed, so the loop treats the resulting SocketException as a
        // normal stop.
        stopping = true;
        connectionManager.stop();
        try {
            serverSocket.close();
            // close() unblocks accept(), and then join waits for the loop to end.
            thread.join();
        } catch (IOException e) {
            logger.warn("Failed to close {}", name, e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that callers still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        // Started here so that the manager's thread takes this thread's daemon flag.
        connectionManager.start();
        while (!stopping) {
            try {
                Socket socket = serverSocket.accept();
                connectionManager.makeConnection(socket);
            } catch (SocketException e) {
                // A SocketException while not stopping ends the loop for good; any other
                // IOException is logged and accepting goes on.
                if (!stopping) {
                    logger.error("{} stopped accepting", name, e);
                    return;
                }
            } catch (IOException e) {
                logger.error("{} failed to accept", name, e);
            }
        }
    }
}
