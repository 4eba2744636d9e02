/*
 * Exposes local WireGuard operations to the API: installation status, whether multi client mode is
 * active, key pair generation, and pushing a tunnel's client config. Status is read from
 * WireguardStatusFinder after a forced refresh. Multi mode is detected from the concrete type of
 * the injected adaptor, and key generation needs an extended executor. A config push first
 * validates the tunnel, then sends an AddClientRequest through WireguardService for the tunnel id,
 * waits up to 15 seconds, and stores the returned client IP back on the tunnel.
 */
package com.evlemex.cloud.cirrus.api.service;

import com.evlemex.cloud.cirrus.api.service.dto.wireguard.InstallationInfo;
import com.evlemex.cloud.cirrus.api.service.dto.wireguard.KeyPairData;
import com.evlemex.cloud.cirrus.api.service.dto.wireguard.WireGuardConfigPushResult;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptorMulti;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceInterface;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardStatusFinder;
import com.evlemex.cloud.services.v1.AddClientRequest;
import com.evlemex.cloud.services.v1.AddClientResponse;
import com.evlemex.tunnel.tunneldata.service.WireguardService;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardExecutorInterface;

import java.time.Instant;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

/**
 * Service for managing the local Cirrus WireGuard service.
 */
@Service
public class WireGuardControlService {

   private static final Logger log = LoggerFactory.getLogger(WireGuardControlService.class);

   private final WireguardService wireGuardService;
   private final WireguardStatusFinder wireGuardStatusFinder;
   private final WireguardServiceInterface wireGuardServiceAdaptor;
   private final WireGuardExecutorInterface wireGuardExecutor;

   public WireGuardControlService(WireguardService wireGuardService, WireguardStatusFinder wireGuardStatusFinder, WireguardServiceInterface wireGuardServiceAdaptor, WireGuardExecutorInterface wireGuardExecutor) {
      this.wireGuardService = wireGuardService;
      this.wireGuardStatusFinder = wireGuardStatusFinder;
      this.wireGuardServiceAdaptor = wireGuardServiceAdaptor;
      this.wireGuardExecutor = wireGuardExecutor;
   }

   public InstallationInfo getWireGuardInstallationInfo() {
      // Refreshes the finder's state before the getters below read it; without this step they
      // would report whatever the last update left.
      wireGuardStatusFinder.updateStatus();
      return new InstallationInfo(wireGuardStatusFinder.isWgAvailable(), wireGuardStatusFinder.getWgInfo(),
                                  wireGuardStatusFinder.isWireGuardStatusAvailable(),
                                  wireGuardStatusFinder.doesWireGuardInstallServiceExist(),
                                  wireGuardStatusFinder.getWireguardCmdInfo());
   }

   public boolean multiClientModeEnabled() {
      // Multi client mode is inferred from which adaptor implementation was injected, not from a
      // stored setting.
      return wireGuardServiceAdaptor instanceof WireguardServiceAdaptorMulti;
   }

   public KeyPairData generateKeyPair() {
      // Only executors that implement the extended interface can generate keys; any other executor
      // leads to a 400 response.
      if (wireGuardExecutor instanceof WireGuardExecutorExtendedInterface extendedExecutor) {
         try {
            // Blocks on each future in turn, because the public key is derived from the private
            // key. Failures return null rather than throwing, so callers must check for null.
            String privateKey = extendedExecutor.generatePrivateKey().get();
            String publicKey = extendedExecutor.getPublicKey(privateKey).get();
            return new KeyPairData(privateKey, publicKey, Instant.now());
         } catch (InterruptedException e) {
            // Restores the interrupt flag so that code further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
            log.error("Key pair generation was interrupted", e);
            return null;
         } catch (ExecutionException e) {
            log.error("Failed to generate WireGuard key pair", e);
            return null;
         }
      }
      throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Key pair generation is not supported on this platform");
   }

   public WireGuardConfigPushResult pushTunnelConfig(TunnelInfo wireGuardTunnel) {
      // Each check returns a failed result instead of throwing, in this order: subtype equal to
      // WireguardService's key ignoring case, then tunnel id, then public key, then connection
      // state.
      if (!wireGuardTunnel.getSubType().equalsIgnoreCase(getWireGuardSubtype())) {
         return new WireGuardConfigPushResult(false, "Cant push WireGuard config for a non WireGuard tunnel");
      }

      if (wireGuardTunnel.getTunnelId() == null || wireGuardTunnel.getTunnelId().isEmpty()) {
         return new WireGuardConfigPushResult(false, "Cant push WireGuard config, tunnel is missing a tunnel id");
      }

      if (wireGuardTunnel.getPublicKey() == null || wireGuardTunnel.getPublicKey().isEmpty()) {
         return new WireGuardConfigPushResult(false, "Cant push WireGuard config, tunnel is missing a public key");
      }

      // Absent Optionals count as false, so the tunnel passes only if its local port is open or it
      // is intended to start. For example, a closed port with no start intent fails.
      if (!(boolean) wireGuardTunnel.isLocalPortOpen().orElse(false) && !(boolean) wireGuardTunnel.isIntendedToStart().orElse(false)) {
         return new WireGuardConfigPushResult(false, "Cant push WireGuard config, tunnel has to be connected or intended to start");
      }

      CompletableFuture<AddClientResponse> response = sendAddCliendRequest(wireGuardTunnel);

      try {
         // Waits at most 15 seconds. On timeout or interrupt the request future is cancelled
         // without interrupting its thread, and the tunnel is left unchanged.
         AddClientResponse addClientResponse = response.get(15, TimeUnit.SECONDS);

         if (response.isCompletedExceptionally()) {
            return new WireGuardConfigPushResult(false, "Configuration was not sent successfully");
         }

         String clientIp = addClientResponse.getClientIp();

         // Stores the server-assigned IP on the tunnel, so a later push from this TunnelInfo sends
         // it as the suggested client IP.
         wireGuardTunnel.setSuggestedIp(clientIp);
         return new WireGuardConfigPushResult(true, "Configuration sent successfully. Client IP: " + clientIp, clientIp);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         log.error("Configuration request interrupted for tunnel {}/{}", wireGuardTunnel.getLocationId(), wireGuardTunnel.getNid(), e);
         response.cancel(false);
         return new WireGuardConfigPushResult(false, "Configuration request was interrupted");
      } catch (TimeoutException e) {
         log.error("Configuration request timed out for tunnel {}/{}", wireGuardTunnel.getLocationId(), wireGuardTunnel.getNid(), e);
         response.cancel(false);
         return new WireGuardConfigPushResult(false, "Configuration request timed out");
      } catch (ExecutionException e) {
         log.error("Unexpected exception for tunnel {}/{}", wireGuardTunnel.getLocationId(), wireGuardTunnel.getNid(), e);
         // Reports the cause's message when there is one, because ExecutionException wraps the
         // actual failure of the request.
         String errorMessage = "Unexpected exception: " + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
         return new WireGuardConfigPushResult(false, errorMessage);
      }
   }

   /**
    * A missing public key yields an already failed future rather than an exception. Otherwise the
    * request carries the public key, and the suggested IP is added only when it is non-null, so an
    * empty string is still sent.
    */
   private CompletableFuture<AddClientResponse> sendAddCliendRequest(TunnelInfo tunnel) {
      if (tunnel.getPublicKey() == null || tunnel.getPublicKey().isEmpty()) {
         return CompletableFuture.failedFuture(new RuntimeException("Tunnel public key cannot be null/empty"));
      }

      AddClientRequest.Builder request = AddClientRequest.newBuilder()
                                                         .setClientPublicKey(tunnel.getPublicKey());

      if (tunnel.getSuggestedIp() != null) {
         request.setSuggestedClientIp(tunnel.getSuggestedIp());
      }

      // Passes the tunnel id along with the built request; the returned future completes with the
      // server's AddClientResponse.
      return wireGuardService.sendRequest(request.build(), tunnel.getTunnelId());
   }

   public String getWireGuardSubtype() {
      // The service's key also serves as the tunnel subtype that pushTunnelConfig accepts.
      return wireGuardService.getKey();
   }
}
