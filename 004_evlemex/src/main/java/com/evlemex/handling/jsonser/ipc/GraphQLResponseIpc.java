package com.evlemex.handling.jsonser.ipc;

/**
 * The answer to a GraphQLRequestIpc: the result data as JSON text.
 */
public class GraphQLResponseIpc extends Ipc {
    /**
     * Starts as empty text rather than null, although setData can still store null.
     */
    private String data = "";

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
