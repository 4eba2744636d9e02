/*
 * Lets a type expose its Identifier, with getKey derived from it by default.
 */
package com.evlemex.cloud.datamodel.identifier;

public interface Identify {
    Identifier getIdentifier();

    default String getKey() { return getIdentifier().getKey() ; }
}
