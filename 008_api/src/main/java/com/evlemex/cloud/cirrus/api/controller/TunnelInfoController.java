/*
 * Serves a REST API under /api/tunnels for listing, inspecting and editing tunnels, including
 * batch actions and WireGuard key and IP settings. Each handler looks a tunnel up in
 * tunnelConfigManager by its location id and nid, changes the returned TunnelInfo in place, and
 * then persists. Single-tunnel edits usually persist through applyChanges, which calls
 * notifyListener and then saveToFile, in that order. Batch endpoints run a TunnelOperation per
 * request item through processTunnelOperations and persist once at the end. Connection state is
 * driven through tunnelManager by removing waiting ingress entries and sending client-list egress
 * requests.
 */
package com.evlemex.cloud.cirrus.api.controller;

import com.evlemex.cloud.cirrus.api.controller.dto.FailedTunnelOperation;
import com.evlemex.cloud.cirrus.api.controller.dto.MultiOperationResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.MultiOperationResult;
import com.evlemex.cloud.cirrus.api.controller.dto.PaginatedResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.TunnelIdentifierRequest;
import com.evlemex.cloud.cirrus.api.controller.dto.TunnelInfoAndMessageResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.TunnelInfoResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.WireGuardTunnelConfigRequest;
import com.evlemex.cloud.cirrus.api.controller.dto.WireGuardTunnelConfigResponse;
import com.evlemex.cloud.cirrus.api.service.WireGuardControlService;
import com.evlemex.cloud.cirrus.api.service.dto.wireguard.KeyPairData;
import com.evlemex.cloud.cirrus.api.service.dto.wireguard.WireGuardConfigData;
import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * Every endpoint identifies a tunnel by the pair of location id and nid. Errors are raised as
 * ResponseStatusException, so Spring turns them into the matching HTTP status.
 */
@Tag(name = "Tunnel Info", description = "Retrieve Tunnel Information")
@RestController
@RequestMapping("/api/tunnels")
public class TunnelInfoController {

    private static final Logger log = LoggerFactory.getLogger(TunnelInfoController.class);
    /**
     * Used both as the 404 reason and as the per-item failure reason in batch results.
     */
    private static final String TUNNEL_NOT_FOUND = "Tunnel not found";
    private static final String NO_TUNNEL_FOUND = "No tunnel(s) found";
    /**
     * Prefixed directly to the exception message with no space, so a message "timeout" is reported
     * as "Error:timeout".
     */
    private static final String ERROR_E = "Error:";

    /**
     * Per-tunnel action for batch endpoints, filled by lambdas or by the private
     * connectTunnel/disconnectTunnel overloads. It declares no checked exceptions, so a
     * RuntimeException is the only way an action signals failure.
     */
    private interface TunnelOperation {
        void execute(TunnelInfo tunnel);
    }

    /**
     * Holds the tunnel records and their persistence: lookup, listing, removal, port-usage checks,
     * listener notification and saving to file.
     */
    private final TunnelConfigManager tunnelConfigManager;
    /**
     * Acts on live connections: removes waiting ingress entries and sends client-list egress
     * requests.
     */
    private final TunnelManager tunnelManager;
    /**
     * Supplies the subtype string that marks WireGuard tunnels and generates key pairs.
     */
    private final WireGuardControlService wireGuardControlService;

    public TunnelInfoController(TunnelConfigManager tunnelConfigManager,
                                TunnelManager tunnelManager,
                                WireGuardControlService wireGuardControlService) {
        this.tunnelConfigManager = tunnelConfigManager;
        this.tunnelManager = tunnelManager;
        this.wireGuardControlService = wireGuardControlService;
    }

    /**
     * Picks one of three texts. The all-succeeded case is tested first. With operation
     * "connected", 3 of 3 gives "Successfully connected 3 tunnel(s)". 2 of 5 with 3 failed gives
     * "Successfully connected 2 tunnel(s), failed 3 tunnel(s) out of 5 total". Callers never pass
     * a total of 0 because they return early on empty input.
     */
    private String buildMultiOperationMessage(String operation, int successfulCount, int failedCount, int totalCount) {
        if (successfulCount == totalCount) {
            return String.format("Successfully %s %d tunnel(s)", operation, successfulCount);
        } else if (successfulCount == 0) {
            return String.format("Failed to %s %d tunnel(s)", operation, failedCount);
        } else {
            return String.format("Successfully %s %d tunnel(s), failed %d tunnel(s) out of %d total",
                    operation, successfulCount, failedCount, totalCount);
        }
    }

    /**
     * A null or empty batch body is answered with 200 and empty lists rather than an error status.
     */
    private ResponseEntity<MultiOperationResponse> handleEmptyTunnelsList() {
        return ResponseEntity.ok(new MultiOperationResponse(
                NO_TUNNEL_FOUND,
                Collections.emptyList(),
                Collections.emptyList()));
    }

    // Helper method to process tunnel operations
    private MultiOperationResult processTunnelOperations(
            List<TunnelIdentifierRequest> selectedTunnels,
            String errorLogPrefix,
            TunnelOperation operation) {
        // Both lists keep the order of the request. The same identifier sent twice is processed
        // and reported twice.
        List<TunnelIdentifierRequest> successfulTunnels = new ArrayList<>();
        List<FailedTunnelOperation> failedTunnels = new ArrayList<>();

        // Items are independent: a missing tunnel or a thrown exception marks only that item
        // failed, and the loop continues with the next one.
        for (TunnelIdentifierRequest request : selectedTunnels) {
            try {
                String locationId = request.locationId();
                String nid = request.nid();

                // An unknown pair is recorded as a failure without running the operation.
                TunnelInfo tunnel = tunnelConfigManager.get(locationId, nid);
                if (tunnel == null) {
                    failedTunnels.add(new FailedTunnelOperation(request, TUNNEL_NOT_FOUND));
                    continue;
                }

                // Changes are made in memory only. Nothing is saved here; the caller persists once
                // for the whole batch.
                operation.execute(tunnel);

                successfulTunnels.add(request);
            } catch (RuntimeException e) {
                log.error("{} tunnel {}:{}", errorLogPrefix, request.locationId(), request.nid(), e);
                failedTunnels.add(new FailedTunnelOperation(request, ERROR_E + e.getMessage()));
            }
        }

        return new MultiOperationResult(successfulTunnels, failedTunnels);
    }

    // Helper method to save changes and build response
    private ResponseEntity<MultiOperationResponse> saveAndBuildResponse(
            MultiOperationResult result,
            String operation,
            int totalCount) {
        // When nothing succeeded, persistence is skipped. Because the total is non-zero, the
        // message takes the "Failed to" branch.
        if (result.successfulTunnels().isEmpty()) {
            String message = buildMultiOperationMessage(operation, 0, result.failedTunnels().size(), totalCount);
            return ResponseEntity.ok(new MultiOperationResponse(
                    message, result.successfulTunnels(), result.failedTunnels()));
        }

        // Listeners are notified before the file is written, the same order as applyChanges. If
        // either call throws, the whole batch becomes a 500, although the in-memory changes remain
        // applied.
        try {
            tunnelConfigManager.notifyListener();
            tunnelConfigManager.saveToFile();
        } catch (RuntimeException e) {
            throw new ResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR,
                    String.format("Failed to save changes after %s operation on %d tunnel(s): %s",
                            operation, result.successfulTunnels().size(), e.getMessage()), e);
        }

        // The message is built only after persistence has succeeded, so a 200 response means the
        // file was written.
        String message = buildMultiOperationMessage(operation,
                result.successfulTunnels().size(),
                result.failedTunnels().size(),
                totalCount);
        return ResponseEntity.ok(new MultiOperationResponse(
                message, result.successfulTunnels(), result.failedTunnels()));
    }

    // For clear operations that need egress request
    private ResponseEntity<MultiOperationResponse> saveAndBuildResponseWithEgressRequest(
            MultiOperationResult result,
            int totalCount) {
        // As in saveAndBuildResponse, an all-failed batch skips saving and the egress request.
        if (result.successfulTunnels().isEmpty()) {
            String message = buildMultiOperationMessage("cleared", 0, result.failedTunnels().size(), totalCount);
            return ResponseEntity.ok(new MultiOperationResponse(
                    message, result.successfulTunnels(), result.failedTunnels()));
        }

        try {
            tunnelConfigManager.saveToFile();
            tunnelManager.sendClientListEgressRequest();
        } catch (RuntimeException e) {
            throw new ResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR,
                    String.format("Failed to save changes after clear operation on %d tunnel(s): %s",
                            result.successfulTunnels().size(), e.getMessage()), e);
        }

        String message = buildMultiOperationMessage("cleared",
                result.successfulTunnels().size(),
                result.failedTunnels().size(),
                totalCount);
        return ResponseEntity.ok(new MultiOperationResponse(
                message, result.successfulTunnels(), result.failedTunnels()));
    }

    /**
     * Persists only when tunnel.hasChanged() reports a change; otherwise it returns 200 with "No
     * changes detected." and the unchanged tunnel. Building the response is inside the try, so any
     * RuntimeException becomes a generic 500 after the cause is logged.
     */
    ResponseEntity<TunnelInfoAndMessageResponse> applyChanges(TunnelInfo tunnel) {
        try {
            String message;

            if (tunnel.hasChanged()) {
                tunnelConfigManager.notifyListener();
                tunnelConfigManager.saveToFile();
                message = "Tunnel updates saved";
            } else {
                message = "No changes detected.";
            }
            TunnelInfoResponse tunnelInfo = TunnelInfoResponse.from(tunnel);
            TunnelInfoAndMessageResponse response = new TunnelInfoAndMessageResponse(message, tunnelInfo);

            return ResponseEntity.ok(response);

        } catch (RuntimeException e) {
            log.error("Error while trying to save tunnel changes.", e);
            throw new ResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR, "Failed to save tunnel changes.");
        }
    }

    /**
     * Returns one page of tunnels after optional filtering and sorting. The total count in the
     * response is the filtered count before paging.
     */
    @GetMapping
    public ResponseEntity<PaginatedResponse<TunnelInfoResponse>> getTunnels(
            @RequestParam(value = "pageNumber", defaultValue = "0") Integer pageNumber,
            @RequestParam(value = "pageSize", required = false) Integer pageSize,
            @RequestParam(value = "fullTextSearch", required = false) String fullTextSearch,
            @RequestParam(value = "locationName", required = false) String locationName,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "customName", required = false) String customName,
            @RequestParam(value = "tunnelType", required = false) String tunnelType,
            @RequestParam(value = "subType", required = false) String subType,
            @RequestParam(value = "remoteUri", required = false) String remoteUri,
            @RequestParam(value = "connected", required = false) Boolean connected,
            @RequestParam(value = "available", required = false) Boolean available,
            @RequestParam(value = "autoStart", required = false) Boolean autoStart,
            @RequestParam(value = "static", required = false) Boolean staticWireGuard,
            @RequestParam(value = "desc", defaultValue = "false") boolean desc,
            @RequestParam(value = "sortBy", required = false) String sortBy
    ) {
        // This check runs before the negative-number check, so pageNumber=-1 without pageSize is
        // rejected with the "Page size is required" message.
        if (pageSize == null && !pageNumber.equals(0)) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Page size is required when page number > 0");
        }

        if (pageNumber < 0) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Page number must be >= 0");
        }

        // A pageSize of 0 is allowed. The paging step then skips 0 and limits to 0, giving an
        // empty list that still carries the filtered total.
        if (pageSize != null && pageSize < 0) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Page size must be >= 0");
        }

        List<TunnelInfo> totalTunnelsList = tunnelConfigManager.getAllTunnelInfo();
        // A null or empty tunnel list gives an empty page with total 0 without reading the sort
        // parameters, so an unknown sortBy is not rejected in that case.
        if (totalTunnelsList == null || totalTunnelsList.isEmpty()) {
            return ResponseEntity.ok(new PaginatedResponse<>(Collections.emptyList(), 0L));
        }

        // Each present filter adds another stream filter, so all supplied criteria must match
        // (logical AND).
        Stream<TunnelInfo> tunnelInfoStream = totalTunnelsList.stream();

        if (fullTextSearch != null && !fullTextSearch.isBlank()) {
            // The search term is trimmed and lowercased with the default locale and then compared
            // against several tunnel fields by matchesSearchCriteria.
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> matchesSearchCriteria(tunnel, fullTextSearch.toLowerCase(Locale.getDefault()).trim()));
        }

        if (locationName != null && !locationName.isBlank()) {
            // Text filters are trimmed, case-insensitive substring matches. A tunnel whose field
            // is null never matches.
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> containsIgnoreCase(tunnel.getLocationName(), locationName.trim()));
        }

        if (name != null && !name.isBlank()) {
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> containsIgnoreCase(tunnel.getName(), name.trim()));
        }

        if (customName != null && !customName.isBlank()) {
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> containsIgnoreCase(tunnel.getCustomName(), customName.trim()));
        }

        if (tunnelType != null && !tunnelType.isBlank()) {
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> containsIgnoreCase(tunnel.getTunnelType(), tunnelType.trim()));
        }

        if (subType != null && !subType.isBlank()) {
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> containsIgnoreCase(tunnel.getSubType(), subType.trim()));
        }

        if (remoteUri != null && !remoteUri.isBlank()) {
            // The remoteUri parameter is matched against the tunnel's egress local URI.
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> containsIgnoreCase(tunnel.getEgressLocalUri(), remoteUri.trim()));
        }

        if (connected != null) {
            // "connected" is matched against isIntendedToStart. An absent value counts as false,
            // so connected=false also returns tunnels with no value set.
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> connected.equals(tunnel.isIntendedToStart().orElse(false)));
        }

        if (available != null) {
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> available.equals(tunnel.getAvailable().orElse(false)));
        }

        if (autoStart != null) {
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> autoStart.equals(tunnel.isAutoStart().orElse(false)));
        }

        if (staticWireGuard != null) {
            // Unlike the other boolean filters, an absent value maps to null. Boolean.equals(null)
            // is false, so such tunnels match neither static=true nor static=false.
            tunnelInfoStream = tunnelInfoStream.filter(tunnel -> staticWireGuard.equals(tunnel.isStaticWireguard().orElse(null)));
        }

        // May throw 400 for an unknown sortBy.
        Comparator<TunnelInfo> comparator = createComparator(sortBy, desc);

        // Apply sorting to stream
        List<TunnelInfo> filteredTunnels = tunnelInfoStream
                .sorted(comparator)
                .toList();

        long filteredCount = filteredTunnels.size();

        if (filteredCount == 0) {
            return ResponseEntity.ok(new PaginatedResponse<>(Collections.emptyList(), 0L));
        }

        final List<TunnelInfoResponse> tunnelResponses;
        // The page start is computed in long so that pageNumber * pageSize cannot overflow int.
        // Example with 7 filtered tunnels and pageSize 3: page 2 skips 6 and returns 1 item; page
        // 3 starts at 9, which is not below 7, so it returns an empty list with total 7. With no
        // pageSize (and therefore pageNumber 0), all filtered tunnels are returned.
        if (pageSize == null || (long) pageSize *pageNumber < filteredCount) {
            Stream<TunnelInfo> pagedStream = filteredTunnels.stream();

            if (pageSize != null) {
                pagedStream = pagedStream
                        .skip((long) pageNumber * pageSize)
                        .limit(pageSize);
            }

            tunnelResponses = pagedStream.map(TunnelInfoResponse::from).toList();

        } else {
            return ResponseEntity.ok(new PaginatedResponse<>(Collections.emptyList(), filteredCount));
        }

        return ResponseEntity.ok(new PaginatedResponse<>(tunnelResponses, filteredCount));
    }

    private Comparator<TunnelInfo> createComparator(String sortBy, boolean desc) {
        // The Swedish-locale collator at PRIMARY strength compares base letters only, so case
        // differences alone do not order two names.
        Collator collator = Collator.getInstance(Locale.of("sv"));
        collator.setStrength(Collator.PRIMARY);

        // Default order is location id by String natural order, then name via nameComparator. It
        // also serves as the tie-breaker for every other sort key.
        Comparator<TunnelInfo> defaultComparator = Comparator
                .comparing(TunnelInfo::getLocationId)
                .thenComparing(nameComparator(TunnelInfo::getName, collator));

        // Without sortBy, desc simply reverses the default order.
        if (sortBy == null || sortBy.isBlank()) {
            return desc ? defaultComparator.reversed() : defaultComparator;
        }

        // Keys are trimmed and matched case-insensitively, so "CustomName" and " customname "
        // select the same branch.
        Comparator<TunnelInfo> comparator = switch (sortBy.trim().toLowerCase(Locale.getDefault())) {
            case "name" -> nameComparator(TunnelInfo::getName, collator);
            // Text keys use case-insensitive order with null values placed first.
            case "customname" -> Comparator.comparing(TunnelInfo::getCustomName,
                    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            case "location" -> Comparator.comparing(TunnelInfo::getLocationId,
                    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            case "tunneltype" -> Comparator.comparing(TunnelInfo::getTunnelType,
                    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            case "subtype" -> Comparator.comparing(TunnelInfo::getSubType,
                    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            case "port" -> Comparator.comparing(TunnelInfo::getPort,
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            // Boolean keys map an absent Optional to false, so those tunnels sort together with
            // false; false sorts before true.
            case "connected" -> Comparator.comparing(
                    tunnel -> tunnel.isIntendedToStart().orElse(false),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            case "available" -> Comparator.comparing(tunnel -> tunnel.getAvailable().orElse(false),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            case "autostart" -> Comparator.comparing(
                    tunnel -> tunnel.isAutoStart().orElse(false),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            case "static" -> Comparator.comparing(
                    tunnel -> tunnel.isStaticWireguard().orElse(false),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            // An unknown key is rejected as a client error rather than falling back to the default
            // order.
            default -> throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Unknown sort by type: " + sortBy);
        };

        // Ties on the chosen key are broken by location id and then name. With desc, the whole
        // chain, tie-breaker included, is reversed.
        Comparator<TunnelInfo> result = comparator.thenComparing(defaultComparator);
        return desc ? result.reversed() : result;
    }

    /**
     * Groups names by the kind of their first character before collating within a group, with null
     * names first. Example: "_x", "9net", "Beta", "alpha" sort as alpha, Beta, 9net, _x.
     */
    private Comparator<TunnelInfo> nameComparator(Function<TunnelInfo, String> getter, Collator collator) {
        return Comparator
                .comparingInt((TunnelInfo tunnel) -> getCharValue(getter.apply(tunnel)))
                .thenComparing(getter, Comparator.nullsFirst(collator));
    }

    /**
     * Uses codePointAt, so a first character outside the Basic Multilingual Plane is classified as
     * a whole. Null or empty names fall into the letter group, 0.
     */
    private int getCharValue(String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        int codePoint = name.codePointAt(0);
        if (Character.isLetter(codePoint)) {
            return 0; // Letters first
        } else if (Character.isDigit(codePoint)) {
            return 1; // Numbers second
        } else {
            return 2; // Special chars last
        }
    }

    /**
     * True when any listed field, lowercased, contains the term. Null fields are dropped before
     * matching, and the port is compared through its string form.
     */
    private boolean matchesSearchCriteria(TunnelInfo tunnel, String searchTerm) {
        return Stream.of(
                        tunnel.getLocationId(),
                        tunnel.getNid(),
                        tunnel.getCustomName(),
                        tunnel.getName(),
                        tunnel.getLocationName(),
                        tunnel.getTunnelId(),
                        tunnel.getEgressLocalUri(),
                        tunnel.getEgressType(),
                        tunnel.getSubType(),
                        tunnel.getSuggestedIp(),
                        tunnel.getTunnelType(),
                        tunnel.getUri(),
                        tunnel.getWireGuardLatestStatus().getLatest(),
                        String.valueOf(tunnel.getPort()))
                .filter(Objects::nonNull)
                .anyMatch(field -> containsIgnoreCase(field, searchTerm));
    }

    // Helper method to check if field contains the search term (case-insensitive)
    private boolean containsIgnoreCase(String field, String searchTerm) {
        // A null field or term never matches. Lowercasing again here lets callers pass terms that
        // are not yet lowercased.
        if (field == null || searchTerm == null) {
            return false;
        }
        return field.toLowerCase(Locale.getDefault())
                .contains(searchTerm.toLowerCase(Locale.getDefault()));
    }

    /**
     * Returns the tunnel directly as the body, or 404 when the pair is unknown.
     */
    @GetMapping("/{locid}/{nid}")
    public TunnelInfoResponse getTunnel(@PathVariable String locid, @PathVariable String nid) {

        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }
        return TunnelInfoResponse.from(tunnel);
    }

    /**
     * Marks the tunnel to start and then persists through applyChanges. Whether that save happens
     * depends on hasChanged().
     */
    @PostMapping("/{locid}/{nid}/connect")
    public ResponseEntity<TunnelInfoAndMessageResponse> connectTunnel(@PathVariable String locid, @PathVariable String nid) {
        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        connectTunnel(tunnel);

        return applyChanges(tunnel);
    }

    /**
     * Shared with the batch connect endpoint. The egress request is sent only when the local port
     * is not already open.
     */
    private void connectTunnel(TunnelInfo info) {
        info.setIntendedToStart(true);

        if (!info.isLocalPortOpen().orElse(false)) {
            tunnelManager.sendClientListEgressRequest();
        }
    }
    /**
     * Unlike connect, this always notifies and saves, without checking hasChanged(). Exceptions
     * from saving are not turned into a ResponseStatusException here.
     */
    @PostMapping("/{locid}/{nid}/disconnect")
    public ResponseEntity<TunnelInfoAndMessageResponse> disconnectTunnel(@PathVariable String locid, @PathVariable String nid) {
        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        disconnectTunnel(tunnel);

        tunnelConfigManager.notifyListener();
        tunnelConfigManager.saveToFile();

        TunnelInfoResponse tunnelInfo = TunnelInfoResponse.from(tunnel);
        TunnelInfoAndMessageResponse response = new TunnelInfoAndMessageResponse("Tunnel disconnected", tunnelInfo);

        return ResponseEntity.ok(response);
    }

    /**
     * The waiting ingress entry is removed only when the local port is open, but an egress request
     * is sent in every case. In a batch, that means one request per tunnel.
     */
    private void disconnectTunnel(TunnelInfo info) {
        info.setIntendedToStart(false);

        if (info.isLocalPortOpen().orElse(false)) {
            tunnelManager.removeWaitingIngress(info.getWaitingIngressKey());
        }
        tunnelManager.sendClientListEgressRequest();
    }

    /**
     * The port range 1 to 65535 is checked before the lookup, so an invalid port on an unknown
     * tunnel yields 400 rather than 404.
     */
    @PostMapping("/{locid}/{nid}/port")
    public ResponseEntity<TunnelInfoAndMessageResponse> updatePort(@PathVariable String locid, @PathVariable String nid, @RequestParam int newPort) {
        if (newPort > 0 && newPort <= 65535) {
            TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
            if (tunnel == null) {
                throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
            }

            Integer currentPort = tunnel.getPort();
            // Asking for the tunnel's current port gives 409 with no tunnel data. This check runs
            // before the occupied-port check.
            if (currentPort != null && currentPort.equals(newPort)) {
                TunnelInfoAndMessageResponse response = new TunnelInfoAndMessageResponse("Chosen port (" + newPort + ") is already set to current port.", null);
                return ResponseEntity.status(HttpStatus.CONFLICT).body(response);
            }

            // A port reported as used by any tunnel gives 400 with no tunnel data.
            if (tunnelConfigManager.isPortUsed(newPort)) {
                TunnelInfoAndMessageResponse conflictResponse = new TunnelInfoAndMessageResponse("Chosen port (" + newPort + ") is occupied. Please choose a different port number", null);
                return ResponseEntity.badRequest().body(conflictResponse);
            }

            // When the port is open, its waiting ingress is removed before the port changes. The
            // tunnel is then flagged to start again and an egress request is sent. A closed tunnel
            // only gets its port changed.
            boolean connected = false;
            if (tunnel.isLocalPortOpen().orElse(false)) {
                connected = true;
                tunnelManager.removeWaitingIngress(tunnel.getWaitingIngressKey());
            }

            tunnel.setPort(newPort);

            if (connected) {
                tunnel.setIntendedToStart(true);
                tunnelManager.sendClientListEgressRequest();
            }
            return applyChanges(tunnel);
        } else {
            TunnelInfoAndMessageResponse badResponse = new TunnelInfoAndMessageResponse("Port must be between 1 and 65535.", null);
            return ResponseEntity.badRequest().body(badResponse);
        }
    }

    /**
     * Re-enabling an already enabled flag is saved or reported as unchanged depending on
     * hasChanged().
     */
    @PostMapping("/{locid}/{nid}/autostart/enable")
    public ResponseEntity<TunnelInfoAndMessageResponse> enableAutostart(@PathVariable String locid, @PathVariable String nid ) {

        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        tunnel.setAutoStart(true);
        return applyChanges(tunnel);
    }

    @PostMapping("/{locid}/{nid}/autostart/disable")
    public ResponseEntity<TunnelInfoAndMessageResponse>disableAutostart(@PathVariable String locid, @PathVariable String nid ) {

        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        tunnel.setAutoStart(false);
        return applyChanges(tunnel);
    }

    @PostMapping("/{locid}/{nid}/custom-name")
    public ResponseEntity<TunnelInfoAndMessageResponse> updateCustomName(@PathVariable String locid, @PathVariable String nid, @RequestParam String newName) {
        // Blank names are rejected before the lookup. Accepted names are stored exactly as sent,
        // without trimming.
        if (newName == null || newName.isBlank()) {
            TunnelInfoAndMessageResponse badResponse = new TunnelInfoAndMessageResponse("Custom name cannot be empty.", null);
            return ResponseEntity.badRequest().body(badResponse);
        }

        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        tunnel.setCustomName(newName);

        return applyChanges(tunnel);
    }

    @DeleteMapping("/{locid}/{nid}/custom-name")
    public ResponseEntity<TunnelInfoAndMessageResponse> deleteCustomName(@PathVariable String locid, @PathVariable String nid) {

        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        // Setting null removes the custom name; applyChanges decides whether a save is needed.
        tunnel.setCustomName(null);
        return applyChanges(tunnel);
    }

    /**
     * Every batch endpoint takes a JSON array of identifiers and answers 200 with per-item success
     * and failure lists. A single 500 is returned only if final persistence fails.
     */
    @PostMapping("/batch/autostart/enable")
    public ResponseEntity<MultiOperationResponse> enableAutostartForMultiple(
            @RequestBody List<TunnelIdentifierRequest> selectedTunnels) {

        if (selectedTunnels == null || selectedTunnels.isEmpty()) {
            return handleEmptyTunnelsList();
        }

        MultiOperationResult result = processTunnelOperations(
                selectedTunnels,
                "Failed to enable autostart for",
                tunnel -> tunnel.setAutoStart(true));

        // The operation label is inserted into the summary, for example "Successfully autostart
        // enabled 2 tunnel(s)".
        return saveAndBuildResponse(result, "autostart enabled", selectedTunnels.size());
    }

    @PostMapping("/batch/autostart/disable")
    public ResponseEntity<MultiOperationResponse> disableAutostartForMultiple(
            @RequestBody List<TunnelIdentifierRequest> selectedTunnels) {

        if (selectedTunnels == null || selectedTunnels.isEmpty()) {
            return handleEmptyTunnelsList();
        }

        MultiOperationResult result = processTunnelOperations(
                selectedTunnels,
                "Failed to disable autostart for",
                tunnel -> tunnel.setAutoStart(false));

        return saveAndBuildResponse(result, "autostart disabled", selectedTunnels.size());
    }

    @PostMapping("/batch/connect")
    public ResponseEntity<MultiOperationResponse> connectMultiple(
            @RequestBody List<TunnelIdentifierRequest> selectedTunnels) {

        if (selectedTunnels == null || selectedTunnels.isEmpty()) {
            return handleEmptyTunnelsList();
        }

        // Reuses the single-tunnel connect logic, so each closed tunnel triggers its own egress
        // request before the single save.
        MultiOperationResult result = processTunnelOperations(
                selectedTunnels,
                "Failed to connect",
                this::connectTunnel);

        return saveAndBuildResponse(result, "connected", selectedTunnels.size());
    }

    @PostMapping("/batch/disconnect")
    public ResponseEntity<MultiOperationResponse> disconnectMultiple(
            @RequestBody List<TunnelIdentifierRequest> selectedTunnels) {

        if (selectedTunnels == null || selectedTunnels.isEmpty()) {
            return handleEmptyTunnelsList();
        }

        MultiOperationResult result = processTunnelOperations(
                selectedTunnels,
                "Failed to disconnect",
                this::disconnectTunnel);

        return saveAndBuildResponse(result, "disconnected", selectedTunnels.size());
    }

    @PostMapping("/batch/clear-connection")
    public ResponseEntity<MultiOperationResponse> clearConnectionForMultiple(
            @RequestBody List<TunnelIdentifierRequest> selectedTunnels) {

        if (selectedTunnels == null || selectedTunnels.isEmpty()) {
            return handleEmptyTunnelsList();
        }

        // Removes each tunnel from the config manager after dropping its waiting ingress when the
        // port is open. The batch then uses the variant that sends one egress request after
        // saving.
        MultiOperationResult result = processTunnelOperations(
                selectedTunnels,
                "Failed to clear",
                tunnel -> {
                    if (tunnel.isLocalPortOpen().orElse(false)) {
                        tunnelManager.removeWaitingIngress(tunnel.getWaitingIngressKey());
                    }
                    tunnelConfigManager.remove(tunnel);
                });

        return saveAndBuildResponseWithEgressRequest(result, selectedTunnels.size());
    }

    /**
     * Needs an open local port and a non-empty tunnel id, otherwise 400. It flags the tunnel to
     * start, removes the waiting ingress and sends an egress request. Nothing is saved to file
     * here.
     */
    @PostMapping("/{locid}/{nid}/reconnect")
    public ResponseEntity<TunnelInfoAndMessageResponse> reconnect(@PathVariable String locid, @PathVariable String nid) {
        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);
        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        if (!tunnel.isLocalPortOpen().orElse(false)) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Not an active connection. Cannot disconnect");
        }

        String tunnelId = tunnel.getTunnelId();
        if (tunnelId == null || tunnelId.isEmpty()) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "TunnelId can not be null");
        }

        tunnel.setIntendedToStart(true);
        tunnelManager.removeWaitingIngress(tunnel.getWaitingIngressKey());
        tunnelManager.sendClientListEgressRequest();

        return ResponseEntity.ok(new TunnelInfoAndMessageResponse(
                "Disconnected and triggered reconnect",
                TunnelInfoResponse.from(tunnel)
        ));
    }

    /**
     * getTunnelIfSubtype gives 404 for an unknown tunnel and 400 when its subtype is not the
     * WireGuard subtype.
     */
    @Operation(summary = "Get the WireGuard config of a WireGuard tunnel")
    @GetMapping("/{locid}/{nid}/wireguard-config")
    public ResponseEntity<WireGuardTunnelConfigResponse> getWireGuardTunnelConfig(
            @PathVariable String locid,
            @PathVariable String nid) {

        TunnelInfo tunnel = getTunnelIfSubtype(locid, nid, wireGuardControlService.getWireGuardSubtype());

        List<String> messages = new ArrayList<>();

        return ResponseEntity.ok(new WireGuardTunnelConfigResponse(
                messages.isEmpty() ? "Wireguard tunnel config" : messages.toString(),
                new WireGuardConfigData(tunnel)));
    }

    /**
     * Static WireGuard tunnels are rejected before any change. generateKeys defaults to false, and
     * the body is bean-validated before the method runs.
     */
    @Operation(summary = "Update the WireGuard config of a WireGuard tunnel")
    @PutMapping("/{locid}/{nid}/wireguard-config")
    public ResponseEntity<WireGuardTunnelConfigResponse> setWireGuardTunnelConfig(
            @PathVariable String locid,
            @PathVariable String nid,
            @RequestParam(value = "generateKeys", required = false, defaultValue = "false") Boolean generateKeys,
            @Valid @RequestBody WireGuardTunnelConfigRequest wireguardTunnelConfigUpdate) {

        TunnelInfo tunnel = getTunnelIfSubtype(locid, nid, wireGuardControlService.getWireGuardSubtype());

        if (tunnel.isStaticWireguard().orElse(false)) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Can't change WireGuard config of a static WireGuard tunnel");
        }

        // Receives the tunnel looked up again after the update, so the response reflects the
        // stored record.
        tunnel = updateWireGuardConfig(tunnel, wireguardTunnelConfigUpdate, generateKeys);

        return ResponseEntity.ok(new WireGuardTunnelConfigResponse(
                "WireGuard config was updated successfully",
                new WireGuardConfigData(tunnel)
        ));
    }

    /**
     * Static tunnels are rejected. Otherwise both keys, the suggested IP and the last client
     * response are cleared and persisted through applyChanges.
     */
    @Operation(summary = "Delete the config of a wireguard tunnel")
    @DeleteMapping("/{locid}/{nid}/wireguard-config")
    public ResponseEntity<WireGuardTunnelConfigResponse> clearWireGuardTunnelConfig(
            @PathVariable String locid,
            @PathVariable String nid) {

        TunnelInfo tunnel = getTunnelIfSubtype(locid, nid, wireGuardControlService.getWireGuardSubtype());

        if (tunnel.isStaticWireguard().orElse(false)) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Can't clear WireGuard config of a static WireGuard tunnel");
        }

        tunnel.setPublicKey(null);
        tunnel.setPrivateKey(null);
        tunnel.setSuggestedIp(null);
        tunnel.setLastClientResponse(null);
        // The ResponseEntity is discarded, but a save failure still escapes as a 500 exception.
        applyChanges(tunnel);

        // Looked up again through the subtype check before building the response.
        TunnelInfo updatedTunnel = getTunnelIfSubtype(locid, nid, wireGuardControlService.getWireGuardSubtype());

        return ResponseEntity.ok(new WireGuardTunnelConfigResponse(
                "Cleared WireGuard tunnel config",
                new WireGuardConfigData(updatedTunnel)
        ));
    }

    /**
     * Applies an optional key regeneration and the suggested IP from the request, then saves once
     * if anything changed.
     */
    private TunnelInfo updateWireGuardConfig(TunnelInfo tunnel, WireGuardTunnelConfigRequest wireGuardTunnelConfigUpdate, boolean generateKeys) {
        boolean updated = false;
        String suggestedIp = wireGuardTunnelConfigUpdate.getSuggestedIp();

        // An empty string is rejected, while null is accepted and means no suggested IP.
        if (suggestedIp != null && suggestedIp.isEmpty()) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Suggested IP cannot be an empty string");
        }

        // A failed or incomplete key pair is only logged. The request still succeeds, and any IP
        // change is still applied.
        if (generateKeys) {
            KeyPairData keyPairData = wireGuardControlService.generateKeyPair();
            if (keyPairData == null || keyPairData.publicKey() == null || keyPairData.privateKey() == null) {
                log.error("Failed to generate new public key");
            } else {
                tunnel.setPrivateKey(keyPairData.privateKey());
                tunnel.setPublicKey(keyPairData.publicKey());
                log.info("Generated new public key");
                updated = true;
            }
        }

        // The request value always replaces the stored one, so a request without suggestedIp
        // removes an existing IP.
        if (!Objects.equals(suggestedIp, tunnel.getSuggestedIp())) {
            String oldSuggestedIp = tunnel.getSuggestedIp();
            tunnel.setSuggestedIp(suggestedIp);
            updated = true;

            if (suggestedIp == null) {
                log.info("Removed suggested ip {}", oldSuggestedIp);
            } else {
                log.info("Changing suggested ip of wireguard from {} to {}", oldSuggestedIp, suggestedIp);
            }
        }

        // Saves only when keys were generated or the IP changed; the applyChanges response is
        // discarded.
        if (updated) {
            applyChanges(tunnel);
        } else {
            log.info("Wireguard tunnel config was not updated");
        }

        return getTunnelIfSubtype(tunnel.getLocationId(), tunnel.getNid(), wireGuardControlService.getWireGuardSubtype());
    }

    /**
     * The subtype comparison ignores case, and a tunnel with a null subtype fails it. The subType
     * argument must be non-null because equalsIgnoreCase is called on it.
     */
    private TunnelInfo getTunnelIfSubtype(String locid, String nid, String subType) {
        TunnelInfo tunnel = tunnelConfigManager.get(locid, nid);

        if (tunnel == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, TUNNEL_NOT_FOUND);
        }

        if (!subType.equalsIgnoreCase(tunnel.getSubType())) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST,
                    "Tunnel is not a tunnel of subtype: " + subType + ", tunnel is of subtype: " + tunnel.getSubType());
        }

        return tunnel;
    }

}
