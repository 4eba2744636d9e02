/*
 * Runs a WaitingIngress and a WaitingEgress in one process against a TCP echo service on loopback,
 * with a stub channel manager in place of the remote side. relay() builds the egress toward the
 * echo port and the ingress on a free port, then calls init() and waits for the ingress to
 * register. Each test then connects a plain socket, writes bytes and reads the echo back through
 * the ingress. The stub's registerActive() hook is where each test configures the channel switch,
 * and its remote-sending methods do nothing.
 */
package com.evlemex.tunnel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelControl;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.evlemex.tunnel.tunneldata.service.ServiceManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * A waiting ingress whose egress is local relays a TCP client to a TCP echo service.
 */
public class LocalRelayTest {

    static class LocalManager implements ChannelManagerInterface {
        final ServiceManager serviceManager = new ServiceManager();
        /**
         * Starts at one; registerWaitingIngress() counts it down and relay() waits on it for up to
         * five seconds.
         */
        final CountDownLatch registered = new CountDownLatch(1);

        @Override
        public void registerWaitingIngress(WaitingIngress waitingIngress) {
            registered.countDown();
        }

        @Override
        public void registerActive(ChannelSwitch channelSwitch) {
            // Passes false to setShouldParseAndFilterHTTPHeaders on every switch that becomes
            // active; the HTTP test overrides this method.
            channelSwitch.setShouldParseAndFilterHTTPHeaders(false);
        }

        @Override
        public void removeActive(String tunnelId) {
        }

        @Override
        public void sendRemote(TunnelStream data, String tunnelId) {
        }

        @Override
        public void sendRemote(TunnelControl tunnelControl, String tunnelId) {
        }

        @Override
        public boolean updateTunnelEgressIdAndLocationId(String tunnelEgressId, String remoteDescription, ChannelSwitch channelSwitch) {
            return false;
        }

        @Override
        public void reportLeafCertificateSha256Fingerprint(String fingerprint, NodeIdentifier nodeId) {
        }

        @Override
        public ServiceManager getServiceManager() {
            return serviceManager;
        }

        @Override
        public String getNewTunnelId() {
            // A random UUID after "tun-", so each call gives a different id.
            return "tun-" + UUID.randomUUID();
        }
    }

    @Test
    void bytesTravelBothWaysThroughTheRelay() throws Exception {
        try (ServerSocket echo = echoService()) {
            LocalManager mgr = new LocalManager();
            int ingressPort;
            // Binding port 0 yields an unused port number; the socket is closed again so the
            // ingress can bind that port.
            try (ServerSocket free = new ServerSocket(0)) {
                ingressPort = free.getLocalPort();
            }
            WaitingIngress ingress = relay(mgr, echo.getLocalPort(), ingressPort, TunnelType.TUNNEL_TYPE_RAW);

            Socket client = connect(ingressPort);
            byte[] hello = "hello through the tunnel".getBytes(StandardCharsets.UTF_8);
            client.getOutputStream().write(hello);
            client.getOutputStream().flush();
            // With the timeout, a read that gets no data fails with a SocketTimeoutException after
            // five seconds instead of blocking.
            client.setSoTimeout(5000);
            // readNBytes returns fewer bytes if the stream ends first, and the array comparison
            // then fails.
            byte[] back = client.getInputStream().readNBytes(hello.length);
            assertArrayEquals(hello, back);
            client.close();
            ingress.stop();
        }
    }

    @Test
    void everyRequestOnAKeptAliveHttpConnectionLosesItsTokenHeader() throws Exception {
        try (ServerSocket echo = echoService()) {
            // Replaces registerActive() without calling it, so switches here get a sign-in page
            // and a token check that accepts only the token "good".
            LocalManager mgr = new LocalManager() {
                @Override
                public void registerActive(ChannelSwitch channelSwitch) {
                    channelSwitch.setProxyHtmlPageResponse("sign in".getBytes(StandardCharsets.UTF_8));
                    channelSwitch.setVerifyUserAccessTokens((token, egressId) -> "good".equals(token));
                }
            };
            int ingressPort;
            try (ServerSocket free = new ServerSocket(0)) {
                ingressPort = free.getLocalPort();
            }
            WaitingIngress ingress = relay(mgr, echo.getLocalPort(), ingressPort, TunnelType.TUNNEL_TYPE_HTTP);

            Socket client = connect(ingressPort);
            client.setSoTimeout(5000);
            byte[] request = "GET / HTTP/1.1\r\nHost: plant\r\nx-user-id-token: good\r\n\r\n".getBytes(StandardCharsets.UTF_8);
            // Sends the same request twice on one connection, so the header removal is checked on
            // a kept-alive connection, not only on the first request.
            for (int i = 0; i < 2; i++) {
                client.getOutputStream().write(request);
                client.getOutputStream().flush();
                // Reads exactly the length the stripped request should have: the 54 bytes sent
                // minus the 23-byte token line gives 31, the length of the expected text.
                String arrived = new String(client.getInputStream().readNBytes(request.length - "x-user-id-token: good\r\n".length()), StandardCharsets.UTF_8);
                assertEquals("GET / HTTP/1.1\r\nHost: plant\r\n\r\n", arrived, "request " + (i + 1));
            }
            client.close();
            ingress.stop();
        }
    }

    /**
     * A started waiting ingress on ingressPort whose egress is the local service on servicePort.
     */
    private static WaitingIngress relay(LocalManager mgr, int servicePort, int ingressPort, TunnelType type) throws Exception {
        NodeIdentifier egressId = NodeIdentifier.newBuilder().setLocationId("LOC1").setNid("service").build();
        WaitingEgress egress = new WaitingEgress(egressId, mgr, "127.0.0.1", servicePort, "service", "tcp", type.name(), "", "eui");
        WaitingIngress ingress = new WaitingIngress(NodeIdentifier.newBuilder().setNid("in1").build(), egress, mgr,
                "127.0.0.1", ingressPort, "service", "eui", type, "");
        // relay() returns once the registration is seen or after five seconds, whichever comes
        // first.
        ingress.init();
        mgr.registered.await(5, TimeUnit.SECONDS);
        return ingress;
    }

    /**
     * A TCP echo service on the loopback address for one connection.
     */
    public static ServerSocket echoService() throws Exception {
        ServerSocket echo = new ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress());
        // The thread serves exactly one accepted connection, echoing each chunk until the client
        // closes it; any exception ends it silently.
        new Thread(() -> {
            try (Socket s = echo.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (Exception ignored) {
            }
        }).start();
        return echo;
    }

    private static Socket connect(int port) throws Exception {
        // Retries only on ConnectException, sleeping 100 ms between tries; the try with i = 51 is
        // the last, so there are up to 52 tries over about 5.1 seconds before the exception is
        // rethrown.
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                if (i > 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }
}
