/*
 * Drives the wg tool directly: status comes from "show", and peers are set or removed with "set
 * <device> peer <key>" arguments, so the device name is used here. LAN NAT has no wg command, so
 * both NAT methods log a message and complete with false at once.
 */
package com.evlemex.utils.wg;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Direct implementation using wireguard
 */
public class WireGuardRawExecutor extends WireGuardExecutor
{
    private static final Logger logger = LoggerFactory.getLogger(WireGuardRawExecutor.class);

    public WireGuardRawExecutor(String path)
    {
        super(path);
    }

    @Override
    public CompletableFuture<WireGuardServerInfo> getStatus()
    {
        return getStatus("show");
    }

    @Override
    public CompletableFuture<Boolean> setPeer(String devName, String publicKey, List<String> allowedIps)
    {
        String allowed = String.join(",", allowedIps);
        return runCommandResultBasedOnReturnValue(path, "set", devName, "peer", publicKey, "allowed-ips", allowed);
    }

    @Override
    public CompletableFuture<Boolean> removePeer(String devName, String publicKey)
    {
        return runCommandResultBasedOnReturnValue(path, "set", devName, "peer", publicKey, "remove");
    }

    @Override
    public CompletableFuture<Boolean> disableLanNat()
    {
        logger.info("not implemented: disableLanNat");
        return CompletableFuture.completedFuture(false);
    }


    @Override
    public CompletableFuture<Boolean> enableLanNat()
    {
        logger.info("not implemented: enableLanNat");
        return CompletableFuture.completedFuture(false);
    }

    public static void main(String[] args)
    {
        // Only constructs an executor; no command is run.
        new WireGuardRawExecutor("wg");
    }
}
