package com.evlemex.utils.wg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WireGuardManager {
    private static final Logger logger = LoggerFactory.getLogger(WireGuardManager.class);
    private static final IpNumberWrapper DEFAULT_LAN_FALLBACK_ADDRESS = new IpNumberWrapper("10.10.10.0", 24);
    private final WireGuardExecutorInterface wireGuardExecutor;
    private final LanHelper lanHelper;
    private final static int LOW_RANGE_LIMIT_IP = 100;
    private final static int HIGH_RANGE_LIMIT_IP = 240;
    private final String wanInterfaceDefault;
    private List<String> networkPossibleDynamicIps;
    String wireGuardInterfaceName;
    String serverLanInterface;
    private final String serverLanInterfaceDefault;
    private WireGuardServerInfo info = new WireGuardServerInfo();
    private int loIpNumber;
    private final int loIpNumberDefault;
    private int highIpNumber;
    private final int highIpNumberDefault;
    private String ipDefiningInterface = null;
    Consumer<String> publicKeyDisconnectCallback;
    private StaticPeerAllocations staticPeerAllocations = new StaticPeerAllocations();
    private Set<IpNumberWrapper> extraAllowedIps = ConcurrentHashMap.newKeySet();
    private LanNatStatus requestedLanNatStatus;
    private IpNumberWrapper lanFallbackAddress;

    /**
     * Constructor for lan interface setup. Calls setLanSettingsToDefault.
     * To change call setWanSetup
     *
     * @param wireGuardInterfaceName Name of wireguard interface Ex. wg0
     * @param serverLanInterface     Name of the lan interface Ex. eth0
     * @param wanInterface           Name of the wan interface Ex. eth0
     * @param wireGuardExecutor      The wireguard executor, remote or local.
     * @param low                    What ip number the roaming range starts at.
     * @param high                   What ip number the roaming range goes to.
     */
    public WireGuardManager(String wireGuardInterfaceName, String serverLanInterface, String wanInterface, WireGuardExecutorInterface wireGuardExecutor, int low, int high) {
        wanInterfaceDefault = wanInterface;
        lanHelper = new LanHelper();
        this.wireGuardInterfaceName = wireGuardInterfaceName;
        this.wireGuardExecutor = wireGuardExecutor;
        serverLanInterfaceDefault = serverLanInterface;
        this.loIpNumberDefault = low;
        this.highIpNumberDefault = high;
        // This resets the lan interface, the nat request and the range from the fields assigned
        // above, so those fields must be set first.
        setLanSettingsToDefault();
        // Assigned after setLanSettingsToDefault, which does not touch the fallback address.
        this.lanFallbackAddress = DEFAULT_LAN_FALLBACK_ADDRESS;
    }

    /**
     * Sets default configuration from construction. Be careful if changing default settings to use this since it will override
     * that config
     */
    public void setLanSettingsToDefault() {
        // setLanSetup also resets the nat request and the ip defining interface, so calling this
        // drops any wan or lan nat setup.
        setLanSetup();
        loIpNumber = this.loIpNumberDefault;
        highIpNumber = this.highIpNumberDefault;
    }

    /**
     * Sets the lan setup: lan nat disabled, no ip defining interface and the default lan interface.
     */
    public void setLanSetup() {
        requestedLanNatStatus = LanNatStatus.DISABLED;
        ipDefiningInterface = null;
        serverLanInterface = getServerLanInterfaceDefault();
    }

    /**
     * Sets the wan setup: lan nat disabled, with the wan interface as ip defining interface and as lan interface.
     */
    public void setWanSetup() {
        requestedLanNatStatus = LanNatStatus.DISABLED;
        // The wan interface is used both for the dynamic range and as the lan interface. That
        // makes isInLanSetup false, so client networks are not added to peers.
        setIpDefiningInterface(getWanInterfaceDefault());
        setNewLanInterfaceName(getWanInterfaceDefault());
    }

    /**
     * Sets Lan nat setup with lanInterface as default lanInterface and ipDefiningInterface as null
     */
    public void setLanNatSetup() {
        requestedLanNatStatus = LanNatStatus.ENABLED;
        ipDefiningInterface = null;
        serverLanInterface = getServerLanInterfaceDefault();
    }

    /**
     * Returns the default lan interface (Setup as construction time)
     *
     * @return serverLanInterfaceDefault
     */
    public String getServerLanInterfaceDefault() {
        return serverLanInterfaceDefault;
    }

    public void setDisconnectCallback(Consumer<String> callbackWhenPublicKeyNeedsToDisconnect) {
        this.publicKeyDisconnectCallback = callbackWhenPublicKeyNeedsToDisconnect;
    }

    /**
     * Add a static mapping ip <--> public key with default lan setup.
     *
     * @param ip        ip to reserve
     * @param publicKey what public key to use.
     */
    public void addStaticAllocation(String ip, String publicKey) {
        PeerInfo info = new PeerInfo();
        info.setIp(ip);
        info.setPublicKey(publicKey);
        removeAnyPeerThatConflictsWithStatic(info);
        staticPeerAllocations.addStatic(info);
    }


    /**
     * Adds static peers to the wiregaurd connection.
     *
     * @param peerInfos a list of peerinfos to add
     */
    public void addStaticAllocations(List<PeerInfo> peerInfos) {
        peerInfos.forEach(peerInfo -> {
            removeAnyPeerThatConflictsWithStatic(peerInfo);
            staticPeerAllocations.addStatic(peerInfo);
        });
    }

    /**
     * Returns the interface that decide the ip range. This can be different then
     * the lanInterface name when the lan is on another interface.
     * For example if you are using another lan adapter that eth0.
     *
     * @return ip defining interface
     */
    public String getIpDefiningInterface() {
        return ipDefiningInterface;
    }

    /**
     * Return a list of Static allocations of ip <--> public key
     * @return a list of static allocations.
     */
    public List<PeerInfo> getStaticAllocations() {
        return staticPeerAllocations.getStaticAllocation();
    }

    /**
     * Set copy of ip defining interface or null to use the wireguard interface
     * @param ipDefiningInterface If this is set to null it will default to the wireguard interface as a ip defining interface
     */
    public void setIpDefiningInterface(String ipDefiningInterface) {
        this.ipDefiningInterface = ipDefiningInterface;
    }

    public WireGuardManager(String wireGuardInterfaceName, String serverLanInterface, String wanInterfaceDefault, WireGuardExecutorInterface wireGuardExecutor) {
        this(wireGuardInterfaceName, serverLanInterface, wanInterfaceDefault, wireGuardExecutor, LOW_RANGE_LIMIT_IP, HIGH_RANGE_LIMIT_IP);
    }

    public CompletableFuture<Void> refreshInfo() {
        // Runs asynchronously. The cached info is replaced only when the status arrives, and a
        // failed status leaves the old info in place.
        CompletableFuture<WireGuardServerInfo> status = wireGuardExecutor.getStatus();
        return status.thenAccept(this::setNewWireGuardInfo);
    }

    public void refreshInfoBlocking() throws ExecutionException, InterruptedException, TimeoutException {
        CompletableFuture<WireGuardServerInfo> status = wireGuardExecutor.getStatus();
        // Waits at most 5 seconds. A timeout is thrown to the caller and the cached info is kept.
        WireGuardServerInfo wireGuardServerInfo = status.get(5, TimeUnit.SECONDS);
        setNewWireGuardInfo(wireGuardServerInfo);
    }

    private void setNewWireGuardInfo(WireGuardServerInfo info) {
        String interfaceId = info.getInterfaceId();
        // An explicit ip defining interface overrides the interface reported by the server when
        // peer ips are resolved.
        if (ipDefiningInterface != null) {
            interfaceId = ipDefiningInterface;
        }
        IpNumberWrapper ipNumberWrapper = lanHelper.getIpOnInterface(interfaceId);
        if (ipNumberWrapper != null) {
            // Peer ips are only filled in when the defining interface has an ip, so otherwise
            // peers keep whatever ip the status carried.
            addIpOnPeers(ipNumberWrapper, info);
        }
        this.info = info;
    }

    private void addIpOnPeers(IpNumberWrapper wireguardIp, WireGuardServerInfo info) {
        List<PeerInfo> peers = info.getPeers();
        for (PeerInfo peer : peers) {
            List<IpNumberWrapper> allowedIps = peer.getAllowedIps();
            Optional<IpNumberWrapper> first = allowedIps.stream().filter(ipNumberWrapper -> wireguardIp.isIpInThisNetworkSafe(ipNumberWrapper.getIp())).findFirst();
            first.ifPresent(ip -> peer.setIp(ip.getIp()));
        }
    }

    /**
     * Allocate a new peer that can get the requested parameters or adjust/change the peers to suite your needs.
     * The future will result in a ClientConfig of the PeerInfo or completed exceptionally if it could not satisfy your
     * request.
     *
     * @param publicKey      The public key of the peer that will connect.
     * @param oldIp          The ip number if wanted, if you just want the next available ip then set to null or a empty string
     * @param clientNetworks If the lan setup is active then this is the lan data. Like for example ["192.168.89.0/24","10.10.10.0/24"]
     * @return ClientConfig that represents the allocated peer;
     */
    public CompletableFuture<ClientConfig> requestNewPeer(String publicKey, String oldIp, List<IpNumberWrapper> clientNetworks) {
        logger.warn("WireGuardManager.requestNewPeer (publicKey = {}, oldIp = {}, clientNetworks = {})", publicKey, oldIp, clientNetworks);
        // Refreshes first so the peer and ip lookups below run on the current server state, not on
        // a cached copy.
        CompletableFuture<Void> voidCompletableFuture = refreshInfo();
        CompletableFuture<ClientConfig> config = new CompletableFuture<>();
        // The returned future is completed by hand so that both a failed refresh and a failed
        // allocation reach the caller as exceptions.
        voidCompletableFuture.whenComplete((unused, throwable) -> {
            if (throwable != null) {
                config.completeExceptionally(throwable);
            } else if (getGuardServerInfo() != null) {
                CompletableFuture<ClientConfig> realConfig = getClientConfigCompletableFuture(publicKey, oldIp, clientNetworks);
                // The second stage forwards any failure of the allocation. Once config has
                // completed normally, a later exceptional completion has no effect.
                realConfig.thenAccept(config::complete).whenComplete((unused1, throwable1) -> config.completeExceptionally(throwable1));
            } else {
                logger.error("The refresh of wireguard status failed");
                config.completeExceptionally(new RuntimeException("Could not get wireguard status"));
            }
        });
        return config;
    }

    /**
     * Handles peers without a static mapping. They always end up on an ip from the dynamic pool,
     * either the requested one or a free one.
     */
    private CompletableFuture<ClientConfig> getClientConfigCompletableFutureNonStatic(String publicKey, String oldIp, List<IpNumberWrapper> clientNetworks) {
        //Check if this is a new peer or a old peer asking to be changed.
        PeerInfo peerBasedOnPublicKey = getPeerBasedOnPublicKey(publicKey);
        CompletableFuture<PeerInfo> peerInfoFuture;
        if (peerBasedOnPublicKey == null) {
            //Did not find a peer with the public key. Set a new one
            if (isOldIpNullOrOccupied(oldIp)) {
                //Add new peer since can't set a peer with old ip that is occupied
                peerInfoFuture = addNewPeerAndIp(publicKey, clientNetworks);
            } else {
                //Old Ip requested is not occupied. Set new peer on it
                peerInfoFuture = setPeerIfPossible(publicKey, oldIp, clientNetworks);
            }
        } else {
            //We have a peer with similar publickey. Need to check it
            if (!isOldIpNullOrOccupied(oldIp) && !oldIp.equalsIgnoreCase(peerBasedOnPublicKey.getIp())) {
                //Update ip of peer if possible
                peerInfoFuture = setPeerIfPossible(publicKey, oldIp, clientNetworks);
            } else {
                //Peer has the same public key and we don't want to change it. Just regenerate client config
                if (!isDynamicIpAllowed(peerBasedOnPublicKey.getIp()) || isPeerChanged(peerBasedOnPublicKey, clientNetworks, peerBasedOnPublicKey.getIp())) {
                    //Peer ip is outside the dynamic pool or the peer changed. Re-create the peer
                    peerInfoFuture = addNewPeerAndIp(publicKey, clientNetworks);
                } else {
                    // Nothing changed, so the existing peer is returned without touching the
                    // server.
                    peerInfoFuture = new CompletableFuture<>();
                    peerInfoFuture.complete(peerBasedOnPublicKey);
                }
            }
        }
        return generateClientConfig(peerInfoFuture);
    }

    /**
     * Checks if we can set with the old ip or generate a new one if not possible;
     *
     * @param publicKey      The public key of the peer that will connect.
     * @param oldIp          The ip number if wanted
     * @param clientNetworks A list of networks that will be allowed to access throug this peer
     * @return PeerInfo
     */
    @NotNull
    private CompletableFuture<PeerInfo> setPeerIfPossible(String publicKey, String oldIp, List<IpNumberWrapper> clientNetworks) {
        CompletableFuture<PeerInfo> peerInfoFuture;
        // A requested ip outside the dynamic pool, or one reserved by a static mapping, is
        // silently replaced with a free dynamic ip.
        if (isDynamicIpAllowed(oldIp)) {
            peerInfoFuture = setPeerWithIp(publicKey, oldIp, clientNetworks);
        } else {
            peerInfoFuture = addNewPeerAndIp(publicKey, clientNetworks);
        }
        return peerInfoFuture;
    }


    /**
     * Static mappings take priority. A key with a static entry always gets its reserved ip, and
     * the oldIp argument is ignored for it.
     */
    private CompletableFuture<ClientConfig> getClientConfigCompletableFuture(String publicKey, String oldIp, List<IpNumberWrapper> clientNetworks) {
        //Check if the peer is a static peer.
        PeerInfo aStatic = staticPeerAllocations.getStatic(publicKey);
        if (aStatic != null) {
            //A peer is static: first remove any other peer that uses the static ip.
            CompletableFuture<Void> removeFuture = removeAnyPeerThatConflictsWithStatic(aStatic);
            // removeAnyPeerThatConflictsWithStatic returns null when no peer holds the static ip,
            // so a completed future stands in to keep the chain uniform.
            if (removeFuture == null) {
                removeFuture = CompletableFuture.completedFuture(null);
            }
            //Two situations. Peer does not exists => Create peer with static info
            // Peer exists already => Check if it needs to be changed
            CompletableFuture<PeerInfo> peerInfoFuture = removeFuture.thenCompose(unused -> {
                        PeerInfo currentPeer = getPeerBasedOnPublicKey(publicKey);
                        if (currentPeer == null) {
                            //Set peer with static ip
                            return setPeerWithIp(aStatic.getPublicKey(), aStatic.getIp(), clientNetworks);
                        } else {
                            //We have a peer. Check if ip or allowed networks has changed
                            if (isPeerChanged(aStatic, currentPeer, clientNetworks)) {
                                //Peer need to be set to static
                                return setPeerWithIp(aStatic.getPublicKey(), aStatic.getIp(), clientNetworks);
                            } else {
                                //All good. Return peer
                                return CompletableFuture.completedFuture(currentPeer);
                            }
                        }
                    }
            );
            return generateClientConfig(peerInfoFuture);
        }
        return getClientConfigCompletableFutureNonStatic(publicKey, oldIp, clientNetworks);
    }

    /**
     * Checks if the peer is changed by comparing if the ip have changed.
     * Or allowed networks have changed.
     *
     * @param aStatic        The left argument
     * @param currentPeer    The right argument
     * @param clientNetworks The lan networks to check if they have changed, will convert to valid ips.
     * @return true if the ip is different, or client Networks
     */
    protected boolean isPeerChanged(PeerInfo aStatic, PeerInfo currentPeer, List<IpNumberWrapper> clientNetworks) {
        // A peer holding a different ip than its static mapping always counts as changed. The
        // allowed networks are compared only when the ips match.
        if (!aStatic.getIp().equalsIgnoreCase(currentPeer.getIp())) return true;
        String ip = aStatic.getIp();
        return isPeerChanged(currentPeer, clientNetworks, ip);
    }

    /**
     * Checks if the peer has changed compared to the clientNetworks.
     * It will check if size is different. Or that size is same but contents differs.
     *
     * @param currentPeer    The current peer that we take the data from
     * @param clientNetworks Then client networks to compare it to
     * @param ip             The peer ip.
     * @return true if the data is different
     */
    private boolean isPeerChanged(PeerInfo currentPeer, List<IpNumberWrapper> clientNetworks, String ip) {
        // Builds the expected set the same way setPeerWithIp does (own /32 plus client networks in
        // lan setup), so the comparison matches what would be written.
        Set<IpNumberWrapper> clientIps = createClientIps(ip, clientNetworks);
        List<IpNumberWrapper> allowedIps = currentPeer.getAllowedIps();
        if (allowedIps == null) {
            return true;
        }
        // A size check first, then containsAll. Together they detect both added and removed
        // networks, since the expected side is a set without duplicates.
        if (allowedIps.size() != clientIps.size()) {
            return true;
        }
        return !clientIps.containsAll(allowedIps);
    }

    /**
     * Checks all peers current ip's if they are correct and if they are not it will remove them.
     * Allowing them to re-connect with new ip's.
     */
    public CompletableFuture<Void> removePeersThatDontHaveCorrectIp() {
        // Peers are read with a blocking refresh before the nat sync, so the removal below works
        // on this snapshot, not on state after the nat change.
        List<PeerInfo> peers = getPeers();
        return ensureLanNatSettingInSync().thenCompose(lanNatInSync -> {
            // Throwing inside thenCompose completes the returned future exceptionally, so no peers
            // are removed when nat could not be synced.
            if (lanNatInSync == null || Boolean.FALSE.equals(lanNatInSync)) {
                logger.error("Failed to ensure lan nat is {}, it might be out of sync", requestedLanNatStatus.name());
                throw new RuntimeException("Failed to ensure lan nat is in sync");
            }
            if (peers != null) {
                // Only dynamic peers whose ip fell out of the pool are removed. Peers with a
                // static mapping are kept even when their ip is outside the range.
                List<PeerInfo> toBeRemoved = peers.stream()
                        .filter(p -> !isDynamicIpAllowed(p.getIp()))
                        .filter(p -> Objects.isNull(staticPeerAllocations.getStatic(p.getPublicKey())))
                        .collect(Collectors.toList());
                if (!toBeRemoved.isEmpty()) {
                    // Generic arrays cannot be created directly, so this is an unchecked raw array
                    // that allOf accepts.
                    CompletableFuture<Void>[] array = new CompletableFuture[toBeRemoved.size()];
                    for (int i = 0; i < toBeRemoved.size(); i++) {
                        PeerInfo peerInfo = toBeRemoved.get(i);
                        CompletableFuture<Void> future = removePeer(peerInfo);
                        array[i] = future;
                    }
                    // Refreshes once after every removal has finished, so the cached peer list no
                    // longer lists the removed peers.
                    return CompletableFuture.allOf(array).thenCompose(done -> refreshInfo());
                }
            }
            return refreshInfo();

        });
    }

    /**
     * Returns null when no peer holds the static ip. Callers must handle that, as
     * getClientConfigCompletableFuture does.
     */
    private CompletableFuture<Void> removeAnyPeerThatConflictsWithStatic(PeerInfo aStatic) {
        String removeIp = aStatic.getIp();
        PeerInfo peersBasedOnIp = getPeersBasedOnIp(removeIp);
        CompletableFuture<Void> removeFuture = null;
        if (peersBasedOnIp != null) {
            if (peersBasedOnIp.getPublicKey() == null) {
                logger.error("We have a peer without a public key. This is really bad. This should not be possible!");
                // A peer without a key cannot be removed by key, so it is left in place and the
                // static allocation goes on.
                return CompletableFuture.completedFuture(null);
            }
            // Keys are compared ignoring case, the same way ips are compared in getPeersBasedOnIp.
            if (!peersBasedOnIp.getPublicKey().equalsIgnoreCase(aStatic.getPublicKey())) {
                //not the same person with that ip, check if we need to remove
                logger.info("Static configuration ip {} is used by other peer. Removing peer with public key {}", removeIp, peersBasedOnIp.getPublicKey());
                removeFuture = removePeer(peersBasedOnIp);
            } else {
                // The key that owns the static ip is not removed, but it is still notified so that
                // the client reconnects and picks up the static settings.
                sendCallbackRemoved(peersBasedOnIp.getPublicKey());
                removeFuture = CompletableFuture.completedFuture(null);
            }
        }
        return removeFuture;
    }

    private CompletableFuture<Void> removePeer(PeerInfo peersBasedOnIp) {
        String publicKey = peersBasedOnIp.getPublicKey();
        CompletableFuture<Boolean> completableFuture = wireGuardExecutor.removePeer(wireGuardInterfaceName, peersBasedOnIp.getPublicKey());
        return completableFuture.thenCompose(removed -> {
            // The callback fires whatever boolean the executor returned. Only an exceptional
            // removal skips it.
            sendCallbackRemoved(publicKey);
            return CompletableFuture.completedFuture(null);
        });
    }

    /**
     * Removes all peers.
     * This is a hard reset and all connected peers will have to re-connect.
     * This can be used when ensure lan nat not in sync, or just by the user resetting the peers.
     */
    public CompletableFuture<Void> removeAllPeers() {
        List<PeerInfo> peers = getPeers();
        // An empty or failed peer read (getPeers gives an empty list) skips both removal and
        // refresh.
        if (peers != null && !peers.isEmpty()) {
            CompletableFuture<Void>[] array = new CompletableFuture[peers.size()];
            for (int i = 0; i < peers.size(); i++) {
                PeerInfo peerInfo = peers.get(i);
                CompletableFuture<Void> future = removePeer(peerInfo);
                array[i] = future;
            }
            return CompletableFuture.allOf(array).thenCompose(done -> refreshInfo());
        }
        return CompletableFuture.completedFuture(null);
    }

    private void sendCallbackRemoved(String publicKey) {
        if (publicKeyDisconnectCallback != null) {
            publicKeyDisconnectCallback.accept(publicKey);
        }
    }

    private boolean isOldIpNullOrOccupied(String oldIp) {
        // An empty string is treated like null, meaning "any free ip". An ip counts as occupied
        // when a live peer holds it or a static mapping reserves it, even if that static peer is
        // offline.
        return oldIp == null || oldIp.isEmpty() || Objects.nonNull(getPeersBasedOnIp(oldIp)) || staticPeerAllocations.isIpUsedByStatic(oldIp);
    }

    private CompletableFuture<PeerInfo> addNewPeerAndIp(String publicKey, List<IpNumberWrapper> clientNetworks) {
        String unusedIp = getUnusedIp();
        if (unusedIp != null) {
            return setPeerWithIp(publicKey, unusedIp, clientNetworks);
        } else {
            CompletableFuture<PeerInfo> completableFuture = new CompletableFuture<>();
            // An exceptional future, not null, so callers chain failure the same way as an
            // executor failure.
            completableFuture.completeExceptionally(new RuntimeException("Could not getUnusedIp"));
            return completableFuture;
        }
    }

    /**
     * Checks if the ip is allowed to used as a dynamic ip.
     * It checks the possible ips and if it contains it then it's allowed.
     * It removes static ips.
     *
     * @param ip The ip to check if it's part of the dynamic pool
     * @return true if it's allowed for a peer to use it.
     */
    protected boolean isDynamicIpAllowed(String ip) {
        List<String> staticIps = getStaticIps();
        // Copied so that removeAll does not change the cached pool returned by
        // getOrInitPossibleIp.
        List<String> candidates = new ArrayList<>(getOrInitPossibleIp());
        candidates.removeAll(staticIps);
        // Exact string match. Unlike the peer lookups, this comparison is case sensitive.
        return candidates.stream().anyMatch(s -> s.equals(ip));
    }

    /**
     * Get an unused ip. From a pool of ips that we can allocate to peers.
     * Loops through current ones and removes it from the list of possible ips.
     * If no ip is available it will remove the non static peer that connected longest ago
     * and return its ip.
     *
     * @return a random ip not used, or null if none could be found.
     */
    protected String getUnusedIp() {
        // Relies on the cached server info, so callers must refresh first to avoid handing out an
        // ip that was just taken.
        List<PeerInfo> peers = getGuardServerInfo().getPeers();
        List<String> usedIPs = peers.stream().map(PeerInfo::getIp).collect(Collectors.toList());
        List<String> staticIps = getStaticIps();
        List<String> candidates = new ArrayList<>(getOrInitPossibleIp());
        candidates.removeAll(usedIPs);
        candidates.removeAll(staticIps);
        if (!candidates.isEmpty()) {
            // A random pick among the free ips, not the lowest, so repeated requests spread across
            // the pool.
            return candidates.get(ThreadLocalRandom.current().nextInt(0, candidates.size()));
        }
        // Pool exhausted: the non static peer with the smallest timeLastConnected is evicted and
        // its ip reused. With only static peers, null is returned.
        PeerInfo oldest = null;
        for (PeerInfo peerInfo : peers) {
            //static Peer's can be omitted
            if (!isStatic(peerInfo.getPublicKey())) {
                if (oldest == null) {
                    oldest = peerInfo;
                } else {
                    if (peerInfo.getTimeLastConnected() < oldest.getTimeLastConnected()) {
                        oldest = peerInfo;
                    }
                }
            }
        }
        if (oldest != null) {
            String key = oldest.publicKey;
            // The removal is not awaited, so the ip is handed out while the old peer may still be
            // on the server. A failure is only logged.
            CompletableFuture<Boolean> completableFuture = wireGuardExecutor.removePeer(wireGuardInterfaceName, oldest.getPublicKey());
            if (completableFuture != null) {
                // The disconnect callback is not sent for this eviction, unlike removePeer.
                completableFuture.whenComplete((aBoolean, throwable) -> {
                    if (throwable != null) {
                        logger.error("Failed to remove peer {}", key);
                    }
                });
            }
            return oldest.getIp();
        }
        return null;
    }

    /**
     * Returns current static mapped ips.
     *
     * @return a list of the static ips in the list
     */
    public List<String> getStaticIps() {
        return staticPeerAllocations.getStaticIps();
    }

    /**
     * Calculates the possible dynamic ips of the current ip defining network within the low and high range.
     *
     * @return a list of possible ips.
     */
    public List<String> calculateNetworkPossibleDynamicIps() {
        IpNumberWrapper ipNumberWrapper = getCurrentIpDefiningNetwork();
        if (ipNumberWrapper != null) {
            // Host numbers loIpNumber..highIpNumber are applied to the defining network. No ip on
            // that interface gives an empty pool, so no dynamic ip is allowed.
            return ipNumberWrapper.getNetworkPossibleIps(loIpNumber, highIpNumber);
        }
        return Collections.emptyList();
    }

    /**
     * Returns the which ip defines our wireguard network. Loads the ipDefiningInterface ip if defined,
     * otherwise the wireguard interface ip.
     * If any one is not able to find defining ip then return null
     *
     * @return the ip from the defining interface
     */
    public IpNumberWrapper getCurrentIpDefiningNetwork() {
        IpNumberWrapper ipNumberWrapper;
        // An empty name is treated like null, so the wireguard interface then defines the network.
        if (ipDefiningInterface != null && !ipDefiningInterface.isEmpty()) {
            ipNumberWrapper = lanHelper.getIpOnInterface(ipDefiningInterface);
        } else {
            ipNumberWrapper = lanHelper.getIpOnInterface(wireGuardInterfaceName);
        }
        return ipNumberWrapper;
    }

    /**
     * Check if our interface (lan or wan) is on on our high ip number or conflicting with our
     * high ip number.
     *
     * @return true if it's conflicting or using the high ip number
     */
    public boolean isHighOnNetwork() {
        IpNumberWrapper currentIpDefiningNetwork = getCurrentIpDefiningNetwork();
        if (currentIpDefiningNetwork == null) {
            return false;
        } else {
            return currentIpDefiningNetwork.isRangeInNetwork(getHighIpNumber());
        }
    }

    /**
     * Check if our lan interface (lan or wan) is on on our low ip number or conflicting with our
     * low ip number.
     *
     * @return true if it's conflicting or using the low ip number
     */
    public boolean isLowOnNetwork() {
        IpNumberWrapper currentIpDefiningNetwork = getCurrentIpDefiningNetwork();
        if (currentIpDefiningNetwork == null) {
            return false;
        } else {
            return currentIpDefiningNetwork.isRangeInNetwork(getLoIpNumber());
        }
    }

    /**
     * The allowed ips sent to the server are the peer /32 plus, in lan setup only, the client
     * networks.
     */
    private CompletableFuture<PeerInfo> setPeerWithIp(String publicKey, String ip, List<IpNumberWrapper> clientNetworks) {
        List<String> clientAllowedIps = createClientIpsString(ip, clientNetworks);
        CompletableFuture<Boolean> future = wireGuardExecutor.setPeer(wireGuardInterfaceName, publicKey, clientAllowedIps);
        CompletableFuture<PeerInfo> returnFuture = new CompletableFuture<>();
        // A false or null result and an exception are both reported as "Failed to set the peer".
        // After success, the info is refreshed so the returned PeerInfo is the server's view.
        future.whenComplete((aBoolean, throwable) -> {
            if (Boolean.TRUE.equals(aBoolean)) {
                refreshInfo().whenComplete((unused, throwable1) -> {
                    if (throwable1 == null) {
                        // Read after the refresh so that the peer ip is resolved by addIpOnPeers.
                        PeerInfo peerInfo = getPeerBasedOnPublicKey(publicKey);
                        if (peerInfo != null) {
                            returnFuture.complete(peerInfo);
                        } else {
                            returnFuture.completeExceptionally(new RuntimeException("Failed to set the peer"));
                        }
                    } else {
                        returnFuture.completeExceptionally(throwable1);
                    }
                });
            } else {
                returnFuture.completeExceptionally(new RuntimeException("Failed to set the peer"));
            }
        });
        return returnFuture;
    }

    /**
     * Creates client Ips for future use. So we have one central place that does the ips.
     * @param ip Mandatory the ip of the peer being changed to this.
     * @param clientAllowedIps Optional list of additional ips to add
     * @return a set of IpNumberWrapper for clients.
     */
    private Set<IpNumberWrapper> createClientIps(String ip, List<IpNumberWrapper> clientAllowedIps) {
        Set<IpNumberWrapper> clientAllowedIpsSet = new HashSet<>();
        clientAllowedIpsSet.add(new IpNumberWrapper(ip, 32)); //must
        //Client networks are only added in lan setup
        if (isInLanSetup()) {
            clientAllowedIpsSet.addAll(clientAllowedIps);
        } else {
            // In wan setup the client networks are dropped, and this is only logged at debug
            // level. The request still succeeds with only the /32.
            if (!clientAllowedIps.isEmpty()) {
                logger.debug("Trying to add client network when in wan mode. This is not possible");
            }
        }
        return clientAllowedIpsSet;
    }

    private List<String> createClientIpsString(String ip, List<IpNumberWrapper> clientAllowedIps) {
        Collection<IpNumberWrapper> clientAllowedIpsSet = createClientIps(ip, clientAllowedIps);
        return clientAllowedIpsSet.stream().map(ipNumberWrapper -> ipNumberWrapper.getNetwork().toString()).collect(Collectors.toList());
    }

    /**
     * Check if the current setup is the lan setup: no ip defining interface is set
     * and the default lan interface is used.
     *
     * @return if we are on lan interface
     */
    public boolean isInLanSetup() {
        // Both conditions are needed: setWanSetup sets the defining interface, and
        // setNewLanInterfaceName alone moves the lan interface away from the default.
        return getIpDefiningInterface() == null && isOnDefaultLanInterface();
    }

    public CompletableFuture<ClientConfig> generateClientConfig(CompletableFuture<PeerInfo> info) {
        CompletableFuture<ClientConfig> clientFuture = new CompletableFuture<>();
        // The server public key comes from the cached info, so it reflects the last refresh.
        info.thenAccept(peer -> {
            ClientConfig clientConfig = new ClientConfig();
            String ip = peer.getIp();
            clientConfig.setAddress(ip);
            clientConfig.setAllowedIps(createAllowedIp());
            clientConfig.setServerPublicKey(getGuardServerInfo().getPublicKey());
            peer.getAllowedIps().forEach(clientConfig::addClientNetworks);
            // Marked static when the ip is reserved by any static mapping, not by checking this
            // peer's key.
            clientConfig.setStatic(staticPeerAllocations.isIpUsedByStatic(ip));
            clientFuture.complete(clientConfig);
        }).whenComplete((unused, throwable) -> {
            // Forwards a failure of the peer future or of building the config. After normal
            // completion this has no effect.
            clientFuture.completeExceptionally(throwable);
        });
        return clientFuture;
    }

    /**
     * Finds the peer in the current peer list that has the required ip
     *
     * @param oldIp The ip we are searching for
     * @return null if not found
     */
    private PeerInfo getPeersBasedOnIp(String oldIp) {
        List<PeerInfo> peers = getGuardServerInfo().getPeers();
        // Returns an arbitrary one if several peers report the same ip.
        return peers.stream().filter(p -> oldIp.equalsIgnoreCase(p.getIp())).findAny().orElse(null);
    }

    private WireGuardServerInfo getGuardServerInfo() {
        return info;
    }

    /**
     * Tries to get the current peer on the VPN interface based on the public key input
     *
     * @param publicKey The public key to search for
     * @return null if it does not exist a peer with that public key
     */
    private PeerInfo getPeerBasedOnPublicKey(String publicKey) {
        // Keys are matched exactly here, unlike the case ignoring match in
        // removeAnyPeerThatConflictsWithStatic.
        Optional<PeerInfo> any = getGuardServerInfo().getPeers().stream().filter(peerInfo -> Objects.equals(publicKey, peerInfo.getPublicKey())).findAny();
        return any.orElse(null);
    }

    /**
     * These are the networks the client routes through the tunnel: wireguard network, lan network,
     * defining network and extra networks, as network addresses.
     */
    private List<IpNumberWrapper> createAllowedIp() {
        ArrayList<IpNumberWrapper> list = new ArrayList<>();
        String interfaceId = getWireGuardInterfaceName();
        if (this.lanHelper.exist(interfaceId)) {
            // Throws if the wireguard interface exists but has no ip, which fails the whole client
            // config.
            addNetworkToList(list, interfaceId, "No wireguard lan found!");
        }
        if (this.lanHelper.exist(serverLanInterface)) {
            // Only the lan interface gets a fallback. A missing ip there does not fail the config.
            try {
                //Main address ethernet address.
                addNetworkToList(list, serverLanInterface, "The no site local ip is found for the lan!");
            } catch (RuntimeException e) {
                logger.info(e.getMessage());
                //No ip on the lan interface, use the wdc config or the fallback address.
                addLanNetworkToListFromWdc(list, serverLanInterface);
            }
        }

        // Throws if the defining interface exists without an ip. In wan setup this is also the lan
        // interface, so its network can appear twice in the list.
        if (ipDefiningInterface != null && this.lanHelper.exist(ipDefiningInterface)) {
            addNetworkToList(list, ipDefiningInterface, "The no ip is found for the lan!");
        }
        extraAllowedIps.forEach(ipNumberWrapper -> list.add(ipNumberWrapper.getNetwork()));
        return list;
    }

    private void addNetworkToList(ArrayList<IpNumberWrapper> list, String ipDefiningInterface, String message) {
        IpNumberWrapper ipNumberWrapper = lanHelper.getIpOnInterface(ipDefiningInterface);
        if (ipNumberWrapper != null) {
            list.add(ipNumberWrapper.getNetwork());
        } else {
            throw new RuntimeException(message);
        }
    }

    private void addLanNetworkToListFromWdc(ArrayList<IpNumberWrapper> list, String lanInterface) {
        IpNumberWrapper ipNumberWrapper;
        ipNumberWrapper = WdcNetworkInfo.readLanAddressFromIfConfig(lanInterface);
        // The custom fallback is used when set. If it was set to null, the default one is used.
        if (ipNumberWrapper == null) {
            //Not found
            logger.trace("Could not read lan ip from wdc config, using lan fallback address instead");
            ipNumberWrapper = lanFallbackAddress != null ? lanFallbackAddress : DEFAULT_LAN_FALLBACK_ADDRESS;
        }
        // Added as given, not reduced to its network address like the other entries.
        list.add(ipNumberWrapper);
    }

    /**
     * Will remove all peers/clients not active since :X milliseconds.
     *
     * @param timeSinceLastCommunicated The millisecond of time since the client communication to consider peer removal.
     */
    public CompletableFuture<Boolean> cleanPeers(long timeSinceLastCommunicated) {
        CompletableFuture<Boolean> allDone = new CompletableFuture<>();
        refreshInfo().thenAccept(unused -> {
            WireGuardServerInfo serverInfo = this.info;
            if (serverInfo != null) {
                LinkedList<PeerInfo> toRemove = new LinkedList<>();

                for (PeerInfo peerInfo : serverInfo.getPeers()) {
                    // -1 means the peer never made contact, so it is always removed. Otherwise,
                    // peers silent longer than the limit in milliseconds are removed.
                    if (peerInfo.getTimeSinceConnected() == -1 || peerInfo.getTimeSinceConnected() > timeSinceLastCommunicated) {
                        toRemove.add(peerInfo);
                    }
                }
                if (!toRemove.isEmpty()) {
                    // Registered before the removal starts, so the cached info is refreshed once
                    // every removal has run.
                    allDone.whenComplete((unused1, throwable) -> refreshInfo());
                    removeRecursive(toRemove, allDone);
                } else {
                    allDone.complete(true);
                }
            }
        }).whenComplete((unused, throwable) -> {
            // A failed refresh resolves the result to false, not to an exception.
            if (throwable != null) {
                allDone.complete(false);
            }
        });
        return allDone;
    }

    /**
     * Makes sure that our requestedLanNatStatus is in sync with the remote server info.
     * @return success
     */
    public CompletableFuture<Boolean> ensureLanNatSettingInSync() {
        if (!isLanNatModeAvailable()) {
            logger.trace("Lan nat is not supported, will ignore and set lanNatStatus to disabled");
            requestedLanNatStatus = LanNatStatus.DISABLED;
            return CompletableFuture.completedFuture(true);
        }
        // The server text must name a LanNatStatus constant ignoring case, otherwise valueOf
        // throws IllegalArgumentException synchronously.
        LanNatStatus activeLanNatStatus = LanNatStatus.valueOf(info.getLanNat().toUpperCase(Locale.ROOT));
        if (activeLanNatStatus.equals(requestedLanNatStatus)) {
            //All good no need to change
            return CompletableFuture.completedFuture(true);
        }
        if (requestedLanNatStatus.equals(LanNatStatus.ENABLED)) {
            //Lan nat can't be enabled in wan setup, so this needs to be ignored there
            if (Objects.equals(getWanInterfaceDefault(), getIpDefiningInterface()) && Objects.equals(getWanInterfaceDefault(), getServerLanInterface())) {
                logger.info("Cannot enable lan nat while in wan mode, will ignore and set lanNatStatus to disabled");
                // The request itself is downgraded, so later syncs stop trying to enable nat.
                requestedLanNatStatus = LanNatStatus.DISABLED;
                return CompletableFuture.completedFuture(true);
            } else {
                return wireGuardExecutor.enableLanNat();
            }
        }
        if (requestedLanNatStatus.equals(LanNatStatus.DISABLED)) {
            return wireGuardExecutor.disableLanNat();
        }
        logger.trace("Unsupported LanNatStatus {}", requestedLanNatStatus.name());
        return CompletableFuture.completedFuture(false);
    }

    protected List<String> getOrInitPossibleIp() {
        // An empty pool is recalculated on every call, so a network that gains an ip later is
        // picked up without an explicit recalculation.
        if (networkPossibleDynamicIps == null || networkPossibleDynamicIps.isEmpty()) {
            networkPossibleDynamicIps = calculateNetworkPossibleDynamicIps();
        }
        return networkPossibleDynamicIps;
    }

    /**
     * Removes peers one at a time in list order. The next removal starts when the previous one
     * finishes, whether it succeeded or failed. The list is consumed.
     */
    protected void removeRecursive(LinkedList<PeerInfo> list, CompletableFuture<Boolean> allDone) {
        PeerInfo peer = list.poll();
        if (peer == null) {
            allDone.complete(true);
        } else {
            // Peers are removed here without the disconnect callback.
            CompletableFuture<Boolean> previous = wireGuardExecutor.removePeer(this.wireGuardInterfaceName, peer.getPublicKey());
            if (previous != null) {
                previous.whenComplete((removed, throwable) -> removeRecursive(list, allDone));
            }
        }

    }

    /**
     * Sets new lan name. This can be the ethernet name (eth0) or wlan0.
     *
     * @param interfaceName the name of the interface
     */
    public void setNewLanInterfaceName(String interfaceName) {
        this.serverLanInterface = interfaceName;
    }

    /**
     * The name of the lan interface we are currently on (eth0).
     *
     * @return name of interface we are on.
     */
    public String getServerLanInterface() {
        return serverLanInterface;
    }

    /**
     * Returns the name of the wan interface (eth0) or (wlan0)
     *
     * @return returns the name of the ethernet interfaces
     */
    public String getWanInterfaceDefault() {
        return wanInterfaceDefault;
    }

    /**
     * Returns the name of the wireguard interface
     *
     * @return return the name of the wireguard interface.
     */
    public String getWireGuardInterfaceName() {
        return wireGuardInterfaceName;
    }

    /**
     * Returns a list of available ip to get that are part of our network
     * If it's not initialized then it calculates it
     *
     * @return return a list of ip possible for clients to get
     */
    public List<String> getNetworkPossibleDynamicIps() {
        return getOrInitPossibleIp();
    }

    /**
     * Returns the low number of our roaming range. This is the range of IP that is dynamic
     * that can be allocated to users by lowest ip number
     *
     * @return return the low range ex 100
     */
    public int getLoIpNumber() {
        return loIpNumber;
    }

    /**
     * Returns the low number as a IP based on the range. In our Network.
     *
     * @return the ip number of the ip. ex: 100 = 192.168.89.100
     */
    public String getLoAsIp() {
        return getIpBasedOnRangeNumber(getLoIpNumber());
    }

    private String getIpBasedOnRangeNumber(int ipNumber) {
        IpNumberWrapper currentIpDefiningNetwork = getCurrentIpDefiningNetwork();
        if (currentIpDefiningNetwork != null) {
            return currentIpDefiningNetwork.generateOnSameNetwork(ipNumber);
        } else {
            return null;
        }
    }


    /**
     * Returns the high number of our roaming range. This is the range of IP that is dynamic
     * that can be allocated to users by highest ip number.
     *
     * @return return the high range ex 240
     */
    public int getHighIpNumber() {
        return highIpNumber;
    }

    /**
     * Returns the high number as an IP based on the range.
     *
     * @return the ip number of the ip. ex: 240 = 192.168.89.240
     */
    public String getHighAsIp() {
        return getIpBasedOnRangeNumber(getHighIpNumber());
    }

    /**
     * Sets the low ip range of the roaming range.
     *
     * @param loIpNumber Ip number 1 <-> 255
     */
    public void setLoIpNumber(int loIpNumber) {
        this.loIpNumber = loIpNumber;
    }

    /**
     * Sets the high ip range of the roaming range.
     *
     * @param highIpNumber Ip number 1 <-> 255
     */
    public void setHighIpNumber(int highIpNumber) {
        this.highIpNumber = highIpNumber;
    }


    public CompletableFuture<Void> reCalculatePossibleIps() {
        // The pool is recalculated before pruning, so peers outside the new range or network are
        // removed.
        this.networkPossibleDynamicIps = calculateNetworkPossibleDynamicIps();
        return removePeersThatDontHaveCorrectIp();
    }

    public void setNewWireguardInterface(String newWireguardInterface) {
        this.wireGuardInterfaceName = newWireguardInterface;
    }

    /**
     * Removes the static mapping of the ip and notifies the disconnect callback
     * for the peer currently using that ip.
     *
     * @param ip The static ip to remove
     * @return True if a static mapping was removed
     */
    public boolean removeStatic(String ip) {
        // Only the mapping is removed. The peer keeps its ip until it reconnects, and the callback
        // asks it to.
        boolean removeStaticMappingIp = staticPeerAllocations.removeStaticMappingIp(ip);
        if (removeStaticMappingIp) {
            PeerInfo peersBasedOnIp = getPeersBasedOnIp(ip);
            if (peersBasedOnIp != null) {
                String publicKey = peersBasedOnIp.getPublicKey();
                sendCallbackRemoved(publicKey);
            }
        }
        return removeStaticMappingIp;
    }

    public List<PeerInfo> getPeers() {
        // Blocks for up to 5 seconds. Any failure yields an empty list, so callers cannot tell "no
        // peers" from "status unavailable".
        try {
            this.refreshInfoBlocking();
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            return Collections.emptyList();
        }
        if (info != null) {
            // A copy, so callers may change the list without affecting the cached info.
            return new ArrayList<>(info.getPeers());
        }
        return Collections.emptyList();
    }

    /**
     * Adds an extra network that is added to the allowed ips of the client configs.
     * ex: 192.168.89.0/24
     *
     * @param ip the network ip to add
     */
    public void addExtraAllowedIp(String ip) {
        IpNumberWrapper ipNumberWrapper = new IpNumberWrapper(ip);
        addExtraAllowedIp(ipNumberWrapper);
    }

    /**
     * Adds an extra network that is added to the allowed ips of the client configs.
     * ex: 192.168.89.0/24
     *
     * @param ipNumberWrapper the ip to add
     */
    public void addExtraAllowedIp(IpNumberWrapper ipNumberWrapper) {
        extraAllowedIps.add(ipNumberWrapper);
    }

    /**
     * Clears all extra allowed ips.
     */
    public void clearExtraAllowedIp() {
        extraAllowedIps.clear();
    }

    /**
     * Removes the specified extra allowed ip from list
     *
     * @param ip the ip to remove, compared to the string form of each extra allowed ip
     * @return true if it was removed
     */
    public boolean removeExtraAllowedIp(String ip) {
        // Matches the string form of IpNumberWrapper ignoring case, so the argument must be
        // written the same way getExtraAllowedIpsAsString shows it.
        return extraAllowedIps.removeIf(ipNumberWrapper -> ip.equalsIgnoreCase(ipNumberWrapper.toString()));
    }

    /**
     * Returns a list of additional networks that will be added to the pool so that they are accessible by the peers.
     *
     * @return a list of added ips on top of guard
     */
    public List<String> getExtraAllowedIpsAsString() {
        return extraAllowedIps.stream().map(IpNumberWrapper::toString).collect(Collectors.toList());
    }

    /**
     * Returns the extra allowed ips.
     * This is a copy of the internal list not a sync list.
     *
     * @return the list of ipnumbers extra
     */
    public List<IpNumberWrapper> getExtraAllowedIps() {
        return new ArrayList<>(extraAllowedIps);
    }

    /**
     * Returns the wireguard listening port
     * @return wireguard listening port
     */
    public int getWirguardListeningPort() {
        if (info != null) {
            return info.getListeningPort();
        }
        // -1 means no status has been stored yet.
        return -1;
    }

    /**
     * Check if the default lan interface is used or not
     *
     * @return true if default lan interface is used
     */
    public boolean isOnDefaultLanInterface() {
        return Objects.equals(serverLanInterfaceDefault, serverLanInterface);
    }

    /**
     * Check if the publicKey is to a static peer or not.
     *
     * @param publicKey The PublicKey to check
     * @return true if the key is noted as a static peer.
     */
    public boolean isStatic(String publicKey) {
        return null != staticPeerAllocations.getStatic(publicKey);
    }

    /**
     * Returns if the server reports a lan nat state, meaning lan nat mode is supported.
     *
     * @return true if lan nat mode is available
     */
    public boolean isLanNatModeAvailable() {
        if (info != null) {
            // A server that does not report a lan nat state counts as unsupported.
            // ensureLanNatSettingInSync then forces the request to disabled.
            return info.getLanNat() != null;
        } else {
            return false;
        }
    }

    /**
     * Returns if server is on with lan nat.
     * @return true if it's currently set to on.
     */
    public boolean isLanNatActive() {
        if (info != null) {
            if(info.getLanNat() != null) {
                // Same rule as in ensureLanNatSettingInSync: an unknown text makes valueOf throw.
                return (LanNatStatus.ENABLED == LanNatStatus.valueOf(info.getLanNat().toUpperCase(Locale.ROOT)));
            }
        }
        return false;
    }

    /**
     * Set what lan nat setting that is wanted.
     * @param enabled should be enabled or disabled.
     */
    public void setRequestedLanNatStatus(boolean enabled){
        // Takes effect only when ensureLanNatSettingInSync runs, for example through
        // removePeersThatDontHaveCorrectIp.
        requestedLanNatStatus = (enabled ? LanNatStatus.ENABLED : LanNatStatus.DISABLED);
    }
    /**
     * Returns the requested LanNat status wanted and what will be set, when ensureLanNatSettingInSync is called.
     *
     * @return what state the server is on.
     */
    public LanNatStatus getRequestedLanNatStatus() {
        return requestedLanNatStatus;
    }

    public IpNumberWrapper getLanFallbackAddress() {
        return lanFallbackAddress;
    }

    /**
     * Sets the fallback address to use when building a ClientConfig.
     * Only used when the lan interface has no ip and none is found in the wdc config.
     *
     * @param customFallbackAddress fallback address to use. For example 10.10.10.0/24.
     */
    public void setLanFallbackAddress(IpNumberWrapper customFallbackAddress) {
        this.lanFallbackAddress = customFallbackAddress;
    }

    public enum LanNatStatus {
        ENABLED, DISABLED
    }
}
