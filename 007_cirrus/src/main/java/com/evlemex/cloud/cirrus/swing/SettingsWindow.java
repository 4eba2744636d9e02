/*
 * Shows one tunnel's settings as labelled rows in a frame and copies the edited values back into a
 * tunnel object. Call setInfo first, then moveInfoToSwing to create or refresh the rows, then
 * initAndView (or update) to build their Swing components and size the frame. Rows live in a map
 * keyed by label, and each row keeps the grid row it was given when first created. Button presses
 * come back to actionPerformed, which passes them to the one registered listener with the event
 * source replaced by the tunnel's string key. That listener can then call getDataFromSwing on the
 * event thread to read the editable rows back.
 */
package com.evlemex.cloud.cirrus.swing;

import com.evlemex.cloud.cirrus.swing.util.Tuple;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.BorderUIResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsWindow implements ActionListener {
    private static final Logger logger = LoggerFactory.getLogger(SettingsWindow.class);
    private final JFrame frame;
    JPanel jPanel;
    private java.awt.event.ActionListener listener;
    /**
     * Grid row counter read through getNextY, so each new row and each button panel lands on a
     * fresh row below the earlier ones.
     */
    int nextY;
    private TunnelInfo info;
    /**
     * Label text maps to its row; because createOrUpdate reuses an existing entry, a label keeps
     * the grid row it first received.
     */
    Map<String, Tuple> map = new ConcurrentHashMap<>();
    private JButton okButton;
    private JButton cancel;
    private JButton saveButton;
    private JButton disconnectButton;
    private JButton functionButton;
    /**
     * Serves both as the function button's first caption and as the subtype value (compared
     * ignoring case) that switches on the wireguard rows.
     */
    public static final String WIREGUARD = "wireguard";
    /**
     * These labels are used both to create the rows and to read them back in getDataFromSwing, so
     * the two sides must keep using the same constants.
     */
    public static final String PUBLIC_KEY = "Public key";
    public static final String SUGGESTED_IP = "Suggested Ip";

    /**
     * Only builds the frame with an etched-border GridBag panel as its content; no rows or buttons
     * exist until moveInfoToSwing runs.
     */
    public SettingsWindow() {
        super();
        frame = new JFrame();
        GridBagLayout layout = new GridBagLayout();
        jPanel = new JPanel(layout);
        jPanel.setBorder(BorderUIResource.getEtchedBorderUIResource());
        frame.setContentPane(jPanel);
    }

    /**
     * The button strip goes in column 1 at the next free grid row and is right-aligned; the
     * buttons are created on first use.
     */
    public void addButtons() {
        createButtonIfNeeded();

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = getNextY();
        constraints.ipadx = 8;
        constraints.ipady = 3;
        constraints.anchor = GridBagConstraints.LINE_END;
        JPanel buttonFlow = new JPanel(new FlowLayout());
        buttonFlow.add(disconnectButton);
        buttonFlow.add(saveButton);
        buttonFlow.add(functionButton);
        buttonFlow.add(okButton);
        buttonFlow.add(cancel);
        jPanel.add(buttonFlow, constraints);
    }

    /**
     * The okButton null check limits creation to the first call, so each button gets exactly one
     * listener no matter how often the layout is rebuilt.
     */
    private void createButtonIfNeeded() {
        if (okButton == null) {
            disconnectButton = new JButton("Disconnect");
            saveButton = new JButton("Save");
            okButton = new JButton("Ok");
            cancel = new JButton("Cancel");
            functionButton = new JButton(WIREGUARD);
            okButton.setActionCommand("OK");
            saveButton.setActionCommand("SAVE");
            cancel.setActionCommand("CLOSE");
            functionButton.setActionCommand("WIREGUARD");
            disconnectButton.setActionCommand("DISCONNECT");

            disconnectButton.addActionListener(this);
            okButton.addActionListener(this);
            saveButton.addActionListener(this);
            functionButton.addActionListener(this);
            // Cancel only hides the frame and sends nothing to the settings listener.
            cancel.addActionListener(e -> frame.setVisible(false));
        }
    }

    public void setInfo(TunnelInfo tunnelInfo) {
        this.info = tunnelInfo;
    }

    /**
     * Requires setInfo to have been called. removeAll clears the panel's components but keeps the
     * map entries, so refreshed rows keep their labels and grid rows until update rebuilds their
     * components. Optional values that are absent become null.
     */
    public void moveInfoToSwing() {
        jPanel.removeAll();
        createOrUpdate("Name", info.getName(), false);
        // Custom name and Auto start are the only general rows marked editable, and they are the
        // ones getDataFromSwing always reads back.
        createOrUpdate("Custom name", info.getCustomName(), true);
        createOrUpdate("Location id", info.getLocationId(), false);
        createOrUpdate("Location name", info.getLocationName(), false);
        createOrUpdate("Network id", info.getNid(), false);
        createOrUpdate("TunnelType", info.getTunnelType(), false);
        createOrUpdate("SubType", info.getSubType(), false);
        createOrUpdate("Local port Open", info.isLocalPortOpen().orElse(null), false);
        createOrUpdate("Port", info.getPort(), false);
        createOrUpdate("Available", info.getAvailable().orElse(null), false);
        createOrUpdate("Auto start", info.isAutoStart().orElse(null), true);
        createOrUpdate("Egress Local URI", info.getEgressLocalUri(), false);

        createButtonIfNeeded();

        if (WIREGUARD.equalsIgnoreCase(info.getSubType())) {
            // The key and suggested IP rows are editable, and key generation is enabled, only
            // while the local port is not open. For example, if the port is open, show is false,
            // both fields are read-only and the button is disabled.
            boolean show = !info.isLocalPortOpen().orElse(false);
            createOrUpdate("Static ip", info.isStaticWireguard().orElse(false), false);
            createOrUpdate(PUBLIC_KEY, info.getPublicKey(), show);
            createOrUpdate(SUGGESTED_IP, info.getSuggestedIp(), show);
            createOrUpdate("Wire connection status", info.getWireGuardLatestStatus().getLatest(), false);
            functionButton.setVisible(true);
            functionButton.setEnabled(show);
            functionButton.setText("Generate new keys");
            functionButton.setToolTipText("Generate now wireguard config (need to be disconnected to update)");
        } else {
            hide("Static ip");
            hide(PUBLIC_KEY);
            hide(SUGGESTED_IP);
            hide("Wire connection status");
            functionButton.setVisible(false);
        }
        addButtons();
        // The disconnect button doubles as connect. Its command is switched so actionPerformed
        // forwards either "CONNECT" or "DISCONNECT"; both contain "CONNECT".
        if (info.isLocalPortOpen().orElse(false)) {
            disconnectButton.setText("Disconnect");
            disconnectButton.setActionCommand("DISCONNECT");
        } else {
            disconnectButton.setText("Connect");
            disconnectButton.setActionCommand("CONNECT");
        }
    }

    public void addSettingsListener(java.awt.event.ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the editable rows into destinationInfo; any row missing from the map is skipped and
     * leaves the destination unchanged. The public key and suggested IP are copied only for SAVE
     * or OK, and only when the destination's subtype is wireguard. A call from outside the event
     * thread is logged as an error but still proceeds.
     */
    public void getDataFromSwing(TunnelInfo destinationInfo, String actionCommand) {
        logIfWrongThread("getDataFromSwing");
        getStringData("Custom name", destinationInfo::setCustomName);
        getBooleanDataData("Auto start", destinationInfo::setAutoStart);
        if (("SAVE".equalsIgnoreCase(actionCommand) || ("OK".equalsIgnoreCase(actionCommand)))
            && WIREGUARD.equalsIgnoreCase(destinationInfo.getSubType())) {
            getStringData(PUBLIC_KEY, destinationInfo::setPublicKey);
            getStringData(SUGGESTED_IP, destinationInfo::setSuggestedIp);
        }
    }

    private void logIfWrongThread(String origin) {
        if (!SwingUtilities.isEventDispatchThread()) {
            logger.error("{} Called from wrong thread. Should be swing thread", origin);
        }
    }

    /**
     * If no row exists for the label, the consumer is never called.
     */
    private void getStringData(String customName, Consumer<String> stringConsumer) {
        Tuple tuple = map.get(customName);
        if (tuple != null) {
            String text = tuple.getText();
            stringConsumer.accept(text);
        }
    }

    /**
     * Skips the consumer both when the row is missing and when it holds no boolean value.
     */
    private void getBooleanDataData(String customName, Consumer<Boolean> stringConsumer) {
        Tuple tuple = map.get(customName);
        if (tuple != null) {
            Boolean aBoolean = tuple.getBoolean();
            if (aBoolean != null) {
                stringConsumer.accept(aBoolean);
            }
        }
    }

    /**
     * computeIfAbsent uses up a grid row only for a new label. An existing row is updated in place
     * and shown again, so a row hidden earlier reappears here.
     */
    protected void createOrUpdate(String label, String value, boolean editable) {

        Tuple tuple = map.computeIfAbsent(label, l -> new Tuple(l, value, getNextY(), jPanel, editable));
        tuple.setEditable(editable);
        tuple.setLabel(label);
        tuple.setValue(value);
        tuple.setHidden(false);
    }

    public void hide(String label) {
        Tuple t = map.get(label);
        if (t != null) {
            t.setHidden(true);
        }
    }

    /**
     * A null Integer stays null rather than becoming the text "null"; for example, 443 becomes
     * "443".
     */
    protected void createOrUpdate(String label, Integer value, boolean editable) {
        String stringValue = toString(value);
        Tuple tuple = map.computeIfAbsent(label, l -> new Tuple(l, stringValue, getNextY(), jPanel, editable));
        tuple.setEditable(editable);
        tuple.setLabel(label);
        tuple.setValue(stringValue);
        tuple.setHidden(false);
    }

    private String toString(Integer value) {
        String v = null;
        if (value != null) {
            v = String.valueOf(value);
        }
        return v;
    }

    /**
     * Same create-or-update path as the String version, but stores the value through setBoolean.
     */
    protected void createOrUpdate(String label, Boolean value, boolean editable) {

        Tuple tuple = map.computeIfAbsent(label, l -> new Tuple(l, value, getNextY(), jPanel, editable));
        tuple.setEditable(editable);
        tuple.setLabel(label);
        tuple.setBoolean(value);
        tuple.setHidden(false);
    }

    /**
     * Shows the frame after building the components. It is briefly made always-on-top on the event
     * queue to bring it in front of other windows, then switched back so it does not stay pinned.
     */
    public void initAndView() {
        update();
        frame.setVisible(true);
        EventQueue.invokeLater(() -> {
            frame.setAlwaysOnTop(true);
            frame.toFront();
            frame.repaint();
            frame.setAlwaysOnTop(false);
        });
    }

    /**
     * Asks every row to build its Swing components, each at the grid row fixed when the row was
     * created, then packs the frame to fit them.
     */
    public void update() {
        map.forEach((s, tuple) -> tuple.createSwingComponents());
        frame.pack();
    }

    /**
     * Post-increment, so the first call returns 0 and each later call returns one more.
     */
    private int getNextY() {
        return nextY++;
    }

    /**
     * OK and SAVE are forwarded and also hide the window; the other commands leave it open.
     * Nothing is forwarded, and the window does not close, if no listener is registered. The
     * source is replaced with the tunnel's string key so the listener knows which tunnel is meant.
     * contains("CONNECT") matches both CONNECT and DISCONNECT, and WIREGUARD is the function
     * button.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("OK") || e.getActionCommand().equals("SAVE")) {
            if (listener != null) {
                e.setSource(info.getStringKey());
                listener.actionPerformed(e);
                frame.setVisible(false);
            }
        } else {
            if (e.getActionCommand().contains("CONNECT") || e.getActionCommand().contains("WIREGUARD")) {
                if (listener != null) {
                    e.setSource(info.getStringKey());
                    listener.actionPerformed(e);
                }
            }
        }
    }

    /**
     * Requires setInfo to have been called.
     */
    public String getCurrentInfo() {
        return info.getStringKey();
    }

    /**
     * Returns the content panel as a plain Component.
     */
    public Component getAsParent() {
        return jPanel;
    }
}
