/*
 * Jackson bean for one role entry. The "@type" property it reads and writes must carry the single
 * registered name, which maps back to this class, and userid and acl start as null.
 */
package com.evlemex.handling.jsonser;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Used for the map containing the property "role" for AccountEntity
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({@JsonSubTypes.Type(value = AccountUserRole.class,
        name = "se.renvanix.fiona.api.misc.AccountUserRole")})
public class AccountUserRole {

    private String userid = null;
    // Left null when the JSON has no acl.
    private SystemUserAcl acl = null;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public SystemUserAcl getAcl() {
        return acl;
    }

    public void setAcl(SystemUserAcl acl) {
        this.acl = acl;
    }
}
