/*
 * Keeps a thread-safe table of host names to fixed addresses, used as the fallback when system
 * name resolution fails. Host names are stored and looked up lower-cased, so matching ignores
 * case. Adding a host again replaces its earlier address.
 */
package com.evlemex.ws.resolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DnsBackup {

    private static final Logger logger = LoggerFactory.getLogger(DnsBackup.class);

    /**
     * A ConcurrentHashMap allows event-loop threads to look up while other threads add or clear;
     * it rejects null keys and values, hence the null check in add.
     */
    private final Map<String, InetAddress> renvanixKnownHost = new ConcurrentHashMap<>();

    public void add(String host, InetAddress address) {
        if (host != null && address != null) {
            // lookups lower-case the host, so keys are stored lower-cased too
            renvanixKnownHost.put(host.toLowerCase(), address);
        } else {
            logger.error("Trying to add a host or address that are null host: {}  address {} ", host, address);
        }
    }

    /**
     * The address string goes through InetAddress.getByName: a literal IP is parsed without a
     * lookup, while a host name is resolved now. On failure only a log line is written and nothing
     * is stored.
     */
    public void add(String host, String address) {
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(address);
            add(host, inetAddress);
        } catch (UnknownHostException e) {
            logger.error("Failed to convert this to {} inet address ", address);
        }
    }

    public void clear() {
        renvanixKnownHost.clear();
    }

    /**
     * Returns the live table, so changes made through it affect every resolver that uses this
     * DnsBackup.
     */
    public Map<String, InetAddress> getRenvanixKnownHost() {
        return renvanixKnownHost;
    }

    public InetAddress getByHost(String host) {
        if (host != null) {
            return renvanixKnownHost.get(host.toLowerCase());
        }
        return null;
    }

    /**
     * Same lookup as getByHost; a null or unknown host gives null.
     */
    public InetAddress getAddress(String host) {
        if (host != null) {
            return renvanixKnownHost.get(host.toLowerCase());
        }
        return null;
    }

}
