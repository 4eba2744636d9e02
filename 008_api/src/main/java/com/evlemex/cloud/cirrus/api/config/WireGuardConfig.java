/*
 * Chooses a WireGuard command executor by operating system and builds the wg0 service and a status
 * finder on it. It then builds a single- or multi-instance adaptor and hooks it into the tunnel
 * manager's services and listeners. The adaptor is created only after the tunnelClient bean, so
 * the saved settings loaded there are present when the config manager is consulted. The adaptor is
 * also kept in a field so destroy can shut WireGuard down.
 */
package com.evlemex.cloud.cirrus.api.config;

import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptor;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptorMulti;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceInterface;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardStatusFinder;
import com.evlemex.tunnel.tunneldata.service.WireguardService;
import com.evlemex.utils.wg.WireGuardExecutor;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardExecutorInterface;
import com.evlemex.utils.wg.WireGuardManager;
import com.evlemex.utils.wg.WireGuardRawExecutor;
import com.evlemex.utils.wg.WireGuardWindowsExecutor;

import jakarta.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

import se.renvanix.fiona.poller.Poller;

@Configuration
public class WireGuardConfig {

    private final boolean multi;
    private WireguardServiceInterface wireguardServiceInterface;

    public WireGuardConfig(@Value("${tunnel.wireguard-multi-client}") boolean multi){
        this.multi = multi;
    }

    /**
     * Windows JVMs report an os.name starting with "Windows", such as "Windows 10".
     */
    private static boolean isWindows(){
        return System.getProperty("os.name").startsWith("Windows");
    }

    @Bean
    public WireGuardExecutorInterface wireGuardExecutor(){
        // On Windows the executor gets both the wg and wireguard command names; elsewhere only wg.
        return isWindows()? new WireGuardWindowsExecutor("wg", "wireguard") : new WireGuardRawExecutor("wg");
    }

    @Bean
    public WireguardService wireguardService(WireGuardExecutorInterface wireGuardExecutor){
        WireGuardManager wg0 = new WireGuardManager("wg0", null, null, wireGuardExecutor);
        return new WireguardService(wg0);
    }

    @Bean
    public WireguardStatusFinder wireguardStatusFinder(WireGuardExecutorInterface wireGuardExecutor){
        WireguardStatusFinder finder = new WireguardStatusFinder();
        // Extended executors go to the Windows setter; any other executor is cast to
        // WireGuardExecutor.
        if(wireGuardExecutor instanceof WireGuardExecutorExtendedInterface){
            finder.setWindowsExecutor((WireGuardExecutorExtendedInterface) wireGuardExecutor);
        }else{
            finder.setWireGuardExecutor((WireGuardExecutor) wireGuardExecutor);
        }
        // Reads the status once, at bean creation.
        finder.updateStatus();
        return finder;
    }

    @Bean
    @DependsOn({"tunnelClient"})
    public WireguardServiceInterface wireGuardServiceAdaptor(WireguardService wireguardService, TunnelConfigManager tunnelConfigManager, TunnelManager tunnelManager, WireGuardExecutorInterface wireGuardExecutor, Poller poller){
        // Single mode only when the config manager allows one WireGuard and the property is false;
        // for example onlyOne=true with multi=true still picks the multi adaptor.
        boolean multiInstance = !tunnelConfigManager.isOnlyOneWireguard() || multi;
        WireguardServiceInterface wireguardServiceAdaptor = multiInstance ? new WireguardServiceAdaptorMulti(wireguardService, tunnelConfigManager, poller, tunnelManager)
                : new WireguardServiceAdaptor(wireguardService, tunnelConfigManager, tunnelManager);
        if(wireGuardExecutor instanceof WireGuardExecutorExtendedInterface){
            wireguardServiceAdaptor.setWireGuardWindowsExecutor((WireGuardExecutorExtendedInterface) wireGuardExecutor);
        }else{
            wireguardServiceAdaptor.setWireExecutor((WireGuardExecutor) wireGuardExecutor);
            // The multi adaptor runs its interfaces through an extended executor only.
            if (multiInstance) {
                wireguardServiceAdaptor.setWireGuardWindowsExecutor(new WireGuardWindowsExecutor("wg", "wireguard"));
            }
        }
        // Only the multi adaptor creates its wanted interfaces and starts recurring tasks here.
        if(wireguardServiceAdaptor instanceof WireguardServiceAdaptorMulti) {
            WireguardServiceAdaptorMulti wireguardServiceAdaptorMulti = (WireguardServiceAdaptorMulti)wireguardServiceAdaptor;
            wireguardServiceAdaptorMulti.createWanted();
            wireguardServiceAdaptorMulti.startCyclicTasks();
        }
        // Registers the service with the tunnel manager and subscribes the adaptor to
        // waiting-ingress and active-channel changes.
        tunnelManager.getServiceManager().addServiceHandleFactory(wireguardService);
        tunnelManager.getWaitingIngressListeners().addListener(wireguardServiceAdaptor::updateWithWaitingIngress);
        tunnelManager.getActiveChannelListeners().addListener(wireguardServiceAdaptor::updateActive);
        this.wireguardServiceInterface = wireguardServiceAdaptor;
        return wireguardServiceAdaptor;
    }

    @PreDestroy
    public void destroy(){
        // Null when the adaptor bean was never built, so shutdown then does nothing.
        if(wireguardServiceInterface != null){
            wireguardServiceInterface.shutDownWireguard();
        }
    }
}
