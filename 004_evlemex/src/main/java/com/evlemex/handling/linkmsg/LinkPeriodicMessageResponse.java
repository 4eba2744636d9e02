/*
 * Periodic response carrying two primitive times; these are always serialized, as 0 when never
 * set.
 */
package com.evlemex.handling.linkmsg;

public class LinkPeriodicMessageResponse extends LinkMessageMsg {
    long timeAtRequest;
    long timeAtResponse;

    /**
     * Overload taking a primitive long that writes the inherited field directly, so the value set
     * here is never null.
     */
    public void setTimeSent(long currentTimeMillis) {
        this.timeSent = currentTimeMillis;
    }

    public long getTimeAtRequest() {
        return timeAtRequest;
    }

    public void setTimeAtRequest(long timeAtRequest) {
        this.timeAtRequest = timeAtRequest;
    }

    public long getTimeAtResponse() {
        return timeAtResponse;
    }

    public void setTimeAtResponse(long timeAtResponse) {
        this.timeAtResponse = timeAtResponse;
    }
}
