/*
 * Runs a short-lived local HTTP server that carries out a browser login using the
 * authorization-code flow with a PKCE S256 challenge. start stores the token consumer, binds the
 * server with /login and /callback handlers on the Poller's executor, and only if binding worked
 * stores the verifier and opens the system browser at the local /login page. /login derives the
 * challenge from the stored verifier and redirects to the provider's authorize endpoint. A later
 * request to /callback carrying a code exchanges it, with the same verifier, for tokens and passes
 * the parsed JSON to the consumer. The server, verifier and consumer fields are shared between the
 * synchronized start/stop calls and the handler threads.
 */
package com.evlemex.cloud.cirrus.auth0;

import com.evlemex.cloud.cirrus.util.HttpHelper;
import com.evlemex.cloud.cirrus.util.OsInfoHelper;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.ParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.net.URIBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;

public class Auth0CallbackServer {

    private static final Logger logger = LoggerFactory.getLogger(Auth0CallbackServer.class);

    /**
     * Platform checks and browser launchers that openBrowser uses to choose how to show the login
     * page.
     */
    private final OsInfoHelper os = new OsInfoHelper();

    public static final String LOCAL_SERVER_DEFAULT_HOST = "localhost";
    public static final int LOCAL_SERVER_DEFAULT_PORT = 3000;

    /**
     * Page returned with status 200 after a successful token exchange when the one-argument
     * constructor is used; it pulls fonts, icons and a logo from remote hosts, so without network
     * access it shows unstyled.
     */
    private static final String AUTHENTICATION_SUCCESS_RESPONSE = """
        <!DOCTYPE html>
        <html lang="en">
        <head>
            <meta charset="UTF-8">
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <title>Example Portal - Authentication Successful</title>
            <link rel="icon" type="image/x-icon" href="https://static.portal.example/static/favicons/favicon.ico">
            <link rel="shortcut icon" type="image/x-icon" href="https://static.portal.example/static/favicons/favicon.ico">
            <link rel="preconnect" href="https://fonts.googleapis.com">
            <link rel="preconnect" href="https://fonts.gstatic.com" crossorigin>
            <link href="https://fonts.googleapis.com/css2?family=Lexend:wght@400;500;600&display=swap" rel="stylesheet">
            <style>
                :root {
                    --font-sans: 'Lexend', -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, sans-serif;
                    --color-wine: #A21942;
                    --color-plum: #250E71;
                    --color-green-400: #468878;
                    --color-green-800: #1C4532;
                    --color-blue-800: #1A3650;
                    --color-grey-light: #E1E1E1;
                    --color-grey-concrete: #939292;
                    --color-grey-almost-black: #333333;
                }

                * {
                    margin: 0;
                    padding: 0;
                    box-sizing: border-box;
                }

                body {
                    font-family: var(--font-sans);
                    background-color: var(--color-grey-light);
                    min-height: 100vh;
                    display: flex;
                    justify-content: center;
                    align-items: center;
                    padding: 1rem;
                }

                .container {
                    background-color: white;
                    padding: 2rem;
                    border-radius: 0.5rem;
                    box-shadow: 0 2px 4px rgba(0, 0, 0, 0.1);
                    max-width: 400px;
                    width: 100%;
                    text-align: center;
                }

                .logo {
                    max-width: 180px;
                    height: auto;
                    margin: 0 auto 1.5rem;
                    display: block;
                }

                .icon-success {
                    width: 4rem;
                    height: 4rem;
                    margin: 0 auto 1.5rem;
                    color: var(--color-green-400);
                }

                h1 {
                    font-size: 1.5rem;
                    font-weight: 600;
                    color: var(--color-grey-almost-black);
                    margin-bottom: 0.75rem;
                }

                p {
                    font-size: 0.875rem;
                    color: var(--color-grey-concrete);
                    margin-bottom: 1.5rem;
                    line-height: 1.5;
                }

                .close-message {
                    font-size: 0.8rem;
                    color: var(--color-grey-concrete);
                    margin-top: 1rem;
                }

                /* Dark mode support */
                @media (prefers-color-scheme: dark) {
                    body {
                        background-color: var(--color-grey-almost-black);
                    }

                    .container {
                        background-color: #1f2937;
                        box-shadow: 0 2px 4px rgba(0, 0, 0, 0.3);
                    }

                    h1 {
                        color: #e5e7eb;
                    }

                    p, .close-message {
                        color: var(--color-grey-concrete);
                    }
                }
            </style>
        </head>
        <body>
            <div class="container">
                <!-- Logo -->
                <img src="https://static.portal.example/static/auth_logo_examplecorp.png" alt="Example Corp" class="logo" />

                <!-- Success icon -->
                <svg class="icon-success" viewBox="0 0 24 24" fill="none" xmlns="http://www.w3.org/2000/svg">
                    <circle cx="12" cy="12" r="10" stroke="currentColor" stroke-width="2"/>
                    <path d="M8 12L11 15L16 9" stroke="currentColor" stroke-width="2" stroke-linecap="round" stroke-linejoin="round"/>
                </svg>

                <h1>Authentication Successful</h1>
                <p>You have been successfully logged in to Example Portal.</p>
                <p class="close-message">You can close this window and return to the application.</p>
            </div>
        </body>
        </html>""";

    /**
     * Shared Poller whose executor runs both HTTP handlers instead of HttpServer's default
     * dispatch thread.
     */
    private final Poller poller = Poller.getInstance();

    private final Auth0Config config;
    private final String callbackResponseHtml;

    /**
     * Null means not running; startServer and stopServer keep that rule so start can bind again
     * after stop.
     */
    private HttpServer server;
    /**
     * Set by start only after the server is up, and read by both handleLogin and handleCallback,
     * so one login round must use a single value.
     */
    private String codeVerifier;
    /**
     * Receives the parsed token response once a callback succeeds; start replaces it on every
     * call.
     */
    private Consumer<JsonObject> tokenConsumer;

    /**
     * Uses the built-in success page as the callback response.
     */
    public Auth0CallbackServer(Auth0Config config) {
        this(config, AUTHENTICATION_SUCCESS_RESPONSE);
    }

    /**
     * Lets the caller supply its own HTML for the successful-callback response.
     */
    public Auth0CallbackServer(Auth0Config config, String callbackResponseHtml) {
        this.config = config;
        this.callbackResponseHtml = callbackResponseHtml;
    }

    /**
     * Bind failures are only logged, not thrown: the caller gets no exception, the verifier is not
     * stored and no browser opens. If the server is already running, startServer does nothing, and
     * the new verifier and consumer take effect for the next login.
     */
    public synchronized void start(String codeVerifier, Consumer<JsonObject> tokenConsumer) {
        this.tokenConsumer = tokenConsumer;
        startServer();
        if (server != null) {
            this.codeVerifier = codeVerifier;
            openBrowser();
        }
    }

    /**
     * Synchronized with start so that a stop cannot interleave with binding or with storing the
     * verifier.
     */
    public synchronized void stop() {
        stopServer();
    }

    /**
     * Idempotent while a server exists. Backlog 0 asks HttpServer for the system default queue
     * length.
     */
    void startServer() {
        if (server == null) {
            logger.debug("Start local server");
            try {
                server = HttpServer.create(new InetSocketAddress(config.getLocalServerHost(), config.getPort()), 0);
                server.createContext("/login", this::handleLogin);
                server.createContext("/callback", this::handleCallback);
                server.setExecutor(poller.getAsExecutor());
                server.start();
            } catch (IOException e) {
                logger.error("Something went wrong - local server not working, or not working correctly.", e);
                // Keeps the null-means-stopped rule after any IOException, such as the port
                // already being in use.
                server = null;
            }
        }
    }

    private void stopServer() {
        if (server != null) {
            logger.debug("Stop local server");
            // Waits up to one second for exchanges in progress before closing the listener.
            server.stop(1);
            server = null;
            logger.debug("Local server successfully stopped");
        }
    }

    void openBrowser() {
        String loginPage = config.getLocalServerHomeUrl() + "/login";
        URI loginURI = URI.create(loginPage);
        logger.debug("Opening login page: {}", loginPage);
        try {
            if (os.hasDesktopSupport()) {
                if (os.isLinux()) {
                    // On Linux, use the Linux-specific browser launcher even when desktop support exists.
                    os.openLinuxBrowser(loginPage);
                } else {
                    // Other platforms: use the Desktop class.
                    os.openBrowser(loginURI);
                }
            } else {
                // No desktop support: fall back to the Linux-specific browser launcher.
                os.openLinuxBrowser(loginPage);
            }
        } catch (Exception e) {
            logger.error("Error opening browser: {}", e.getMessage());
            logger.debug("Stacktrace:", e);
        }
    }

    void handleLogin(HttpExchange exchange) throws IOException {
        logger.debug("Handle login page");
        String codeChallenge = Auth0Helper.generateSha256CodeChallenge(codeVerifier);
        JsonObject state = new JsonObject();
        state.add("auth0_domain", config.getAuthDomain());
        state.add("auth0_client_id", config.getClientId());
        String authorizeUrl = config.getAuthDomain() + String.format(
            "authorize?response_type=code&client_id=%s&redirect_uri=%s&scope=openid email offline_access&code_challenge=%s&code_challenge_method=S256&audience=%s&state=%s",
            config.getClientId(),
            config.getRedirectUri(),
            codeChallenge,
            config.getAudience(),
            URLEncoder.encode(state.toString(), StandardCharsets.UTF_8)
        );
        exchange.getResponseHeaders().add("Location", authorizeUrl);
        logger.debug("Calling Auth0");
        // A 302 with an empty body; the browser follows the Location header to the provider.
        HttpHelper.sendResponse(exchange, 302, "");
    }

    /**
     * Status mapping: a missing or blank code gives 400; a null result, a non-success status or an
     * unparsable body gives 500; a body without id_token gives 400; otherwise 200 with the
     * configured HTML. Only the 200 path calls the consumer.
     */
    void handleCallback(HttpExchange exchange) throws IOException {
        logger.debug("Handle callback url");
        // getFirstQueryParam returns null when the query has no "code" parameter; the Optional
        // wraps that case.
        Optional<NameValuePair> code = Optional.ofNullable(new URIBuilder(exchange.getRequestURI()).getFirstQueryParam("code"));
        if (code.isEmpty() || StringUtils.isBlank(code.get().getValue())) {
            logger.warn("Auth0 authorization code missing");
            HttpHelper.sendResponse(exchange, 400, "Authorization code missing");
            return;
        }
        TokenResponse tokenResponse = exchangeCodeForTokens(code.get().getValue(), codeVerifier);
        if (tokenResponse == null) {
            logger.warn("Auth0 token exchange failed - tokenResponse is null");
            HttpHelper.sendResponse(exchange, 500, "Token exchange failed");
            return;
        }
        if (!tokenResponse.isSuccessful()) {
            logger.warn("Auth0 token exchange failed with status {}", tokenResponse.getStatusCode());
            HttpHelper.sendResponse(exchange, 500, "Token exchange failed");
            return;
        }
        JsonObject jsonResponse;
        try {
            jsonResponse = Json.parse(tokenResponse.getBody()).asObject();
        } catch (ParseException e) {
            logger.warn("Auth0 token exchange returned a body that is not a json object", e);
            HttpHelper.sendResponse(exchange, 500, "Token exchange failed");
            return;
        }
        if (jsonResponse.get("id_token") == null) {
            logger.warn("Auth0 id_token is missing in response");
            HttpHelper.sendResponse(exchange, 400, "ID token missing in response");
            return;
        }
        // The browser gets its page before the consumer runs, so an exception in the consumer
        // cannot change the response already sent. The consumer runs on a Poller executor thread.
        HttpHelper.sendResponse(exchange, 200, this.callbackResponseHtml);
        tokenConsumer.accept(jsonResponse);
        logger.info("Authentication successful");
    }

    /**
     * Builds the JSON body of an authorization-code grant, repeating the redirect URI used in
     * handleLogin, and returns Auth0Helper's result unchanged, which may be null as handleCallback
     * checks.
     */
    private TokenResponse exchangeCodeForTokens(String code, String codeVerifier) throws IOException {
        JsonObject requestBody = new JsonObject();
        requestBody.add("grant_type", "authorization_code");
        requestBody.add("client_id", config.getClientId());
        requestBody.add("code", code);
        requestBody.add("redirect_uri", config.getRedirectUri());
        requestBody.add("code_verifier", codeVerifier);
        return Auth0Helper.exchangeForTokens(config.getAuthDomain(), requestBody);
    }

    public HttpServer getServer() {
        return server;
    }

    /**
     * These setters fill the same fields that start fills, so the handlers can be driven without
     * binding a port or opening a browser.
     */
    public void setServer(HttpServer server) {
        this.server = server;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setTokenConsumer(Consumer<JsonObject> tokenConsumer) {
        this.tokenConsumer = tokenConsumer;
    }

}
