/*
 * Link message whose payload is an XML document held as a string for a separate XML parse.
 */
package com.evlemex.handling.linkmsg;

public class LinkXmlMessageMsg extends LinkMessageMsg {
    String xmlString;

    public String getXmlString() {
        return xmlString;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }
}
