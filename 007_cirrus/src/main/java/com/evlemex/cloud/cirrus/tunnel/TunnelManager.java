/*
 * Keeps the client-side tunnel state: listening ingresses opened for egresses the server
 * announces, active channel switches keyed by tunnel id, and expiring remote egress entries.
 * Server frames enter through callback, which hands tunnel data to the matching ChannelSwitch,
 * removes channels on closed status or error, records heartbeat byte counts, and turns egress
 * lists into WaitingIngress listeners. Outgoing status, error and data frames leave through the
 * sendRemote overloads, either on the single Client or, once setClientPool has been called, on the
 * pool client assigned to the egress nid. pollWork, reached through poll, expires channels and
 * remote egresses and asks for the egress list again when its watchdog lapses. The event loop
 * groups are read each time a WaitingIngress is built, so groups set later do not reach listeners
 * that already exist.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.cirrus.util.MiniWatchDog;
import com.evlemex.cloud.cirrus.util.SerialQueueProcessor;
import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse;
import com.evlemex.cloud.tunnel.v1.ClientAuthUpdateStatus;
import com.evlemex.cloud.tunnel.v1.ClientEgressAvailable;
import com.evlemex.cloud.tunnel.v1.ClientFrame;
import com.evlemex.cloud.tunnel.v1.ClientListEgressRequest;
import com.evlemex.cloud.tunnel.v1.ClientListEgressResponse;
import com.evlemex.cloud.tunnel.v1.EgressAvailable;
import com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressRequest;
import com.evlemex.cloud.tunnel.v1.Status;
import com.evlemex.cloud.tunnel.v1.TunnelControl;
import com.evlemex.cloud.tunnel.v1.TunnelDataFromClient;
import com.evlemex.cloud.tunnel.v1.TunnelDataToClient;
import com.evlemex.cloud.tunnel.v1.TunnelDataToEgress;
import com.evlemex.cloud.tunnel.v1.TunnelError;
import com.evlemex.cloud.tunnel.v1.TunnelStatus;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.evlemex.tunnel.ChannelManagerInterface;
import com.evlemex.tunnel.ChannelSwitch;
import com.evlemex.tunnel.WaitingEgress;
import com.evlemex.tunnel.WaitingIngress;
import com.evlemex.tunnel.tunneldata.service.ServiceManager;
import com.evlemex.utils.Observable;
import com.evlemex.utils.ObservableImp;
import com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse;
import com.google.protobuf.InvalidProtocolBufferException;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.nio.NioEventLoopGroup;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.utils.limiter.RateLimiter;

/**
 * Contains the entire state of local and for remote tunnels
 */
public class TunnelManager implements ChannelManagerInterface, CallbackInterface {
    private static final Logger logger = LoggerFactory.getLogger(TunnelManager.class);
    /**
     * Keyed by the egress nid, as removeWaitingEgress shows; pollWork asks each entry to check its
     * connection.
     */
    protected final ConcurrentHashMap<String, WaitingEgress> waitingEgresses = new ConcurrentHashMap<>();
    /**
     * Keyed by WaitingIngress.getKey(); the removal paths look entries up with that same string,
     * passed in as the nid.
     */
    protected final ConcurrentHashMap<String, WaitingIngressWithInfo> waitingIngresses = new ConcurrentHashMap<>();
    /**
     * Keyed by tunnel id; every lookup, expiry and routing decision for a running tunnel goes
     * through this map.
     */
    protected final ConcurrentHashMap<String, ChannelSwitch> activeChannels = new ConcurrentHashMap<>();
    /**
     * Entries are dropped in pollWork once their expiry time is earlier than the current
     * wall-clock time.
     */
    protected final ConcurrentHashMap<NodeIdentifier, RemoteEgress> remoteEgresses = new ConcurrentHashMap<>();
    private NioEventLoopGroup nioEventGroup;
    private NioEventLoopGroup nioEventGroupParent;
    private Client client;
    private ClientPool clientPool;
    /**
     * Fallback port counter used when no ChannelAllocation gives a positive port; the first two
     * such egresses get 33334 and 33335.
     */
    private int nextAvailablePort = 33334;
    /**
     * Created only in setClientPool, so it exists only in multi-client mode, where egress lists
     * are queued to it instead of being handled on the caller's thread.
     */
    private SerialQueueProcessor<List<ClientEgressAvailable>> egressListProcessor;
    private final ObservableImp<List<ClientEgressAvailable>> clientListListener = new ObservableImp<>();
    private final ObservableImp<List<WaitingIngressWithInfo>> waitingIngressListeners = new ObservableImp<>();
    private final ObservableImp<List<ChannelSwitch>> activeChannelsListeners = new ObservableImp<>();
    private final ObservableImp<Boolean> connectedListener = new ObservableImp<>();
    /**
     * Publishes true or false after each auth update response, depending on whether the server
     * accepted the new tokens.
     */
    private final ObservableImp<Boolean> shrekNotificationResponseListener = new ObservableImp<>();
    ChannelAllocation channelAllocation;
    private final ServiceManager serviceManager;
    /**
     * Re-armed by every egress list response and on connect; when fifteen minutes pass without
     * one, pollWork sends a new list request through rateLimiter.
     */
    MiniWatchDog noListWatchDog = new MiniWatchDog(TimeUnit.MINUTES.toMillis(15));
    /**
     * Re-armed by every periodic response and on connect; if it lapses while connectedListener
     * holds true, pollWork only logs an error and takes no other action.
     */
    MiniWatchDog noPeriodicRequest = new MiniWatchDog(TimeUnit.MINUTES.toMillis(5));
    /**
     * Built with a five-minute interval and used only around the list request that pollWork sends
     * when noListWatchDog has expired.
     */
    RateLimiter rateLimiter = new RateLimiter(TimeUnit.MINUTES.toMillis(5));

    public TunnelManager() {
        this.serviceManager = new ServiceManager();
    }

    public void setNioEventGroup(NioEventLoopGroup nioEventGroup) {
        logger.info("Setting common Thread pool");
        this.nioEventGroup = nioEventGroup;
    }
    public void setNioEventGroupParent(NioEventLoopGroup nioEventGroupParent) {
        logger.info("Setting common parent Thread pool");
        this.nioEventGroupParent = nioEventGroupParent;
    }

    /**
     * Single-client mode is in effect whenever clientPool is null; connection changes from this
     * client reach connected.
     */
    public void setClient(Client client) {
        this.client = client;
        client.getConnectedStateListeners().addListener(this::connected);
    }

    /**
     * Makes isMultiClientMode true and builds the egress list queue on the given executor; every
     * pool connection's state change is routed to connected.
     */
    public void setClientPool(ClientPool clientPool, Executor executor) {
        this.clientPool = clientPool;
        clientPool.getConnectedStateListeners().addListener(this::connected);
        this.egressListProcessor = new SerialQueueProcessor<>(executor, this::processClientEgressListImmediately, "ClientEgressListProcessor");
        logger.info("TunnelManager configured with ClientPool ({} connections)", clientPool.getClientCount());
    }

    public boolean isMultiClientMode() {
        return clientPool != null;
    }

    public ClientPool getClientPool() {
        return clientPool;
    }

    /**
     * Copies the payload bytes into a Netty buffer for the ingress side; data for a tunnel id with
     * no active switch is logged and dropped.
     */
    protected void processTunnelDataToClient(TunnelDataToClient tunnelDataToClient) {
        ChannelSwitch channelSwitch = getActive(tunnelDataToClient.getTunnelClientId());
        if (channelSwitch != null) {
            channelSwitch.forwardToIngress(Unpooled.wrappedBuffer(tunnelDataToClient.getData().toByteArray()));
        } else {
            logger.error("Unable to find Ingress for return data {}", tunnelDataToClient.getTunnelClientId());
        }
    }

    /**
     * Pairs a listener with the location name and egress local URI taken from the
     * ClientEgressAvailable that caused it to be created.
     */
    public static class WaitingIngressWithInfo {
        private final String locationName;
        private final String egressLocalUri;
        private final WaitingIngress waitingIngress;

        public WaitingIngressWithInfo(String locationName, String egressLocalUri, WaitingIngress waitingIngress) {
            this.locationName = locationName;
            this.waitingIngress = waitingIngress;
            this.egressLocalUri = egressLocalUri;
        }

        public String getLocationName() {
            return locationName;
        }

        public WaitingIngress getWaitingIngress() {
            return waitingIngress;
        }

        public String getEgressLocalUri() {
            return egressLocalUri;
        }


    }

    // implementing CallbackInterface
    @Override
    public void callback(ChannelHandlerContext ctx, ClientFrame clientFrame) {

        // Dispatches on the frame's oneof case; cases without a branch are logged at debug level
        // and ignored.
        switch (clientFrame.getPduCase()) {
            case TUNNEL_DATA_TO_CLIENT:
                processTunnelDataToClient(clientFrame.getTunnelDataToClient());
                break;
            case TUNNEL_STATUS:
                processTunnelStatusMessage(clientFrame.getTunnelStatus());
                break;
            case TUNNEL_ERROR:
                processTunnelErrorMessage(clientFrame.getTunnelError());
                break;
            case CLIENT_PERIODIC_RESPONSE:
                ClientPeriodicResponse clientPeriodicResponse = clientFrame.getClientPeriodicResponse();
                if (logger.isTraceEnabled()) {
                    logger.debug("received channel : {} time sent: {} time at server: {} with id {}",
                            ctx.channel().id(),
                            Util.toISO(clientPeriodicResponse.getClientPeriodicRequest().getTimeAtClient()),
                            Util.toISO(clientPeriodicResponse.getTimeAtServer()),
                            clientPeriodicResponse.getClientPeriodicRequest().getId());
                }
                // Each periodic response re-arms the watchdog that pollWork checks while
                // connected.
                noPeriodicRequest.activate();
                break;
            case CLIENT_LIST_EGRESS_RESPONSE:
                logger.debug("Got client list ");
                ClientListEgressResponse clientListEgressResponse = clientFrame.getClientListEgressResponse();
                List<ClientEgressAvailable> clientEgressAvailableList = clientListEgressResponse.getClientEgressAvailableList();
                // The list is handled before the watchdog is re-armed, so a new list arriving
                // means no fallback request for another fifteen minutes.
                handleClientEgressList(clientEgressAvailableList);
                noListWatchDog.activate();
                break;
            case CLIENT_AUTH_UPDATE_RESPONSE:
                handleClientAuthUpdateResponse(clientFrame.getClientAuthUpdateResponse());
                break;
            default:
                logger.debug("Received unmanaged ClientFrame {}", clientFrame.getPduCase());
                break;
        }
    }

    /**
     * In multi-client mode lists from any connection go to egressListProcessor; in single-client
     * mode they are processed right away on the calling thread.
     */
    private void handleClientEgressList(List<ClientEgressAvailable> clientEgressAvailableList) {
        if (isMultiClientMode()) {
            if (egressListProcessor != null) {
                egressListProcessor.enqueue(clientEgressAvailableList);
            } else {
                processClientEgressListImmediately(clientEgressAvailableList);
            }
        } else {
            processClientEgressListImmediately(clientEgressAvailableList);
        }
    }

    /**
     * Publishes the full list to observers first, then opens listeners for any new egresses.
     * Egresses missing from a later list keep their listeners; they go only through
     * removeWaitingIngress or a disconnect.
     */
    private void processClientEgressListImmediately(List<ClientEgressAvailable> clientEgressAvailableList) {
        clientListListener.setNewValue(clientEgressAvailableList);

        for (ClientEgressAvailable clientEgressAvailable : clientEgressAvailableList) {
            updateWaitingEgress(clientEgressAvailable);
        }
    }

    private void updateWaitingEgress(ClientEgressAvailable clientEgressAvailable) {
        // Skips an egress that already has a waiting ingress with an equal tunnelEgressId, so
        // repeated lists never open a second listener for it.
        if (waitingIngresses.values().stream().noneMatch(
                waitingIngress -> waitingIngress.getWaitingIngress().getTunnelEgressId().equals(clientEgressAvailable.getTunnelEgressId()))) {

            if (shouldWaitingIngressBeCreated(clientEgressAvailable.getTunnelEgressId())) {

                // The port is taken only after the auto-start check passes, yet an egress later
                // rejected for its type still uses up a counter value: with the counter at 33334,
                // a rejected egress moves the next one to 33335.
                int port = getPortFor(clientEgressAvailable.getTunnelEgressId());
                logger.debug("Starting a listener for {} locationId {} egressId {} on port {}", clientEgressAvailable.getEgressAvailable().getName(),
                        clientEgressAvailable.getTunnelEgressId().getLocationId(),
                        clientEgressAvailable.getTunnelEgressId().getNid(),
                        port
                );

                WaitingIngress waitingIngress = createWaitingIngress(clientEgressAvailable, port);
                // A null return means the egress type could not be mapped, so nothing is stored
                // and observers are not notified.
                if(waitingIngress != null) {
                    waitingIngresses.put(waitingIngress.getKey(), new WaitingIngressWithInfo(clientEgressAvailable.getLocationName(), clientEgressAvailable.getEgressAvailable().getEgressLocalUri(), waitingIngress));
                    updateWaitingIngressListeners();

                }
            }
        }
    }

    // if no ChannelAllocation is registered, all egresses are listened to
    private boolean shouldWaitingIngressBeCreated(NodeIdentifier tunnelEgressId) {
        if(channelAllocation != null) {
            return channelAllocation.shouldAutoStart(tunnelEgressId);
        }
        return true;
    }

    /**
     * A positive port from the allocation wins; zero or a negative value falls back to the
     * counter. With an allocation returning 0 for two egresses, they get 33334 and then 33335.
     */
    private int getPortFor(NodeIdentifier tunnelEgressId) {
        if(channelAllocation != null) {
            int port = channelAllocation.getLocalPort(tunnelEgressId);
            if(port > 0 ) {
                return port;
            }
        }
        return nextAvailablePort++;
    }

    /**
     * Only CLOSED removes the channel; HEARTBEAT stores the exited byte count for the direction
     * the message carries; any other status is only logged.
     */
    private void processTunnelStatusMessage(TunnelStatus tunnelStatus) {
        if (Status.STATUS_CLOSED.equals(tunnelStatus.getStatus())) {
            if (logger.isTraceEnabled()) {
                logger.trace("Received status closed for tunnelId {} tunnelEgressID {}, removing active", tunnelStatus.getTunnelId(), tunnelStatus.getTunnelEgressId());
            }
            removeActive(tunnelStatus.getTunnelId());
        } else if (Status.STATUS_HEARTBEAT.equals(tunnelStatus.getStatus())) {
            ChannelSwitch channelSwitch = getActive(tunnelStatus.getTunnelId());
            if(channelSwitch != null) {
                // Only one direction's counter is carried per heartbeat, so each message updates
                // at most one field of the switch.
                switch (tunnelStatus.getExitedBytesCase()) {
                    case EGRESS_TO_INGRESS:
                        channelSwitch.setEgressToIngressExitedBytes(tunnelStatus.getEgressToIngress());
                        break;
                    case INGRESS_TO_EGRESS:
                        channelSwitch.setIngressToEgressExitedBytes(tunnelStatus.getIngressToEgress());
                        break;
                    case EXITEDBYTES_NOT_SET:
                        logger.error("Exited bytes not set in heartbeat for tunnel {}", tunnelStatus.getTunnelId());
                }
            } else {
                logger.debug("Received heartbeat for tunnel {} already closed", tunnelStatus.getTunnelId());
            }
        }else {
            logger.debug("Received TunnelStatus {} for tunnelId {} tunnelEgressID {}", tunnelStatus.getStatus(), tunnelStatus.getTunnelId(), tunnelStatus.getTunnelEgressId());
        }
    }

    /**
     * Every error removes the named channel, which in turn sends a CLOSED status back when the
     * channel has an egress id.
     */
    private void processTunnelErrorMessage(TunnelError tunnelError) {
        logger.error("Received TunnelError {} for tunnelId {} tunnelIngressId {}", tunnelError.getStatus(), tunnelError.getTunnelId(), tunnelError.getTunnelIngressId());
        removeActive(tunnelError.getTunnelId());
    }

    /**
     * Parses a TunnelControl from raw bytes; unlike processTunnelStatusMessage, statuses other
     * than CLOSED, heartbeats included, are ignored here, and bytes that fail to parse are logged
     * with the location and dropped.
     */
    protected void processControlMessage(String locationId, ByteBuffer bytes) {
        try {
            TunnelControl tunnelControl = TunnelControl.parseFrom(bytes);
            logger.trace("Received Control message of type {}",tunnelControl.getPduCase());
            switch (tunnelControl.getPduCase()) {
                case TUNNEL_STATUS:
                    TunnelStatus tunnelStatus = tunnelControl.getTunnelStatus();
                    if (Status.STATUS_CLOSED.equals(tunnelStatus.getStatus())) {
                        if (logger.isTraceEnabled()) {
                            logger.trace("Received status closed for tunnelId {} tunnelEgressID {}, removing active", tunnelStatus.getTunnelId(), tunnelStatus.getTunnelEgressId());
                        }
                        removeActive(tunnelStatus.getTunnelId());
                    }
                    break;
                case TUNNEL_ERROR:
                    TunnelError tunnelError = tunnelControl.getTunnelError();
                    logger.error("{} Received TunnelError {} for tunnelId {} tunnelIngressId {}",
                            locationId, tunnelError.getStatus(), tunnelError.getTunnelId(), tunnelError.getTunnelIngressId());
                    removeActive(tunnelError.getTunnelId());
                    break;
                default:
                    logger.error("Not supported Tunnel Control message type {}",tunnelControl.getPduCase());
            }
        } catch (InvalidProtocolBufferException e) {
            logger.error("Received invalid ControlMessage message from location {}", locationId);
        }
    }

    /**
     * Each listener gets a fresh random UUID as its id and this manager as its owner, along with
     * the event loop groups as they stand at the moment of the call.
     */
    public WaitingIngress createWaitingIngressByEgress(RegisterTunnelEgressRequest registerTunnelEgressRequest, String listenerHost,
                                                       int listenerPort, TunnelType tunnelType) {
        String uuid = java.util.UUID.randomUUID().toString();
        return new WaitingIngress(uuid, registerTunnelEgressRequest, this, listenerHost, listenerPort, tunnelType, registerTunnelEgressRequest.getSubtype(), getNioEventLoopGroup(), getParentNioEventLoopGroup(), null);
    }

    private NioEventLoopGroup getNioEventLoopGroup() {
        return nioEventGroup;
    }

    private NioEventLoopGroup getParentNioEventLoopGroup() {
        return nioEventGroupParent;
    }

    /**
     * Copies the egress, ingress and tunnel ids from the data frame that failed and wraps code and
     * message in a google.rpc.Status before routing it like any other error.
     */
    protected void sendTunnelError(String locationId, TunnelDataToEgress tunnelDataToEgress, int code, String message) {
        TunnelError.Builder tunnelError = TunnelError.newBuilder()
                .setTunnelEgressId(tunnelDataToEgress.getTunnelEgressId())
                .setTunnelIngressId(tunnelDataToEgress.getTunnelIngressId())
                .setTunnelId(tunnelDataToEgress.getTunnelId())
                .setStatus(com.google.rpc.Status.newBuilder().setCode(code).setMessage(message));
        sendRemote(tunnelError.build());
    }

    protected void sendTunnelStatus(NodeIdentifier tunnelEgressId, NodeIdentifier tunnelIngressId,
                                    String tunnelId, Status status) {
        TunnelStatus.Builder tunnelStatus = TunnelStatus.newBuilder()
                .setTunnelEgressId(tunnelEgressId)
                .setTunnelId(tunnelId)
                .setStatus(status);
        // Protobuf builder setters throw on null, so the ingress id is set only when one is known.
        if (tunnelIngressId != null) {
            tunnelStatus.setTunnelIngressId(tunnelIngressId);
        }
        sendRemote(tunnelStatus.build());
    }

    /**
     * Runs the periodic housekeeping: egress connection checks, channel expiry, remote egress
     * expiry and the two watchdogs, in that order.
     */
    protected void pollWork() {
        // scans for activities & timeouts

        for(WaitingEgress waitingEgress : waitingEgresses.values()) {
            waitingEgress.checkConnectionIfNeeded();
        }


        // remove expired actives
        List<String> toRemove = new ArrayList<>();
        // Expired ids are collected first and removed afterwards, so stopping each switch and
        // sending its CLOSED status happens outside the scan.
        for (ChannelSwitch channelSwitch : activeChannels.values()) {
            if (channelSwitch.isExpired()) {
                toRemove.add(channelSwitch.getTunnelId());
            }
        }
        for (String key : toRemove) {
            logger.debug("Removing inactive tunnelId {}", key);
            removeActive(key);
        }

        long now = System.currentTimeMillis();
        // A RemoteEgress whose expiry was never set holds 0 and is removed on the first poll.
        remoteEgresses.entrySet().removeIf(entry -> (entry.getValue().getTimeExpire() < now)); // remove old

        // rateLimiter wraps the request, so a lapsed watchdog does not send a list request on
        // every poll.
        if (noListWatchDog.hasExpired()) {
            logger.debug("No list received has expired should send request ");
            rateLimiter.limit(this::sendClientListEgressRequest);
        }
        if(noPeriodicRequest.hasExpired() && Boolean.TRUE.equals(connectedListener.getCurrentValue())) {
            logger.error("No periodic request  but connected. This is bad!!");
        }
    }

    public void registerWaitingIngress(WaitingIngress waitingIngress) {
    }

    protected ChannelSwitch getActive(String tunnelId) {
        return activeChannels.get(tunnelId);
    }

    /**
     * Turns off HTTP header parsing on every switch. putIfAbsent keeps the first switch for a
     * tunnel id, so a duplicate is logged and sends no status; a new one sends OPEN and then
     * republishes the list.
     */
    public void registerActive(ChannelSwitch channelSwitch) {
        channelSwitch.setShouldParseAndFilterHTTPHeaders(false);
        ChannelSwitch existingChannelSwitch = activeChannels.putIfAbsent(channelSwitch.getTunnelId(), channelSwitch);
        if (existingChannelSwitch != null) {
            logger.error("channel {} was already registered!", channelSwitch.getTunnelId());
        } else {
            if( logger.isTraceEnabled()) {
                logger.trace("new channel created at ingress {} with type {}", channelSwitch.getTunnelId(), channelSwitch.getTunnelType());
            }
            sendTunnelStatus(channelSwitch.getTunnelEgressId(), channelSwitch.getTunnelIngressId(),
                    channelSwitch.getTunnelId(), Status.STATUS_OPEN);
            activeChannelsListeners.setNewValue(listActivesWithLocalIngress());
        }
    }

    /**
     * Stopping and republishing happen in removeFromActives; CLOSED is sent only when the switch
     * carries an egress id. An unknown tunnel id sends nothing.
     */
    public void removeActive(String tunnelId) {
        ChannelSwitch channelSwitch = removeFromActives(tunnelId);
        if (channelSwitch != null) {
            if (channelSwitch.getTunnelEgressId() != null)
                sendTunnelStatus(channelSwitch.getTunnelEgressId(), channelSwitch.getTunnelIngressId(), tunnelId, Status.STATUS_CLOSED);
            else {
                logger.trace("Not sending tunnelStatus for tunnelId {} without egressId", channelSwitch.getTunnelId());
            }

        }
    }

    /**
     * Observers get a new snapshot even when the tunnel id was not present, so callers may repeat
     * a removal without harm to the published list.
     */
    protected ChannelSwitch removeFromActives(String tunnelId) {
        ChannelSwitch removed = activeChannels.remove(tunnelId);
        if (removed != null) {
            logger.trace("{} Ingress active removed", tunnelId);
            removed.stop();
        }
        activeChannelsListeners.setNewValue(listActivesWithLocalIngress());
        return removed;
    }

    /**
     * Removes each nid without notifying, then publishes one snapshot for the whole batch.
     */
    public void removeWaitingIngress(Collection<String> nids) {
        nids.forEach(this::removeButNotNotifyWaitingIngress);
        updateWaitingIngressListeners();
    }

    /**
     * Active channels using this ingress are closed first, each sending its CLOSED status, and
     * only then is the listener stopped and its pool assignment released; a null nid does nothing.
     */
    private void removeButNotNotifyWaitingIngress(String nid) {
        if (nid != null) {
            // need to remove Any Active that has this ingress if any
            List<ChannelSwitch> toRemove = activeChannels.values().stream().filter(channelSwitch -> channelSwitch.getTunnelIngressId().getNid().equals(nid)).collect(Collectors.toList());
            toRemove.forEach(channelSwitch -> removeActive(channelSwitch.getTunnelId()));
            WaitingIngressWithInfo waitingIngress = waitingIngresses.remove(nid);

            if(waitingIngress != null) {
                waitingIngress.getWaitingIngress().stop();

                // Remove from pool tracking if in concurrent mode
                if (isMultiClientMode()) {
                    clientPool.removeIngressAssignment(nid);
                    logger.debug("Removed ingress {} assignment from client pool", nid);
                }
            }

        }
    }

    /**
     * Single-item form of the batch removal; a null nid neither removes nothing nor notifies
     * observers.
     */
    public void removeWaitingIngress(String nid) {
        if (nid != null) {
            removeButNotNotifyWaitingIngress(nid);
            updateWaitingIngressListeners();
        }
    }

    /**
     * Returns a copy, so callers can iterate while channels are added or removed.
     */
    public List<ChannelSwitch> listActivesWithLocalIngress() {
        return new ArrayList<>(activeChannels.values());
    }

    public List<ChannelSwitch> listActivesWithRemoteIngress() {
        return new ArrayList<>(activeChannels.values());
    }

    public List<WaitingEgress> listWaitingEgresses() {
        return new ArrayList<>(waitingEgresses.values());
    }

    public List<WaitingIngressWithInfo> listWaitingIngresses() {
        return new ArrayList<>(waitingIngresses.values());
    }

    /**
     * Also closes every active channel whose egress nid equals the removed id, sending CLOSED for
     * each.
     */
    public void removeWaitingEgress(String nid) { // this is the ID of the egress
        waitingEgresses.remove(nid);

        List<ChannelSwitch> toRemove = activeChannels.values().stream().filter(channelSwitch -> channelSwitch.getTunnelEgressId().getNid().equals(nid)).collect(Collectors.toList());
        toRemove.forEach(channelSwitch -> removeActive(channelSwitch.getTunnelId()));
    }

    // interface implementation
    public void poll() {
        pollWork();
    }

    /**
     * Only data-to-egress PDUs are sent, rewritten as TunnelDataFromClient with the tunnel id as
     * client id; other PDUs are dropped without a log, and locationId does not affect routing.
     */
    public void sendRemote(TunnelStream tunnelStream, String locationId) {
        if (tunnelStream.getPduCase()== TunnelStream.PduCase.TUNNEL_DATA_TO_EGRESS) {
            TunnelDataFromClient tunnelDataFromClient = TunnelDataFromClient.newBuilder()
                    .setTunnelEgressId(tunnelStream.getTunnelDataToEgress().getTunnelEgressId())
                    .setTunnelClientId(tunnelStream.getTunnelDataToEgress().getTunnelId())
                    .setData(tunnelStream.getTunnelDataToEgress().getData()).build();
            sendRemote(tunnelDataFromClient);
        }
    }

    /**
     * Unwraps status and error PDUs so they follow the same routing as the direct overloads;
     * anything else is logged and not sent.
     */
    public void sendRemote(TunnelControl tunnelControl, String locationId) {
        if(tunnelControl.getPduCase()== TunnelControl.PduCase.TUNNEL_STATUS) {
           sendRemote(tunnelControl.getTunnelStatus());
        }else if(tunnelControl.getPduCase()== TunnelControl.PduCase.TUNNEL_ERROR) {
            sendRemote(tunnelControl.getTunnelError());
        } else {
            logger.error("Not supported sendRemote TunnelControl {}",tunnelControl.getPduCase());
        }
    }

    public boolean updateTunnelEgressIdAndLocationId(String tunnelId, String locationId, ChannelSwitch channelSwitch) {
        return false;
    }

    public void reportLeafCertificateSha256Fingerprint(String locationId, NodeIdentifier nodeIdentifier) {
        logger.error("reportLeafCertificateSha256Fingerprint, waitingEgress not supported here yet");
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    /**
     * Tunnel ids take the form of the tun- prefix followed by a random UUID.
     */
    public String getNewTunnelId() {
        return "tun-" + UUID.randomUUID();
    }

    /**
     * In multi-client mode the frame goes to the pool client assigned to the egress nid, the same
     * key createWaitingIngress registered; when the pool reports no client for it, the status is
     * dropped with a warning instead of falling back to another connection.
     */
    public void sendRemote(TunnelStatus tunnelStatus) {
        ClientFrame frame = ClientFrame.newBuilder().setTunnelStatus(tunnelStatus).build();
        if (isMultiClientMode()) {
            // Route by the nid of the tunnelEgressId
            String ingressKey = tunnelStatus.getTunnelEgressId() != null
                ? tunnelStatus.getTunnelEgressId().getNid()
                : null;
            if (ingressKey != null && clientPool.sendPayloadForIngress(ingressKey, frame)) {
                // sent via pool
            } else {
                logger.warn("No client assigned for ingress {}, dropping TunnelStatus", ingressKey);
            }
        } else {
            client.sendPayload(frame);
        }
    }

    /**
     * Routes the same way as the TunnelStatus overload, by the egress nid through the pool,
     * dropping the error with a warning when no client takes it.
     */
    public void sendRemote(TunnelError tunnelError) {
        ClientFrame frame = ClientFrame.newBuilder().setTunnelError(tunnelError).build();
        if (isMultiClientMode()) {
            String ingressKey = tunnelError.getTunnelEgressId() != null
                ? tunnelError.getTunnelEgressId().getNid()
                : null;
            if (ingressKey != null && clientPool.sendPayloadForIngress(ingressKey, frame)) {
                // sent via pool
            } else {
                logger.warn("No client assigned for ingress {}, dropping TunnelError", ingressKey);
            }
        } else {
            client.sendPayload(frame);
        }
    }

    /**
     * Data frames carry no egress id, so in multi-client mode the route comes from the active
     * switch's egress nid; data for a tunnel not in activeChannels is dropped there, whereas
     * single-client mode sends it regardless.
     */
    public void sendRemote(TunnelDataFromClient tunnelDataFromClient) {
        ClientFrame frame = ClientFrame.newBuilder().setTunnelDataFromClient(tunnelDataFromClient).build();
        if (isMultiClientMode()) {
            // Route by tunnelClientId → look up ChannelSwitch → get its tunnelEgressId (ingress)
            String tunnelClientId = tunnelDataFromClient.getTunnelClientId();
            ChannelSwitch channelSwitch = getActive(tunnelClientId);
            if (channelSwitch != null) {
                String ingressKey = channelSwitch.getTunnelEgressId() != null
                    ? channelSwitch.getTunnelEgressId().getNid()
                    : null;
                if (ingressKey != null && clientPool.sendPayloadForIngress(ingressKey, frame)) {
                    // sent via pool
                } else {
                    logger.warn("No client assigned for tunnel {}, dropping TunnelDataFromClient", tunnelClientId);
                }
            } else {
                logger.warn("No client assigned for tunnel {}, dropping TunnelDataFromClient", tunnelClientId);
            }
        } else {
            client.sendPayload(frame);
        }
    }


    /**
     * Maps the announced type: HTTP becomes TUNNEL_TYPE_HTTP, TCP becomes TUNNEL_TYPE_RAW, and
     * anything else must match a TunnelType constant name exactly, such as TUNNEL_TYPE_HTTP; an
     * unmatched name returns null.
     */
    private WaitingIngress createWaitingIngress(ClientEgressAvailable clientEgressAvailable, int listenerPort) {
        EgressAvailable egressAvailable = clientEgressAvailable.getEgressAvailable();
        TunnelType tunnelType;
        if (egressAvailable.getEgressType().equals("HTTP")) {
            tunnelType = TunnelType.TUNNEL_TYPE_HTTP;
        } else if (egressAvailable.getEgressType().equals("TCP")) {
            tunnelType = TunnelType.TUNNEL_TYPE_RAW;
        } else {
            try {
                tunnelType = TunnelType.valueOf(egressAvailable.getEgressType());
            } catch (IllegalArgumentException e) {
                logger.error("Invalid egressType {} for {}", egressAvailable.getEgressType(), clientEgressAvailable.getTunnelEgressId());
                return null;
            }
        }
        RegisterTunnelEgressRequest.Builder registerTunnelEgressRequest = RegisterTunnelEgressRequest.newBuilder()
                .setTunnelEgressId(clientEgressAvailable.getTunnelEgressId())
                .setName(egressAvailable.getName())
                .setStreamingProtocol(egressAvailable.getStreamingProtocol())
                .setEgressType(egressAvailable.getEgressType())
                .setSubtype(egressAvailable.getSubtype());

        WaitingIngress waitingIngress = createWaitingIngressByEgress(registerTunnelEgressRequest.build(), "0.0.0.0", listenerPort, tunnelType);
        waitingIngress.init();

        // Register ingress → client assignment in concurrent mode
        if (isMultiClientMode()) {
            // The assignment key is the egress nid, matching the key sendRemote routes by and the
            // key released in removeButNotNotifyWaitingIngress.
            String ingressKey = clientEgressAvailable.getTunnelEgressId().getNid();
            clientPool.assignIngressToClient(ingressKey);
            logger.debug("Assigned ingress {} to client (total clients: {})", ingressKey, clientPool.getClientCount());
        }

        return waitingIngress;
    }

    /**
     * Any status other than ACCEPTED counts as a rejection; observers receive the resulting
     * boolean either way.
     */
    private void handleClientAuthUpdateResponse(ClientAuthUpdateResponse clientAuthUpdateResponse) {
        boolean accepted = ClientAuthUpdateStatus.CLIENT_AUTH_UPDATE_STATUS_ACCEPTED.equals(clientAuthUpdateResponse.getStatus());

        if (accepted) {
            logger.info("Latest tokens successfully accepted by the server");
        } else {
            logger.error("Something went wrong during the latest jwt refreshment, reason: {}", clientAuthUpdateResponse.getStatus());
        }
        shrekNotificationResponseListener.setNewValue(accepted);
    }

    protected void updateWaitingIngressListeners() {
        waitingIngressListeners.setNewValue(listWaitingIngresses());
    }

    /**
     * On connect, asks for the egress list and re-arms both watchdogs. On disconnect, keys are
     * collected first and every waiting ingress is removed, closing its channels. In multi-client
     * mode this runs for any one pool client's state change. Observers are told last.
     */
    public void connected(boolean connected) {
        if (connected) {
            sendClientListEgressRequest();
            noListWatchDog.activate();
            noPeriodicRequest.activate();
        } else {
            // need to close the waiting ingresses
            List<String> collect = waitingIngresses.values().stream().map(waitingIngressWithLocationName -> waitingIngressWithLocationName.getWaitingIngress().getKey()).collect(Collectors.toList());
            collect.forEach(this::removeWaitingIngress);
        }
        connectedListener.setNewValue(connected);
    }

    /**
     * In multi-client mode one randomly chosen connected client carries the request; with none
     * connected the request is skipped with a warning and the list watchdog stays as it was.
     */
    public void sendClientListEgressRequest() {
        logger.debug("Sending ClientListEgressRequest!");
        ClientFrame frame = ClientFrame.newBuilder().setClientListEgressRequest(ClientListEgressRequest.newBuilder()).build();

        if (isMultiClientMode()) {
            // Send through a random connected client
            Client connectedClient = clientPool.getRandomConnectedClient();
            if (connectedClient != null) {
                connectedClient.sendPayload(frame);
                logger.debug("Sent ClientListEgressRequest to one connected client");
            } else {
                logger.warn("No connected clients available to send ClientListEgressRequest");
            }
        } else {
            client.sendPayload(frame);
        }
    }

    /**
     * Expiry defaults to 0 until setTimeExpire is called, which makes the entry due for removal on
     * the next pollWork.
     */
    protected static class RemoteEgress {
        private long timeExpire;
        private final NodeIdentifier tunnelEgressId;

        public RemoteEgress(NodeIdentifier tunnelEgressId) {
            this.tunnelEgressId = tunnelEgressId;
        }

        public void setTimeExpire(long timeExpire) {
            this.timeExpire = timeExpire;
        }

        public long getTimeExpire() {
            return timeExpire;
        }

        public NodeIdentifier getTunnelEgressId() {
            return tunnelEgressId;
        }
    }

    public Observable<List<ClientEgressAvailable>> getClientListenerHandle() {
        return clientListListener;
    }

    public Observable<List<WaitingIngressWithInfo>> getWaitingIngressListeners() {
        return waitingIngressListeners;
    }

    public Observable<List<ChannelSwitch>> getActiveChannelListeners() {
        return activeChannelsListeners;
    }

    public Observable<Boolean> getConnectionStateListeners() {
        return connectedListener;
    }

    public void setChannelAllocation(ChannelAllocation channelAllocation) {
        this.channelAllocation = channelAllocation;
    }

    public Observable<Boolean> getShrekNotificationResponseListener() {
        return shrekNotificationResponseListener;
    }

    /**
     * Active channels are closed before the transport stops, so their CLOSED statuses are sent
     * while a connection still exists. In single-client mode nothing happens unless the client
     * exists and is connected.
     */
    public void disconnect() {
        logger.debug("TunnelManager disconnect - active channels: {}", activeChannels.size());
        if (isMultiClientMode()) {
            activeChannels.values().forEach(csw -> removeActive(csw.getTunnelId()));
            clientPool.stopAll();
        } else {
            if (client != null && client.isConnected()) {
                activeChannels.values().forEach(csw -> removeActive(csw.getTunnelId()));
                client.stop();
            } else {
                logger.warn("Could not execute disconnect operation, because neither the Client, nor the ClientPool is initialized, or has been stopped.");
            }
        }
    }

    /**
     * In multi-client mode every pool client forwards the refreshed token, not only those with
     * assigned ingresses.
     */
    public void notifyShrekWithRefreshedToken(String token) {
        if (isMultiClientMode()) {
            clientPool.getAllClients().forEach(client -> client.notifyShrekWithRefreshedToken(token));
        } else {
            client.notifyShrekWithRefreshedToken(token);
        }
    }
}
