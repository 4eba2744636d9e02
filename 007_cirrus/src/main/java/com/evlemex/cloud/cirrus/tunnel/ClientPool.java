package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.tunnel.v1.ClientFrame;
import com.evlemex.utils.Observable;
import com.evlemex.utils.ObservableImp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages a pool of WebSocket Client connections for load distribution.
 * <p>
 * Supports N WebSocket connections to the server (tunnel connections) with round-robin
 * assignment of ingresses to connections. Each connection can handle multiple ingresses,
 * but each ingress is "pinned" to one connection until its assignment is removed.
 * </p>
 *
 * <p><b>Responsibilities:</b></p>
 * <ul>
 *   <li>Initialize and manage N separate Client instances</li>
 *   <li>Assign ingresses to connections using round-robin strategy (pin ingress to connection)</li>
 *   <li>Track which connection each ingress is using</li>
 *   <li>Provide methods to start/stop all connections</li>
 *   <li>Aggregate connection state (any connected)</li>
 * </ul>
 *
 * @see Client
 */
public class ClientPool {
    private static final Logger logger = LoggerFactory.getLogger(ClientPool.class);

    /**
     * List of all WebSocket client connections in the pool
     */
    private final List<Client> clients;

    /**
     * Maps ingress key to assigned client for O(1) lookup.
     */
    private final Map<String, Client> ingressToClientMap = new ConcurrentHashMap<>();

    /**
     * Tracks the number of ingresses assigned to each client for load balancing.
     * Keyed by the Client instance.
     */
    private final Map<Client, AtomicInteger> clientLoadMap = new ConcurrentHashMap<>();

    /**
     * Round-robin counter for distributing new ingresses across clients
     */
    private final AtomicInteger nextClientIndex = new AtomicInteger(0);

    /**
     * Observable that notifies when ANY connection changes state
     */
    private final ObservableImp<Boolean> connectedListener = new ObservableImp<>();

    /**
     * Factory for creating Client instances with the same configuration.
     */
    @FunctionalInterface
    public interface ClientFactory {
        Client create(int index);
    }

    /**
     * Creates a client pool with the specified number of WebSocket connections.
     *
     * @param numberOfClients the number of WebSocket connections to manage (must be >= 1)
     * @param clientFactory   factory function to create each Client instance
     * @throws IllegalArgumentException if numberOfClients < 1
     */
    public ClientPool(int numberOfClients, ClientFactory clientFactory) {
        // This guard also keeps clients.size() at 1 or more, so the modulo in
        // assignIngressToClient never divides by zero.
        if (numberOfClients < 1) {
            throw new IllegalArgumentException("numberOfClients must be at least 1");
        }

        List<Client> clientList = new ArrayList<>(numberOfClients);
        for (int i = 0; i < numberOfClients; i++) {
            Client client = clientFactory.create(i);
            clientList.add(client);
            // Every pool client gets its counter here, before any assignment. This is why
            // clientLoadMap.get(client) is dereferenced without a null check elsewhere in this
            // class.
            clientLoadMap.put(client, new AtomicInteger(0));

            // Monitor connection state changes
            int clientIndex = i;
            // The value the listener receives is used only for logging. The aggregate is
            // recomputed from all clients, because one client going down does not mean the pool is
            // down.
            client.getConnectedStateListeners().addListener(connected -> {
                logger.info("Client {} connection state changed to: {}", clientIndex, connected);
                updateAggregateConnectionState();
            });
        }

        // The list is fixed after construction, so a client's index stays the same for the pool's
        // lifetime, and the index-keyed results of getClientLoads and getStatistics stay
        // consistent.
        this.clients = Collections.unmodifiableList(clientList);
        logger.info("ClientPool initialized with {} WebSocket connections", numberOfClients);
    }

    /**
     * Starts all WebSocket connections.
     * <p>
     * This initiates connection establishment for all clients in the pool.
     * </p>
     */
    public void startAll() {
        logger.info("Starting all {} client connections", clients.size());
        for (int i = 0; i < clients.size(); i++) {
            int index = i;
            // A failure is logged per client so that one client that fails to start does not stop
            // the remaining clients from starting.
            try {
                clients.get(i).start();
                logger.debug("Started client {}", index);
            } catch (Exception e) {
                logger.error("Failed to start client {}", index, e);
            }
        }
    }

    /**
     * Stops all WebSocket connections.
     * <p>
     * This will close all connections and clean up resources. Any ingresses
     * assigned to these connections will be removed from tracking.
     * </p>
     */
    public void stopAll() {
        logger.info("Stopping all {} client connections", clients.size());
        for (int i = 0; i < clients.size(); i++) {
            try {
                clients.get(i).stop();
                logger.debug("Stopped client {}", i);
            } catch (Exception e) {
                logger.error("Failed to stop client {}", i, e);
            }
        }
        // Assignments do not survive a stop, and the next assignment after a restart starts from
        // empty loads. Counters are reset to zero rather than removed, so every client keeps its
        // entry. nextClientIndex is not reset, so round-robin resumes where it left off.
        ingressToClientMap.clear();
        clientLoadMap.values().forEach(counter -> counter.set(0));
    }

    /**
     * Sets the host for building WebSocket URLs for all clients.
     *
     * @param host the host to use (e.g., "example.com")
     */
    public void setHostToCreateUrl(String host) {
        logger.debug("Set host {} to create url for all client connections", host);
        for (Client client : clients) {
            client.setHostToCreateUrl(host);
        }
    }

    /**
     * Sets the URL for all client connections.
     *
     * @param url the WebSocket URL (ws:// or wss://)
     */
    public void setUrlAll(String url) {
        logger.debug("Set url {} for all client connections", url);
        for (Client client : clients) {
            client.setUrl(url);
        }
    }

    /**
     * Assigns an ingress to a WebSocket connection using round-robin distribution.
     * <p>
     * If the ingress is already assigned, returns the existing assignment.
     * Otherwise, assigns it to the next connection in round-robin order.
     * </p>
     *
     * @param ingressKey the ingress identifier
     * @return the Client instance assigned to this ingress
     */
    public Client assignIngressToClient(String ingressKey) {
        // Check if already assigned
        Client existingClient = ingressToClientMap.get(ingressKey);
        // An ingress that is already pinned keeps its client, whether or not that client is
        // connected, and the load counts do not change.
        if (existingClient != null) {
            logger.trace("Ingress {} already assigned to existing client", ingressKey);
            return existingClient;
        }

        // Round-robin assignment
        int clientIndex = nextClientIndex.getAndIncrement() % clients.size();
        // With three clients, successive counter values 0, 1, 2, 3, 4 give indices 0, 1, 2, 0, 1.
        // The choice ignores the current loads and connection state.
        Client selectedClient = clients.get(clientIndex);

        // Track the assignment
        ingressToClientMap.put(ingressKey, selectedClient);
        clientLoadMap.get(selectedClient).incrementAndGet();

        logger.debug("Assigned ingress {} to client {} (total ingresses on this client: {})",
                ingressKey, clientIndex, clientLoadMap.get(selectedClient).get());

        return selectedClient;
    }

    /**
     * Gets the WebSocket client assigned to a specific ingress.
     * <p>
     * This method is used to look up which connection an ingress is pinned to.
     * Returns null if the ingress has not been assigned to a connection yet.
     * </p>
     *
     * @param ingressKey the ingress identifier
     * @return the Client instance assigned to this ingress, or null if not assigned
     */
    public Client getClientForIngress(String ingressKey) {
        return ingressToClientMap.get(ingressKey);
    }

    /**
     * Removes the assignment of an ingress from its connection.
     *
     * @param ingressKey the ingress identifier to remove
     */
    public void removeIngressAssignment(String ingressKey) {
        Client client = ingressToClientMap.remove(ingressKey);
        // A null here means the key was never assigned or was already removed. Repeated or unknown
        // removals therefore leave every load count unchanged.
        if (client != null) {
            AtomicInteger loadCounter = clientLoadMap.get(client);
            if (loadCounter != null) {
                int newLoad = loadCounter.decrementAndGet();
                logger.debug("Removed ingress {} assignment (remaining ingresses on client: {})",
                        ingressKey, newLoad);
            }
        }
    }

    /**
     * Gets a specific client instance by index.
     *
     * @param index the client index (0-based)
     * @return the Client instance
     * @throws IndexOutOfBoundsException if index is invalid
     */
    public Client getClient(int index) {
        if (index < 0 || index >= clients.size()) {
            throw new IndexOutOfBoundsException(
                    "Client index " + index + " out of bounds (size: " + clients.size() + ")");
        }
        return clients.get(index);
    }

    /**
     * Gets the total number of clients in the pool.
     *
     * @return the number of clients
     */
    public int getClientCount() {
        return clients.size();
    }

    /**
     * Gets all clients in the pool (read-only).
     *
     * @return unmodifiable list of clients
     */
    protected List<Client> getAllClients() {
        return clients;
    }

    /**
     * Gets the load distribution across all clients.
     *
     * @return map of client index to number of assigned ingresses
     */
    public Map<Integer, Integer> getClientLoads() {
        // This builds a new map on each call, so it is a snapshot and does not follow later
        // assignments or removals.
        Map<Integer, Integer> loads = new ConcurrentHashMap<>();
        for (int i = 0; i < clients.size(); i++) {
            Client client = clients.get(i);
            loads.put(i, clientLoadMap.get(client).get());
        }
        return loads;
    }

    /**
     * Gets statistics about the pool's current state.
     *
     * @return formatted string with pool statistics
     */
    public String getStatistics() {
        StringBuilder sb = new StringBuilder();
        sb.append("ClientPool Statistics:\n");
        sb.append("  Total clients: ").append(clients.size()).append("\n");
        sb.append("  Connected clients: ").append(getConnectedCount()).append("/").append(clients.size()).append("\n");
        sb.append("  Total assigned ingresses: ").append(ingressToClientMap.size()).append("\n");

        for (int i = 0; i < clients.size(); i++) {
            Client client = clients.get(i);
            int load = clientLoadMap.get(client).get();
            boolean connected = client.isConnected();
            sb.append("  Client ").append(i).append(": ");
            sb.append(load).append(" ingresses, ");
            sb.append(connected ? "CONNECTED" : "DISCONNECTED");
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Set which executor to use for connect/disconnect listeners.
     *
     * @param executor the executor to use for callbacks
     */
    public void setExecutorOnConnectionListener(Executor executor) {
        connectedListener.setExecutor(executor);
    }

    /**
     * Gets the observable for aggregate connection state.
     * <p>
     * Returns true if ANY client is connected, false if ALL are disconnected.
     * </p>
     *
     * @return Observable that emits aggregate connection state
     */
    public Observable<Boolean> getConnectedStateListeners() {
        return connectedListener;
    }

    /**
     * Updates the aggregate connection state based on individual client states.
     * Called whenever any client's connection state changes.
     * The aggregate state is true if ANY client is connected.
     */
    private void updateAggregateConnectionState() {
        // This is the only place the aggregate observable is updated, and it runs only from the
        // per-client listeners registered in the constructor.
        boolean anyConnected = clients.stream().anyMatch(Client::isConnected);
        connectedListener.setNewValue(anyConnected);

        int connectedCount = (int) clients.stream().filter(Client::isConnected).count();
        logger.debug("Aggregate connection state updated: {}/{} clients connected",
                connectedCount, clients.size());
    }

    /**
     * Checks if any client in the pool is connected.
     *
     * @return true if at least one client is connected
     */
    public boolean isAnyConnected() {
        return clients.stream().anyMatch(Client::isConnected);
    }

    /**
     * Gets the count of currently connected clients.
     *
     * @return the number of connected clients
     */
    public int getConnectedCount() {
        return (int) clients.stream().filter(Client::isConnected).count();
    }

    /**
     * Sends a payload to the client pinned to the specified ingress.
     * <p>
     * This ensures responses go through the same connection as the request.
     * </p>
     *
     * @param ingressKey the ingress identifier
     * @param payload    the ClientFrame to send
     * @return true if a client is assigned and the payload was handed to it, false if no client assigned
     */
    public boolean sendPayloadForIngress(String ingressKey, ClientFrame payload) {
        Client client = ingressToClientMap.get(ingressKey);
        // The pinned client is used even if it is currently disconnected. A true result means the
        // frame was handed to that client, not that it was delivered.
        if (client != null) {
            client.sendPayload(payload);
            return true;
        }
        logger.warn("No client assigned for ingress {}, cannot send payload", ingressKey);
        return false;
    }

    /**
     * Gets a random connected client from the pool.
     * <p>
     * Iterates through shuffled indices to find a connected client.
     * Returns null if no clients are connected.
     * </p>
     *
     * @return a random connected Client, or null if none available
     */
    public Client getRandomConnectedClient() {
        if (clients.isEmpty()) {
            return null;
        }

        // Create list of indices and shuffle for random selection
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < clients.size(); i++) {
            indices.add(i);
        }
        // Shuffling the indices and taking the first connected one picks uniformly among the
        // connected clients. For example, if only clients 1 and 3 are connected, each is chosen
        // half the time, instead of always the lowest index.
        Collections.shuffle(indices);

        for (int index : indices) {
            // Unlike assignIngressToClient, this neither pins anything nor changes the load
            // counts.
            Client client = clients.get(index);
            if (client.isConnected()) {
                logger.trace("Selected connected client at index {} out of {} clients", index, clients.size());
                return client;
            }
        }

        logger.debug("No connected clients found in pool of {} clients", clients.size());
        return null;
    }

}
