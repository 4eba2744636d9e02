/*
 * Creates Curve25519 key pairs as raw 32-byte arrays inside the JVM, without running an external
 * command. It makes a random clamped private key first, then derives the public key from it.
 */
package com.evlemex.utils.wg;

import com.southernstorm.noise.crypto.Curve25519;

import java.security.SecureRandom;

public class WireGuardGenerator
{
    public static WireGuardKeys generateKeyPair()
    {
        return generateKeyPairByPrivate(generatePrivateKey());
    }

    public static WireGuardKeys generateKeyPairByPrivate(byte[] privateKey)
    {
        return new WireGuardKeys(privateKey, generatePublicKeyByPrivate(privateKey));
    }

    public static byte[] generatePublicKeyByPrivate(byte[] privateKey)
    {
        byte[] publicKey = new byte[32];
        // A null peer point makes the library multiply by the standard base point, which gives the
        // public key.
        Curve25519.eval(publicKey, 0, privateKey, null);
        return publicKey;
    }

    public static byte[] generatePrivateKey()
    {
        SecureRandom random = new SecureRandom();
        byte[] privateKey = new byte[32];
        random.nextBytes(privateKey);
        // Clamps the key as X25519 requires: clears the low three bits of the first byte, clears
        // the top bit of the last byte and sets that byte's second-highest bit.
        privateKey[0]  &= (byte)248;
        privateKey[31] &= (byte)127;
        privateKey[31] |= (byte)64;
        return privateKey;
    }
}
