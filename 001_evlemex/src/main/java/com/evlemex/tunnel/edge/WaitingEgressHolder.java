/*
 * Pairs a waiting egress with the manager that owns it and decides, on each poll, whether to
 * register it again. A poll first asks the egress to check its connection. Once that check
 * succeeds and more than an hour has passed since the last cloud sync, the egress is registered
 * with the manager again.
 */
package com.evlemex.tunnel.edge;

import com.evlemex.tunnel.WaitingEgress;

import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to hold a {@link WaitingEgress}'s state for a given {@link TunnelManager} implementation
 */
class WaitingEgressHolder {
    private static final Logger logger = LoggerFactory.getLogger(WaitingEgressHolder.class);
    /**
     * The initial -1 makes the first successful poll register at once. Only
     * processResponseFromCloud or the setter moves it forward, so registration repeats on every
     * poll until one of them runs.
     */
    private long timeLastCloudSync = -1;
    private final WaitingEgress waitingEgress;
    private final TunnelManager tunnelManager;

    private static final long DEFAULT_CLOUD_UPDATE_PERIOD = 3600000; // 1 hour

    public WaitingEgressHolder(WaitingEgress waitingEgress, TunnelManager tunnelManager) {
        this.waitingEgress = waitingEgress;
        this.tunnelManager = tunnelManager;
    }

    public WaitingEgress getWaitingEgress() {
        return waitingEgress;
    }

    public long getTimeLastCloudSync() {
        return timeLastCloudSync;
    }

    public void setTimeLastCloudSync(long timeLastCloudSync) {
        this.timeLastCloudSync = timeLastCloudSync;
    }

    public void processResponseFromCloud() {
        timeLastCloudSync = System.currentTimeMillis();
    }

    /**
     * A failed asynchronous check is only logged, and exceptions thrown while starting the check
     * are caught and logged as well.
     */
    public void poll() {
        try {
            CompletableFuture<Void> connectionCheck = waitingEgress.checkConnectionIfNeeded();
            connectionCheck.whenComplete((unused, throwable) -> {
                if (throwable != null) { // client not available
                    logger.error("Failed to check connection for {}", waitingEgress.getTunnelEgressId());
                } else {
                    boolean isTimeToUpdate = timeLastCloudSync + DEFAULT_CLOUD_UPDATE_PERIOD < System.currentTimeMillis();
                    if (isTimeToUpdate) {
                        tunnelManager.registerWaitingEgress(waitingEgress, !waitingEgress.destinationNeedVerification());
                    }
                }
            });
        } catch (Exception e) {
            logger.error("Exception when polling WaitingEgress {}", waitingEgress.getTunnelEgressId());
        }
    }
}
