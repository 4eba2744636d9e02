/*
 * Dto listing the inventory items seen at one location, with chassis counts and a timestamp. Items
 * are kept in a list that add creates on first use.
 */
package com.evlemex.handling.jsonser;

import java.util.ArrayList;
import java.util.List;

public class InventoryList extends Dto {
    private String locationControllerDid;
    private String locationId;
    /**
     * Volatile, so a count written on one thread is visible to readers on another; both counts are
     * set independently of the list.
     */
    private volatile int chassisPresent = 0;
    private volatile int chassisShadow = 0;
    private long time;
    private ArrayList<InventoryItem> all;

    public String getLocationControllerDid() {
        return this.locationControllerDid;
    }

    public void setLocationControllerDid(String locationControllerDid) {
        this.locationControllerDid = locationControllerDid;
    }

    public String getLocationId() {
        return this.locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public int getChassisPresent() {
        return this.chassisPresent;
    }

    public void setChassisPresent(int chassisPresent) {
        this.chassisPresent = chassisPresent;
    }

    public int getChassisShadow() {
        return this.chassisShadow;
    }

    public void setChassisShadow(int chassisShadow) {
        this.chassisShadow = chassisShadow;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * May return null before any add or setAll, and the list returned is the live one.
     */
    public List<InventoryItem> getAll() {
        return all;
    }

    public void setAll(ArrayList<InventoryItem> all) {
        this.all = all;
    }

    /**
     * Creates the list lazily, so the first add turns a null list into a list holding that single
     * item.
     */
    public void add(InventoryItem item) {
        if (this.all == null) {
            this.all = new ArrayList<>();
        }
        this.all.add(item);
    }
}
