/*
 * Keeps the stored tokens fresh by exchanging the refresh token for a new token set at the Auth0
 * token endpoint, once on start and then on a fixed cycle driven by the shared Poller. Each cycle
 * refreshes only when the storage reports a token missing or near expiry. A successful exchange is
 * written to the storage, and the new id and access tokens are passed to the Shrek notifier as
 * JSON. An mfa_required or invalid_grant error removes all tokens; other errors and I/O failures
 * leave them in place.
 */
package com.evlemex.cloud.cirrus.auth0;

import com.evlemex.cloud.cirrus.util.JsonHelper;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.ParseException;

import java.io.IOException;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;
import se.renvanix.fiona.poller.util.CyclicPolled;

public class Auth0TokenRefresher {

    /**
     * Matched against the lowercased error code, so "INVALID_GRANT" also forces removal;
     * "unknown", used when no code could be read, never does.
     */
    private static final Set<String> LOGOUT_REQUIRED_ERROR_CODES = Set.of("mfa_required", "invalid_grant");
    private static final Logger logger = LoggerFactory.getLogger(Auth0TokenRefresher.class);
    private final Auth0TokenStorage tokenHolder;
    private final Auth0Config config;
    /**
     * Created by start and used by stop to end the cycle.
     */
    private CyclicPolled cyclicPolled;
    /**
     * Stays null until setShrekNotifier is called; until then notifyShrek only logs an error.
     */
    private Consumer<String> shrekNotifier;

    public Auth0TokenRefresher(final Auth0TokenStorage tokenHolder, final Auth0Config auth0Config) {
        this.tokenHolder = tokenHolder;
        this.config = auth0Config;
    }

    public void start(final int pollingIntervalTs) {
        var poller = Poller.getInstance();
        // Example: an interval of 300 seconds gives 300000 ms.
        var intervalMS = TimeUnit.SECONDS.toMillis(pollingIntervalTs);
        // The first check runs synchronously on the caller's thread, so startWithDelay waits a
        // full interval to avoid a second check right away.
        refreshTokensIfExpiredAndNotifyShrek();
        cyclicPolled = new CyclicPolled(poller, this::refreshTokensIfExpiredAndNotifyShrek, intervalMS);
        cyclicPolled.startWithDelay(intervalMS);
    }

    public void refreshTokensIfExpiredAndNotifyShrek() {
        if (tokenHolder.isExpiredSoon()) {
            refreshTokensAndNotifyShrek();
        }
    }

    public void refreshTokensAndNotifyShrek() {
        // Without a refresh token there is nothing to exchange, so only a debug message is logged
        // and the tokens are untouched.
        tokenHolder.getRefreshToken().ifPresentOrElse(
                oldRefreshToken -> {
                    try {
                        // An IOException from the exchange is caught below and logged; stored
                        // tokens stay as they were and the next cycle tries again.
                        TokenResponse tokenResponse = exchangeCodeForTokens(oldRefreshToken);

                        if (tokenResponse.isSuccessful()) {
                            updateTokenAndNotifyShrek(tokenResponse);
                        } else {
                            var error = parseTokenExchangeError(tokenResponse);
                            var errorText = error.orElse("unknown");
                            logger.warn("Token refresh failed with error: {} & status code: {}",
                                                  errorText, tokenResponse.getStatusCode());
                            if (LOGOUT_REQUIRED_ERROR_CODES.contains(errorText.toLowerCase(Locale.ROOT))) {
                                logger.error("Unable to refresh session, removing tokens");
                                tokenHolder.removeTokens();
                            }
                        }
                    } catch (IOException e) {
                        logger.error("Token refreshing operation was unsuccessful", e);
                    }
                },
                () -> logger.debug("Tokens not initialized yet, or the user logged out")
        );
    }

    void updateTokenAndNotifyShrek(final TokenResponse tokenResponse) {
        // updateToken returns a value only when all three tokens were validated and stored, so the
        // notifier only ever receives tokens the storage now holds.
        if(tokenHolder.updateToken(tokenResponse).isPresent()) {
            notifyShrek();
            logger.debug("Authentication tokens refreshed successfully");
        } else {
            logger.error("Unexpected error occurred while updating authentication tokens");
        }
    }

    public void stop() {
        cyclicPolled.stop();
    }

    private TokenResponse exchangeCodeForTokens(String oldRefreshToken) throws IOException {
        JsonObject requestBody = new JsonObject();
        // Refresh-token grant body: grant type, client id and the current refresh token, posted to
        // the configured auth domain.
        requestBody.add("grant_type", "refresh_token");
        requestBody.add("client_id", config.getClientId());
        requestBody.add("refresh_token", oldRefreshToken);
        return Auth0Helper.exchangeForTokens(config.getAuthDomain(), requestBody);
    }

    protected void setShrekNotifier(final Consumer<String> shrekNotifier) {
        this.shrekNotifier = shrekNotifier;
    }

    /**
     * Action taken when refreshed tokens are acquired
     */
    void notifyShrek() {
        // Tokens are read back from the storage rather than from the response, which yields the
        // values updateToken just cached.
        DecodedJWT decodedIdToken = tokenHolder.getIdToken().orElse(null);
        DecodedJWT decodedAccessToken = tokenHolder.getAccessToken().orElse(null);
        if (decodedIdToken == null || decodedAccessToken == null || shrekNotifier == null) {
            logger.error("Something went wrong, cannot notify server with the latest tokens, id_token={}, access_token={}, notifier={}", decodedIdToken, decodedAccessToken, shrekNotifier);
            return;
        }

        var jsonObject = new JsonObject();
        jsonObject.add("id_token", decodedIdToken.getToken());
        jsonObject.add("access_token", decodedAccessToken.getToken());
        String authJson = jsonObject.toString();
        shrekNotifier.accept(authJson);
    }

    private Optional<String> parseTokenExchangeError(TokenResponse tokenResponse) {
        // A blank body or one that fails to parse yields empty, which the caller turns into
        // "unknown".
        if(StringUtils.isBlank(tokenResponse.getBody())) {
            return Optional.empty();
        } else {
            try {
                var body = Json.parse(tokenResponse.getBody()).asObject();
                return JsonHelper.getJsonStringElement(body, "error");
            } catch (ParseException e) {
                return Optional.empty();
            }
        }
    }
}
