/*
 * Turns the tunnel.* properties into the tunnel beans and wires them to each other. The config
 * manager holds host and port settings, acts as the tunnel manager's channel allocator, and is
 * kept current through the tunnel manager's listeners. The token manager and the tunnel manager
 * are linked both ways for token notifications. The client bean ties these together, reloads saved
 * settings, and starts periodic tunnel polling and token refreshing. The tunnelManager field is
 * kept only so destroy can disconnect it at shutdown.
 */
package com.evlemex.cloud.cirrus.api.config;

import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;
import com.evlemex.cloud.cirrus.cert.Configurator;
import com.evlemex.cloud.cirrus.headless.cliactions.OldConnectionSearcher;
import com.evlemex.cloud.cirrus.tunnel.Client;
import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;

import io.netty.channel.nio.NioEventLoopGroup;

import jakarta.annotation.PreDestroy;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import se.renvanix.fiona.poller.Poller;
import se.renvanix.fiona.poller.util.CyclicPolled;

@Configuration
public class TunnelConfig {

    private final static Logger logger = LoggerFactory.getLogger(TunnelConfig.class);
    private TunnelManager tunnelManager;

    private final String host;
    private final boolean nioOff;
    private final String certAuth;
    private final String subfolder;
    private final String company;
    private final int startPort;
    private final int frameSize;
    private final boolean acceptAllCerts;


    /**
     * Fails startup on an empty host, cert-auth or company; subfolder may be empty. A start-port
     * or frame-size of zero or less leaves the defaults in place.
     */
    public TunnelConfig(@Value("${tunnel.host}") String host,
                        @Value("${tunnel.nio-off}") boolean nioOff,
                        @Value("${tunnel.cert-auth}") String certAuth,
                        @Value("${tunnel.subfolder}") String subfolder,
                        @Value("${tunnel.company}") String company,
                        @Value("${tunnel.start-port}") int startPort,
                        @Value("${tunnel.frame-size}") int frameSize,
                        @Value("${tunnel.accept-all-certs}") boolean acceptAllCerts){
        if(host == null || host.isEmpty()){
            throw new IllegalArgumentException("host cannot be null or empty");
        }
        if(certAuth == null || certAuth.isEmpty()){
            throw new IllegalArgumentException("cert auth cannot be null or empty");
        }
        if(company == null || company.isEmpty()){
            throw new IllegalArgumentException("company cannot be null or empty");
        }
        this.host = host;
        this.nioOff = nioOff;
        this.certAuth = certAuth;
        this.subfolder = subfolder;
        this.company = company;
        this.startPort = startPort;
        this.frameSize = frameSize;
        this.acceptAllCerts = acceptAllCerts;
    }

    @Bean
    public TunnelConfigManager tunnelConfigManager(){
        TunnelConfigManager tunnelConfigManager = new TunnelConfigManager(false);
        // For example, start-port=0 skips this call, so the config manager keeps its own starting
        // port.
        if(startPort > 0) tunnelConfigManager.setPortStartNumber(startPort);
        tunnelConfigManager.setHost(host);
        return tunnelConfigManager;
    }

    @Bean
    public TunnelManager tunnelManager(TunnelConfigManager tunnelConfigManager, Auth0TokenManager auth0TokenManager){
        // Stored in the field as well as returned, so destroy can reach the same instance.
        tunnelManager = new TunnelManager();
        // Unless tunnel.nio-off is true, two separate NIO event loop groups are created, one set
        // as the parent group.
        if(!nioOff) {
            tunnelManager.setNioEventGroup(new NioEventLoopGroup());
            tunnelManager.setNioEventGroupParent(new NioEventLoopGroup());
        }
        // These three listeners push egress, waiting-ingress and active-channel changes into the
        // config manager so its view follows the tunnel manager.
        tunnelManager.getClientListenerHandle().addListener(tunnelConfigManager::updateClientEgress);
        tunnelManager.getWaitingIngressListeners().addListener(tunnelConfigManager::updateWithWaitingIngress);
        tunnelManager.getActiveChannelListeners().addListener(tunnelConfigManager::updateActiveChannel);
        tunnelManager.setChannelAllocation(tunnelConfigManager);
        // Two-way link: notification responses go from the tunnel manager to the token manager,
        // and the token manager calls back into the tunnel manager to send a refreshed token.
        tunnelManager.getShrekNotificationResponseListener().addListener(auth0TokenManager::handleShrekNotificationResponse);
        auth0TokenManager.setShrekNotifier(tunnelManager::notifyShrekWithRefreshedToken);
        return tunnelManager;
    }

    @Bean
    public OldConnectionSearcher oldConnectionSearcher(){
        return new OldConnectionSearcher();
    }

    @Bean
    public Configurator configurator(){
        Configurator configurator = new Configurator();
        if(company != null && !company.isEmpty()){
            configurator.setCompany(company);
        }else{
            logger.info("No company provided.");
        }
        if(subfolder != null && !subfolder.isEmpty()){
            configurator.setExtraFolder(subfolder);
        }else{
            logger.info("No subfolder provided.");
        }
        configurator.setSigningServiceUrl(certAuth);
        // An IOException from init is only logged and the configurator is still returned, so
        // startup continues.
        try {
            configurator.init();
        } catch (IOException e) {
            logger.error("Failed to init configurator", e);
        }
        return configurator;
    }

    @Bean
    public Client tunnelClient(TunnelManager tunnelManager, TunnelConfigManager tunnelConfigManager, Configurator configurator, Auth0TokenManager auth0TokenManager, Poller poller){
        Client client = new Client(tunnelManager, acceptAllCerts, true);
        client.setConfigurator(configurator);
        if(frameSize > 0) client.setMaxFramePayloadLength(frameSize);
        // Connection listener callbacks run on the poller's executor, not on the caller's thread.
        client.setExecutorOnConnectionListener(poller.getAsExecutor());
        // Gives the tunnel manager a reference back to this client.
        tunnelManager.setClient(client);
        // Settings are read once from the default location, then the save folder is moved to the
        // client's home and read again, so files there replace what the first read loaded.
        tunnelConfigManager.readAndReplaceFromPath();
        tunnelConfigManager.setSaveFolderPath(client.getHome());
        tunnelConfigManager.readAndReplaceFromPath();
        // As in the client program, a saved host overrides tunnel.host.
        client.setHostToCreateUrl(tunnelConfigManager.getHost());
        client.setAuth0TokenManager(auth0TokenManager);
        client.setHttpHeaderFactory(auth0TokenManager::getAuthorizationHeader);
        // Runs tunnelManager.poll every 60000 ms (one minute), the first run also coming one
        // minute after startup.
        CyclicPolled cyclicPolled = new CyclicPolled(poller, tunnelManager::poll, 60000);
        cyclicPolled.startWithDelay(60000);
        // Started last, once the client already has the token manager and its header factory.
        auth0TokenManager.startTokenRefresher();
        return client;
    }

    @PreDestroy
    public void destroy(){
        // Null when the tunnelManager bean was never created, for example if startup failed
        // earlier.
        if(tunnelManager != null){
            tunnelManager.disconnect();
        }
    }


}
