/*
 * Holds the immutable settings that SecureStore and EncryptedFileSecureStore read: the keyring
 * application name, the user, an optional store password and an optional home path. Instances come
 * only from the of factories, which replace a blank application name or user with a default, so
 * neither is ever blank.
 */
package com.evlemex.cloud.cirrus.util.security;

import java.nio.file.Path;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecureStoreConfig {

    private static final Logger log = LoggerFactory.getLogger(SecureStoreConfig.class);

    private static final String DEFAULT_APP_NAME = "Cirrus Tunnel Client Application";
    private static final String DEFAULT_USER_NAME = "CirrusTunnelClientApplicationUser";

    private final String applicationName;
    private final String user;
    private final String storePassword;
    private final Path homePath;

    private SecureStoreConfig(String applicationName, String user, String storePassword, Path homePath) {
        this.applicationName = applicationName;
        this.user = user;
        this.storePassword = storePassword;
        this.homePath = homePath;
    }

    /**
     * storePassword and homePath pass through unchecked. A null homePath makes
     * EncryptedFileSecureStore fall back to a folder under user.home named after the application.
     */
    public static SecureStoreConfig of (String applicationName, String user, String storePassword, Path homePath) {
        if (StringUtils.isBlank(applicationName)) {
            applicationName = DEFAULT_APP_NAME;
        }
        return new SecureStoreConfig(applicationName, getUserName(user), storePassword, homePath);
    }

    public static SecureStoreConfig of (String applicationName, String user, String storePassword) {
        // The user is resolved here and again in the four-argument form. The second pass finds it
        // non-blank and keeps it.
        return of(applicationName, getUserName(user), storePassword, null);
    }

    /**
     * Falls back in order: the given user, then the JVM user.name property, then
     * DEFAULT_USER_NAME, so a null or blank input never reaches the result.
     */
    private static String getUserName(String user) {
        if (StringUtils.isBlank(user)) {
            log.debug("No user specified/given in the config, try to use OS user");
            user = System.getProperty("user.name");
        }
        if (StringUtils.isBlank(user)) {
            log.warn("System.getProperty(\"user.name\") returns an empty value! App will use default application user.");
            user = DEFAULT_USER_NAME;
        }
        return user;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getUser() {
        return user;
    }

    public String getStorePassword() {
        return storePassword;
    }

    public Path getHomePath() {
        return homePath;
    }
}
