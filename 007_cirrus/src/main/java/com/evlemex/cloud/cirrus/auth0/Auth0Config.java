/*
 * Holds immutable login and token-timing settings, built only through the static factory of. The
 * factory replaces blank strings with defaults, normalizes the auth domain to an https URL ending
 * in "/", forces the timing values into allowed ranges, and splits the comma lists into read-only
 * sets. It then calls the private constructor.
 */
package com.evlemex.cloud.cirrus.auth0;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class Auth0Config {

    /**
     * Fallbacks for out-of-range timing values; 15 + 5 ≤ 60, so the pair also passes the
     * refresh-before-expiry check in of.
     */
    private static final int AUTH0_DEFAULT_TOKEN_REFRESH_INTERVAL_SECONDS = 15;
    private static final int AUTH0_DEFAULT_TOKEN_EXPIRATION_TIME_SECONDS = 60;

    public static final String AUTH0_DEFAULT_REDIRECT_URI = "https://id.portal.example/callback/index.html";
    public static final String AUTH0_DEFAULT_DOMAIN = "https://auth.examplecorp.example/";

    private final int port;
    private final String clientId;
    private final String authDomain;
    private final String redirectUri;
    private final String localServerHost;
    private final String localServerHomeUrl;
    private final int auth0TokenRefreshIntervalInSecs;
    private final int tokenExpirationTimeInSecs;
    private final String audience;
    /**
     * Filled from comma-separated input and wrapped read-only; empty when the input is blank.
     */
    private final Set<String> allowedAuth0Subjects;
    private final Set<String> expectedAuth0Permissions;
    private final int leewayInSecs;

    /**
     * Private, so every instance has passed the defaulting and clamping done in of.
     */
    private Auth0Config(int port,
                        String clientId,
                        String authDomain,
                        String redirectUri,
                        String localServerHost,
                        String localServerHomeUrl,
                        int auth0TokenRefreshIntervalInSecs,
                        int tokenExpirationTimeInSecs,
                        String audience,
                        Set<String> allowedAuth0Subjects,
                        Set<String> expectedAuth0Permissions,
                        int leewayInSecs)
    {
        this.port = port;
        this.clientId = clientId;
        this.authDomain = authDomain;
        this.redirectUri = redirectUri;
        this.localServerHost = localServerHost;
        this.localServerHomeUrl = localServerHomeUrl;
        this.auth0TokenRefreshIntervalInSecs = auth0TokenRefreshIntervalInSecs;
        this.tokenExpirationTimeInSecs = tokenExpirationTimeInSecs;
        this.audience = audience;
        this.allowedAuth0Subjects = allowedAuth0Subjects;
        this.expectedAuth0Permissions = expectedAuth0Permissions;
        this.leewayInSecs = leewayInSecs;
    }

    /**
     * Creates an Auth0Config instance with the specified parameters.
     *
     * @param port The port number for the local server
     * @param clientId Auth0 client ID
     * @param authDomain Auth0 domain
     * @param localServerHost Local server host, defaults to localhost if null
     * @param auth0TokenRefreshIntervalInSeconds Interval for token refresh in seconds
     * @param tokenExpirationTimeInSeconds Token expiration time in seconds
     * @param audience Auth0 audience, defaults to "https://permissions.auth.examplecorp.example" if null
     * @param redirectUri The redirect URI for Auth0 authentication, defaults to "https://id.portal.example/callback/index.html" if null
     * @param allowedSubjects Comma-separated list of allowed subjects
     * @param expectedPermissions Comma-separated list of expected permissions
     * @return A new Auth0Config instance
     */
    public static Auth0Config of(int port, String clientId, String authDomain, String localServerHost,
                                 int auth0TokenRefreshIntervalInSeconds, int tokenExpirationTimeInSeconds,
                                 String audience, String redirectUri, String allowedSubjects,
                                 String expectedPermissions, int leewayInSecs) {
        // The leewayInSecs parameter is clamped to the range 0 to 60 at the end of this method.
        if (StringUtils.isBlank(localServerHost)) {
            localServerHost = "localhost";
        }
        String localServerHomeUrl = "http://" + localServerHost + ":" + port;
        if (StringUtils.isBlank(redirectUri)) {
            redirectUri = AUTH0_DEFAULT_REDIRECT_URI;
        }
        if (StringUtils.isBlank(authDomain)) {
            authDomain = AUTH0_DEFAULT_DOMAIN;
        }
        String authDomainPrefix = authDomain.startsWith("https://") ? "" : "https://";
        String authDomainSuffix = authDomain.endsWith("/") ? "" : "/";
        authDomain = authDomainPrefix + authDomain + authDomainSuffix;
        // Accepts 10 to 900 seconds inclusive, e.g. 5 becomes 15, 900 stays, 901 becomes 15.
        if (auth0TokenRefreshIntervalInSeconds > 15 * 60 || auth0TokenRefreshIntervalInSeconds < 10) {
            auth0TokenRefreshIntervalInSeconds = AUTH0_DEFAULT_TOKEN_REFRESH_INTERVAL_SECONDS;
        }
        // Values of 60 or less become 60, so any kept value is at least 61, e.g. 30 becomes 60 and
        // 61 stays.
        if (tokenExpirationTimeInSeconds <= 60) {
            tokenExpirationTimeInSeconds = AUTH0_DEFAULT_TOKEN_EXPIRATION_TIME_SECONDS;
        }
        // Refresh must come at least 5 seconds before expiry, or both are reset together. Example:
        // refresh 300 with expiry 120 gives 305 > 120, so 15 and 60 are used.
        if (auth0TokenRefreshIntervalInSeconds + 5 > tokenExpirationTimeInSeconds) {
            auth0TokenRefreshIntervalInSeconds = AUTH0_DEFAULT_TOKEN_REFRESH_INTERVAL_SECONDS;
            tokenExpirationTimeInSeconds = AUTH0_DEFAULT_TOKEN_EXPIRATION_TIME_SECONDS;
        }
        if (StringUtils.isBlank(audience)) {
            audience = "https://permissions.auth.examplecorp.example";
        }
        Set<String> allowedAuth0SubjectsTemp = new HashSet<>();
        Set<String> expectedAuth0PermissionsTemp = new HashSet<>();
        // Entries are not trimmed, so "a, b" yields "a" and " b". An empty middle entry from
        // "a,,b" adds "", and trailing commas add nothing. Repeated entries collapse in the set.
        if (StringUtils.isNotBlank(allowedSubjects)) {
            String[] allowedSubjectsArr = allowedSubjects.split(",");
            allowedAuth0SubjectsTemp.addAll(Arrays.stream(allowedSubjectsArr).collect(Collectors.toList()));
        }
        if (StringUtils.isNotBlank(expectedPermissions)) {
            String[] expectedPermissionsArr = expectedPermissions.split(",");
            expectedAuth0PermissionsTemp.addAll(Arrays.stream(expectedPermissionsArr).collect(Collectors.toList()));
        }
        // Read-only views, so getters can return them directly; callers that call add get
        // UnsupportedOperationException.
        Set<String> allowedAuth0Subjects = Collections.unmodifiableSet(allowedAuth0SubjectsTemp);
        Set<String> expectedAuth0Permissions = Collections.unmodifiableSet(expectedAuth0PermissionsTemp);
        // Clamped to 0 to 60 seconds, e.g. 90 becomes 60 and -5 becomes 0.
        if (leewayInSecs > 60) {
            leewayInSecs = 60;
        } else if (leewayInSecs < 0) {
            leewayInSecs = 0;
        }
        return new Auth0Config(port, clientId, authDomain, redirectUri, localServerHost, localServerHomeUrl,
                auth0TokenRefreshIntervalInSeconds, tokenExpirationTimeInSeconds, audience, allowedAuth0Subjects,
                expectedAuth0Permissions, leewayInSecs);
    }

    public int getPort() {
        return port;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAuthDomain() {
        return authDomain;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getLocalServerHost() {
        return localServerHost;
    }

    public String getLocalServerHomeUrl() {
        return localServerHomeUrl;
    }

    public int getAuth0TokenRefreshIntervalInSecs() {
        return auth0TokenRefreshIntervalInSecs;
    }

    public int getTokenExpirationTimeInSecs() {
        return tokenExpirationTimeInSecs;
    }

    public String getAudience() {
        return audience;
    }

    /**
     * Read-only set of the comma-separated subjects; empty if none were given.
     */
    public Set<String> getAllowedAuth0Subjects() {
        return allowedAuth0Subjects;
    }

    public Set<String> getExpectedAuth0Permissions() {
        return expectedAuth0Permissions;
    }

    /**
     * Always within 0 to 60 seconds because of the clamp in of.
     */
    public int getLeewayInSecs() {
        return leewayInSecs;
    }

}
