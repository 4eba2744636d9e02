/*
 * Holds the report a device sends about a reboot: three uptime stamps for the start-up stages, the
 * reboot cause, network and location identity, software and platform versions, serial radio and
 * platform details, and folder paths. It extends Dto, so the same object can ride as the dto field
 * of TransportWrapperMsg. Every field is set and read through a plain getter and setter pair with
 * no checks or conversion. An instance is filled step by step by its producer before being sent,
 * and fields nobody sets keep their declared defaults.
 */
package com.evlemex.handling.jsonser;

import java.util.LinkedList;

public class RebootStatusInfoMsg extends Dto{
    /**
     * The Fiona process was started at this uptime
     */
    private long timeFionaStart = -1L;

    /**
     * The Platform was started at this uptime
     */
    private long timePlatformStart = -1L;

    /**
     * The Platform was ready at this uptime
     */
    private long timeUpAndRunning = -1L;

    /**
     * The gateway reboot was embarked by serial radio watchdog
     */
    private boolean wasCausedBySerialRadioWatchdog = false;

    /**
     * The hostname per the net
     */
    private String hostname = null;

    /**
     * Location ID from fiona properties
     */
    private String locationId = null;

    /**
     * Renvanix Gateway (or serial radio) DID
     */
    private String did = null;

    /**
     * IP address (no mask)
     */
    private String ipv4 = null;

    /**
     * Type of hardware
     */
    private String platform = null;

    /**
     * Type of operating system
     */
    private String operatingSystem = null;

    /**
     * LA system info 'releaseName'
     */
    private String releaseName = null;

    /**
     * LA system info 'subversion'
     */
    private String svnVersion = null;

    /**
     * LA system info 'swVersion'
     */
    private String swRevision = null;

    /**
     * LA system info 'build'
     */
    private String applicationVariant = null;

    /**
     * JVM
     */
    private String javaVersion = null;

    /**
     * SSH or telnet
     */
    private boolean isSshEnabled = false;

    /**
     * List of other serial radios (gateway only)
     */
    private LinkedList<SerialRadioInfo> serialRadioInfoList = null;

    /**
     * Platform info
     */
    private PlatformInfo platforminfo = null;

    /**
     * List of required Renvanix os image types
     */
    private Long[] gatewayOSImageTypes = null;

    /**
     * Both stay 0 until set, and since they are primitive longs, 0 is the only value a reader can
     * use to mean "not given", unlike the -1 used by the time fields.
     */
    private long imsi = 0;
    private long imei = 0;

    /**
     * The four path fields have no initializer, so they are null until their setters run, and this
     * class does not check that they name existing folders or that renvanixRootFromVar lies under
     * varFolder.
     */
    private String varFolder;
    private String optFolder;
    private String tmpFolder;
    private String renvanixRootFromVar;

    /**
     * Returns -1 until setTimeFionaStart is called, and the other two time getters below do the
     * same, so -1 marks a start-up stage whose uptime was never recorded.
     */
    public long getTimeFionaStart() {
        return timeFionaStart;
    }

    public void setTimeFionaStart(long timeFionaStart) {
        this.timeFionaStart = timeFionaStart;
    }

    public long getTimePlatformStart() {
        return timePlatformStart;
    }

    public void setTimePlatformStart(long timePlatformStart) {
        this.timePlatformStart = timePlatformStart;
    }

    public long getTimeUpAndRunning() {
        return timeUpAndRunning;
    }

    public void setTimeUpAndRunning(long timeUpAndRunning) {
        this.timeUpAndRunning = timeUpAndRunning;
    }

    /**
     * The is-prefix on this getter gives the boolean the bean property name
     * wasCausedBySerialRadioWatchdog.
     */
    public boolean isWasCausedBySerialRadioWatchdog() {
        return wasCausedBySerialRadioWatchdog;
    }

    public void setWasCausedBySerialRadioWatchdog(boolean wasCausedBySerialRadioWatchdog) {
        this.wasCausedBySerialRadioWatchdog = wasCausedBySerialRadioWatchdog;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public String getSvnVersion() {
        return svnVersion;
    }

    public void setSvnVersion(String svnVersion) {
        this.svnVersion = svnVersion;
    }

    public String getSwRevision() {
        return swRevision;
    }

    public void setSwRevision(String swRevision) {
        this.swRevision = swRevision;
    }

    public String getJavaVersion() {
        return javaVersion;
    }

    public void setJavaVersion(String javaVersion) {
        this.javaVersion = javaVersion;
    }

    /**
     * The field is named isSshEnabled, but this accessor pair follows bean naming for a property
     * called sshEnabled, and the setter assigns the field directly.
     */
    public boolean isSshEnabled() {
        return isSshEnabled;
    }

    public void setSshEnabled(boolean sshEnabled) {
        isSshEnabled = sshEnabled;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * message; it is null when no list was set.
     */
    public LinkedList<SerialRadioInfo> getSerialRadioInfoList() {
        return serialRadioInfoList;
    }

    public void setSerialRadioInfoList(LinkedList<SerialRadioInfo> serialRadioInfoList) {
        this.serialRadioInfoList = serialRadioInfoList;
    }

    /**
     * The lower-case i in this getter and setter makes the bean property platforminfo rather than
     * platformInfo.
     */
    public PlatformInfo getPlatforminfo() {
        return platforminfo;
    }

    public void setPlatforminfo(PlatformInfo platforminfo) {
        this.platforminfo = platforminfo;
    }

    /**
     * Hands out the stored array itself; it is null until set, and because the elements are boxed
     * Long, single entries may also be null.
     */
    public Long[] getGatewayOSImageTypes() {
        return gatewayOSImageTypes;
    }

    public void setGatewayOSImageTypes(Long[] gatewayOSImageTypes) {
        this.gatewayOSImageTypes = gatewayOSImageTypes;
    }

    public long getImsi() {
        return imsi;
    }

    public void setImsi(long imsi) {
        this.imsi = imsi;
    }

    public long getImei() {
        return imei;
    }

    public void setImei(long imei) {
        this.imei = imei;
    }

    public String getVarFolder() {
        return varFolder;
    }

    public void setVarFolder(String varFolder) {
        this.varFolder = varFolder;
    }

    public String getOptFolder() {
        return optFolder;
    }

    public void setOptFolder(String optFolder) {
        this.optFolder = optFolder;
    }

    public String getTmpFolder() {
        return tmpFolder;
    }

    public void setTmpFolder(String tmpFolder) {
        this.tmpFolder = tmpFolder;
    }

    public String getRenvanixRootFromVar() {
        return renvanixRootFromVar;
    }

    public void setRenvanixRootFromVar(String renvanixRootFromVar) {
        this.renvanixRootFromVar = renvanixRootFromVar;
    }

    public String getApplicationVariant() {
        return applicationVariant;
    }

    /**
     * Stores into applicationVariant even though the parameter is called variant;
     * getApplicationVariant above reads the same field.
     */
    public void setApplicationVariant(String variant) {
        this.applicationVariant = variant;
    }
}
