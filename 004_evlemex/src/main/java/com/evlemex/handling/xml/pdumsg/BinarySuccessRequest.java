/*
 * Carries no fields; only the tag "binarySuccessRequest" identifies this message.
 */
package com.evlemex.handling.xml.pdumsg;

public class BinarySuccessRequest extends LinkPduXmlMsg{

    public BinarySuccessRequest() {
        super("binarySuccessRequest");
    }
}
