/*
 * Looks up this host's network interfaces through java.net.NetworkInterface. find() is the shared
 * lookup: a null name or a SocketException gives null, so exist() answers false and
 * getIpOnInterface() returns null instead of throwing. getAllNetworkInterfaces() likewise turns a
 * SocketException into an empty list.
 */
package com.evlemex.utils.wg;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads the local network interfaces through java.net; a null or unknown name finds nothing.
 */
public class LanHelper {

    public boolean exist(String interfaceName) {
        return find(interfaceName) != null;
    }

    /**
     * @return the first IPv4 address of the interface with its prefix, or null
     */
    public IpNumberWrapper getIpOnInterface(String interfaceName) {
        NetworkInterface networkInterface = find(interfaceName);
        if (networkInterface == null) {
            return null;
        }
        for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
            if (address.getAddress() instanceof Inet4Address) {
                return new IpNumberWrapper(address.getAddress().getHostAddress(), address.getNetworkPrefixLength());
            }
        }
        return null;
    }

    public List<NetworkInterface> getAllNetworkInterfaces() {
        try {
            return Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException e) {
            return Collections.emptyList();
        }
    }

    public String networkInterfaceToString(NetworkInterface networkInterface) {
        // Unlike getIpOnInterface(), lists every address, IPv6 included, as "name (display name):
        // addr/prefix, addr/prefix" followed by a newline.
        String addresses = networkInterface.getInterfaceAddresses().stream()
                .map(a -> a.getAddress().getHostAddress() + "/" + a.getNetworkPrefixLength())
                .collect(Collectors.joining(", "));
        return networkInterface.getName() + " (" + networkInterface.getDisplayName() + "): " + addresses + "\n";
    }

    private NetworkInterface find(String interfaceName) {
        if (interfaceName == null) {
            return null;
        }
        try {
            return NetworkInterface.getByName(interfaceName);
        } catch (SocketException e) {
            return null;
        }
    }
}
