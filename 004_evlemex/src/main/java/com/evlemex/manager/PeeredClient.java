package com.evlemex.manager;

import com.evlemex.handling.MessageHandler;
import com.evlemex.handling.util.ExecutorMiddleMan;
import com.evlemex.location.LocationInfo;
import com.evlemex.manager.conf.LinkServerInfo;
import com.evlemex.services.LoginService;
import com.evlemex.services.PeriodicService;
import com.evlemex.util.CertificateStore;
import com.evlemex.util.ConnectionWatchdog;
import com.evlemex.util.TrustResource;
import com.evlemex.ws.WsClient;
import com.evlemex.ws.resolver.DnsBackup;

import io.netty.channel.nio.NioEventLoopGroup;

import java.net.URI;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;

/**
 * Object capturing a peered link for the purpose of services. I.e. takes much of the housekeeping such as keep-alive and reconnection and shelters
 * its user from it.
 * <p>
 * This class is still questionable as it is still a bit up in the air-how things may be tied together.
 */
public class PeeredClient implements ClientConnection {
    private static final Logger logger = LoggerFactory.getLogger(PeeredClient.class);
    Path certificatePath;
    private LinkServerInfo linkServerInfo;
    private MessageHandler messageHandler;
    private WsClient wsClient;
    private PeriodicService periodicService;
    private NioEventLoopGroup commonEventGroup;
    private Poller poller;
    private boolean trustAll;
    private TrustResource trustHelper;
    ConnectionWatchdog connectionWatchdog;
    private long maxDelayThreshold;
    private DnsBackup dnsBackup;

    /**
     * maxDelayThreshold is the delay in ms above which the watchdog counts a periodic as late.
     */
    public PeeredClient(Path certificatePath, TrustResource trustHelper, LinkServerInfo linkserverUrl, Poller poller, long maxDelayThreshold) {
        this.maxDelayThreshold = maxDelayThreshold;
        this.certificatePath = certificatePath;
        this.trustHelper = trustHelper;
        this.linkServerInfo = linkserverUrl;
        this.poller = poller;
    }

    /**
     * This constructor leaves trustHelper null, so it relies on trustAll being true; with trustAll
     * false the certificate store is built from a null trust resource.
     */
    public PeeredClient(Path certificatePath, LinkServerInfo linkserverUrl, Poller poller, boolean trustAll, long maxDelayThreshold) {
        this.maxDelayThreshold = maxDelayThreshold;
        this.certificatePath = certificatePath;
        this.linkServerInfo = linkserverUrl;
        this.poller = poller;
        this.trustAll = trustAll;
    }

    /**
     * Makes sure the peered client is initialized so it can subsequently be connected
     */
    public void initIfNeeded() {
        // wsClient doubles as the "initialized" flag; shutdown clears it, so a later initIfNeeded
        // rebuilds every collaborator from scratch.
        if (wsClient == null) {
            init();
        }
    }

    public void setCommonEventGroup(NioEventLoopGroup commonEventGroup) {
        this.commonEventGroup = commonEventGroup;
    }

    /**
     * Aggregates the needed peered integrations and makes sure they get lined up and initialized. It does not start them (Or bring them to the
     * point where they would be ready to be started. It it is too early to load needed keys etc this is also covered by initting them.
     *
     */
    public void init() {
        // The certificate store must be created first because the location info for the handler
        // and the listener name is read from it.
        CertificateStore certificateStore = createCertificateStore();
        LocationInfo locationInfo = certificateStore.getLocationInfo();
        messageHandler = new MessageHandler(locationInfo);

        wsClient = new WsClient();
        // The shared event group is only applied if it was set before init; setting it afterwards
        // has no effect on the existing client.
        if (commonEventGroup != null) {
            wsClient.setCommonEventGroup(commonEventGroup);
        }
        wsClient.setSslContextFactory(certificateStore);
        wsClient.setUrl(linkServerInfo.getUrl());
        // getUrl reads the same link server URL already passed to setUrl, so the backup host entry
        // always matches the host the client dials.
        initDnsBackup(linkServerInfo.getIp(), getUrl());
        // dnsBackup stays null when no IP is configured or the URL has no host, and the client
        // then resolves through normal DNS only.
        if (dnsBackup != null) {
            wsClient.setRenvanixDnsBackup(dnsBackup);
        }

        wsClient.setSocketListener(new ExecutorMiddleMan(locationInfo.toString(), messageHandler, poller.getAsExecutor()));

        messageHandler.addMessageConsumer(new LoginService(locationInfo));
        periodicService = new PeriodicService(poller);

        // A fresh watchdog is made on each init, with the configured threshold.
        connectionWatchdog = new ConnectionWatchdog(maxDelayThreshold);
        periodicService.setWatchdog(connectionWatchdog);
        messageHandler.addMessageConsumer(periodicService);
    }

    private void initDnsBackup(String ip, String url) {
        if (ip != null) {
            try {
                URI uri = URI.create(url);
                if (uri.getHost() != null) {
                    // The existing backup is reused, so repeated init calls add the host again to
                    // the same DnsBackup instead of replacing it.
                    if (dnsBackup == null) {
                        dnsBackup = new DnsBackup();
                    }
                    dnsBackup.add(uri.getHost(), ip);
                }
            }catch (IllegalArgumentException e){
                // A malformed URL is only logged; init continues without a DNS backup.
                logger.error("Failed to pares url", e);
            }
        }
    }

    private String getUrl() {
        return linkServerInfo.getUrl();
    }

    private CertificateStore createCertificateStore() {
        if (trustAll) {
            return new CertificateStore(certificatePath, trustAll);
        } else {
            CertificateStore certificateStore = new CertificateStore(certificatePath, trustHelper);
            // Only the non trust-all path pins the link server identity by its did.
            certificateStore.setExtraTrustVerificationOfLinkServer(linkServerInfo.getDid());
            return certificateStore;
        }
    }

    @Override
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    @Override
    public double getDelay() {
        if (periodicService != null) {
            return periodicService.getCurrentDelay();
        }
        // -1 signals "not initialized", since a real delay is never negative.
        return -1;
    }

    /**
     * Tries connecting specified peered links.
     */
    @Override
    public void connect() {
        if (wsClient != null) {
            if (!wsClient.isConnected()) {
                wsClient.start();
            } else {
                logger.error("Trying to connect on already connected.");
            }
        } else {
            // The message says Unpeered although this is the peered client.
            logger.error("The Unpeered client is not initialized. Cannot connect!");
        }
    }

    /**
     * Shuts downs any connections the peered client may have, as well as cutting any reconnect.
     */
    @Override
    public void shutdown() {
        // The periodic service is stopped before the socket so no periodic work runs against a
        // stopped client.
        if (periodicService != null) {
            periodicService.shutdown();
        }
        if (wsClient != null) {
            wsClient.stop();
            wsClient = null;
        }
    }

    /**
     * @return Url for the link server to connect too.
     */
    @Override
    public LinkServerInfo getLinkServerUrl() {
        return linkServerInfo;
    }

    /**
     * Define a peered client as active currently, if it has not yet received a periodic message, it is still considered active for a certain amount of
     * time. Afterwards it is considered not active.
     *
     * If something is wrong with the connection. E.g. delays are to high/to low. Depending on the threshold it may be deems as inactive. It part of a
     * watchdog feature.
     *
     * @return true if the periodics pass a fixed interval
     */
    @Override
    public boolean isActive() {
        if (periodicService != null && wsClient != null) {
            // periodicService and wsClient are set together in init, but shutdown clears only
            // wsClient, so after shutdown the client is reported as inactive.
            if (wsClient.isConnected()) {
                // Connected: a periodic must have arrived within 3 minutes (180000 ms), and then
                // the watchdog also has to report the link healthy.
                long loggedOutLimit = 3L * 60L * 1000L;
                if (periodicService.timeSinceLastPeriodic() < loggedOutLimit) {
                    return checkBadConnection();
                }
            } else {
                // Disconnected: stay active for up to 15 minutes (900000 ms) after the last
                // periodic so reconnect attempts have time before the client counts as dead.
                long disconnectedLimit = 15L * 60L * 1000L;
                return periodicService.timeSinceLastPeriodic() < disconnectedLimit;
            }
        }
        return false;
    }

    /**
     * Returning false here marks the client inactive, which the messages treat as the trigger for
     * a restart; bad and degraded are handled the same way.
     */
    private boolean checkBadConnection() {
        if (connectionWatchdog != null) {
            if (connectionWatchdog.isConnectionBad()) {
                logger.error("Connection is considered bad. Restarting Restarting locationIfo {} ", messageHandler.getLocationInfo());
                return false;
            } else if (connectionWatchdog.isDegraded()) {
                logger.error("Connection is considered degraded. Restarting locationIfo {} ", messageHandler.getLocationInfo());
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isConnected() {
        if (wsClient != null) {
            return wsClient.isConnected();
        }
        return false;
    }

    @Override
    public long connectionLength() {
        // -1 while disconnected or before init.
        if (isConnected() && messageHandler != null) {
            return messageHandler.connectionLength();
        }
        return -1;
    }

    /**
     * Sets a new high delay threshhold for alerting the watchdog
     * @param newThreshold the new threshhold in ms.
     */
    public void setDelayThreshold(long newThreshold) {
        this.maxDelayThreshold = newThreshold;
        if (connectionWatchdog != null) {
            connectionWatchdog.setHighDelayThreshold(newThreshold);
        }
    }
}
