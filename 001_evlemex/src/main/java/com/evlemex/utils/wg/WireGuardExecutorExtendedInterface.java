package com.evlemex.utils.wg;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Adds whole-status listing, per-device key lookup, configuration install and removal, and key
 * generation to the base executor.
 */
public interface WireGuardExecutorExtendedInterface extends WireGuardExecutorInterface
{
    CompletableFuture<List<WireGuardServerInfo>> getStatusFull();

    CompletableFuture<String> getPrivateKey(String devName);

    CompletableFuture<String> getPublicKeyForDevice(String devName);

    CompletableFuture<Boolean> uninstallConfiguration(String configName);

    CompletableFuture<Boolean> installConfiguration(String configName);

    CompletableFuture<String> generatePrivateKey();

    CompletableFuture<String> getPublicKey(String privateKey);

    /**
     * @param devName interface name
     * @param publicKey public key of peer
     * @param allowedIps allowed ip ranges
     * @param endpoint endpoint address
     * @param persistentKeepalive persistent keepalive interval
     * @return completable future with success or not.
     */
    CompletableFuture<Boolean> setPeer(String devName, String publicKey, List<String> allowedIps, String endpoint, Integer persistentKeepalive);
}
