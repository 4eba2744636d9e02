/*
 * Holds one NATS connection built from the stored Options and passes it to registered Consumer
 * listeners once connected. start connects, then notifies every listener already registered.
 * addListener registers a listener and notifies it at once if the connection is already up, so a
 * listener receives the connection whether it registers before or after start.
 */
package com.evlemex.nats;

import io.nats.client.Connection;
import io.nats.client.Nats;
import io.nats.client.Options;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NatsConnectionHandler {

    private static final Logger logger = LoggerFactory.getLogger(NatsConnectionHandler.class);

    private Connection natsConnection;
    private Options natsOptions;

    /**
     * Concurrent set, so a listener added while start is iterating causes no exception, but it may
     * be called twice: once by addListener and once by the loop.
     */
    public Set<Consumer<Connection>> started = ConcurrentHashMap.newKeySet();

    public NatsConnectionHandler(final Options natsOptions) {
        this.natsOptions = natsOptions;
    }

    /**
     * Create a connection with the server(s) configured in the options
     * and notify the registered listeners.
     */
    public void start() throws IOException {
        try {
            natsConnection = Nats.connect(natsOptions);
            for (Consumer<Connection> connectionConsumer : started) {
                updateListener(connectionConsumer);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag cleared by the catch; start then returns normally and
            // natsConnection is not assigned.
            Thread.currentThread().interrupt();
            logger.error("Connection interrupted", e);
        }
    }

    /**
     * Return the nats connection
     */
    public Connection getNatsConnection() {
        return natsConnection;
    }

    /**
     * Close the nats connection
     */
    public void close() throws InterruptedException {
        if (natsConnection != null) {
            natsConnection.close();
        }
    }

    /**
     * Add a listener that will be called when the connection is made
     */
    public void addListener(Consumer<Connection> consumer) {
        started.add(consumer);
        updateListener(consumer);
    }

    /**
     * Update an interested listener
     */
    private void updateListener(Consumer<Connection> consumer) {
        try {
            // Listeners receive only a CONNECTED connection; a listener skipped here is called
            // again only if start runs again.
            if (natsConnection != null &&
                    Connection.Status.CONNECTED.equals(natsConnection.getStatus())) {
                consumer.accept(natsConnection);
            }
        } catch (Exception e) {
            // Listener exceptions are logged and not rethrown, so one failing listener does not
            // stop the start loop from reaching the rest.
            logger.error("Failed to update connectionConsumer ", e);
        }
    }

}
