/*
 * Keeps local WireGuard client interfaces in step with the tunnels that are active or configured,
 * by asking a remote WireGuard service for peer settings and applying them through a configurator.
 * An active channel reported through updateActive gets a key pair (generated when absent) and an
 * add-client request. A good response produces a client config, stored in wantedConfig under the
 * server public key. Every change leads to synchTheConfig, which applies a snapshot of
 * wantedConfig one run at a time and then writes a status message for each tunnel. Failures are
 * parked in configInWaiting, and a poll task retries or clears them every minute;
 * shutDownWireguard stops all syncing and removes interfaces except the kept static ones.
 * setWireGuardWindowsExecutor must be called before any key generation or sync, because both use
 * the executor and the configurator it creates.
 */
package com.evlemex.cloud.cirrus.tunnel.services;

import com.evlemex.cloud.cirrus.tunnel.ClientTunnelController;
import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;
import com.evlemex.cloud.cirrus.util.ExtendedClientConfig;
import com.evlemex.cloud.cirrus.util.MultiWireguardConfigurator;
import com.evlemex.cloud.services.v1.AddClientRequest;
import com.evlemex.cloud.services.v1.AddClientResponse;
import com.evlemex.tunnel.ChannelSwitch;
import com.evlemex.tunnel.WaitingIngress;
import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;
import com.evlemex.tunnel.tunneldata.service.WireguardService;
import com.evlemex.utils.wg.IpNumberWrapper;
import com.evlemex.utils.wg.WireGuardExecutor;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardServerInfo;
import com.google.rpc.Status;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;
import se.renvanix.fiona.poller.util.CyclicPolled;

public class WireguardServiceAdaptorMulti implements WireguardServiceInterface  {
    private static final Logger logger = LoggerFactory.getLogger(WireguardServiceAdaptorMulti.class);

    /**
     * Subtype label: matched case-insensitively against waiting ingresses in
     * updateWithWaitingIngress and exactly against tunnel subtypes there.
     */
    public  static final String WIREGUARD = "wireguard";

    /**
     * Allowed IPs from the server that fall inside this network are dropped by
     * addAllowedIpToExtendedConfigFiltered instead of being added to the client config.
     */
    public static final IpNumberWrapper DEFAULT_SEG_WIREGUARD_NETWORK = new IpNumberWrapper("10.252.254.1", 24);

    /**
     * Number of consecutive sync results missing a tunnel's peer before its status turns from a
     * waiting note into an error; with 2, the first miss is informational and the second is an
     * error.
     */
    private static final int SYNC_MISSES_BEFORE_ERROR = 2;

    /**
     * Set once by setWireGuardWindowsExecutor and used for private and public key generation, so
     * it must be set before any keys are generated.
     */
    private WireGuardExecutorExtendedInterface wireguardWindowsExecutor;
    /**
     * Created together with the executor; every sync run and every interface removal goes through
     * it.
     */
    private MultiWireguardConfigurator multiWireguardConfigurator;
    /**
     * Desired client configs, keyed by server public key; each sync applies a snapshot of its
     * values. Tunnels are matched back to entries by private key, not by the map key.
     */
    Map<String, ExtendedClientConfig> wantedConfig = new ConcurrentHashMap<>();

    /**
     * Tunnels whose setup failed, keyed by tunnel string key; pollWork resends setup for those
     * whose channel is still active and clears the waiting ingresses of the rest.
     */
    Map<String, FailedConnection>  configInWaiting = new ConcurrentHashMap<>();

    /**
     * Consecutive sync misses per tunnel string key; reset on success, on disconnect, and when a
     * tunnel drops out of the set tracked by reportTunnelStatuses.
     */
    Map<String, Integer> syncMisses = new ConcurrentHashMap<>();

    /**
     * Channels currently up, with their tunnel info; updateActive adds an entry only when a
     * service handle exists and removes it when the channel is absent from a later update.
     */
    Map<ChannelSwitch, TunnelInfo> currentActive = new ConcurrentHashMap<>();

    TunnelConfigManager tunnelConfigManager;


    private final Poller poller;
    private final TunnelManager manager;

    WireguardService service;

    /**
     * Pending-sync flag. Every sync request sets it and a run clears it when it claims the slot,
     * so a request made during a run causes one more run afterwards.
     */
    AtomicBoolean sync = new AtomicBoolean(false);
    /**
     * Future of the running sync, or null when idle; swapping it in from null with compareAndSet
     * keeps runs one at a time, and shutDownWireguard waits on it.
     */
    AtomicReference<CompletableFuture<List<WireGuardServerInfo>>> ongoingSync = new AtomicReference<>();


    /**
     * Source of the numeric suffix for generated interface names.
     */
    protected Random random = new Random();


    /**
     * True after a sync run failed; pollWork then requests another sync, and a successful run
     * resets it.
     */
    AtomicBoolean brokenSync = new AtomicBoolean(false);


    CyclicPolled cyclicPolled;

    /**
     * Set once by shutDownWireguard and never cleared; after that doTheActualSyncIfNeeded returns
     * at once.
     */
    AtomicBoolean shuttingDown = new AtomicBoolean(false);

    public WireguardServiceAdaptorMulti(WireguardService wireguardService, TunnelConfigManager tunnelConfigManager, Poller poller, TunnelManager manager) {
        this.service = wireguardService;
        this.tunnelConfigManager = tunnelConfigManager;
        this.poller = poller;
        this.manager = manager;
    }

    /**
     * Starts the poll task at most once, and only when a poller was given: the first run comes
     * after 60000 ms, then one every 60000 ms.
     */
    public void startCyclicTasks(){
        if(poller!= null && cyclicPolled==null) {
            logger.trace("Starting cyclic task ");
            this.cyclicPolled = new CyclicPolled(poller, this::pollWork, 60000);
            this.cyclicPolled.startWithDelay(60000);
        }
    }

    /**
     * Adding wanted from the manager.
     */
    public void createWanted(){
        List<TunnelInfo> allTunnelInfo = tunnelConfigManager.getAllTunnelInfo();

        logger.trace("Adding wanted ");
        for (TunnelInfo tunnel : allTunnelInfo) {
            // Only tunnels marked both auto-start and static (an absent flag counts as false) with
            // a non-empty interface name get a config. Those without a server public key are
            // logged and skipped, since that key is the map key.
            if ((Boolean) tunnel.isAutoStart().orElse(false) && (Boolean) tunnel.isStaticWireguard().orElse(false) && tunnel.getInterfaceName() != null && !tunnel.getInterfaceName().isEmpty()) {
                String serverPublicKey = tunnel.getServerPublicKey();
                if (serverPublicKey != null) {
                    ExtendedClientConfig exportConfig = new ExtendedClientConfig();
                    // Endpoint is the tunnel's local port on the loopback address, with a
                    // 25-second keep-alive, the same as in fillClientConfig.
                    exportConfig.setEndpoint("127.0.0.1:" + tunnel.getPort());
                    exportConfig.setAddress(tunnel.getSuggestedIp());
                    exportConfig.setServerPublicKey(serverPublicKey);
                    exportConfig.setKeepAliveSeconds(25);
                    exportConfig.setStatic((Boolean) tunnel.isStaticWireguard().orElse(false));
                    exportConfig.setInterfaceName(getInterfaceName(tunnel));
                    exportConfig.setPrivateKey(tunnel.getPrivateKey());
                    // Placeholder flag: once a sync finds the peer, the status reports that the
                    // static setup has not reached the cloud, instead of success.
                    exportConfig.setPlaceHolder(true);
                    // Any existing entry for the same server public key is overwritten.
                    wantedConfig.put(serverPublicKey, exportConfig);
                    logger.trace("added the {}", getInterfaceName(tunnel));
                } else {
                    logger.error("No Serverpublic key found for nid {}", tunnel.getNid());
                }
            }
        }
    }

    private void pollWork() {
        logger.trace("Broken sync {}", brokenSync.get());
        // A failed sync is retried first, before parked failures are handled.
        if(brokenSync.get()){
            synchTheConfig();
        }
        logger.trace("PollWork configWaiting.size() = {}", configInWaiting.size());

        if (!configInWaiting.isEmpty()) {
            logger.info("CurrentActive.size() = {}", currentActive.size());

            // Each active channel with a parked failure has it removed and gets a fresh setup.
            // When new keys are needed (the IP conflict case), keys and suggested IP are cleared,
            // so sendWireGuardTunnelInit generates a new pair and the server is asked without a
            // suggested IP.
            currentActive.forEach((channelSwitch, tunnelInfo) -> {
                FailedConnection failedConnection = configInWaiting.remove(tunnelInfo.getStringKey());
                if (failedConnection != null) {
                    if(failedConnection.isNeedNewKeys() ){
                        logger.info("Trying to send a new wireguard config for {}", tunnelInfo.getName());
                        tunnelInfo.setPrivateKey(null);
                        tunnelInfo.setPublicKey(null);
                        tunnelInfo.setSuggestedIp(null);
                    }
                    sendWireGuardTunnelInit(channelSwitch.getTunnelId(), tunnelInfo);
                    // Re-stores the same pair, so the channel stays listed as active.
                    currentActive.put(channelSwitch, tunnelInfo);
                }
            });

            // Failures still parked belong to tunnels with no active channel; they are matched by
            // nid against the manager's waiting ingresses.
            if(!configInWaiting.isEmpty()) {
                Set<WaitingIngress> removeListWaitingEgresses = new HashSet<>();
                List<String> toRemoved = new ArrayList<>();
                List<TunnelManager.WaitingIngressWithInfo> waitingIngressWithInfos = manager.listWaitingIngresses();

                // Groups waiting ingresses by the nid of their egress; for example, two ingresses
                // for nid "a" give one key "a" with a two-element list.
                Map<String, List<TunnelManager.WaitingIngressWithInfo>> nidToWaitingEgressInfo = waitingIngressWithInfos.stream().collect(Collectors.groupingBy(waitingIngressWithInfo -> waitingIngressWithInfo.getWaitingIngress().getTunnelEgressId().getNid()));

                configInWaiting.forEach((key, failedConnection) -> {
                    String nid = failedConnection.getTunnelInfo().getNid();
                    List<TunnelManager.WaitingIngressWithInfo> waitingIngresses = nidToWaitingEgressInfo.get(nid);
                    if (waitingIngresses != null) {
                        waitingIngresses.forEach(waitingIngressWithInfo -> {
                            removeListWaitingEgresses.add(waitingIngressWithInfo.getWaitingIngress());
                        });
                        // A failure is dropped only when its nid has waiting ingresses; failures
                        // without any stay parked for the next poll.
                        if (!waitingIngresses.isEmpty()) {
                            toRemoved.add(key);
                        }
                    }
                });
                // Matched failures are dropped, and all of their waiting ingresses are removed
                // through the manager.
                toRemoved.forEach(configInWaiting::remove);
                disconnectAllWaitingIngressAndKeepRestart(removeListWaitingEgresses);
            }
        }
    }

    /**
     * List all active wireguard.
     * @param newLocalActive All tunnels up
     */
    @Override
    public void updateActive(List<ChannelSwitch> newLocalActive){
        logger.trace("WireguardServiceAdaptorMulti.updateActive (newLocalActive = {})", newLocalActive);

        for(ChannelSwitch channelSwitch : newLocalActive){
            // Channels without a service handle are ignored, so they never enter currentActive and
            // never get a setup.
            ServiceHandleInterface serviceHandle = service.getServiceHandle(channelSwitch.getTunnelId());
            if(serviceHandle!= null) {
                if(!currentActive.containsKey(channelSwitch)) {
                    TunnelInfo tunnelInfo = tunnelConfigManager.get(channelSwitch);
                    // The key was absent, so put yields no previous value; the comparison then
                    // holds and a setup is sent for each newly seen channel.
                    TunnelInfo put = currentActive.put(channelSwitch, tunnelInfo);
                    if(put != tunnelInfo) {
                        sendWireGuardTunnelInit(channelSwitch.getTunnelId(), tunnelInfo);
                    }
                }
            }
        }
        // Channels gone from the list are marked disconnected and dropped; a sync is requested
        // only when at least one was dropped.
        if(disconnectNoLongerActive(newLocalActive)){
            synchTheConfig();
        }
    }

    /**
     * Removes every currentActive entry whose channel is not in newLocalActive, reporting each one
     * as disconnected, and returns whether any were removed. Matching uses the list's contains, so
     * ChannelSwitch equality decides it.
     */
    boolean disconnectNoLongerActive(List<ChannelSwitch> newLocalActive) {
        return currentActive.entrySet().removeIf(entry-> {
            ChannelSwitch channelSwitch = entry.getKey();
            boolean remove = !newLocalActive.contains(channelSwitch);
            if (remove) {
                markTunnelDisconnected(channelSwitch);
            }
            return remove;
        });
    }

    private void markTunnelDisconnected(ChannelSwitch channelSwitch) {
        TunnelInfo tunnelInfo = tunnelConfigManager.get(channelSwitch);
        if(tunnelInfo != null){
            // Resetting the miss counter means a later reconnect starts counting from zero.
            syncMisses.remove(tunnelInfo.getStringKey());
            reportDisconnected(tunnelInfo, "No active Vpn connection!");
        }
    }

    private void sendWireGuardTunnelInit(String tunnelId, TunnelInfo tunnelInfo) {
        if (tunnelId == null || tunnelInfo == null) return;
        String publicKey = tunnelInfo.getPublicKey();
        String privateKey = tunnelInfo.getPrivateKey();

        CompletableFuture<Void> newConfigCompletableFuture = null;

        // A tunnel lacking either key first gets a new key pair; the setup goes out only after the
        // keys are stored, and the public key is read back from tunnelInfo at that point.
        if (publicKey == null || privateKey== null) {
            newConfigCompletableFuture = generateNewConfig(tunnelInfo);
        }

        // generateNewConfig returns null for a non-wireguard subtype; then neither branch sends,
        // because the keys are still missing.
        if (newConfigCompletableFuture != null) {
            newConfigCompletableFuture.whenComplete((unused, throwable) -> {
                if (throwable != null) {
                    logger.error("Failed to generateNewConfig, {}", throwable.getMessage());
                    // A key generation failure only sets an error status; nothing is parked in
                    // configInWaiting, so pollWork does not retry it.
                    reportRequestFailed(tunnelInfo);
                } else {
                    doSendTunnelSetup(tunnelId, tunnelInfo, tunnelInfo.getPublicKey(), tunnelInfo.getSuggestedIp());
                }
            });
        }else {
            if(publicKey != null && privateKey != null){
                doSendTunnelSetup(tunnelId, tunnelInfo, publicKey, tunnelInfo.getSuggestedIp());
            }
        }
    }

    /**
     * These helpers push a message onto the tunnel's status history; the variant used decides
     * whether the entry counts as plain info, success, error or disconnected.
     */
    private void reportInfo(TunnelInfo tunnelInfo, String message) {
        HistoryStack wireGuardLatestStatus = tunnelInfo.getWireGuardLatestStatus();
        wireGuardLatestStatus.push(message);
    }
    private void reportSuccess(TunnelInfo tunnelInfo, String message) {
        HistoryStack wireGuardLatestStatus = tunnelInfo.getWireGuardLatestStatus();
        wireGuardLatestStatus.pushSuccess(message);
    }
    private void reportError(TunnelInfo tunnelInfo, String message) {
        HistoryStack wireGuardLatestStatus = tunnelInfo.getWireGuardLatestStatus();
        wireGuardLatestStatus.pushError(message);
    }

    private void reportDisconnected(TunnelInfo tunnelInfo, String message) {
        HistoryStack wireGuardLatestStatus = tunnelInfo.getWireGuardLatestStatus();
        wireGuardLatestStatus.pushDisconnected(message);
    }

    /**
     * Increments the tunnel's miss counter. The first miss gives 1, below SYNC_MISSES_BEFORE_ERROR
     * of 2, so it is info; the second gives 2 and becomes an error; counting goes on until
     * something resets it.
     */
    private void reportNotUpYet(TunnelInfo tunnelInfo) {
        String key = tunnelInfo.getStringKey();
        Integer current = this.syncMisses.get(key);
        int misses = current == null ? 1 : current + 1;
        this.syncMisses.put(key, misses);
        if (misses < SYNC_MISSES_BEFORE_ERROR) {
            reportInfo(tunnelInfo, "Waiting for the wireguard interface to come up.");
        } else {
            reportError(tunnelInfo, "Wireguard has not been able to setup locally!");
        }
    }

    /**
     * Matches by private key because wantedConfig is keyed by server public key, which a tunnel
     * may not have yet; a tunnel without a private key never matches.
     */
    private Optional<ExtendedClientConfig> findWantedConfig(TunnelInfo tunnelInfo) {
        String privateKey = tunnelInfo.getPrivateKey();
        if (privateKey == null) return Optional.empty();
        return wantedConfig.values().stream().filter(config -> privateKey.equals(config.getPrivateKey())).findAny();
    }

    private void reportRequestFailed(TunnelInfo tunnelInfoByKey) {
        reportError(tunnelInfoByKey, "Request to wireguard server failed.");
    }

    protected void doSendTunnelSetup(String tunnelId, TunnelInfo tunnelInfo, String publicKey, String suggestedIp) {
        if(logger.isTraceEnabled())logger.trace("SendTunnelSetup {} {} {}", tunnelId, suggestedIp, publicKey);

        AddClientRequest.Builder request = AddClientRequest.newBuilder().
                setClientPublicKey(publicKey);
        // The suggested IP is sent only when known; it is null after new keys were generated or
        // after an IP conflict.
        if(suggestedIp != null){
            request.setSuggestedClientIp(suggestedIp);
        }

        if(tunnelInfo.getClientNetwork() != null && !tunnelInfo.getClientNetwork().isEmpty()){
            request.addAllClientNetworks(tunnelInfo.getClientNetwork());
        }

        // Clears the previous reply, so readers of the tunnel do not see it while this request is
        // pending.
        tunnelInfo.setLastClientResponse(null);

        CompletableFuture<AddClientResponse> response = this.service.sendRequest(request.build(), tunnelId);
        // A null packet is sent on the tunnel right after the request.
        service.sendNullPacked(tunnelId);

        setupTheResponseHandle(response, tunnelInfo);
    }

    /**
     * Sometime async work can fail, then wireguard will not be sycned.
     * Need to create a sync guard
     *
     * @param responseCompletableFuture response future.
     * @param tunnelInfo  The tunnel
     */
    protected void setupTheResponseHandle(CompletableFuture<AddClientResponse> responseCompletableFuture, TunnelInfo tunnelInfo) {
        logger.info("Response setup! ");
        // A response slower than 30 seconds completes with a timeout and reaches the whenComplete
        // branch below, as does any exception thrown while a response is handled.
        responseCompletableFuture
                .orTimeout(30, TimeUnit.SECONDS)
                .thenAccept(response -> {
                    // The stored tunnel is re-read by location and nid and receives the response,
                    // while the failure bookkeeping below uses the instance passed in.
                    TunnelInfo tunnel = tunnelConfigManager.get(tunnelInfo.getLocationId(), tunnelInfo.getNid());
                    tunnel.setLastClientResponse(response);

                    if (response.hasStatus()) {
                        Status status = response.getStatus();
                        int code = status.getCode();
                        // A non-zero status code means the server refused to add the peer.
                        if (code != 0) {
                            logger.error("Failed to setup wireguard peer! code {} {} ", code, status.getMessage());
                            markTunnelInfoBroke(tunnelInfo, "Failed to setup wireguard peer! " + status.getMessage());
                            if (tunnelInfo.getServerPublicKey()!= null) {
                                // For a non-static tunnel the wanted config is dropped, with a
                                // sync only if an entry existed. A static tunnel keeps its entry,
                                // flagged as placeholder again, so its status cannot show success.
                                if (! (Boolean) tunnelInfo.isStaticWireguard().orElse(false) ) {
                                    logger.trace("Wanted config removed. inf {} pubkey: {}", tunnelInfo.getInterfaceName(), tunnelInfo.getServerPublicKey());
                                    ExtendedClientConfig remove = wantedConfig.remove(tunnelInfo.getServerPublicKey());
                                    if (remove != null) {
                                        synchTheConfig();
                                    }
                                } else {
                                    ExtendedClientConfig nonWorkingStatic = wantedConfig.get(tunnelInfo.getServerPublicKey());
                                    if (nonWorkingStatic != null) {
                                        nonWorkingStatic.setPlaceHolder(true);
                                    } else {
                                        logger.error("No wanted config found for server public key {}", tunnelInfo.getServerPublicKey());
                                    }
                                }
                            }
                            // Parked without needing new keys, so pollWork resends with the same
                            // keys while the channel stays active.
                            configInWaiting.put(tunnelInfo.getStringKey(), new FailedConnection(status.getMessage(), false, tunnelInfo));
                            return;
                        }
                    }
                    handleResponseInternally(tunnel, response);
                })
                .whenComplete((unused, throwable) -> {
                    if (throwable != null) {
                        logger.error("Failed to setup wireguard peer Exception! {}", throwable.getMessage(), throwable);
                        // Timeouts and exceptions are parked like status failures, also keeping
                        // the current keys.
                        configInWaiting.put(tunnelInfo.getStringKey(), new FailedConnection(throwable.getMessage(), false, tunnelInfo));
                        markTunnelInfoBroke(tunnelInfo, "Failed to setup wireguard peer! " + throwable.getMessage());
                        // We do not synch here, because we have not gotten a configuration yet.
                    }
                });
    }

    /**
     * Records the error in the status history and notifies the config listeners so the change
     * becomes visible.
     */
    private void markTunnelInfoBroke(TunnelInfo tunnelInfo, String error) {
        logger.trace("MarkTunnelInfoBroke: {} {}", tunnelInfo.getStringKey(), error);
        reportError(tunnelInfo, error);
        tunnelConfigManager.notifyListener();
    }

    protected void handleResponseInternally(TunnelInfo tunnel, AddClientResponse response) {
        logger.info("Wireguard setup handled !! {}", response);

        //check ip conflict
        ExtendedClientConfig exportConfig = new ExtendedClientConfig();
        // The static flag and server key are captured before fillClientConfig overwrites them on
        // the tunnel; the tunnel config is saved to file only when either one changed.
        boolean staticWireguard = (Boolean) tunnel.isStaticWireguard().orElse(false);
        String serverKeyTunnelInfo = tunnel.getServerPublicKey();
        fillClientConfig(tunnel, response, exportConfig);
        if(staticWireguard!=(Boolean) tunnel.isStaticWireguard().orElse(false) ||
                !Objects.equals(serverKeyTunnelInfo, tunnel.getServerPublicKey())){
            tunnelConfigManager.saveToFile();
        }

        reportInfo(tunnel, "Wireguard setup response received!");
        if (checkIfNoIpConflict(exportConfig)) {
            // An empty allowed-IP list, including one emptied by filtering out the default
            // network, counts as a failed setup.
            if(exportConfig.getAllowedIps() == null || exportConfig.getAllowedIps().isEmpty()){
                logger.error("Failed to setup wireguard peer! No allowed ips");
                configInWaiting.put(tunnel.getStringKey(), new FailedConnection("No allowed ips", false, tunnel));
                markTunnelInfoBroke(tunnel,  "Failed to setup wireguard peer! No allowed ips. Is lan cable connected?");
            } else {
                // On success the parked failure is cleared and the config replaces any entry for
                // the same server key.
                configInWaiting.remove(tunnel.getStringKey());
                logger.trace("Adding serverkey inf {} serverkey {} ", exportConfig.getInterfaceName(), exportConfig.getServerPublicKey());
                wantedConfig.put(exportConfig.getServerPublicKey(), exportConfig);
            }
        } else {
            logger.error("Failed to setup wireguard peer! Ip conflict");
            // An IP conflict is parked with needNewKeys true, so the next poll clears the keys and
            // suggested IP and asks for a fresh assignment.
            configInWaiting.put(tunnel.getStringKey(), new FailedConnection("Ip conflict", true, tunnel));
        }
        // A sync is requested on every outcome, failures included.
        synchTheConfig();
    }

    /**
     * We want to ensure Sync gets done, but only one is allowed at any time.
     */
    private void synchTheConfig() {
        // Raising the flag first means that a run already in progress runs again when done and
        // picks up this change.
        sync.getAndSet(true);
        doTheActualSyncIfNeeded();
    }

    public void doTheActualSyncIfNeeded() {
        if(shuttingDown.get()){
            return;
        }
        if (sync.get()) {
            CompletableFuture<List<WireGuardServerInfo>> newValue = new CompletableFuture<>();
            // Only the caller that swaps ongoingSync from null to its own future starts a run; the
            // others return and rely on the flag.
            boolean start = ongoingSync.compareAndSet(null, newValue);
            if (start) {
                // The run applies a copy of wantedConfig taken here; later changes rely on the
                // flag, which is cleared just after.
                ArrayList<ExtendedClientConfig> extendedClientConfigs = new ArrayList<>(wantedConfig.values());
                sync.set(false);
                CompletableFuture<List<WireGuardServerInfo>> listCompletableFuture = multiWireguardConfigurator.applyConfigIfNeeded(extendedClientConfigs);

                listCompletableFuture.whenComplete((serverInfo, throwable) -> {
                    // A failed run sets brokenSync so pollWork retries within a minute; serverInfo
                    // is null then, so no statuses are reported.
                    if (throwable != null) {
                        logger.trace("Something went wrong with sync ", throwable);
                        brokenSync.set(true);
                        logger.trace("Setting brokenSync to {}", brokenSync.get());
                    } else {
                        if(logger.isTraceEnabled()) {
                            logger.trace("Things are awesome. Sync result {}", serverInfo);
                        }else {
                            logger.info("Things are awesome. Everything is synced ");
                        }
                        brokenSync.set(false);
                        logger.trace("Setting broken sync to (true) {}", brokenSync.get());
                    }
                    // The slot is released before statuses are reported, so a sync requested from
                    // there can start.
                    ongoingSync.compareAndSet(newValue, null);
                    if (serverInfo != null) {
                        reportTunnelStatuses(serverInfo);
                        tunnelConfigManager.notifyListener();
                    }
                    // newValue is completed normally with the result, null after a failed run,
                    // which releases shutDownWireguard if it is waiting.
                    newValue.complete(serverInfo);
                }).whenComplete((serverInfo, ignoredThrowable) -> {
                    if (ignoredThrowable != null) {
                        logger.error("Something went wrong with sync ", ignoredThrowable);
                    }
                    doTheActualSyncIfNeeded();
                });
            }
        }
    }

    /**
     * Called after a synch to ensure actual state is set on the Tunnelinfo.
     *
     * @param serverInfo the resulting settings applied.
     */
    void reportTunnelStatuses(List<WireGuardServerInfo> serverInfo) {

        // Results are grouped by public key and looked up with each tunnel's own public key; a
        // tracked tunnel with no entry counts as a miss.
        Map<String, List<WireGuardServerInfo>> collect = serverInfo.stream().collect(Collectors.groupingBy(WireGuardServerInfo::getPublicKey));

        List<TunnelInfo> wireguardTunnels = tunnelConfigManager.getAllTunnelInfo().stream()
                .filter(tunnelInfo -> tunnelInfo.getPublicKey() != null) // Need a key to even guess about the public key.
                .filter(this::isInSomeSetupStep) // Either we are waiting for a config. (wantedConfig) (private key!) or we have failed in the tunnel setup (configInWaiting)
                // Else we do not care. (as we probably haven't tried to activate this tunnel yet). Or its a old tunnel (with or without key) already replaced by a new one.
                .collect(Collectors.toList());

        // Remove all sync Misses tunnel if they are are no longer present.
        syncMisses.keySet().removeIf(key-> wireguardTunnels.stream().noneMatch(tunnelInfo -> key.equals(tunnelInfo.getStringKey())));

        // Each tracked tunnel gets one status entry per sync result.
        wireguardTunnels.forEach(tunnelInfo -> {

            reportIndividualTunnelStatuses(tunnelInfo,
            collect.get(tunnelInfo.getPublicKey()));
        });

    }

    /**
     * All tunnels we need to consider when checking all reported.
     * @param tunnelInfo the tunnelinfo we are looking to match.
     * @return true if it should be synced or already has waiting client config.
     */
    private boolean isInSomeSetupStep(TunnelInfo tunnelInfo) {
        // Active tunnels count too, so a tunnel still waiting for its first response gets a
        // waiting status rather than being skipped.
        return findWantedConfig(tunnelInfo).isPresent() ||
                configInWaiting.containsKey(tunnelInfo.getStringKey())
                || isCurrentlyActive(tunnelInfo);
    }

    private boolean isCurrentlyActive(TunnelInfo tunnelInfo) {
        // Compares string keys rather than object identity, so a different TunnelInfo instance for
        // the same tunnel still matches.
        String stringKey = tunnelInfo.getStringKey();
        return currentActive.values().stream()
                .anyMatch(active -> stringKey.equals(active.getStringKey()));
    }


    private void reportIndividualTunnelStatuses(TunnelInfo tunnelInfo, List<WireGuardServerInfo> wireGuardServerInfos) {
        Optional<ExtendedClientConfig> config = findWantedConfig(tunnelInfo);

        // Without a wanted config the miss counter is reset, and the status gives the reason: a
        // parked failure, a pending response on an active channel, or an error when neither
        // applies.
        if (config.isEmpty()) {
            syncMisses.remove(tunnelInfo.getStringKey());
            FailedConnection failedConnection = configInWaiting.get(tunnelInfo.getStringKey());
            if (failedConnection != null) {
                reportError(tunnelInfo, "Wireguard config is missing: " + failedConnection.reason);
            } else if (isCurrentlyActive(tunnelInfo)) {
                reportInfo(tunnelInfo, "Waiting for wireguard setup response.");
            } else {
                reportError(tunnelInfo, "No wireguard config, failed connection or active channel for " + tunnelInfo.getStringKey());
                logger.warn("No wireguard config, failed connection or active channel for: {}", tunnelInfo.getStringKey());
            }
        } else if (wireGuardServerInfos != null && !wireGuardServerInfos.isEmpty()) {
            // The peer is in the sync result; a placeholder config means only the static local
            // setup is up, otherwise it is success and the counter resets.
            if (config.get().isPlaceHolder()){
                reportError(tunnelInfo, "Wireguard is up with the static place holder config, but it has not connected to the cloud.");
            } else {
                syncMisses.remove(tunnelInfo.getStringKey());
                reportSuccess(tunnelInfo, "Wireguard up and running!");
            }
        } else {
            // A config exists but its peer is not in the result, so this counts as a miss.
            reportNotUpYet(tunnelInfo);
        }
    }

    private boolean checkIfNoIpConflict(ExtendedClientConfig exportConfig) {
        ExtendedClientConfig extendedClientConfig = wantedConfig.get(exportConfig.getServerPublicKey());
        if(extendedClientConfig !=null){
            return true;
        }
        boolean ipConfig = wantedConfig.values().stream().anyMatch(config -> Objects.equals(config.getAddress(), exportConfig.getAddress()));
        return !ipConfig;
    }


    protected void fillClientConfig(TunnelInfo tunnel, AddClientResponse response, ExtendedClientConfig exportConfig) {
        exportConfig.setEndpoint("127.0.0.1:" + tunnel.getPort());
        exportConfig.setAddress(response.getClientIp());
        exportConfig.setServerPublicKey(response.getServerPublicKey());
        exportConfig.setKeepAliveSeconds(25);
        exportConfig.setStatic(response.getStaticClientIp());
        exportConfig.setInterfaceName(getInterfaceName(tunnel));
        exportConfig.setPrivateKey(tunnel.getPrivateKey());

        response.getAllowedIpsList().forEach(s -> addAllowedIpToExtendedConfigFiltered(exportConfig, s));
        // Also writes the server's static flag and key back to the tunnel, which
        // handleResponseInternally compares with its saved copies to decide whether to save.
        tunnel.setStaticWireguard(response.getStaticClientIp());
        tunnel.setServerPublicKey(response.getServerPublicKey());
    }

    protected void addAllowedIpToExtendedConfigFiltered(ExtendedClientConfig exportConfig, String allowedIp) {
        IpNumberWrapper ipNumberWrapper = new IpNumberWrapper(allowedIp);
        try {
            // Entries that isIpInThisNetwork places in DEFAULT_SEG_WIREGUARD_NETWORK are logged
            // and left out; an entry that raises UnknownHostException is logged and skipped
            // without affecting the rest.
            if (!ipNumberWrapper.isIpInThisNetwork(DEFAULT_SEG_WIREGUARD_NETWORK)) {
                exportConfig.addAllowedIp(ipNumberWrapper);
            }else {
                logger.info("Remove wireguard {}", ipNumberWrapper);
            }
        } catch (UnknownHostException e) {
            logger.error("Something when wrong with the ip {}", allowedIp, e);
        }
    }

    /**
     * Get the Wireguard intreface name.
     * @param tunnel the tunnelinfo
     * @return a unique interface name
     */
    private String getInterfaceName(TunnelInfo tunnel) {
        // A stored name is reused. Otherwise "wg" plus a random int, which may be negative (as in
        // "wg-42"), is drawn repeatedly until no known tunnel already uses it.
        if(tunnel.getInterfaceName() == null || tunnel.getInterfaceName().isEmpty()) {
            String name = null;
            boolean alreadyTaken= true;
            while(alreadyTaken){
                name = "wg" + random.nextInt();
                alreadyTaken = isInterfaceNameOccupied(name);
            }
            // Stored on the tunnel so later calls return the same name; this method does not save
            // it to file.
            tunnel.setInterfaceName(name);
            logger.info("Generated a n interface id {} for {}", tunnel.getInterfaceName(), tunnel.getName());
        }
        return tunnel.getInterfaceName();
    }

    private boolean isInterfaceNameOccupied(String name) {
        List<TunnelInfo> allTunnelInfo = tunnelConfigManager.getAllTunnelInfo();
        // Checks the stored interface name of every known tunnel.
        return allTunnelInfo.stream().anyMatch(tunnelInfo -> Objects.equals(tunnelInfo.getInterfaceName(), name));
    }

    @Override
    public void updateWithWaitingIngress(List<TunnelManager.WaitingIngressWithInfo> waitingIngressWithInfos) {

        logger.trace("WireguardServiceAdaptorMulti.updateWithWaitingIngress (waitingIngressWithInfos = {})", waitingIngressWithInfos);
        // Only ingresses whose subtype is wireguard, ignoring case, count as waiting.
        Set<WaitingIngress> collect = waitingIngressWithInfos.stream()
                .map(TunnelManager.WaitingIngressWithInfo::getWaitingIngress).filter(ingress -> WIREGUARD.equalsIgnoreCase(ingress.getSubtype())).collect(Collectors.toSet());

        // Keyed by nid, so if two wireguard tunnels share a nid the later one wins.
        Map<String, TunnelInfo> missingWireguardTunnels = new HashMap<>();
        for (TunnelInfo tunnelInfo : tunnelConfigManager.getAllTunnelInfo()) {
            if (WIREGUARD.equals(tunnelInfo.getSubType())) {
                missingWireguardTunnels.put(tunnelInfo.getNid(), tunnelInfo);
            }
        }

        // Tunnels that have a waiting wireguard ingress are not missing.
        collect.forEach(waitingIngress -> missingWireguardTunnels.remove(waitingIngress.getTunnelEgressId().getNid()));

        // Static tunnels intended to start (an absent intent counts as true) are also kept.
        missingWireguardTunnels.entrySet().removeIf(entry -> {
            TunnelInfo tunnelInfo = entry.getValue();
            boolean staticSet = (Boolean) tunnelInfo.isStaticWireguard().orElse(false);
            return staticSet && (Boolean) tunnelInfo.isIntendedToStart().orElse(true);
        });


        // The private keys of the remaining tunnels select which wanted configs to drop; tunnels
        // without a key have nothing to drop.
        Set<String> toRemove = missingWireguardTunnels.values()
                .stream()
                .map(TunnelInfo::getPrivateKey)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        logger.info("Removing wanted configs for {} missing tunnels", toRemove.size());
        if (!toRemove.isEmpty()) {
            // The entries are matched by private key.
            wantedConfig.entrySet().removeIf(entry -> {
                ExtendedClientConfig value = entry.getValue();
                return toRemove.contains(value.getPrivateKey());
            });
        }

        logger.info("The following is still left {}", wantedConfig);

        // Everything we use is now gone. We will have to remove as soon as we can (via sync)
        // Else we will use this instead of creating a new tunnel. And when is the applied, we will clean it up.

        synchTheConfig();
    }

    /**
     * Not needed here, as it is not getting used in multi wg.
     *
     * @param clientTunnelController
     */
    @Override
    public void setClientTunnelController(ClientTunnelController clientTunnelController) {

    }

    @Override
    public void setWireGuardWindowsExecutor(WireGuardExecutorExtendedInterface wireGuardWindowsExecutor) {
        // Only the first call takes effect; later calls are ignored even with a different
        // executor. The configurator gets a fresh temp directory, or null if creating it failed.
        if(wireguardWindowsExecutor == null) {
            this.multiWireguardConfigurator = new MultiWireguardConfigurator(wireGuardWindowsExecutor, getTempDirectory());
            wireguardWindowsExecutor = wireGuardWindowsExecutor;
        }
    }

    protected Path getTempDirectory(){
        try {
            // Each call creates a new directory with the prefix "wg-conf"; on IOException it logs
            // and returns null.
            return Files.createTempDirectory("wg-conf");
        } catch (IOException e) {
            logger.error("Failed to create temp dir", e);
        }
        return null;
    }

    /**
     * Not used by the multi wireguard adaptor.
     *
     * @param wireExecutor WireGuard executor
     */
    @Override
    public void setWireExecutor(WireGuardExecutor wireExecutor) {

    }

    /**
     * Generate a new private key for this tunnel.
     *
     * @param tunnelInfoByKey
     */
    @Override
    public CompletableFuture<Void> generateNewConfig(TunnelInfo tunnelInfoByKey) {
        // Returns null, not a failed future, when the tunnel's subtype differs from the service
        // key, so callers must check for null.
        if(!tunnelInfoByKey.getSubType().equals(service.getKey())){
            logger.error("Trying to create wireguard on non wireguard tunnel!");
            return null;
        }
        CompletableFuture<Void> completableFuture = new CompletableFuture<>();
        // The private key is held here because thenAccept discards it, and the later public-key
        // stage needs it.
        AtomicReference<String> privateKey = new  AtomicReference<>();
        CompletableFuture<String> generatePrivateKeyFuture = generatePrivateKey();
        if(generatePrivateKeyFuture!=null) {
            // If either key future or storing the keys fails, completableFuture completes
            // exceptionally, so the caller's whenComplete still runs.
            generatePrivateKeyFuture.thenAccept(privateKey::set)
                    .thenCompose(
                            unused -> {
                                return getPublicKey(privateKey.get())
                                        .thenAccept(
                                                publicKey -> {
                                                    // Both keys are stored before the future completes,
                                                    // so the caller's completion handler finds them on
                                                    // the tunnel.
                                                    generateNewConfig(tunnelInfoByKey, privateKey.get(), publicKey);
                                                    logger.warn("Generate new config, public key {}", publicKey);
                                                    completableFuture.complete(null);
                                                }
                                        );
                            }
                    ).whenComplete((unused, throwable) -> {
                        if (throwable != null) {
                            completableFuture.completeExceptionally(throwable);
                        }
                    });
        } else {
            // The executor returned no future, so the result fails at once.
            completableFuture.completeExceptionally(new Exception("Could not generate private key"));
        }
        return completableFuture;
    }

    /**
     * Finds the tunnel whose private key matches the given client configuration.
     *
     * @param extendedClientConfig the client configurat.
     * @return tunnelinfo if it exists!
     */
    protected Optional<TunnelInfo> getTunnelInfoByConfig(ExtendedClientConfig extendedClientConfig) {
        // Objects.equals treats two null private keys as equal, and when several tunnels match,
        // any one of them is returned.
        List<TunnelInfo> allTunnelInfo = tunnelConfigManager.getAllTunnelInfo();
        return allTunnelInfo.stream()
                .filter(tunnelInfo -> Objects.equals(tunnelInfo.getPrivateKey(), extendedClientConfig.getPrivateKey()))
                .findAny();
    }

    /**
     * Shuts down wireguard, leaving auto started static interfaces with an open local port up.
     */
    @Override
    public void shutDownWireguard() {
        // compareAndSet lets only the first call do the work, and the flag stays set, so later
        // sync requests return early.
        if (shuttingDown.compareAndSet(false, true)) {
            List<String> remove = new ArrayList<>();
            for (ExtendedClientConfig extendedClientConfig : wantedConfig.values()) {
                Optional<TunnelInfo> tunnelInfoByConfig = getTunnelInfoByConfig(extendedClientConfig);
                if (tunnelInfoByConfig.isPresent()) {
                    TunnelInfo tunnelInfo = tunnelInfoByConfig.get();
                    // An interface is kept only when auto-start, static and local port open all
                    // hold (absent flags count as false); configs with no matching tunnel are
                    // always removed.
                    if ((Boolean) tunnelInfo.isAutoStart().orElse(false) && ((Boolean) tunnelInfo.isStaticWireguard().orElse(false)) && ((Boolean) tunnelInfo.isLocalPortOpen().orElse(false))) {
                        logger.info("Leaving the interface {} with peer public key {}", extendedClientConfig.getInterfaceName(), extendedClientConfig.getServerPublicKey());
                    } else {
                        remove.add(extendedClientConfig.getInterfaceName());
                    }
                } else {
                    remove.add(extendedClientConfig.getInterfaceName());
                }
            }
            // Waits up to 10 seconds for a running sync before removing interfaces; a timeout or
            // error is logged and shutdown goes on.
            CompletableFuture<List<WireGuardServerInfo>> wireGuardServerInfoCompletableFuture = ongoingSync.get();
            if (wireGuardServerInfoCompletableFuture != null) {
                try {
                    wireGuardServerInfoCompletableFuture.get(10, TimeUnit.SECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    logger.error("Error closing down", e);
                }
            }
            // All tracking state is cleared; the removal list was already built from the wanted
            // configs above.
            configInWaiting.clear();
            wantedConfig.clear();
            syncMisses.clear();
            brokenSync.set(false);
            removeAllNonStaticWireguard(remove);
        }
    }


    public void removeAllNonStaticWireguard(List<String> interfaces){
        // Waits up to 10 seconds for removal; failures are logged, and an interrupt is passed back
        // to the thread.
        CompletableFuture<Void> voidCompletableFuture = multiWireguardConfigurator.removeInterfacesIfActive(interfaces);
        try {
            voidCompletableFuture.get(10, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            logger.error("Problem to unistall nonStaticWireguard.");
        }
    }

    private CompletableFuture<String> generatePrivateKey() {
        return this.wireguardWindowsExecutor.generatePrivateKey();
    }

    public void generateNewConfig(TunnelInfo tunnelInfoByKey, String privateKey, String publicKey) {
        // The keys are written to the instance the config manager holds for this location and nid,
        // while the status message goes to the instance passed in.
        TunnelInfo tunnelInfo = tunnelConfigManager.get(tunnelInfoByKey.getLocationId(), tunnelInfoByKey.getNid());
        tunnelInfo.setPublicKey(publicKey);
        tunnelInfo.setPrivateKey(privateKey);
        tunnelInfo.setSuggestedIp(null); // Make a new static ip request.
        tunnelConfigManager.notifyListener();
        reportInfo(tunnelInfoByKey, "New keys generated. Activate by connect!");

        tunnelConfigManager.notifyListener();
    }

    private CompletableFuture<String> getPublicKey(String key) {
        return this.wireguardWindowsExecutor.getPublicKey(key);
    }

    private void disconnectAllWaitingIngressAndKeepRestart(Set<WaitingIngress> toBeRemoved) {
        // Waiting ingresses are removed by key; an empty set makes no call to the manager.
        if(!toBeRemoved.isEmpty()) {
            Set<String> removeList = toBeRemoved.stream().map(WaitingIngress::getKey).collect(Collectors.toSet());
            manager.removeWaitingIngress(removeList);
        }
    }

    /**
     * A parked setup failure: reason is shown in the tunnel status, and needNewKeys is true only
     * for an IP conflict, which makes pollWork clear the keys and suggested IP before resending.
     */
    static class FailedConnection {
        String reason;
        boolean needNewKeys;
        private final TunnelInfo tunnelInfo;

        public FailedConnection(String reason, boolean needNewKeys, TunnelInfo tunnelInfo) {
            this.reason = reason;
            this.needNewKeys = needNewKeys;
            this.tunnelInfo = tunnelInfo;

        }

        public boolean isNeedNewKeys() {
            return needNewKeys;
        }

        public TunnelInfo getTunnelInfo() {
            return tunnelInfo;
        }
    }
}
