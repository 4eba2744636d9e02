package com.evlemex.cloud.cirrus.auth0;

import com.eclipsesource.json.JsonObject;

import java.util.concurrent.ForkJoinPool;

import org.jetbrains.annotations.NotNull;

/**
 * Auth0 token acquirer that handles the retrieval of new tokens and storing them
 */
public class Auth0TokenAcquirer {

    private final Auth0TokenStorage tokenStorage;
    private final Auth0CallbackServer callbackServer;

    private Runnable connectionHandler;

    /**
     * Constructor
     *
     * @param tokenStorage   An instance of the Auth0TokenStorage class used to store and manage Auth0 tokens.
     * @param callbackServer An instance of the Auth0CallbackServer class used to handle Auth0 callbacks.
     */
    public Auth0TokenAcquirer(Auth0TokenStorage tokenStorage, Auth0CallbackServer callbackServer) {
        this.tokenStorage = tokenStorage;
        this.callbackServer = callbackServer;
    }

    /**
     * Sets the connection handler that is run after new tokens have been stored
     *
     * @param connectionHandler The connection handler to be set
     */
    protected void setConnectionHandler(@NotNull Runnable connectionHandler) {
        this.connectionHandler = connectionHandler;
    }

    /**
     * Retrieves new Auth0 tokens by initiating an authentication process.
     * The procedure starts a callback server to handle the authentication response and triggers the login flow in a web browser.
     * Once the tokens are retrieved, they are handled by the `handleTokenResponse(JsonObject)` method.
     */
    public void getNewTokens() {
        // A fresh verifier is made for each login, so a challenge from an earlier attempt never
        // matches.
        String codeVerifier = Auth0Helper.generateCodeVerifier();
        callbackServer.start(codeVerifier, this::handleTokenResponse);
    }

    /**
     * Handles the token response received after successful login
     *
     * @param tokenResponse The JsonObject containing the token response
     */
    private void handleTokenResponse(JsonObject tokenResponse) {
        // Only a response that storage accepts counts as an update.
        boolean updated = tokenStorage.updateToken(tokenResponse).isPresent();
        // Stops the server whether or not the update succeeded, so each login attempt uses the
        // server once. A new login must call getNewTokens again.
        callbackServer.stop();
        if (updated && connectionHandler != null) {
            // Runs on the common pool, so the connection handler does not hold the HTTP handler
            // thread that is calling this method.
            ForkJoinPool.commonPool().execute(connectionHandler);
        }
    }
}
