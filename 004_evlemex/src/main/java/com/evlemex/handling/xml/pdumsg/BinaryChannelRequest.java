/*
 * Carries no fields; only the tag "binaryChannelRequest" identifies this message.
 */
package com.evlemex.handling.xml.pdumsg;

public class BinaryChannelRequest extends LinkPduXmlMsg{

    public BinaryChannelRequest() {
        super("binaryChannelRequest");
    }
}
