package com.evlemex.handling.jsonser.ipc;

/**
 * Where the answer to an IPC request goes: a location and a subscriber in it.
 */
public class SubscriberLocation {
    /**
     * Both are null until set; nothing here checks that the subscriber belongs to the location.
     */
    private String locationId;
    private String subscriberId;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }
}
