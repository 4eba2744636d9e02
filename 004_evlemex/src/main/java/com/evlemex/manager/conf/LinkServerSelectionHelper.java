/*
 * Asks the cop over REST which link server to use and turns the answer into a LinkServerInfo
 * holding a wss URL, the server's did and its IP. A requester is built for each query: the
 * untrusted form carries the given location when the certificate store has no location info, and
 * the trusted form is used otherwise. A known cop IP is attached as a DNS backup for the cop host.
 * A failure, timeout or unexpected response gives an empty result instead of an exception.
 */
package com.evlemex.manager.conf;

import com.evlemex.handling.cop.LinkServerEntityMsg;
import com.evlemex.handling.cop.ResponseServerSelection;
import com.evlemex.handling.cop.RestResponse;
import com.evlemex.handling.cop.rest.CopRestRequester;
import com.evlemex.location.LocationInfo;
import com.evlemex.util.CertificateStore;
import com.evlemex.ws.resolver.DnsBackup;

import io.netty.channel.nio.NioEventLoopGroup;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkServerSelectionHelper {
  private static final Logger logger = LoggerFactory.getLogger(LinkServerSelectionHelper.class);

  String copUrl;
  private final String copIp;
  private LocationInfo locationId;
  CertificateStore certificateStore;
  private NioEventLoopGroup nioEventLoopGroup;


  public LinkServerSelectionHelper(String copUrl, String copIp, LocationInfo locationId, CertificateStore certificateStore, NioEventLoopGroup nioEventLoopGroup) {
    this.copUrl = copUrl;
    this.copIp = copIp;
    this.locationId = locationId;
    this.certificateStore = certificateStore;
    this.nioEventLoopGroup = nioEventLoopGroup;
  }

  /**
   * Blocks for up to timeoutSeconds on the fetch. Returns null for a null copUrl, a missing
   * requester, a response of another type, or any caught error, and restores the thread's
   * interrupt flag if it was interrupted.
   */
  private ResponseServerSelection updateUrl(CertificateStore certificateStore, int timeoutSeconds) {
    if (copUrl != null) {
      CopRestRequester copRestRequester = createCopRequester(certificateStore);
      if (copRestRequester == null) {
        return null;
      }
      try {
        CompletableFuture<RestResponse> fetch = copRestRequester.fetch();
        RestResponse restResponse = fetch.get(timeoutSeconds, TimeUnit.SECONDS);
        if (!(restResponse instanceof ResponseServerSelection)) {
          if (restResponse != null) {
            logger.error("Expected ResponseServerSelection but got {}", restResponse.getClass());
          }
          return null;
        }
        return (ResponseServerSelection) restResponse;
      } catch (URISyntaxException | InterruptedException e) {
        logger.error("Failed to get url for peering!", e);
        if (e instanceof InterruptedException) {
          Thread.currentThread().interrupt();
        }
      } catch (ExecutionException | TimeoutException e) {
        logger.error("No valid restResponse found.", e);
      }
    }
    return null;
  }

  /**
   * Returns null only when the store has no location info and no location was passed in; the DNS
   * backup may be null, in which case none is used.
   */
  private CopRestRequester createCopRequester(CertificateStore certificateStore) {
    CopRestRequester copRestRequester;
    // This is just to make sure we do not request a non trusted location cop
    // All trusted locations have location info whereas untrusted do not.
    DnsBackup dnsBackup = createDnsBackup(copIp, copUrl);
    if (certificateStore.getLocationInfo() == null) {
      // will go to the un trusted client
      if (locationId == null) {
        logger.error("No Location info available.");
        return null;
      } else {
        copRestRequester = new CopRestRequester(copUrl, certificateStore, locationId,
            nioEventLoopGroup, dnsBackup);
      }
    } else {
      // will go to the trusted client
      copRestRequester = new CopRestRequester(copUrl, certificateStore, dnsBackup);
    }
    return copRestRequester;
  }

  /**
   * Maps the host of the cop URL to the given IP. Returns null when either is missing, when the
   * URL has no host, or when URI.create rejects it.
   */
  private DnsBackup createDnsBackup(String ip, String url) {
    if (ip == null || url == null) {
      return null;
    }
    try {
      URI uri = URI.create(url);
      if (uri.getHost() == null) {
        return null;
      }
      logger.info("Created dns backup for cop");
      DnsBackup dnsBackup = new DnsBackup();
      dnsBackup.add(uri.getHost(), ip);
      return dnsBackup;
    } catch (IllegalArgumentException e) {
      logger.error("Failed to pares url", e);
      return null;
    }
  }

  /**
   * Prefers the store's own location info over the one passed in; used here only in the log line.
   */
  protected LocationInfo getUsedLocationId() {
    if (certificateStore.getLocationInfo() == null) {
      return locationId;
    }
    return certificateStore.getLocationInfo();
  }

  /**
   * time is the timeout in seconds. The result is empty when copUrl is null, no valid response
   * arrives, or the response has no lse.
   */
  public Optional<LinkServerInfo> getLinkServerUrl(int time) {
    if (copUrl != null) {
      ResponseServerSelection responseServerSelection = updateUrl(certificateStore, time);
      if (responseServerSelection != null && responseServerSelection.getLse() != null) {
        LinkServerEntityMsg lse = responseServerSelection.getLse();
        logger.info("Got linkserver from cop url {}:{} for locationId: {}", lse.getApiName(), lse.getApiIp(), getUsedLocationId());
        return Optional.of(new LinkServerInfo(toUrl(lse), lse.getDid(), lse.getApiIp()));
      }
    }
    return Optional.empty();
  }

  private String toUrl(LinkServerEntityMsg lse) {
    return "wss://" + lse.getApiName() + ":" + lse.getApiPort() + "/" + "link";
  }
}
