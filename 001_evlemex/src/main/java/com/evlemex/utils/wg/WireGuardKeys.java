package com.evlemex.utils.wg;

import java.util.Base64;

/**
 * A WireGuard key pair; the keys as text are standard Base64, as wg prints them.
 */
public class WireGuardKeys {
    private final byte[] privateKey;
    private final byte[] publicKey;

    public WireGuardKeys(byte[] privateKey, byte[] publicKey) {
        // Both arrays are stored as passed, so later changes by the caller show through.
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    public String getPublicKeyAsString() {
        // A 32-byte key encodes to 44 characters ending in "=".
        return Base64.getEncoder().encodeToString(publicKey);
    }
}
