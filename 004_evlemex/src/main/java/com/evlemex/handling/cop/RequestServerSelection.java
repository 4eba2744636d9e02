/*
 * JSON request body for server selection: a plain bean of location id, did, category and software
 * revision.
 */
package com.evlemex.handling.cop;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes(
        {
                @JsonSubTypes.Type(value = RequestServerSelection.class, name ="se.renvanix.fiona.portal.globals.GlobalsMessages$RequestServerSelection"),
        }
)
public class RequestServerSelection {
    String locationId = null;

    String did = null;

    ServerCategory category;

    String softwareRevision = null;

    // Jackson needs this no-argument constructor to create instances when reading JSON.
    public RequestServerSelection(){
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public ServerCategory getCategory() {
        return category;
    }

    public void setCategory(ServerCategory category) {
        this.category = category;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    public void setSoftwareRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }
}
