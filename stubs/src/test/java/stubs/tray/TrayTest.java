package stubs.tray;

import static com.evlemex.cliterminal.CliSession.freePort;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.evlemex.cloud.cirrus.swing.SettingsWindow;
import com.evlemex.cloud.cirrus.swing.WireguardConfigDialog;
import com.evlemex.cloud.cirrus.tunnel.Main;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.signing.SigningServiceStandIn;
import stubs.tunnel.TunnelServerStandIn;

/**
 * The client in tray mode, on a display with a tray (Xvfb and trayer in CI), driven through the
 * components of its tray menu and windows. It starts without a certificate and requests one.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TrayTest {
    static Path home;
    static SigningServiceStandIn signing;
    static TunnelServerStandIn tunnelServer;

    @BeforeAll
    static void start() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless() && SystemTray.isSupported(), "no display with a system tray");
        home = Files.createTempDirectory("tray-home");
        signing = new SigningServiceStandIn(Map.of("user@test", "secret"));
        Path trustStore = signing.writeTrustStore(home.resolve("signing"));
        int signingPort = freePort();
        signing.start(signingPort);
        Path egresses = home.resolve("egresses.txt");
        Files.writeString(egresses, "LOC1 echo Echo TCP - 127.0.0.1:7\nLOC2 vpn Vpn TCP wireguard 127.0.0.1:51820\n");
        int tunnelPort = freePort();
        tunnelServer = new TunnelServerStandIn(egresses, TunnelServerStandIn.sslContext(Map.of()), tokens -> null);
        tunnelServer.start(tunnelPort);
        System.setProperty("user.home", home.toString());
        Main.main(new String[]{"subfolder=tray", "host=127.0.0.1:" + tunnelPort, "cliPort=" + freePort(), "acceptAllCerts",
                "startPort=" + freePort(), "certAuth=https://127.0.0.1:" + signingPort + "/signing/device", "copCertPath=" + trustStore});
    }

    @AfterAll
    static void stop() {
        if (tunnelServer != null) {
            tunnelServer.stop();
            signing.stop();
        }
    }


    static <T> T waitFor(Supplier<T> lookup, String what) throws Exception {
        for (int i = 0; i < 100; i++) {
            T found = lookup.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No " + what);
    }

    static TrayIcon trayIcon() throws Exception {
        return waitFor(() -> SystemTray.getSystemTray().getTrayIcons().length > 0 ? SystemTray.getSystemTray().getTrayIcons()[0] : null, "tray icon");
    }

    static MenuItem item(Menu menu, String label) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            MenuItem item = menu.getItem(i);
            if (label.equals(item.getLabel())) {
                return item;
            }
            if (item instanceof Menu sub && item(sub, label) != null) {
                return item(sub, label);
            }
        }
        return null;
    }

    static void click(String label) throws Exception {
        MenuItem item = waitFor(() -> {
            try {
                return item(trayIcon().getPopupMenu(), label);
            } catch (Exception e) {
                return null;
            }
        }, "menu item " + label);
        for (var listener : item.getActionListeners()) {
            listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
        }
    }

    static Window window(String title) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Frame f ? f.getTitle() : w instanceof Dialog d ? d.getTitle() : null;
                if (w.isShowing() && title.equals(t)) {
                    return w;
                }
            }
            return null;
        }, "window " + title);
    }

    /**
     * The message of the next message dialog, which is then closed.
     */
    static String dialogMessage() throws Exception {
        Window dialog = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && !find((Container) w, JOptionPane.class).isEmpty()) {
                    return w;
                }
            }
            return null;
        }, "message dialog");
        String message = String.valueOf(find((Container) dialog, JOptionPane.class).getFirst().getMessage());
        SwingUtilities.invokeAndWait(dialog::dispose);
        return message;
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container inner) {
                found.addAll(find(inner, type));
            }
        }
        return found;
    }

    static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    static JTextField fieldAfter(Container panel, String label) {
        List<Component> all = find(panel, Component.class);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof JLabel l && label.equals(l.getText())) {
                for (int j = i + 1; j < all.size(); j++) {
                    if (all.get(j) instanceof JTextField field) {
                        return field;
                    }
                }
            }
        }
        throw new AssertionError("No field for " + label);
    }

    @Test
    @Order(1)
    void credentialsPanelRequestsACertificate() throws Exception {
        click("Request Certificate");
        Window panel = window("Request Certificate");
        SwingUtilities.invokeAndWait(() -> {
            find((Container) panel, JTextField.class).stream().filter(f -> !(f instanceof JPasswordField)).findFirst().orElseThrow().setText("user@test");
            find((Container) panel, JPasswordField.class).getFirst().setText("secret");
            button((Container) panel, "Request certificate").doClick();
        });
        waitFor(() -> Files.exists(home.resolve(".examplecorp/tray/cert.crt")), "certificate file");
        waitFor(() -> !panel.isShowing(), "panel closed on success");
    }

    @Test
    @Order(2)
    void trayMenuShowsStatusAndConnects() throws Exception {
        click("Connect");
        waitFor(() -> {
            try {
                return item(trayIcon().getPopupMenu(), "Vpn") != null || item(trayIcon().getPopupMenu(), "❌ Vpn") != null
                        || hasItemContaining(trayIcon().getPopupMenu(), "Vpn");
            } catch (Exception e) {
                return false;
            }
        }, "a tunnel under Connected tunnels");
        click("Status");
        assertTrue(dialogMessage().contains("Connected"));
        click("Show certificate Information");
        assertTrue(dialogMessage().contains("user@test"));
        click("Refresh available connections");
        click("Disconnect");
        click("Connect");
    }

    static boolean hasItemContaining(Menu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getLabel() != null && item.getLabel().contains(text) || item instanceof Menu sub && hasItemContaining(sub, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Order(3)
    void tunnelWindowSortsFiltersAndOpensSettingsThatSave() throws Exception {
        click("Show Tunnels");
        Window tunnels = window("Tunnel Information");
        JTable table = find((Container) tunnels, JTable.class).getFirst();
        waitFor(() -> table.getRowCount() == 2, "two tunnels");
        SwingUtilities.invokeAndWait(() -> table.getRowSorter().toggleSortOrder(2));
        assertEquals("Echo", table.getValueAt(0, 2));
        JTextField filter = find((Container) tunnels, JTextField.class).getFirst();
        SwingUtilities.invokeAndWait(() -> {
            filter.setText("vpn");
            filter.dispatchEvent(new KeyEvent(filter, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_N, 'n'));
        });
        assertEquals(1, table.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            var cell = table.getCellRect(0, 2, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                    cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
        });
        Window settings = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof Frame && !find((Container) w, JLabel.class).stream().filter(l -> "Custom name:".equals(l.getText())).toList().isEmpty()) {
                    return w;
                }
            }
            return null;
        }, "settings window");
        SwingUtilities.invokeAndWait(() -> {
            fieldAfter((Container) settings, "Custom name:").setText("My VPN");
            button((Container) settings, "Save").doClick();
        });
        Path conf = home.resolve(".examplecorp/tray/tunnelConf.json");
        waitFor(() -> {
            try {
                return Files.readString(conf).contains("\"customName\":\"My VPN\"");
            } catch (Exception e) {
                return false;
            }
        }, "custom name saved");
        SwingUtilities.invokeAndWait(() -> button((Container) settings, "Cancel").doClick());
    }

    @Test
    @Order(4)
    void doubleClicksOnTheIconOpenTunnelsOrToggleWireGuardMode() throws Exception {
        TrayIcon icon = trayIcon();
        JPanel source = new JPanel();
        for (MouseListener l : icon.getMouseListeners()) {
            l.mouseClicked(new MouseEvent(source, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, 1, 1, 2, false));
        }
        assertTrue(dialogMessage().contains("Changed to multiple"), "single mode was on, so multi is now");
        assertTrue(Files.readString(home.resolve(".examplecorp/tray/tunnelConf.json")).contains("\"onlyOneWireguardEnabled\":\"false\""));
    }

    @Test
    @Order(5)
    void wireguardConfigDialogCopiesItsText() throws Exception {
        String config = "[Interface]\nAddress = 10.252.254.2\n";
        WireguardConfigDialog dialog = new WireguardConfigDialog("WireGuard configuration", config);
        SwingUtilities.invokeAndWait(() -> {
            dialog.initOnSwing();
            dialog.setVisible(true);
        });
        Window shown = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && !find((Container) w, JTextArea.class).isEmpty()
                        && config.equals(find((Container) w, JTextArea.class).getFirst().getText())) {
                    return w;
                }
            }
            return null;
        }, "config dialog");
        SwingUtilities.invokeAndWait(() -> find((Container) shown, AbstractButton.class).stream()
                .filter(b -> b.getText().toLowerCase().contains("copy")).findFirst().orElseThrow().doClick());
        assertEquals(config, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        SwingUtilities.invokeAndWait(shown::dispose);
    }

    @Test
    @Order(6)
    void settingsOfAConnectedWireGuardTunnelKeepItsOwnKey() throws Exception {
        TunnelInfo disconnected = new TunnelInfo("LOC2", "vpn");
        disconnected.setSubType("wireguard");
        disconnected.setPublicKey("keyOfTheFirst");
        TunnelInfo connected = new TunnelInfo("LOC3", "vpn");
        connected.setSubType("wireguard");
        connected.setPublicKey("keyOfTheSecond");
        connected.setLocalPortOpen(true);
        SettingsWindow window = new SettingsWindow();
        SwingUtilities.invokeAndWait(() -> {
            window.setInfo(disconnected);
            window.moveInfoToSwing();
            window.update();
            window.setInfo(connected);
            window.moveInfoToSwing();
            window.update();
            window.getDataFromSwing(connected, "OK");
        });
        assertEquals("keyOfTheSecond", connected.getPublicKey());
    }
}
