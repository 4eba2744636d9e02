/*
 * Null-tolerant lookups on minimal-json objects that return Optional instead of null.
 */
package com.evlemex.cloud.cirrus.util;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class JsonHelper {
    private JsonHelper() {

    }

    /**
     * Empty for a null object, a blank name, or a missing member.
     */
    public static Optional<JsonValue> getJsonValueElement(JsonObject jsonObject, String elementName) {
        if (jsonObject != null && StringUtils.isNotBlank(elementName)) {
            return Optional.ofNullable(jsonObject.get(elementName));
        }
        return Optional.empty();
    }

    /**
     * asString throws when the member exists but is not a JSON string.
     */
    public static Optional<String> getJsonStringElement(JsonObject jsonObject, String elementName) {
        Optional<JsonValue> jsonValue = getJsonValueElement(jsonObject, elementName);
        return jsonValue.map(JsonValue::asString);
    }

}
