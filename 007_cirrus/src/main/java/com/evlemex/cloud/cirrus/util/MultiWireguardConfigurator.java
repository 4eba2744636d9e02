/*
 * Reconciles the WireGuard interfaces live on this host with a wanted list of client configs.
 * getWireguardStatus reads the live status through the executor and fills in each interface's
 * address and private key. findConfigurationsToSet and findConfigurationsToRemove compare that
 * snapshot with the wanted configs. applyConfigIfNeeded then uninstalls the affected interfaces,
 * writes one .conf file per interface under configPath, installs them, and checks the result
 * against a fresh status. Every executor call returns a CompletableFuture, and calls that must not
 * overlap are chained one after another, while a false Boolean result is turned into a failed
 * future by convertToVoidCompletableFuture.
 */
package com.evlemex.cloud.cirrus.util;

import com.evlemex.utils.wg.IpNumberWrapper;
import com.evlemex.utils.wg.PeerInfo;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardServerInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MultiWireguardConfigurator {

    private static final Logger logger = LoggerFactory.getLogger(MultiWireguardConfigurator.class);

    /**
     * Status, private key, peer, install and uninstall requests in this class all go through this
     * executor; it is package-private and not final, so code in the same package can replace it.
     */
    WireGuardExecutorExtendedInterface wireguardExecutor;

    /**
     * Directory where each interface's file is written as "<interfaceName>.conf"; the resolved
     * path string is what installConfiguration receives.
     */
    private final Path configPath;

    public MultiWireguardConfigurator(WireGuardExecutorExtendedInterface executor, Path configPath) {
        this.wireguardExecutor = executor;
        this.configPath = configPath;
    }


    /**
     * Maps the full status to interface ids in the executor's order; unlike getWireguardStatus it
     * does not look up addresses or private keys.
     */
    public CompletableFuture<List<String>> getAllActiveWireguardInterfaces() {
        logger.trace("WindowsWireguardConfigurator.getAllActiveWireguardInterfaces ()");
        CompletableFuture<List<WireGuardServerInfo>> statusFull = wireguardExecutor.getStatusFull();

        return statusFull.thenCompose(wireGuardServerInfos -> {
            List<String> interfaces = wireGuardServerInfos.stream().map(WireGuardServerInfo::getInterfaceId).collect(Collectors.toList());
            return CompletableFuture.completedFuture(interfaces);
        });

    }

    /**
     * Uninstalls only the names that are both live and listed, so names that are not live are
     * ignored; e.g. live [wg0, wg1] and request [wg1, wg2] uninstalls wg1 only, and an empty
     * intersection yields an already completed future.
     */
    public CompletableFuture<Void> removeInterfacesIfActive(List<String> removeInterfaceIfPresent) {
        CompletableFuture<List<String>> allActiveWireguardInterfaces = getAllActiveWireguardInterfaces();
        return allActiveWireguardInterfaces.thenCompose(interfaceToUninstall -> {
            List<String> collect = interfaceToUninstall.stream().filter(intf -> removeInterfaceIfPresent.contains(intf)).collect(Collectors.toList());
            return removeTheInterface(collect);
        });
    }

    /**
     * Configs without a private key are dropped before any comparison; the returned future holds
     * the re-read status, or fails with IllegalStateException if any difference remains after
     * applying.
     */
    public CompletableFuture<List<WireGuardServerInfo>> applyConfigIfNeeded(List<ExtendedClientConfig> incomingConfig) {
        logger.trace("WindowsWireguardConfigurator.applyConfigIfNeeded (clientConfigs.size = {}){}", incomingConfig.size(), incomingConfig);
        List<ExtendedClientConfig> clientConfigs = validateClientConfigFilter(incomingConfig);
        CompletableFuture<List<WireGuardServerInfo>> withPrivateKeys = getWireguardStatus();
        // Each async stage given this executor starts only after a 3-second delay and then runs on
        // the default async pool.
        Executor executor = CompletableFuture.delayedExecutor(3, TimeUnit.SECONDS);

        // Reconcile in order: uninstall every live interface that has anything to remove or set, wait 3
        // seconds, write and install the full configs, wait 3 seconds, then read the status again
        // and check it matches.
        CompletableFuture<Void> result = withPrivateKeys.thenCompose(wireGuardServerInfos -> {
            // Both diffs are computed from the same enriched snapshot, so they agree on the
            // addresses and keys they compare.
            Map<String, List<ExtendedClientConfig>> toSet = findConfigurationsToSet(wireGuardServerInfos, clientConfigs);

            Map<String, List<String>> removePeers = findConfigurationsToRemove(wireGuardServerInfos, clientConfigs);

            // A live interface that needs any new config is also marked for uninstall, even with
            // no peers to drop, because its full file is reinstalled only after the old interface
            // is removed.
            for (String intf : toSet.keySet()) {
                if (wireGuardServerInfos.stream().anyMatch(info -> intf.equals(info.getInterfaceId()))) {
                    removePeers.computeIfAbsent(intf, in -> new ArrayList<>());
                }
            }
            // Every marked interface gets its complete wanted peer list, not just the differing
            // peers, because the written file replaces the whole interface; e.g. wanted peers A
            // and B with only B differing turns [B] into [A, B]. A marked interface with no wanted
            // configs is uninstalled and not reinstalled.
            for (String intf : removePeers.keySet()) {
                List<ExtendedClientConfig> all = clientConfigs.stream().filter(c -> intf.equals(c.getInterfaceName())).collect(Collectors.toList());
                if (!all.isEmpty()) {
                    toSet.put(intf, all);
                }
            }

            // Only the interface names are used here; the collected peer keys are not removed one
            // by one, since the whole interface is torn down.
            List<String> interfaceToUninstall = new ArrayList<>(removePeers.keySet());
            CompletableFuture<Void> removeInterface = removeTheInterface(interfaceToUninstall);

            return removeInterface.thenComposeAsync(discard -> setFullConfigInterface(toSet), executor);
        });

        // A second delay comes before the status is read again, and the verification uses the same
        // filtered client configs.
        return result.thenComposeAsync(unused -> getWireguardStatus(), executor)
                .thenCompose(serverInfos -> verifyTheSetConfig(serverInfos, clientConfigs));

    }


    /**
     * Reruns both diffs on the post-apply status; any entry left fails the call, including a live
     * interface with no wanted configs, since findConfigurationsToRemove always creates an entry
     * for it.
     */
    @NotNull
    private CompletableFuture<List<WireGuardServerInfo>> verifyTheSetConfig(List<WireGuardServerInfo> serverInfos, List<ExtendedClientConfig> clientConfigs) {
        Map<String, List<ExtendedClientConfig>> toSet = findConfigurationsToSet(serverInfos, clientConfigs);
        Map<String, List<String>> removePeers = findConfigurationsToRemove(serverInfos, clientConfigs);
        if (toSet.isEmpty() && removePeers.isEmpty()) {
            return CompletableFuture.completedFuture(serverInfos);
        } else {
            logger.trace("to be set {} and remove {} ", toSet.size(), removePeers.size());
            return CompletableFuture.failedFuture(new IllegalStateException("Failed to apply config"));
        }
    }

    /**
     * Drops and logs each config whose private key is null instead of failing the whole call; the
     * order of the rest is kept.
     */
    private List<ExtendedClientConfig> validateClientConfigFilter(List<ExtendedClientConfig> incomingConfig) {
        return incomingConfig.stream().filter(extendedClientConfig -> {
            boolean ok = extendedClientConfig.getPrivateKey() != null;
            if (!ok) {
                logger.error("Trying to set a config without privateKey {}", extendedClientConfig);
            }
            return ok;
        }).collect(Collectors.toList());
    }

    /**
     * Removes peers strictly one after another, interface by interface in map iteration order; a
     * false result fails the chain and no further removals are started.
     */
    protected CompletableFuture<Void> removePeers(Map<String, List<String>> removePeers) {
        logger.trace("WindowsWireguardConfigurator.removePeers (removePeers = {})", removePeers);
        List<Map.Entry<String, List<String>>> collect = new ArrayList<>(removePeers.entrySet());

        return applyEachElementInArrayInSequence(collect, entry -> applyEachElementInArrayInSequence(entry.getValue(), s -> {
            CompletableFuture<Boolean> booleanCompletableFuture = wireguardExecutor.removePeer(entry.getKey(), s);
            return convertToVoidCompletableFuture(booleanCompletableFuture, "Failed to remove peer " + entry.getKey() + " " + s);
        }));
    }

    /**
     * Sets peers one at a time in list order; the first false result stops the chain with the
     * generic "Failed to set peer" message.
     */
    protected CompletableFuture<Void> setTheConfigurations(List<ExtendedClientConfig> toSet) {
        logger.trace("WindowsWireguardConfigurator.setTheConfigurations (toSet = {})", toSet);
        return applyEachElementInArrayInSequence(toSet, clientConfig -> {
            CompletableFuture<Boolean> booleanCompletableFuture = wireguardExecutor.setPeer(clientConfig.getInterfaceName(),
                    clientConfig.getServerPublicKey(), clientConfig.getAllowedIpsAsStrings(),
                    clientConfig.getEndpoint(), clientConfig.getKeepAliveSeconds());
            return convertToVoidCompletableFuture(booleanCompletableFuture, "Failed to set peer");
        });
    }

    /**
     * Interfaces are enriched concurrently, but for each one the address lookup finishes before
     * its private key is requested. The same WireGuardServerInfo objects are changed in place and
     * returned once all lookups finish, and any failed lookup fails the whole result. The diff
     * methods depend on these two values.
     */
    protected CompletableFuture<List<WireGuardServerInfo>> getWireguardStatus() {
        logger.trace("WindowsWireguardConfigurator.getWireguardStatus ()");
        CompletableFuture<List<WireGuardServerInfo>> statusFull = wireguardExecutor.getStatusFull();

        return statusFull.thenCompose(wireGuardServerInfos -> {
            logger.trace("WireguardStatus list size {}", wireGuardServerInfos.size());
            List<CompletableFuture<Void>> list = new ArrayList<>();
            for (WireGuardServerInfo wireGuardServerInfo : wireGuardServerInfos) {
                CompletableFuture<IpNumberWrapper> ipOnInterface = getIpNumberWrapperCompletableFuture(wireGuardServerInfo);
                CompletableFuture<Void> voidCompletableFuture = ipOnInterface.thenAccept(wireGuardServerInfo::setAddress);
                CompletableFuture<String> privateKey = voidCompletableFuture.thenCompose(unused -> wireguardExecutor.getPrivateKey(wireGuardServerInfo.getInterfaceId()));
                list.add(privateKey.thenAccept(wireGuardServerInfo::setPrivateKey));
            }

            return CompletableFuture.allOf(list.toArray(new CompletableFuture[0]))
                    .thenCompose(s -> CompletableFuture.completedStage(wireGuardServerInfos));
        });
    }

    /**
     * Protected hook for the per-interface address lookup.
     */
    protected CompletableFuture<IpNumberWrapper> getIpNumberWrapperCompletableFuture(WireGuardServerInfo wireGuardServerInfo) {
        CompletableFuture<IpNumberWrapper> ipOnInterface = WindowNetworkHelper.getIpOnInterface(wireGuardServerInfo.getInterfaceId());
        return ipOnInterface;
    }

    /**
     * Builds f(a).thenCompose(f(b)).thenCompose(f(c)) for [a, b, c], so the function for one
     * element is called only after the previous future completes normally. The first element's
     * function runs at once, a failure skips every later element, and an empty list gives a
     * completed null future.
     */
    protected <U> CompletableFuture<Void> applyEachElementInArrayInSequence(List<U> list, Function<U, CompletableFuture<Void>> function) {
        logger.trace("WindowsWireguardConfigurator.applyEachElementInArrayInSequence (list = {}, function = {})", list, function);
        CompletableFuture<Void> completableFuture = null;
        for (U data : list) {
            if (completableFuture == null) {
                completableFuture = function.apply(data);
            } else {
                completableFuture = completableFuture.thenCompose(ignore -> function.apply(data));
            }
        }
        if (completableFuture != null) {
            return completableFuture;
        } else {
            return CompletableFuture.completedFuture(null);
        }
    }

    /**
     * Each file is written at once, during this call, while the installs are only chained. The
     * chain ignores each intermediate Boolean, so only the last install's result is checked,
     * although an exceptional completion still stops the later installs.
     */
    protected CompletableFuture<Void> setFullConfigInterface(Map<String, List<ExtendedClientConfig>> interfaceToInstall) {
        logger.trace("MultiWireguardConfigurator.setFullConfigInterface (interfaceToInstall = {})", interfaceToInstall);
        CompletableFuture<Boolean> completableFuture = null;
        try {
            for (List<ExtendedClientConfig> configs : interfaceToInstall.values()) {
                if (!configs.isEmpty()) {
                    // The interface section is built from a new config holding only the first
                    // entry's name, private key, address and DNS, so exportInterfaceSettings
                    // carries no peer data; if entries disagree on these fields, the first entry's
                    // values win.
                    ExtendedClientConfig extendedClientConfig = new ExtendedClientConfig();
                    ExtendedClientConfig intf = configs.get(0);
                    extendedClientConfig.setInterfaceName(intf.getInterfaceName());
                    extendedClientConfig.setPrivateKey(intf.getPrivateKey());
                    extendedClientConfig.setAddress(intf.getAddress());
                    extendedClientConfig.setDns(intf.getDns());

                    StringBuilder builder = new StringBuilder();
                    builder.append(extendedClientConfig.exportInterfaceSettings());

                    // Peer sections follow from every config in the list, one per entry, in list
                    // order.
                    for (ExtendedClientConfig config : configs) {
                        builder.append(config.exportPeerSettings());
                    }

                    // Files.writeString creates the file or truncates an existing one, so an
                    // earlier file for the same interface is replaced.
                    Path installPath = configPath.resolve(intf.getInterfaceName() + ".conf");
                    writeToFile(installPath, builder.toString());

                    if (completableFuture == null) {
                        completableFuture = wireguardExecutor.installConfiguration(installPath.toString());
                    } else {
                        completableFuture = completableFuture.thenCompose(aBoolean -> wireguardExecutor.installConfiguration(installPath.toString()));
                    }

                }

            }

            if (completableFuture != null) {
                return convertToVoidCompletableFuture(completableFuture, "Failed install the configuration");
            } else {
                return CompletableFuture.completedFuture(null);
            }
        } catch (IOException e) {
            // A failed write returns a failed future, but files already written stay on disk, and
            // an install already requested for an earlier interface is not cancelled.
            return CompletableFuture.failedFuture(e);
        }
    }

    /**
     * Like setFullConfigInterface but it writes only the interface section, one file per list
     * entry with no peers; two entries with the same interface name write and install the same
     * path twice.
     */
    protected CompletableFuture<Void> addTheInterface(List<ExtendedClientConfig> interfaceToInstall) {
        logger.trace("WindowsWireguardConfigurator.addTheInterface (interfaceToInstall = {})", interfaceToInstall);
        CompletableFuture<Boolean> completableFuture = null;
        try {
            for (ExtendedClientConfig intf : interfaceToInstall) {
                ExtendedClientConfig extendedClientConfig = new ExtendedClientConfig();
                extendedClientConfig.setInterfaceName(intf.getInterfaceName());
                extendedClientConfig.setPrivateKey(intf.getPrivateKey());
                extendedClientConfig.setAddress(intf.getAddress());
                extendedClientConfig.setDns(intf.getDns());

                Path installPath = configPath.resolve(intf.getInterfaceName() + ".conf");

                String exportAsString = extendedClientConfig.exportInterfaceSettings();

                writeToFile(installPath, exportAsString);

                if (completableFuture == null) {
                    completableFuture = wireguardExecutor.installConfiguration(installPath.toString());
                } else {
                    completableFuture = completableFuture.thenCompose(aBoolean -> wireguardExecutor.installConfiguration(installPath.toString()));
                }

            }

            if (completableFuture != null) {
                return convertToVoidCompletableFuture(completableFuture, "Failed install the configuration");
            } else {
                return CompletableFuture.completedFuture(null);
            }
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /**
     * Protected hook for the file write; writeString encodes the text as UTF-8.
     */
    protected void writeToFile(Path installPath, String exportAsString) throws IOException {
        Files.writeString(installPath, exportAsString);
    }

    /**
     * True becomes a completed null future, and false becomes an IllegalStateException whose
     * message is the given text plus " future had return value false."; an exceptional completion
     * passes through unchanged.
     */
    protected static CompletableFuture<Void> convertToVoidCompletableFuture(CompletableFuture<Boolean> completableFuture,
                                                                            String failedInstallTheConfiguration) {
        logger.trace("WindowsWireguardConfigurator.convertToVoidCompletableFuture (completableFuture = {}, failedInstallTheConfiguration = {})", completableFuture, failedInstallTheConfiguration);
        return completableFuture.thenCompose(aBoolean -> {
            if (aBoolean) {
                return CompletableFuture.completedFuture(null);
            } else {
                return CompletableFuture.failedFuture(new IllegalStateException(failedInstallTheConfiguration + " future had return value false."));
            }
        });
    }

    /**
     * Uninstalls one after another; a false result from any earlier uninstall throws inside
     * thenCompose, which fails the chain and skips the remaining names, and the last result is
     * checked by convertToVoidCompletableFuture.
     */
    protected CompletableFuture<Void> removeTheInterface(List<String> interfaceToUninstall) {
        logger.trace("WindowsWireguardConfigurator.removeTheInterface (interfaceToUninstall = {})", interfaceToUninstall);
        CompletableFuture<Boolean> booleanCompletableFuture = null;
        for (String intf : interfaceToUninstall) {
            if (booleanCompletableFuture == null) {
                booleanCompletableFuture = wireguardExecutor.uninstallConfiguration(intf);
            } else {
                booleanCompletableFuture = booleanCompletableFuture.thenCompose(aBoolean -> {
                    if (!aBoolean) {
                        throw new IllegalStateException("Failed to remove the interface");
                    }
                    return wireguardExecutor.uninstallConfiguration(intf);
                });
            }
        }

        if (booleanCompletableFuture != null) {
            return convertToVoidCompletableFuture(booleanCompletableFuture, "Failed to remove the interface!");
        } else {
            return CompletableFuture.completedFuture(null);
        }
    }

    /**
     * Returns interface id → public keys of live peers to drop; an entry with an empty list still
     * marks the whole interface for rebuilding. Live interfaces with no wanted configs list all
     * their peers. Collectors.toMap throws IllegalStateException if two status entries share an
     * interface id.
     */
    protected Map<String, List<String>> findConfigurationsToRemove(List<WireGuardServerInfo> wireGuardServerInfos, List<ExtendedClientConfig> clientConfigs) {
        logger.trace("WindowsWireguardConfigurator.findConfigurationsToRemove (wireGuardServerInfos = {}, clientConfigs = {})", wireGuardServerInfos, clientConfigs);
        Map<String, WireGuardServerInfo> currentConfig = wireGuardServerInfos.stream().collect(Collectors.toMap(WireGuardServerInfo::getInterfaceId, wireGuardServerInfo -> wireGuardServerInfo));

        Map<String, Map<String, ExtendedClientConfig>> wanted = new HashMap<>();
        for (ExtendedClientConfig clientConfig : clientConfigs) {
            // Wanted configs are grouped by interface, then keyed by server public key, so a later
            // config with the same key replaces an earlier one.
            Map<String, ExtendedClientConfig> set = wanted.computeIfAbsent(clientConfig.getInterfaceName(), s -> new HashMap<>());
            set.put(clientConfig.getServerPublicKey(), clientConfig);
        }

        Map<String, List<String>> removeConfig = new HashMap<>();
        for (Map.Entry<String, WireGuardServerInfo> entry : currentConfig.entrySet()) {
            String interfaceId = entry.getKey();
            WireGuardServerInfo wireGuardServerInfo = entry.getValue();

            Map<String, ExtendedClientConfig> wantedPeers = wanted.get(interfaceId);
            List<PeerInfo> peers = wireGuardServerInfo.getPeers();

            if (wantedPeers != null) {
                boolean interfaceNeedsUpdate = false;
                for (ExtendedClientConfig wantedConfig : wantedPeers.values()) {
                    // One wanted config whose interface name, address or private key differs from
                    // the live interface marks it, and the remaining configs are skipped.
                    if (doesItNeedToBeUpdated(wireGuardServerInfo, wantedConfig)) {
                        interfaceNeedsUpdate = true;
                        break;
                    }
                }

                // An interface with no live peers but some wanted peers is marked even when its
                // interface fields match.
                if (interfaceNeedsUpdate || (peers.isEmpty() && !wantedPeers.isEmpty())) {
                    removeConfig.computeIfAbsent(interfaceId, in -> new ArrayList<>());
                }

                // A live peer with no wanted config gives null here, which doesItNeedToBeUpdated
                // treats as needing an update, so that peer is listed; a matched peer is listed
                // only if its allowed IPs differ. Wanted peers that are not live are left to
                // findConfigurationsToSet.
                for (PeerInfo peerInfo : peers) {
                    ExtendedClientConfig config = wantedPeers.get(peerInfo.getPublicKey());
                    if (doesItNeedToBeUpdated(wireGuardServerInfo, config)) {
                        List<String> list = removeConfig.computeIfAbsent(interfaceId, in -> new ArrayList<>());
                        list.add(peerInfo.getPublicKey());
                    } else {
                        if (isConfigDifferFromPeer(config, peerInfo)) {
                            List<String> list = removeConfig.computeIfAbsent(interfaceId, in -> new ArrayList<>());
                            list.add(peerInfo.getPublicKey());
                        }
                    }
                }

            } else {
                List<String> list = removeConfig.computeIfAbsent(interfaceId, in -> new ArrayList<>());
                list.addAll(peers.stream().map(PeerInfo::getPublicKey).collect(Collectors.toList()));
            }
        }

        return removeConfig;
    }


    /**
     * Returns interface id → wanted configs that must be applied; an interface that is not live
     * gets all its configs. Collectors.toMap throws if a live interface reports two peers with the
     * same public key.
     */
    protected Map<String, List<ExtendedClientConfig>> findConfigurationsToSet(List<WireGuardServerInfo> wireGuardServerInfos, List<ExtendedClientConfig> clientConfigs) {
        logger.trace("WindowsWireguardConfigurator.findConfigurationsToSet (wireGuardServerInfos = {}, clientConfigs = {})", wireGuardServerInfos, clientConfigs);
        Map<String, WireGuardServerInfo> currentConfig = wireGuardServerInfos.stream().collect(Collectors.toMap(WireGuardServerInfo::getInterfaceId, wireGuardServerInfo -> wireGuardServerInfo));

        Map<String, List<ExtendedClientConfig>> wanted = new HashMap<>();
        for (ExtendedClientConfig clientConfig : clientConfigs) {
            List<ExtendedClientConfig> list = wanted.computeIfAbsent(clientConfig.getInterfaceName(), s -> new ArrayList<>());
            list.add(clientConfig);
        }

        Map<String, List<ExtendedClientConfig>> addConfigs = new HashMap<>();
        for (Map.Entry<String, List<ExtendedClientConfig>> entry : wanted.entrySet()) {
            String interfaceId = entry.getKey();
            WireGuardServerInfo wireGuardServerInfo = currentConfig.get(interfaceId);

            if (wireGuardServerInfo != null) {
                List<PeerInfo> peers = wireGuardServerInfo.getPeers();
                Map<String, PeerInfo> peerInfoMap = peers.stream().collect(Collectors.toMap(PeerInfo::getPublicKey, peer -> peer));

                List<ExtendedClientConfig> configs = entry.getValue();
                for (ExtendedClientConfig config : configs) {
                    if (doesItNeedToBeUpdated(wireGuardServerInfo, config)) {
                        List<ExtendedClientConfig> extendedClientConfigs = addConfigs.computeIfAbsent(config.getInterfaceName(), p -> new ArrayList<>());
                        extendedClientConfigs.add(config);
                    } else {
                        // A wanted peer that is not live gives a null PeerInfo, which
                        // isConfigDifferFromPeer reports as differing, so the config is added.
                        PeerInfo peerInfo = peerInfoMap.get(config.getServerPublicKey());
                        if (isConfigDifferFromPeer(config, peerInfo)) {
                            List<ExtendedClientConfig> extendedClientConfigs = addConfigs.computeIfAbsent(config.getInterfaceName(), p -> new ArrayList<>());
                            extendedClientConfigs.add(config);
                        }
                    }
                }
            } else {
                List<ExtendedClientConfig> configs = entry.getValue();
                for (ExtendedClientConfig config : configs) {
                    List<ExtendedClientConfig> extendedClientConfigs = addConfigs.computeIfAbsent(config.getInterfaceName(), p -> new ArrayList<>());
                    extendedClientConfigs.add(config);
                }
            }
        }

        return addConfigs;
    }

    protected boolean isConfigDifferFromPeer(ExtendedClientConfig config, PeerInfo peerInfo) {
        logger.trace("WindowsWireguardConfigurator.isConfigDifferFromPeer (config = {}, peerInfo = {})", config, peerInfo);
        if (config != null && peerInfo != null) {
            if (config.isPlaceHolder()) {
                logger.info("Config is different override for placeHolder (config = {}, peerInfo = {})", config, peerInfo);
                return false;
            }
            HashSet<IpNumberWrapper> current = new HashSet<>();
            List<IpNumberWrapper> allowedIps = peerInfo.getAllowedIps();
            if (allowedIps != null) {
                allowedIps.forEach(ip -> current.add(ip.getNetwork()));
            }

            HashSet<IpNumberWrapper> wanted = new HashSet<>();
            if (config.getAllowedIps() != null) {
                config.getAllowedIps().forEach(ip -> wanted.add(ip.getNetwork()));
            }

            if (current.size() == wanted.size()) {
                boolean differ = !current.containsAll(wanted);
                logger.trace("Config differ {}", differ);
                return differ;
            } else {
                logger.trace("Config differ in size current {} wanted {}", current.size(), wanted.size());
                return true;
            }
        } else if (config == null && peerInfo == null) {
            logger.error("WindowsWireguardConfigurator.isConfigDifferFromPeer Stupid values (config = null, peerInfo = null)");
        }
        logger.trace("config differ true for peers, peerInfo {}  config {}", peerInfo, config);
        return true;
    }

    /**
     * Compares interface-level fields with Objects.equals, so two nulls count as equal.
     * Placeholders are checked only on interface name and private key, while other configs are
     * also compared on address via getOnlyIp. A null on either side always needs an update.
     */
    protected boolean doesItNeedToBeUpdated(WireGuardServerInfo current, ExtendedClientConfig wanted) {
        if (current != null && wanted != null) {
            if (wanted.isPlaceHolder()) {
                boolean needToBeUpdated = !Objects.equals(current.getInterfaceId(), wanted.getInterfaceName()) ||
                        !Objects.equals(current.getPrivateKey(), wanted.getPrivateKey());

                logger.info("Need to be changed in placeholder mode {} (config = {}, ServerInfo = {})", needToBeUpdated, wanted, current);
                return needToBeUpdated;
            } else {
                return !Objects.equals(current.getInterfaceId(), wanted.getInterfaceName()) ||
                        !Objects.equals(current.getOnlyIp(), wanted.getAddress())
                        || !Objects.equals(current.getPrivateKey(), wanted.getPrivateKey());
            }

        } else {
            return true;
        }
    }
}
