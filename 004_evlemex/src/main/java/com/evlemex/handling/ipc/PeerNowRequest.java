/*
 * Holds the peer order as it arrives, with each string field still Base64 text, and builds a
 * decoded copy when asked. The car value read through getCar is copied to that copy unchanged.
 * Callers read the fields from the result of getBase64Decoded, and have to handle its null return.
 */
package com.evlemex.handling.ipc;

import java.nio.charset.StandardCharsets;

import se.renvanix.utils.transfer.TransferBase64;

/**
 * The link server's order to peer: the signed certificate chain (PEM, leaf first) and the
 * location the link now belongs to. Every field travels Base64 encoded.
 */
public class PeerNowRequest extends IpcMsg {
    private String certificateChain;
    private String account;
    private String renvanixID;
    private String timeZone;
    private String locationid;
    private String location;

    public PeerNowRequest() {
        // Passes the fixed type name to the superclass, so every instance carries the same type,
        // the decoded copy included.
        super("peerNowRequest");
    }

    /**
     * @return a copy with every field decoded, or null when a field is no Base64
     */
    public PeerNowRequest getBase64Decoded() {
        // One try wraps all six decode calls, so an IllegalArgumentException from any one field
        // drops the whole copy and no half-decoded object is returned.
        try {
            PeerNowRequest decoded = new PeerNowRequest();
            decoded.setCar(getCar());
            decoded.certificateChain = decode(certificateChain);
            decoded.account = decode(account);
            decoded.renvanixID = decode(renvanixID);
            decoded.timeZone = decode(timeZone);
            decoded.locationid = decode(locationid);
            decoded.location = decode(location);
            return decoded;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A null field stays null instead of failing, so absent fields pass through; the decoded bytes
     * are read as UTF-8 text.
     */
    private static String decode(String value) {
        return value == null ? null : new String(TransferBase64.decode(value), StandardCharsets.UTF_8);
    }

    public String getCertificateChain() {
        return certificateChain;
    }

    public void setCertificateChain(String certificateChain) {
        this.certificateChain = certificateChain;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRenvanixID() {
        return renvanixID;
    }

    public void setRenvanixID(String renvanixID) {
        this.renvanixID = renvanixID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // The certificate chain is left out of the text, so logging this object does not print the
        // PEM blocks.
        return "PeerNowRequest{account='" + account + "', renvanixID='" + renvanixID + "', timeZone='" + timeZone
                + "', locationid='" + locationid + "', location='" + location + "'}";
    }
}
