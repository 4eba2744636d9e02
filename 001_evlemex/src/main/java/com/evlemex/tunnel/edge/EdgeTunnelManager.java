/*
 * Runs the edge side of the tunnel: it parses protobuf stream and control messages arriving from
 * the link and forwards tunnel data to local egresses through ChannelSwitch objects. When data
 * with sequence number 0 or an OPEN status arrives for a tunnel that has no active channel, the
 * channel is built lazily on an executor by a per-tunnel LazyChannelCreatorAndTaskExecutor.
 * Messages that arrive during that build are queued on the creator and replayed in order once the
 * channel exists. The inherited activeChannels map doubles as the lock for every check of the
 * active map and every creator transition, so routing, creation, interruption and removal never
 * interleave. Waiting egresses are registered with or removed from the cloud through control
 * messages, and their definitions are persisted in a WaitingEgressRepository so
 * tunnelSupportVerified can rebuild them later.
 */
package com.evlemex.tunnel.edge;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.Availability;
import com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressRequest;
import com.evlemex.cloud.tunnel.v1.Status;
import com.evlemex.cloud.tunnel.v1.TunnelControl;
import com.evlemex.cloud.tunnel.v1.TunnelDataToEgress;
import com.evlemex.cloud.tunnel.v1.TunnelStatus;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.evlemex.tunnel.ChannelSwitch;
import com.evlemex.tunnel.RemoteActiveIngress;
import com.evlemex.tunnel.WaitingEgress;
import com.evlemex.tunnel.WaitingIngress;
import com.evlemex.tunnel.pdu.TunnelPDU;
import com.evlemex.tunnel.tunneldata.service.ServiceManager;
import com.evlemex.utils.NamedThreadFactory;
import com.google.protobuf.InvalidProtocolBufferException;

import io.netty.buffer.Unpooled;
import io.netty.channel.nio.NioEventLoopGroup;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import javax.net.ssl.SSLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends TunnelManager, from which activeChannels, waitingEgresses, waitingIngresses and
 * sendToLink are inherited; synchronizing on activeChannels is the single lock shared by this
 * class and its inner creator.
 */
public class EdgeTunnelManager extends TunnelManager {
    private static final Logger logger = LoggerFactory.getLogger(EdgeTunnelManager.class);

    /**
     * Fixed product type placed in every WaitingEgressInfo built by getWaitingEgressInfo.
     */
    private static final String TUNNEL_PRODUCT_TYPE = "0090DA0303010025";
    /**
     * Size of the internally created pool: at most ten lazy channel creations run at once, and
     * further creators wait in the pool's queue.
     */
    private static final int MAX_CHANNEL_CREATOR_THREAD_COUNT = 10;

    private final Executor commonExecutor;
    private final WaitingEgressRepository tunnelRepository;
    /**
     * Holds a creator only while its channel is being built: doActionOnLazyChannel inserts it and
     * the creator's run removes it at the end of its locked block. The presence of an entry is
     * what makes later messages for the tunnel queue instead of acting directly.
     */
    private final Map<String, LazyChannelCreatorAndTaskExecutor> channelCreatorsByTunnelId = new ConcurrentHashMap<>();

    /**
     * Event loop passed to every ChannelSwitch and WaitingEgress built here.
     */
    private NioEventLoopGroup nioEventLoopGroup;
    private String locationId;
    private final ServiceManager serviceManager = new ServiceManager();
    /**
     * Passed into every PDU encoding done by createStreamTunnelPDU and createControlTunnelPDU; it
     * stays 0 until setExpectedHeaderSize is called.
     */
    private int expectedHeaderSize = 0;

    /**
     * Builds a repository for the location, points its storage at basePath and uses the internal
     * fixed pool as executor.
     */
    public EdgeTunnelManager(String locationId, String basePath) {
        this(new WaitingEgressRepository(locationId));
        tunnelRepository.setPathByBasePath(basePath);
        this.locationId = locationId;
    }

    @NotNull
    private Executor createCommonExecutor() {
        return Executors.newFixedThreadPool(MAX_CHANNEL_CREATOR_THREAD_COUNT, new NamedThreadFactory("edge-tunnel-manager-%d"));
    }

    /**
     * Creates the internal fixed-size pool as the common executor for lazy channel creation.
     */
    protected EdgeTunnelManager(WaitingEgressRepository waitingEgressRepository) {
        this.tunnelRepository = waitingEgressRepository;
        commonExecutor = createCommonExecutor();
    }

    /**
     * Takes every dependency from the caller; any Executor given here runs the lazy channel
     * creators instead of the internal pool.
     */
    public EdgeTunnelManager(String locationId,
            WaitingEgressRepository waitingEgressRepository,
            NioEventLoopGroup nioEventLoopGroup,
            Executor commonExecutor) {
        this.locationId = locationId;
        this.tunnelRepository = waitingEgressRepository;
        this.nioEventLoopGroup = nioEventLoopGroup;
        this.commonExecutor = commonExecutor;
    }


    @Override
    protected void processStreamMessageFromLink(String locationId, ByteBuffer bytes) {
        try {
            TunnelStream tunnelStream = TunnelStream.parseFrom(bytes.slice());
            switch (tunnelStream.getPduCase()) {
            case TUNNEL_DATA_TO_EGRESS:
                processStreamMessageFromLinkTunnelDataToEgress(locationId, tunnelStream.getTunnelDataToEgress());
                break;
            default:
            }
        } catch (InvalidProtocolBufferException e) {
            // A malformed stream message is only logged; nothing is sent back to the link.
            processChannelError(e);
        }
    }

    public void setExpectedHeaderSize(int expectedHeaderSize) {
        this.expectedHeaderSize = expectedHeaderSize;
    }

    /**
     * Chooses the route for one data chunk while holding the lock. An active channel gets the data
     * directly. With no active channel, seq 0 starts a lazy creation and any other seq is queued
     * on a creator already running. With no creator at all, an error is reported to the cloud.
     * Example: seq 0 starts creation, then seq 1 arrives before it finishes; seq 1 is queued and
     * forwarded right after the onCreateAction forwards seq 0.
     */
    private void processStreamMessageFromLinkTunnelDataToEgress(String locationId, TunnelDataToEgress tunnelDataToEgress) {
        String tunnelId = tunnelDataToEgress.getTunnelId();
        long seq = tunnelDataToEgress.getSeqno();

        ChannelSwitch channelSwitch;
        // The check here and the queueing below must be atomic with the creator's locked block,
        // otherwise a chunk could be queued after the queue has drained and be lost.
        synchronized (activeChannels) {
            channelSwitch = getActive(tunnelId);
            if (channelSwitch == null) {
                // Only the first chunk of a tunnel may cause a channel to be created.
                if (seq == 0) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("Do create by seq=0 tunnel id {} for egress id {} ", tunnelDataToEgress.getTunnelId(), tunnelDataToEgress.getTunnelEgressId().getNid());
                    }
                    doActionOnLazyChannel(tunnelDataToEgress.getTunnelId(),
                                          tunnelDataToEgress.getTunnelEgressId().getNid(),
                                          tunnelDataToEgress.getTunnelIngressId().getNid(),
                                          () -> createChannelSwitchForTunnel(locationId, tunnelDataToEgress),
                                          (channel, error) -> processStreamMessageFromLinkOnChannel(channel, error, locationId, tunnelDataToEgress, seq));
                } else {
                    boolean actionAddedToQueue = doActionOnLazyChannelIfExists(tunnelDataToEgress.getTunnelId(),
                                                                               (channel, error) -> processStreamMessageFromLinkOnChannel(channel, error, locationId, tunnelDataToEgress, seq));
                    // no channel is being created for this tunnel, so report it as closed
                    if (!actionAddedToQueue) {
                        processStreamMessageFromLinkOnChannel(null, null, locationId, tunnelDataToEgress, seq);
                    }
                }
                // Returns while a creator or the direct error path owns this chunk; forwarding for
                // created channels happens later on the creator's thread.
                return;
            }
        }
        // Forwarding to an already active channel happens outside the lock so slow egress writes
        // do not block other tunnels.
        processStreamMessageFromLinkOnChannel(channelSwitch, null, locationId, tunnelDataToEgress, seq);
    }

    @Nullable
    private ChannelSwitch createChannelSwitchForTunnel(String locationId, TunnelDataToEgress tunnelDataToEgress) {
        return createChannelSwitch(locationId,
                                   tunnelDataToEgress.getTunnelEgressId(),
                                   tunnelDataToEgress.getTunnelId(),
                                   tunnelDataToEgress.getTunnelIngressId(),
                                   tunnelDataToEgress.getUserId());
    }

    /**
     * Shared by the direct path and the deferred creator callbacks. A protobuf error stops
     * processing. A null channel, whether creation failed or no channel exists, sends error code 1
     * "Channel was closed" to the cloud for this tunnel.
     */
    private void processStreamMessageFromLinkOnChannel(@Nullable ChannelSwitch channelSwitch, Exception error, String locationId, TunnelDataToEgress tunnelDataToEgress, long seq) {
        if (processChannelError(error)) {
            return;
        }
        if (channelSwitch != null) {
            logger.trace("Forwarding data to egress tunId {} seqno {}", tunnelDataToEgress.getTunnelId(), seq);
            // Unpooled.wrappedBuffer wraps the payload's read-only view as a Netty buffer for the
            // egress side.
            channelSwitch.forwardToEgress(Unpooled.wrappedBuffer(tunnelDataToEgress.getData().asReadOnlyByteBuffer()));
        } else {
            sendTunnelError(locationId,
                            1,
                            "Channel was closed",
                            tunnelDataToEgress.getTunnelEgressId(), tunnelDataToEgress.getTunnelIngressId(), tunnelDataToEgress.getTunnelId());
        }
    }

    @Nullable
    private ChannelSwitch createChannelSwitch(String locationId,
            NodeIdentifier tunnelEgressId,
            String tunnelId,
            NodeIdentifier tunnelIngressId,
            String userId) {
        WaitingEgressHolder waitingEgressHolder = waitingEgresses.get(tunnelEgressId.getNid());
        if (waitingEgressHolder == null) {
            sendTunnelError(locationId,
                            14,
                            "Unknown egress",
                            tunnelEgressId, tunnelIngressId, tunnelId);
            return null;
        }

        WaitingEgress waitingEgress = waitingEgressHolder.getWaitingEgress();
        TunnelType tunnelType = getTunnelType(waitingEgress.getType());
        if (tunnelType == null) {
            logger.error("Egress {} configured with an invalid type {}", waitingEgress.getTunnelEgressId(), waitingEgress.getType());
            sendTunnelError(locationId,
                            3,
                            "Egress is configured incorrectly",
                            tunnelEgressId, tunnelIngressId, tunnelId);
            return null;
        }

        try {
            ChannelSwitch channelSwitch = create(waitingEgress, tunnelType, tunnelEgressId, tunnelId, tunnelIngressId, userId);
            // Edge-side channels never parse or filter HTTP headers; registerActive enforces the
            // same setting again.
            channelSwitch.setShouldParseAndFilterHTTPHeaders(false);
            return channelSwitch;
        } catch (Exception e) {
            if (logger.isTraceEnabled()) {
                logger.trace("Exception when creating a new ChannelSwitch for {}", tunnelEgressId, e);
            }
            sendTunnelError(locationId,
                            14,
                            "Egress is unavailable (" + e.getMessage() + ")",
                            tunnelEgressId, tunnelIngressId, tunnelId);
            return null;
        }
    }

    /**
     * Overridable factory; the cloud side of the tunnel is represented by a RemoteActiveIngress
     * bound to this manager.
     */
    protected ChannelSwitch create(WaitingEgress waitingEgress,
            TunnelType tunnelType,
            NodeIdentifier tunnelEgressId,
            String tunnelId,
            NodeIdentifier tunnelIngressId, String userId) {
        logger.trace("Creating new ChannelSwitch from cloud to egress {} tunnelId {} of Type {}", tunnelEgressId.getNid(), tunnelId, waitingEgress.getType());
        RemoteActiveIngress ingressInterface = new RemoteActiveIngress(this, tunnelId, waitingEgress.getTunnelEgressId(), tunnelIngressId, userId);

        return new ChannelSwitch(this, waitingEgress, tunnelId, ingressInterface, tunnelIngressId, userId, getNioEventGroup());
    }

    private NioEventLoopGroup getNioEventGroup() {
        return nioEventLoopGroup;
    }

    @Override
    protected void processControlMessageFromLink(String locationId, ByteBuffer bytes) {
        logger.trace("Got control message");
        try{
            TunnelControl tunnelControl = TunnelControl.parseFrom(bytes);
            logger.trace("Got TunnelControl message {}", tunnelControl.getPduCase());
            if (tunnelControl.getPduCase() == TunnelControl.PduCase.REGISTER_TUNNEL_EGRESS_RESPONSE) {
                WaitingEgressHolder waitingEgressHolder = waitingEgresses.get(tunnelControl.getRegisterTunnelEgressResponse().getTunnelEgressId().getNid());
                if (waitingEgressHolder != null) {
                    waitingEgressHolder.processResponseFromCloud();
                } else {
                    logger.warn("Did not find the waitingEgress that was just registered {}", tunnelControl.getRegisterTunnelEgressResponse().getTunnelEgressId());
                }
            } else if (tunnelControl.getPduCase() == TunnelControl.PduCase.TUNNEL_STATUS) {
                TunnelStatus tunnelStatus = tunnelControl.getTunnelStatus();
                if (logger.isTraceEnabled()) {
                    logger.trace("From link Got tunnel status {} for tunnelid {} to egress {} of user {}", tunnelStatus.getStatus(), tunnelStatus.getTunnelId(),
                            tunnelStatus.getTunnelEgressId().getNid(), tunnelStatus.getUserId());
                }
                // CLOSED comes from the cloud, so notify is false and sendCloseStatus is not
                // called for the removed channel.
                if (Status.STATUS_CLOSED.equals(tunnelStatus.getStatus())) {
                    removeFromActivesAndNotify(tunnelStatus.getTunnelId(), false);
                } else if (Status.STATUS_OPEN.equals(tunnelStatus.getStatus())) {
                    processOpenStatus(locationId, tunnelStatus);
                } else if (Status.STATUS_HEARTBEAT.equals(tunnelStatus.getStatus())) {
                    processHeartbeatStatus(tunnelStatus);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            processChannelError(e);
        }
    }

    /**
     * Starts a lazy creation unless the tunnel is already active. The attached action only logs
     * protobuf errors. If a creator already exists, doActionOnLazyChannel queues the action or
     * revives an interrupted creator instead.
     */
    private void processOpenStatus(String locationId, TunnelStatus tunnelStatus) {
        String tunnelId = tunnelStatus.getTunnelId();
        synchronized (activeChannels) {
            ChannelSwitch channelSwitch = getActive(tunnelId);
            if (channelSwitch == null) {
                String userId = tunnelStatus.getUserId();
                if (logger.isTraceEnabled()) {
                    logger.trace("Lazy chanel initialization for STATUS_OPEN from tunnelId '{}' with userId '{}'", tunnelId, userId);
                }
                doActionOnLazyChannel(tunnelStatus.getTunnelId(),
                                      tunnelStatus.getTunnelEgressId().getNid(),
                                      tunnelStatus.getTunnelIngressId().getNid(),
                                      () -> createChannelSwitch(locationId,
                                              tunnelStatus.getTunnelEgressId(),
                                              tunnelStatus.getTunnelId(),
                                              tunnelStatus.getTunnelIngressId(), userId),
                                      (channel, error) -> processChannelError(error));
            }
        }
    }

    /**
     * Heartbeats never create channels: they apply to an active channel, queue on a running
     * creator, or fall through to the closed-tunnel log.
     */
    private void processHeartbeatStatus(TunnelStatus tunnelStatus) {
        String tunnelId = tunnelStatus.getTunnelId();
        ChannelSwitch channelSwitch;
        synchronized (activeChannels) {
            channelSwitch = getActive(tunnelId);
            if (channelSwitch == null) {
                boolean actionAddedToQueue = doActionOnLazyChannelIfExists(tunnelStatus.getTunnelId(),
                                                                           (channel, error) -> processHeartbeatStatusOnChannel(tunnelStatus, channel, error));
                // no channel is being created for this tunnel, so treat it as closed
                if (!actionAddedToQueue) {
                    processHeartbeatStatusOnChannel(tunnelStatus, null, null);
                }
                return;
            }
        }
        processHeartbeatStatusOnChannel(tunnelStatus, channelSwitch, null);
    }

    /**
     * The exited-bytes oneof decides which counter is updated; only one direction is set per
     * heartbeat.
     */
    void processHeartbeatStatusOnChannel(TunnelStatus tunnelStatus, @Nullable ChannelSwitch channelSwitch, @Nullable Exception error) {
        if (processChannelError(error)) {
            return;
        }
        if (channelSwitch != null) {
            switch (tunnelStatus.getExitedBytesCase()) {
            case EGRESS_TO_INGRESS:
                channelSwitch.setEgressToIngressExitedBytes(tunnelStatus.getEgressToIngress());
                break;
            case INGRESS_TO_EGRESS:
                channelSwitch.setIngressToEgressExitedBytes(tunnelStatus.getIngressToEgress());
                break;
            case EXITEDBYTES_NOT_SET:
                logger.error("Exited bytes not set in Status Heartbeat for tunnel {} ingress {}", tunnelStatus.getTunnelId(), tunnelStatus.getTunnelIngressId());
                break;
            default:
            }
        } else {
            logger.error("Got a heartbeat from a closed tunnel {}, ingress {} Send an error back?", tunnelStatus.getTunnelId(), tunnelStatus.getTunnelIngressId());
        }
    }

    /**
     * Returns true only for InvalidProtocolBufferException. Null and other exceptions, such as a
     * failure thrown by a ChannelCreator, return false, so callers continue and treat the channel
     * as missing.
     */
    private boolean processChannelError(@Nullable Exception error) {
        if (error instanceof InvalidProtocolBufferException) {
            logger.error("Protocol error occured !", error);
            return true;
        }
        return false;
    }


    @Override
    public void registerWaitingEgress(WaitingEgress waitingEgress, boolean isAvailable) {
        logger.debug("We should send registration to the cloud");

        RegisterTunnelEgressRequest registerTunnelEgressRequest = RegisterTunnelEgressRequest.newBuilder()
                .setEgressLocalUri(waitingEgress.getUri())
                .setName(waitingEgress.getDescriptiveName())
                .setSubtype(waitingEgress.getSubtype())
                .setStreamingProtocol(waitingEgress.getStreamingProtocol())
                .setEgressType(waitingEgress.getType())
                .setTunnelEgressId(waitingEgress.getTunnelEgressId())
                .setEui(waitingEgress.getEui())
                .setAvailability(Availability.newBuilder().setAvailable(isAvailable))
                .build();

        TunnelControl tunnelControl = TunnelControl.newBuilder()
                .setRegisterTunnelEgressRequest(registerTunnelEgressRequest).build();

        if (waitingIngresses.isEmpty()) {
            sendRemote(tunnelControl,null);
        }
    }

    @Override
    public boolean removeWaitingEgress(String nid) {
        WaitingEgressHolder waitingEgressHolder = waitingEgresses.get(nid);
        if (waitingEgressHolder != null) {
            try{
                WaitingEgress waitingEgress = waitingEgressHolder.getWaitingEgress();
                RegisterTunnelEgressRequest registerTunnelEgressRequest = RegisterTunnelEgressRequest.newBuilder()
                        .setEgressLocalUri(waitingEgress.getUri())
                        .setName(waitingEgress.getDescriptiveName())
                        .setSubtype(waitingEgress.getSubtype())
                        .setStreamingProtocol(waitingEgress.getStreamingProtocol())
                        .setEgressType(waitingEgress.getType())
                        .setTunnelEgressId(waitingEgress.getTunnelEgressId())
                        .setEui(waitingEgress.getEui())
                        .setTunnelDeleted(true)
                        .build();

                TunnelControl tunnelControl = TunnelControl.newBuilder()
                        .setRegisterTunnelEgressRequest(registerTunnelEgressRequest).build();
                if (waitingIngresses.isEmpty()) {
                    sendRemote(tunnelControl,null);
                }
            } catch (Exception e){
                logger.error("Failed to find WaitingEgress {} to remove ",nid, e);
            }
        }
        super.removeWaitingEgress(nid);
        return Objects.nonNull(tunnelRepository.delete(nid));
    }

    /**
     * Always sends with this manager's own locationId through the inherited sendToLink function;
     * the locationId parameters of sendRemote are not used.
     */
    protected boolean send(ByteBuffer byteBuffer) {
        return sendToLink.apply(locationId, byteBuffer);
    }

    @Override
    public void sendRemote(TunnelStream tunnelStream,String locationId) {
        send(createStreamTunnelPDU(tunnelStream).getEncodedMessageUsingSetBuffer());
    }

    @Override
    public void sendRemote(TunnelControl tunnelControl,String locationId) {
        send(createControlTunnelPDU(tunnelControl).getEncodedMessageUsingSetBuffer());
    }

    @Override
    public void registerActive(ChannelSwitch channelSwitch) {
        channelSwitch.setShouldParseAndFilterHTTPHeaders(false);
        super.registerActive(channelSwitch);
    }

    @Override
    public void removeActive(String tunnelId) {
        ChannelSwitch s = removeFromActivesAndNotify(tunnelId, true);
        if (s == null) {
            logger.trace("Tunnel {} already removed", tunnelId);
        }
    }

    /**
     * Encodes with the configured header size through the static TunnelManager helper.
     */
    protected TunnelPDU createStreamTunnelPDU(TunnelStream tunnelStream) {
        return TunnelManager.createStreamTunnelPDU(tunnelStream, getExpectedHeaderSize());
    }

    protected TunnelPDU createControlTunnelPDU(TunnelControl tunnelStream) {
        return TunnelManager.createControlTunnelPDU(tunnelStream, getExpectedHeaderSize());
    }

    public int getExpectedHeaderSize() {
        return expectedHeaderSize;
    }

    /**
     * Removes the active channel under the lock. If none is active, an in-progress creator is
     * interrupted instead, and the channel it later produces is closed through the same notify
     * flag. Closing the removed channel happens after the lock is released. Returns the removed
     * channel, or null when the tunnel was not active.
     */
    protected ChannelSwitch removeFromActivesAndNotify(String tunnelId, boolean notify) {
        ChannelSwitch s;
        synchronized (activeChannels) {
            s = activeChannels.remove(tunnelId);
            if (s == null) {
                LazyChannelCreatorAndTaskExecutor channelCreator = channelCreatorsByTunnelId.get(tunnelId);
                if (channelCreator!= null) {
                    // The interrupted creator still runs its onCreateAction, then passes its
                    // channel (possibly null) to this close action and skips registerActive.
                    channelCreator.interrupt((channel, error) -> sendCloseStatusForIngressChannel(channel, tunnelId, notify));
                }
            }
        }
        sendCloseStatusForIngressChannel(s, tunnelId, notify);
        return s;
    }

    @Override
    protected void removeChannelsForWaitingIngress(String nid) {
        super.removeChannelsForWaitingIngress(nid);
        channelCreatorsByTunnelId.values().stream()
                .filter(channelSwitch -> channelSwitch.ingressNId.equals(nid))
                .forEach(c -> c.interrupt(null));
    }

    @Override
    protected boolean removeChannelsForWaitingEgress(String nid) {
        boolean result = super.removeChannelsForWaitingEgress(nid);
        channelCreatorsByTunnelId.values().stream()
                .filter(channelSwitch -> channelSwitch.egressNId.equals(nid))
                .forEach(c -> c.interrupt(this::sendCloseStatusForIngressChannelAndNotify));
        return result;
    }

    @Override
    protected void removeAnotherActiveChannels() {
        super.removeAnotherActiveChannels();
        channelCreatorsByTunnelId.values().forEach(c -> c.interrupt(this::sendCloseStatusForIngressChannelAndNotify));
    }

    private void sendCloseStatusForIngressChannelAndNotify(@Nullable ChannelSwitch s, String tunnelId) {
        sendCloseStatusForIngressChannel(s, tunnelId, true);
    }

    /**
     * A null channel is a no-op, which lets interrupted creators pass a failed creation straight
     * through. Otherwise it optionally notifies the cloud, then stops the channel, drops its
     * service and records its statistics.
     */
    protected void sendCloseStatusForIngressChannel(@Nullable ChannelSwitch s, String tunnelId, boolean notify) {
        if (s == null) {
            return;
        }
        if (logger.isTraceEnabled()) {
            // At trace level only, the RuntimeException carries the caller's stack trace into the
            // log; it is never thrown.
            logger.trace("{} Ingress active removed notify {}", tunnelId, notify, new RuntimeException("Who called this"));
        }
        if (notify) {
            sendCloseStatus(s);
        }
        s.stop();
        serviceManager.removeService(s.getTunnelId());
        addToStatistics(s.getUserId(), s.getLocationId(), s.getStatistics());
    }

    @Override
    public boolean updateTunnelEgressIdAndLocationId(String hostname, String auth0Token, ChannelSwitch channelSwitch) {
        return true;
    }

    @Override
    public WaitingIngress createWaitingIngressByWaitingEgress(WaitingEgress waitingEgress, String listenerHost, int listenerPort, TunnelType tunnelType) {
        String uuid = UUID.randomUUID().toString();
        return new WaitingIngress(NodeIdentifier.newBuilder()
                                          .setNid(uuid)
                                          .build(),
                                  waitingEgress,
                                  this,
                                  listenerHost,
                                  listenerPort,
                                  waitingEgress.getDescriptiveName(),
                                  waitingEgress.getEui(),
                                  tunnelType, waitingEgress.getSubtype());
    }

    @Override
    public WaitingEgress createWaitingEgress(
            String egressId,
            String locationId,
            String hostname,
            int port,
            String descriptiveName,
            String streamingProtocol,
            String type,
            String subType,
            String eui,
            String fingerprint, String uriPath) throws SSLException {
        // Persists the definition only after the superclass created the egress successfully; an
        // SSLException skips the save.
        WaitingEgress waitingEgress = super.createWaitingEgress(egressId, locationId, hostname, port, descriptiveName, streamingProtocol, type, subType, eui, fingerprint, nioEventLoopGroup, uriPath);
        tunnelRepository.save(new WaitingEgressDefinition(waitingEgress));
        return waitingEgress;
    }

    /**
     * Replaces an egress by unregistering and deleting it, then recreating it under the same id.
     * An unknown id returns true with no change, and false is returned only when the replacement
     * throws.
     */
    public boolean updateWaitingEgress(
            String waitingEgressId,
            String locationId,
            String hostname,
            int port,
            String descriptiveName,
            String streamingProtocol,
            String type,
            String subType,
            String eui,
            String fingerprint, String uriPath) {
        WaitingEgressHolder waitingEgressHolder = waitingEgresses.get(waitingEgressId);
        if (waitingEgressHolder != null){
            try{
                removeWaitingEgress(waitingEgressId);
                WaitingEgress egress = waitingEgressHolder.getWaitingEgress();
                // The EUI comes from the existing egress, so the eui argument is not used.
                createWaitingEgress(waitingEgressId, locationId,  hostname,  port,
                        descriptiveName,  streamingProtocol,  type,  subType,
                        egress.getEui(),  fingerprint, uriPath);
            } catch (Exception e){
                logger.error("Failed to update WaitingEgress {} ",waitingEgressId, e);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setWaitingEgressUriPath(String waitingEgressId, String uriPath) {
        if(super.setWaitingEgressUriPath(waitingEgressId, uriPath)){
            WaitingEgressHolder waitingEgressHolder = waitingEgresses.get(waitingEgressId);
            if(waitingEgressHolder != null){
                tunnelRepository.save(new WaitingEgressDefinition(waitingEgressHolder.getWaitingEgress()));
                return true;
            }

        }
        return false;
    }

    @Override
    public void reportLeafCertificateSha256Fingerprint(String fingerprint, NodeIdentifier nodeIdentifier) {
        WaitingEgress waitingEgress = findWaitingEgress(nodeIdentifier);
        if (Objects.nonNull(waitingEgress) && fingerprint.equals(waitingEgress.getLeafCertificateSha256Fingerprint())) {
            tunnelRepository.save(new WaitingEgressDefinition(waitingEgress));
        } else if (Objects.isNull(waitingEgress)) {
            logger.error("Could not find waiting egress {}", nodeIdentifier);
        } else {
            logger.error("Missmatch on fingerprints: WE {} reported {}", waitingEgress.getLeafCertificateSha256Fingerprint(), fingerprint);
        }
    }

    @Override
    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    /**
     * Rebuilds every waiting egress from the stored definitions and applies a stored URI path when
     * present. An SSLException skips only that definition, and the loop continues with the others.
     */
    public void tunnelSupportVerified() {
        List<WaitingEgressDefinition> list = getWaitingEgressDefinitions();
        for(WaitingEgressDefinition waitingEgressDefinition:list){
            try{
                WaitingEgress waitingEgress = new WaitingEgress(waitingEgressDefinition.getEgressId(),
                        this,
                        waitingEgressDefinition.getHost(),
                        waitingEgressDefinition.getPort(),
                        waitingEgressDefinition.getName(),
                        waitingEgressDefinition.getStreamingProtocol(),
                        waitingEgressDefinition.getType(),
                        waitingEgressDefinition.getSubtype(),
                        waitingEgressDefinition.getEui(),
                        waitingEgressDefinition.getFingerprint(), nioEventLoopGroup);
                if ( waitingEgressDefinition.getUriPath() != null){
                    waitingEgress.setUriPath(waitingEgressDefinition.getUriPath());
                }
                addWaitingEgress(waitingEgress);
            } catch (SSLException e){
                logger.error("SSLException when trying to create WaitingEgress {}", waitingEgressDefinition.getEgressId(),e);
            }
        }
    }

    public List<WaitingEgressDefinition> getWaitingEgressDefinitions() {
        return tunnelRepository.getAll();
    }

    /**
     * Copies the values so iteration is not affected by concurrent changes to waitingEgresses.
     */
    private List<WaitingEgressHolder> listWaitingEgressesHolders() {
        return new ArrayList<>(waitingEgresses.values());
    }

    /**
     * Pairs each live holder with its stored definition looked up by egress nid.
     */
    public List<WaitingEgressInfo> listWaitingEgressInfos() {
        List<WaitingEgressInfo> list = new ArrayList<>();
        for (WaitingEgressHolder waitingEgressHolder : listWaitingEgressesHolders()) {
            WaitingEgressDefinition waitingEgressDefinition = tunnelRepository.get(waitingEgressHolder.getWaitingEgress().getTunnelEgressId().getNid());
            list.add(getWaitingEgressInfo(waitingEgressHolder, waitingEgressDefinition));
        }
        return list;
    }

    @NotNull
    private WaitingEgressInfo getWaitingEgressInfo(WaitingEgressHolder waitingEgressHolder, WaitingEgressDefinition waitingEgressDefinition) {
        WaitingEgress waitingEgress = waitingEgressHolder.getWaitingEgress();
        long timeLastSeen;
        if (!waitingEgress.destinationNeedVerification()) {
            timeLastSeen = System.currentTimeMillis();
        } else {
            timeLastSeen = waitingEgressHolder.getTimeLastCloudSync();
        }
        return new WaitingEgressInfo(waitingEgressDefinition.getTimeCreated(),
                                     timeLastSeen,
                                     !waitingEgress.destinationNeedVerification(),
                                     waitingEgress.getTunnelEgressId(),
                                     TUNNEL_PRODUCT_TYPE);
    }

    @Override
    public void setConnectionStatus(String locationId, boolean connected) {
        if (!connected) {
            remoteLinkDownRemoveAllActive();
        }
    }

    /**
     * Used instead of {@link #doActionOnLazyChannelIfExists} when a tunnel channel may have to be created.
     * When no channel creator exists for the tunnel, a new one is created with the given action and submitted to the executor.
     * When an interrupted channel creator exists, it is reset to run the given action on creation.
     * Otherwise the action is added to the existing channel creator's queue.
     */
    void doActionOnLazyChannel(String tunnelId, String egressNId, String ingressNId, ChannelCreator channelCreator, @Nullable ActionOnChannel action) {
        // Both callers in this class run it inside synchronized(activeChannels), which makes this
        // get/put pair atomic against the creator's removal of its entry. A revived creator is not
        // resubmitted: its pending or running run picks up the new onCreateAction. A null action
        // on an existing, non-interrupted creator queues nothing.
        LazyChannelCreatorAndTaskExecutor lazyChannel = channelCreatorsByTunnelId.get(tunnelId);
        if (lazyChannel == null) {
            lazyChannel = new LazyChannelCreatorAndTaskExecutor(tunnelId, egressNId, ingressNId, channelCreator, action);
            channelCreatorsByTunnelId.put(tunnelId, lazyChannel);
            startLazyChannelCreation(lazyChannel);
        } else if (lazyChannel.interrupted){
            lazyChannel.recreate(action);
        } else if (action != null) {
            lazyChannel.addActionToQueue(action);
        }
    }

    /**
     * Execution is asynchronous; run() performs the creation and the queued actions on a pool
     * thread.
     */
    void startLazyChannelCreation(LazyChannelCreatorAndTaskExecutor lazyChannel) {
        getExecutorService().execute(lazyChannel);
    }

    Executor getExecutorService() {
        return commonExecutor;
    }

    /**
     * Used instead of {@link #doActionOnLazyChannel} when the channel must not be created here.
     * Adds the action to the queue of a channel creator already started for the tunnel.
     * @return true if a channel creator exists and the action was queued, otherwise false
     */
    boolean doActionOnLazyChannelIfExists(String tunnelId, ActionOnChannel action) {
        // An entry exists until the creator's locked block finishes, so under the caller's lock a
        // queued action is still seen by processQueue. If that creator is interrupted, the queue
        // is skipped and the action never runs.
        LazyChannelCreatorAndTaskExecutor lazyChannel = channelCreatorsByTunnelId.get(tunnelId);
        if (lazyChannel != null) {
            lazyChannel.addActionToQueue(action);
            return true;
        }
        return false;
    }

    /**
     * Called with the created channel, or null, of an interrupted creator and its tunnel id.
     */
    public interface CloseChannelAction {
        void accept(@Nullable ChannelSwitch channelSwitch, String tunnelId);
    }

    /**
     * Callback run after a creation attempt with the channel, or null, and any creation exception.
     */
    public interface ActionOnChannel {
        void accept(@Nullable ChannelSwitch channelSwitch, @Nullable Exception error);
    }

    /**
     * Builds the channel for a tunnel; may return null after reporting the failure itself.
     */
    public interface ChannelCreator {
        @Nullable
        ChannelSwitch createChannel();
    }

    /**
     * Creates one tunnel's channel on a pool thread, then, under the shared lock, runs the create
     * action, drains queued actions in FIFO order, registers the channel and removes itself from
     * channelCreatorsByTunnelId. The interrupted flag turns the second phase into a close: queued
     * actions are skipped, the close action receives the channel, and registration is skipped.
     */
    class LazyChannelCreatorAndTaskExecutor implements Runnable {

        private final String tunnelId;
        private final String egressNId;
        private final String ingressNId;
        private final Deque<ActionOnChannel> channelActionQueue;
        private final ChannelCreator channelCreator;
        private ActionOnChannel onCreateAction;
        private CloseChannelAction onCloseAction;
        /**
         * volatile because run() reads it before taking the lock.
         */
        private volatile boolean interrupted = false;

        public LazyChannelCreatorAndTaskExecutor(String tunnelId, String egressNId, String ingressNId, ChannelCreator channelCreator, ActionOnChannel onCreateAction) {
            this.tunnelId = tunnelId;
            this.egressNId = egressNId;
            this.ingressNId = ingressNId;
            this.channelCreator = channelCreator;
            // A thread-safe FIFO: add appends and poll takes from the head, so actions replay in
            // arrival order.
            this.channelActionQueue = new LinkedBlockingDeque<>();
            this.onCreateAction = onCreateAction;
            this.onCloseAction = null;
        }

        public void addActionToQueue(ActionOnChannel action) {
            channelActionQueue.add(action);
        }

        @Override
        public void run() {
            // The channel is created outside the lock so a slow connect does not block routing for
            // other tunnels.
            ChannelSwitch channel = null;
            Exception channelCreationError = null;
            try {
                    // An interrupt before this point skips creation, so the create action sees a
                    // null channel.
                    if (!interrupted) {
                        channel = channelCreator.createChannel();
                    }
            } catch (Exception e) {
                channelCreationError = e;
            }
            synchronized (activeChannels) {
                try {
                    // The create action runs even for an interrupted creator; its runtime
                    // exceptions are logged so the queue and cleanup still run.
                    onCreateAction.accept(channel, channelCreationError);
                } catch (RuntimeException e) {
                    logger.error("Error on processing action after channel creation", e);
                }
                processQueue(channel, channelCreationError);
                // An interrupted creator does not register its channel, because processQueue has
                // already handed it to the close action.
                if (!interrupted && channel != null){
                    registerActive(channel);
                }
                // Removal inside the same lock means a later message sees either the registered
                // channel or no creator, never a drained one.
                channelCreatorsByTunnelId.remove(tunnelId);
            }
        }

        private void processQueue(@Nullable ChannelSwitch channel, @Nullable Exception error) {
            // On interrupt only the close action runs; any actions still queued are discarded.
            if (interrupted) {
                if (onCloseAction != null) {
                    onCloseAction.accept(channel, tunnelId);
                }
            } else {
                while (!channelActionQueue.isEmpty()) {
                    try {
                        // Each action's runtime exception is logged and the loop continues, so one
                        // bad action cannot block the rest.
                        channelActionQueue.poll().accept(channel, error);
                    } catch (RuntimeException e) {
                        logger.error("Error on processing queue after channel creation", e);
                    }
                }
            }
        }

        /**
         * Takes the lock so the flag, the close action and the cleared queue change together
         * relative to run()'s locked block.
         */
        private void interrupt(CloseChannelAction onCloseAction) {
            synchronized (activeChannels) {
                this.onCloseAction = onCloseAction;
                channelActionQueue.clear();
                interrupted = true;
            }
        }

        /**
         * Revives an interrupted creator that has not yet entered its locked block, replacing its
         * create action and dropping the pending close action.
         */
        private void recreate(ActionOnChannel onCreateAction) {
            synchronized (activeChannels) {
                this.onCloseAction = null;
                this.onCreateAction = onCreateAction;
                interrupted = false;
            }
        }
    }
}
