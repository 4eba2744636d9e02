/*
 * Decides which tunnel entries are stale enough to drop. A tunnel is never chosen while it reports
 * an open local port, availability, auto-start or static Wireguard. Otherwise it is chosen once
 * its no-update counter exceeds a threshold: 1 when its availability flag is set, and a
 * configurable count otherwise. A separate configurable interval tells callers whether data is
 * still fresh. Setters ignore non-positive values, and the reset methods restore the defaults.
 */
package com.evlemex.cloud.cirrus.headless.cliactions;

import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.google.common.annotations.VisibleForTesting;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class OldConnectionSearcher {

    /**
     * The counter must exceed this value, so a flagged tunnel qualifies at a count of 2.
     */
    static final long NO_UPDATE_COUNT_FOR_REMOVE_WITH_AVAILABILITY = 1L;
    static final long NO_UPDATE_COUNT_FOR_REMOVE_DEFAULT = 120L;
    /**
     * Three hours in milliseconds, which is 10,800,000.
     */
    static final long MAX_UPDATE_INTERVAL_FOR_REMOVE_DEFAULT = TimeUnit.HOURS.toMillis(3L);

    private long noUpdateCountForRemove;
    private long maxUpdateIntervalForRemove;

    public OldConnectionSearcher() {
        this(NO_UPDATE_COUNT_FOR_REMOVE_DEFAULT, MAX_UPDATE_INTERVAL_FOR_REMOVE_DEFAULT);
    }

    public OldConnectionSearcher(long noUpdateCountForRemove, long maxUpdateIntervalForRemove) {
        this.noUpdateCountForRemove = noUpdateCountForRemove;
        this.maxUpdateIntervalForRemove = maxUpdateIntervalForRemove;
    }

    /**
     * With the default interval, data updated two hours ago is fresh and data updated exactly
     * three hours ago is not. A future timestamp gives a negative difference, so it also counts as
     * fresh.
     */
    public boolean isFreshConnectionData(long lastUpdated) {
        return (System.currentTimeMillis() - lastUpdated) < maxUpdateIntervalForRemove;
    }

    public List<TunnelInfo> getTunnelInfoForRemove(List<TunnelInfo> allTunnelInfo) {
        return allTunnelInfo.stream()
                .filter(this::canRemove)
                .collect(Collectors.toList());
    }

    /**
     * Skips the counter check entirely and keeps every tunnel that is not locked, including ones
     * that were updated recently.
     */
    public List<TunnelInfo> getTunnelInfoForRemoveUnsafe(List<TunnelInfo> allTunnelInfo) {
        return allTunnelInfo.stream()
                .filter(tunnelInfo -> !isLockedTunnel(tunnelInfo))
                .collect(Collectors.toList());
    }

    /**
     * An empty Optional for any flag is treated as false. With the default count of 120, a counter
     * of 121 qualifies and a counter of 120 does not.
     */
    @VisibleForTesting
    boolean canRemove(TunnelInfo tunnelInfo) {
        if (isLockedTunnel(tunnelInfo)) {
            return false;
        }
        //Tunnels with the availability flag set don't wait for the full no-update count.
        long threshold = tunnelInfo.hasAvailabilityFlag().orElse(false)
                ? NO_UPDATE_COUNT_FOR_REMOVE_WITH_AVAILABILITY
                : noUpdateCountForRemove;
        return tunnelInfo.getNoUpdateCounter() > threshold;
    }

    private boolean isLockedTunnel(TunnelInfo tunnelInfo) {
        return tunnelInfo.isLocalPortOpen().orElse(false)
                || tunnelInfo.getAvailable().orElse(false)
                || tunnelInfo.isAutoStart().orElse(false)
                || tunnelInfo.isStaticWireguard().orElse(false);
    }

    public long getNoUpdateCountForRemove() {
        return noUpdateCountForRemove;
    }

    /**
     * Zero or negative values leave the current count in place.
     */
    public void setNoUpdateCountForRemove(long noUpdateCountForRemove) {
        if (noUpdateCountForRemove > 0) {
            this.noUpdateCountForRemove = noUpdateCountForRemove;
        }
    }

    public long getMaxUpdateIntervalForRemove() {
        return maxUpdateIntervalForRemove;
    }

    /**
     * Zero or negative values leave the current interval in place.
     */
    public void setMaxUpdateIntervalForRemove(long maxUpdateIntervalForRemove) {
        if (maxUpdateIntervalForRemove > 0) {
            this.maxUpdateIntervalForRemove = maxUpdateIntervalForRemove;
        }
    }

    public void resetNoUpdateCountForRemove() {
        this.noUpdateCountForRemove = NO_UPDATE_COUNT_FOR_REMOVE_DEFAULT;
    }

    public void resetMaxUpdateIntervalForRemove() {
        this.maxUpdateIntervalForRemove = MAX_UPDATE_INTERVAL_FOR_REMOVE_DEFAULT;
    }
}
