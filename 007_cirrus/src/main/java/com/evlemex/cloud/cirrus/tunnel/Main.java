/*
 * Boots the tunnel client process. It routes java.util.logging into SLF4J, picks the log level,
 * and parses command-line options into atomic holders. It then wires a TunnelManager to a
 * WireGuard service, the saved tunnel configuration, and either one WebSocket Client or a
 * ClientPool. The OS and the extendedExecutor option choose the WireGuard executor, and the saved
 * configuration plus the multi option choose a single or multi WireGuard adaptor. With a system
 * tray and no headless option it builds a tray controller, optionally with Auth0 tokens; otherwise
 * it serves a local CLI terminal. Shutdown hooks tear down the tunnel, WireGuard and token
 * refreshing, and connecting starts last, only when configuration or a fresh token permits.
 */
package com.evlemex.cloud.cirrus.tunnel;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cliterminal.CliTerminal;
import com.evlemex.cliterminal.utils.CliHandleWithModule;
import com.evlemex.cloud.cirrus.auth0.Auth0Config;
import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;
import com.evlemex.cloud.cirrus.cert.Configurator;
import com.evlemex.cloud.cirrus.cert.TrustManagerFactoryProvider;
import com.evlemex.cloud.cirrus.headless.CliCirrusTunnel;
import com.evlemex.cloud.cirrus.swing.tray.menu.SystemTrayManager;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptor;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptorMulti;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceInterface;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardStatusFinder;
import com.evlemex.cloud.cirrus.util.security.SecureStoreConfig;
import com.evlemex.tunnel.tunneldata.service.ServiceManager;
import com.evlemex.tunnel.tunneldata.service.WireguardService;
import com.evlemex.utils.wg.WireGuardExecutor;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardManager;
import com.evlemex.utils.wg.WireGuardRawExecutor;
import com.evlemex.utils.wg.WireGuardWindowsExecutor;

import io.netty.channel.nio.NioEventLoopGroup;

import java.awt.SystemTray;
import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.LogManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

import se.renvanix.fiona.poller.Poller;
import se.renvanix.fiona.poller.util.CyclicPolled;
import se.renvanix.utils.arg.SimpleArgParser;

public class Main {

    private static final String DEFAULT_CIRRUS_HOST = "203.0.113.10";
    private static final String DEFAULT_CLI_LISTEN_ADDRESS = "127.0.0.1";
    private static final int DEFAULT_CLI_LISTEN_PORT = 27270;
    private static final Logger logger = LoggerFactory.getLogger(Main.class);


    /**
     * Initial value of the acceptAllCerts holder; the acceptAllCerts argument can only switch it
     * on, never off.
     */
    private static final boolean ACCEPT_ALL_CERTS = false;

    public static void main(String[] args) {
        // Init java logger to slf4j
        connectJavaLoggerToSlf4j();

        // Without the DEBUG system property the root logger drops to WARN; the DEBUG argument
        // handled later by the parser can still raise it to DEBUG, because that handler runs after
        // this block.
        if (System.getProperty("DEBUG") == null) {
            // The cast to the logback Logger assumes logback is the SLF4J backend; any other
            // binding would throw ClassCastException here.
            Logger rootLogger = LoggerFactory.getLogger("ROOT");
            ((ch.qos.logback.classic.Logger) rootLogger).setLevel(Level.WARN);
            System.out.println("In system variable debug = off");
        } else {
            logger.info("Debug is on.");
            System.out.println("In system variable debug = on");
        }

        // Each option lives in an atomic holder because the parser lambdas may only capture
        // effectively final locals; the holders act as mutable cells that the lambdas write and
        // the code below reads.
        AtomicBoolean headless = new AtomicBoolean();
        AtomicBoolean acceptAllCerts = new AtomicBoolean(ACCEPT_ALL_CERTS);

        AtomicReference<String> host = new AtomicReference<>(DEFAULT_CIRRUS_HOST);
        AtomicReference<String> cliListenAddress = new AtomicReference<>(DEFAULT_CLI_LISTEN_ADDRESS);
        AtomicInteger cliListenPort = new AtomicInteger(DEFAULT_CLI_LISTEN_PORT);
        // -1 marks "not given"; startPort is applied only when above zero, and frameSize is
        // applied to clients on the same condition.
        AtomicInteger startPort = new AtomicInteger(-1);
        AtomicInteger frameSize = new AtomicInteger(-1);
        // Shared Netty event loop groups are on by default; the niooff flag turns them off.
        AtomicBoolean userSharedNio = new AtomicBoolean(true);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so multi=yes leaves
        // this false.
        AtomicBoolean multi = new AtomicBoolean(false);
        AtomicInteger clientConnections = new AtomicInteger(1);

        AtomicBoolean auth0Mode = new AtomicBoolean(false);
        AtomicInteger localServerPort = new AtomicInteger(3000);
        AtomicReference<String> auth0ClientId = new AtomicReference<>();
        AtomicReference<String> auth0Domain = new AtomicReference<>();
        AtomicReference<String> localServerHost = new AtomicReference<>();
        AtomicReference<String> appUser = new AtomicReference<>();
        AtomicReference<String> storePassword = new AtomicReference<>();
        AtomicReference<String> audienceUrl = new AtomicReference<>();

        AtomicInteger auth0TokenRefreshInterval = new AtomicInteger();
        AtomicInteger tokenExpirationTimeInSecs = new AtomicInteger();

        AtomicReference<String> auth0RedirectUri = new AtomicReference<>();
        AtomicReference<String> auth0AllowedSubjects = new AtomicReference<>();
        AtomicReference<String> auth0ExpectedPermissions = new AtomicReference<>();
        AtomicInteger auth0TokenLeeway = new AtomicInteger(0);

        AtomicBoolean useExtendedExecutor = new AtomicBoolean(false);

        // The poller is started before any option is used because its executor is handed to
        // clients, the multi WireGuard adaptor, the cyclic poll and the tray manager below.
        Poller poller = Poller.getInstance();
        poller.startThePollerWithoutWatchdog();
        Configurator configurator = new Configurator();
        // Options are matched as key=value pairs split on "="; single-argument callbacks below are
        // bare flags, two-argument callbacks receive the value.
        SimpleArgParser argParser = new SimpleArgParser("=");
        argParser.add("headless", s -> headless.set(true));
        argParser.add("host", (k, v) -> host.set(v));
        argParser.add("subfolder", (k, v) -> {
            logger.info("Adding custom home location {}", v);
            configurator.setExtraFolder(v);
        });
        argParser.add("acceptAllCerts", s -> acceptAllCerts.set(true));
        argParser.add("certAuth", (k, v) -> {
            logger.info("Using custom certification authority url {}", v);
            configurator.setSigningServiceUrl(v);
        });
        argParser.add("DEBUG", s -> {
            ch.qos.logback.classic.Logger rootLogger1 = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("ROOT");
            rootLogger1.setLevel(Level.DEBUG);
            rootLogger1.info("Set debug level DEBUG");
            Appender<ILoggingEvent> stdout = rootLogger1.getAppender("STDOUT");
            System.out.println("Setting debug level" + (stdout == null));
        });
        // Integer.parseInt throws NumberFormatException on a non-numeric value and nothing here
        // catches it, so a bad number ends main during argument handling.
        argParser.add("cliPort", (k, v) -> cliListenPort.set(Integer.parseInt(v)));
        argParser.add("cliListenAddress", (k, v) -> cliListenAddress.set(v));
        argParser.add("startPort", (k, v) -> startPort.set(Integer.parseInt(v)));
        argParser.add("niooff", s -> userSharedNio.set(false));
        argParser.add("frameSize", (k, v) -> frameSize.set(Integer.parseInt(v)));
        argParser.add("multi", (s, v) -> multi.set(Boolean.parseBoolean(v)));

        argParser.add("auth0mode", s -> auth0Mode.set(true));
        argParser.add("localServerHost", (k, v) -> localServerHost.set(v));
        argParser.add("localServerPort", (k, v) -> localServerPort.set(Integer.parseInt(v)));
        argParser.add("auth0ClientId", (k, v) -> auth0ClientId.set(v));
        argParser.add("auth0Domain", (k, v) -> auth0Domain.set(v));
        argParser.add("appUser", (k, v) -> appUser.set(v));
        argParser.add("storePassword", (k, v) -> storePassword.set(v));
        argParser.add("auth0TokenRefreshInterval", (k, v) -> auth0TokenRefreshInterval.set(Integer.parseInt(v)));
        argParser.add("tokenExpirationTimeInSecs", (k, v) -> tokenExpirationTimeInSecs.set(Integer.parseInt(v)));
        argParser.add("audienceUrl", (k, v) -> audienceUrl.set(v));
        argParser.add("auth0RedirectUri", (k, v) -> auth0RedirectUri.set(v));
        argParser.add("auth0AllowedSubjects", (k, v) -> auth0AllowedSubjects.set(v));
        argParser.add("auth0ExpectedPermissions", (k, v) -> auth0ExpectedPermissions.set(v));
        argParser.add("auth0TokenLeeway", (k, v) -> auth0TokenLeeway.set(Integer.parseInt(v)));
        // The requested count is clamped to 1..20, for example clientConnections=0 becomes 1 and
        // clientConnections=35 becomes 20.
        argParser.add("clientConnections", (k, v) -> {
            int connections = Integer.parseInt(v);
            if (connections < 1) {
                logger.warn("clientConnections must be at least 1, using default value 1");
                connections = 1;
            } else if (connections > 20) {
                logger.warn("clientConnections capped at 20 for safety, requested {}", connections);
                connections = 20;
            }
            clientConnections.set(connections);
            logger.info("Configured to use {} WebSocket connections", connections);
        });
        AtomicBoolean acceptAllCopCerts = new AtomicBoolean(false);
        // Default trust store path used when copCertPath is not given.
        AtomicReference<String> copCertPath = new AtomicReference<>("/trust/noc_trust.jks");
        argParser.add("acceptAllCopCerts", s -> acceptAllCopCerts.set(true));
        argParser.add("copCertPath", (k, v) -> copCertPath.set(v));
        argParser.add("extendedExecutor", (k, v) -> useExtendedExecutor.set((Boolean.parseBoolean(v))));
        // Every registered callback fires inside this call, so all holders read after this line
        // reflect the arguments.
        argParser.handleArgument(args);

        // acceptAllCopCerts
        TrustManagerFactoryProvider tmfProvider = TrustManagerFactoryProvider.create(acceptAllCopCerts.get(), copCertPath.get());
        // The trust provider is set on the configurator before configurator.init() runs further
        // down.
        configurator.setTrustManagerFactoryProvider(tmfProvider);

        TunnelManager cloudTunnelManager = new TunnelManager();
        // Registered right after creation so the tunnel manager is disconnected on JVM shutdown
        // even if later wiring does not complete.
        Runtime.getRuntime().addShutdownHook(new Thread(cloudTunnelManager::disconnect));
        ServiceManager serviceManager = cloudTunnelManager.getServiceManager();
        WireGuardWindowsExecutor executor = null;
        WireGuardRawExecutor executor1 = null;
        WireguardService wireguardService;
        // The raw executor is used only on a non-Windows OS without extendedExecutor=true;
        // otherwise the Windows executor is built, also on other systems when the flag is set, so
        // exactly one of executor and executor1 is non-null.
        if (!isWindows() && !useExtendedExecutor.get()) {
            executor1 = new WireGuardRawExecutor("wg");
            WireGuardManager wg0 = new WireGuardManager("wg0", null, null, executor1);
            wireguardService = new WireguardService(wg0);
        } else {
            executor = new WireGuardWindowsExecutor("wg", "wireguard");

            WireGuardManager wg0 = new WireGuardManager("wg0", null, null, executor);
            wireguardService = new WireguardService(wg0);
        }
        // The status finder receives both executors, one of which is null, and takes a first
        // status reading immediately.
        WireguardStatusFinder wireguardStatusFinder = new WireguardStatusFinder();
        wireguardStatusFinder.setWindowsExecutor(executor);
        wireguardStatusFinder.setWireGuardExecutor(executor1);
        wireguardStatusFinder.updateStatus();
        serviceManager.addServiceHandleFactory(wireguardService);
        // Both the child and the parent event loop groups are created only in shared mode; with
        // niooff neither is set on the tunnel manager.
        if (userSharedNio.get()) {
            logger.info("Using shared NioEventLoopGroup");
            cloudTunnelManager.setNioEventGroup(new NioEventLoopGroup());
            cloudTunnelManager.setNioEventGroupParent(new NioEventLoopGroup());
        } else {
            logger.info("Disable shared NioEventLoopGroup");
        }

        // A failed init is only logged, and startup continues with whatever home folder the
        // configurator reports.
        try {
            configurator.init();
        } catch (IOException e ) {
            logger.error("Failed to init configurator",e);
        }
        ClientPool clientPool = null;
        Path home = configurator.getHome();
        // The start port and save folder must be set before readAndReplaceFromPath so the saved
        // configuration is read from the right place.
        TunnelConfigManager tunnelConfigManager = new TunnelConfigManager(false);
        if (startPort.get() > 0) {
            logger.info("Using start port {}", startPort.get());
            tunnelConfigManager.setPortStartNumber(startPort.get());
        }
        tunnelConfigManager.setSaveFolderPath(home);
        tunnelConfigManager.readAndReplaceFromPath();
        
        // The larger of the argument and the saved configuration decides the number of connections
        int numConnections = Math.max(clientConnections.get(), tunnelConfigManager.getClientConnections());
        
        // A host stored in the saved configuration overrides both the default and the host
        // argument, for example host=a with saved host b gives b.
        if (tunnelConfigManager.getHost() != null) {
            host.set(tunnelConfigManager.getHost());
        }

        // Clients handle Auth0 only when auth0mode is set, a system tray exists and headless is
        // off, matching the branch that later creates the token manager.
        boolean canClientsHandleAuth0Mode = auth0Mode.get() && isTraySupported() && !headless.get();
        Client primaryClient;
        
        // numConnections is the larger of the argument and the saved value, for example
        // clientConnections=1 with a saved 3 gives 3 and so a pool of three clients.
        if (numConnections > 1) {
            logger.info("Initializing ClientPool with {} WebSocket connections", numConnections);
            // The factory is called with a zero-based index per connection and configures each
            // client exactly as the single-connection branch does.
            clientPool = new ClientPool(numConnections, index -> {
                Client client = new Client(cloudTunnelManager, acceptAllCerts.get(), canClientsHandleAuth0Mode);
                if (frameSize.get() > 0) {
                    client.setMaxFramePayloadLength(frameSize.get());
                }
                client.setExecutorOnConnectionListener(poller.getAsExecutor());
                client.setConfigurator(configurator);
                logger.info("Created WebSocket client {} of {}", index + 1, numConnections);
                return client;
            });
            cloudTunnelManager.setClientPool(clientPool, poller.getAsExecutor());
            // The pool's first client stands in as the primary client for the configured check,
            // the CLI and the Auth0 token manager.
            primaryClient = clientPool.getClient(0);
        } else {
            logger.info("Initializing single WebSocket connection");
            primaryClient = new Client(cloudTunnelManager, acceptAllCerts.get(), canClientsHandleAuth0Mode);
            if (frameSize.get() > 0) {
                primaryClient.setMaxFramePayloadLength(frameSize.get());
            }
            primaryClient.setExecutorOnConnectionListener(poller.getAsExecutor());
            primaryClient.setConfigurator(configurator);
            cloudTunnelManager.setClient(primaryClient);
        }
        ClientPool finalClientPool = clientPool;

        WireguardServiceInterface wireguardServiceAdaptor = null;
        boolean onlyOne = tunnelConfigManager.isOnlyOneWireguard();
        // Multiple WireGuard instances are used unless the saved configuration asks for only one,
        // and multi=true forces them even then.
        boolean multiInstance = !onlyOne || multi.get();
        if (multiInstance) {
            logger.info("Using multi instances wireguard");
            WireguardServiceAdaptorMulti wireguardServiceAdaptorMulti = new WireguardServiceAdaptorMulti(wireguardService, tunnelConfigManager, poller, cloudTunnelManager);
            // Wanted instances are created before the cyclic tasks start so those tasks begin with
            // the configured set.
            wireguardServiceAdaptorMulti.createWanted();
            wireguardServiceAdaptorMulti.startCyclicTasks();
            wireguardServiceAdaptor = wireguardServiceAdaptorMulti;
        } else {
            logger.info("Using classic single instances wireguard");
            wireguardServiceAdaptor = new WireguardServiceAdaptor(wireguardService, tunnelConfigManager, cloudTunnelManager);
        }

        // The adaptor follows waiting-ingress and active-channel events from the tunnel manager to
        // keep WireGuard in step.
        cloudTunnelManager.getWaitingIngressListeners().addListener(wireguardServiceAdaptor::updateWithWaitingIngress);
        cloudTunnelManager.getActiveChannelListeners().addListener(wireguardServiceAdaptor::updateActive);
        // Both executors are passed on, one of them null, just as for the status finder.
        wireguardServiceAdaptor.setWireGuardWindowsExecutor(executor);
        wireguardServiceAdaptor.setWireExecutor(executor1);
        // WireGuard is shut down on JVM exit alongside the tunnel manager hook registered earlier.
        Runtime.getRuntime().addShutdownHook(new Thread((wireguardServiceAdaptor::shutDownWireguard)));

        // The host is applied only here, after any override from the saved configuration, either
        // to the whole pool or to the single client.
        if (finalClientPool != null) {
            clientPool.setHostToCreateUrl(host.get());
        } else {
            primaryClient.setHostToCreateUrl(host.get());
        }

        // The tunnel configuration manager tracks client egress, waiting ingress and active
        // channels, and also decides channel allocation for the tunnel manager.
        cloudTunnelManager.getClientListenerHandle().addListener(tunnelConfigManager::updateClientEgress);
        cloudTunnelManager.getWaitingIngressListeners().addListener(tunnelConfigManager::updateWithWaitingIngress);
        cloudTunnelManager.getActiveChannelListeners().addListener(tunnelConfigManager::updateActiveChannel);
        cloudTunnelManager.setChannelAllocation(tunnelConfigManager);


        // The tunnel manager is polled every 60000 ms through the poller, with the first poll
        // after an equal initial delay.
        CyclicPolled cyclicPolled = new CyclicPolled(poller, cloudTunnelManager::poll, 60000); // Poll every minute
        cyclicPolled.startWithDelay(60000);

        Auth0TokenManager tokenManager = null;
        // The tray UI is used only when a system tray exists and headless is off; any other case
        // falls to the CLI terminal.
        if (isTraySupported() && !headless.get()) {
            ClientTunnelController clientTunnelController = new ClientTunnelController();
            clientTunnelController.addWireGuardService(wireguardServiceAdaptor);
            if (finalClientPool != null) {
                clientTunnelController.addClientPool(finalClientPool);
            } else {
                clientTunnelController.addClient(primaryClient);
            }
            clientTunnelController.setWireguardStatusFinder(wireguardStatusFinder);
            clientTunnelController.addTunnelManager(cloudTunnelManager, tunnelConfigManager);
            SystemTrayManager trayManager = new SystemTrayManager(poller.getAsExecutor());
            clientTunnelController.addConnectionTryManager(trayManager);
            // secured configuration
            if (auth0Mode.get()) {
                logger.debug("Initialize Auth0, and secure store configuration");
                // The Auth0 settings come straight from the arguments; unset string options reach
                // Auth0Config.of as null and unset numeric ones as 0, except the local server
                // port, which defaults to 3000.
                Auth0Config auth0Config = Auth0Config.of(localServerPort.get(), auth0ClientId.get(), auth0Domain.get(),
                        localServerHost.get(), auth0TokenRefreshInterval.get(), tokenExpirationTimeInSecs.get(),
                        audienceUrl.get(), auth0RedirectUri.get(), auth0AllowedSubjects.get(), auth0ExpectedPermissions.get(),
                        auth0TokenLeeway.get());

                SecureStoreConfig secureStoreConfig = SecureStoreConfig.of(configurator.getExtraFolder(), appUser.get(), storePassword.get(), configurator.getHome());
                tokenManager = Auth0TokenManager.of(auth0Config, secureStoreConfig);
                // Only the primary client receives the token manager, and Shrek notification
                // responses and refreshed tokens flow between the token manager and the tunnel
                // manager.
                primaryClient.setAuth0TokenManager(tokenManager);
                cloudTunnelManager.getShrekNotificationResponseListener().addListener(tokenManager::handleShrekNotificationResponse);
                tokenManager.setShrekNotifier(cloudTunnelManager::notifyShrekWithRefreshedToken);

                // and start with that
                tokenManager.startTokenRefresher();

                // Scheduled refreshing is stopped on JVM shutdown after being started just above.
                Runtime.getRuntime().addShutdownHook(new Thread(tokenManager::stopScheduledRefreshing));
                clientTunnelController.addAuth0TokenManager(tokenManager);
            }
            // The tray is initialised only after the controller has received every service, client
            // and manager it needs.
            clientTunnelController.initTray();
            wireguardServiceAdaptor.setClientTunnelController(clientTunnelController);
            // Tunnel info changes from the configuration manager are pushed to the controller so
            // the tray can reflect them.
            tunnelConfigManager.getChangeListenerHandle().addListener(clientTunnelController::handleTunnelInfoUpdate);
        } else {
            CliTerminal cliTerminal = new CliTerminal(cliListenPort.get(), cliListenAddress.get());
            CliCommandHandle handle = cliTerminal.getCliHandle();
            CliHandleWithModule cliHandle = new CliHandleWithModule(handle, "Cirrus tunnel");
            CliCirrusTunnel cliCirrusTunnel = new CliCirrusTunnel(tunnelConfigManager, cloudTunnelManager, cliHandle, primaryClient, wireguardService, executor, wireguardServiceAdaptor, wireguardStatusFinder);
            cliCirrusTunnel.init();
            // An already configured primary client gets start(), otherwise start(false) is used.
            if (primaryClient.isConfigured()) {
                cliTerminal.start();
            } else {
                cliTerminal.start(false);
            }
            // This warning is logged on every CLI path, including headless runs where a tray does
            // exist.
            logger.warn("SystemTray is not supported");
        }
        // We could use an event instead and put it somewhere.
        boolean started = startClientPoolOrClientIfPossible(primaryClient, finalClientPool, tokenManager, headless);
        // A false result leaves the clients unstarted.
        if (!started) {
            logger.warn("Neither the Client, or the ClientPool could start");
        }

    }

    /**
     * Determines whether to start either the ClientPool or using the Client instance directly.
     * This makes the start logic less complicated.
     */
    private static boolean startClientPoolOrClientIfPossible(Client primaryClient, ClientPool finalClientPool,
                                                             Auth0TokenManager tokenManager, AtomicBoolean headless) {
        // Outcomes: configured with no token manager starts; configured with a token manager
        // starts only with tray, no headless and a token not expiring soon; unconfigured starts
        // only with tray, no headless and such a token; every other case returns false.
        if (primaryClient.isConfigured()) {
            if (tokenManager == null) {
                // no need to wait for tokenManager.
                startClientPoolOrClient(primaryClient, finalClientPool);
                return true;
            } else if (isTraySupported() && !headless.get() && !tokenManager.isExpiredSoon()) {
                // We can use token
                startClientPoolOrClient(primaryClient, finalClientPool);
                return true;
            }
        } else if (isTraySupported() && !headless.get() && tokenManager != null && !tokenManager.isExpiredSoon()) {
            startClientPoolOrClient(primaryClient, finalClientPool);
            return true;
        }
        return false;
    }

    /**
     * Starts the appropriate client instance(s) based on the configuration.
     * Uses ClientPool if multiple connections are configured, otherwise uses single Client.
     *
     * @param primaryClient The primary client instance
     * @param finalClientPool Optional client pool (null if using single client)
     */
    private static void startClientPoolOrClient(Client primaryClient, ClientPool finalClientPool) {
        // A non-null pool means more than one connection was configured, and all pool clients are
        // then started together.
        if (finalClientPool != null) {
            logger.info("Starting all {} WebSocket connections", finalClientPool.getClientCount());
            finalClientPool.startAll();
        } else {
            logger.info("Starting single WebSocket connection");
            primaryClient.start();
        }
    }

    /**
     * Reports whether AWT supports a system tray on this platform; it decides between the tray and
     * the CLI path.
     */
    private static boolean isTraySupported() {
        return SystemTray.isSupported();
    }

    /**
     * Resetting the LogManager removes the default java.util.logging handlers before the bridge is
     * installed, so records are not printed twice.
     */
    protected static void connectJavaLoggerToSlf4j() {
        // Clear existing handlers
        LogManager.getLogManager().reset();

        // Install the SLF4JBridgeHandler
        SLF4JBridgeHandler.install();
    }

    /**
     * Windows is recognised by the os.name system property beginning with "Windows".
     */
    private static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }
}
