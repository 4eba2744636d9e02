/*
 * Carries the values a client sends when logging in over the link, as one JSON message:
 * identifiers, local address, build and version strings, account details, certificate state and a
 * certificate request string. Every field is a boxed or String value with a plain getter and
 * setter. Anything left unset stays null, and because the parent LinkMessageMsg is marked
 * NON_NULL, it is left out of the serialized JSON. Jackson writes and reads this class under the
 * type name LinkLoginMessageRequest in the typePdu property, as registered on the parent.
 */
package com.evlemex.handling.linkmsg;

public class LinkLoginMessageRequest extends LinkMessageMsg {
    private String clientDid;
    private String clientLocationId;
    private String localIp;
    private String buildDate;
    /**
     * Jackson names this property after the accessor pair getInUse/setInUse, so the JSON key is
     * inUse rather than isInUse. The private field itself is not picked up under Jackson's default
     * field visibility.
     */
    private Boolean isInUse;
    private String versionSvn;
    private String versionPlatform;
    private String releaseName;
    private String policyUpgrade;
    /**
     * Kept as Long rather than long, so an absent value stays null and is omitted instead of being
     * written as 0.
     */
    private Long clientAccountModificationTime;
    private String clientAccountId;
    private Boolean hasInstanceCertificate;
    private String csr;
    private String productType;





    public String getClientDid() {
        return clientDid;
    }

    public void setClientDid(String clientDid) {
        this.clientDid = clientDid;
    }

    public String getClientLocationId() {
        return clientLocationId;
    }

    public void setClientLocationId(String clientLocationId) {
        this.clientLocationId = clientLocationId;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public Boolean getInUse() {
        return isInUse;
    }

    public void setInUse(Boolean inUse) {
        isInUse = inUse;
    }



    public String getVersionSvn() {
        return versionSvn;
    }

    public void setVersionSvn(String versionSvn) {
        this.versionSvn = versionSvn;
    }

    public String getVersionPlatform() {
        return versionPlatform;
    }

    public void setVersionPlatform(String versionPlatform) {
        this.versionPlatform = versionPlatform;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public String getPolicyUpgrade() {
        return policyUpgrade;
    }

    public void setPolicyUpgrade(String policyUpgrade) {
        this.policyUpgrade = policyUpgrade;
    }

    public Long getClientAccountModificationTime() {
        return clientAccountModificationTime;
    }

    public void setClientAccountModificationTime(Long clientAccountModificationTime) {
        this.clientAccountModificationTime = clientAccountModificationTime;
    }

    public String getClientAccountId() {
        return clientAccountId;
    }

    public void setClientAccountId(String clientAccountId) {
        this.clientAccountId = clientAccountId;
    }

    public Boolean getHasInstanceCertificate() {
        return hasInstanceCertificate;
    }

    public void setHasInstanceCertificate(Boolean hasInstanceCertificate) {
        this.hasInstanceCertificate = hasInstanceCertificate;
    }

    public String getCsr() {
        return csr;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
