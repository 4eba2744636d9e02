/*
 * RPC message under the tag "get_remote_file" holding a value, local and remote file names, and a
 * remote timeout, each a plain string set and read without checks.
 */
package com.evlemex.handling.xml.rpcmsg;

public class GetRemoteFile extends LinkRpcMessage{

    String value;
    String local_filename;
    String remote_filename;
    /**
     * Kept as a String, so no number parsing or range check happens here.
     */
    String remote_timeout;

    public GetRemoteFile() {
        super("get_remote_file");
    }

    public String getLocal_filename() {
        return local_filename;
    }

    public void setLocal_filename(String local_filename) {
        this.local_filename = local_filename;
    }

    public String getRemote_filename() {
        return remote_filename;
    }

    public void setRemote_filename(String remote_filename) {
        this.remote_filename = remote_filename;
    }

    public String getRemote_timeout() {
        return remote_timeout;
    }

    public void setRemote_timeout(String remote_timeout) {
        this.remote_timeout = remote_timeout;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
