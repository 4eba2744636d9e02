/*
 * Holds the settings of one WireGuard client and renders them as wg-quick text. Callers fill the
 * fields through the setters. export() then joins the [Interface] section from
 * exportInterfaceSettings() with the [Peer] section from exportPeerSettings(). Each key line is
 * written only when its value is non-null, so settings that were never set drop out of the text.
 * clientNetworks and isStatic are kept and shown by toString(), but export() writes neither.
 */
package com.evlemex.utils.wg;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The client side of a WireGuard peer; export() writes it as a wg-quick configuration.
 */
public class ClientConfig {
    protected String address;
    protected String privateKey;
    protected String dns;
    protected String serverPublicKey;
    protected String endpoint;
    /**
     * Starts empty, so no AllowedIPs line is written until an address is added; setAllowedIps may
     * replace the list with null, which exportPeerSettings() tolerates.
     */
    protected List<IpNumberWrapper> allowedIps = new ArrayList<>();
    protected List<IpNumberWrapper> clientNetworks = new ArrayList<>();
    /**
     * An Integer so that null can mean no PersistentKeepalive line; a value of 0 is still written,
     * as "PersistentKeepalive = 0".
     */
    protected Integer keepAliveSeconds;
    protected boolean isStatic;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public void setServerPublicKey(String serverPublicKey) {
        this.serverPublicKey = serverPublicKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it appear in later exports.
     */
    public List<IpNumberWrapper> getAllowedIps() {
        return allowedIps;
    }

    public void setAllowedIps(List<IpNumberWrapper> allowedIps) {
        this.allowedIps = allowedIps;
    }

    public void addAllowedIp(IpNumberWrapper allowedIp) {
        this.allowedIps.add(allowedIp);
    }

    public List<IpNumberWrapper> getClientNetworks() {
        return clientNetworks;
    }

    public void addClientNetworks(IpNumberWrapper clientNetwork) {
        this.clientNetworks.add(clientNetwork);
    }

    public Integer getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public void setKeepAliveSeconds(Integer keepAliveSeconds) {
        this.keepAliveSeconds = keepAliveSeconds;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    /**
     * @return the [Interface] and [Peer] sections of a wg-quick configuration
     */
    public String export() {
        return exportInterfaceSettings() + exportPeerSettings();
    }

    public String exportInterfaceSettings() {
        StringBuilder builder = new StringBuilder("[Interface]\n");
        addIfExist(builder, "Address", address);
        addIfExist(builder, "PrivateKey", privateKey);
        addIfExist(builder, "DNS", dns);
        return builder.toString();
    }

    public String exportPeerSettings() {
        // The leading newline leaves a blank line after the last interface key, e.g. "PrivateKey =
        // k\n\n[Peer]\n".
        StringBuilder builder = new StringBuilder("\n[Peer]\n");
        addIfExist(builder, "PublicKey", serverPublicKey);
        addIfExist(builder, "Endpoint", endpoint);
        if (allowedIps != null && !allowedIps.isEmpty()) {
            addIfExist(builder, "AllowedIPs", allowedIps.stream().map(IpNumberWrapper::toString).collect(Collectors.joining(", ")));
        }
        addIfExist(builder, "PersistentKeepalive", keepAliveSeconds);
        return builder.toString();
    }

    protected void addIfExist(StringBuilder builder, String key, String value) {
        // Only null is skipped; an empty string still yields a line such as "DNS = ".
        if (value != null) {
            builder.append(key).append(" = ").append(value).append("\n");
        }
    }

    protected void addIfExist(StringBuilder builder, String key, Integer value) {
        if (value != null) {
            addIfExist(builder, key, value.toString());
        }
    }

    @Override
    public String toString() {
        // Leaves out privateKey and dns.
        return "ClientConfig{" +
                "address='" + address + '\'' +
                ", serverPublicKey='" + serverPublicKey + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", allowedIps=" + allowedIps +
                ", clientNetworks=" + clientNetworks +
                ", keepAliveSeconds=" + keepAliveSeconds +
                ", isStatic=" + isStatic +
                '}';
    }
}
