/*
 * Declares the operations a WireGuard tunnel service offers to the rest of the program: feeding it
 * active channel switches or waiting ingresses, injecting the controller and the Linux-style or
 * Windows executor, generating a config for one tunnel asynchronously, and shutting WireGuard
 * down.
 */
package com.evlemex.cloud.cirrus.tunnel.services;

import com.evlemex.cloud.cirrus.tunnel.ClientTunnelController;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;
import com.evlemex.tunnel.ChannelSwitch;
import com.evlemex.utils.wg.WireGuardExecutor;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface WireguardServiceInterface {

    void updateActive(List<ChannelSwitch> channelSwitches);

    void updateWithWaitingIngress(List<TunnelManager.WaitingIngressWithInfo> waitingIngresses);

    void setClientTunnelController(ClientTunnelController clientTunnelController);

    void setWireGuardWindowsExecutor(WireGuardExecutorExtendedInterface windowsExecutor);

    void setWireExecutor(WireGuardExecutor wireGuardExecutor);

    /**
     * The returned future lets callers chain work after the config for the given tunnel has been
     * produced.
     */
    CompletableFuture<Void> generateNewConfig(TunnelInfo tunnelInfo);

    void shutDownWireguard();
}
