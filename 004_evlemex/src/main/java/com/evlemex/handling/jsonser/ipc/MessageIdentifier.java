package com.evlemex.handling.jsonser.ipc;

/**
 * Identifies an IPC message, so that its answer can be matched to it.
 */
public class MessageIdentifier {
    /**
     * Null until set; nothing here makes the id unique.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
