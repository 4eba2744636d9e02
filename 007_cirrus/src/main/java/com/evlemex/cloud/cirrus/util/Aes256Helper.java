/*
 * Encrypts and decrypts strings with a password. Each call derives an AES key with
 * PBKDF2-HMAC-SHA256 from the password and a salt, and AES-GCM both encrypts and authenticates.
 * getEncryptedString puts the salt and IV in front of the cipher text and Base64-encodes the
 * whole. getDecryptedString splits that layout in the same order, so both methods depend on the
 * same lengths.
 */
package com.evlemex.cloud.cirrus.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM with a key derived from a password (PBKDF2). The Base64 text holds salt, IV and
 * cipher text.
 */
public class Aes256Helper {
    /**
     * Salt and IV sit in front of the cipher text, so changing either length makes earlier text
     * unreadable.
     */
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    /**
     * Every call of either method pays for this many PBKDF2 rounds.
     */
    private static final int ITERATIONS = 65536;
    private static final SecureRandom random = new SecureRandom();

    private Aes256Helper() {
    }

    public static String getEncryptedString(String plain, String password) throws GeneralSecurityException {
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        // A new salt and IV on each call make the same text and password encrypt to different
        // output each time.
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        // GCM appends a 128-bit tag. For "abc", 3 + 16 = 19 bytes are encrypted, so the total is
        // 16 + 12 + 19 = 47 bytes, which Base64 turns into 64 characters.
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(
                ByteBuffer.allocate(salt.length + iv.length + encrypted.length).put(salt).put(iv).put(encrypted).array());
    }

    /**
     * @throws GeneralSecurityException on a wrong password or altered text
     */
    public static String getDecryptedString(String cipherText, String password) throws GeneralSecurityException {
        byte[] all;
        try {
            all = Base64.getDecoder().decode(cipherText);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Not Base64", e);
        }
        // Only input too short to hold the salt and IV is refused here; a missing or wrong tag
        // fails in doFinal below.
        if (all.length < SALT_LENGTH + IV_LENGTH) {
            throw new GeneralSecurityException("Cipher text too short");
        }
        ByteBuffer buffer = ByteBuffer.wrap(all);
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        buffer.get(salt).get(iv);
        byte[] encrypted = new byte[buffer.remaining()];
        buffer.get(encrypted);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A wrong password gives a different key, so the tag check in doFinal throws
        // AEADBadTagException, a GeneralSecurityException, instead of returning garbage.
        cipher.init(Cipher.DECRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        // The 256 bits of PBKDF2 output become the AES-256 key.
        byte[] key = factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
