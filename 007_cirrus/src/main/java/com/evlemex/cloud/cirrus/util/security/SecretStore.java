package com.evlemex.cloud.cirrus.util.security;

/**
 * Abstraction for a secure storage mechanism used to persist sensitive information
 * such as encryption keys.
 *
 * <p>
 * Implementations are responsible for securely storing and retrieving secrets,
 * using an appropriate mechanism (e.g. operating system keyring) depending on
 * the platform.
 * </p>
 *
 * <p>
 * All methods are expected to handle errors internally and return status
 * indicators rather than propagating exceptions.
 * </p>
 */
public interface SecretStore {

    /**
     * Stores a secret securely.
     *
     * @param secret the secret value to store
     * @return {@code true} if the secret was stored successfully,
     *         {@code false} otherwise
     */
    boolean setSecret(String secret);

    /**
     * Retrieves a previously stored secret.
     *
     * @param shouldSecretExist {@code true} if the secret is expected to exist;
     *                                   {@code false} if its absence is acceptable
     * @return the secret value, or {@code null} if it does not exist or cannot be retrieved
     */
    String getSecret(boolean shouldSecretExist);

    /**
     * Deletes a stored secret.
     *
     * @return {@code true} if the secret was deleted or did not exist,
     *         {@code false} if deletion failed
     */
    boolean deleteSecret();
}
