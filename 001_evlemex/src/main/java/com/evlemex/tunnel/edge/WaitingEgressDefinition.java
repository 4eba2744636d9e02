/*
 * Captures a waiting egress's settings as an immutable record with a creation timestamp. It also
 * recognizes two fixed local seg tunnel definitions, one for WireGuard and one for SSH, by
 * requiring host, port, protocol, type and subtype to match together.
 */
package com.evlemex.tunnel.edge;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.evlemex.tunnel.WaitingEgress;

public class WaitingEgressDefinition {

    private final NodeIdentifier egressId;
    private final String streamingProtocol;
    private final String type;
    private final String subtype;
    private final String name;
    private final String host;
    private final int port;
    private final String eui;
    private final String fingerprint;
    private final String uriPath;
    private final long timeCreated;

    /**
     * Ports required by the seg tunnel checks: 22 for SSH and 51820 for WireGuard.
     */
    public static final int staticSegPortSsh = 22;
    public static final int staticSegPortWireguard = 51820;

    /**
     * Copies the egress's current values and stamps timeCreated with the current wall-clock time
     * in milliseconds, so later changes to the egress do not show up here.
     */
    public WaitingEgressDefinition(WaitingEgress waitingEgress) {
        this(
                waitingEgress.getTunnelEgressId(),
                waitingEgress.getStreamingProtocol(),
                waitingEgress.getType(),
                waitingEgress.getSubtype(),
                waitingEgress.getDescriptiveName(),
                waitingEgress.getHostname(),
                waitingEgress.getPort(),
                waitingEgress.getEui(),
                waitingEgress.getLeafCertificateSha256Fingerprint(),
                waitingEgress.getUriPath(),
                System.currentTimeMillis()
        );
    }

    /**
     * Takes every value as given, including timeCreated, which here is not read from the clock.
     */
    public WaitingEgressDefinition(
            NodeIdentifier egressId,
            String streamingProtocol,
            String type,
            String subtype,
            String name,
            String host,
            int port,
            String eui,
            String fingerprint,
            String uriPath,
            long timeCreated) {
        this.egressId = egressId;
        this.streamingProtocol = streamingProtocol;
        this.type = type;
        this.subtype = subtype;
        this.name = name;
        this.host = host;
        this.port = port;
        this.eui = eui;
        this.fingerprint = fingerprint;
        this.uriPath = uriPath;
        this.timeCreated = timeCreated;
    }

    /**
     * @return true if the WaitingEgressDefinition goes to the local Wireguard seg tunnel (udp on localhost:51820, raw type, wireguard subtype)
     */
    public boolean isWireguardSegTunnel() {
        return "localhost".equals(getHost())
                && getPort() == staticSegPortWireguard
                && "udp".equals(getStreamingProtocol())
                && TunnelType.TUNNEL_TYPE_RAW.name().equals(getType())
                && "wireguard".equalsIgnoreCase(getSubtype());
    }

    /**
     * SSH counterpart of isWireguardSegTunnel. Host "localhost", port 22, protocol "tcp" and type
     * TUNNEL_TYPE_RAW must match exactly, and only the subtype ignores case: subtype "SSH" passes,
     * but host "LOCALHOST" fails. A null field simply yields false, since each equals is called on
     * a literal.
     */
    public boolean isSshSegTunnel() {
        return "localhost".equals(getHost())
                && getPort() == staticSegPortSsh
                && "tcp".equals(getStreamingProtocol())
                && TunnelType.TUNNEL_TYPE_RAW.name().equals(getType())
                && "ssh".equalsIgnoreCase(getSubtype());
    }

    public NodeIdentifier getEgressId() {
        return egressId;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getEui() {
        return eui;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getUriPath() {
        return uriPath;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public String getStreamingProtocol() {
        return streamingProtocol;
    }
}
