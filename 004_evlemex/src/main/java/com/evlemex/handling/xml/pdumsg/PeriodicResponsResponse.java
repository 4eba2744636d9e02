/*
 * Message under the tag "periodicResponsResponse" holding one server timestamp, a boxed Long that
 * stays null until set.
 */
package com.evlemex.handling.xml.pdumsg;

public class PeriodicResponsResponse extends LinkPduXmlMsg{

    Long serverTimestamp;

    public PeriodicResponsResponse() {
        super("periodicResponsResponse");
    }

    public Long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(Long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }
}
