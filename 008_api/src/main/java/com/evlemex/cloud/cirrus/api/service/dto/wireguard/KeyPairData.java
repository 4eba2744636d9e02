package com.evlemex.cloud.cirrus.api.service.dto.wireguard;

import java.time.Instant;

/**
 * Immutable record for generated key pair data.
 */
public record KeyPairData(String privateKey, String publicKey, Instant generatedAt) {
}
