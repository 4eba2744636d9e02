/*
 * RPC message under the tag "ipc" carrying destination, source and body strings.
 */
package com.evlemex.handling.xml.rpcmsg;

import com.fasterxml.jackson.annotation.JsonAlias;

public class IpcMessage extends LinkRpcMessage{

    /**
     * JsonAlias lets Jackson accept ipc_dst, ipc_src and ipc_msg_root on input for these fields,
     * in addition to their own names.
     */
    @JsonAlias("ipc_dst")
    String ipcDest;

    @JsonAlias("ipc_src")
    String ipcSrc;

    @JsonAlias("ipc_msg_root")
    String ipcMsg;

    /**
     * Protected, so direct construction is limited to subclasses and this package.
     */
    protected IpcMessage() {
        super("ipc");
    }

    public String getIpcDest() {
        return ipcDest;
    }

    public void setIpcDest(String ipcDest) {
        this.ipcDest = ipcDest;
    }

    public String getIpcSrc() {
        return ipcSrc;
    }

    public void setIpcSrc(String ipcSrc) {
        this.ipcSrc = ipcSrc;
    }

    public String getIpcMsg() {
        return ipcMsg;
    }

    public void setIpcMsg(String ipcMsg) {
        this.ipcMsg = ipcMsg;
    }
}
