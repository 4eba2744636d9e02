/*
 * Holds the id, access and refresh tokens in memory and mirrors each in its own secret store,
 * loading a token lazily from its store the first time it is needed. New token sets arrive as a
 * token-endpoint response; they are decoded and checked by the JWT validator, written to all three
 * stores and only then cached. Failed updates and removals decide whether to keep or delete what
 * is stored. Every change of logged-in state is pushed to the registered BooleanStateChangeHelper
 * instances. Methods that read or change tokens are synchronized on the instance.
 */
package com.evlemex.cloud.cirrus.auth0;

import com.evlemex.cloud.cirrus.util.BooleanStateChangeHelper;
import com.evlemex.cloud.cirrus.util.JsonHelper;
import com.evlemex.cloud.cirrus.util.security.SecretStore;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.ParseException;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Auth0TokenStorage {

    private static final Logger logger = LoggerFactory.getLogger(Auth0TokenStorage.class);
    private final JwtTokenValidator tokenValidator;
    private final SecretStore storeForIdToken;
    private final SecretStore storeForRefreshToken;
    private final SecretStore storeForAccessToken;
    /**
     * Cached decoded tokens; null means not loaded yet or removed, and the getters read the store
     * again on every call while null.
     */
    private DecodedJWT idToken;
    private DecodedJWT accessToken;
    /**
     * Raw refresh token; a blank value counts as absent and is reloaded from its store on each
     * call.
     */
    private String refreshToken;
    /**
     * Notified in registration order; a helper added twice is notified twice.
     */
    private final List<BooleanStateChangeHelper> loggedStateChangeHelpers = new ArrayList<>();

    public Auth0TokenStorage(final JwtTokenValidator tokenValidator,
                             final SecretStore storeForIdTokenStorage,
                             final SecretStore storeForRefreshTokenStorage,
                             final SecretStore storeForAccessToken) {
        this.storeForIdToken = storeForIdTokenStorage;
        this.storeForRefreshToken = storeForRefreshTokenStorage;
        this.tokenValidator = tokenValidator;
        this.storeForAccessToken = storeForAccessToken;
    }

    public synchronized Optional<DecodedJWT> getIdToken() {
        if (idToken == null) {
            final var retrievedIdToken = storeForIdToken.getSecret(false);
            if(retrievedIdToken != null) {
                // The validator can return null for a token it rejects; the field then stays null
                // and the store is read again on the next call.
                idToken = tokenValidator.getDecodedJWT(retrievedIdToken, JwtTokenType.ID_TOKEN);
            }
        }
        return Optional.ofNullable(idToken);
    }

    public synchronized Optional<DecodedJWT> getAccessToken() {
        if (accessToken == null) {
            final var retrievedAccessToken = storeForAccessToken.getSecret(false);
            if(retrievedAccessToken != null) {
                accessToken = tokenValidator.getDecodedJWT(retrievedAccessToken, JwtTokenType.ACCESS_TOKEN);
            }
        }
        return Optional.ofNullable(accessToken);
    }

    public synchronized Optional<String> getRefreshToken() {
        if (StringUtils.isBlank(refreshToken)) {
            refreshToken = storeForRefreshToken.getSecret(false);
        }
        // An empty or whitespace-only stored value is reported as no token.
        return StringUtils.isNotBlank(refreshToken) ? Optional.of(refreshToken) : Optional.empty();
    }

    public synchronized boolean isExpiredSoon() {
        // The three getters act as presence checks and also load the cached fields; because ||
        // short-circuits, the validator only sees idToken and accessToken once they are non-null.
        // A missing refresh token also counts as expiring, and the refresher then only logs that
        // tokens are not initialized.
        return getIdToken().isEmpty() || getRefreshToken().isEmpty() || getAccessToken().isEmpty() ||
               tokenValidator.isExpiredSoon(idToken) || tokenValidator.isExpiredSoon(accessToken);
    }

    /**
     * True if any single token can be loaded, unlike isExpiredSoon, which needs all three.
     */
    public synchronized boolean isStored() {
        return getIdToken().isPresent() || getAccessToken().isPresent() || getRefreshToken().isPresent();
    }

    public synchronized Optional<String> updateToken(final TokenResponse tokenResponse) {
        JsonObject jsonResponse;
        try {
            jsonResponse = Json.parse(tokenResponse.getBody()).asObject();
        } catch (ParseException e) {
            // A body that is not JSON goes through the same failure handling as an incomplete one,
            // so the stored tokens may be kept or removed.
            return handleFailedTokenUpdate("the response was not a json object");
        }
        return updateToken(jsonResponse);
    }

    public synchronized Optional<String> updateToken(final JsonObject tokenResponse) {
        Optional<String> idTokenOptional = JsonHelper.getJsonStringElement(tokenResponse, "id_token");
        Optional<String> accessTokenOptional = JsonHelper.getJsonStringElement(tokenResponse, "access_token");
        Optional<String> refreshTokenOptional = JsonHelper.getJsonStringElement(tokenResponse, "refresh_token");
        Optional<String> errorOptional = JsonHelper.getJsonStringElement(tokenResponse, "error");

        // All three tokens must be present; the error field only feeds the log text, e.g. "Token
        // update error: invalid_grant".
        if(idTokenOptional.isEmpty() || refreshTokenOptional.isEmpty() || accessTokenOptional.isEmpty()) {
            return handleFailedTokenUpdate("Token update error: " + errorOptional.orElse("the response did not contain all three tokens"));
        }

        String newIdToken = idTokenOptional.get();
        String newAccessToken = accessTokenOptional.get();
        var newDecodedIdToken = tokenValidator.getDecodedJWT(newIdToken, JwtTokenType.ID_TOKEN);
        var newDecodedAccessToken = tokenValidator.getDecodedJWT(newAccessToken, JwtTokenType.ACCESS_TOKEN);
        var newRefreshToken = refreshTokenOptional.get();

        // Tokens that fail decoding or would expire soon are rejected before any store is written.
        if (newDecodedIdToken == null || newDecodedAccessToken == null || StringUtils.isBlank(newRefreshToken)
                || tokenValidator.isExpiredSoon(newDecodedIdToken) || tokenValidator.isExpiredSoon(newDecodedAccessToken)) {
            return handleFailedTokenUpdate("at least one of the received tokens is not valid, or will expire soon");
        }

        // Writes go id, refresh, access, and stop at the first that returns false.
        boolean stored = storeForIdToken.setSecret(newIdToken) &&
                storeForRefreshToken.setSecret(newRefreshToken) &&
                storeForAccessToken.setSecret(newAccessToken);
        if(!stored) {
            return handleFailedTokenUpdate("the refreshed tokens could not be stored");
        }
        // The cached fields change only after every store write succeeded, and the helpers are
        // then told the user is logged in.
        idToken = newDecodedIdToken;
        refreshToken = newRefreshToken;
        accessToken = newDecodedAccessToken;
        updateLoggedState(true);
        // Returning the refresh token lets callers tell success from failure, since every failure
        // path returns empty.
        return Optional.of(newRefreshToken);
    }

    private Optional<String> handleFailedTokenUpdate(final String reason) {
        // Tokens are kept when a refresh token exists and the id token has not expired at this
        // instant, so a failed refresh does not end a live session; the access token is not
        // checked here.
        if(getRefreshToken().isPresent() && getIdToken().isPresent() && !tokenValidator.isExpired(idToken, Date.from(Instant.now()))) {
            logger.warn("Token update failed ({}) - keeping the stored tokens, they are still valid", reason);
        } else if(this.isStored()) {
            logger.warn("Token update failed ({}) - no refresh token stored, removing all tokens", reason);
            this.removeTokens();
        } else {
            logger.debug("Token update failed ({}) - no tokens are stored", reason);
            updateLoggedState(false);
        }
        return Optional.empty();
    }

    public synchronized boolean removeTokens() {
        // Each store is deleted in turn, and the && stops at the first delete that returns false.
        boolean removedFromStore = storeForIdToken.deleteSecret() &&
                storeForRefreshToken.deleteSecret() &&
                storeForAccessToken.deleteSecret();

        // A failed delete still counts as success when all three stores now return null.
        if (!removedFromStore) {
            removedFromStore = storeForIdToken.getSecret(false) == null &&
                    storeForRefreshToken.getSecret(false) == null &&
                    storeForAccessToken.getSecret(false) == null;
        }
        if (removedFromStore) {
            idToken = null;
            refreshToken = null;
            accessToken = null;
        }

        // Helpers receive false after a successful removal and true when some token remains
        // stored.
        updateLoggedState(!removedFromStore);
        return removedFromStore;
    }

    public void addLoggedStateChangeHelper(final BooleanStateChangeHelper loggingStateChangeHelper) {
        loggedStateChangeHelpers.add(loggingStateChangeHelper);
    }

    private void updateLoggedState(final boolean state) {
        // Every caller holds the instance lock, so helpers run on the caller's thread before that
        // lock is released.
        loggedStateChangeHelpers.forEach(l -> l.setNewState(state));
    }
}
