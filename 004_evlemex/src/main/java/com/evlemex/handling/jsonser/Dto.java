/*
 * Empty abstract root for the JSON messages listed below. Jackson writes a "@type" property
 * holding the registered name and, when reading into Dto, uses that name to choose the concrete
 * class. A name missing from this list fails the read.
 */
package com.evlemex.handling.jsonser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Properties that the target class does not declare are skipped instead of failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
        // Each name must match the sender's value exactly, and nested classes appear with a $
        // separator.
        @JsonSubTypes.Type(value = VerifyRequest.class,
                name = "se.renvanix.fiona.devices.link.tunnel.VerifyRequest"),
        @JsonSubTypes.Type(value = VerifyResponse.class,
                name = "se.renvanix.fiona.devices.link.tunnel.VerifyResponse"),
        @JsonSubTypes.Type(value = AccountEntity.class,
                name = "se.renvanix.fiona.portal.globals.AccountEntity"),
        @JsonSubTypes.Type(value = LocationEntity.class,
                name = "se.renvanix.fiona.portal.globals.LocationEntity"),
        @JsonSubTypes.Type(value = RebootStatusInfoMsg.class,
                name = "se.renvanix.fiona.portal.RebootStatusInfo"),
        @JsonSubTypes.Type(value = SnitchWrapper.class,
                name = "se.renvanix.fiona.connector.dtos.SnitchWrapper"),
        @JsonSubTypes.Type(value = RequestInventoryFromLocation.class,
                name = "se.renvanix.fiona.item.ChassisInventory$RequestInventoryFromLocation"),
        @JsonSubTypes.Type(value = InventoryList.class,
                name = "se.renvanix.fiona.item.ChassisInventory$InventoryList"),
        @JsonSubTypes.Type(value = CirrusWrapper.class,
                name = "se.renvanix.fiona.connector.dtos.CirrusWrapper")
})
public abstract class Dto {

}
