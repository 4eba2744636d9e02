/*
 * Manages LinkHolder instances keyed by DID in a concurrent map, one per VIRT- prefixed directory
 * under baseDir. init creates a holder for each existing directory and can optionally connect it.
 * It then starts a cyclic task that refreshes at most one link from refreshQueue per run and calls
 * cyclicTask on every link. New links get a DID from CertificatePeeringHandling and their own
 * directory. setCommonEventGroup must be called before links are created for the group to reach
 * them, and shutdown relies on init having run.
 */
package com.evlemex.manager;

import com.evlemex.manager.conf.LinkHolder;
import com.evlemex.util.BooleanConverter;
import com.evlemex.util.CertificatePeeringHandling;
import com.evlemex.util.TrustResource;

import io.netty.channel.nio.NioEventLoopGroup;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;
import se.renvanix.fiona.poller.util.CyclicPolled;

public class MultiLinkManager {
    protected static final Logger logger = LoggerFactory.getLogger(MultiLinkManager.class);

    /**
     * Link count below which the refresh queue is refilled only by chance; it is also the bound of
     * that random draw.
     */
    public static final int MIN_REQUEST_REFIL = 10;
    protected Map<String, LinkHolder> links = new ConcurrentHashMap<>();
    /**
     * Queued DIDs may outlive their link; refreshTunnelLinks skips any that are no longer in
     * links.
     */
    protected Queue<String> refreshQueue = new ConcurrentLinkedQueue<>();

    protected Path baseDir;
    protected String copUrl;

    protected String copIp;
    protected String defaultLinkserverUrl;
    protected Poller poller;
    protected CyclicPolled cyclicPolled;
    protected NioEventLoopGroup commonEventGroup;
    protected boolean trustAll;
    protected TrustResource trustHelper;
    protected Random random = new Random();

    public MultiLinkManager(Path baseDir, TrustResource trustHelper, String copUrl, String defaultLinkserverUrl, Poller poller, String copIp) {
        this.baseDir = baseDir;
        this.trustHelper = trustHelper;
        this.copUrl = copUrl;
        this.defaultLinkserverUrl = defaultLinkserverUrl;
        this.poller = poller;
        this.copIp = copIp;
    }

    /**
     * Leaves trustHelper null, while the other constructor leaves trustAll false;
     * createLinksHolder picks the LinkHolder constructor by trustAll.
     */
    public MultiLinkManager(Path baseDir, String copUrl, String defaultLinkserverUrl, Poller poller, boolean trustAll, String copIp) {
        this.baseDir = baseDir;
        this.copUrl = copUrl;
        this.defaultLinkserverUrl = defaultLinkserverUrl;
        this.poller = poller;
        this.trustAll = trustAll;
        this.copIp = copIp;
    }

    public void setCommonEventGroup(NioEventLoopGroup commonEventGroup) {
        this.commonEventGroup = commonEventGroup;
    }

    public void init() {
        init(false);
    }

    public void init(boolean start) {
        // If the base directory cannot be created, readFolder logs the listing failure and returns
        // an empty list, so no links are loaded.
        ensureFolder(baseDir);

        List<String> dids = readFolder(baseDir);
        for (String did : dids) {
            LinkHolder linkHolder = createLink(did);
            if (linkHolder != null) {
                links.put(did, linkHolder);
                if (start) {
                    linkHolder.connect();
                }
            } else {
                logger.error("Failed to initialize tunnelLink!");
            }
        }
        // Runs cyclicTasks through the poller with 60_000 as its interval argument, first after a
        // 60_000 delay.
        cyclicPolled = new CyclicPolled(poller, this::cyclicTasks, 60_000);
        cyclicPolled.startWithDelay(60_000);

        // The queue starts with every loaded DID, so the first cycles walk through all links, one
        // per cycle, before any random refill.
        refreshQueue.addAll(links.keySet());
    }

    public void start() {
        links.forEach((s, tunnelLink) -> tunnelLink.connect());
    }

    public LinkHolder createNewLink() {
        String virtDid = CertificatePeeringHandling.createVirtDid();
        return createLink(virtDid);
    }

    public LinkHolder createNewLinkAndStart() {
        LinkHolder newLink = createNewLink();
        newLink.connect();

        return newLink;
    }

    protected LinkHolder createLink(String virtDid) {

        logger.info("Create link {}", virtDid);

        Path configPathForLink = constructPath(virtDid);
        LinkHolder linksHolder;
        if (configPathForLink != null) {
            linksHolder = createLinksHolder(virtDid, configPathForLink);
            if (commonEventGroup != null) {
                // The group reaches a holder only if it was set before this call; holders made
                // earlier keep what they had.
                linksHolder.setCommonEventGroup(commonEventGroup);
            }
            // Stored before init runs, so the holder is already visible to getAllLinks and the
            // cyclic task while it initialises.
            links.put(virtDid, linksHolder);
            linksHolder.init();
            return linksHolder;
        }

        return null;
    }

    private LinkHolder createLinksHolder(String virtDid, Path configPathForLink) {
        LinkHolder linksHolder;
        if (trustAll) {
            linksHolder = new LinkHolder(virtDid, configPathForLink, copUrl, defaultLinkserverUrl, poller, trustAll, copIp);
        } else {
            linksHolder = new LinkHolder(virtDid, configPathForLink, trustHelper, copUrl, defaultLinkserverUrl, poller, commonEventGroup, copIp);
        }
        return linksHolder;
    }

    protected Path constructPath(String virtDid) {
        Path resolve = baseDir.resolve(virtDid);
        resolve = ensureFolder(resolve);
        return resolve;
    }

    private Path ensureFolder(Path resolve) {
        try {
            // createDirectories also succeeds when the folder exists and returns the path; failure
            // yields null, which makes createLink return null.
            return Files.createDirectories(resolve);
        } catch (IOException e) {
            logger.error("Failed to create path {}", resolve);
        }
        return null;
    }

    public List<String> getAllDids() {
        return new ArrayList<>(links.keySet());
    }

    protected List<String> readFolder(Path path) {
        try (Stream<Path> pathStream = Files.list(path)) {
            return pathStream
                    .filter(dir -> Files.isDirectory(dir))
                    .map(child -> child.getFileName().toString())
                    .filter(name -> name.startsWith("VIRT-"))
                    .collect(Collectors.toList());
        } catch (IOException e) {
            logger.error("Failed to list folders for {}", path);
        }
        return Collections.emptyList();
    }

    public void refreshTunnelLinks() {
        // With few links, refill the queue only by chance so small setups refresh less often
        if (refreshQueue.isEmpty()) {
            if (links.size() < MIN_REQUEST_REFIL) {
                // Refill chance is links.size() in 10: with 3 links rnd must be 0, 1 or 2, about
                // 30 percent, and with no links the queue never refills.
                int rnd = random.nextInt(MIN_REQUEST_REFIL);
                logger.trace("Refreshing decision {} {}", rnd, links.size());
                if (rnd < links.size()) {
                    refreshQueue.addAll(links.keySet());
                    logger.info("Refresh que added");
                }
            } else {
                refreshQueue.addAll(links.keySet());
            }
        }

        // Only one DID is taken per call, so with 12 links each is refreshed about once every 12
        // calls.
        String nextDidToRefresh = refreshQueue.poll();
        if (nextDidToRefresh != null) {
            LinkHolder linkHolder = links.get(nextDidToRefresh);
            if (linkHolder != null) {
                linkHolder.refresh();
            }
        }
    }

    private void cyclicTasks() {
        refreshTunnelLinks();

        links.forEach((s, tunnelLink) -> tunnelLink.cyclicTask());
    }


    public void shutdown() {
        // cyclicPolled is created in init, so this needs init to have run first.
        cyclicPolled.stop();
        links.values().forEach(LinkHolder::shutdown);
    }

    public String getNewTunnelId() {
        // Returns "tun-" followed by a random 36-character UUID string.
        return "tun-" + UUID.randomUUID();
    }

    public List<LinkHolder> getAllLinks() {
        return new ArrayList<>(links.values());
    }

    public boolean removeLink(String virtDid, LinkHolder linkHolder) {
        boolean success = false;
        try {
            if (linkHolder.isConnected()) {
                logger.error("Link {} is still connected!", virtDid);
                // A connected link must be shut down before it can be removed; the map is left
                // unchanged here.
                return false;// We have to shut it down first!
            }
            // Two-argument remove deletes only if the DID still maps to a holder equal to this
            // one; otherwise the entry stays and false is returned.
            success = links.remove(virtDid, linkHolder);
            logger.info("Link {} removed {}", virtDid, BooleanConverter.booleanToSuccessfullyNess(success));

        } catch (NullPointerException npe) {
            logger.error("Link {} no exist!", virtDid);
        }
        return success;
    }
}
