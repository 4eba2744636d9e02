/*
 * Holds the state of one tunnel, identified by location id and nid, with every field wrapped in a
 * ChangeTrackerImp created from one shared MultiChangeTracker. hasChanged and resetChangeMarker
 * delegate to that tracker, so one check covers all fields; TunnelConfigManager uses it to decide
 * whether to publish. Both constructors reset the markers after setting identity, so a new
 * instance starts unchanged. Unset fields read as null, or as an empty Optional through the
 * accessors that return one.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.cirrus.tunnel.services.HistoryStack;
import com.evlemex.cloud.cirrus.util.ChangeTracker;
import com.evlemex.cloud.cirrus.util.ChangeTrackerImp;
import com.evlemex.cloud.cirrus.util.MultiChangeTracker;
import com.evlemex.cloud.services.v1.AddClientResponse;

import java.util.List;
import java.util.Optional;

public class TunnelInfo implements ChangeTracker{

    /**
     * Each createValueWithChangeTracker call registers a field here; a field created any other way
     * would not count in hasChanged.
     */
    MultiChangeTracker tracker = new MultiChangeTracker();

    /**
     * Together with locationId this forms the registry key that TunnelConfigManager builds as a
     * NodeIdentifier.
     */
    ChangeTrackerImp<String> nid = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> locationId = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<Boolean> autoStart = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> name = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> locationName = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<Integer> port = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> customName = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> executablePath = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> waitingIngressKey = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> egressType = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> subType = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> streamingProtocol = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<Boolean> hasConnection = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> uri = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> egressLocalUri = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> tunnelId = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> publicKey = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> privateKey = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> suggestedIp = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<HistoryStack> wireGuardLatestStatus = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<Boolean> staticWireguard = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<String> interfaceName = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<Boolean> shouldStart = tracker.createValueWithChangeTracker();

    // Available is if egress is working
    ChangeTrackerImp<Boolean> available = tracker.createValueWithChangeTracker();
    // local port available is if the localPortIsOpen
    ChangeTrackerImp<Boolean> localPortOpen = tracker.createValueWithChangeTracker();

    /**
     * Millisecond timestamp of the last availability report that listed this tunnel.
     */
    ChangeTrackerImp<Long> availableTimeUpdate = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<Boolean> saveToDisk = tracker.createValueWithChangeTracker();
    /**
     * Starts at 0 so getNoUpdateCounter can unbox it and increments have a base; it counts reports
     * in which this tunnel's location appeared but the tunnel did not.
     */
    ChangeTrackerImp<Long> noUpdateCounter = tracker.createValueWithChangeTracker(0L);
    /**
     * Whether availability data was present for this tunnel, or copied from its location when the
     * tunnel was not listed.
     */
    ChangeTrackerImp<Boolean> hasAvailabilityFlag = tracker.createValueWithChangeTracker();

    // Client server WireGuard fields
    ChangeTrackerImp<String> serverPublicKey = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<List<String>> clientNetwork = tracker.createValueWithChangeTracker();
    ChangeTrackerImp<AddClientResponse> lastClientResponse = tracker.createValueWithChangeTracker();


    /**
     * Leaves autoStart unset, so shouldAutoStart in TunnelConfigManager falls back to its default
     * for this tunnel.
     */
    public TunnelInfo(String locationId, String nid) {
        this.locationId.set(locationId);
        this.nid.set(nid);
        resetChangeMarker();
    }

    /**
     * Used by getOrCreate with the manager's default; the reset keeps these initial writes out of
     * hasChanged.
     */
    public TunnelInfo(String locationId, String nid, boolean autostart) {
        this.locationId.set(locationId);
        this.nid.set(nid);
        this.autoStart.set(autostart);
        resetChangeMarker();
    }

    /**
     * Empty until the first availability report; tunnels missing from a report are set to false.
     */
    public Optional<Boolean> getAvailable() {
        return available.getOptional();
    }

    public Optional<Boolean> isLocalPortOpen() {
        return this.localPortOpen.getOptional();
    }

    public void setAvailable(boolean available) {
        this.available.set(available);
    }

    public void setLocalPortOpen(boolean open) {
        this.localPortOpen.set(open);
    }

    public void setName(String name) {
        this.name.set(name);
    }

    public void setLocationName(String locationName) {
        this.locationName.set(locationName);
    }

    public void setEgressLocalUri(String egressLocalUri) {
        this.egressLocalUri.set(egressLocalUri);
    }

    public void setEgressType(String egressType) {
        this.egressType.set(egressType);
    }

    public void setStreamingProtocol(String streamingProtocol) {
        this.streamingProtocol.set(streamingProtocol);
    }

    public void setSubType(String subType) {
        this.subType.set(subType);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart.set(autoStart);
    }

    public void setPort(int port) {
        this.port.set(port);
    }

    public void setLocationId(String locationId) {
        this.locationId.set(locationId);
    }

    public void setUri(String uri) {
        this.uri.set(uri);
    }

    public void setCustomName(String customName) {
        this.customName.set(customName);
    }

    public void setExecutablePath(String executablePath) {
        this.executablePath.set(executablePath);
    }

    public String getName() {
        return name.get();
    }

    public String getLocationName() {
        return locationName.get();
    }

    public String getEgressLocalUri() {
        return egressLocalUri.get();
    }

    public String getEgressType() {
        return egressType.get();
    }

    public String getSubType() {
        return subType.get();
    }

    public Optional<Boolean> isAutoStart() {
        return autoStart.getOptional();
    }

    /**
     * Boxed so null can mean no port assigned, which getLocalPort and isPortUsed rely on.
     */
    public Integer getPort() {
        return port.get();
    }

    public String getLocationId() {
        return locationId.get();
    }

    public String getUri() {
        return uri.get();
    }

    public String getCustomName() {
        return customName.get();
    }

    public String getExecutablePath() {
        return executablePath.get();
    }

    public String getNid() {
        return nid.get();
    }

    /**
     * Joins egress type and streaming protocol with a dash, so A and B give A-B; an unset part
     * appears as the text null.
     */
    public String getTunnelType() {
        return egressType.get() + "-" + streamingProtocol.get();
    }



    /**
     * True when any tracked field was written since the last reset.
     */
    @Override
    public boolean hasChanged() {
        return tracker.hasChanged();
    }

    @Override
    public void resetChangeMarker() {
        tracker.resetChangeMarker();
    }

    /**
     * Boxed, so it is null before updateActiveChannel first handles this tunnel.
     */
    public Boolean hasConnection() {
        return hasConnection.get();
    }

    public void setHasConnection(boolean connected) {
        this.hasConnection.set(connected);
    }

    /**
     * Location id and nid joined by a colon, so loc1 and n7 give loc1:n7.
     */
    public String getStringKey() {
        return locationId.get() + ":" + nid.get();
    }

    public void setWaitingIngressKey(String key) {
        this.waitingIngressKey.set(key);
    }

    public String getWaitingIngressKey() {
        return waitingIngressKey.get();
    }

    /**
     * Backed by the shouldStart field; empty until shouldAutoStart or a caller stores a decision.
     */
    public Optional<Boolean> isIntendedToStart() {
        return this.shouldStart.getOptional();
    }

    public void setIntendedToStart(Boolean intendedToStart) {
        this.shouldStart.set(intendedToStart);
    }

    public String getTunnelId() {
        return tunnelId.get();
    }

    public void setTunnelId(String tunnelId) {
        this.tunnelId.set(tunnelId);
    }

    public String getPublicKey() {
        return publicKey.get();
    }

    public void setPublicKey(String pubKey) {
        this.publicKey.set(pubKey);
    }

    public String getPrivateKey() {
        return privateKey.get();
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey.set(privateKey);
    }

    public String getSuggestedIp() {
        return suggestedIp.get();
    }

    public void setSuggestedIp(String pubKey) {
        this.suggestedIp.set(pubKey);
    }

    /**
     * Created on first access with 10 passed to the HistoryStack constructor and stored, so later
     * calls return the same instance.
     */
    public HistoryStack getWireGuardLatestStatus() {
        if (wireGuardLatestStatus.get() == null) {
            wireGuardLatestStatus.set(new HistoryStack(10));
        }
        return wireGuardLatestStatus.get();
    }

    public Optional<Boolean> isStaticWireguard() {
        return staticWireguard.getOptional();
    }

    public void setStaticWireguard(Boolean staticWireguard) {
        this.staticWireguard.set(staticWireguard);
    }

    public Long getAvailableTimeUpdate() {
        return availableTimeUpdate.get();
    }

    public void setAvailableTimeUpdate(Long availableTimeUpdate) {
        this.availableTimeUpdate.set(availableTimeUpdate);
    }

    /**
     * Unboxing needs no null check because the field is initialized to 0.
     */
    public long getNoUpdateCounter() {
        return noUpdateCounter.get();
    }

    /**
     * Adds one to the current count; updateClientEgress sets it back to 0 when the tunnel is
     * reported again.
     */
    public void incrementNoUpdateCounter() {
        noUpdateCounter.set(noUpdateCounter.get()+1);
    }

    public void setNoUpdateCounter(long noUpdateCounter) {
        this.noUpdateCounter.set(noUpdateCounter);
    }

    /**
     * Empty until a report sets it, either from this tunnel's own data or its location's flag.
     */
    public Optional<Boolean> hasAvailabilityFlag() {
        return hasAvailabilityFlag.getOptional();
    }

    public void setHasAvailabilityFlag(Boolean hasAvailabilityFlag) {
        this.hasAvailabilityFlag.set(hasAvailabilityFlag);
    }

    public String getInterfaceName() {
        return this.interfaceName.get();
    }

    public void setInterfaceName(String name) {
        this.interfaceName.set(name);
    }

    public void setServerPublicKey(String serverPublicKey) {
        this.serverPublicKey.set(serverPublicKey);
    }

    public String getServerPublicKey() {
        return serverPublicKey.get();
    }

    /**
     * Null until setClientNetwork is called.
     */
    public List<String> getClientNetwork() {
        return clientNetwork.get();
    }

    public void setClientNetwork(List<String> clientNetwork) {
        this.clientNetwork.set(clientNetwork);
    }

    /**
     * Holds the latest add-client response; null until setLastClientResponse is called.
     */
    public AddClientResponse getLastClientResponse() {
        return lastClientResponse.get();
    }

    public void setLastClientResponse(AddClientResponse lastClientResponse) {
        this.lastClientResponse.set(lastClientResponse);
    }
}
