/*
 * Empty base type for replies; reading JSON as RestResponse uses the @type property to pick the
 * registered subtype, which here is only ResponseServerSelection.
 */
package com.evlemex.handling.cop;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, property="@type", include=JsonTypeInfo.As.PROPERTY)
@JsonSubTypes(
        {
                @JsonSubTypes.Type( value=ResponseServerSelection.class, name="se.renvanix.fiona.portal.globals.GlobalsMessages$ResponseServerSelection"),
        }
)
public class RestResponse {
}
