/*
 * Pairs system property names with default values for the home and application settings. HOME and
 * USER_HOME share one property name but have different defaults.
 */
package com.evlemex.cloud.cirrus.cert;

public enum DefaultConfiguration {

    HOME("com.evlemex.home", "/var/db/veltrix"),
    USER_HOME("com.evlemex.home", ""),
    APPLICATION("com.evlemex.application", "");

    public final String propertyName;
    public final String value;

    DefaultConfiguration(String propertyName, String defaultValue) {
        this.propertyName = propertyName;
        this.value = defaultValue;
    }
}
