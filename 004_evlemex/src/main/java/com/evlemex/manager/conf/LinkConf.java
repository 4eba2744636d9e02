/*
 * Mutable settings bean for one link: its own did, the link server's URL, did and IP, the cop URL,
 * account and location details, a delay tolerance and a creation time. Every field has a public
 * getter and setter, which lets Jackson's default bean binding read and write each one.
 */
package com.evlemex.manager.conf;

public class LinkConf {

  /**
   * Package-private, unlike the fields from account on, so code in this package can reach did,
   * linkServerUrl, linkServerDid and copUrl directly without the accessors.
   */
  String did;
  String linkServerUrl;
  String linkServerDid;
  String copUrl;
  private String account;
  private String renvanixId;
  private String timeZone;
  private String locationId;
  private String locationName;
  /**
   * Boxed so that null means unset; LinkHolder.getDelayThreshold falls back to its default of 300
   * in that case, and uses the stored value otherwise.
   */
  private Long maxDelayTolerance;
  /**
   * Boxed Long; null means no creation time has been set.
   */
  private Long createdTime;
  private String ipLinkserver;


  public String getDid() {
    return did;
  }

  public void setDid(String did) {
    this.did = did;
  }

  public String getLinkServerUrl() {
    return linkServerUrl;
  }

  public void setLinkServerUrl(String linkServerUrl) {
    this.linkServerUrl = linkServerUrl;
  }

  public String getCopUrl() {
    return copUrl;
  }

  public void setCopUrl(String copUrl) {
    this.copUrl = copUrl;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getAccount() {
    return account;
  }

  public void setRenvanixId(String renvanixId) {
    this.renvanixId = renvanixId;
  }

  public String getRenvanixId() {
    return renvanixId;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public String getLocationId() {
    return locationId;
  }

  public void setLocationId(String locationId) {
    this.locationId = locationId;
  }

  public String getLocationName() {
    return locationName;
  }

  public void setLocationName(String locationName) {
    this.locationName = locationName;
  }

  public Long getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(Long createdTime) {
    this.createdTime = createdTime;
  }

  public String getLinkServerDid() {
    return linkServerDid;
  }

  public void setLinkServerDid(String linkServerDid) {
    this.linkServerDid = linkServerDid;
  }

  public Long getMaxDelayTolerance() {
    return maxDelayTolerance;
  }

  public void setMaxDelayTolerance(Long maxDelayTolerance) {
    this.maxDelayTolerance = maxDelayTolerance;
  }

  public String getIpLinkserver() {
    return ipLinkserver;
  }

  public void setIpLinkserver(String ipLinkserver) {
    this.ipLinkserver = ipLinkserver;
  }

  /**
   * Lists every field in declaration order except that linkServerDid comes third; strings appear
   * in single quotes, so a null did prints as did='null', while the two Long values are unquoted,
   * for example maxDelayTolerance=300.
   */
  @Override
  public String toString() {
    return "LinkConf{" +
        "did='" + did + '\'' +
        ", linkServerUrl='" + linkServerUrl + '\'' +
        ", linkServerDid='" + linkServerDid + '\'' +
        ", copUrl='" + copUrl + '\'' +
        ", account='" + account + '\'' +
        ", renvanixId='" + renvanixId + '\'' +
        ", timeZone='" + timeZone + '\'' +
        ", locationId='" + locationId + '\'' +
        ", locationName='" + locationName + '\'' +
        ", maxDelayTolerance=" + maxDelayTolerance +
        ", createdTime=" + createdTime +
        ", ipLinkserver='" + ipLinkserver + '\'' +
        '}';
  }
}
