/*
 * Reply to a binary channel request under the tag "binaryChannelRespons", holding one boxed
 * success flag that is null until set.
 */
package com.evlemex.handling.xml.pdumsg;

public class BinaryChannelRespons extends LinkPduXmlMsg{

    Boolean success;

    public BinaryChannelRespons() {
        super("binaryChannelRespons");
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
