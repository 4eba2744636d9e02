/*
 * Holds the server's answer to a login: a response code and authentication status, the identifiers
 * assigned to the client, whether its certificate was accepted, portal addresses and a flag for a
 * missing link device. It is a plain bean that Jackson serializes under the type name
 * LinkLoginMessageResponse. The fields are package-private, so the JSON property names come from
 * the getters and setters, not the fields. toString lists every field on one line.
 */
package com.evlemex.handling.linkmsg;

public class LinkLoginMessageResponse extends LinkMessageMsg {
    String responseCode;
    /**
     * Starts as "1", so a response built without calling setApiRevision still carries this value
     * in its JSON. Only an explicit null drops it under the parent's NON_NULL rule.
     */
    String apiRevision = "1";
    Boolean initiateServerSelection;
    String authenticationStatus;
    String assignedDid;
    String assignedLocationId;
    String assignedAccountId;
    /**
     * Exposed through getCertificateAcceptedByServer/setCertificateAcceptedByServer, so the JSON
     * key is certificateAcceptedByServer, not the field name.
     */
    Boolean isCertificateAcceptedByServer;
    String portalAccessUrl;
    String clientProxyRootAsSeenFromPortal;
    /**
     * Defaults to false rather than null, so this flag is written on every serialized response
     * unless it is set to null. When an incoming JSON has no such key, the parsed object keeps
     * false.
     */
    Boolean linkDeviceIsMissing = false;

    String assignedLocationIdOnServer;

    public String getAssignedLocationIdOnServer() {
        return assignedLocationIdOnServer;
    }

    public void setAssignedLocationIdOnServer(String assignedLocationIdOnServer) {
        this.assignedLocationIdOnServer = assignedLocationIdOnServer;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getApiRevision() {
        return apiRevision;
    }

    public void setApiRevision(String apiRevision) {
        this.apiRevision = apiRevision;
    }

    public Boolean getInitiateServerSelection() {
        return initiateServerSelection;
    }

    public void setInitiateServerSelection(Boolean initiateServerSelection) {
        this.initiateServerSelection = initiateServerSelection;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getAssignedDid() {
        return assignedDid;
    }

    public void setAssignedDid(String assignedDid) {
        this.assignedDid = assignedDid;
    }

    public String getAssignedLocationId() {
        return assignedLocationId;
    }

    public void setAssignedLocationId(String assignedLocationId) {
        this.assignedLocationId = assignedLocationId;
    }

    public String getAssignedAccountId() {
        return assignedAccountId;
    }

    public void setAssignedAccountId(String assignedAccountId) {
        this.assignedAccountId = assignedAccountId;
    }

    public Boolean getCertificateAcceptedByServer() {
        return isCertificateAcceptedByServer;
    }

    public void setCertificateAcceptedByServer(Boolean certificateAcceptedByServer) {
        isCertificateAcceptedByServer = certificateAcceptedByServer;
    }

    public String getPortalAccessUrl() {
        return portalAccessUrl;
    }

    public void setPortalAccessUrl(String portalAccessUrl) {
        this.portalAccessUrl = portalAccessUrl;
    }

    public String getClientProxyRootAsSeenFromPortal() {
        return clientProxyRootAsSeenFromPortal;
    }

    public void setClientProxyRootAsSeenFromPortal(String clientProxyRootAsSeenFromPortal) {
        this.clientProxyRootAsSeenFromPortal = clientProxyRootAsSeenFromPortal;
    }

    public Boolean getLinkDeviceIsMissing() {
        return linkDeviceIsMissing;
    }

    public void setLinkDeviceIsMissing(Boolean linkDeviceIsMissing) {
        this.linkDeviceIsMissing = linkDeviceIsMissing;
    }

    @Override
    public String toString() {
        // String values are printed in quotes and Boolean values bare, so an unset string shows as
        // assignedDid='null' while an unset flag shows as initiateServerSelection=null.
        return "LinkLoginMessageResponse{" +
                "responseCode='" + responseCode + '\'' +
                ", apiRevision='" + apiRevision + '\'' +
                ", initiateServerSelection=" + initiateServerSelection +
                ", authenticationStatus='" + authenticationStatus + '\'' +
                ", assignedDid='" + assignedDid + '\'' +
                ", assignedLocationId='" + assignedLocationId + '\'' +
                ", assignedAccountId='" + assignedAccountId + '\'' +
                ", isCertificateAcceptedByServer=" + isCertificateAcceptedByServer +
                ", portalAccessUrl='" + portalAccessUrl + '\'' +
                ", clientProxyRootAsSeenFromPortal='" + clientProxyRootAsSeenFromPortal + '\'' +
                ", linkDeviceIsMissing=" + linkDeviceIsMissing +
                ", assignedLocationIdOnServer='" + assignedLocationIdOnServer + '\'' +
                '}';
    }
}
