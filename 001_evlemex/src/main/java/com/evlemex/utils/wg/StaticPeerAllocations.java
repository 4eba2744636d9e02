/*
 * Keeps a registry of peers with fixed addresses in a ConcurrentHashMap keyed by public key, so
 * adding a peer with a known key replaces its earlier entry. Lookups work by key or by address.
 * Removal by address drops every peer that holds that address.
 */
package com.evlemex.utils.wg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StaticPeerAllocations
{
    private static final Logger logger = LoggerFactory.getLogger(StaticPeerAllocations.class);

    Map<String, PeerInfo> staticAllocations = new ConcurrentHashMap<>();


    public void addStatic(PeerInfo info)
    {
        // Null addresses are rejected, so the equalsIgnoreCase checks below can call getIp on
        // every stored entry.
        if (info.getIp() != null)
        {
            staticAllocations.put(info.getPublicKey(), info);
        }
        else
        {
            logger.error("Trying to add static peer with ip number null");
        }
    }

    public List<String> getStaticIps()
    {
        return staticAllocations.values().stream().map(PeerInfo::getIp).collect(Collectors.toList());
    }

    public List<PeerInfo> getStaticAllocation()
    {
        // Returns a copy, so callers can iterate over or modify it without touching the map.
        return new ArrayList<>(staticAllocations.values());
    }

    public PeerInfo getStatic(String publicKey)
    {
        // ConcurrentHashMap.get throws on a null key, hence the guard.
        if (publicKey != null)
        {
            return staticAllocations.get(publicKey);
        }
        return null;
    }

    public boolean isIpUsedByStatic(String ip)
    {
        if (ip == null)
        {
            return false;
        }

        return staticAllocations.values().stream().anyMatch(info -> info.getIp().equalsIgnoreCase(ip));
    }

    public boolean removeStaticMappingIp(String ip)
    {
        if (ip == null)
        {
            return false;
        }

        List<PeerInfo> list = staticAllocations.values().stream()
                .filter(info -> info.getIp().equalsIgnoreCase(ip))
                .collect(Collectors.toList());

        list.forEach(peerInfo -> staticAllocations.remove(peerInfo.getPublicKey()));

        return !list.isEmpty();
    }
}
