/*
 * Drives a control script instead of wg, through the script's subcommands info, add-peer, rm-peer
 * and lan-nat. The script takes no device argument, so setPeer and removePeer ignore devName.
 * Unlike the raw executor, both NAT switches run real commands whose exit code gives the result.
 */
package com.evlemex.utils.wg;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Implementation relying on a control script wrapping wireguard
 */
public class WireGuardScriptExecutor extends WireGuardExecutor
{
    public WireGuardScriptExecutor(String path) 
    {
        super(path);
    }
    
    @Override
    public CompletableFuture<WireGuardServerInfo> getStatus()
    {
        return getStatus("info");
    }

    @Override
    public CompletableFuture<Boolean> setPeer(String devName, String publicKey, List<String> allowedIps)
    {
        String allowed = String.join(",", allowedIps);
        return runCommandResultBasedOnReturnValue(path, "add-peer", publicKey, allowed);
    }

    @Override
    public CompletableFuture<Boolean> removePeer(String devName, String publicKey)
    {
        return runCommandResultBasedOnReturnValue(path, "rm-peer", publicKey);
    }

    @Override
    public CompletableFuture<Boolean> enableLanNat()
    {
        return runCommandResultBasedOnReturnValue(path, "lan-nat", "enable");
    }

    @Override
    public CompletableFuture<Boolean> disableLanNat()
    {
        return runCommandResultBasedOnReturnValue(path, "lan-nat", "disable");
    }

    public static void main(String[] args)
    {
        // Only constructs an executor; no command is run.
        new WireGuardScriptExecutor("wg-ctl");
    }

}
