/*
 * Connects a WireGuard service to the tunnel layer. When a tunnel becomes active, it makes sure
 * the client has keys, sends an add-client request over the tunnel, and applies the server's
 * answer. The answer is applied by installing a configuration through the Windows executor, or by
 * showing the config for manual setup. Key work goes to the Windows executor when one was
 * injected, and to the plain executor otherwise. Per-tunnel progress is pushed onto each
 * TunnelInfo's status history, changes are saved through TunnelConfigManager, and listeners are
 * notified. Much of the flow runs in future callbacks, so the order of steps depends on when those
 * futures complete.
 */
package com.evlemex.cloud.cirrus.tunnel.services;

import com.evlemex.cloud.cirrus.tunnel.ClientTunnelController;
import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;
import com.evlemex.cloud.services.v1.AddClientRequest;
import com.evlemex.cloud.services.v1.AddClientResponse;
import com.evlemex.tunnel.ChannelSwitch;
import com.evlemex.tunnel.WaitingIngress;
import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;
import com.evlemex.tunnel.tunneldata.service.WireguardService;
import com.evlemex.utils.wg.ClientConfig;
import com.evlemex.utils.wg.IpNumberWrapper;
import com.evlemex.utils.wg.PeerInfo;
import com.evlemex.utils.wg.WireGuardExecutor;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardServerInfo;
import com.google.rpc.Status;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds state shared across calls: the channels that have been initialised, the wireguard ingress
 * being kept, and client configs waiting for a server response. The executors and the controller
 * arrive through setters after construction, so methods that use them depend on those setters
 * having been called first.
 */
public class WireguardServiceAdaptor implements WireguardServiceInterface {
    private static final Logger logger = LoggerFactory.getLogger(WireguardServiceAdaptor.class);
    private static final String WIREGUARD_INTERFACE_NAME = "wg0";
    private static final String wireguardInterfaceName = WIREGUARD_INTERFACE_NAME;
    /**
     * Subtype tag. Ingress subtypes are matched against it case-insensitively, and tunnel sub
     * types are matched exactly.
     */
    public static final String WIREGUARD = "wireguard";

    /**
     * Channel switches that have already had a tunnel init sent. Being in this set is what stops
     * updateActive from sending the init again on every call.
     */
    Set<ChannelSwitch> currentActive = ConcurrentHashMap.newKeySet();
    /**
     * The wireguard ingress that is kept running. ensureOnlyOneActiveWireguard trims it back to a
     * single element.
     */
    Set<WaitingIngress> wireguardIngress = ConcurrentHashMap.newKeySet();
    /**
     * Client configs keyed by TunnelInfo.getStringKey(). generateNewConfig fills each one with an
     * endpoint and a private key, and handleResponseInternally completes it. Without an entry, a
     * fresh ClientConfig with no private key is used instead.
     */
    Map<String, ClientConfig> currentConfigs = new ConcurrentHashMap<>();

    WireguardService service;
    TunnelConfigManager tunnelConfigManager;
    private TunnelManager manager;
    private ClientTunnelController clientTunnelController;
    WireGuardExecutorExtendedInterface wireGuardWindowsExecutor;
    WireGuardExecutor wireExecutor;

    /**
     * Keeps only the collaborators. Executors and the client controller must be injected
     * separately through their setters.
     */
    public WireguardServiceAdaptor(WireguardService service, TunnelConfigManager tunnelConfigManager, TunnelManager manager) {
        this.service = service;
        this.tunnelConfigManager = tunnelConfigManager;
        this.manager = manager;
    }

    @Override
    public void setClientTunnelController(ClientTunnelController clientTunnelController) {
        this.clientTunnelController = clientTunnelController;
    }

    /**
     * Works in two phases: it first sends an init for new channels, then drops channels that are
     * gone. Example: with currentActive {A,B} and newLocalActive [B,C], where C has a service
     * handle, an init is sent for C and C is added. A is then removed and reported disconnected,
     * and B is left alone.
     */
    @Override
    public void updateActive(List<ChannelSwitch> newLocalActive) {
        // Find new active connections and send the tunnel init for them.
        for (ChannelSwitch channelSwitch : newLocalActive) {
            ServiceHandleInterface serviceHandle = service.getServiceHandle(channelSwitch.getTunnelId());
            // A channel with no service handle is skipped without being recorded, so a later call
            // can still pick it up.
            if (serviceHandle != null) {
                if (!currentActive.contains(channelSwitch)) {
                    TunnelInfo tunnelInfo = tunnelConfigManager.get(channelSwitch);
                    sendWireGuardTunnelInit(channelSwitch.getTunnelId(), tunnelInfo);
                    // The switch is recorded even when tunnelInfo was null and
                    // sendWireGuardTunnelInit returned early, so no init is sent again while it
                    // stays in the active list.
                    currentActive.add(channelSwitch);
                }
            }
        }

        // Remove disconnected.
        currentActive.removeIf(channelSwitch -> {
            // Runs inside removeIf, so the disconnect report and the removal happen together for
            // each switch.
            boolean remove = !newLocalActive.contains(channelSwitch);
            if (remove) {
                TunnelInfo tunnelInfo = tunnelConfigManager.get(channelSwitch);
                if (tunnelInfo != null) {
                    reportDisconnected(tunnelInfo, "No active Vpn connection!");
                }
            }
            return remove;
        });
    }

    /**
     * Decides whether fresh keys are needed before sending the add-client request. When keys are
     * generated, the send waits for that future and then reads the newly stored key. In every
     * other case the existing publicKey is sent directly, provided it is still non-null at the
     * end.
     */
    private void sendWireGuardTunnelInit(String tunnelId, TunnelInfo tunnelInfo) {
        if (tunnelId == null || tunnelInfo == null) {
            return;
        }
        String publicKey = tunnelInfo.getPublicKey();
        CompletableFuture<Void> newConfigCompletableFuture = null;
        if (isWindows()) {
            if (publicKey != null) {
                try {
                    // Let's make sure wireguard client is running with correct key / configuration.
                    WireGuardServerInfo wireGuardServerInfo = wireGuardWindowsExecutor.getStatus().get(5, TimeUnit.SECONDS);
                    // Static tunnels keep their keys, so the running interface is brought back to
                    // them rather than replaced.
                    if (tunnelInfo.isStaticWireguard().orElse(false)) {
                        // Extremely important to handle static configurations.
                        if (wireGuardServerInfo == null) {
                            logger.error("The wireguard service responded with no config. This is bad!!");
                        } else {
                            String wgPublicKey = wireGuardServerInfo.getPublicKey();
                            if (!Objects.equals(wgPublicKey, publicKey)) {
                                // Wireguard service DID NOT contain our public key. Add it.
                                if (tunnelInfo.getPrivateKey() != null) {
                                    logger.info("Readded the static configuration. Was missing for public key: {}", publicKey);
                                    // Uses the synchronous overload, which returns nothing.
                                    // publicKey therefore stays set, and the direct send below
                                    // still happens.
                                    generateNewConfig(tunnelInfo, tunnelInfo.getPrivateKey(), publicKey);
                                } else {
                                    logger.error("The public configured {} is not the same as on the wg show {} This may be a problem!", publicKey, wgPublicKey);
                                }
                            } else {
                                if (tunnelInfo.getPrivateKey() == null) {
                                    // This is really strange. We seem to have lost the private key from config but not from running service.
                                    logger.info("No private key is stored for active Wireguard static config.");
                                    // The private key is recovered asynchronously. The callback
                                    // runs independently of the setup request, which is sent
                                    // straight away with the current publicKey.
                                    CompletableFuture<String> privateKey = wireGuardWindowsExecutor.getPrivateKey(getWireguardInterfaceName());
                                    privateKey.thenAccept(s -> {
                                        logger.info("Setting private key to config by recovering it from service!");
                                        tunnelInfo.setPrivateKey(s);
                                        generateNewConfig(tunnelInfo, tunnelInfo.getPrivateKey(), tunnelInfo.getPublicKey());
                                    });
                                } else {
                                    // Important to set config if exists.
                                    generateNewConfig(tunnelInfo, tunnelInfo.getPrivateKey(), publicKey);
                                }
                            }
                        }
                    } else {
                        // On the non-static path, if the running service's key differs from ours,
                        // fresh keys are made instead of reusing the stale one. Clearing publicKey
                        // stops the direct send below, so the setup waits for the new key. A
                        // missing server info counts as a differing key.
                        if (wireGuardServerInfo == null || !Objects.equals(wireGuardServerInfo.getPublicKey(), tunnelInfo.getPublicKey())) {
                            // No point to update old key !
                            publicKey = null;
                            newConfigCompletableFuture = generateNewConfig(tunnelInfo);
                        }
                    }
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    // Nothing is cleared here, so the code after the if-chain still sends with the
                    // existing key.
                    logger.error("Failed to prepare the config for windows", e);
                }
            } else {
                // Windows with no stored public key: new keys are generated first.
                newConfigCompletableFuture = generateNewConfig(tunnelInfo);
            }
        } else {
            // Off Windows, keys are generated only when none are stored. A static tunnel with both
            // keys just has its cached ClientConfig restored. Any other tunnel with a key is sent
            // as-is, with no cached config.
            if (publicKey == null) {
                newConfigCompletableFuture = generateNewConfig(tunnelInfo);
            } else if (tunnelInfo.isStaticWireguard().orElse(false) && tunnelInfo.getPrivateKey() != null) {
                logger.info("Readded the static configuration. Was missing for public key: {}", publicKey);
                generateNewConfig(tunnelInfo, tunnelInfo.getPrivateKey(), publicKey);
            }
        }

        // generateNewConfig(TunnelInfo) returns null for a non-wireguard subtype. If publicKey was
        // also cleared or null, nothing is sent at all.
        if (newConfigCompletableFuture != null) {
            newConfigCompletableFuture.whenComplete((unused, throwable) -> {
                if (throwable != null) {
                    logger.error("Failed to generateNewConfig, {}", throwable.getMessage());
                    reportRequestFailed(tunnelInfo);
                } else {
                    // Reads the key from tunnelInfo at completion time instead of the local
                    // variable, which may have been set to null above.
                    doSendTunnelSetup(tunnelId, tunnelInfo, tunnelInfo.getPublicKey());
                }
            });
        } else {
            if (publicKey != null) {
                doSendTunnelSetup(tunnelId, tunnelInfo, publicKey);
            }
        }
    }


    /**
     * The suggested IP and the client networks are added only when present. Clearing the last
     * response first means a stale answer is not mistaken for this one. The request future already
     * exists before the handler is attached, and a CompletableFuture still runs callbacks attached
     * after it completes.
     */
    protected void doSendTunnelSetup(String tunnelId, TunnelInfo tunnelInfo, String publicKey) {
        if (logger.isTraceEnabled()) {
            logger.trace("SendTunnelSetup {} {} {}", tunnelId, tunnelInfo.getSuggestedIp(), publicKey);
        }
        AddClientRequest.Builder request = AddClientRequest.newBuilder()
                .setClientPublicKey(publicKey);
        if (tunnelInfo.getSuggestedIp() != null) {
            request.setSuggestedClientIp(tunnelInfo.getSuggestedIp());
        }
        if (tunnelInfo.getClientNetwork() != null && !tunnelInfo.getClientNetwork().isEmpty()) {
            request.addAllClientNetworks(tunnelInfo.getClientNetwork());
        }
        tunnelInfo.setLastClientResponse(null);
        CompletableFuture<AddClientResponse> response = service.sendRequest(request.build(), tunnelId);
        service.sendNullPacked(tunnelId);
        setupTheResponseHandle(response, tunnelInfo);
    }

    /**
     * Applies the add-client response with a 30 second limit. Any exception thrown in the success
     * callback, and any timeout, reaches whenComplete, which marks the tunnel broken.
     */
    protected void setupTheResponseHandle(CompletableFuture<AddClientResponse> responseCompletableFuture, TunnelInfo tunnelInfo) {
        logger.info("Response setup! ");
        responseCompletableFuture.orTimeout(30, TimeUnit.SECONDS)
                .thenAccept(response -> {
                    // Careful this responseCompletableFuture may have changed... We must ensure good info.
                    TunnelInfo tunnel = tunnelConfigManager.get(tunnelInfo.getLocationId(), tunnelInfo.getNid());
                    tunnel.setLastClientResponse(response);
                    if (response.hasStatus()) {
                        Status status = response.getStatus();
                        int code = status.getCode();
                        // A status that is present with a non-zero code counts as failure. A
                        // missing status is treated as success.
                        if (code != 0) {
                            logger.error("Failed to setup wireguard peer! code {} {} ", code, status.getMessage());
                            markTunnelInfoBroke(tunnelInfo, "Failed to setup wireguard peer! " + status.getMessage());
                            return;
                        }
                    }
                    String old = tunnel.getSuggestedIp();
                    String clientIp = response.getClientIp();
                    tunnel.setSuggestedIp(clientIp);
                    boolean save = !clientIp.equalsIgnoreCase(old);
                    boolean previous = tunnel.isStaticWireguard().orElse(false);
                    tunnel.setStaticWireguard(response.getStaticClientIp());
                    // A change in the static flag alone also forces a save, even when the IP is
                    // unchanged.
                    if (previous != tunnel.isStaticWireguard().orElse(false)) {
                        logger.info("Saving static tunnel peer {} {}", tunnel.getPublicKey(), tunnel.isStaticWireguard().orElse(false));
                        save = true;
                    }
                    if (save) {
                        tunnelConfigManager.saveToFile();
                        notifyNewWireGuardConfig(tunnel, response);
                    }
                    // Runs on every successful response, whether or not anything was saved.
                    handleResponseInternally(tunnel, response);
                }).whenComplete((unused, throwable) -> {
                    if (throwable != null) {
                        logger.error("Failed to setup wireguard peer! {}", throwable.getMessage(), throwable);
                        // Uses the tunnelInfo passed in, not the re-fetched record, to report the
                        // error.
                        markTunnelInfoBroke(tunnelInfo, "Failed to setup wireguard peer! " + throwable.getMessage());
                    }
                });
    }

    /**
     * Builds the export config from the cached one, or a new one if none is cached. On Windows it
     * checks whether the interface already matches and installs a configuration when it does not.
     * Elsewhere it shows the config for manual setup when a private key is known. When no key is
     * known it only records that the server verified the existing key and IP.
     */
    protected void handleResponseInternally(TunnelInfo tunnel, AddClientResponse response) {
        logger.info("Wireguard setup handled !! {}", response);
        ClientConfig clientConfig = currentConfigs.get(tunnel.getStringKey());
        // Falls back to an empty config, which has no private key, when keys were not generated by
        // this adaptor for the tunnel.
        ClientConfig exportConfig = Objects.requireNonNullElseGet(clientConfig, ClientConfig::new);
        fillClientConfig(tunnel, response, exportConfig);
        response.getAllowedIpsList().forEach(s -> exportConfig.addAllowedIp(new IpNumberWrapper(s)));
        reportInfo(tunnel, "Wireguard setup response received!");
        // Any Windows executor being present selects this path. The callback runs after the
        // listener notification at the end of this method.
        if (isWindows()) {
            // We now know this is windows..
            isWindowsAlreadyConfigured(tunnel, exportConfig).thenAccept(alreadyConfigured -> {
                // Sanity check
                if (tunnel.isStaticWireguard().orElse(false) && exportConfig.getPrivateKey() != null && !Objects.equals(tunnel.getPrivateKey(), exportConfig.getPrivateKey())) {
                    // Save to config.
                    tunnel.setPrivateKey(exportConfig.getPrivateKey());
                    tunnelConfigManager.saveToFile();
                }
                // Boolean.TRUE.equals treats a null result the same as false.
                if (Boolean.TRUE.equals(alreadyConfigured)) {
                    logger.debug("Peer already configured with key {} and ip {}", exportConfig.getServerPublicKey(), tunnel.getSuggestedIp());
                    reportSuccess(tunnel, "Wireguard up and running!");
                } else {
                    doWindowsConfiguration(tunnel, exportConfig);
                }
            });
        } else {
            // A private key is only present when this adaptor generated or restored the keys, so
            // only then can a full config be shown.
            if (exportConfig.getPrivateKey() != null) {
                notifyManualConfig(tunnel, exportConfig);
                // Sanity check
                if (tunnel.isStaticWireguard().orElse(false)) {
                    // If changed.
                    if (!Objects.equals(tunnel.getPrivateKey(), exportConfig.getPrivateKey())) {
                        // Save to config.
                        tunnel.setPrivateKey(exportConfig.getPrivateKey());
                        tunnelConfigManager.saveToFile();
                    }
                }
            } else {
                reportInfo(tunnel, "Wireguard has verified the configuration with the above key and ip!");
            }
        }
        tunnelConfigManager.notifyListener();
    }

    protected void fillClientConfig(TunnelInfo tunnel, AddClientResponse response, ClientConfig exportConfig) {
        exportConfig.setEndpoint("127.0.0.1:" + tunnel.getPort());
        exportConfig.setAddress(response.getClientIp());
        exportConfig.setServerPublicKey(response.getServerPublicKey());
        // A 25 second keepalive is set on every exported config.
        exportConfig.setKeepAliveSeconds(25);
        exportConfig.setStatic(response.getStaticClientIp());
        // Sets the static flag on both the config and the tunnel record, so both agree with the
        // server.
        tunnel.setStaticWireguard(response.getStaticClientIp());
    }

    /**
     * Only a config that has a private key gets installed. The file is written to a new temp
     * directory under the interface name. The old configuration is uninstalled, and the install is
     * scheduled 5 seconds after the uninstall future completes normally.
     */
    protected void doWindowsConfiguration(TunnelInfo tunnel, ClientConfig exportConfig) {
        if (validateWindowsConfig(exportConfig)) {
            try {
                Path folder = getTempDirectory();
                // Files.createFile fails if the file exists. A new directory is made on each call,
                // so the name is free.
                Path p = Files.createFile(folder.resolve(getWireguardInterfaceName() + ".conf"));
                Files.writeString(p, exportConfig.export());
                wireGuardWindowsExecutor.uninstallConfiguration(getWireguardInterfaceName())
                        .thenAccept(aBoolean -> {
                            // Once the old configuration is uninstalled, install the new one after a delay.
                            Executor delayed = CompletableFuture.delayedExecutor(5, TimeUnit.SECONDS);
                            CompletableFuture.runAsync(() -> installNewWindowsConfiguration(tunnel, exportConfig, p), delayed);
                        });
            } catch (IOException e) {
                logger.error("Failed to write config", e);
            }
        } else {
            logger.warn("Invalid windows config {}", exportConfig);
        }
    }

    /**
     * Creates a new uniquely named directory on every call. It is protected, so a subclass can
     * change where configs are written.
     */
    protected Path getTempDirectory() throws IOException {
        return Files.createTempDirectory("wg-conf");
    }

    /**
     * Waits up to 5 seconds for the install. A success result, or a failure, decides between
     * reporting the tunnel as running and asking for manual setup.
     */
    protected void installNewWindowsConfiguration(TunnelInfo tunnel, ClientConfig exportConfig, Path p) {
        try {
            Boolean success = wireGuardWindowsExecutor.installConfiguration(p.toString())
                    .get(5, TimeUnit.SECONDS);
            // The private key is saved for static tunnels whether or not the install succeeded.
            if (tunnel.isStaticWireguard().orElse(false)) {
                // Save to config.
                tunnel.setPrivateKey(exportConfig.getPrivateKey());
                tunnelConfigManager.saveToFile();
            }

            if (Boolean.TRUE.equals(success)) {
                notifySuccessConfig(tunnel);
            } else {
                notifyManualConfig(tunnel, exportConfig);
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            logger.error("Error installing new configuration", e);
            notifyManualConfig(tunnel, exportConfig);
        }
    }

    /**
     * Completes false right away if the stored IP differs from the config address. Otherwise it
     * asks the executor for status and completes true only when the server key is a peer and the
     * interface key matches the tunnel key.
     */
    protected CompletableFuture<Boolean> isWindowsAlreadyConfigured(TunnelInfo tunnelInfo, ClientConfig clientConfig) {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        if (!Objects.equals(tunnelInfo.getSuggestedIp(), clientConfig.getAddress())) {
            result.complete(false);
        } else {
            wireGuardWindowsExecutor.getStatus()
                    .thenApply(wireGuardServerInfo -> result.complete(isServerConfiguredAsPeer(clientConfig, wireGuardServerInfo) &&
                            isPublicKeyConfigured(tunnelInfo, wireGuardServerInfo))
                    );
        }
        return result;
    }


    /**
     * Compares the tunnel's stored public key with the key of the running interface.
     */
    private boolean isPublicKeyConfigured(TunnelInfo tunnelInfo, WireGuardServerInfo wireGuardServerInfo) {
        return Objects.equals(tunnelInfo.getPublicKey(), wireGuardServerInfo.getPublicKey());
    }

    /**
     * True when any peer on the interface carries the server public key from the response. An
     * empty peer list gives false.
     */
    private boolean isServerConfiguredAsPeer(ClientConfig clientConfig, WireGuardServerInfo wireGuardServerInfo) {
        for (PeerInfo peerInfo : wireGuardServerInfo.getPeers()) {
            if (Objects.equals(clientConfig.getServerPublicKey(), peerInfo.getPublicKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The private key is the only field checked before a config is written.
     */
    private boolean validateWindowsConfig(ClientConfig exportConfig) {
        return exportConfig.getPrivateKey() != null;
    }

    /**
     * Called only when the IP or the static flag changed and was saved.
     */
    private void notifyNewWireGuardConfig(TunnelInfo tunnel, AddClientResponse response) {
        logger.info("Got back response with {}", response);
        reportInfo(tunnel, "Server responded with wireguard conf");
        tunnelConfigManager.notifyListener();
    }

    /**
     * The listener is notified only when a client controller has been set.
     */
    private void notifySuccessConfig(TunnelInfo tunnel) {
        logger.info("Successfully configured");
        reportSuccess(tunnel, "Wireguard up and running!");
        if (clientTunnelController != null) {
            tunnelConfigManager.notifyListener();
        }
    }

    /**
     * Records an error status, shows the config through the controller if there is one, and always
     * notifies listeners.
     */
    private void notifyManualConfig(TunnelInfo tunnelInfo, ClientConfig export) {
        reportError(tunnelInfo, "Tunnel config must be set manually");
        if (clientTunnelController != null) {
            clientTunnelController.showClientInfo(export);
        }
        tunnelConfigManager.notifyListener();
    }

    private void markTunnelInfoBroke(TunnelInfo tunnelInfo, String error) {
        reportError(tunnelInfo, error);
        tunnelConfigManager.notifyListener();
    }

    /**
     * Returns null, not a failed future, for a tunnel whose subtype is not the service key, so
     * callers must check for null. Otherwise a private key is generated, its public key is
     * derived, and both are stored through the three-argument overload. Only after that does the
     * returned future complete.
     */
    @Override
    public CompletableFuture<Void> generateNewConfig(TunnelInfo tunnelInfoByKey) {
        if (!tunnelInfoByKey.getSubType().equals(this.service.getKey())) {
            logger.error("Trying to create wireguard on non wireguard  tunnel!");
            return null;
        }
        CompletableFuture<Void> completableFuture = new CompletableFuture<>();
        CompletableFuture<String> generatePrivateKeyFuture = generatePrivateKey();
        // A null future means neither executor is available. The returned future then fails at
        // once, which sendWireGuardTunnelInit reports as a failed request.
        if (generatePrivateKeyFuture != null) {
            generatePrivateKeyFuture.thenAccept(privateKey ->
                    getPublicKey(privateKey)
                            .thenAccept(publicKey -> {
                                generateNewConfig(tunnelInfoByKey, privateKey, publicKey);
                                logger.warn("Generate new config, public key {}", publicKey);
                                completableFuture.complete(null);
                            }));
        } else {
            completableFuture.completeExceptionally(new Exception("Could not generate private key"));
        }
        return completableFuture;
    }

    /**
     * Uses the Windows executor when it is set, and the plain executor otherwise.
     */
    private CompletableFuture<String> getPublicKey(String key) {
        if (isWindows()) {
            return wireGuardWindowsExecutor
                    .getPublicKey(key);
        } else {
            return wireExecutor.getPublicKey(key);
        }
    }

    /**
     * Returns null when no executor at all has been injected.
     */
    private CompletableFuture<String> generatePrivateKey() {
        if (isWindows()) {
            return wireGuardWindowsExecutor
                    .generatePrivateKey();
        } else {
            if (wireExecutor != null) {
                return wireExecutor.generatePrivateKey();
            }
        }
        return null;
    }

    private void reportRequestFailed(TunnelInfo tunnelInfoByKey) {
        reportError(tunnelInfoByKey, "Request to wireguard server failed.");
    }

    /**
     * Windows is detected only by whether the Windows executor was injected, not from the
     * operating system.
     */
    private boolean isWindows() {
        return wireGuardWindowsExecutor != null;
    }


    /**
     * Writes the keys to the record the manager holds, looked up by location and nid. It also
     * caches a ClientConfig with a loopback endpoint and the private key, so
     * handleResponseInternally can build a full config later.
     */
    public void generateNewConfig(TunnelInfo tunnelInfoByKey, String privateKey, String publicKey) {
        TunnelInfo tunnelInfo = tunnelConfigManager.get(tunnelInfoByKey.getLocationId(), tunnelInfoByKey.getNid());
        tunnelInfo.setPublicKey(publicKey);
        tunnelInfo.setPrivateKey(privateKey);
        // With the suggested IP cleared, doSendTunnelSetup leaves it out of the request, so the
        // server picks the client IP.
        tunnelInfo.setSuggestedIp(null);
        tunnelConfigManager.notifyListener();
        ClientConfig clientConf = new ClientConfig();
        clientConf.setEndpoint("127.0.0.1:" + tunnelInfo.getPort());
        clientConf.setPrivateKey(privateKey);
        reportInfo(tunnelInfoByKey, "New keys generated. Activate by connect!");
        this.currentConfigs.put(tunnelInfo.getStringKey(), clientConf);
        tunnelConfigManager.notifyListener();
    }

    @Override
    public void setWireGuardWindowsExecutor(WireGuardExecutorExtendedInterface wireGuardWindowsExecutor) {
        this.wireGuardWindowsExecutor = wireGuardWindowsExecutor;
    }

    @Override
    public void setWireExecutor(WireGuardExecutor wireExecutor) {
        this.wireExecutor = wireExecutor;
    }

    /**
     * Reads the key of the running interface and uninstalls its configuration unless that key
     * belongs to a static tunnel. whenComplete also runs when the lookup fails. In that case the
     * key is null, so the uninstall still happens.
     */
    @Override
    public void shutDownWireguard() {
        if (wireGuardWindowsExecutor != null) {
            // extra probe. If a new service connected has now an "static" IP we do a sanity check.
            CompletableFuture<String> publicKey = wireGuardWindowsExecutor.getPublicKeyForDevice(getWireguardInterfaceName());

            CompletableFuture<String> stringCompletableFuture = publicKey
                    .whenComplete((runningPublicKey, throwable) -> {
                        logger.debug("Got key {} and throwable ", runningPublicKey, throwable);
                        if (runningPublicKey == null || runningPublicKey.isEmpty()) {
                            logger.info("Got a null or empty key!");
                        } else {
                            Optional<TunnelInfo> tunnelInfo =
                                    tunnelConfigManager.getAllTunnelInfo()
                                            .stream()
                                            .filter(info -> Objects.equals(info.getPublicKey(), runningPublicKey))
                                            .findAny();
                            if (tunnelInfo.isPresent()) {
                                if (tunnelInfo.get().isStaticWireguard().orElse(false)) {
                                    logger.info("Don't uninstall due to static!");
                                    return;
                                }
                            }
                        }
                        // Blocks for up to 5 seconds inside the callback, which the outer 6 second
                        // wait below allows for.
                        unistallConfigurationWindows();
                    });
            try {
                // Errors and timeouts are ignored here, and only the interrupt flag is restored.
                stringCompletableFuture.get(6, TimeUnit.SECONDS);
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Waits for up to 5 seconds. The thenAccept logging and the blocking get both observe the same
     * future.
     */
    private void unistallConfigurationWindows() {
        CompletableFuture<Boolean> completableFuture = wireGuardWindowsExecutor.uninstallConfiguration(getWireguardInterfaceName());
        completableFuture.thenAccept(aBoolean -> {
            if (Boolean.TRUE.equals(aBoolean)) {
                logger.info("Shutdown completed of wireguard client config!");
            } else {
                logger.info("No wireguard configuration could be turned off!");
            }
        });
        try {
            completableFuture.get(5, TimeUnit.SECONDS);
        } catch (InterruptedException | TimeoutException | ExecutionException e) {
            logger.error("Something went wrong when trying to uninstall windows wireguard setup", e);
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs asynchronously. It shuts down only when the interface's current public key is in the
     * given set, so an empty set never shuts anything down.
     */
    public void shutDownWireguard(Set<String> publicKeys) {
        if (wireGuardWindowsExecutor != null) {
            wireGuardWindowsExecutor
                    .getStatus()
                    .thenAccept(wireGuardServerInfo -> {
                        if (publicKeys.contains(wireGuardServerInfo.getPublicKey())) {
                            logger.info("Shutting down wireguard with public key {}", wireGuardServerInfo.getPublicKey());
                            shutDownWireguard();
                        }
                    });
        }
    }

    /**
     * Keeps at most one wireguard ingress and disconnects the rest. It then finds wireguard
     * tunnels that have no kept ingress and are not static. If the interface runs one of their
     * keys it is shut down, and finally the selected ingresses are removed.
     */
    @Override
    public void updateWithWaitingIngress(List<TunnelManager.WaitingIngressWithInfo> waitingIngressWithInfos) {
        Set<WaitingIngress> collect = waitingIngressWithInfos
                .stream()
                .map(TunnelManager.WaitingIngressWithInfo::getWaitingIngress)
                .filter(ingress -> WIREGUARD.equalsIgnoreCase(ingress.getSubtype()))
                .collect(Collectors.toSet());


        Set<WaitingIngress> toBeDisconnectedAndRemoveAutoStart = new HashSet<>();
        Set<WaitingIngress> onlyTemporaryRemove = new HashSet<>();

        ensureOnlyOneActiveWireguard(collect, toBeDisconnectedAndRemoveAutoStart, onlyTemporaryRemove);

        Map<String, TunnelInfo> missingWireguardTunnels = new HashMap<>();

        for (TunnelInfo tunnelInfo : tunnelConfigManager.getAllTunnelInfo()) {
            if (WIREGUARD.equals(tunnelInfo.getSubType())) {
                // Keyed by nid, so it can be matched against the egress nid of the kept ingress.
                missingWireguardTunnels.put(tunnelInfo.getNid(), tunnelInfo);
            }
        }

        // Reads wireguardIngress after ensureOnlyOneActiveWireguard has updated it. Example: with
        // tunnels n1 and n2 and a kept ingress for n1, only n2 remains missing.
        wireguardIngress.forEach(waitingIngress -> missingWireguardTunnels.remove(waitingIngress.getTunnelEgressId().getNid()));

        // Static tunnels are never shut down here, even when they have no ingress.
        missingWireguardTunnels.entrySet().removeIf(entry -> entry.getValue().isStaticWireguard().orElse(false));
        Set<String> toRemove = missingWireguardTunnels
                .values()
                .stream()
                .map(TunnelInfo::getPublicKey)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        this.shutDownWireguard(toRemove);
        this.disconnectWaitingIngressAndDisableRestart(toBeDisconnectedAndRemoveAutoStart);
        this.disconnectAllWaitingIngressAndKeepRestart(onlyTemporaryRemove);
    }

    /**
     * Cases: if none are incoming, the kept ingress is removed only temporarily. If the incoming
     * ones already match the kept one, nothing changes. If new ones arrive, any previously kept
     * ingress is disconnected and one of the new ones is kept. Example: kept {A}, incoming {A,B,C}
     * gives collect {B,C}. A is disconnected, one of B or C is kept, and the other is
     * disconnected. Which one is kept follows the set's iteration order.
     */
    private void ensureOnlyOneActiveWireguard(Set<WaitingIngress> collect, Set<WaitingIngress> toBeDisconnectedAndRemoveAutoStart, Set<WaitingIngress> onlyTemporaryRemove) {
        if (!collect.isEmpty()) {
            collect.removeAll(wireguardIngress);
            if (wireguardIngress.isEmpty()) {
                // Only one wireguard ingress is kept, the rest are disconnected.
                if (!collect.isEmpty()) {
                    Iterator<WaitingIngress> iterator = collect.iterator();
                    wireguardIngress.add(iterator.next());
                    while (iterator.hasNext()) {
                        toBeDisconnectedAndRemoveAutoStart.add(iterator.next());
                    }
                }
            } else {
                if (!collect.isEmpty()) {
                    // No point in having these two old.
                    toBeDisconnectedAndRemoveAutoStart.addAll(wireguardIngress);
                    // Asked to remove all former ingress.

                    wireguardIngress.clear();
                    Iterator<WaitingIngress> iterator = collect.iterator();
                    wireguardIngress.add(iterator.next());
                    while (iterator.hasNext()) {
                        toBeDisconnectedAndRemoveAutoStart.add(iterator.next());
                    }
                }
            }
            // A safeguard for a set that somehow holds more than one ingress. Every ingress after
            // the first is disconnected.
            if (wireguardIngress.size() > 1) {
                // Keep only the first ingress and disconnect the others.
                logger.error("There is more that one active wireguard. This is is error");
                Iterator<WaitingIngress> iterator = wireguardIngress.iterator();
                WaitingIngress waitingIngress = iterator.next();
                while (iterator.hasNext()) {
                    toBeDisconnectedAndRemoveAutoStart.add(iterator.next());
                }
                wireguardIngress.clear();
                wireguardIngress.add(waitingIngress);
            }
        } else {
            if (!wireguardIngress.isEmpty()) {
                onlyTemporaryRemove.addAll(wireguardIngress);
                wireguardIngress.clear();
            }
        }
    }

    /**
     * Marks the matching tunnels as not intended to start before removing their ingresses, so they
     * are not restarted.
     */
    private void disconnectWaitingIngressAndDisableRestart(Set<WaitingIngress> doNotRestart) {
        if (!doNotRestart.isEmpty()) {
            List<TunnelInfo> allTunnelInfo = tunnelConfigManager.getAllTunnelInfo();
            Set<String> removeList = doNotRestart
                    .stream()
                    .map(WaitingIngress::getKey)
                    .collect(Collectors.toSet());
            allTunnelInfo
                    .stream()
                    .filter(tunnelInfo -> removeList.contains(tunnelInfo.getWaitingIngressKey()))
                    .forEach(tunnelInfo -> tunnelInfo.setIntendedToStart(false));

            manager.removeWaitingIngress(removeList);
        }
    }

    /**
     * Removes the ingresses but leaves the start flags as they are, so they can come back.
     */
    private void disconnectAllWaitingIngressAndKeepRestart(Set<WaitingIngress> toBeRemoved) {
        if (!toBeRemoved.isEmpty()) {
            Set<String> removeList = toBeRemoved
                    .stream()
                    .map(WaitingIngress::getKey)
                    .collect(Collectors.toSet());
            manager.removeWaitingIngress(removeList);
        }
    }

    @NotNull
    public String getWireguardInterfaceName() {
        return wireguardInterfaceName;
    }

    /**
     * Lists the ids of the channels that have had a tunnel init sent and are still active.
     */
    public List<String> getActiveWireGuardTunnelId() {
        return currentActive.stream().map(ChannelSwitch::getTunnelId).collect(Collectors.toList());
    }

    /**
     * The report helpers push onto the tunnel's status history with different levels: info,
     * success, error and disconnected.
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
}
