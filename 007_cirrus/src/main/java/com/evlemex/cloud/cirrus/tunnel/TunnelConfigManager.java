/*
 * Keeps an in-memory registry of tunnels, one TunnelInfo per NodeIdentifier built from location id
 * and nid, and folds three kinds of status lists into it: egress availability, waiting ingresses
 * with their local ports, and active channel switches. Each update method creates missing entries
 * through getOrCreate and writes fresh fields. It then marks every entry absent from the list as
 * unavailable, closed or disconnected, and calls notifyListener, which publishes a snapshot only
 * when some TunnelInfo reports a change. Settings and tunnels are saved to and loaded from a JSON
 * file once setSaveFolderPath has supplied the folder, and local ports and auto-start decisions
 * are handed out through ChannelAllocation.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.Availability;
import com.evlemex.cloud.tunnel.v1.ClientEgressAvailable;
import com.evlemex.cloud.tunnel.v1.EgressAvailable;
import com.evlemex.tunnel.ChannelSwitch;
import com.evlemex.tunnel.WaitingIngress;
import com.evlemex.utils.Observable;
import com.evlemex.utils.ObservableImp;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TunnelConfigManager implements ChannelAllocation {

    private static final Logger logger = LoggerFactory.getLogger(TunnelConfigManager.class);

    /**
     * Every lookup rebuilds the key from location id and nid, so this relies on NodeIdentifier
     * comparing by value; as a ConcurrentHashMap, computeIfAbsent in getOrCreate creates at most
     * one entry per key.
     */
    Map<NodeIdentifier, TunnelInfo> map = new ConcurrentHashMap<>();
    /**
     * Receives a fresh list of all entries each time notifyListener finds a change; subscribers
     * reach it through getChangeListenerHandle.
     */
    ObservableImp<List<TunnelInfo>> changed = new ObservableImp<>();
    String host;
    boolean isOnlyOneWireguard = true; // initially it is true. Only one wireguard is allowed at the same time
    int clientConnections = 1; // number of client connections (1-20)

    boolean defaultAutoStart;
    private TunnelInfoSaver tunnelInfoSaver;
    /**
     * Next candidate port for getLocalPort; it only moves forward between calls to
     * setPortStartNumber.
     */
    private AtomicInteger portStartNumber = new AtomicInteger(33333);
    private AtomicLong lastUpdated  = new AtomicLong(-1); // -1 until the first update

    public static final String HOST = "host";
    public static final String ONLY_ONE_WIREGUARD_ENABLED = "onlyOneWireguardEnabled";
    public static final String CLIENT_CONNECTIONS = "clientConnections";

    public TunnelConfigManager(boolean shouldAutoStart) {
        this.defaultAutoStart = shouldAutoStart;
    }

    public void setPortStartNumber(int portStartNumber) {
        this.portStartNumber.set(portStartNumber);

    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setOnlyOneWireguard(boolean onlyOneWireguard) {
        this.isOnlyOneWireguard = onlyOneWireguard;
    }

    public boolean isOnlyOneWireguard() {
        return isOnlyOneWireguard;
    }

    public int getClientConnections() {
        return clientConnections;
    }

    /**
     * Clamps instead of rejecting: 0 becomes 1 and 25 becomes 20, each with a warning.
     */
    public void setClientConnections(int clientConnections) {
        if (clientConnections < 1) {
            logger.warn("clientConnections must be at least 1, using 1");
            this.clientConnections = 1;
        } else if (clientConnections > 20) {
            logger.warn("clientConnections capped at 20, requested {}", clientConnections);
            this.clientConnections = 20;
        } else {
            this.clientConnections = clientConnections;
        }
    }

    /**
     * Only the folder is given and tunnelConf.json is appended; saveToFile, readAndReplaceFromPath
     * and getConfigFileLocation depend on this having run.
     */
    public void setSaveFolderPath(Path path) {
        tunnelInfoSaver = new TunnelInfoSaver(Paths.get(path.toString(), "tunnelConf.json"));
    }

    /**
     * Any TunnelInfo with the same location id and nid removes the stored entry, even a different
     * instance; returns null when nothing was stored under that pair.
     */
    public TunnelInfo remove(TunnelInfo tunnelInfo) {
        var identifier = NodeIdentifier.newBuilder().setLocationId(tunnelInfo.getLocationId()).setNid(tunnelInfo.getNid()).build();
        return this.map.remove(identifier);
    }

    public boolean saveToFile() {
        if (tunnelInfoSaver != null) {
            var prop = getProperties();
            return tunnelInfoSaver.store(map.values(), prop);
        }
        logger.error("Failed to save. No path set");
        return false;
    }

    /**
     * Host is written only when set; the boolean and the count are always stored as strings, for
     * example true and 3.
     */
    private Map<String, String> getProperties() {
        Map<String, String> hashMap = new HashMap<>();
        if (host != null) {
            hashMap.put(HOST, host);
        }
        hashMap.put(ONLY_ONE_WIREGUARD_ENABLED, String.valueOf(isOnlyOneWireguard));
        hashMap.put(CLIENT_CONNECTIONS, String.valueOf(clientConnections));
        return hashMap;
    }

    /**
     * Only keys present in the file are applied, so missing ones keep current values. The boolean
     * is true only for the text true in any case; a non-numeric count is logged and ignored, and a
     * number outside 1 to 20 is clamped by setClientConnections.
     */
    private void handleProperties(Map<String, String> readProperties) {
        String propHost = readProperties.get(HOST);
        if (propHost != null) {
            this.host = propHost;
        }
        String onlyOneWireguard = readProperties.get(ONLY_ONE_WIREGUARD_ENABLED);
        if (onlyOneWireguard != null) {
            this.isOnlyOneWireguard = Boolean.parseBoolean(onlyOneWireguard);
        }
        String propClientConnections = readProperties.get(CLIENT_CONNECTIONS);
        if (propClientConnections != null) {
            try {
                setClientConnections(Integer.parseInt(propClientConnections));
            } catch (NumberFormatException e) {
                logger.warn("Invalid clientConnections value in config: {}", propClientConnections);
            }
        }
    }

    /**
     * After a successful read the registry is cleared first, so entries created before loading are
     * dropped, then rebuilt from the file before the settings are applied. Without a saver or on a
     * failed read, map and settings stay as they are. No listener is notified here.
     */
    public boolean readAndReplaceFromPath() {
        if (tunnelInfoSaver != null && tunnelInfoSaver.readFromFile()) {
            var tunnelInfos = tunnelInfoSaver.getLastReadList();
            var readProperties  = tunnelInfoSaver.getLastReadProperties();
            this.map.clear();
            tunnelInfos.forEach(this::createByTunnelInfo);
            handleProperties(readProperties);

        } else {
            logger.info("No config file available.");
        }

        return false;
    }

    /**
     * Linear scan returning one match or null; a null id never matches entries that
     * updateActiveChannel cleared to an empty string.
     */
    public TunnelInfo findTunnelInfoByTunnelInstanceId(String tunnelId) {
        var any = this.map.values().stream().filter(tunnelInfo -> Objects.equals(tunnelId, tunnelInfo.getTunnelId())).findAny();
        return any.orElse(null);
    }

    // used when reading in config from the beginning.
    protected void createByTunnelInfo(TunnelInfo tunnelInfo) {
        // put replaces any entry stored under the same pair, keeping the loaded object with its
        // saved settings rather than a default one.
        var builder = NodeIdentifier.newBuilder()
                .setLocationId(tunnelInfo.getLocationId())
                .setNid(tunnelInfo.getNid());
        var nodeIdentifier = builder.build();
        this.map.put(nodeIdentifier, tunnelInfo);
    }


    /**
     * A new entry gets defaultAutoStart and, because its constructor resets the markers, starts
     * unchanged, so creation alone does not make notifyListener publish.
     */
    public TunnelInfo getOrCreate(NodeIdentifier tunnelId) {
        return map.computeIfAbsent(tunnelId,
                id -> new TunnelInfo(id.getLocationId(), id.getNid(), defaultAutoStart));
    }

    public TunnelInfo get(ChannelSwitch channelSwitch) {
        if (channelSwitch == null) {
            return null;
        }
        NodeIdentifier tunnelEgressId = channelSwitch.getTunnelEgressId();
        return get(tunnelEgressId);
    }

    public TunnelInfo get(String locationId, String nid) {
        var builder = NodeIdentifier.newBuilder()
                .setLocationId(locationId)
                .setNid(nid);
        return get(builder.build());
    }

    public TunnelInfo get(NodeIdentifier tunnelId) {
        if (tunnelId != null) {
            return map.get(tunnelId);
        }
        return null;
    }

    /**
     * Each listed tunnel gets its egress fields copied and its missed-update counter reset to 0.
     */
    public void updateClientEgress(List<ClientEgressAvailable> list) {
        Set<NodeIdentifier> updated = new HashSet<>(list.size());
        Map<String, Boolean> updateLocationAvailability = new HashMap<>();
        // One timestamp per batch, stored on every listed entry and as lastUpdated.
        long updateTs = System.currentTimeMillis();
        for (var clientEgressAvailable : list) {
            var tunnelEgressId = clientEgressAvailable.getTunnelEgressId();
            updated.add(tunnelEgressId);
            TunnelInfo tunnelInfo = getOrCreate(tunnelEgressId);
            var egressAvailable = clientEgressAvailable.getEgressAvailable();
            tunnelInfo.setEgressType(egressAvailable.getEgressType());
            tunnelInfo.setStreamingProtocol(egressAvailable.getStreamingProtocol());
            tunnelInfo.setSubType(egressAvailable.getSubtype());
            tunnelInfo.setName(egressAvailable.getName());
            tunnelInfo.setLocationName(clientEgressAvailable.getLocationName());
            tunnelInfo.setEgressLocalUri(egressAvailable.getEgressLocalUri());
            // With availability data the reported value is used; without it the tunnel is assumed
            // available.
            if (egressAvailable.hasAvailability()) {
                var availability = egressAvailable.getAvailability();
                tunnelInfo.setAvailable(availability.getAvailable());
                tunnelInfo.setHasAvailabilityFlag(true);
                // putIfAbsent never overwrites, so FALSE from any entry without data wins: entries
                // A with data and B without, both in location L, leave L as FALSE in either order.
                updateLocationAvailability.putIfAbsent(tunnelInfo.getLocationId(), Boolean.TRUE);
            } else {
                tunnelInfo.setAvailable(true);
                tunnelInfo.setHasAvailabilityFlag(false);
                updateLocationAvailability.put(tunnelInfo.getLocationId(), Boolean.FALSE);
            }
            tunnelInfo.setAvailableTimeUpdate(updateTs);
            tunnelInfo.setNoUpdateCounter(0);
        }

        // Must follow the loop, since it needs the complete set of reported ids and the
        // per-location flags gathered there.
        updateOtherTunnels(updated, updateLocationAvailability);
        lastUpdated.set(updateTs);
        notifyListener();
    }

    /**
     * Every tunnel missing from the list is marked unavailable. Only those whose location appeared
     * in the list get the counter raised and inherit the location's flag; tunnels of unreported
     * locations keep both.
     */
    private void updateOtherTunnels(Set<NodeIdentifier> updated, Map<String, Boolean> updateLocationAvailability) {
        this.map.entrySet().stream()
                .filter(entry -> !updated.contains(entry.getKey()))
                .forEach(entry -> {
                    TunnelInfo tunnelInfo = entry.getValue();
                    tunnelInfo.setAvailable(false);
                    String locationId = tunnelInfo.getLocationId();
                    if (updateLocationAvailability.containsKey(locationId)) {
                        tunnelInfo.incrementNoUpdateCounter();
                        tunnelInfo.setHasAvailabilityFlag(updateLocationAvailability.get(locationId));
                    }
                });
    }

    /**
     * Resets every marker after publishing so the next call fires only on new changes; without the
     * reset each call would resend the same state.
     */
    public void notifyListener() {
        if (hasChanged()) {
            this.changed.setNewValue(getAllTunnelInfo());
            resetChangeMarker();
        }
    }

    /**
     * A new list each call, so callers may change it without touching the registry; the TunnelInfo
     * objects are shared.
     */
    public List<TunnelInfo> getAllTunnelInfo() {
        return new ArrayList<>(this.map.values());
    }

    /**
     * Unlisted entries are marked closed but keep their stored port, which isPortUsed still
     * counts.
     */
    public void updateWithWaitingIngress(
            List<TunnelManager.WaitingIngressWithInfo> waitingIngresses) {
        Set<NodeIdentifier> updated = new HashSet<>(waitingIngresses.size());
        for (var waitingIngressWithInfo : waitingIngresses) {
            var waitingIngress = waitingIngressWithInfo.getWaitingIngress();
            NodeIdentifier tunnelEgressId = waitingIngress.getTunnelEgressId();
            updated.add(tunnelEgressId);
            TunnelInfo tunnelInfo = getOrCreate(tunnelEgressId);
            tunnelInfo.setPort(waitingIngress.getListenAddress().getPort());
            tunnelInfo.setUri(waitingIngress.getUri());
            tunnelInfo.setLocalPortOpen(true);
            tunnelInfo.setWaitingIngressKey(waitingIngress.getKey());
            tunnelInfo.setLocationName(waitingIngressWithInfo.getLocationName());
            tunnelInfo.setEgressLocalUri(waitingIngressWithInfo.getEgressLocalUri());
        }

        this.map.entrySet().stream()
                .filter(entry -> !updated.contains(entry.getKey()))
                .forEach(entry -> entry.getValue().setLocalPortOpen(false));
        notifyListener();

    }

    protected boolean hasChanged() {
        return this.map.entrySet().stream().anyMatch(entry -> entry.getValue().hasChanged());
    }

    protected void resetChangeMarker() {
        this.map.entrySet().forEach(entry -> entry.getValue().resetChangeMarker());
    }

    public Observable<List<TunnelInfo>> getChangeListenerHandle() {
        return this.changed;
    }


    /**
     * Each switch marks its tunnel connected with its tunnel id; entries without a switch are
     * marked disconnected and their id set to an empty string.
     */
    public void updateActiveChannel(List<ChannelSwitch> channelSwitches) {
        Set<NodeIdentifier> updated = new HashSet<>(channelSwitches.size());
        for(var  channelSwitch: channelSwitches) {
            NodeIdentifier tunnelEgressId = channelSwitch.getTunnelEgressId();
            updated.add(tunnelEgressId);
            TunnelInfo tunnelInfo = getOrCreate(tunnelEgressId);
            tunnelInfo.setTunnelId(channelSwitch.getTunnelId());
            tunnelInfo.setHasConnection(true);
        }

        // mark tunnels without an active channel as disconnected
        this.map.entrySet().stream()
                .filter(entry -> !updated.contains(entry.getKey()))
                .forEach(entry -> {
                    entry.getValue().setHasConnection(false);
                    entry.getValue().setTunnelId("");
                });
        notifyListener();
    }

    /**
     * Returns the stored port if any; otherwise takes counter values until one is held by no
     * entry. Example: counter 33333 with one entry on 33333 returns 33334 and leaves the counter
     * at 33335. The chosen port is not recorded here, so a second call for the same identifier
     * gets another port until one is set on its entry.
     */
    @Override
    public int getLocalPort(NodeIdentifier identifier) {
        TunnelInfo tunnelInfo = this.map.get(identifier);
        if (tunnelInfo != null) {
            Integer port = tunnelInfo.getPort();
            if (port != null) {
                return port;
            }
        }
        int next = portStartNumber.getAndIncrement();
        while (isPortUsed(next)) {
            next = portStartNumber.getAndIncrement();
        }
        return next;
    }

    /**
     * The int is boxed for comparison, so entries without a port never match.
     */
    public boolean isPortUsed(int next) {
        return this.map.values().stream().anyMatch(info -> Objects.equals(next, info.getPort()));
    }

    /**
     * The first call for a known tunnel stores a decision from its auto-start value, or
     * defaultAutoStart when unset; later calls return that stored decision even if auto-start
     * changes. Unknown tunnels get defaultAutoStart without being added.
     */
    @Override
    public boolean shouldAutoStart(NodeIdentifier identifier) {
        var tunnelInfo = map.get(identifier);
        if (tunnelInfo != null) {
            if (tunnelInfo.isIntendedToStart().isEmpty()) {
                tunnelInfo.setIntendedToStart(tunnelInfo.isAutoStart().orElse(defaultAutoStart));
            }
            return tunnelInfo.isIntendedToStart().orElse(tunnelInfo.isAutoStart().orElse(defaultAutoStart));
        }
        return defaultAutoStart;
    }

    public String getConfigFileLocation() {
        return this.tunnelInfoSaver.getFileLocation();
    }

    /**
     * Millisecond time taken from System.currentTimeMillis in the latest updateClientEgress call.
     */
    public long getLastUpdated() {
        return this.lastUpdated.get();
    }
}
