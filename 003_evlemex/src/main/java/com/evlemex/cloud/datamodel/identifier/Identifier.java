/*
 * Wraps a NodeIdentifier together with a string key made of its location id and nid joined by one
 * space; for example, location "loc1" and nid "abc" give the key "loc1 abc". Equality and hashing
 * go by the wrapped NodeIdentifier, not by the key. The factory methods build a new NodeIdentifier
 * whose nid is a random UUID string.
 */
package com.evlemex.cloud.datamodel.identifier;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class Identifier {
    private final NodeIdentifier id;
    private final String key;

    public Identifier(@NotNull NodeIdentifier nodeIdentifier) {
        id = nodeIdentifier;
        // The key is computed once here; both fields are final, so it never goes stale.
        key = createKey(nodeIdentifier);
    }

    public static String createKey(NodeIdentifier nodeIdentifier) {
        return nodeIdentifier.getLocationId() + " " + nodeIdentifier.getNid();
    }

    /**
     * Must keep the same format as the other overload so keys built from loose strings match keys
     * of existing Identifiers.
     */
    public static String createKey(String locationId, String nid) {
        return locationId + " " + nid;
    }

    public String getKey() {
        return key;
    }

    public String toString() {
        return getKey();
    }

    public NodeIdentifier getNodeIdentifier() {
        return id;
    }

    /**
     * The first 8 characters of the nid; a random UUID string has 36, but an nid shorter than 8
     * throws StringIndexOutOfBoundsException.
     */
    public String getShortKey() {
        return id.getNid().substring(0, 8);
    }

    public static NodeIdentifier createNodeIdentifier(@NotNull String locationId) {
        return NodeIdentifier.newBuilder()
                .setNid(UUID.randomUUID().toString())
                .setLocationId(locationId)
                .build();
    }

    public static Identifier createIdentifier(@NotNull String locationId) {
        return new Identifier(createNodeIdentifier(locationId));
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }

        if(o instanceof Identifier) {
            return getNodeIdentifier().equals(((Identifier)o).getNodeIdentifier());
        }

        return false;
    }

    /**
     * Hashes the same NodeIdentifier that equals compares, so equal Identifiers get equal hash
     * codes.
     */
    @Override
    public final int hashCode() {
        return getNodeIdentifier().hashCode();
    }
}
