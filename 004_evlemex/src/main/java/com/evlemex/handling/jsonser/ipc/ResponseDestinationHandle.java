package com.evlemex.handling.jsonser.ipc;

/**
 * This is a response handle that tells who should get the response to a rest request.
 */
public class ResponseDestinationHandle {
    /**
     * Dest starts null, while the session and client IDs have no explicit default and are null as
     * well.
     */
    private SubscriberLocation dest = null;
    private String renvanixSessionId;
    private String clientId;

    public SubscriberLocation getDest() {
        return dest;
    }

    public void setDest(SubscriberLocation dest) {
        this.dest = dest;
    }

    public String getRenvanixSessionId() {
        return renvanixSessionId;
    }

    public void setRenvanixSessionId(String renvanixSessionId) {
        this.renvanixSessionId = renvanixSessionId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
