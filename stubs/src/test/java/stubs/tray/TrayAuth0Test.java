package stubs.tray;

import static com.evlemex.cliterminal.CliSession.freePort;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static stubs.tray.TrayTest.click;
import static stubs.tray.TrayTest.hasItemContaining;
import static stubs.tray.TrayTest.item;
import static stubs.tray.TrayTest.trayIcon;
import static stubs.tray.TrayTest.waitFor;

import com.evlemex.cloud.cirrus.tunnel.Main;

import java.awt.GraphicsEnvironment;
import java.awt.SystemTray;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

import stubs.auth0.Auth0StandIn;
import stubs.tunnel.TunnelServerStandIn;

/**
 * The tray's Login and Logout in auth0mode (own JVM: the build forks one per test class), with
 * the Auth0 stand-in, the keyring of the D-Bus session and the tunnel stand-in checking the tokens.
 */
class TrayAuth0Test {

    @Test
    void loginConnectsWithTheTokensAndLogoutEndsTheSession() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless() && SystemTray.isSupported(), "no display with a system tray");
        assumeTrue(System.getenv("DBUS_SESSION_BUS_ADDRESS") != null, "no D-Bus session with a keyring");
        Path home = Files.createTempDirectory("tray-auth0");
        Auth0StandIn auth0 = new Auth0StandIn();
        Path trustStore = auth0.writeTrustStore(home);
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "123456");
        auth0.start(0);
        Path egresses = home.resolve("egresses.txt");
        Files.writeString(egresses, "LOC1 echo Echo TCP - 127.0.0.1:7\n");
        TunnelServerStandIn tunnelServer = new TunnelServerStandIn(egresses, TunnelServerStandIn.sslContext(Map.of()),
                Auth0StandIn.tokenVerifier(auth0.getIssuer()));
        int tunnelPort = freePort();
        tunnelServer.start(tunnelPort);
        int callbackPort = freePort();
        System.setProperty("user.home", home.toString());
        try {
            Main.main(new String[]{"auth0mode", "subfolder=tray", "host=127.0.0.1:" + tunnelPort, "acceptAllCerts", "cliPort=" + freePort(),
                    "localServerPort=" + callbackPort, "auth0ClientId=ctc", "auth0Domain=" + auth0.getIssuer(),
                    "audienceUrl=https://ctc.api", "auth0RedirectUri=http://localhost:" + callbackPort + "/callback",
                    "auth0ExpectedPermissions=use:ctc", "appUser=trayuser"});

            click("Login");
            HttpClient browser = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();
            String url = "http://localhost:" + callbackPort + "/login";
            HttpResponse<String> response = null;
            for (int hop = 0; hop < 5; hop++) {
                for (int tries = 0; ; tries++) {
                    try {
                        response = browser.send(HttpRequest.newBuilder(URI.create(url.replace(" ", "%20"))).build(), HttpResponse.BodyHandlers.ofString());
                        break;
                    } catch (java.net.ConnectException notYet) {
                        if (tries > 40) {
                            throw notYet;
                        }
                        Thread.sleep(250);
                    }
                }
                if (response.statusCode() != 302) {
                    break;
                }
                url = response.headers().firstValue("Location").orElseThrow();
            }
            assertEquals(200, response.statusCode());
            waitFor(() -> {
                try {
                    return item(trayIcon().getPopupMenu(), "Logout") != null && hasItemContaining(trayIcon().getPopupMenu(), "Echo");
                } catch (Exception e) {
                    return false;
                }
            }, "Logout offered and the tunnel server's list shown");

            click("Logout");
            waitFor(() -> {
                try {
                    return item(trayIcon().getPopupMenu(), "Login") != null && item(trayIcon().getPopupMenu(), "Logout") == null;
                } catch (Exception e) {
                    return false;
                }
            }, "Login offered again");
        } finally {
            tunnelServer.stop();
            auth0.stop();
        }
    }
}
