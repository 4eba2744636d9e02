/*
 * Spring configuration that builds the Auth0TokenManager bean from auth0 and secure-store
 * properties and stops that manager's scheduled refreshing when the context shuts down. The bean
 * method combines an Auth0Config and a SecureStoreConfig into the manager and keeps it in a field,
 * which is the only state shared with destroy.
 */
package com.evlemex.cloud.cirrus.api.config;

import com.evlemex.cloud.cirrus.auth0.Auth0Config;
import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;
import com.evlemex.cloud.cirrus.cert.Configurator;
import com.evlemex.cloud.cirrus.util.security.SecureStoreConfig;

import jakarta.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AuthConfig {

    /**
     * Leeway seconds are fixed here rather than read from a property, and are passed as the last
     * argument of Auth0Config.of.
     */
    private static final int DEFAULT_TOKEN_LEEWAY_SECONDS = 5;

    /**
     * Stays null until the bean method assigns it, so destroy can run before or without it.
     */
    private Auth0TokenManager auth0TokenManager;

    @Bean
    public Auth0TokenManager auth0TokenManager(@Value("${auth0.callback-host}") String host,
                                               @Value("${auth0.callback-port}") int port,
                                               @Value("${auth0.domain}") String auth0Domain,
                                               @Value("${auth0.client-id}") String auth0ClientId,
                                               @Value("${auth0.token-refresh-interval-in-seconds}") int auth0TokenRefreshIntervalInSeconds,
                                               @Value("${auth0.token-expiration-time-in-secs}") int tokenExpirationTimeInSecs,
                                               @Value("${auth0.audience-url}") String audienceUrl,
                                               @Value("${auth0.redirect-uri}") String redirectUri,
                                               @Value("${auth0.allowed-subjects}") String allowedAuth0Subjects,
                                               @Value("${auth0.expected-permissions}") String expectedAuth0Permissions,
                                               @Value("${secure-store.application-name}") String applicationName,
                                               @Value("${secure-store.user}") String user,
                                               @Value("${secure-store.password}") String password,
                                               Configurator configurator) {
        // The argument order differs from the parameter order above (port before client id, domain
        // before host), so reorder with care.
        Auth0Config auth0Config = Auth0Config.of(
            port,
            auth0ClientId,
            auth0Domain,
            host,
            auth0TokenRefreshIntervalInSeconds,
            tokenExpirationTimeInSecs,
            audienceUrl,
            redirectUri,
            allowedAuth0Subjects,
            expectedAuth0Permissions,
            DEFAULT_TOKEN_LEEWAY_SECONDS
        );

        // An empty configured password is treated as no password
        if (password != null && password.isEmpty()) {
            password = null;
        }
        // The secure store gets the Configurator's home location along with the possibly nulled
        // password.
        SecureStoreConfig secureStoreConfig = SecureStoreConfig.of(applicationName, user, password, configurator.getHome());
        // Stored in the field before returning so that destroy can stop this instance.
        auth0TokenManager = Auth0TokenManager.of(auth0Config, secureStoreConfig);

        return auth0TokenManager;
    }

    @PreDestroy
    public void destroy() {
        // Skips shutdown work when bean creation never reached the assignment.
        if (auth0TokenManager != null) {
            auth0TokenManager.stopScheduledRefreshing();
        }
    }

}
