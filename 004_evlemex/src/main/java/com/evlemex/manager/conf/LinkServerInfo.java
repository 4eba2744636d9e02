package com.evlemex.manager.conf;

/**
 * Where a link connects: the link server's wss URL, its DID (pinned in TLS) and an IP to use when
 * DNS fails. The DID and the IP may be null.
 */
public class LinkServerInfo {
    /**
     * Immutable; nothing here checks the URL's scheme or whether the IP parses.
     */
    private final String url;
    private final String did;
    private final String ip;

    public LinkServerInfo(String url, String did, String ip) {
        this.url = url;
        this.did = did;
        this.ip = ip;
    }

    public String getUrl() {
        return url;
    }

    public String getDid() {
        return did;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "LinkServerInfo{" + url + ", did=" + did + ", ip=" + ip + '}';
    }
}
