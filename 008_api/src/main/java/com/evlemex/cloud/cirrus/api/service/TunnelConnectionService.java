/*
 * Keeps the tunnel client from being started again while it is already started. The constructor
 * hands connect and disconnect to the token manager as its connection and disconnection handlers,
 * so token events and SessionService pass through the same gate. A flag records whether start was
 * issued, and both methods are synchronized.
 */
package com.evlemex.cloud.cirrus.api.service;

import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;
import com.evlemex.cloud.cirrus.tunnel.Client;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TunnelConnectionService {
    private static final Logger log = LoggerFactory.getLogger(TunnelConnectionService.class);

    private final Client client;
    private final AtomicBoolean started = new AtomicBoolean(false);

    public TunnelConnectionService(Client client, Auth0TokenManager auth0TokenManager) {
        this.client = client;
        auth0TokenManager.setConnectionHandler(this::connect);
        auth0TokenManager.setDisconnectionHandler(this::disconnect);
    }

    public synchronized void connect() {
        // The flag is flipped before start is called, so a second connect returns without starting
        // again.
        if (!started.compareAndSet(false, true)) {
            log.debug("Tunnel client is already started, not opening another connection");
            return;
        }
        try {
            client.start();
        } catch (RuntimeException e) {
            // The flag is reset on failure so a later connect can retry, and the exception is
            // rethrown.
            started.set(false);
            throw e;
        }
    }

    public synchronized void disconnect() {
        // Stops only when the flag was set. The flag is already false if stop throws.
        if (!started.compareAndSet(true, false)) {
            log.debug("Tunnel client is not started, nothing to disconnect");
            return;
        }

        client.stop();
    }

    public boolean isStarted() {
        return started.get();
    }
}
