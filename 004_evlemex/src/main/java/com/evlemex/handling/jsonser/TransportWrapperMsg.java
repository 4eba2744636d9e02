/*
 * Envelope that pairs a Dto payload with the sender's DID, location ID, a time value and an id for
 * JSON transport.
 */
package com.evlemex.handling.jsonser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TransportWrapperMsg.class, name = "se.renvanix.fiona.connector.dtos.TransportWrapper")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransportWrapperMsg {
    String did;
    String locationId;
    Long time;
    Long id;
    Dto dto;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Dto getDto() {
        return dto;
    }

    public void setDto(Dto dto) {
        this.dto = dto;
    }
}
