/*
 * Keeps one LinkConf for a link, backed by config.json in the given directory. It is updated from
 * messages routed through the inherited messageSwitch and from direct setter calls. Most updates
 * compare old and new values and call saveConf only when something differs, and saveConf passes
 * the whole conf to the JsonConfigHandler. Until readConfig runs, conf is a fresh LinkConf, so
 * readConfig should come before any setter that saves. The last AccountEntity received is kept
 * apart from conf for role lookups.
 */
package com.evlemex.manager;

import com.evlemex.handling.ipc.PeerNowRequest;
import com.evlemex.handling.jsonser.AccountEntity;
import com.evlemex.handling.jsonser.AccountUserRole;
import com.evlemex.handling.jsonser.LocationEntity;
import com.evlemex.manager.conf.JsonConfigHandler;
import com.evlemex.manager.conf.LinkConf;
import com.evlemex.manager.conf.LinkServerInfo;
import com.evlemex.services.AbstractService;

import java.nio.file.Path;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationConfigurationService extends AbstractService {

    private static final Logger logger = LoggerFactory.getLogger(LocationConfigurationService.class);

    private JsonConfigHandler<LinkConf> configHandler;
    /**
     * Never null: it starts as a new LinkConf, and readConfig replaces it only with a non-null
     * result.
     */
    private LinkConf conf = new LinkConf();

    private AccountEntity accountEntity;

    public LocationConfigurationService(Path configPathForLink) {
        configHandler = new JsonConfigHandler<>(configPathForLink.resolve("config.json"), LinkConf.class);
        // Handlers are registered in the constructor, so each of the three message classes is
        // routed to its method from creation on.
        initSet();
    }

    public void setLinkServerUrlIfMissing(String linkserverUrlIfMissing) {
        if (conf.getLinkServerUrl() == null){
            conf.setLinkServerUrl(linkserverUrlIfMissing);
        }
        // Saves even when a URL was already present and nothing changed.
        saveConf();
    }

    private void initSet() {
        messageSwitch.add(LocationEntity.class, this::handleLocationEntity);
        messageSwitch.add(AccountEntity.class, this::handleAccountEntity);
        messageSwitch.add(PeerNowRequest.class, this::updateConfigByPeerNowRequest);
    }

    private void handleAccountEntity(AccountEntity entity) {
        accountEntity = entity;
        logger.trace("Account entity {}", entity);
    }

    private void handleLocationEntity(LocationEntity locationEntity) {
        logger.trace("locationEntity {}", locationEntity);
        if (locationEntity != null) {
            boolean changed = false;
            // Each of the three fields is compared on its own; for example, if only the name
            // differs, one field is updated and saveConf runs once.
            if (!Objects.equals(conf.getAccount(), locationEntity.getAccount())) {
                conf.setAccount(locationEntity.getAccount());
                changed = true;
            } if (!Objects.equals(conf.getLocationId(), locationEntity.getLocationid())) {
                conf.setLocationId(locationEntity.getLocationid());
                changed = true;
            } if (!Objects.equals(conf.getLocationName(), locationEntity.getName())) {
                conf.setLocationName(locationEntity.getName());
                changed = true;
            }
            if (changed) {
                logger.info("Update config by Location entity No {}", locationEntity);
                saveConf();
            }
        }
    }

    @Override
    public void setConnected(boolean connected) {

    }

    public void readConfig() {
        LinkConf linkConf = configHandler.readConfig();
        if (linkConf != null) {
            this.conf = linkConf;
        }
    }

    private void updateConfigByPeerNowRequest(PeerNowRequest peerNowRequestBase64) {
        // The handler receives the encoded form and works on the decoded copy; a null decode
        // result skips the update entirely.
        PeerNowRequest peerNowRequest = peerNowRequestBase64.getBase64Decoded();
        if (peerNowRequest != null) {
            logger.info("Update config by peer No {}", peerNowRequest);
            // All five fields are overwritten without comparison, null values included, and then
            // saved.
            conf.setAccount(peerNowRequest.getAccount());
            conf.setRenvanixId(peerNowRequest.getRenvanixID());
            conf.setTimeZone(peerNowRequest.getTimeZone());
            conf.setLocationId(peerNowRequest.getLocationid());
            conf.setLocationName(peerNowRequest.getLocation());

            saveConf();
        }
    }

    public void saveConf() {
        logger.info("Save conf {}", conf);
        configHandler.setSaveConfig(conf);
    }

    public String getLinkServerUrl() {
        return conf.getLinkServerUrl();
    }

    public void setLinkServerUrlAndSaveIfNeeded(LinkServerInfo newLinkServerUrl) {
        if (newLinkServerUrl != null) {
            // If any one of URL, DID or IP differs, all three are overwritten from the new info,
            // so a null IP in it replaces a stored one.
            if (!Objects.equals(conf.getLinkServerUrl(), newLinkServerUrl.getUrl()) ||
                    !Objects.equals(conf.getLinkServerDid(), newLinkServerUrl.getDid()) ||
                    !Objects.equals(conf.getIpLinkserver(), newLinkServerUrl.getIp()) ) {
                conf.setLinkServerUrl(newLinkServerUrl.getUrl());
                conf.setLinkServerDid(newLinkServerUrl.getDid());
                conf.setIpLinkserver(newLinkServerUrl.getIp());
                saveConf();
            }
        }
    }

    public void setCopUrlAndSaveIfNeeded(String copUrl) {
        if (copUrl != null) {
            if (!Objects.equals(copUrl, conf.getCopUrl())) {
                conf.setCopUrl(copUrl);
                saveConf();
            }
        }
    }

    public void setDidAndSaveIfNeeded(String did) {
        if (did != null) {
            if (!Objects.equals(conf.getDid(), did)) {
                conf.setDid(did);
                saveConf();
            }
        }
    }


    /**
     * Returns the live conf, not a copy; changes made through it are not saved until some later
     * save call.
     */
    public LinkConf getCurrentConf() {
        return conf;
    }

    public String getLinkServerDid() {
        return conf.getLinkServerDid();
    }


    public AccountUserRole getRole(String userId) {
        // Returns null when no account entity has arrived, it has no role map, or userId is null;
        // otherwise returns the map lookup, which may also be null.
        if (accountEntity != null && accountEntity.getRole() != null && userId != null) {
            return accountEntity.getRole().get(userId);
        }
        return null;
    }

    public void setDelayThreshold(long delayThreshold) {
        if (!Objects.equals(conf.getMaxDelayTolerance(), delayThreshold)) {
            conf.setMaxDelayTolerance(delayThreshold);
            saveConf();
        }
    }

    public String getLinkserverIp() {
        return conf.getIpLinkserver();
    }

    public String setLinkserverIp(String ip) {
        if (!Objects.equals(conf.getIpLinkserver(), ip)) {
            conf.setIpLinkserver(ip);
            saveConf();
        }
        // Returns the stored IP after the update, which then equals the argument.
        return conf.getIpLinkserver();
    }
}
