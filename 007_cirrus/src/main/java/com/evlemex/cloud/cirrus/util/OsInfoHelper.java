package com.evlemex.cloud.cirrus.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.Locale;

/**
 * What the operating system offers for opening a browser.
 */
public class OsInfoHelper {

    /**
     * Desktop.getDesktop() throws when desktop support is missing, so it is only reached after
     * isDesktopSupported() is true; BROWSE must also be offered.
     */
    public boolean hasDesktopSupport() {
        return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
    }

    public boolean isLinux() {
        // A missing os.name gives "" and so false; Locale.ROOT keeps the lowercasing the same
        // under every default locale.
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).contains("linux");
    }

    /**
     * Opens the url with the desktop's default browser through xdg-open.
     */
    public void openLinuxBrowser(String url) throws IOException {
        // start() returns without waiting for xdg-open; its output goes to this process's console.
        new ProcessBuilder("xdg-open", url).inheritIO().start();
    }

    public void openBrowser(URI uri) throws IOException {
        Desktop.getDesktop().browse(uri);
    }
}
