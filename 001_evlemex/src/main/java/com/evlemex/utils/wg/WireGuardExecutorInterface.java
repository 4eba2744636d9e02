package com.evlemex.utils.wg;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Operations on a WireGuard interface. Each completes asynchronously with the command result.
 */
public interface WireGuardExecutorInterface
{
    CompletableFuture<WireGuardServerInfo> getStatus();

    String getPath();

    /**
     * allowedIps is joined with commas by implementations, so it must not be null.
     */
    CompletableFuture<Boolean> setPeer(String devName, String publicKey, List<String> allowedIps);

    /**
     * Removes specific peer
     *
     * @param devName   interface name
     * @param publicKey public key of peer
     * @return removal status
     */
    CompletableFuture<Boolean> removePeer(String devName, String publicKey);

    /**
     * Enables NAT masquerading for allowed address range.
     * @return result of operation
     */
    CompletableFuture<Boolean> enableLanNat();
    /**
     * Disables NAT masquerading for allowed address range.
     * @return result of operation
     */
    CompletableFuture<Boolean> disableLanNat();

}
