/*
 * Base of the binary channel's XML RPC messages. Jackson chooses the concrete class from the type
 * attribute, and that value stays set on the object after parsing. All three fields are written as
 * XML attributes, not as child elements. A message without a direction attribute reads as a
 * request.
 */
package com.evlemex.handling.xml.rpcmsg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * An XML RPC message of the binary channel; its "type" attribute names the kind, and id and
 * direction ("request" or "response") pair a reply with its request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        // The names are matched exactly against the type attribute, so they must keep the
        // spellings listed here.
        @JsonSubTypes.Type(value = ConnectorTransportWrapperObject.class, name = "conectortransportwrapperobject"),
        @JsonSubTypes.Type(value = DeleteFileMsg.class, name = "deletefile"),
        @JsonSubTypes.Type(value = GetRemoteFile.class, name = "get_remote_file"),
        @JsonSubTypes.Type(value = IpcMessage.class, name = "ipc")
})
public abstract class LinkRpcMessage {

    @JacksonXmlProperty(isAttribute = true)
    private String type;
    @JacksonXmlProperty(isAttribute = true)
    private String id;
    @JacksonXmlProperty(isAttribute = true)
    private String direction = "request";

    // The subclass fixes only the type; id starts as null and direction as "request" until the
    // setters change them.
    protected LinkRpcMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
