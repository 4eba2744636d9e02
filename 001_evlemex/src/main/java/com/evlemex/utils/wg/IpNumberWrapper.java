package com.evlemex.utils.wg;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An IPv4 address with an optional prefix length, as WireGuard writes it: "a.b.c.d/nn".
 * A prefix of -1 means none was given.
 */
public class IpNumberWrapper {
    private String ip;
    /**
     * -1 is read as 32 wherever a mask is needed, so a bare address stands for that single host.
     */
    private int prefix = -1;

    public IpNumberWrapper() {
    }

    public IpNumberWrapper(String ip, int prefix) {
        this.ip = ip;
        this.prefix = prefix;
    }

    /**
     * @param ipOrCidr "a.b.c.d/nn" or a bare "a.b.c.d"
     * @throws IllegalArgumentException when the text is no IPv4 address or the prefix no number
     */
    public IpNumberWrapper(String ipOrCidr) {
        String[] split = ipOrCidr.trim().split("/");
        // Validates before anything is stored: a bad address throws, and a non-numeric prefix
        // throws NumberFormatException, which is an IllegalArgumentException.
        toInt(split[0]);
        this.ip = split[0];
        if (split.length == 2) {
            setPrefix(split[1]);
        }
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPrefix() {
        return prefix;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = Integer.parseInt(prefix.trim());
    }

    /**
     * @return true when the address is IPv4 and the prefix, if any, is 0..32
     */
    public boolean isValid() {
        try {
            toInt(ip);
            // -1 is accepted as "no prefix".
            return prefix >= -1 && prefix <= 32;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * @return the network of this address: host bits cleared, same prefix
     */
    public IpNumberWrapper getNetwork() {
        return new IpNumberWrapper(toText(toInt(ip) & mask()), prefix);
    }

    public boolean isIpInThisNetworkSafe(String otherIp) {
        try {
            // For example, a /24 compares only the first three octets.
            return (toInt(otherIp) & mask()) == (toInt(ip) & mask());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * @return true when the other network lies inside this one
     */
    public boolean isIpInThisNetwork(IpNumberWrapper network) throws UnknownHostException {
        InetAddress.getByName(network.getIp());
        return network.effectivePrefix() >= effectivePrefix() && isIpInThisNetworkSafe(network.getIp());
    }

    /**
     * @return the addresses network+lo .. network+hi
     */
    public List<String> getNetworkPossibleIps(int lo, int hi) {
        List<String> ips = new ArrayList<>();
        // Both ends are inclusive, and lo > hi gives an empty list.
        for (int i = lo; i <= hi; i++) {
            ips.add(generateOnSameNetwork(i));
        }
        return ips;
    }

    /**
     * @return the address with host number n on this network, e.g. 100 on 192.168.89.0/24 gives 192.168.89.100
     */
    public String generateOnSameNetwork(int hostNumber) {
        return toText((toInt(ip) & mask()) + hostNumber);
    }

    /**
     * @return true when this address is host number n of its network, or n does not fit in the network
     */
    public boolean isRangeInNetwork(int hostNumber) {
        // Computed as a long so prefix 0 gives 2^32 instead of overflowing; /24 gives 256, /32
        // gives 1.
        long hosts = 1L << (32 - effectivePrefix());
        return hostNumber >= hosts - 1 || toInt(ip) == (toInt(ip) & mask()) + hostNumber;
    }

    private int effectivePrefix() {
        return prefix < 0 ? 32 : prefix;
    }

    private int mask() {
        int p = effectivePrefix();
        // Java uses only the low 5 bits of an int shift count, so -1 << 32 would stay -1; prefix 0
        // must be special-cased to 0.
        return p == 0 ? 0 : -1 << (32 - p);
    }

    private static int toInt(String ip) {
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + ip);
        }
        int value = 0;
        for (String part : parts) {
            int b = Integer.parseInt(part);
            if (b < 0 || b > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + ip);
            }
            value = (value << 8) | b;
        }
        return value;
    }

    private static String toText(int value) {
        // >>> keeps the top octet from being sign-extended, so 192 does not print as a negative
        // number.
        return (value >>> 24) + "." + ((value >>> 16) & 0xff) + "." + ((value >>> 8) & 0xff) + "." + (value & 0xff);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IpNumberWrapper that = (IpNumberWrapper) o;
        // Compares the address text as stored, not its numeric value.
        return prefix == that.prefix && Objects.equals(ip, that.ip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, prefix);
    }

    @Override
    public String toString() {
        return prefix < 0 ? ip : ip + "/" + prefix;
    }
}
