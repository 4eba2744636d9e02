/*
 * RPC message holding one string value under the tag "conectortransportwrapperobject", which is
 * lowercase, is spelled with a single n, and is passed exactly as written.
 */
package com.evlemex.handling.xml.rpcmsg;

public class ConnectorTransportWrapperObject extends LinkRpcMessage{

    String value;


    public ConnectorTransportWrapperObject() {
        super("conectortransportwrapperobject");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
