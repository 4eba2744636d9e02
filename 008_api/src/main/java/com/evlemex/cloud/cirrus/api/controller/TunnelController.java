/*
 * Exposes REST endpoints over the tunnel config. Each request reads tunnels from
 * TunnelConfigManager, asks OldConnectionSearcher which of them qualify for removal, and then
 * answers with a list or removes them. Both removal endpoints follow the same sequence: remove
 * each tunnel in memory, save the file once, then call TunnelManager.sendClientListEgressRequest.
 * The obsolete-tunnel endpoints first check how fresh the connection data is, using the config
 * manager's last-updated time. The not-locked endpoints skip that check and use the searcher's
 * Unsafe variant instead.
 */
package com.evlemex.cloud.cirrus.api.controller;

import com.evlemex.cloud.cirrus.api.controller.dto.RemovableTunnelsResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.RemoveNotLockedTunnelsResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.TunnelInfoResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.TunnelsForRemovalResponse;
import com.evlemex.cloud.cirrus.headless.cliactions.OldConnectionSearcher;
import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@Tag(name = "Tunnels", description = "Manage Tunnel Configurations")
@RestController
@RequestMapping("/api")
public class TunnelController {

    /**
     * Used only by the endpoints that catch a RuntimeException, so the full stack trace is logged
     * while the HTTP response carries a shorter message.
     */
    private static final Logger log = LoggerFactory.getLogger(TunnelController.class);

    private final TunnelConfigManager tunnelConfigManager;
    private final TunnelManager tunnelManager;
    private final OldConnectionSearcher oldConnectionSearcher;

    public TunnelController(TunnelConfigManager tunnelConfigManager, TunnelManager tunnelManager, OldConnectionSearcher oldConnectionSearcher) {
        this.tunnelConfigManager = tunnelConfigManager;
        this.tunnelManager = tunnelManager;
        this.oldConnectionSearcher = oldConnectionSearcher;
    }

    /**
     * A null location from the config manager becomes a 404 with an empty body, not a 200 with a
     * null string.
     */
    @GetMapping("/config-path")
    public ResponseEntity<String> getConfigPath() {
        String path = tunnelConfigManager.getConfigFileLocation();
        if (path == null) return ResponseEntity.status(HttpStatus.NOT_FOUND).body(null);
        return ResponseEntity.ok(path);
    }

    /**
     * Any RuntimeException from the egress request is logged with its cause and rethrown as a 500
     * with a fixed message, so the exception text does not reach the client.
     */
    @PostMapping("/refresh-connections")
    public ResponseEntity<Void> refreshConnections() {
        try {
            tunnelManager.sendClientListEgressRequest();
            return ResponseEntity.ok().build();
        } catch (RuntimeException e) {
            log.error("Failed to refresh available connections", e);
            throw new ResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR, "Failed to refresh available connections");
        }
    }

    /**
     * Read-only listing that never calls isFreshConnectionData, so it returns candidates even when
     * the config's last-updated time would make the obsolete endpoints answer 409.
     */
    @GetMapping("/tunnels/not-locked")
    public RemovableTunnelsResponse listNotLockedTunnels() {
        var allTunnels = tunnelConfigManager.getAllTunnelInfo();
        var tunnelsForRemove = oldConnectionSearcher.getTunnelInfoForRemoveUnsafe(allTunnels);
        return new RemovableTunnelsResponse(tunnelsForRemove.stream().map(TunnelInfoResponse::from).toList());
    }

    /**
     * Always returns a 200 response object; success or failure is reported in the body's boolean,
     * not in the HTTP status.
     */
    @PostMapping("/tunnels/not-locked/clear")
    public RemoveNotLockedTunnelsResponse removeNotLockedTunnels() {
        var allTunnels = tunnelConfigManager.getAllTunnelInfo();
        var tunnelsForRemove = oldConnectionSearcher.getTunnelInfoForRemoveUnsafe(allTunnels);

        // An empty candidate list returns early without writing the file or sending an egress
        // request.
        if (tunnelsForRemove.isEmpty()) {
            return new RemoveNotLockedTunnelsResponse(true, "No tunnels found to remove", Collections.emptyList());
        }

        try {
            // Tunnels are removed one at a time before the single save, so the file is written
            // once with every removal applied.
            tunnelsForRemove.forEach(tunnelConfigManager::remove);
            tunnelConfigManager.saveToFile();
            tunnelManager.sendClientListEgressRequest();

            return new RemoveNotLockedTunnelsResponse(true,
                    "Successfully removed " + tunnelsForRemove.size() + " tunnels", tunnelsForRemove.stream().map(TunnelInfoResponse::from).toList());
        } catch (RuntimeException e) {
            log.error("Failed to remove tunnels: tunnels {}", tunnelsForRemove, e);
            return new RemoveNotLockedTunnelsResponse(
                    false, "Error removing tunnels: " + e.getMessage(), tunnelsForRemove.stream().map(TunnelInfoResponse::from).toList());
        }
    }

    @Operation(
            summary = "List Obsolete Tunnels",
            description = """
                Returns tunnels from the local config that the cloud has repeatedly not included in its push updates.

                Each cloud push increments a counter on tunnels absent from the update — tunnels exceeding the threshold (default 120 cycles) are flagged for removal.

                Returns 409 if cloud data is older than 3 hours, as the counters would be unreliable.
                """
    )
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Obsolete tunnel list returned",
                    content = @Content(schema = @Schema(implementation = TunnelsForRemovalResponse.class))),
            @ApiResponse(responseCode = "409", description = "Cloud data is too stale to determine obsolete tunnels")
    })
    @GetMapping("/tunnels/obsolete")
    public ResponseEntity<TunnelsForRemovalResponse> listObsoleteTunnels() {
        // Staleness is judged from the config manager's last-updated timestamp; the searcher
        // decides whether that value counts as fresh.
        long lastUpdated = tunnelConfigManager.getLastUpdated();
        // Stale data ends the request with 409 before any tunnel is listed, because the absence
        // counters would not be reliable.
        if (!oldConnectionSearcher.isFreshConnectionData(lastUpdated)) {
            throw new ResponseStatusException(HttpStatus.CONFLICT,
                    "Cloud data is too stale to determine obsolete tunnels");
        }
        // Uses the checked getTunnelInfoForRemove rather than the Unsafe variant used by the
        // not-locked endpoints, and maps each TunnelInfo to a TunnelInfoResponse.
        var tunnels = oldConnectionSearcher
                .getTunnelInfoForRemove(tunnelConfigManager.getAllTunnelInfo())
                .stream()
                .map(TunnelInfoResponse::from)
                .toList();
        return ResponseEntity.ok(new TunnelsForRemovalResponse(tunnels));
    }

    @Operation(
            summary = "Remove Obsolete Tunnels",
            description = """
                Removes tunnels from the local config that the cloud has repeatedly not included in its push updates, saves the config to disk, and sends a request to the cloud to re-push its current state.

                Returns 409 if cloud data is older than 3 hours — no removal is attempted.

                Returns 400 if the removal fails.
                """
    )
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Obsolete tunnels removed, or nothing to remove",
                    content = @Content(schema = @Schema(implementation = TunnelsForRemovalResponse.class))),
            @ApiResponse(responseCode = "409", description = "Cloud data is too stale to remove obsolete tunnels"),
            @ApiResponse(responseCode = "400", description = "Removal failed due to an internal error")
    })
    @DeleteMapping("/tunnels/obsolete")
    public ResponseEntity<TunnelsForRemovalResponse> removeObsoleteTunnels() {
        long lastUpdated = tunnelConfigManager.getLastUpdated();
        // The same freshness gate as the GET endpoint runs first, so a 409 means nothing was
        // removed or saved.
        if (!oldConnectionSearcher.isFreshConnectionData(lastUpdated)) {
            throw new ResponseStatusException(HttpStatus.CONFLICT,
                    "Cloud data is too stale to remove obsolete tunnels");
        }
        var obsoleteTunnels = oldConnectionSearcher.getTunnelInfoForRemove(tunnelConfigManager.getAllTunnelInfo());

        // No obsolete tunnels gives a 200 with an empty list, and no save or egress request
        // happens.
        if (obsoleteTunnels.isEmpty()) {
            return ResponseEntity.ok(new TunnelsForRemovalResponse(Collections.emptyList()));
        }

        try {
            // Removes in memory, saves to disk, then asks for a re-push; a RuntimeException at any
            // of these steps is handled by the catch below.
            obsoleteTunnels.forEach(tunnelConfigManager::remove);
            tunnelConfigManager.saveToFile();
            tunnelManager.sendClientListEgressRequest();

            var tunnels = obsoleteTunnels.stream().map(TunnelInfoResponse::from).toList();
            return ResponseEntity.ok(new TunnelsForRemovalResponse(tunnels));
        } catch (RuntimeException e) {
            log.error("Failed to remove tunnels: tunnels {}", obsoleteTunnels, e);
            // The failure is logged with the tunnel list and rethrown as 400; the original
            // exception is attached as the cause and its message is included in the reason.
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Failed to remove tunnels: " + e.getMessage(), e);
        }
    }
}
