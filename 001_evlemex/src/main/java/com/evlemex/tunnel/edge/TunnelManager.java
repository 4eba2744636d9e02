/*
 * Keeps the edge side's registry of waiting egresses, waiting ingresses and live channels, and
 * turns tunnel PDUs arriving from the link into calls to the subclass's control or stream
 * handlers. Waiting egresses are wrapped in holders that pollWork drives repeatedly, and the same
 * pass drops expired channels. Channels are added through registerActive and removed per tunnel,
 * per egress, per ingress, or all together when the remote link goes down. The channel map is a
 * plain HashMap shared by all these paths, so every access to it here happens inside
 * synchronized(activeChannels). Outgoing control messages are built as protobuf TunnelControl
 * values, and static helpers serialize messages into PDUs with room reserved for a header, while
 * per-user byte counts are accumulated by location.
 */
package com.evlemex.tunnel.edge;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelControl;
import com.evlemex.cloud.tunnel.v1.TunnelError;
import com.evlemex.cloud.tunnel.v1.TunnelStatus;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.evlemex.tunnel.ChannelManagerInterface;
import com.evlemex.tunnel.ChannelSwitch;
import com.evlemex.tunnel.Statistics;
import com.evlemex.tunnel.TunnelCallbackInterface;
import com.evlemex.tunnel.WaitingEgress;
import com.evlemex.tunnel.WaitingIngress;
import com.evlemex.tunnel.pdu.TunnelContentType;
import com.evlemex.tunnel.pdu.TunnelPDU;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.rpc.Status;

import io.netty.channel.nio.NioEventLoopGroup;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javax.net.ssl.SSLException;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class that keeps the waiting egresses, the waiting ingresses and the active channels between them,
 * and dispatches the tunnel PDUs received from the link as control or stream messages.
 */
public abstract class TunnelManager implements TunnelCallbackInterface, ChannelManagerInterface {
    private static final Logger logger = LoggerFactory.getLogger(TunnelManager.class);

    /**
     * Keyed by each egress's getKey(); a concurrent map, so pollWork and the listing methods
     * iterate it without a lock while egresses are added or removed.
     */
    protected final ConcurrentHashMap<String, WaitingEgressHolder> waitingEgresses = new ConcurrentHashMap<>();
    /**
     * Keyed by WaitingIngress.getKey(); registering a second ingress under the same key replaces
     * the first one in the map.
     */
    protected final ConcurrentHashMap<String, WaitingIngress> waitingIngresses = new ConcurrentHashMap<>();

    /**
     * Keyed by tunnel id. A HashMap is not thread-safe on its own, so each read, write and
     * iteration takes this map's monitor, and the removeChannelsFor helpers expect their caller to
     * already hold it.
     */
    protected final HashMap<String, ChannelSwitch> activeChannels = new HashMap<>();

    /**
     * Cumulative byte counts per user id, fed by addToStatistics; a user's entry is created on
     * first use and nothing in this class removes it.
     */
    private final ConcurrentHashMap<String, UserTunnelStatistics> statistics = new ConcurrentHashMap<>();

    protected BiFunction<String, ByteBuffer, Boolean> sendToLink; // acordarse de inicializar!!

    public TunnelManager() {
    }

    @Override
    public boolean receive(String locationId, ByteBuffer byteBuffer) {
        TunnelPDU tunnelPDU = new TunnelPDU();
        tunnelPDU.setEncodedMessage(byteBuffer);
        if(TunnelContentType.CONTROL.equals(tunnelPDU.getContentType())) {
            processControlMessageFromLink(locationId, tunnelPDU.getContent());
        } else if(TunnelContentType.STREAM.equals(tunnelPDU.getContentType())) {
            processStreamMessageFromLink(locationId, tunnelPDU.getContent());
        }
        return true;
    }

    /**
     * Subclass hook for STREAM payloads; it receives the PDU content rather than the full encoded
     * message.
     */
    protected abstract void processStreamMessageFromLink(String locationId, ByteBuffer byteBuffer);

    /**
     * Wraps a google.rpc Status with the given code and message in a TunnelError carrying both
     * node ids and the tunnel id, then sends it as a TunnelControl to locationId. Both node ids
     * must be non-null, because protobuf builder setters reject null and the trace line reads the
     * egress nid.
     */
    protected void sendTunnelError(String locationId, int code, String message, NodeIdentifier tunnelEgressId, NodeIdentifier tunnelIngressId, String tunnelId) {
        if(logger.isTraceEnabled()) logger.trace("Sending tunnel error tunnel id {}  egress id {} message {} code {}", tunnelId, tunnelEgressId.getNid(), message, code);
        TunnelError.Builder tunnelError = TunnelError
                .newBuilder()
                .setTunnelEgressId(tunnelEgressId)
                .setTunnelIngressId(tunnelIngressId)
                .setTunnelId(tunnelId)
                .setStatus(Status.newBuilder().setCode(code).setMessage(message));
        sendRemote(TunnelControl.newBuilder().setTunnelError(tunnelError).build(), locationId);
    }

    /**
     * Same as the error path but carries a tunnel status value; the ingress id may be null here
     * because createTunnelStatusMsg sets it only when present.
     */
    protected void sendTunnelStatusToRemote(String locationId, NodeIdentifier tunnelEgressId, NodeIdentifier tunnelIngressId, String tunnelId, com.evlemex.cloud.tunnel.v1.Status status) {
        TunnelStatus.Builder tunnelStatus = createTunnelStatusMsg(tunnelEgressId, tunnelIngressId, tunnelId, status);

        sendRemote(TunnelControl.newBuilder().setTunnelStatus(tunnelStatus).build(), locationId);
    }

    @NotNull
    protected TunnelStatus.Builder createTunnelStatusMsg(NodeIdentifier tunnelEgressId, NodeIdentifier tunnelIngressId, String tunnelId, com.evlemex.cloud.tunnel.v1.Status status) {
        TunnelStatus.Builder tunnelStatus = TunnelStatus
                .newBuilder()
                .setTunnelEgressId(tunnelEgressId)
                .setTunnelId(tunnelId)
                .setStatus(status);

        if (tunnelIngressId != null)
            tunnelStatus.setTunnelIngressId(tunnelIngressId);
        return tunnelStatus;
    }

    public abstract WaitingIngress createWaitingIngressByWaitingEgress(WaitingEgress waitingEgress, String userId, int textJsonContent, TunnelType tunnelType);

    /**
     * Generates a fresh "tun-" id for the egress and delegates. The other overloads fill in a null
     * event loop group and/or a null URI path until the last one does the work.
     */
    public WaitingEgress createWaitingEgress(String locationId, String hostname, int port,
                                             String descriptiveName, String streamingProtocol,
                                             String type, String subtype, String eui, String fingerprint) throws SSLException {
        return createWaitingEgress(getNewTunnelId(), locationId, hostname, port, descriptiveName,
                streamingProtocol, type, subtype, eui, fingerprint);
    }

    public WaitingEgress createWaitingEgress(String egressId, String locationId, String hostname, int port,
                                             String descriptiveName, String streamingProtocol,
                                             String type, String subtype, String eui, String fingerprint) throws SSLException {
        return createWaitingEgress(egressId, locationId, hostname, port,
                descriptiveName, streamingProtocol, type, subtype, eui, fingerprint,
                null, null);
    }

    public WaitingEgress createWaitingEgress(String egressId, String locationId, String hostname, int port,
                                             String descriptiveName, String streamingProtocol,
                                             String type, String subtype, String eui, String fingerprint,
                                             String uriPath) throws SSLException {
        return createWaitingEgress(egressId, locationId, hostname, port,
                descriptiveName, streamingProtocol, type, subtype, eui, fingerprint,
                null, uriPath);
    }

    public WaitingEgress createWaitingEgress(String egressId, String locationId, String hostname, int port,
                                             String descriptiveName, String streamingProtocol,
                                             String type, String subtype, String eui, String fingerprint,
                                             NioEventLoopGroup nioEventLoopGroup) throws SSLException {
        return createWaitingEgress(egressId, locationId, hostname, port,
                descriptiveName, streamingProtocol, type, subtype, eui, fingerprint,
                nioEventLoopGroup, null);
    }

    /**
     * Builds the egress's NodeIdentifier from egressId and locationId and passes this manager into
     * the egress. It then stores it through addWaitingEgress, which replaces any holder under the
     * same key.
     */
    public WaitingEgress createWaitingEgress(String egressId, String locationId, String hostname, int port,
                                             String descriptiveName, String streamingProtocol,
                                             String type, String subtype, String eui, String fingerprint,
                                             NioEventLoopGroup nioEventLoopGroup,
                                             String uriPath) throws SSLException {
        WaitingEgress waitingEgress = new WaitingEgress(
                NodeIdentifier
                        .newBuilder()
                        .setNid(egressId)
                        .setLocationId(locationId).build(),
                this,
                hostname,
                port,
                descriptiveName,
                streamingProtocol,
                type,
                subtype,
                eui,
                fingerprint,
                nioEventLoopGroup,
                uriPath
        );

        addWaitingEgress(waitingEgress);
        return waitingEgress;
    }

    /**
     * Looks the holder up directly by the given id and updates the live egress in place; false
     * means no holder is stored under that id.
     */
    public boolean setWaitingEgressUriPath(String waitingEgressId, String uriPath) {
        WaitingEgressHolder waitingEgressHolder = waitingEgresses.get(waitingEgressId);
        if(waitingEgressHolder != null) {
            waitingEgressHolder.getWaitingEgress().setUriPath(uriPath);
            return true;
        }
        return false;
    }

    /**
     * Accepts the legacy names "http" and "tcp" in any case, mapping them to TUNNEL_TYPE_HTTP and
     * TUNNEL_TYPE_RAW; any other string must match an enum constant name exactly. For example
     * "Tcp" gives TUNNEL_TYPE_RAW, "TUNNEL_TYPE_HTTP" gives itself, and a name matching no
     * constant gives null. A null argument throws NullPointerException at the first comparison.
     */
    protected TunnelType getTunnelTypeWithBackwardsCompatibility(String strType) {
        if(strType.equalsIgnoreCase("http")) {
            return TunnelType.TUNNEL_TYPE_HTTP;
        }
        if(strType.equalsIgnoreCase("tcp")) {
            return TunnelType.TUNNEL_TYPE_RAW;
        }
        try {
            return TunnelType.valueOf(strType);
        } catch(IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Exact-name lookup only, so the legacy "http" and "tcp" spellings return null here; a null
     * argument throws from Enum.valueOf rather than returning null.
     */
    protected TunnelType getTunnelType(String strType) {
        try {
            return TunnelType.valueOf(strType);
        } catch(IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Subclass hook for CONTROL payloads, called from receive with the PDU content.
     */
    protected abstract void processControlMessageFromLink(String locationId, ByteBuffer byteBuffer);

    /**
     * Meant to be called repeatedly. First each egress holder checks its connection and may
     * re-register, then channels reporting themselves expired are removed.
     */
    public void pollWork() {
        for(WaitingEgressHolder waitingEgressHolder : waitingEgresses.values()) {
            waitingEgressHolder.poll();
        }
        synchronized (activeChannels) {
            // Expired ids are gathered during the scan and removed only afterwards, so
            // removeActive never runs while the HashMap's values are being iterated.
            List<String> toRemove = new ArrayList<>();
            for (ChannelSwitch channelSwitch : activeChannels.values()) {
                if (channelSwitch.isExpired()) {
                    toRemove.add(channelSwitch.getTunnelId());
                }
            }
            for (String key : toRemove) {
                logger.trace("Removing inactive tunnelId {}", key);
                removeActive(key);
            }
        }
    }

    /**
     * Matches on the nid of the identifier alone, ignoring its location part; null means no holder
     * is stored under that nid.
     */
    public WaitingEgress findWaitingEgress(NodeIdentifier tunnelEgressId) {
        WaitingEgressHolder waitingEgressHolder = waitingEgresses.get(tunnelEgressId.getNid());
        if(waitingEgressHolder != null) {
            return waitingEgressHolder.getWaitingEgress();
        }
        return null;
    }

    @Override
    public void registerWaitingIngress(WaitingIngress waitingIngress) {
        // Replaces any ingress already stored under the same key.
        waitingIngresses.put(waitingIngress.getKey(), waitingIngress);

    }

    public void addWaitingEgress(WaitingEgress waitingEgress) {
        // Each call wraps the egress in a fresh holder, so adding an egress again resets its cloud
        // sync time and the next successful poll registers it again.
        waitingEgresses.put(waitingEgress.getKey(), new WaitingEgressHolder(waitingEgress, this));
    }

    protected ChannelSwitch getActive(String tunnelId) {
        synchronized (activeChannels) {
            return activeChannels.get(tunnelId);
        }
    }

    @Override
    public void registerActive(ChannelSwitch channelSwitch) {
        synchronized (activeChannels) {
            ChannelSwitch existingChannelSwitch = activeChannels.get(channelSwitch.getTunnelId());
            if (existingChannelSwitch != null) {
                logger.error("channel {} already registered!", channelSwitch.getTunnelId());
                return;
            }
            if (logger.isTraceEnabled()) {
                logger.trace("new channel created at ingress {} with type {}", channelSwitch.getTunnelId(), channelSwitch.getTunnelType());
            }
            activeChannels.put(channelSwitch.getTunnelId(), channelSwitch);
        }
    }

    /**
     * Joins location and nid with a colon, e.g. location "loc1" and nid "e7" give "loc1:e7".
     */
    protected String getKey(String locationId, NodeIdentifier nodeIdentifier) {
        return locationId + ":" + nodeIdentifier.getNid();
    }

    /**
     * Reports STATUS_CLOSED to the channel's own location, copying the channel's egress, ingress
     * and tunnel ids.
     */
    protected void sendCloseStatus(ChannelSwitch channelSwitch) {
        sendTunnelStatusToRemote(channelSwitch.getLocationId(), channelSwitch.getTunnelEgressId(), channelSwitch.getTunnelIngressId(),
                channelSwitch.getTunnelId(), com.evlemex.cloud.tunnel.v1.Status.STATUS_CLOSED
        );
    }


    /**
     * Statistics without a user id are discarded. Otherwise the user's holder is created on first
     * use and the counts are added under locationId.
     */
    protected void addToStatistics(String userId, String locationId, Statistics statistics) {
        if(userId != null) {
            UserTunnelStatistics userStats = this.statistics.computeIfAbsent(userId, UserTunnelStatistics::new);
            userStats.add(statistics, locationId);
        }
    }

    /**
     * A new list of the holders; the holders themselves are the live objects and keep changing.
     */
    public List<UserTunnelStatistics> getStatistics() {
        return new ArrayList<>(statistics.values());
    }

    /**
     * userId must be non-null. The loop reads activeChannels while holding its lock, like the
     * other readers of that map.
     */
    public Map<String, Statistics> getOpenConnectionsStatistics(String userId) {
        Map<String, Statistics> statisticsPerLocation = new HashMap<>();
        synchronized (activeChannels) {
            for(ChannelSwitch channelSwitch : activeChannels.values()) {
                String channelUserId = channelSwitch.getUserId();
                // get statistics for that user
                if(userId.equals(channelUserId)) {
                    String locationId = channelSwitch.getLocationId();
                    // Counts from every matching channel at the same location are summed, e.g. two
                    // channels at loc1 with 100 and 50 bytes to ingress give 150 for loc1; a user
                    // with no channels gets an empty map.
                    Statistics statistics = statisticsPerLocation.computeIfAbsent(locationId,
                            key -> new Statistics());
                    statistics.addToIngress(channelSwitch.getStatistics().getBytesToIngress());
                    statistics.addToEgress(channelSwitch.getStatistics().getBytesToEgress());
                }
            }
        }
        return statisticsPerLocation;
    }

    /**
     * Drops the ingress's channels first, under the lock, then removes and stops the ingress
     * itself; for an unknown nid only the channel step has any effect.
     */
    public void removeWaitingIngress(String nid) {
        synchronized(activeChannels) {
            removeChannelsForWaitingIngress(nid);
        }
        WaitingIngress waitingIngress = waitingIngresses.remove(nid);
        if (waitingIngress != null) {
            waitingIngress.stop();
        }
    }

    /**
     * Caller must hold the activeChannels lock. Matching is on the ingress nid alone, and entries
     * leave the map directly through removeIf rather than through removeActive.
     */
    protected void removeChannelsForWaitingIngress(String nid) {
        activeChannels.values().removeIf(
                channel -> channel.getTunnelIngressId().getNid().equals(nid)
        );
    }

    /**
     * Serializes the stream message after expectedHeaderSize free bytes and tags the PDU as
     * STREAM; the long argument is the same fixed value for every PDU built here.
     */
    public static TunnelPDU createStreamTunnelPDU(TunnelStream tunnelStream, int expectedHeaderSize) {
        ByteBuffer byteBuffer = getByteBuffer(tunnelStream, expectedHeaderSize);
        return new TunnelPDU(byteBuffer, 123456L, TunnelContentType.STREAM);
    }

    /**
     * Control counterpart of createStreamTunnelPDU, tagged CONTROL.
     */
    public static TunnelPDU createControlTunnelPDU(TunnelControl tunnelControl, int expectedHeaderSize) {
        ByteBuffer byteBuffer = getByteBuffer(tunnelControl, expectedHeaderSize);
        return new TunnelPDU(byteBuffer, 123456L, TunnelContentType.CONTROL);
    }

    /**
     * Returns a buffer positioned at expectedHeaderSize with its limit at the end of the message,
     * so remaining() equals the serialized size and the bytes in front stay free for a header. For
     * size 40 and header 8, a 48-byte buffer is filled from 8 to 48, flipped, then set back to
     * position 8. An IOException is logged and rethrown unchecked.
     */
    protected static ByteBuffer getByteBuffer(GeneratedMessageV3 generatedMessageV3, int expectedHeaderSize) {
        int size = generatedMessageV3.getSerializedSize();
        ByteBuffer byteBuffer = ByteBuffer.allocate(size + expectedHeaderSize);
        byteBuffer.position(expectedHeaderSize);
        CodedOutputStream codedOutputStream = CodedOutputStream.newInstance(byteBuffer);
        try {
            generatedMessageV3.writeTo(codedOutputStream);
            codedOutputStream.flush();
            // leave the header space in front of the serialized message
            byteBuffer.flip();
            byteBuffer.position(expectedHeaderSize);
        } catch (IOException e) {
            logger.error("Failed to write protocolbuffer message", e);
            throw new RuntimeException("Serializing failed for " + generatedMessageV3.getClass().getName() + " should not happen", e);
        }
        return byteBuffer;
    }


    /**
     * Both listings return every active channel, with no filtering by where the ingress is. The
     * copy is taken under the lock.
     */
    public List<ChannelSwitch> listActivesWithLocalIngress() {
        synchronized (activeChannels) {
            return new ArrayList<>(activeChannels.values());
        }
    }

    public List<ChannelSwitch> listActivesWithRemoteIngress() {
        synchronized (activeChannels) {
            return new ArrayList<>(activeChannels.values());
        }
    }

    /**
     * Unwraps each holder into a new list; the egresses in it are the live objects.
     */
    public List<WaitingEgress> listWaitingEgresses() {
        return waitingEgresses.values().stream().map(WaitingEgressHolder::getWaitingEgress).collect(Collectors.toList());
    }

    public List<WaitingIngress> listWaitingIngresses() {
        return new ArrayList<>(waitingIngresses.values());
    }

    /**
     * Registers the waiting egress.
     *
     * @param waitingEgress the waiting egress to register
     * @param b true when the destination of the waiting egress needs no verification
     */
    protected abstract void registerWaitingEgress(WaitingEgress waitingEgress, boolean b);

    /**
     * The holder is removed first without the lock, then the egress's channels under it. The
     * result is true only when at least one channel was removed, whether or not a holder existed.
     */
    public boolean removeWaitingEgress(String nid) {
        waitingEgresses.remove(nid);
        synchronized (activeChannels) {
            return removeChannelsForWaitingEgress(nid);
        }
    }

    /**
     * Caller must hold the activeChannels lock. Matching keys are collected first, so removeActive
     * runs only after the iteration over the entry set has ended.
     */
    protected boolean removeChannelsForWaitingEgress(String nid) {
        List<String> toRemove = new ArrayList<>();
        for (Map.Entry<String, ChannelSwitch> entry : activeChannels.entrySet()) {
            if (nid.equals(entry.getValue().getTunnelEgressId().getNid())) {
                toRemove.add(entry.getKey());
            }
        }
        for (String keyToRemove : toRemove) {
            removeActive(keyToRemove);
        }
        return !toRemove.isEmpty();
    }

    /**
     * Lets the subclass clear its own extra channels under the lock, then snapshots the tunnel ids
     * and calls removeActive for each after releasing it.
     */
    public void remoteLinkDownRemoveAllActive() {
        logger.trace("Removing all actives !!!");
        ArrayList<String> tunnels;
        synchronized (activeChannels) {
            removeAnotherActiveChannels();
            tunnels = new ArrayList<>(activeChannels.keySet());
        }
        tunnels.forEach(this::removeActive);
    }

    /**
     * Empty by default; called with the activeChannels lock already held.
     */
    protected void removeAnotherActiveChannels() {
    }

    @Override
    public void reportLeafCertificateSha256Fingerprint(String fingerprint, NodeIdentifier nodeIdentifier) {
        logger.error("Not supported fingerprint on Egress here. Report from {}: {}", nodeIdentifier, fingerprint);
    }

    @Override
    public String getNewTunnelId() {
        return "tun-" + UUID.randomUUID();
    }

    /**
     * The only place sendToLink is assigned; it replaces any previously set function.
     */
    public void setSendToLink(BiFunction<String, ByteBuffer, Boolean> sendToLink) {
        this.sendToLink = sendToLink;
    }
}
