/*
 * Tracks the authentication session of the tunnel client. Token validity comes from the ID and
 * access tokens in Auth0TokenManager, connection state comes from Client, and starting and
 * stopping go through TunnelConnectionService. The constructor registers setSessionError as the
 * client's auth-error consumer, so raw error text from the client is stored here. getSessionError
 * later maps that text to one of three API messages, or discards it once the tokens are valid and
 * the client is connected. Refresh and logout both clear the stored error, and at application
 * start a connection is made only if saved tokens are still valid.
 */
package com.evlemex.cloud.cirrus.api.service;

import com.evlemex.cloud.cirrus.api.controller.dto.UserType;
import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;
import com.evlemex.cloud.cirrus.tunnel.Client;
import com.auth0.jwt.interfaces.Payload;

import java.time.Instant;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Service
public class SessionService {
    /**
     * Subject prefixes compared case-insensitively with the ID token subject. A subject starting
     * with any of them counts as internal.
     */
    private static final Set<String> INTERNAL_IDENTITY_PROVIDERS = Set.of(
            "waad|Nordomatic-EntraID-SSO|"
    );

    private final Auth0TokenManager auth0TokenManager;
    private final Client client;
    private final TunnelConnectionService tunnelConnectionService;
    /**
     * Raw error text from the client, where null means no error. It is held atomically because the
     * client's error callback writes it while request methods read and clear it.
     */
    private final AtomicReference<String> unfilteredSessionError = new AtomicReference<>(null);
    private final Logger logger = LoggerFactory.getLogger(getClass());

    public SessionService(Auth0TokenManager auth0TokenManager, Client client, TunnelConnectionService tunnelConnectionService) {
        this.auth0TokenManager = auth0TokenManager;
        this.client = client;
        this.tunnelConnectionService = tunnelConnectionService;
        this.client.setAuthErrorConsumer(this::setSessionError);
    }

    /**
     * A token counts as valid only if it is present and its expiry is strictly after now. An
     * expiry equal to the current instant, or a missing token, gives false.
     */
    protected boolean hasValidIdToken() {
        return auth0TokenManager.getIdToken()
                .map(token -> token.getExpiresAt().toInstant().isAfter(Instant.now()))
                .orElse(false);
    }

    protected boolean hasValidAccessToken() {
        return auth0TokenManager.getAccessToken()
                .map(token -> token.getExpiresAt().toInstant().isAfter(Instant.now()))
                .orElse(false);
    }

    /**
     * Both tokens must pass. A valid ID token with an expired access token reports no valid
     * tokens.
     */
    public boolean hasValidTokens() {
        return hasValidIdToken() && hasValidAccessToken();
    }

    /**
     * Refreshes the access and ID tokens if they are close to expiring.
     */
    public void ensureAuthenticated() {
        if (auth0TokenManager.isExpiredSoon()) {
            // The old error is cleared before fetching, so it does not outlive the new tokens. If
            // the client reports again afterwards, the new text replaces it.
            unfilteredSessionError.set(null);
            auth0TokenManager.getNewTokens();
        }
    }

    /**
     * Ensures the client is connected
     */
    public void ensureConnected() {
        tunnelConnectionService.connect();
    }

    /**
     * Ensures the client is disconnected
     */
    public void ensureDisconnected() {
        tunnelConnectionService.disconnect();
    }

    /**
     * Clears the session.
     */
    public void clearSession() {
        // Tokens are dropped first, then the tunnel is stopped, then any stored error is cleared
        // so the next GET starts with no error.
        auth0TokenManager.logout();
        ensureDisconnected();
        unfilteredSessionError.set(null);
    }

    /**
     * Output API compatible session error.
     */
    public String getSessionError() {
        String sessionError = unfilteredSessionError.get();
        if (sessionError == null) {
            return null;
        }
        // For example, a stored "Token expired" while both tokens are valid and the client is
        // connected is cleared and null is returned. In any other state it is converted.
        if (hasValidTokens() && client.isConnected()) {
            unfilteredSessionError.set(null);
            return null;
        }
        return convertSessionError(sessionError);
    }

    private void setSessionError(String unfilteredSessionError) {
        this.unfilteredSessionError.set(unfilteredSessionError);
    }

    private String convertSessionError(String sessionError) {
        if (sessionError == null) {
            return null;
        }
        String error = sessionError.toLowerCase(Locale.ROOT);
        // Matching is on lowercase substrings and permission checks come first, so "permission
        // expired" yields "Insufficient permissions". Text matching none of the checks yields
        // "Unauthenticated".
        if (error.contains("permission") || error.contains("unexpected subject")) {
            return "Insufficient permissions";
        }
        if (error.contains("expired")) {
            return "Session has expired";
        }
        return "Unauthenticated";
    }

    /**
     * Identifies the current session user type from the ID token subject.
     */
    public UserType getUserType() {
        // Returns null when there is no ID token or its subject is missing or blank.
        return getUserSubject()
                .map(subject -> isInternalSubject(subject) ? UserType.NORDOMATIC_USER : UserType.EXTERNAL_USER)
                .orElse(null);
    }

    private Optional<String> getUserSubject() {
        return auth0TokenManager.getIdToken()
                .map(Payload::getSubject)
                .map(String::trim)
                .filter(subject -> !subject.isEmpty());
    }

    private static boolean isInternalSubject(String subject) {
        String normalizedSubject = subject.toLowerCase(Locale.ROOT);
        // Provider entries are lowercased on every call, so they may be written in any case.
        return INTERNAL_IDENTITY_PROVIDERS.stream()
                .map(provider -> provider.toLowerCase(Locale.ROOT))
                .anyMatch(normalizedSubject::startsWith);
    }

    /**
     * Returns {@code true} only if the client's current connected state is {@code true}, {@code false} otherwise.
     */
    public boolean serverApprovesTokens() {
        // A null or false current value both give false.
        return Boolean.TRUE.equals(client.getConnectedStateListeners().getCurrentValue());
    }

    /**
     * Connects to the tunnel on startup when the saved tokens are still valid.
     */
    @EventListener(ApplicationReadyEvent.class)
    void connectOnStartup() {
        // Validity is checked once, at application start, and no later token change triggers a
        // connection from here.
        if (hasValidTokens()) {
            ensureConnected();
            logger.info("Session valid. Connecting to cloud.");
        } else {
            logger.info("No valid session. No attempt made to connect to cloud.");
        }
    }
}
