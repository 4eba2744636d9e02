/*
 * Wraps the connection to the portal link server that a client uses before it is peered. init
 * builds a certificate store, a message handler tied to a placeholder location, a websocket client
 * and two message consumers (the peering service and the periodic service). setCommonEventGroup
 * has to be called before init to take effect, and init has to be called before connect or
 * getFutureWhenPeered. shutdown drops the websocket client, so connect only logs an error until
 * init runs again. Whether the client counts as active is judged from the time since the last
 * periodic message.
 */
package com.evlemex.manager;

import com.evlemex.handling.MessageHandler;
import com.evlemex.handling.util.ExecutorMiddleMan;
import com.evlemex.location.LocationInfo;
import com.evlemex.manager.conf.LinkServerInfo;
import com.evlemex.services.PeeringClientService;
import com.evlemex.services.PeriodicService;
import com.evlemex.util.CertificatePeeringHandling;
import com.evlemex.util.CertificateStore;
import com.evlemex.util.TrustResource;
import com.evlemex.ws.WsClient;
import com.evlemex.ws.resolver.DnsBackup;

import io.netty.channel.nio.NioEventLoopGroup;

import java.net.URI;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;

/**
 * Object capturing an unpeered link for the purposes of services. I.e. takes care of some of the the housekeeping of initiating and connecting to the
 * link server for peering.
 *
 */
public class UnPeeredClient implements ClientConnection {
    private static final Logger logger = LoggerFactory.getLogger(UnPeeredClient.class);
    /**
     * Location id for the placeholder LocationInfo used before peering; it is paired with the did
     * that CertificatePeeringHandling reports.
     */
    public static final String UNPEERED_DEFAULT_LOCATION_ID = "3000";
    /**
     * File name that the two shorter constructors resolve against basePath to get certificatePath.
     */
    public static final String FIONA_JKS = "fiona.jks";
    Path basePath;

    Path certificatePath;
    private TrustResource trustHelper;
    private LinkServerInfo portalAccessUrl;

    private String did;

    private PeeringClientService peeringClientService;

    private WsClient wsClient;

    private MessageHandler messageHandler;

    private PeriodicService periodicService;
    private Poller poller;
    private boolean trustAll;
    private DnsBackup dnsBackup;
    private NioEventLoopGroup commonEventGroup;

    public void setCommonEventGroup(NioEventLoopGroup commonEventGroup) {
        this.commonEventGroup = commonEventGroup;
    }

    /**
     * Passes a null trust resource and sets trustAll after delegating, because the full
     * constructor leaves it at false.
     */
    public UnPeeredClient(Path basePath, LinkServerInfo portalAccessUrl, String did, Poller poller, boolean trustAll) {
        this(basePath, basePath.resolve(UnPeeredClient.FIONA_JKS), null, portalAccessUrl, did, poller);
        this.trustAll = trustAll;
    }

    public UnPeeredClient(Path basePath, LinkServerInfo portalAccessUrl, TrustResource trustHelper, String did, Poller poller) {
        this(basePath, basePath.resolve(UnPeeredClient.FIONA_JKS), trustHelper, portalAccessUrl, did, poller);
        this.trustAll = false;
    }

    public UnPeeredClient(Path basePath, Path certificatePath, TrustResource trustHelper, LinkServerInfo portalAccessUrl, String did, Poller poller) {
        this.basePath = basePath;
        this.certificatePath = certificatePath;
        this.trustHelper = trustHelper;
        this.portalAccessUrl = portalAccessUrl;
        this.poller = poller;
        this.did = did;
    }

    public void init() {
        CertificatePeeringHandling certificatePeeringHandling = new CertificatePeeringHandling(portalAccessUrl.getUrl());
        // The did only overrides when it is not null; otherwise beforePeering gets whatever did
        // CertificatePeeringHandling already holds.
        if (did != null) {
            certificatePeeringHandling.setDid(did);
        }
        LocationInfo beforePeering = new LocationInfo(UnPeeredClient.UNPEERED_DEFAULT_LOCATION_ID, certificatePeeringHandling.getDid());
        // The store does not use certificatePath here; that path only reaches
        // PeeringClientService, as a string.
        CertificateStore certificateStore = createCertificateStore();

        certificatePeeringHandling.setPortalAccessUrl(portalAccessUrl.getUrl());
        peeringClientService = new PeeringClientService(beforePeering, certificatePeeringHandling, certificatePath.toString());

        messageHandler = new MessageHandler(beforePeering);

        wsClient = new WsClient();
        if (commonEventGroup != null) {
            wsClient.setCommonEventGroup(commonEventGroup);
        }
        // The DNS backup is created only when an IP is configured and the URL has a parsable host;
        // otherwise the websocket client gets none.
        initDnsBackup(portalAccessUrl);
        if (dnsBackup != null) {
            wsClient.setRenvanixDnsBackup(dnsBackup);
        }
        wsClient.setSslContextFactory(certificateStore);
        wsClient.setUrl(portalAccessUrl.getUrl());

        // Incoming socket events are handed to messageHandler on the poller's executor; the label
        // reads "unpeered-null" when no did was given.
        wsClient.setSocketListener(new ExecutorMiddleMan("unpeered-" + did, messageHandler, poller.getAsExecutor()));
        // Consumers are registered in this order, peering service first and periodic service
        // second.
        messageHandler.addMessageConsumer(peeringClientService);

        periodicService = new PeriodicService(poller);
        messageHandler.addMessageConsumer(periodicService);
    }

    /**
     * Maps the URL host to the configured IP. A malformed URL makes URI.create throw
     * IllegalArgumentException, which is logged and leaves dnsBackup unchanged. A URL without a
     * host, such as a relative one, adds nothing.
     */
    private void initDnsBackup(LinkServerInfo linkServerInfo) {
        if (linkServerInfo.getIp() != null) {
            try {
                URI uri = URI.create(linkServerInfo.getUrl());
                if (uri.getHost() != null) {
                    if (linkServerInfo.getIp() != null) {
                        if (dnsBackup == null) {
                            dnsBackup = new DnsBackup();
                        }
                        dnsBackup.add(uri.getHost(), linkServerInfo.getIp());
                    }
                }
            } catch (IllegalArgumentException e) {
                logger.error("Failed to pares url", e);
            }
        }
    }

    /**
     * In trust-all mode no certificate path is passed. Otherwise the path is null and trust is
     * decided by trustHelper.
     */
    private CertificateStore createCertificateStore() {
        if (trustAll) {
            return new CertificateStore(trustAll);
        }
        return new CertificateStore(null, trustHelper);
    }

    @Override
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Throws before init. Afterwards it returns the peering service's future, which is recreated
     * on every init.
     */
    public CompletableFuture<Boolean> getFutureWhenPeered() {
        if (peeringClientService == null) {
            throw new IllegalStateException(getClass().getName() + " not initialized. Call init() before this!");
        }
        return peeringClientService.getCallbackWhenPeered();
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
            logger.error("The Unpeered client is not initialized. Cannot connect!");
        }
    }

    /**
     * Shuts down any connection/services this unpeered client may have.
     *
     */
    @Override
    public void shutdown() {
        // Stops the periodic service first, then the socket. Clearing wsClient makes isConnected
        // and isActive return false until init runs again.
        if (periodicService != null) {
            periodicService.shutdown();
        }
        if (wsClient != null) {
            wsClient.stop();
            wsClient = null;
        }
    }

    /**
     * @return Url for the link server from which the client can obtain peered versions if the client. URL can be changed and connected to in a different client.
     */
    @Override
    public LinkServerInfo getLinkServerUrl() {
        return portalAccessUrl;
    }

    public String getDid() {
        return did;
    }

    /**
     * Define an unpeered client as active currently, if it has not yet received a periodic message, it is still considered active for a certain amount of
     * time. Afterwards it is considered not active.
     *
     * @return true if the periodics pass a fixed interval
     */
    @Override
    public boolean isActive() {
        if (periodicService != null && wsClient != null) {
            // After shutdown the socket client is cleared while the periodic service is kept, so
            // the client is then not active.
            if (wsClient.isConnected()) {
                // 3 * 60 * 1000 = 180000 ms fits in an int. For example, with the last periodic
                // 200000 ms ago, a connected client is inactive while a disconnected one is still
                // active under the 900000 ms limit below.
                long loggedOutLimit = 3 * 60 * 1000;
                return periodicService.timeSinceLastPeriodic() < loggedOutLimit;
            } else {
                long disconnectedLimit = 15 * 60 * 1000;
                return periodicService.timeSinceLastPeriodic() < disconnectedLimit;
            }
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        if (wsClient != null) {
            return wsClient.isConnected();
        }
        return false;
    }

    @Override
    public double getDelay() {
        // Returns -1 before init, since periodicService is still null.
        if (periodicService != null) {
            return periodicService.getCurrentDelay();
        }
        return -1;
    }

    @Override
    public long connectionLength() {
        // Returns -1 when the client is not connected or before init, instead of asking the
        // handler.
        if (isConnected() && messageHandler != null) {
            return messageHandler.connectionLength();
        }
        return -1;
    }

}
