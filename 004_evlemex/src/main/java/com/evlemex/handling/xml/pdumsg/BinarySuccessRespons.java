/*
 * Carries no fields; only the tag "binarySuccessRespons" identifies this message.
 */
package com.evlemex.handling.xml.pdumsg;

public class BinarySuccessRespons extends LinkPduXmlMsg{
    public BinarySuccessRespons() {
        super("binarySuccessRespons");
    }
}
