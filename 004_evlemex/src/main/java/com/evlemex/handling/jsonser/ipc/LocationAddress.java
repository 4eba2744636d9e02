/*
 * A ResourceDTO naming a location ID and a server DID, both null until set through their plain
 * setters; Ipc messages hold one as adr.
 */
package com.evlemex.handling.jsonser.ipc;

public class LocationAddress extends ResourceDTO {
    private String locationId;
    private String serverDid;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getServerDid() {
        return serverDid;
    }

    public void setServerDid(String serverDid) {
        this.serverDid = serverDid;
    }
}
