package com.evlemex.handling.jsonser;

public class PlatformInfo {
    private String typeAndVersion;
    private String productType;
    /**
     * Primitive fields fall back to 0 or false when the JSON omits them, while strings stay null.
     */
    private int boardRevision;
    private long rxtime;
    private boolean haveWiFi;
    private boolean haveWirelessWan;
    private String boardMacAddress;
    private String bootDevice;
    private String dbDevice;

    /**
     * Each slot flag is independent, and nothing ties it to bootDevice or dbDevice.
     */
    private boolean sd0Present;
    private boolean sd1Present;
    /**
     * Not checked against haveWirelessWan, so a count above zero with the flag false is stored as
     * given.
     */
    private int numberOfWirelessWan;
    private String fionaExitIndicator;
    private long uptime;
    private String uplinkInterface;
    private long timeBootEpoch;

    public String getTypeAndVersion() {
        return typeAndVersion;
    }

    public void setTypeAndVersion(String typeAndVersion) {
        this.typeAndVersion = typeAndVersion;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getBoardRevision() {
        return boardRevision;
    }

    public void setBoardRevision(int boardRevision) {
        this.boardRevision = boardRevision;
    }

    public long getRxtime() {
        return rxtime;
    }

    public void setRxtime(long rxtime) {
        this.rxtime = rxtime;
    }

    /**
     * Jackson turns isHaveWiFi into the property "haveWiFi", and it treats the other boolean
     * getters the same way.
     */
    public boolean isHaveWiFi() {
        return haveWiFi;
    }

    public void setHaveWiFi(boolean haveWiFi) {
        this.haveWiFi = haveWiFi;
    }

    public boolean isHaveWirelessWan() {
        return haveWirelessWan;
    }

    public void setHaveWirelessWan(boolean haveWirelessWan) {
        this.haveWirelessWan = haveWirelessWan;
    }

    /**
     * Kept as the raw string received, with no format enforced.
     */
    public String getBoardMacAddress() {
        return boardMacAddress;
    }

    public void setBoardMacAddress(String boardMacAddress) {
        this.boardMacAddress = boardMacAddress;
    }

    public String getBootDevice() {
        return bootDevice;
    }

    public void setBootDevice(String bootDevice) {
        this.bootDevice = bootDevice;
    }

    public String getDbDevice() {
        return dbDevice;
    }

    public void setDbDevice(String dbDevice) {
        this.dbDevice = dbDevice;
    }

    public boolean isSd0Present() {
        return sd0Present;
    }

    public void setSd0Present(boolean sd0Present) {
        this.sd0Present = sd0Present;
    }

    public boolean isSd1Present() {
        return sd1Present;
    }

    public void setSd1Present(boolean sd1Present) {
        this.sd1Present = sd1Present;
    }

    public int getNumberOfWirelessWan() {
        return numberOfWirelessWan;
    }

    public void setNumberOfWirelessWan(int numberOfWirelessWan) {
        this.numberOfWirelessWan = numberOfWirelessWan;
    }

    /**
     * The indicator string is stored without parsing.
     */
    public String getFionaExitIndicator() {
        return fionaExitIndicator;
    }

    public void setFionaExitIndicator(String fionaExitIndicator) {
        this.fionaExitIndicator = fionaExitIndicator;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public String getUplinkInterface() {
        return uplinkInterface;
    }

    public void setUplinkInterface(String uplinkInterface) {
        this.uplinkInterface = uplinkInterface;
    }

    /**
     * Stored as given and not computed from uptime.
     */
    public long getTimeBootEpoch() {
        return timeBootEpoch;
    }

    public void setTimeBootEpoch(long timeBootEpoch) {
        this.timeBootEpoch = timeBootEpoch;
    }
}
