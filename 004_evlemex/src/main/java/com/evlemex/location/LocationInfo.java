/*
 * A value object that pairs a location id with a DID. Two instances are equal only when both
 * fields match, and hashCode uses the same two fields, so both rules agree.
 */
package com.evlemex.location;

import java.util.Objects;

/**
 * The location a link acts for and the device id (DID) it does so with.
 */
public class LocationInfo {
    private String locationId;
    private String did;

    public LocationInfo() {
    }

    public LocationInfo(String locationId, String did) {
        this.locationId = locationId;
        this.did = did;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * The fields are mutable, so changing one after the object is in a hash set or used as a map
     * key changes its hash.
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationInfo)) return false;
        LocationInfo that = (LocationInfo) o;
        // Objects.equals treats two nulls as equal, so two empty instances are equal, and
        // instanceof lets an instance of a subclass compare equal too.
        return Objects.equals(locationId, that.locationId) && Objects.equals(did, that.did);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locationId, did);
    }

    @Override
    public String toString() {
        // Prints as locationId/did, for example "L1/D7"; a null field shows as "null".
        return locationId + "/" + did;
    }
}
