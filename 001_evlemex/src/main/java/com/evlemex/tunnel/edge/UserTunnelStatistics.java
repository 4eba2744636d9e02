/*
 * Accumulates one user's tunnel byte counts separately for each location, adding every reported
 * Statistics into a per-location total that is created on first use.
 */
package com.evlemex.tunnel.edge;

import com.evlemex.tunnel.Statistics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * holder of statistics for each user in the tunnel manager
 */
public class UserTunnelStatistics {
    private final String userId;
    private final ConcurrentHashMap<String, Statistics> stats = new ConcurrentHashMap<>();

    public UserTunnelStatistics(String userId) {
        this.userId = userId;
    }

    /**
     * Values are added, never replaced, so two reports of 10 egress bytes for loc1 leave 20 for
     * loc1.
     */
    public void add(Statistics statisticsToAdd, String locationId) {
        Statistics locationStats = stats.computeIfAbsent(locationId, key -> new Statistics());
        locationStats.addToEgress(statisticsToAdd.getBytesToEgress());
        locationStats.addToIngress(statisticsToAdd.getBytesToIngress());
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map<String, Statistics> getStats() {
        return stats;
    }
}
