/*
 * Holds the fields of the message whose tag "authenticationRequest" is passed to LinkPduXmlMsg.
 * These are timestamps, identity and build details, a local address, an upgrade policy, a csr
 * string, an in-use flag and an account modification time. Every field is set and read through
 * plain accessors with no checks, so any value is stored as given, including null for the
 * object-typed fields.
 */
package com.evlemex.handling.xml.pdumsg;

public class AuthenticationRequest extends LinkPduXmlMsg{

    /**
     * Primitive, so it reads 0 when never set, unlike the boxed build date below.
     */
    long fionaTimestamp;
    String fionaDid;
    boolean hasInstanceCertificate;
    String fionaLocalIP;
    String fionaSvnVersion;
    String fionaReleaseName;
    String fionaUpgradePolicy;
    /**
     * Boxed Long, so null means never set; the accessors keep the fiuna spelling of the field
     * name.
     */
    Long fiunaBuildDateMs;
    String fionaPlatformVersion;
    String csr;

    /**
     * Boxed Boolean that stays null until setInUse is called; both getInUse and getIsInUse return
     * it.
     */
    Boolean isInUse;
    /**
     * Primitive long, 0 when never set.
     */
    long accountmodificationtime;

    public AuthenticationRequest() {
        super("authenticationRequest");
    }

    public String getCsr() {
        return csr;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    /**
     * Reads the same field as getIsInUse, so the two getters always return the same value.
     */
    public Boolean getInUse() {
        return isInUse;
    }

    public long getFionaTimestamp() {
        return fionaTimestamp;
    }

    public void setFionaTimestamp(long fionaTimestamp) {
        this.fionaTimestamp = fionaTimestamp;
    }

    public String getFionaDid() {
        return fionaDid;
    }

    public void setFionaDid(String fionaDid) {
        this.fionaDid = fionaDid;
    }

    public boolean isHasInstanceCertificate() {
        return hasInstanceCertificate;
    }

    public void setHasInstanceCertificate(boolean hasInstanceCertificate) {
        this.hasInstanceCertificate = hasInstanceCertificate;
    }

    public String getFionaLocalIP() {
        return fionaLocalIP;
    }

    public void setFionaLocalIP(String fionaLocalIP) {
        this.fionaLocalIP = fionaLocalIP;
    }

    public String getFionaSvnVersion() {
        return fionaSvnVersion;
    }

    public void setFionaSvnVersion(String fionaSvnVersion) {
        this.fionaSvnVersion = fionaSvnVersion;
    }

    public String getFionaReleaseName() {
        return fionaReleaseName;
    }

    public void setFionaReleaseName(String fionaReleaseName) {
        this.fionaReleaseName = fionaReleaseName;
    }

    public String getFionaUpgradePolicy() {
        return fionaUpgradePolicy;
    }

    public void setFionaUpgradePolicy(String fionaUpgradePolicy) {
        this.fionaUpgradePolicy = fionaUpgradePolicy;
    }

    public Long getFiunaBuildDateMs() {
        return fiunaBuildDateMs;
    }

    public void setFiunaBuildDateMs(Long fiunaBuildDateMs) {
        this.fiunaBuildDateMs = fiunaBuildDateMs;
    }

    public String getFionaPlatformVersion() {
        return fionaPlatformVersion;
    }

    public void setFionaPlatformVersion(String fionaPlatformVersion) {
        this.fionaPlatformVersion = fionaPlatformVersion;
    }

    public Boolean getIsInUse() {
        return isInUse;
    }

    /**
     * The only writer of isInUse; passing null puts it back to the unset state.
     */
    public void setInUse(Boolean inUse) {
        isInUse = inUse;
    }

    public long getAccountmodificationtime() {
        return accountmodificationtime;
    }

    public void setAccountmodificationtime(long accountmodificationtime) {
        this.accountmodificationtime = accountmodificationtime;
    }
}
