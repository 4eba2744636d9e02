/*
 * Adds an interface name and a placeholder marker to the client config and renders it in WireGuard
 * config text. exportInterfaceSettings writes the "[Interface]" section and exportPeerSettings the
 * "[Peer]" section; concatenating the two in that order gives a complete file, because the peer
 * text begins with a blank line that separates the sections. Key lines are written through the
 * inherited addIfExist helper, using the inherited address, key, DNS, endpoint, allowed IPs and
 * keepalive fields.
 */
package com.evlemex.cloud.cirrus.util;

import com.evlemex.utils.wg.ClientConfig;
import com.evlemex.utils.wg.IpNumberWrapper;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class ExtendedClientConfig extends ClientConfig {
    String interfaceName;
    boolean placeHolder = false;

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * Null allowed IPs give an empty list rather than null.
     */
    public List<String> getAllowedIpsAsStrings() {
        if (allowedIps != null) {
            return allowedIps.stream().map(IpNumberWrapper::toString)
                    .collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    public String exportInterfaceSettings() {
        StringBuilder builder = new StringBuilder();
        builder.append("[Interface]").append("\n");
        // Address is converted to a string only when present, since calling toString on null would
        // throw.
        if (address != null) {
            addIfExist(builder, "Address", address.toString());
        }
        addIfExist(builder, "PrivateKey", privateKey);
        addIfExist(builder, "DNS", dns);
        return builder.toString();
    }

    public String exportPeerSettings() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("[Peer]").append("\n");
        addIfExist(builder, "PublicKey", serverPublicKey);
        addIfExist(builder, "Endpoint", endpoint);
        if (allowedIps != null) {
            List<String> allowedAsString =
                    allowedIps.stream().map(IpNumberWrapper::toString)
                            .collect(Collectors.toList());
            addIfExist(builder, "AllowedIPs", String.join(", ", allowedAsString));
        }
        addIfExist(builder, "PersistentKeepalive", keepAliveSeconds);
        return builder.toString();
    }

    public boolean isPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(boolean placeHolder) {
        this.placeHolder = placeHolder;
    }

    @Override
    public String toString() {
        return "ExtendedClientConfig{" +
                "interfaceName='" + interfaceName + '\'' +
                ", placeHolder=" + placeHolder +
                ", address='" + address + '\'' +
                ", privateKey='" + privateKey + '\'' +
                ", dns='" + dns + '\'' +
                ", serverPublicKey='" + serverPublicKey + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", allowedIps=" + allowedIps +
                ", keepAliveSeconds=" + keepAliveSeconds +
                ", isStatic=" + isStatic +
                '}';
    }
}
