/*
 * Drives a tray-based client for tunnels and WireGuard configs: it wires a Client or ClientPool, a
 * TunnelManager and an optional Auth0TokenManager to tray menu items, dialogs and a settings
 * window. Connection state flows from the tunnel manager into connectedState, which then enables
 * or disables tray items, while loggedState toggles the Login and Logout items in Auth0 mode.
 * Tunnel lists pushed through handleTunnelInfoUpdate keep the info window, both tray submenus and
 * the open settings window in sync. The add/set methods must be called before initTray, and
 * addAuth0TokenManager must come after addClient or addClientPool so the header factory reaches
 * the clients. Blocking work runs on the common ForkJoinPool, and Swing work goes through
 * ensureSwingThread.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;
import com.evlemex.cloud.cirrus.cert.CertificateInformation;
import com.evlemex.cloud.cirrus.headless.cliactions.OldConnectionSearcher;
import com.evlemex.cloud.cirrus.swing.CredentialsPanel;
import com.evlemex.cloud.cirrus.swing.SettingsWindow;
import com.evlemex.cloud.cirrus.swing.TunnelInfoWindow;
import com.evlemex.cloud.cirrus.swing.WireguardConfigDialog;
import com.evlemex.cloud.cirrus.swing.tray.menu.MenuItemHandler;
import com.evlemex.cloud.cirrus.swing.tray.menu.MenuItemSyncHelper;
import com.evlemex.cloud.cirrus.swing.tray.menu.SubMenuHandle;
import com.evlemex.cloud.cirrus.swing.tray.menu.SystemTrayManager;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptorMulti;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceInterface;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardStatusFinder;
import com.evlemex.cloud.cirrus.util.BooleanStateChangeHelper;
import com.evlemex.utils.wg.ClientConfig;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientTunnelController {
    private static final Logger logger = LoggerFactory.getLogger(ClientTunnelController.class);
    private Client client;
    private ClientPool clientPool;
    private TunnelManager tunnelManager;
    private TunnelConfigManager tunnelConfigManager;
    private SystemTrayManager trayManager;
    private CredentialsPanel credentialsPanel;
    /**
     * Fed by the tunnel manager's connection listeners, then fanned out to the tray manager and to
     * the enabled flags of most connection-related menu items.
     */
    private BooleanStateChangeHelper connectedState = new BooleanStateChangeHelper();
    /**
     * Only used in Auth0 mode, where it is handed to the token storage and drives which of Login
     * or Logout is shown.
     */
    private BooleanStateChangeHelper loggedState  = new BooleanStateChangeHelper();
    private MenuItemHandler requestCertificate;
    private SubMenuHandle openTunnels;
    private TunnelInfoWindow tunnelInfoWindow;
    /**
     * Created lazily on the first tunnel update and reused afterwards, so the submenu is synced in
     * place rather than rebuilt.
     */
    MenuItemSyncHelper<TunnelInfo> openTunnelsMenuHelperTunnelInfo;
    MenuItemSyncHelper<TunnelInfo> activeTunnelsHelper;
    private SubMenuHandle startedTunnels;
    SettingsWindow settingsWindow;
    private WireguardServiceInterface wireguardServiceAdapter;
    private WireguardConfigDialog wireguardConfigDialog;
    /**
     * Decides whether the stored tunnel data is recent enough to prune, and which tunnels to
     * prune.
     */
    private OldConnectionSearcher oldConnectionSearcher = new OldConnectionSearcher();
    private Auth0TokenManager auth0TokenManager;
    private WireguardStatusFinder wireguardStatusFinder;

    public void setWireguardStatusFinder(WireguardStatusFinder wireguardStatusFinder) {
        this.wireguardStatusFinder = wireguardStatusFinder;
    }

    public void addClient(Client client) {
        this.client = client;
    }

    /**
     * The pool's first client also becomes the single client, so certificate checks and status
     * output in pool mode read client 0.
     */
    public void addClientPool(ClientPool clientPool) {
        this.clientPool = clientPool;
        this.client = clientPool.getClient(0);
    }

    public void addTunnelManager(TunnelManager tunnelManager, TunnelConfigManager tunnelConfigManager) {
        this.tunnelManager = tunnelManager;
        this.tunnelConfigManager = tunnelConfigManager;
        // Every connection-state change reported by the tunnel manager is fed into connectedState,
        // which drives the tray's enabled items.
        this.tunnelManager.getConnectionStateListeners().addListener(connectedState::setNewState);
    }

    public void addConnectionTryManager(SystemTrayManager trayManager) {
        this.trayManager = trayManager;
        // Registered before initTray, so the tray icon follows the connection state even for items
        // created later.
        this.connectedState.addBooleanListener(trayManager::setConnectedState);
    }

    public void addAuth0TokenManager(@NotNull Auth0TokenManager auth0TokenManager) {
        this.auth0TokenManager = auth0TokenManager;
        // The token manager can start and stop connections itself through the controller's connect
        // and disconnect paths.
        this.auth0TokenManager.setConnectionHandler(this::connect);
        this.auth0TokenManager.setDisconnectionHandler(this::disconnect);
        
        // Setup header factory for all clients
        if (clientPool != null) {
            clientPool.getAllClients().forEach(poolClient -> 
                poolClient.setHttpHeaderFactory(auth0TokenManager::getAuthorizationHeader));
        } else if (client != null) {
            client.setHttpHeaderFactory(auth0TokenManager::getAuthorizationHeader);
        } else {
            logger.warn("Could not setup Auth0TokenManager, because neither the Client, nor the ClientPool is initialized");
        }
    }

    public void initTray() {
        // The menu is built only when Swing setup of the tray succeeds; otherwise no tray items
        // exist and openTunnels and startedTunnels stay null, which the update methods check for.
        if (trayManager.swingInit()) {
            initTryManager();
        }
    }

    private void initTryManager() {
        SubMenuHandle info = trayManager.createSubMenuHandle("Info");

        info.createMenuItemHandleWithoutRedraw("Status", s -> showStatus());
        MenuItemHandler getCertificateInformation = info.createMenuItemHandleWithoutRedraw("Show certificate Information", s -> showCertificateInfo());
        getCertificateInformation.setEnabled(true);

        trayManager.addSeparation();
        // Ctrl+Shift+double-click without Alt flips the single/multiple WireGuard setting; a plain
        // double-click opens the tunnel window; other combinations do nothing.
        trayManager.setCallOnClick(t -> {
            if (t.isCtrl() && t.isShift() && t.isDoubleClick() && !t.isAlt()) {
                switchMultWireguardAndShowDialog();
            } else if (!t.isCtrl() && !t.isShift() && t.isDoubleClick() && !t.isAlt()) {
                showAvailableTunnelInfo();
            }
        });

        //Get cert to Tray
        credentialsPanel = new CredentialsPanel();
        // Credentials are read on the listener's thread before handing off, so the blocking
        // certificate request runs on the common pool without touching Swing state.
        credentialsPanel.addCredentialsListener(e -> {
            char[] passWord = credentialsPanel.getPassWord();
            String userName = credentialsPanel.getUserName();
            ForkJoinPool.commonPool().execute(() -> tryToGetCertificate(passWord, userName));
        });
        requestCertificate = trayManager.createMenuItemHandler("Request Certificate", s -> showCredentialPanel());

        // Login and Logout start with opposite visibility from the current token validity; after
        // that, loggedState changes keep them mirrored.
        if (isAuth0ModeEnabled()) {
            boolean hasValidToken = isUserTokenValid();
            MenuItemHandler loginItem = trayManager.createMenuItemHandler("Login", s -> handleLogin());
            loginItem.setVisible(!hasValidToken);
            loginItem.setEnabled(!hasValidToken);

            MenuItemHandler logoutItem = trayManager.createMenuItemHandler("Logout", s -> handleLogout());
            logoutItem.setEnabled(hasValidToken);
            logoutItem.setVisible(hasValidToken);

            auth0TokenManager.addLoggedStateHelperToTokenStorage(loggedState);

            loggedState.addBooleanListener(logoutItem::setEnabled);
            loggedState.addBooleanListener(logoutItem::setVisible);
            loggedState.addBooleanListener(login -> loginItem.setEnabled(!login));
            loggedState.addBooleanListener(login -> loginItem.setVisible(!login));
        }

        MenuItemHandler connectMenu = trayManager.createMenuItemHandler("Connect", s -> connect());
        connectMenu.setVisible(true);
        MenuItemHandler disconnect = trayManager.createMenuItemHandler("Disconnect", s -> disconnect());
        // Disconnect starts disabled and only becomes usable once connectedState reports true.
        disconnect.setEnabled(false);
        disconnect.setVisible(true);

        MenuItemHandler showTunnelsNew = trayManager.createMenuItemHandler("Show Tunnels", s -> showAvailableTunnelInfo());
        openTunnels = trayManager.createSubMenuHandle("Connected tunnels");
        openTunnels.setSorted(true);
        startedTunnels = trayManager.createSubMenuHandle("Active Tunnels");

        trayManager.addSeparation();
        MenuItemHandler refreshAvailableConnections = trayManager.createMenuItemHandler("Refresh available connections", s -> sendClientListEgressRequest());
        MenuItemHandler cleanOldList = trayManager.createMenuItemHandler("Clean Tunnel list", s -> cleanTunnels());
        MenuItemHandler cleanOldListHard = trayManager.createMenuItemHandler("Full clean and refresh!", s -> cleanTunnelsHard());

        trayManager.addSeparation();
        // Exits the whole JVM immediately, without calling disconnect first.
        trayManager.createMenuItemHandler("Exit", s -> System.exit(0));

        trayManager.redraw();

        // Without a certificate and outside Auth0 mode, every connection-related item is disabled
        // and only Request Certificate stays usable. The listeners below re-enable them once a
        // connection is reported.
        if (!hasCertificate() && !isAuth0ModeEnabled()) {
            CertificateInformation certificateInformation = client.getCertificateInformation();
            if (certificateInformation != null && certificateInformation.isExpired()) {
                requestCertificate.setText("Certificate expired! Please press here to renew Certificate.");
            }
            connectMenu.setEnabled(false);
            showTunnelsNew.setEnabled(false);
            startedTunnels.setEnabled(false);


            openTunnels.setEnabled(false);
            refreshAvailableConnections.setEnabled(false);
            cleanOldList.setEnabled(false);
            cleanOldListHard.setEnabled(false);
        } else {
            // With a certificate or in Auth0 mode, the request item is hidden and the other items
            // keep the enablement set when they were created.
            requestCertificate.setVisible(false);
        }
        connectedState.addBooleanListener(refreshAvailableConnections::setEnabled);
        connectedState.addBooleanListener(showTunnelsNew::setEnabled);
        connectedState.addBooleanListener(openTunnels::setEnabled);
        connectedState.addBooleanListener(disconnect::setEnabled);
        connectedState.addBooleanListener(startedTunnels::setEnabled);
        connectedState.addBooleanListener(cleanOldList::setEnabled);
        connectedState.addBooleanListener(cleanOldListHard::setEnabled);
        // Connect is the inverse of the connection state: enabled while disconnected, disabled
        // while connected.
        connectedState.addBooleanListener(connect -> connectMenu.setEnabled(!connect));
    }

    private void cleanTunnels() {
        long lastUpdated = tunnelConfigManager.getLastUpdated();
        // Pruning only proceeds on recent data; otherwise a refresh is requested and the user is
        // told to retry, without removing anything.
        if (!oldConnectionSearcher.isFreshConnectionData(lastUpdated)) {
            rereadWaitingEgress();
            ensureSwingThread(() -> JOptionPane.showMessageDialog(null, "We need to refresh the list first. Try again in a few seconds."));
            return;
        }


        List<TunnelInfo> tunnelsForRemove = this.oldConnectionSearcher.getTunnelInfoForRemove(tunnelConfigManager.getAllTunnelInfo());
        // Removals are persisted in a single save and then followed by a fresh egress request, so
        // the menus rebuild from the server's view.
        tunnelsForRemove.forEach(tunnelConfigManager::remove);
        tunnelConfigManager.saveToFile();
        ensureSwingThread(() -> JOptionPane.showMessageDialog(null,  "We removed tunnels: " + tunnelsForRemove.size()));
        rereadWaitingEgress();
    }

    /**
     * Follows the same steps as cleanTunnels, but picks tunnels with getTunnelInfoForRemoveUnsafe,
     * the searcher's other selection method.
     */
    private void cleanTunnelsHard() {
        long lastUpdated = tunnelConfigManager.getLastUpdated();
        if (!oldConnectionSearcher.isFreshConnectionData(lastUpdated)) {
            rereadWaitingEgress();
            ensureSwingThread(() -> JOptionPane.showMessageDialog(null, "We need to refresh the list first. Try again in a few seconds."));
            return;
        }

        List<TunnelInfo> tunnelsForRemove = this.oldConnectionSearcher.getTunnelInfoForRemoveUnsafe(tunnelConfigManager.getAllTunnelInfo());
        tunnelsForRemove.forEach(tunnelConfigManager::remove);
        tunnelConfigManager.saveToFile();
        ensureSwingThread(() -> JOptionPane.showMessageDialog(null, "We removed tunnels: " + tunnelsForRemove.size()));
        rereadWaitingEgress();
    }

    private void disconnect() {
        // A configured tunnel manager takes precedence; clients are stopped directly only when no
        // tunnel manager was added.
        if (tunnelManager != null) {
            tunnelManager.disconnect();
        }
        else if (clientPool != null || client != null) {
            disconnectClientPoolOrClient();
        }
        else {
            logger.error("TunnelController not configured");
        }
    }

    private void connect() {
        // In Auth0 mode a missing or soon-expiring token makes this a silent no-op, with no login
        // prompt.
        if (isAuth0ModeEnabled()) {
            if (isUserTokenValid()) {
                connectClientPoolOrClient();
            }
        } else {
            connectClientPoolOrClient();
        }
    }

    private void disconnectClientPoolOrClient() {
        if (clientPool != null) {
            clientPool.stopAll();
        } else if (client != null) {
            client.stop();
        }
    }

    private void connectClientPoolOrClient() {
        // A pool is always started whole; a single client is started only when it is not already
        // connected.
        if (clientPool != null) {
            clientPool.startAll();
        }
        else if (client != null && !client.isConnected()) {
            client.start();
        }
    }

    private void showAvailableTunnelInfo() {
        // The first call builds the window and attaches the settings listener; later calls only
        // show it again, since handleTunnelInfoUpdate keeps its list current.
        if (tunnelInfoWindow == null) {
            List<TunnelInfo> tunnelInfos = tunnelConfigManager.getAllTunnelInfo();
            tunnelInfoWindow = new TunnelInfoWindow();
            tunnelInfoWindow.updateList(tunnelInfos);
            tunnelInfoWindow.addSettingsListener(event -> {
                Object source = event.getSource();
                // The event source carries the tunnel key; a double-click opens the settings
                // window, and any other command only refreshes it.
                if (source instanceof String) {
                    openSetting((String) source, "DOUBLE_CLICK".equals(event.getActionCommand()));
                }
            });
            ensureSwingThread(() -> {
                tunnelInfoWindow.init();
                tunnelInfoWindow.setVisible(true);
            });
        } else {
            ensureSwingThread(() -> tunnelInfoWindow.setVisible(true));
        }
    }

    private void showCertificateInfo() {
        CertificateInformation userFromCertificate = client.getCertificateInformation();
        if (userFromCertificate == null) {
            ensureSwingThread(() -> JOptionPane.showMessageDialog(null, "No information about the certificate found."));
        } else {
            ensureSwingThread(() -> JOptionPane.showMessageDialog(null, userFromCertificate, "Certificate Information", JOptionPane.INFORMATION_MESSAGE));
        }
    }

    private void switchMultWireguardAndShowDialog() {
        // The returned value is the setting before the toggle. For example, if it was true (only
        // one), it is now false, and the dialog reports a change to multiple. The change takes
        // effect after a restart.
        boolean onlyOneWireguard = toggleMultiwireguard();
        ensureSwingThread(() -> JOptionPane.showMessageDialog(null, "Changed to " + (onlyOneWireguard ? "multiple" : "single") +
                " wireguard. Please restart the client."));
    }

    private boolean toggleMultiwireguard() {
        boolean onlyOneWireguard = tunnelConfigManager.isOnlyOneWireguard();
        tunnelConfigManager.setOnlyOneWireguard(!onlyOneWireguard);
        tunnelConfigManager.saveToFile();
        return onlyOneWireguard;
    }

    public void showClientInfo(ClientConfig config) {

        // Dialogs are parented on the settings window when it exists, so they appear over it.
        Component asParent = getSettingWindowsAsParentIfPossible();
        // A null config produces only a confirmation message. The first real config creates the
        // dialog, and later configs reuse it with the new text.
        if (config == null) {
            ensureSwingThread(()-> JOptionPane.showMessageDialog(asParent, "Client config generated"));
        } else if (wireguardConfigDialog == null) {
            wireguardConfigDialog = new WireguardConfigDialog("New wireguard configuration:", config.export());
            ensureSwingThread(()-> wireguardConfigDialog.initOnSwing());

        } else {
            wireguardConfigDialog.setText(config.export());
            ensureSwingThread(()-> wireguardConfigDialog.setVisible(true));
        }
    }

    @Nullable
    private Component getSettingWindowsAsParentIfPossible() {
        Component asParent = null;
        if (this.settingsWindow != null) {
            asParent = settingsWindow.getAsParent();
        }
        return asParent;
    }

    private void showStatus() {
        StringBuilder builder = new StringBuilder();
        if (clientPool != null) {
            // In pool mode the URL and certificate lines describe the client that addClientPool
            // took from the pool, while the loop lists every pooled client with its load.
            builder.append("Mode: Multi-client (").append(clientPool.getClientCount()).append(" connections)\n");
            builder.append("Connected clients: ").append(clientPool.getConnectedCount())
                    .append("/").append(clientPool.getClientCount()).append("\n");
            builder.append("URL: ").append(client.getUri()).append("\n");
            builder.append("Certificate exist: ").append(client.getCertificateInformation() != null).append("\n\n");
            
            for (int i = 0; i < clientPool.getClientCount(); i++) {
                Client poolClient = clientPool.getClient(i);
                // Loads are read by the same index as the clients, so the load list is expected to
                // line up with getClient(i).
                int load = clientPool.getClientLoads().get(i);
                builder.append("Client ").append(i).append(": ");
                builder.append(poolClient.isConnected() ? "CONNECTED" : "DISCONNECTED");
                builder.append(", Load: ").append(load).append(" ingresses\n");
            }
            builder.append("\n");
        } else {
            builder.append("Mode: Single-client\n");
            boolean connected = client.isConnected();
            builder.append("Connected: ").append(connected).append("\n");
            builder.append("URL: ").append(client.getUri()).append("\n");
            builder.append("Certificate exist: ").append(client.getCertificateInformation() != null).append("\n\n");
        }
        
        if (wireguardStatusFinder != null) {
            builder.append("Wireguard installation information:\n");
            // Status is refreshed on each call, so the dialog reflects the current state of the wg
            // and wireguard commands.
            wireguardStatusFinder.updateStatus();
            builder.append("\"wg\" command found: ").append(wireguardStatusFinder.isWgAvailable()).append("\n");
            builder.append(" Info: ").append(wireguardStatusFinder.getWgInfo()).append("\n");
            builder.append("\"wg\" test command successful: ")
                    .append(wireguardStatusFinder.isWireGuardStatusAvailable())
                    .append("\n");
            builder.append("\"wireguard\" command found: ").append(wireguardStatusFinder.doesWireGuardInstallServiceExist()).append("\n");
            builder.append(" Info: ").append(wireguardStatusFinder.getWireguardCmdInfo()).append("\n");
        }

        List<TunnelInfo> allTunnelInfo = tunnelConfigManager.getAllTunnelInfo();
        List<TunnelInfo> wireguards = allTunnelInfo.stream().filter(tun -> "wireguard".equalsIgnoreCase(tun.getSubType())).collect(Collectors.toList());
        // Only WireGuard-subtype tunnels whose autostart Optional holds true are counted; an empty
        // Optional counts as false.
        List<TunnelInfo> autoStart = wireguards.stream().filter(tun -> Boolean.TRUE.equals(tun.isAutoStart().orElse(false))).collect(Collectors.toList());

        if (isRunningMultiWireguard()) {
            builder.append("Multiwireguard is configured\n");
            builder.append("There are ").append(autoStart.size()).append(" wireguard configured as autostart!\n");
        } else if (autoStart.size() > 1) {
            builder.append("There are more than ONE wireguard configured as autostart!\n This can cause unpredictable results! \n");
        }

        ensureSwingThread(() -> JOptionPane.showMessageDialog(null, builder.toString()));
    }

    private boolean hasCertificate() {
        // The certificate check is delegated to the client's configured state.
        return client.isConfigured();
    }

    public boolean isRunningMultiWireguard() {
        // Multi mode depends only on the concrete adapter type; with no adapter added this returns
        // false.
        return wireguardServiceAdapter instanceof WireguardServiceAdaptorMulti;
    }

    private void removeGetCertificateToTray() {
        this.requestCertificate.setVisible(false);
    }

    /**
     * Unlike connectClientPoolOrClient, this starts the single client without first checking
     * whether it is already connected.
     */
    public void startClientIfPossible() {
        if (hasCertificate()) {
            if (clientPool != null) {
                clientPool.startAll();
            } else {
                client.start();
            }
        }
    }

    private void showCredentialPanel() {
        ensureSwingThread(credentialsPanel::showGUI);
    }

    private void ensureSwingThread(Runnable runnable) {
        // Runs inline on the event dispatch thread; from any other thread the work is queued and
        // may run after the caller has moved on.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    private String createActiveTunnelIdentifier(TunnelInfo tunnelInfo) {
        // For example, port 8080, name db and key a:b give "localhost:8080 <-db-> a:b".
        return "localhost:" + tunnelInfo.getPort() + " <-" + tunnelInfo.getName() + "-> " + tunnelInfo.getStringKey();
    }

    public void tryToGetCertificate(char[] password, String username) {
        try {
            // The char array is turned into a String for the client call. On success the client is
            // started and the request item is hidden, so the user is not prompted again.
            boolean success = client.obtainCertificateIfNeeded(username,new String(password));
            if (success) {
                startClientIfPossible();
                ensureSwingThread(credentialsPanel::setSuccess);
                removeGetCertificateToTray();
            } else {
                ensureSwingThread(credentialsPanel::setProvisioningFail);
            }
        } catch (IOException | InterruptedException ioException) {
            logger.error("Error trying to connect obtain certificate!", ioException);
            ensureSwingThread(credentialsPanel::setProvisioningFail);
            // The interrupt flag is restored so code further up this pool thread can still see the
            // interruption.
            if (ioException instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void sendClientListEgressRequest() {
        if (tunnelManager != null) {
            tunnelManager.sendClientListEgressRequest();
        }
    }

    /**
     * One update refreshes the info window, the Connected tunnels submenu, the Active Tunnels
     * submenu and the open settings window, each only if it already exists.
     */
    public void handleTunnelInfoUpdate(List<TunnelInfo> infoList) {
        if (tunnelInfoWindow != null) {
            tunnelInfoWindow.updateList(infoList);
        }
        handleOpenTunnelsOnInfoUpdate(infoList);

        if (startedTunnels != null) {
            if (activeTunnelsHelper == null) {
                activeTunnelsHelper = new MenuItemSyncHelper<>(startedTunnels, this::createActiveTunnelIdentifier, TunnelInfo::getStringKey);
            }
            // Active Tunnels lists only tunnels whose hasConnection is exactly Boolean.TRUE; both
            // menus key their items by getStringKey, so the sync helper can match entries between
            // updates.
            activeTunnelsHelper.update(infoList.stream().filter(tunnelInfo -> Boolean.TRUE.equals(tunnelInfo.hasConnection())).collect(Collectors.toList()));
        }

        refreshSettingsWindow(infoList);
    }

    private void handleOpenTunnelsOnInfoUpdate(List<TunnelInfo> infoList) {
        if (openTunnels != null) {
            if (openTunnelsMenuHelperTunnelInfo == null) {
                openTunnelsMenuHelperTunnelInfo = new MenuItemSyncHelper<>(openTunnels, this::createOpenTunnelLabel, TunnelInfo::getStringKey);
                // Choosing a tunnel in this submenu opens its settings window, keyed by the same
                // string key.
                openTunnelsMenuHelperTunnelInfo.setConsumer(s -> {
                    logger.info("Open tunnel with id {}", s);
                    openSetting(s, true);
                });
            }
            openTunnelsMenuHelperTunnelInfo.update(infoList);
        }
    }

    private String createOpenTunnelLabel(TunnelInfo tunnelInfo) {
        StringBuilder info = new StringBuilder();
        // The mark shows whether the local port was seen open; an empty Optional shows the cross.
        if (Boolean.TRUE.equals(tunnelInfo.isLocalPortOpen().orElse(false))) {
            info.append("✅");
        } else {
            info.append("❌");
        }
        info.append(tunnelInfo.getLocationName()).append(": ");
        // A custom name replaces the plain name. For example, location Home, custom name web and
        // port 80 give "✅Home: web (80)". A null port drops the parentheses but leaves the
        // trailing space.
        if (tunnelInfo.getCustomName() != null) {
            info.append(tunnelInfo.getCustomName());
        } else {
            info.append(tunnelInfo.getName());
        }
        info.append(" ");
        if (tunnelInfo.getPort() != null) {
            info.append("(");
            info.append(tunnelInfo.getPort());
            info.append(")");
        }
        return info.toString();
    }

    public void refreshSettingsWindow(List<TunnelInfo> infoList) {
        if (settingsWindow != null) {
            String currentInfo = settingsWindow.getCurrentInfo();
            // Only the tunnel shown in the settings window is matched; it is refreshed in place
            // with open=false, so the window is not brought up again.
            Optional<TunnelInfo> found = infoList.stream().filter(tunnelInfo -> currentInfo.equals(tunnelInfo.getStringKey())).findAny();
            found.ifPresent(info -> openSetting(info.getStringKey(), false));
        }
    }

    public void openSetting(String key, boolean open) {
        TunnelInfo tunnelInfo = getTunnelInfoByKey(key);
        if (tunnelInfo != null) {
            // A single settings window is created lazily and reused; its listener is attached only
            // once.
            if (settingsWindow == null) {
                settingsWindow = new SettingsWindow();
                settingsWindow.addSettingsListener(this::handleSettingWindowActionEvent);
            }
            settingsWindow.setInfo(tunnelInfo);
            // Data is staged for Swing on the calling thread; the window then shows it or updates
            // from it on the event dispatch thread.
            settingsWindow.moveInfoToSwing();
            if (open) {
                ensureSwingThread(settingsWindow::initAndView);
            } else {
                ensureSwingThread(settingsWindow::update);
            }

        }
    }

    private void handleSettingWindowActionEvent(ActionEvent e) {
        Object source = e.getSource();

        if (source instanceof String) {
            TunnelInfo tunnelInfoByKey = getTunnelInfoByKey((String) source);
            if (tunnelInfoByKey != null) {
                // The edited values are copied into the TunnelInfo first, so the hasChanged check
                // below sees the user's edits.
                settingsWindow.getDataFromSwing(tunnelInfoByKey, e.getActionCommand());
                // These checks are independent. A CONNECT with edits triggers one
                // notify-and-refresh, and a SAVE with edits both notifies and saves in separate
                // pool tasks with no set order between them.
                if ("DISCONNECT".equals(e.getActionCommand())) {
                    tunnelInfoByKey.setIntendedToStart(false);
                    ForkJoinPool.commonPool().execute(() -> disconnectTunnel(tunnelInfoByKey));
                } else if ("CONNECT".equals(e.getActionCommand())) {
                    tunnelInfoByKey.setIntendedToStart(true);
                }
                if (tunnelInfoByKey.hasChanged() || "CONNECT".equals(e.getActionCommand())) {
                    ForkJoinPool.commonPool().execute(() -> {
                        tunnelConfigManager.notifyListener();
                        rereadWaitingEgress();
                    });
                }
                if ("SAVE".equals(e.getActionCommand())) {
                    ForkJoinPool.commonPool().execute(() -> tunnelConfigManager.saveToFile());
                }
                if ("WIREGUARD".equals(e.getActionCommand())) {
                    ForkJoinPool.commonPool().execute(() -> wireguardServiceAdapter.generateNewConfig(tunnelInfoByKey));
                }
            }
        }
    }

    private void disconnectTunnel(TunnelInfo tunnelInfoByKey) {
        // The tunnel is stopped by dropping its waiting ingress from the tunnel manager, keyed by
        // the tunnel's waiting-ingress key.
        tunnelManager.removeWaitingIngress(tunnelInfoByKey.getWaitingIngressKey());

    }

    /**
     * Keys must split into exactly two colon-separated parts: "a:b" looks up ("a", "b"), while
     * "a:b:c" or a key with no colon returns null.
     */
    private TunnelInfo getTunnelInfoByKey(String key) {
        TunnelInfo tunnelInfo = null;
        String[] split = key.split(":");
        if (split.length == 2) {
            tunnelInfo = tunnelConfigManager.get(split[0], split[1]);
        }
        return tunnelInfo;
    }

    public void rereadWaitingEgress() {
        // Unlike sendClientListEgressRequest, this does not check for a missing tunnel manager.
        tunnelManager.sendClientListEgressRequest();
    }

    public void addWireGuardService(WireguardServiceInterface wireguardServiceAdaptor) {
        this.wireguardServiceAdapter = wireguardServiceAdaptor;
    }
    
    /**
     * Auth0 mode is enabled simply by having added a token manager.
     */
    private boolean isAuth0ModeEnabled() {
        return this.auth0TokenManager != null;
    }

    private void handleLogin() {
        
        // A new token is requested only when there is no valid one; otherwise the click does
        // nothing.
        if (!isUserTokenValid()) {
            this.auth0TokenManager.getNewTokens();
        }
    }

    private void handleLogout() {
        if (isUserTokenValid()) {
            // logout returning true means the user is logged out, so the state is set to its
            // negation and connections are then torn down.
            boolean userStillLoggedIn = !this.auth0TokenManager.logout();
            this.loggedState.setNewState(userStillLoggedIn);
            disconnect();
        }
    }

    private boolean isUserTokenValid() {
        // Returns false outside Auth0 mode, and also when the token is about to expire, so nearly
        // expired tokens already count as invalid.
        return isAuth0ModeEnabled() && !this.auth0TokenManager.isExpiredSoon();
    }

}
