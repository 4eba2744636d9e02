/*
 * Base of all link messages. On writing, Jackson adds a typePdu property naming the concrete
 * class, and on reading it uses that property to pick the subclass. Null-valued properties are
 * omitted. All subclasses share the send timestamp.
 */
package com.evlemex.handling.linkmsg;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "typePdu"
)
@JsonSubTypes({
        @JsonSubTypes.Type(value = LinkPeriodicMessageRequest.class, name = "LinkPeriodicMessageRequest"),
        @JsonSubTypes.Type(value = LinkPeriodicMessageResponse.class, name = "LinkPeriodicMessageResponse"),
        @JsonSubTypes.Type(value=LinkLoginMessageRequest.class,name = "LinkLoginMessageRequest"),
        @JsonSubTypes.Type(value=LinkLoginMessageResponse.class,name = "LinkLoginMessageResponse"),
        @JsonSubTypes.Type(value=LinkXmlMessageMsg.class,name = "LinkXmlMessage")
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class LinkMessageMsg {

    // Boxed, so an unset time is omitted from the JSON.
    Long timeSent;

    public Long getTimeSent() {
        return timeSent;
    }

    public void setTimeSent(Long timeSent) {
        this.timeSent = timeSent;
    }
}
