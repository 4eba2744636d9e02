package com.evlemex.cloud.cirrus.util.security;

import com.evlemex.cloud.cirrus.util.Aes256Helper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of {@link SecretStore} that stores secrets in an encrypted file.
 * The encryption key is stored in a {@link SecureStore} (OS keyring).
 */
public class EncryptedFileSecureStore implements SecretStore {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedFileSecureStore.class);
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * {@link SecureStore} instance used to store and retrieve the symmetric key
     * used to encrypt and decrypt the secret file.
     */
    private final SecureStore keyStore;

    /**
     * File system path where the encrypted secret is stored on disk.
     * The file content is encrypted using the key stored in {@link #keyStore}.
     */
    private final Path secretPath;

    /**
     * Creates a new {@code EncryptedFileSecureStore} instance.
     *
     * @param config the secure store configuration
     */
    public EncryptedFileSecureStore(SecureStoreConfig config) {

        // Initialize the key store using the given configuration
        this.keyStore = new SecureStore(config);

        // Build the secret file path
        String fileName = "." + createCompliantFileName(config.getUser()) + ".enc";

        // A configured home path puts the file directly in it; otherwise it goes under a
        // dot-directory named after the application in the user's home.
        if (config.getHomePath() != null) {
            // Store the secret file inside the provided home path
            this.secretPath = config.getHomePath().resolve(fileName);
        } else {
            // Store the secret file inside the application user home directory
            this.secretPath = Path.of(
                System.getProperty("user.home"),
                "." + config.getApplicationName(),
                fileName
            );
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * The secret is encrypted using a key stored in {@link #keyStore}.
     * If no key exists yet, a new one is generated and stored.
     * </p>
     */
    @Override
    public boolean setSecret(String secret) {

        // Retrieve the existing encryption key (if any)
        String encryptionKey = keyStore.getSecret(false);
        boolean isNewKey = false;

        // An empty key is treated as missing, so a new key overwrites it and the existing file
        // becomes unreadable with it.
        if (encryptionKey == null || encryptionKey.isEmpty()) {

            // Generate a new encryption key on first usage
            encryptionKey = generateNewKey();

            // Persist the key in the OS keyring
            if (!keyStore.setSecret(encryptionKey)) {
                logger.error("Failed to store encryption key in keyring");
                return false;
            }
            // Tracked so that a failure later in this call removes only a key it created and never
            // one still guarding an existing file.
            isNewKey = true;
        }

        // Encrypt the secret using the key (handling exceptions internally)
        String encryptedSecret = encryptSecret(secret, encryptionKey);
        if (encryptedSecret == null) {
            // Encryption failed: delete key only if it was created by this call
            if (isNewKey) {
                keyStore.deleteSecret();
            }
            return false;
        }

        // Persist the encrypted secret to disk (handling exceptions internally)
        if (!writeEncryptedSecret(encryptedSecret)) {
            // Writing failed: delete key only if it was created by this call
            if (isNewKey) {
                keyStore.deleteSecret();
            }
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSecret(boolean shouldSecretExist) {

        // Retrieve the encryption key from the OS keyring
        String encryptionKey = keyStore.getSecret(shouldSecretExist);
        // Without a key the file cannot be decrypted, so it is not read at all.
        if (encryptionKey == null || encryptionKey.isEmpty()) {
            return null;
        }

        // Read the encrypted secret from disk
        String encryptedSecret = readEncryptedSecret();
        if (encryptedSecret == null || encryptedSecret.isEmpty()) {
            return null;
        }

        try {
            // Decrypt the secret using the retrieved key
            return Aes256Helper.getDecryptedString(encryptedSecret, encryptionKey);
        } catch (GeneralSecurityException e) {
            logger.error("Failed to decrypt secret, deleting existing stored key & secret", e);
            // Remove corrupted or incompatible secret data
            this.deleteSecret();
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean deleteSecret() {
        // Delete the secret file and its corresponding encryption key
        boolean fileDeleted = deleteFile(secretPath);
        boolean keyDeleted = keyStore.deleteSecret();

        // Both deletions are always attempted; the result is true only when both succeed.
        return fileDeleted && keyDeleted;
    }

    protected EncryptedFileSecureStore(SecureStore secureStore, Path path) {
        this.keyStore = secureStore;
        this.secretPath = path;
    }

    /**
     * Reads the encrypted secret from disk.
     *
     * @return the encrypted secret string, or {@code null} if reading fails
     */
    protected String readEncryptedSecret() {
        try {
            return Files.readString(secretPath);
        } catch (IOException e) {
            logger.error("Failed to read encrypted secret", e);
            return null;
        }
    }

    /**
     * Writes an encrypted secret to disk.
     * The file content is written atomically to reduce the risk of corruption.
     *
     * @param secret the encrypted secret to store
     * @return {@code true} if writing succeeds, {@code false} otherwise
     */
    protected boolean writeEncryptedSecret(String secret) {

        // Use a temporary file to ensure atomic replacement
        Path tmp = secretPath.resolveSibling(secretPath.getFileName() + ".tmp");

        try {
            // Ensure that the parent directory exists
            Files.createDirectories(secretPath.getParent());
            Files.write(tmp, secret.getBytes(StandardCharsets.UTF_8));

        } catch (IOException e) {
            // Also reached when writing the temporary file fails, not just when creating the
            // directory does.
            logger.error("Failed to create secret directory", e);
            deleteFile(tmp);
            return false;
        }

        // Atomically replace the secret file
        boolean secretReplaced = replaceFile(tmp, secretPath);
        if (!secretReplaced) {
            logger.warn("Failed to write secret, will try deleting existing secret and try again");
            // Fallback for platforms that cannot atomically replace an existing file; between
            // delete and move no secret file exists.
            if (deleteFile(secretPath)) {
                secretReplaced = replaceFile(tmp, secretPath);
            }
        }
        // After a successful move the temporary file is already gone; deleteIfExists makes this a
        // no-op.
        deleteFile(tmp);

        return secretReplaced;
    }

    /**
     * Atomically moves a file to replace another file.
     *
     * @param filePath path of the source file
     * @param filePathToReplace path of the target file
     * @return {@code true} if the move succeeds, {@code false} otherwise
     */
    private boolean replaceFile(Path filePath, Path filePathToReplace) {
        try {
            Files.move(filePath, filePathToReplace,
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING);

            return true;
        } catch (IOException e) {
            logger.warn("Failed to move '{}' to '{}'", filePath, filePathToReplace, e);
            return false;
        }
    }

    /**
     * Deletes a file from disk.
     *
     * @param filePath path to the file to delete
     * @return {@code true} if the file did not exist or was deleted successfully,
     *         {@code false} otherwise
     */
    protected boolean deleteFile(Path filePath) {
        try {
            Files.deleteIfExists(filePath);
            return true;
        } catch (IOException e) {
            logger.error("Failed to file: {}", filePath, e);
            return false;
        }
    }

    /**
     * Encrypts the provided secret using AES-256.
     *
     * @param secret the plaintext secret
     * @param encryptionKey the encryption key
     * @return the encrypted secret, or {@code null} if encryption fails
     */
    private String encryptSecret(String secret, String encryptionKey) {
        try {
            return Aes256Helper.getEncryptedString(secret, encryptionKey);
        } catch (Exception e) {
            logger.error("Encryption failed: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Generates a new random encryption key.
     *
     * @return a Base64 URL-encoded random AES-256 key (without padding)
     */
    private static String generateNewKey() {
        // 32 random bytes encode to 43 URL-safe Base64 characters without padding.
        byte[] bytes = new byte[32]; // AES-256
        RANDOM.nextBytes(bytes);

        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * Creates a safe filename by removing non-alphanumeric characters.
     *
     * @param text input string
     * @return sanitized string safe for use in filenames
     */
    private static String createCompliantFileName(String text) {
        // Two different user names can map to the same file, for example "a.b" and "ab" both give
        // ".ab.enc".
        return text.replaceAll("[^a-zA-Z0-9]", "");
    }
}
