/*
 * Immutable snapshot of a waiting egress's id, product type and availability, plus its created and
 * last-seen times, set once in the constructor and read through getters.
 */
package com.evlemex.tunnel.edge;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;

public class WaitingEgressInfo {

    /**
     * Both times are plain longs whose unit and origin are whatever the creator passes.
     */
    private final long timeCreated;
    private final long timeLastSeen;
    private final boolean isAvailable;
    private final NodeIdentifier waitingEgressId;
    private final String productType;

    /**
     * No argument is checked, and the NodeIdentifier reference is stored exactly as given.
     */
    public WaitingEgressInfo(long timeCreated,
                             long timeLastSeen,
                             boolean isAvailable,
                             NodeIdentifier waitingEgressId,
                             String productType) {
        this.timeCreated = timeCreated;
        this.timeLastSeen = timeLastSeen;
        this.isAvailable = isAvailable;
        this.waitingEgressId = waitingEgressId;
        this.productType = productType;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public long getTimeLastSeen() {
        return timeLastSeen;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public NodeIdentifier getWaitingEgressId() {
        return waitingEgressId;
    }

    public String getProductType() {
        return productType;
    }
}
