/*
 * Mutable holder for one WireGuard interface's state as returned by the status commands: its own
 * keys, listening port, address, LAN NAT setting and list of peers. The fields are
 * package-private, so code in this package can set them without setters. Some fields, such as the
 * address, have only a setter here.
 */
package com.evlemex.utils.wg;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WireGuardServerInfo
{
    private static final Logger logger = LoggerFactory.getLogger(WireGuardServerInfo.class);
    String publicKey;
    /**
     * Starts empty so addPeer works without setup; getPeers returns this same list, so changes a
     * caller makes to it show up here.
     */
    List<PeerInfo> peers = new ArrayList<>();
    int listeningPort;

    String interfaceId;
    IpNumberWrapper address;
    String privateKey;
    String lanNat;

    public String getInterfaceId()
    {
        return interfaceId;
    }

    public void setInterfaceId(String interfaceId)
    {
        this.interfaceId = interfaceId;
    }

    public String getPublicKey()
    {
        return publicKey;
    }

    public void setPublicKey(String publicKey)
    {
        this.publicKey = publicKey;
    }

    @Override
    public String toString()
    {
        return "WireGuardServerInfo{" +
                "publicKey='" + publicKey + '\'' +
                ", peers=" + peers +
                ", listeningPort=" + listeningPort +
                ", interfaceId='" + interfaceId + '\'' +
                ", address=" + address +
                ", privateKey='" + privateKey + '\'' +
                ", lan nat='" + lanNat + '\'' +
                '}';
    }

    public List<PeerInfo> getPeers()
    {
        return peers;
    }

    public void addPeer(PeerInfo peer)
    {
        peers.add(peer);
    }

    public int getListeningPort()
    {
        return listeningPort;
    }

    public void setListeningPort(int listeningPort)
    {
        this.listeningPort = listeningPort;
    }

    public void setAddress(IpNumberWrapper address)
    {
        this.address = address;
    }

    public String getOnlyIp()
    {
        // Null when no address has been set, so callers can use this before the status is filled
        // in.
        if (address == null)
        {
            return null;
        }

        return address.getIp();
    }

    public void setPrivateKey(String privateKey)
    {
        this.privateKey = privateKey;
    }

    public String getPrivateKey()
    {
        return privateKey;
    }

    public String getLanNat()
    {
        return lanNat;
    }

    public void setLanNat(String lanNat)
    {
        this.lanNat = lanNat;
    }
}
