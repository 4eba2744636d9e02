package com.evlemex.handling.jsonser.ipc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Super class that all IPC messages inherits from
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
        // Each "@type" name here must match the name the peer sends; an unlisted name fails to map
        // to a subclass even with unknown properties ignored.
        @JsonSubTypes.Type(value = GraphQLRequestIpc.class, name = "se.renvanix.fiona.ipc.message.GraphQLRequestIpc"),
        @JsonSubTypes.Type(value = GraphQLResponseIpc.class, name = "se.renvanix.fiona.ipc.message.GraphQLResponseIpc")
})
public abstract class Ipc {
    /**
     * The user ID associated with the IPC message
     */
    private String userid = null;

    /**
     * An address object associated with the IPC message
     */
    private LocationAddress adr = null;

    /**
     * Renvanix session that includes a message destination
     */
    private ResponseDestinationHandle ipcResponseDestinationHandle;

    /**
     * Supports the HTTP like semantics with a response code.
     */
    private ResponseCode responseCode = null;

    /**
     * Identifier of the IPC message
     */
    private MessageIdentifier messageIdentifier = null;

    /**
     * Get the user associated with the message
     * @return user ID
     */
    public String getUserid() {
        // All fields here default to null, so any of them may be absent on a received message.
        return userid;
    }

    /**
     * Set the user associated with the message
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Get the address associated with the message
     * @return location address
     */
    public LocationAddress getAdr() {
        return adr;
    }

    /**
     * Set the address associated with the message
     */
    public void setAdr(LocationAddress adr) {
        this.adr = adr;
    }

    /**
     * Get the response handler associated with the message
     * @return response handler
     */
    public ResponseDestinationHandle getIpcResponseDestinationHandle() {
        // Decides who receives the reply; a message without it has no response destination.
        return ipcResponseDestinationHandle;
    }

    /**
     * Set the response handler associated with the message
     */
    public void setIpcResponseDestinationHandle(ResponseDestinationHandle ipcResponseDestinationHandle) {
        this.ipcResponseDestinationHandle = ipcResponseDestinationHandle;
    }

    /**
     * Get the response code associated with the message
     * @return response code
     */
    public ResponseCode getResponseCode() {
        // Null until a response code is assigned, so requests and unanswered messages usually have
        // none.
        return responseCode;
    }

    /**
     * Set the response code associated with the message
     */
    public void setResponseCode(ResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Get the message identifier associated with the message
     * @return message identifier
     */
    public MessageIdentifier getMessageIdentifier() {
        // Kept with the message so a reply can be matched back to its request.
        return messageIdentifier;
    }

    /**
     * Set the message identifier associated with the message
     */
    public void setMessageIdentifier(MessageIdentifier messageIdentifier) {
        this.messageIdentifier = messageIdentifier;
    }
}
