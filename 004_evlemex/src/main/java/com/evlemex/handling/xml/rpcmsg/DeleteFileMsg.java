/*
 * RPC message under the tag "deletefile" that holds one string value, set and read without checks.
 */
package com.evlemex.handling.xml.rpcmsg;

public class DeleteFileMsg extends LinkRpcMessage{

    String value;

    public DeleteFileMsg() {
        super("deletefile");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
