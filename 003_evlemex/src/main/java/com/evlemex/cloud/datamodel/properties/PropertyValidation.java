/*
 * Static validation checks; both methods return true for any input, including nulls.
 */
package com.evlemex.cloud.datamodel.properties;

import com.evlemex.cloud.datamodel.v1.Value;

public class PropertyValidation {

    public static boolean isValid(String namespace, String name, Value value) {
        return true;
    }

    public static boolean isValidName(String namespace, String name) {
        return true;
    }

}
