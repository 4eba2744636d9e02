package com.evlemex.utils.wg;

import java.util.ArrayList;
import java.util.List;

/**
 * One peer of a WireGuard interface, as "wg show" lists it.
 */
public class PeerInfo {
    String publicKey;
    private String ip;
    private String endpoint;
    private String transferInfo;
    /**
     * Starts as an empty list and is null only if set so.
     */
    private List<IpNumberWrapper> allowedIps = new ArrayList<>();
    /**
     * Milliseconds since the latest handshake, -1 when there was none.
     */
    private long timeSinceConnected = -1;
    /**
     * Stays 0 until setTimeSinceConnected gets a non-negative value.
     */
    private long timeLastConnected = 0;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getTransferInfo() {
        return transferInfo;
    }

    public void setTransferInfo(String transferInfo) {
        this.transferInfo = transferInfo;
    }

    public List<IpNumberWrapper> getAllowedIps() {
        return allowedIps;
    }

    public void setAllowedIps(List<IpNumberWrapper> allowedIps) {
        this.allowedIps = allowedIps;
    }

    public long getTimeSinceConnected() {
        return timeSinceConnected;
    }

    /**
     * Also sets the time of the last handshake, counted back from now; 0 when there was none.
     */
    public void setTimeSinceConnected(long timeSinceConnected) {
        this.timeSinceConnected = timeSinceConnected;
        // Fixed at the moment of this call; for example, 62000 gives now minus 62 s. A negative
        // value gives 0 instead of a time in the future.
        this.timeLastConnected = timeSinceConnected < 0 ? 0 : System.currentTimeMillis() - timeSinceConnected;
    }

    /**
     * @return epoch ms of the latest handshake, 0 when there was none
     */
    public long getTimeLastConnected() {
        return timeLastConnected;
    }

    @Override
    public String toString() {
        // timeLastConnected is not included.
        return "PeerInfo{" +
                "publicKey='" + publicKey + '\'' +
                ", ip='" + ip + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", allowedIps=" + allowedIps +
                ", timeSinceConnected=" + timeSinceConnected +
                ", transfer='" + transferInfo + '\'' +
                '}';
    }
}
