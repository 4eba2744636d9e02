/*
 * Wires token storage, interactive login and periodic refreshing into one object that callers use
 * for login, logout and building request headers. The factory derives three secret stores and a
 * JWT validator from the configuration. It shares one Auth0TokenStorage between the acquirer and
 * the refresher, so tokens written by either are what the getters here return. Scheduled
 * refreshing runs only between startTokenRefresher and stopScheduledRefreshing. A server rejection
 * reported through handleShrekNotificationResponse removes the tokens and then runs the
 * disconnection handler, if one was set.
 */
package com.evlemex.cloud.cirrus.auth0;

import com.evlemex.cloud.cirrus.util.BooleanStateChangeHelper;
import com.evlemex.cloud.cirrus.util.HttpHelper;
import com.evlemex.cloud.cirrus.util.security.EncryptedFileSecureStore;
import com.evlemex.cloud.cirrus.util.security.SecureStore;
import com.evlemex.cloud.cirrus.util.security.SecureStoreConfig;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.eclipsesource.json.JsonObject;

import io.netty.handler.codec.http.HttpHeaders;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Auth0TokenManager {

    private static final Logger logger = LoggerFactory.getLogger(Auth0TokenManager.class);
    /**
     * Appended to the configured user name so each token gets its own store entry; with user "svc"
     * the id token goes under "svcForIdToken".
     */
    public static final String DEFAULT_SUFFIX_FOR_ID_TOKEN_USER = "ForIdToken";
    public static final String DEFAULT_SUFFIX_FOR_REFRESH_TOKEN_USER = "ForRefreshToken";
    public static final String DEFAULT_SUFFIX_FOR_ACCESS_TOKEN_USER = "ForAccessToken";
    /**
     * Seconds between scheduled refresh checks, handed to the refresher when it starts.
     */
    private final int auth0TokenRefreshIntervalInSecs;
    private final Auth0TokenStorage tokenStorage;
    private final Auth0TokenAcquirer tokenAcquirer;
    private final Auth0TokenRefresher tokenRefresher;
    /**
     * Stays null until setDisconnectionHandler is called; disconnect does nothing while it is
     * null.
     */
    private Runnable disconnectionHandler;

    private Auth0TokenManager(final int auth0TokenRefreshIntervalInSecs,
                              final Auth0TokenStorage tokenStorage,
                              final Auth0TokenAcquirer tokenAcquirer,
                              final Auth0TokenRefresher tokenRefresher) {
        this.auth0TokenRefreshIntervalInSecs = auth0TokenRefreshIntervalInSecs;
        this.tokenStorage = tokenStorage;
        this.tokenAcquirer = tokenAcquirer;
        this.tokenRefresher = tokenRefresher;
    }

    /**
     * Builds a manager whose id, refresh and access tokens are kept in separate secret stores.
     */
    public static Auth0TokenManager of(final Auth0Config auth0Config, final SecureStoreConfig secureStoreConfig) {

        var userForIdToken = secureStoreConfig.getUser() + DEFAULT_SUFFIX_FOR_ID_TOKEN_USER;
        var userForRefreshToken = secureStoreConfig.getUser() + DEFAULT_SUFFIX_FOR_REFRESH_TOKEN_USER;
        var userForAccessToken = secureStoreConfig.getUser() + DEFAULT_SUFFIX_FOR_ACCESS_TOKEN_USER;
        // Only the id-token store is an EncryptedFileSecureStore and receives the home path; the
        // refresh and access stores are SecureStore instances built from application name, user
        // and password alone.
        var storeForIdToken = new EncryptedFileSecureStore(SecureStoreConfig.of(secureStoreConfig.getApplicationName(),
                                                                                userForIdToken,
                                                                                secureStoreConfig.getStorePassword(),
                                                                                secureStoreConfig.getHomePath()));
        var storeForRefreshToken = new SecureStore(SecureStoreConfig.of(secureStoreConfig.getApplicationName(),
                                                                          userForRefreshToken,
                                                                          secureStoreConfig.getStorePassword()));
        var storeForAccessToken = new SecureStore(SecureStoreConfig.of(secureStoreConfig.getApplicationName(),
                                                                       userForAccessToken,
                                                                       secureStoreConfig.getStorePassword()));
        // The storage uses this validator to decode and check every token it loads or receives,
        // against the configured domain, client id, audience, allowed subjects, expected
        // permissions, expiry window and leeway.
        var tokenValidator = new JwtTokenValidator(auth0Config.getAuthDomain(),
                                                   auth0Config.getTokenExpirationTimeInSecs(),
                                                   auth0Config.getClientId(),
                                                   auth0Config.getAudience(),
                                                   auth0Config.getAllowedAuth0Subjects(),
                                                   auth0Config.getExpectedAuth0Permissions(),
                                                   auth0Config.getLeewayInSecs());
        // One storage instance is shared by the acquirer and the refresher below, so tokens from
        // an interactive login are the ones the refresher later exchanges.
        var storage = new Auth0TokenStorage(tokenValidator, storeForIdToken, storeForRefreshToken, storeForAccessToken);
        var callbackServer = new Auth0CallbackServer(auth0Config);
        var tokenAcquirer = new Auth0TokenAcquirer(storage, callbackServer);
        var tokenRefresher = new Auth0TokenRefresher(storage, auth0Config);
        return new Auth0TokenManager(auth0Config.getAuth0TokenRefreshIntervalInSecs(),
                                     storage,
                                     tokenAcquirer,
                                     tokenRefresher);
    }

    public void stopScheduledRefreshing() {
        tokenRefresher.stop();
    }

    /**
     * Delegates the interactive login to the acquirer, which was built with the callback server
     * from the factory.
     */
    public void getNewTokens() {
        tokenAcquirer.getNewTokens();
    }

    /**
     * Runs one refresh check at once and then repeats it every configured interval; see
     * Auth0TokenRefresher.start.
     */
    public void startTokenRefresher() {
        tokenRefresher.start(auth0TokenRefreshIntervalInSecs);
    }

    public Optional<DecodedJWT> getIdToken() {
        return tokenStorage.getIdToken();
    }

    public Optional<String> getRefreshToken() {
        return tokenStorage.getRefreshToken();
    }

    public Optional<DecodedJWT> getAccessToken() {
        return tokenStorage.getAccessToken();
    }

    /**
     * True when any of the three tokens is missing or the id or access token is close to expiry.
     */
    public boolean isExpiredSoon() { return tokenStorage.isExpiredSoon(); }

    public void addLoggedStateHelperToTokenStorage(final BooleanStateChangeHelper booleanStateChangeHelper) {
        tokenStorage.addLoggedStateChangeHelper(booleanStateChangeHelper);
    }

    /**
     * After each successful refresh the consumer receives a JSON string holding id_token and
     * access_token.
     */
    public void setShrekNotifier(final Consumer<String> updatedTokenShrekNotifier) {
        tokenRefresher.setShrekNotifier(updatedTokenShrekNotifier);
    }

    /**
     * Passed through to the acquirer; this class never runs it itself.
     */
    public void setConnectionHandler(@NotNull final Runnable connectionHandler) {
        tokenAcquirer.setConnectionHandler(connectionHandler);
    }

    public void setDisconnectionHandler(@NotNull final Runnable disconnectionHandler) {
        this.disconnectionHandler = disconnectionHandler;
    }

    /**
     * Returns true only when the storage reports all three tokens gone; the storage also notifies
     * its logged-state helpers either way.
     */
    public boolean logout() {
        logger.debug("Logout process start");
        var tokensRemoved = tokenStorage.removeTokens();
        if(tokensRemoved) {
            logger.info("Logout successful");
        }else{
            logger.warn("Logout unsuccessful");
        }
        return tokensRemoved;
    }

    /**
     * @return Http headers including auth headers
     */
    public HttpHeaders getAuthorizationHeader() {

        // All three tokens are loaded, but the refresh token only gates the header: it is checked
        // for presence and never sent.
        var idTokenOptional = getIdToken();
        var accessTokenOptional = getAccessToken();
        var refreshToken = getRefreshToken();

        // With any token missing, the default headers are built from a null map instead of an
        // Authorization entry.
        if(idTokenOptional.isEmpty() || accessTokenOptional.isEmpty() || refreshToken.isEmpty()) {
            return HttpHelper.getNewDefaultNettyHttpHeaders(null);
        }

        String idToken = idTokenOptional.get().getToken();
        String accessToken = accessTokenOptional.get().getToken();
        // The Authorization value is a JSON object rather than a bearer string, e.g.
        // {"id_token":"<id jwt>","access_token":"<access jwt>"}, built from the raw text of each
        // decoded JWT.
        JsonObject authorizationJson = new JsonObject();
        authorizationJson.add("id_token", idToken);
        authorizationJson.add("access_token", accessToken);

        return HttpHelper.getNewDefaultNettyHttpHeaders(Map.of("Authorization", authorizationJson.toString()));
    }

    /**
     * @param authenticated whether the server accepted the tokens; on rejection the session is terminated
     */
    public void handleShrekNotificationResponse(boolean authenticated) {
        if (authenticated) {
            logger.info("Server accepted refreshed authentication tokens");
        } else {
            logger.error("Server rejected authentication tokens");
            // The id token decides whether a session still exists; if it is already gone, nothing
            // is logged out, the handler is not run and only an error is logged.
            if(tokenStorage.getIdToken().isPresent()) {
                // Tokens are removed before the disconnection handler runs, so the handler sees a
                // logged-out storage; the result of logout is not checked.
                this.logout();
                this.disconnect();
                logger.info("User session terminated successfully");
            } else {
                logger.error("Token processing failed");
            }
        }
    }

    private void disconnect() {
        if (disconnectionHandler != null) {
            disconnectionHandler.run();
        }
    }
}
