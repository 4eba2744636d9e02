/*
 * Probes whether a WireGuard binary is reachable and, if so, fetches its server status, keeping
 * the results in fields for later reads. updateStatus prefers the plain executor, probing with
 * "which", and falls back to the Windows executor, probing with "where". The probe runs as an
 * external command whose stdout becomes wgInfo; only a successful probe triggers a getStatus call,
 * whose outcome sets wgStatusAvailable and latestStatus. Both steps finish asynchronously, so the
 * getters return the previous values until the futures complete. The executors must be set before
 * updateStatus is called.
 */
package com.evlemex.cloud.cirrus.tunnel.services;

import com.evlemex.utils.wg.ScriptCaller;
import com.evlemex.utils.wg.WireGuardExecutor;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardExecutorInterface;
import com.evlemex.utils.wg.WireGuardServerInfo;

import java.util.concurrent.CompletableFuture;

public class WireguardStatusFinder {
    WireGuardExecutorExtendedInterface windowsExecutor;
    WireGuardExecutor wireGuardExecutor;
    /**
     * Written from future callbacks, so it can change after updateStatus has already returned.
     */
    boolean wgStatusAvailable = false;
    boolean wgAvailable = false;
    String wgInfo = "";

    private WireGuardServerInfo latestStatus;

    public void setWindowsExecutor(WireGuardExecutorExtendedInterface windowsExecutor) {
        this.windowsExecutor = windowsExecutor;
    }

    public void setWireGuardExecutor(WireGuardExecutor wireGuardExecutor) {
        this.wireGuardExecutor = wireGuardExecutor;
    }

    /**
     * With no executor set, both flags are cleared at once and wgInfo keeps its last value.
     */
    public void updateStatus() {
        if (wireGuardExecutor != null) {
            updateBasicStatus(wireGuardExecutor, "which");
        } else if (windowsExecutor != null) {
            updateBasicStatus(windowsExecutor, "where");
        } else {
            wgStatusAvailable = false;
            wgAvailable = false;
        }
    }

    /**
     * The command is the lookup tool ("which" or "where") followed by the executor's path.
     */
    private void updateBasicStatus(WireGuardExecutorInterface wireGuardExecutor, String which) {
        CompletableFuture<String> wgFuture =
                call(which, wireGuardExecutor.getPath());
        handleWgAvailable(wgFuture);
    }

    /**
     * A failed status sets the flag false and stores the null result, replacing any earlier
     * status.
     */
    protected void handleStatus(CompletableFuture<WireGuardServerInfo> status) {
        status.whenComplete((wireGuardServerInfo, throwable) -> {
            wgStatusAvailable = throwable == null;
            latestStatus = wireGuardServerInfo;
        });
    }

    /**
     * On failure wgInfo holds the exception message instead of the tool output, so callers should
     * check isWgAvailable before treating it as a path.
     */
    public void handleWgAvailable(CompletableFuture<String> completableFuture) {
        if (completableFuture != null) {
            completableFuture.whenComplete((stringValue, throwable) -> {
                if (throwable == null) {
                    wgAvailable = true;
                    wgInfo = stringValue;
                    // Status comes from the executor that availability was probed with.
                    CompletableFuture<WireGuardServerInfo> status = (wireGuardExecutor != null ? wireGuardExecutor : windowsExecutor).getStatus();
                    handleStatus(status);
                } else {
                    wgAvailable = false;
                    wgInfo = throwable.getMessage();
                }
            });
        } else {
            wgAvailable = false;
        }
    }

    public boolean isWgAvailable() {
        return wgAvailable;
    }

    public boolean isWireGuardStatusAvailable() {
        return wgStatusAvailable;
    }

    public String getWgInfo() {
        return wgInfo;
    }

    /**
     * Without a Windows executor a fixed message is returned even if a probe through the other
     * executor succeeded.
     */
    public String getWireguardCmdInfo() {
        if (windowsExecutor == null) {
            return "Not found. Available on windows only!";
        }
        return wgInfo;
    }

    public boolean doesWireGuardInstallServiceExist() {
        if (windowsExecutor == null) {
            return false;
        }
        return wgAvailable;
    }

    /**
     * Stdout lines are joined with newlines, so a lookup printing two matches yields both paths in
     * one string.
     */
    protected CompletableFuture<String> call(String path, String command) {
        ScriptCaller scriptCaller = new ScriptCaller();
        scriptCaller.setCommand(new String[]{path, command});
        return scriptCaller.handleStdout((lines, completableFuture) -> {
            completableFuture.complete(String.join("\n", lines));
        }, true);
    }

    public WireGuardServerInfo getLatestStatus() {
        return latestStatus;
    }
}
