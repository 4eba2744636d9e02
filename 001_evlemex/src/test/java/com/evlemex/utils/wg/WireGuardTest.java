/*
 * Unit tests for the WireGuard helpers. They cover key derivation checked against the wg pubkey
 * tool, parsing of wg show output, export of a wg-quick client config, the IPv4 network arithmetic
 * of IpNumberWrapper, interface lookup through LanHelper, reading a tunnel data PDU that arrives
 * in two buffers, and a smoke run of two demo main methods. The tests share only the WG_SHOW
 * constant and need no order of calls. The key test is skipped where /usr/bin/wg is not
 * executable, and the LanHelper test expects a loopback interface named lo.
 */
package com.evlemex.utils.wg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.evlemex.tunnel.tunneldata.handle.WireguardServiceHandle;
import com.evlemex.tunnel.tunneldata.pdu.TunnelDataPDU;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;

class WireGuardTest {

    /**
     * Sample wg show output with two interfaces, each with one peer. The wg0 peer's handshake age
     * of 1 minute 2 seconds is what the parser test expects as 62000, that is 62 seconds counted
     * in milliseconds.
     */
    private static final String WG_SHOW = """
            interface: wg0
              public key: c2VydmVyUHVibGljS2V5c2VydmVyUHVibGljS2V5MDA=
              private key: (hidden)
              listening port: 51820

            peer: cGVlcjFwZWVyMXBlZXIxcGVlcjFwZWVyMXBlZXIxcGU=
              endpoint: 192.0.2.10:40000
              allowed ips: 192.168.89.101/32, 10.10.10.0/24
              latest handshake: 1 minute, 2 seconds ago
              transfer: 1.20 KiB received, 3.40 KiB sent

            interface: wg1
              public key: b3RoZXJQdWJsaWNLZXlvdGhlclB1YmxpY0tleTAwMDA=
              listening port: 51821

            peer: b3RoZXJQZWVyb3RoZXJQZWVyb3RoZXJQZWVyMDAwMDA=
              allowed ips: 192.168.90.5/32
            """;

    @Test
    void publicKeyOfAPrivateKeyMatchesWgPubkey() throws Exception {
        // The test is skipped, not failed, when the binary is missing at this path, but the
        // process below is started as plain "wg" and found through PATH.
        assumeTrue(new File("/usr/bin/wg").canExecute(), "wireguard-tools not installed");
        byte[] privateKey = WireGuardGenerator.generatePrivateKey();
        String privateText = Base64.getEncoder().encodeToString(privateKey);
        Process wg = new ProcessBuilder("wg", "pubkey").start();
        // wg pubkey reads the base64 private key from stdin, and closing the stream on the next
        // line sends end of input; without that, readAllBytes would wait forever.
        wg.getOutputStream().write((privateText + "\n").getBytes(StandardCharsets.US_ASCII));
        wg.getOutputStream().close();
        // trim drops the newline that wg prints after the key.
        String expected = new String(wg.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).trim();
        assertEquals(0, wg.waitFor());
        assertEquals(expected, WireGuardGenerator.generateKeyPairByPrivate(privateKey).getPublicKeyAsString());
    }

    @Test
    void statusParserReadsOnlyTheFirstInterfaceAndItsPeers() {
        WireGuardServerInfo info = WireGuardStatusParser.parseWireGuardStatus(WG_SHOW);
        assertEquals("wg0", info.getInterfaceId());
        assertEquals(1, info.getPeers().size());
        PeerInfo peer = info.getPeers().getFirst();
        // The second entry is built with the address-and-prefix constructor, so equality must hold
        // across both constructor forms, and the list keeps the order of the allowed ips line.
        assertEquals(List.of(new IpNumberWrapper("192.168.89.101/32"), new IpNumberWrapper("10.10.10.0", 24)), peer.getAllowedIps());
        assertEquals(62000, peer.getTimeSinceConnected());
        // The full parse gives one entry per interface block, here wg0 and wg1.
        assertEquals(2, WireGuardStatusParser.parseWireGuardStatusFull(WG_SHOW).size());
    }

    @Test
    void clientConfigExportsAWgQuickConfiguration() {
        ClientConfig config = new ClientConfig();
        config.setAddress("192.168.89.101");
        config.setPrivateKey("cHJpdmF0ZQ==");
        config.setServerPublicKey("c2VydmVy");
        config.setEndpoint("127.0.0.1:33333");
        config.addAllowedIp(new IpNumberWrapper("192.168.89.0/24"));
        config.addAllowedIp(new IpNumberWrapper("10.10.10.0/24"));
        config.setKeepAliveSeconds(25);
        // The Address is written without a prefix, AllowedIPs are joined by comma and space in
        // insertion order, and the text ends with a newline.
        assertEquals("""
                [Interface]
                Address = 192.168.89.101
                PrivateKey = cHJpdmF0ZQ==

                [Peer]
                PublicKey = c2VydmVy
                Endpoint = 127.0.0.1:33333
                AllowedIPs = 192.168.89.0/24, 10.10.10.0/24
                PersistentKeepalive = 25
                """, config.export());
    }

    @Test
    void ipNumberWrapperNetworkRules() throws Exception {
        IpNumberWrapper lan = new IpNumberWrapper("192.168.89.7/24");
        assertEquals("192.168.89.0/24", lan.getNetwork().toString());
        // The number goes into the host part of the network: 100 gives 192.168.89.100.
        assertEquals("192.168.89.100", lan.generateOnSameNetwork(100));
        // Both ends of the range are included.
        assertEquals(List.of("192.168.89.100", "192.168.89.101"), lan.getNetworkPossibleIps(100, 101));
        assertTrue(lan.isIpInThisNetworkSafe("192.168.89.200"));
        assertFalse(lan.isIpInThisNetworkSafe("192.168.90.1"));
        // The "Safe" variant returns false for text it cannot parse instead of throwing.
        assertFalse(lan.isIpInThisNetworkSafe("junk"));
        // Containment works one way only: a /25 inside the /24 counts, while the wider /16 on the
        // next line does not.
        assertTrue(lan.isIpInThisNetwork(new IpNumberWrapper("192.168.89.128/25")));
        assertFalse(lan.isIpInThisNetwork(new IpNumberWrapper("192.168.0.0/16")));
        // true means the host number cannot be used: either the interface already holds it (7) or
        // it does not fit the 8 host bits of a /24 (300). A free host such as 100 gives false.
        assertTrue(lan.isRangeInNetwork(7), "the interface itself uses host 7");
        assertTrue(lan.isRangeInNetwork(300), "host 300 does not fit a /24");
        assertFalse(lan.isRangeInNetwork(100));
        // An octet above 255 throws at construction, while a prefix of 40, above 32, constructs
        // but reports itself invalid.
        assertThrows(IllegalArgumentException.class, () -> new IpNumberWrapper("300.1.1.1/24"));
        assertFalse(new IpNumberWrapper("1.2.3.4", 40).isValid());
    }

    @Test
    void lanHelperFindsLoopbackAndNothingForNull() {
        LanHelper lanHelper = new LanHelper();
        assertEquals(new IpNumberWrapper("127.0.0.1", 8), lanHelper.getIpOnInterface("lo"));
        assertFalse(lanHelper.exist(null));
        assertEquals(null, lanHelper.getIpOnInterface("no-such-if0"));
    }

    @Test
    void aDataPduThatArrivesSplitInsideItsHeaderIsStillRead() {
        WireguardServiceHandle handle = new WireguardServiceHandle("t1");
        ByteBuffer pdu = new TunnelDataPDU(ByteBuffer.wrap("hello".getBytes(StandardCharsets.UTF_8)), (byte) 1).getEncodedMessage();
        // Two bytes are too few for a full header, so the handle keeps them and returns null. The
        // rest of the bytes complete the PDU and return its payload "hello".
        assertEquals(null, handle.handleMessageFromTunnel(Unpooled.wrappedBuffer(pdu.slice(0, 2))));
        assertEquals("hello", handle.handleMessageFromTunnel(Unpooled.wrappedBuffer(pdu.slice(2, pdu.remaining() - 2))).toString(StandardCharsets.UTF_8));
    }

    @Test
    void demoMainsRun() throws Exception {
        // Passes as long as neither demo main throws.
        WireGuardStatusParser.main(new String[0]);
        ScriptCaller.main(new String[0]);
    }
}
