/*
 * Base of the link protocol's XML PDUs. Jackson reads the type attribute to choose the concrete
 * class to build. The property already exists and is visible, so the same value both selects the
 * subclass and can still be read through getType after parsing. Unknown XML properties are skipped
 * instead of failing the read.
 */
package com.evlemex.handling.xml.pdumsg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * An XML PDU of the link protocol; its "type" attribute names the kind, e.g.
 * {@code <AuthenticationRequest type="authenticationRequest">}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        // Each name must match the type attribute letter for letter, spelling included; a type
        // that is not listed here maps to no class.
        @JsonSubTypes.Type(value = AuthenticationRequest.class, name = "authenticationRequest"),
        @JsonSubTypes.Type(value = AuthenticationRespons.class, name = "authenticationRespons"),
        @JsonSubTypes.Type(value = BinaryChannelRequest.class, name = "binaryChannelRequest"),
        @JsonSubTypes.Type(value = BinaryChannelRespons.class, name = "binaryChannelRespons"),
        @JsonSubTypes.Type(value = BinarySuccessRequest.class, name = "binarySuccessRequest"),
        @JsonSubTypes.Type(value = BinarySuccessRespons.class, name = "binarySuccessRespons"),
        @JsonSubTypes.Type(value = PeriodicResponsResponse.class, name = "periodicResponsResponse")
})
public abstract class LinkPduXmlMsg {

    @JacksonXmlProperty(isAttribute = true)
    private String type;

    protected LinkPduXmlMsg(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
