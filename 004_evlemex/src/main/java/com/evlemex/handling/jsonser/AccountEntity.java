/*
 * Holds the fields of one account as a JSON-mapped bean, with a getter and setter for each and a
 * map of AccountUserRole entries. As a Dto subclass it is registered there under its own type
 * name, so it can be read wherever a Dto is expected. Apart from storing values, it only renders
 * all fields in toString.
 */
package com.evlemex.handling.jsonser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account data exchanged with the portal.
 */
public class AccountEntity extends Dto {

    /**
     * Fields that start as null stay null when the JSON omits them, while name, owner, creator and
     * billingAccountId start as empty strings.
     */
    private String accountNumber = null;

    private String accountName = "";

    private String owner = "";

    private String creator = "";

    private String billingAccountId = "";

    private String parentAccountNumber = null;

    private String externalPartnerAccountId = null;

    private String brand = null;

    private String portalAccessUrl = null;

    private String domainId = null;

    private String domainParentAccount = null;

    /**
     * Starts as an empty ConcurrentHashMap, which rejects null keys and values.
     */
    private Map<String, AccountUserRole> role = new ConcurrentHashMap<>();

    /**
     * No-argument constructor through which Jackson can create the entity before setting its
     * fields.
     */
    public AccountEntity() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getBillingAccountId() {
        return billingAccountId;
    }

    public void setBillingAccountId(String billingAccountId) {
        this.billingAccountId = billingAccountId;
    }

    public String getParentAccountNumber() {
        return parentAccountNumber;
    }

    public void setParentAccountNumber(String parentAccountNumber) {
        this.parentAccountNumber = parentAccountNumber;
    }

    public String getExternalPartnerAccountId() {
        return externalPartnerAccountId;
    }

    public void setExternalPartnerAccountId(String externalPartnerAccountId) {
        this.externalPartnerAccountId = externalPartnerAccountId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPortalAccessUrl() {
        return portalAccessUrl;
    }

    public void setPortalAccessUrl(String portalAccessUrl) {
        this.portalAccessUrl = portalAccessUrl;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainParentAccount() {
        return domainParentAccount;
    }

    public void setDomainParentAccount(String domainParentAccount) {
        this.domainParentAccount = domainParentAccount;
    }

    /**
     * Returns the stored map itself, so changes made through it change this entity.
     */
    public Map<String, AccountUserRole> getRole() {
        return role;
    }

    /**
     * Stores the given map as it is, replacing the default; a null argument leaves role null.
     */
    public void setRole(Map<String, AccountUserRole> role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // Quotes each string field, so a null shows as 'null'; role is printed by the map's own
        // toString.
        return "AccountEntity{"
                + "accountNumber='" + accountNumber + '\''
                + ", accountName='" + accountName + '\''
                + ", owner='" + owner + '\''
                + ", creator='" + creator + '\''
                + ", billingAccountId='" + billingAccountId + '\''
                + ", parentAccountNumber='" + parentAccountNumber + '\''
                + ", externalPartnerAccountId='" + externalPartnerAccountId + '\''
                + ", brand='" + brand + '\''
                + ", portalAccessUrl='" + portalAccessUrl + '\''
                + ", domainId='" + domainId + '\''
                + ", domainParentAccount='" + domainParentAccount + '\''
                + ", role=" + role
                + '}';
    }
}
