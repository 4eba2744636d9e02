/*
 * Reports and changes how the application runs WireGuard. The status endpoint combines
 * installation info from WireGuardControlService, warnings from checkForWireGuardIssues, and one
 * entry per tunnel whose subtype matches the service's WireGuard subtype. The settings PUT stores
 * the requested mode in TunnelConfigManager as an inverted "only one" flag and saves it. When the
 * request differs from the mode the service reports as running, it schedules a restartable
 * shutdown through the ApplicationContext. Reads of the current mode always come from the service,
 * not from the saved flag.
 */
package com.evlemex.cloud.cirrus.api.controller;

import com.evlemex.cloud.cirrus.api.controller.dto.WireGuardSettingsRequest;
import com.evlemex.cloud.cirrus.api.controller.dto.WireGuardSettingsResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.WireguardStatusResponse;
import com.evlemex.cloud.cirrus.api.service.WireGuardControlService;
import com.evlemex.cloud.cirrus.api.service.dto.wireguard.InstallationInfo;
import com.evlemex.cloud.cirrus.api.util.ShutdownUtil;
import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "WireGuard", description = "Manage WireGuard")
@RestController
@RequestMapping("/api/wireguard")
public class WireGuardController {

    private static final Logger log = LoggerFactory.getLogger(WireGuardController.class);

    private final TunnelConfigManager tunnelConfigManager;
    private final WireGuardControlService wireGuardControlService;

    /**
     * Wording reused by the settings messages, so the PUT and GET responses describe the mode with
     * the same words.
     */
    private static final String ENABLED = "enabled";
    private static final String DISABLED = "disabled";

    /**
     * Held only so setWireGuardSettings can pass it to ShutdownUtil when a mode change requires a
     * restart.
     */
    private final ApplicationContext context;

    public WireGuardController(final TunnelConfigManager tunnelConfigManager,
                               final WireGuardControlService wireGuardControlService,
                               final ApplicationContext context) {
        this.tunnelConfigManager = tunnelConfigManager;
        this.wireGuardControlService = wireGuardControlService;
        this.context = context;
    }

    @Operation(summary = "Show info about local WireGuard setup")
    @GetMapping("/status")
    public ResponseEntity<WireguardStatusResponse> getWireGuardStatus() {
        InstallationInfo installationInfo = wireGuardControlService.getWireGuardInstallationInfo();
        // Issues are collected before tunnel statuses, and both calls read the tunnel list
        // separately from the config manager.
        List<String> issues = checkForWireGuardIssues();
        WireguardStatusResponse.Builder builder = WireguardStatusResponse
                .builder()
                .installation(installationInfo);
        for (String issue : issues) {
            builder.addIssue(issue);
        }
        for (TunnelInfo t : getWireGuardTunnels()) {
            // An empty isAutoStart or isStaticWireguard Optional is reported as false.
            builder.addTunnelStatusInfo(t.getNid(), t.getLocationId(), t.getName(), t.isAutoStart().orElse(false),
                    t.isStaticWireguard().orElse(false), t.getWireGuardLatestStatus().getLatest());
        }
        return ResponseEntity.ok(builder.build());
    }

    @Operation(summary = "Update WireGuard settings")
    @PutMapping("/settings")
    public ResponseEntity<WireGuardSettingsResponse> setWireGuardSettings(
            @Valid @RequestBody WireGuardSettingsRequest wireGuardSettingsUpdate) {

        try {
            // The running mode is read before the config is changed, so it reflects the mode in
            // effect now rather than the value about to be saved.
            boolean isRunningMultiWireGuard = wireGuardControlService.multiClientModeEnabled();
            boolean allowMultipleWireGuard = wireGuardSettingsUpdate.getMultiClientEnabled();

            // The config stores the opposite flag: a request with multi-client true saves
            // onlyOneWireguard false.
            tunnelConfigManager.setOnlyOneWireguard(!allowMultipleWireGuard);
            boolean saved = tunnelConfigManager.saveToFile();

            // If the save fails, the response reports the still-running mode and no restart, and
            // no shutdown is scheduled.
            if (!saved) {
                return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                        .body(new WireGuardSettingsResponse(
                                isRunningMultiWireGuard,
                                "Failed to save configuration",
                                false));
            }

            // For example, with single mode running (false) and a request for true, the values
            // differ, so requiresRestart is true and a shutdown is scheduled; a request for false
            // would match, save the same value, and not restart.
            boolean requiresRestart = allowMultipleWireGuard != isRunningMultiWireGuard;
            String message;

            if (requiresRestart) {
                message = "Multi client WireGuard mode " +
                        (allowMultipleWireGuard ? ENABLED : DISABLED) +
                        ". Application restart required for changes to take effect";

                // The shutdown is scheduled after the config was saved, so the new mode is already
                // on disk when the application stops.
                ShutdownUtil.scheduleRestartableShutdown(context, 1500);
            } else {
                message = allowMultipleWireGuard ?
                        "Multiple WireGuard mode is already " + ENABLED :
                        "Multiple WireGuard mode is already " + DISABLED;
            }

            // The body reports the requested mode, which may differ from the running mode until
            // the restart takes effect.
            return ResponseEntity.ok(new WireGuardSettingsResponse(
                    allowMultipleWireGuard,
                    message,
                    requiresRestart));

        } catch (RuntimeException e) {
            // A RuntimeException at any step, including the save, gives a 500 whose body reports
            // multi-client as false and no restart.
            log.error("Failed to set multi client WireGuard mode", e);
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new WireGuardSettingsResponse(
                            false,
                            "Failed to update multiple WireGuard mode: " + e.getMessage(),
                            false));
        }
    }

    @Operation(summary = "Get current wireguard settings")
    @GetMapping("/settings")
    public ResponseEntity<WireGuardSettingsResponse> getWireguardSettings() {
        // Reports the mode the service says is running, which can differ from a saved but not yet
        // applied setting.
        boolean isMulti = wireGuardControlService.multiClientModeEnabled();
        return ResponseEntity.ok(new WireGuardSettingsResponse(isMulti,
                "Multiple WireGuard mode is " + (isMulti ? ENABLED : DISABLED),
                false));
    }

    /**
     * Matches each tunnel's subtype to the service's WireGuard subtype, ignoring case; the subtype
     * is fetched again for every tunnel.
     */
    private List<TunnelInfo> getWireGuardTunnels() {
        return tunnelConfigManager.getAllTunnelInfo()
                .stream()
                .filter(t -> wireGuardControlService.getWireGuardSubtype().equalsIgnoreCase(t.getSubType()))
                .toList();
    }

    /**
     * Currently produces at most one warning: the list is non-empty only when more than one
     * WireGuard tunnel autostarts while multi-client mode is off.
     */
    private List<String> checkForWireGuardIssues() {
        List<String> issues = new ArrayList<>();

        List<TunnelInfo> autoStartTunnels = getWireGuardTunnels().stream()
                .filter(t -> t.isAutoStart().orElse(false))
                .toList();

        // For example, two autostart tunnels with multi-client off give one warning; the same two
        // tunnels with multi-client on give no warning, and a single tunnel never does.
        if (autoStartTunnels.size() > 1 && !wireGuardControlService.multiClientModeEnabled()) {
            issues.add("WARNING: More than one WireGuard tunnel configured " +
                    "as autostart! This can cause unpredictable results.");
        }
        return issues;
    }
}
