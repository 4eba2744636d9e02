/*
 * Keeps one device's link running: it asks the cop for a link server, stores the answer, then
 * builds either an UnPeeredClient or a PeeredClient depending on whether the certificate store has
 * location info. init must run first, because cyclicTask and setRestartConnection do nothing until
 * the initialized flag is set. Consumers registered through the two add methods are kept in lists
 * and attached to each newly built client's handler, so they survive rebuilds. When the unpeered
 * client's peering future completes with true, the holder drops it and rebuilds from a fresh
 * certificate store. cyclicTask, called from outside, rebuilds any client that has gone inactive
 * or that a restart request covers.
 */
package com.evlemex.manager.conf;

import com.evlemex.handling.MessageConsumer;
import com.evlemex.handling.MessageHandler;
import com.evlemex.location.LocationInfo;
import com.evlemex.manager.ClientConnection;
import com.evlemex.manager.LocationConfigurationService;
import com.evlemex.manager.PeeredClient;
import com.evlemex.manager.UnPeeredClient;
import com.evlemex.util.CertificateStore;
import com.evlemex.util.TrustResource;

import io.netty.channel.nio.NioEventLoopGroup;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;
import se.renvanix.fiona.poller.util.CyclicPolled;

public class LinkHolder {
  protected static final Logger logger = LoggerFactory.getLogger(LinkHolder.class);
  /**
   * Paired with virtDid as the location sent to the cop; the helper uses it only when the
   * certificate store has no location info of its own.
   */
  public static final String UNPEERED_LOCATION_ID = "3000";
  /**
   * Used by getDelayThreshold when the stored configuration has no maxDelayTolerance.
   */
  public static final int DEFAULT_HIGH_DELAY_THRESHOLD = 300;
  protected final LocationConfigurationService locationConfigurationService;
  protected NioEventLoopGroup commonEventGroup;
  protected String virtDid;
  protected Path configPath;
  private TrustResource trustHelper;
  protected String defaultCopUrl;
  protected String defaultCopIp;
  protected final String defaultLinkserverUrl;
  protected Poller poller;
  protected PeeredClient peeredClient;
  protected UnPeeredClient unPeered;
  protected CyclicPolled tunnelCyclicRefresh;
  protected boolean initialized = false;
  /**
   * Selects the trust-all constructors of CertificateStore and both clients instead of the ones
   * that take trustHelper.
   */
  protected boolean trustAll = false;
  private CertificateStore certificateStore;
  /**
   * Attached to the handler of every newly created client of the matching kind.
   */
  protected List<MessageConsumer> addWhenPeeredMessageConsumers = new ArrayList<>();
  protected List<MessageConsumer> addWhenUnPeeredMessageConsumers = new ArrayList<>();
  /**
   * Set through setRestartConnection and reset to false by the next cyclicTask that acts on it.
   */
  protected boolean restartConnection = false;

  /**
   * Trust-all variant: delegates with a null trustHelper and a null event group, then sets
   * trustAll, so a common group can only come later through setCommonEventGroup.
   */
  public LinkHolder(String virtDid, Path configPathForLink, String copUrl,
      String linkServerUrl, Poller poller, boolean trustAll, String defaultCopIp) {
    this(virtDid, configPathForLink, null, copUrl, linkServerUrl, poller,
        null, defaultCopIp);
    this.trustAll = trustAll;
  }

  public LinkHolder(String virtDid, Path configPathForLink, TrustResource trustHelper,
      String copUrl, String linkServerUrl, Poller poller,
      NioEventLoopGroup commonEventGroup, String defaultCopIp) {
    this.virtDid = virtDid;
    this.configPath = configPathForLink;
    this.trustHelper = trustHelper;
    this.defaultCopUrl = copUrl;
    this.defaultLinkserverUrl = linkServerUrl;
    this.poller = poller;
    this.locationConfigurationService = new LocationConfigurationService(configPathForLink);
    this.commonEventGroup = commonEventGroup;
    this.defaultCopIp = defaultCopIp;
  }

  public void setCommonEventGroup(NioEventLoopGroup commonEventGroup) {
    this.commonEventGroup = commonEventGroup;
  }

  /**
   * Stores the consumer for future peered clients and, if a peered client with a handler exists
   * now, attaches it at once; adding the same consumer twice stores it twice.
   */
  public void addMessageConsumerWhenPeered(MessageConsumer consumer) {
    addWhenPeeredMessageConsumers.add(consumer);
    if (peeredClient != null) {
      MessageHandler messageHandler = peeredClient.getMessageHandler();
      if (messageHandler != null) {
        messageHandler.addMessageConsumer(consumer);
      }
    }
  }

  public void addMessageConsumerWhenNotPeered(MessageConsumer consumer) {
    addWhenUnPeeredMessageConsumers.add(consumer);
    if (unPeered != null) {
      MessageHandler messageHandler = unPeered.getMessageHandler();
      if (messageHandler != null) {
        messageHandler.addMessageConsumer(consumer);
      }
    }
  }

  /**
   * Configuration is read before a client is built, because getLinkServerUrl and getDelayThreshold
   * read from it; initialized is set only after the client exists.
   */
  public void init() {
    locationConfigurationService.readConfig();
    initializeTheClient();
    initialized = true;
  }

  /**
   * Builds a client but does not connect it; initAndConnectClient or a separate connect call does
   * that.
   */
  public void initializeTheClient() {
    this.certificateStore = createCertificateStore();
    // This may already rebuild and connect a client through setNewDefaultLinkserver; that client
    // is shut down here before the branch below creates the one that is kept.
    updateLinkServerUrlFromCop(certificateStore);
    shutdownPeeredClient();
    shutdownUnPeered();
    // isPeered uses the same test, so the client chosen here matches what isPeered reports for
    // this store.
    if (certificateStore.getLocationInfo() != null) {
      initPeeredClient();
    } else {
      initUnpeered();
    }
  }

  /**
   * Lazily creates a store so isPeered works before init; initializeTheClient later replaces it
   * with a new one.
   */
  public CertificateStore getOrCreateCertificateStore() {
    if (certificateStore == null) {
      certificateStore = createCertificateStore();
    }
    return certificateStore;
  }

  private CertificateStore createCertificateStore() {
    if (trustAll) {
      return new CertificateStore(getCertPath(), trustAll);
    } else {
      return new CertificateStore(getCertPath(), trustHelper);
    }
  }

  /**
   * Waits up to 10 seconds for the cop. With no answer, the stored URL and running clients stay as
   * they are; a URL that differs from a running client's URL shuts that client down and triggers a
   * rebuild and connect.
   */
  public void updateLinkServerUrlFromCop(CertificateStore certificateStore) {
    LinkServerSelectionHelper linkServerSelectionHelper = new LinkServerSelectionHelper(
        defaultCopUrl,
        defaultCopIp,
        new LocationInfo(UNPEERED_LOCATION_ID, virtDid),
        certificateStore,
        commonEventGroup);
    Optional<LinkServerInfo> linkServerUrl = linkServerSelectionHelper.getLinkServerUrl(10);
    if (linkServerUrl.isPresent()) {
      boolean needRestart = setNewDefaultLinkserver(linkServerUrl.get());
      if (needRestart) {
        initAndConnectClient();
      }
    }
  }

  protected void initAndConnectClient() {
    initializeTheClient();
    connect();
  }

  /**
   * Returns true only when a client exists and its URL differs from the new one. For example, a
   * client on URL A that receives URL B is shut down and true is returned, while with no client
   * running the URL is only saved and false is returned. A null or empty URL changes nothing.
   */
  protected boolean setNewDefaultLinkserver(LinkServerInfo linkserver) {
    boolean needRestart = false;
    if (linkserver.getUrl() != null && !linkserver.getUrl().isEmpty()) {
      saveLinkServerUrlIfNeeded(linkserver);
      if (unPeered != null) {
        if (!Objects.equals(linkserver.getUrl(), unPeered.getLinkServerUrl().getUrl())) {
          shutdownUnPeered();
          needRestart = true;
        }
      }
      if (peeredClient != null) {
        if (!Objects.equals(linkserver.getUrl(), peeredClient.getLinkServerUrl().getUrl())) {
          shutdownPeeredClient();
          needRestart = true;
        }
      }
    }
    return needRestart;
  }

  private void shutdownUnPeered() {
    if (unPeered != null) {
      unPeered.shutdown();
      unPeered = null;
    }
  }

  protected void shutdownPeeredClient() {
    if (peeredClient != null) {
      peeredClient.shutdown();
      peeredClient = null;
    }
  }

  protected void initUnpeered() {
    // this is to make sure that the default url is added to the configuration
    locationConfigurationService.setLinkServerUrlIfMissing(defaultLinkserverUrl);
    unPeered = createUnPeered();
    if (commonEventGroup != null) {
      unPeered.setCommonEventGroup(commonEventGroup);
    }
    unPeered.init();
    MessageHandler messageHandler = unPeered.getMessageHandler();
    addWhenUnPeeredMessageConsumers.forEach(messageHandler::addMessageConsumer);
    // The configuration service itself listens on the unpeered handler, added after the stored
    // consumers.
    messageHandler.addMessageConsumer(locationConfigurationService);
    locationConfigurationService.setDidAndSaveIfNeeded(virtDid);
    CompletableFuture<Boolean> futureWhenPeered = unPeered.getFutureWhenPeered();
    // Only an explicit TRUE switches to peered; false, null or an exception is only logged, and
    // the unpeered client keeps running.
    futureWhenPeered.whenComplete((aBoolean, throwable) -> {
      if (throwable != null) {
        logger.error("Got exception when trying to peer ", throwable);
      } else if (Boolean.TRUE.equals(aBoolean)) {
        switchToPeered();
      } else {
        logger.error("Not peered ");
      }
    });
  }

  protected UnPeeredClient createUnPeered() {
    if (trustAll) {
      return new UnPeeredClient(configPath, getLinkServerUrl(), virtDid, poller, trustAll);
    }
    return new UnPeeredClient(configPath, getLinkServerUrl(), getTrustHelper(), virtDid, poller);
  }

  /**
   * Prefers the stored link server, whose did and IP may be null; with no stored URL it uses the
   * default URL with neither did nor IP.
   */
  protected LinkServerInfo getLinkServerUrl() {
    String linkServerUrl = locationConfigurationService.getLinkServerUrl();
    String linkServerDid = locationConfigurationService.getLinkServerDid();
    String linkserverIp = locationConfigurationService.getLinkserverIp();
    if (linkServerUrl != null) {
      return new LinkServerInfo(linkServerUrl, linkServerDid, linkserverIp);
    }
    return new LinkServerInfo(defaultLinkserverUrl, null, null);
  }

  /**
   * Skips the rebuild when a peered client already exists, so a repeated peering signal does not
   * build a second one.
   */
  protected void switchToPeered() {
    if (unPeered != null) {
      logger.info("Shutting down unpeered handling");
      shutdownUnPeered();
    }
    if (peeredClient == null) {
      initAndConnectClient();
    }
  }

  protected void saveConf() {
    locationConfigurationService.saveConf();
  }

  protected void initPeeredClient() {
    peeredClient = createPeerClient();
    if (commonEventGroup != null) {
      peeredClient.setCommonEventGroup(commonEventGroup);
    }
    peeredClient.init();
    MessageHandler messageHandler = peeredClient.getMessageHandler();
    addWhenPeeredMessageConsumers.forEach(messageHandler::addMessageConsumer);
  }

  protected PeeredClient createPeerClient() {
    if (trustAll) {
      return new PeeredClient(getCertPath(), getLinkServerUrl(), poller, trustAll, getDelayThreshold());
    }
    return new PeeredClient(getCertPath(), getTrustHelper(), getLinkServerUrl(), poller, getDelayThreshold());
  }

  /**
   * A stored 500 yields 500; an absent value yields 300.
   */
  public long getDelayThreshold() {
    Long maxDelayTolerance = locationConfigurationService.getCurrentConf().getMaxDelayTolerance();
    if (maxDelayTolerance != null) {
      return maxDelayTolerance;
    }
    return DEFAULT_HIGH_DELAY_THRESHOLD;
  }

  private TrustResource getTrustHelper() {
    return trustHelper;
  }

  protected void saveLinkServerUrlIfNeeded(LinkServerInfo newLinkServer) {
    if (newLinkServer != null && !newLinkServer.getUrl().isEmpty()) {
      locationConfigurationService.setLinkServerUrlAndSaveIfNeeded(newLinkServer);
    }
  }

  /**
   * Connects whichever clients exist; with none built it does nothing.
   */
  public void connect() {
    if (peeredClient != null) {
      peeredClient.connect();
    }

    if (unPeered != null) {
      unPeered.connect();
    }
  }

  /**
   * The unpeered client is checked first; getCurrentDelay and getConnectionLength return -1 when
   * this gives null.
   */
  protected ClientConnection getCurrentConnection() {
    if (unPeered != null) {
      return unPeered;
    }
    if (peeredClient != null) {
      return peeredClient;
    }
    return null;
  }

  /**
   * Keystore path inside configPath, shared by the certificate store and the peered client.
   */
  protected Path getCertPath() {
    return configPath.resolve("fiona.jks");
  }

  public String getDid() {
    return virtDid;
  }

  /**
   * Queries the cop with a fresh certificate store but keeps the held one unchanged.
   */
  public void refresh() {
    updateLinkServerUrlFromCop(createCertificateStore());
  }

  /**
   * Stops both clients and the cyclic refresh; initialized stays true, but a later cyclicTask
   * finds no client and does nothing.
   */
  public void shutdown() {
    logger.info("Shutting down {} ", virtDid);
    shutdownPeeredClient();
    shutdownUnPeered();
    if (tunnelCyclicRefresh != null) {
      tunnelCyclicRefresh.stop();
      tunnelCyclicRefresh = null;
    }
  }

  /**
   * Restarts the active client when it is inactive or a restart was requested.
   */
  public void cyclicTask() {
    if (!initialized) {
      return;
    }
    // The request flag is consumed up front, so a single request is acted on in this pass only.
    boolean restart = false;
    if (restartConnection) {
      restartConnection = false;
      restart = true;
    }

    if (peeredClient != null) {
      if (!peeredClient.isActive() || restart) {
        logger.info("Restarting peered client due to inactivity or restart {}!!!", restart);
        shutdownPeeredClient();
        initAndConnectClient();
      }
    }
    if (unPeered != null) {
      if (!unPeered.isActive() || restart) {
        logger.info("Restarting unPeered client due to inactivity or restart {}!!!", restart);
        shutdownUnPeered();
        initAndConnectClient();
      }
    }
  }

  public String getLocationId() {
    LinkConf currentConf = locationConfigurationService.getCurrentConf();
    if (currentConf != null) {
      return currentConf.getLocationId();
    } else {
      return null;
    }
  }

  public LocationInfo getLocationInfo() {
    return new LocationInfo(getLocationId(), getDid());
  }

  /**
   * Creates a store on demand, so this works before init.
   */
  public boolean isPeered() {
    CertificateStore currentStore = getOrCreateCertificateStore();
    return currentStore.getLocationInfo() != null;
  }

  /**
   * Checks the unpeered client first, matching getCurrentConnection.
   */
  public boolean isConnected() {
    if (unPeered != null) {
      return unPeered.isConnected();
    }
    if (peeredClient != null) {
      return peeredClient.isConnected();
    }
    return false;
  }

  public CertificateStore getCertificateStore() {
    return certificateStore;
  }

  public String getAccountId() {
    LinkConf currentConf = locationConfigurationService.getCurrentConf();
    if (currentConf != null) {
      return currentConf.getAccount();
    } else {
      return null;
    }
  }

  public double getCurrentDelay() {
    ClientConnection currentConnection = getCurrentConnection();
    if (currentConnection != null) {
      return currentConnection.getDelay();
    }
    return -1;
  }

  /**
   * Requests made before init are dropped with an error log rather than queued.
   */
  public void setRestartConnection(boolean restartConnection) {
    if (initialized) {
      this.restartConnection = restartConnection;
    } else {
      logger.error("Trying to set restart before initialized");
    }
  }

  public boolean isRestartActive() {
    return restartConnection;
  }

  public long getConnectionLength() {
    ClientConnection currentConnection = getCurrentConnection();
    if (currentConnection != null) {
      return currentConnection.connectionLength();
    }
    return -1;
  }

  public LinkConf getCurrentConfiguration() {
    return locationConfigurationService.getCurrentConf();
  }

  public String getLocationName() {
    LinkConf currentConf = locationConfigurationService.getCurrentConf();
    if (currentConf != null) {
      return currentConf.getLocationName();
    } else {
      return null;
    }
  }

  public String getAccountNumber() {
    LinkConf currentConf = locationConfigurationService.getCurrentConf();
    if (currentConf != null) {
      return currentConf.getAccount();
    } else {
      return null;
    }
  }

  /**
   * Stores the threshold and applies it to a running peered client; an unpeered client is not
   * updated.
   */
  public void setHighDelayThreshold(long newThreshold) {
    locationConfigurationService.setDelayThreshold(newThreshold);
    if (peeredClient != null) {
      peeredClient.setDelayThreshold(newThreshold);
    }
  }

  public Path getConfigPath() {
    return configPath;
  }
}
