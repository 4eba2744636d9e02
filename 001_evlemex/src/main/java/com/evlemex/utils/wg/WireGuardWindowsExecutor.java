/*
 * Runs WireGuard operations on Windows by building argument arrays for external programs and
 * exposing the outcomes as CompletableFutures. Peer and key operations run the tool in path,
 * inherited from WireGuardExecutor and passed in as wgpath. Tunnel service install and uninstall
 * run wireguardpath. Boolean results come from the inherited runCommandResultBasedOnReturnValue,
 * and key lookups collect stdout through ScriptCaller.
 */
package com.evlemex.utils.wg;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WireGuardWindowsExecutor extends WireGuardExecutor implements WireGuardExecutorExtendedInterface {
    private static final Logger logger = LoggerFactory.getLogger(WireGuardWindowsExecutor.class);

    private final String wireguardpath;

    public WireGuardWindowsExecutor(String wgpath, String wireguardpath) {
        super(wgpath);
        this.wireguardpath = wireguardpath;
    }

    @Override
    public CompletableFuture<WireGuardServerInfo> getStatus() {
        return getStatus("show");
    }

    @Override
    public CompletableFuture<List<WireGuardServerInfo>> getStatusFull() {
        return getStatusFull("show");
    }

    @Override
    public CompletableFuture<Boolean> setPeer(String devName, String publicKey, List<String> allowedIps) {
        String allowed = String.join(",", allowedIps);
        return runCommandResultBasedOnReturnValue(new String[]{path, "set", devName, "peer",publicKey, "allowed-ips", allowed});
    }

    @Override
    public CompletableFuture<Boolean> setPeer(String devName, String publicKey, List<String> allowedIps, String endpoint, Integer keepAlive) {
        logger.trace("WireGuardWindowsExecutor.setPeer (devName = {}, publicKey = {}, allowedIps = {}, endpoint = {}, keepAlive = {})", devName, publicKey, allowedIps, endpoint, keepAlive);

        String allowed = String.join(",", allowedIps);
        // The persistent-keepalive pair is added only when keepAlive is non-null; otherwise the
        // peer is set without it.
        if (keepAlive != null) {
            return runCommandResultBasedOnReturnValue(new String[]{path, "set", devName, "peer",publicKey, "allowed-ips", allowed, "endpoint", endpoint, "persistent-keepalive", String.valueOf(keepAlive)});
        }
        return runCommandResultBasedOnReturnValue(new String[]{path, "set", devName, "peer",publicKey, "allowed-ips", allowed, "endpoint", endpoint});
    }

    @Override
    public CompletableFuture<Boolean> removePeer(String devName, String publicKey) {
        // The trailing "remove" argument makes this a removal of the peer identified by publicKey.
        return runCommandResultBasedOnReturnValue(new String[]{path, "set", devName, "peer",publicKey, "remove"});
    }

    @Override
    public CompletableFuture<Boolean> disableLanNat() {
        // Completes immediately with false without running any command, and enableLanNat does the
        // same.
        logger.info("not implemented: disableLanNat");
        return CompletableFuture.completedFuture(false);
    }

    @Override
    public CompletableFuture<Boolean> enableLanNat() {
        logger.info("not implemented: enableLanNat");
        return CompletableFuture.completedFuture(false);
    }

    @Override
    public CompletableFuture<String> getPrivateKey(String devName) {
        ScriptCaller scriptCaller = new ScriptCaller();
        scriptCaller.setCommand(path, "show", devName, "private-key");

        return scriptCaller.handleStdout((lines, completableFuture) -> {
            // Stdout lines are concatenated with no separator, so multi-line output is merged into
            // a single string.
            String result = String.join("", lines);
            completableFuture.complete(result);
        });
    }

    @Override
    public CompletableFuture<String> getPublicKeyForDevice(String devName) {
        ScriptCaller scriptCaller = new ScriptCaller();
        scriptCaller.setCommand(path, "show", devName, "public-key");

        return scriptCaller.handleStdout((lines, completableFuture) -> {
            String result = String.join("", lines);
            completableFuture.complete(result);
        });
    }

    @Override
    public CompletableFuture<Boolean> uninstallConfiguration(String devName) {
        // Uses wireguardpath rather than path and identifies the tunnel service by device name.
        return runCommandResultBasedOnReturnValue(new String[]{wireguardpath, "/uninstalltunnelservice", devName});
    }

    @Override
    public CompletableFuture<Boolean> installConfiguration(String configurationPath) {
        // Takes a configuration file path instead of a device name.
        return runCommandResultBasedOnReturnValue(new String[]{wireguardpath, "/installtunnelservice", configurationPath});
    }


    public static void main(String[] args) {
        WireGuardWindowsExecutor wg = new WireGuardWindowsExecutor("wg", "wireguard");

        CompletableFuture<String> status = wg.getPublicKey("wireguard_rpi_temp");

        // Brackets around the printed value make any leading or trailing whitespace visible.
        status.whenComplete((st,thr) -> System.out.println("["+st+"]"));
    }
}
