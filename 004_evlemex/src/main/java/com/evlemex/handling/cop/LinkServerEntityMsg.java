/*
 * Mutable bean describing a selected link server. It holds its did and category, a signing
 * certificate serial number, a WAR path, and a name, IP and port for each of three endpoints (web,
 * connector and API), plus a domain id. Its implicit no-argument constructor and setters make it
 * fillable as a Jackson bean, as the lse field of ResponseServerSelection. Unset strings stay null
 * and unset ports stay 0.
 */
package com.evlemex.handling.cop;

public class LinkServerEntityMsg {

    private String did;
    /**
     * Category of this server, of the same ServerCategory type the selection request sends.
     */
    private ServerCategory myCategory;

    //Cert
    private String copSigningSerialNumber;

    //WAR
    private String warPath;

    private String webName;
    private String webIp;
    /**
     * Ports are plain ints, so an absent value reads back as 0 rather than null, and port 0 cannot
     * be told apart from a missing port.
     */
    private int webPort;

    /**
     * Connector endpoint, held as a name, IP and port like the web and API endpoints.
     */
    private String fionaConnectorName;
    private String fionaConnectorIp;
    private int fionaConnectorPort;

    //API
    private String apiName;
    private String apiIp;
    private int apiPort;

    //Domain
    private String domainId;

    /**
     * Getters and setters are plain field access with no checks.
     */
    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public ServerCategory getMyCategory() {
        return myCategory;
    }

    public void setMyCategory(ServerCategory myCategory) {
        this.myCategory = myCategory;
    }

    public String getCopSigningSerialNumber() {
        return copSigningSerialNumber;
    }

    public void setCopSigningSerialNumber(String copSigningSerialNumber) {
        this.copSigningSerialNumber = copSigningSerialNumber;
    }

    public String getWarPath() {
        return warPath;
    }

    public void setWarPath(String warPath) {
        this.warPath = warPath;
    }

    public String getWebName() {
        return webName;
    }

    public void setWebName(String webName) {
        this.webName = webName;
    }

    public String getWebIp() {
        return webIp;
    }

    public void setWebIp(String webIp) {
        this.webIp = webIp;
    }

    public int getWebPort() {
        return webPort;
    }

    public void setWebPort(int webPort) {
        this.webPort = webPort;
    }

    public String getFionaConnectorName() {
        return fionaConnectorName;
    }

    public void setFionaConnectorName(String fionaConnectorName) {
        this.fionaConnectorName = fionaConnectorName;
    }

    public String getFionaConnectorIp() {
        return fionaConnectorIp;
    }

    public void setFionaConnectorIp(String fionaConnectorIp) {
        this.fionaConnectorIp = fionaConnectorIp;
    }

    public int getFionaConnectorPort() {
        return fionaConnectorPort;
    }

    public void setFionaConnectorPort(int fionaConnectorPort) {
        this.fionaConnectorPort = fionaConnectorPort;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiIp() {
        return apiIp;
    }

    public void setApiIp(String apiIp) {
        this.apiIp = apiIp;
    }

    public int getApiPort() {
        return apiPort;
    }

    public void setApiPort(int apiPort) {
        this.apiPort = apiPort;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    /**
     * A null string prints as 'null' inside its quotes, the same as the text null; the category
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "LinkServerEntityMsg{" +
                "did='" + did + '\'' +
                ", myCategory=" + myCategory +
                ", copSigningSerialNumber='" + copSigningSerialNumber + '\'' +
                ", warPath='" + warPath + '\'' +
                ", webName='" + webName + '\'' +
                ", webIp='" + webIp + '\'' +
                ", webPort=" + webPort +
                ", fionaConnectorName='" + fionaConnectorName + '\'' +
                ", fionaConnectorIp='" + fionaConnectorIp + '\'' +
                ", fionaConnectorPort=" + fionaConnectorPort +
                ", apiName='" + apiName + '\'' +
                ", apiIp='" + apiIp + '\'' +
                ", apiPort=" + apiPort +
                ", domainId='" + domainId + '\'' +
                '}';
    }
}
