/*
 * Puts one icon in the desktop system tray, and on the taskbar where supported, with a popup menu
 * and a click callback. swingInit must run first: it builds the popup, the icon and the
 * SubMenuHandle that the menu-building methods and redraw delegate to. Icon changes are moved onto
 * the Swing event thread, while click callbacks are handed to the supplied executor.
 */
package com.evlemex.cloud.cirrus.swing.tray.menu;

import com.evlemex.cloud.cirrus.swing.tray.IconStateHolder;
import com.formdev.flatlaf.FlatDarculaLaf;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Taskbar;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

public class SystemTrayManager {
    /**
     * Runs the click callback and is also handed to the SubMenuHandle, so neither has to run on
     * the AWT event thread.
     */
    private final Executor executor;
    IconStateHolder iconHandler;
    private TrayIcon trayIcon;
    private Taskbar taskbar;
    private SubMenuHandle menuHandle;
    private Consumer<SimpleClickType> onDoubleClick;

    public SystemTrayManager(Executor executor) {
        this.executor = executor;
    }

    /**
     * Returns false when the tray is unsupported or refuses the icon. In the unsupported case
     * menuHandle stays null, so the menu methods below need a successful call first.
     */
    public boolean swingInit() {

        if (!SystemTray.isSupported()) {
            System.out.println("SystemTray is not supported");
            return false;
        }

        // Installs the FlatLaf Darcula look and feel globally before any menu component is built.
        FlatDarculaLaf.install();
        final PopupMenu popup = new PopupMenu();

        iconHandler = new IconStateHolder();
        Image image = iconHandler.getDefaultIcon();
        if (Taskbar.isTaskbarSupported()) {
            taskbar = Taskbar.getTaskbar();

            // The taskbar icon is set only where the platform supports icon images; updateIcon
            // repeats the same check.
            if (taskbar.isSupported(Taskbar.Feature.ICON_IMAGE)) {
                taskbar.setIconImage(image);
            }
        }

        trayIcon = new TrayIcon(image);
        trayIcon.setPopupMenu(popup);
        // Lets the tray scale the image to its own icon size.
        trayIcon.setImageAutoSize(true);

        final SystemTray tray = SystemTray.getSystemTray();
        menuHandle = new SubMenuHandle(popup, executor);
        // Forwards tray clicks to the public mouseClicked, so every click reaches the callback
        // through one path.
        trayIcon.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                SystemTrayManager.this.mouseClicked(e);
            }
        });

        try {
            tray.add(trayIcon);
        } catch (AWTException e) {
            System.out.println("TrayIcon could not be added.");
            return false;
        }
        return true;
    }

    /**
     * Delegates to menuHandle without redrawing; redraw() is the separate call that asks the
     * handle to redraw.
     */
    public SubMenuHandle createSubMenuHandle(String label) {
        return menuHandle.createSubMenuHandleWithoutRedraw(label);
    }

    public MenuItemHandler createMenuItemHandler(String label, Consumer<String> consumer) {
        return menuHandle.createMenuItemHandleWithoutRedraw(label, consumer);
    }

    public void addSeparation() {
        menuHandle.addSeparator();
    }

    /**
     * true picks the connected image and false the error image; both go through updateIcon.
     */
    public void setConnectedState(boolean connected) {
        if (connected) {
            Image connectedIcon = iconHandler.getConnected();
            updateIcon(connectedIcon);

        } else {
            Image disconnectedIcon = iconHandler.getError();
            updateIcon(disconnectedIcon);
        }
    }

    /**
     * A null image is ignored. Otherwise the tray and taskbar icons both change on the Swing event
     * thread.
     */
    protected void updateIcon(Image newIcon) {
        if (newIcon != null) {
            ensureSwingThread(
                    () -> {
                        if (trayIcon != null) {
                            trayIcon.setImage(newIcon);
                        }
                        if (taskbar != null && taskbar.isSupported(Taskbar.Feature.ICON_IMAGE)) {
                            taskbar.setIconImage(newIcon);
                        }
                    }
            );
        }
    }

    /**
     * Runs at once when already on the event dispatch thread, else queues with invokeLater, so the
     * caller never waits.
     */
    private void ensureSwingThread(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    public void redraw() {
        menuHandle.redraw();
    }

    /**
     * Does nothing until setCallOnClick has supplied a callback. doubleClick is true only for a
     * click count of exactly 2, so a third rapid click reports false.
     */
    public void mouseClicked(MouseEvent event) {
        if (onDoubleClick != null) {
            final SimpleClickType simpleClickType = new SimpleClickType();

            simpleClickType.setCtrl(event.isControlDown());
            simpleClickType.setAlt(event.isAltDown());
            simpleClickType.setShift(event.isShiftDown());
            simpleClickType.setDoubleClick(event.getClickCount() == 2);
            // The callback runs on the executor, not on the AWT thread that delivered the event.
            executor.execute(() -> onDoubleClick.accept(simpleClickType));
        }

    }

    /**
     * Replaces any earlier callback; every click reaches it, and the doubleClick flag tells single
     * from double.
     */
    public void setCallOnClick(Consumer<SimpleClickType> onDoubleClick) {
        this.onDoubleClick = onDoubleClick;
    }
}
