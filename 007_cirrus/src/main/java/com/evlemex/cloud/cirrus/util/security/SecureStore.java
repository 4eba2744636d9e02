/*
 * Keeps one secret in the operating system keyring through java-keyring, under the application
 * name and user taken from SecureStoreConfig. When a store password is configured, values are
 * AES-encrypted with Aes256Helper before saving and decrypted after reading. A null password
 * stores and returns them unchanged. Each operation opens and closes its own Keyring, and failures
 * are logged and returned as false or null instead of being thrown.
 */
package com.evlemex.cloud.cirrus.util.security;

import com.evlemex.cloud.cirrus.util.Aes256Helper;
import com.github.javakeyring.Keyring;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecureStore implements SecretStore {

    private static final Logger logger = LoggerFactory.getLogger(SecureStore.class);

    private static final String BASE_ERROR_MSG = "Error during secure store usage";

    private final String application;
    private final String user;
    private final String encryptorPassword;

    public SecureStore(SecureStoreConfig config) {
        this.application = config.getApplicationName();
        this.user = config.getUser();
        this.encryptorPassword = config.getStorePassword();
    }

    /**
     * The interface methods delegate to the password overloads, using the store password captured
     * from the config.
     */
    @Override
    public boolean setSecret(String secret) {
        return this.setSecret(secret, this.encryptorPassword);
    }

    @Override
    public String getSecret(boolean shouldSecretExist) {
        return this.getSecret(this.encryptorPassword, shouldSecretExist);
    }

    public boolean setSecret(String secret, String encryptorPassword) {

        try(var keyring = Keyring.create()) {
            secret = this.getEncryptedSecret(secret, encryptorPassword);
            keyring.setPassword(application, user, secret);

        } catch (Exception e) {
            logger.error("Secret not stored: {}", e.getMessage());
            logger.debug(BASE_ERROR_MSG, e);
            return false;
        }
        return true;
    }

    /**
     * shouldSecretExist only changes logging. An expected secret that cannot be read is logged as
     * an error, otherwise at debug level as not stored yet. Null is returned either way.
     */
    public String getSecret(String decryptPassword, boolean shouldSecretExist) {
        try(var keyring = Keyring.create()) {
            String secret = keyring.getPassword(application, user);
            return decryptPassword == null ? secret : Aes256Helper.getDecryptedString(secret, decryptPassword);

        } catch (Exception e) {
            if (shouldSecretExist) {
                logger.error("Secret could not be retrieved: '{}'", e.getMessage());
                logger.debug(BASE_ERROR_MSG, e);
            } else {
                logger.debug("Secret could not be retrieved - '{}' - but this is okay, not stored yet.", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public boolean deleteSecret() {
        try(var keyring = Keyring.create()) {
            keyring.deletePassword(application, user);

        } catch (Exception e) {
            logger.error("Secret couldn't be deleted:", e);
            return false;
        }
        return true;
    }

    /**
     * A null password means no encryption and returns the secret as given. An encryption error is
     * logged and yields null.
     */
    private String getEncryptedSecret(String secret, String encryptorPassword) {
        try {
            return encryptorPassword == null ? secret : Aes256Helper.getEncryptedString(secret, encryptorPassword);

        } catch (Exception e) {
            logger.error("Encryption failed: {}", e.getMessage());
            logger.debug(BASE_ERROR_MSG, e);
        }
        return null;
    }

}
