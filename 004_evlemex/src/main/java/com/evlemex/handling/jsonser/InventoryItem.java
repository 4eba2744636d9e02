/*
 * Bean for one inventoried device at a location, carried in an InventoryList. Its @type name is
 * registered on the class itself, so its JSON carries that property and reading accepts only that
 * name. Apart from time and isShadow, the fields have no defaults beyond Java's.
 */
package com.evlemex.handling.jsonser;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
        @JsonSubTypes.Type(value = InventoryItem.class,
                name = "se.renvanix.fiona.item.ChassisInventory$InventoryItem")
})
public class InventoryItem {

    private String did;
    private String productType;
    private String version;
    private String classString;
    private String locationId;
    // -1 is the value that remains when no time was set or read.
    private long time = -1;
    // Boxed so that an absent value stays null, unlike time, which falls back to -1.
    private Long firstSeenAtLocation;
    private Long lastSeenAtLocation;
    private Long lastGoodDataAtLocation;
    // Because of the isShadow getter and the setShadow setter, Jackson uses the property name
    // "shadow", not "isShadow".
    private boolean isShadow = false;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClassString() {
        return classString;
    }

    public void setClassString(String classString) {
        this.classString = classString;
    }

    // Kept for each item, separate from the owning list's locationId; nothing here keeps the two
    // equal.
    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Long getFirstSeenAtLocation() {
        return firstSeenAtLocation;
    }

    public void setFirstSeenAtLocation(Long firstSeenAtLocation) {
        this.firstSeenAtLocation = firstSeenAtLocation;
    }

    public Long getLastSeenAtLocation() {
        return lastSeenAtLocation;
    }

    public void setLastSeenAtLocation(Long lastSeenAtLocation) {
        this.lastSeenAtLocation = lastSeenAtLocation;
    }

    public Long getLastGoodDataAtLocation() {
        return lastGoodDataAtLocation;
    }

    public void setLastGoodDataAtLocation(Long lastGoodDataAtLocation) {
        this.lastGoodDataAtLocation = lastGoodDataAtLocation;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }
}
