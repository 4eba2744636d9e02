/*
 * Holds the reply to an authentication request under the tag "authenticationRespons": a status, a
 * peered location id and name, and a portal access URL, all plain strings set and read without
 * checks.
 */
package com.evlemex.handling.xml.pdumsg;

public class AuthenticationRespons extends LinkPduXmlMsg{

    String authenticationStatus;
    String peeredLocationId;
    String peeredLocation;
    String portalAccessURL;

    public AuthenticationRespons() {
        // The tag is spelled as the class is, without a final e, and is passed on exactly as
        // written.
        super("authenticationRespons");
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getPeeredLocationId() {
        return peeredLocationId;
    }

    public void setPeeredLocationId(String peeredLocationId) {
        this.peeredLocationId = peeredLocationId;
    }

    public String getPeeredLocation() {
        return peeredLocation;
    }

    public void setPeeredLocation(String peeredLocation) {
        this.peeredLocation = peeredLocation;
    }

    public String getPortalAccessURL() {
        return portalAccessURL;
    }

    public void setPortalAccessURL(String portalAccessURL) {
        this.portalAccessURL = portalAccessURL;
    }
}
