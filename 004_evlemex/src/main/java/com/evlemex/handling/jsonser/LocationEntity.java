/*
 * A plain holder for one pushed location: three string fields, each read and written through its
 * own getter and setter, and a toString that lists all three.
 */
package com.evlemex.handling.jsonser;

/**
 * A location as the portal pushes it: id, name and account.
 */
public class LocationEntity extends Dto {
    /**
     * The location id is kept as text; no check is made on its form.
     */
    private String locationid;
    private String name;
    private String account;

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "LocationEntity{locationid='" + locationid + "', name='" + name + "', account='" + account + "'}";
    }
}
