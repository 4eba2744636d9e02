package com.evlemex.cloud.datamodel.v1;

/**
 * Read-only view shared by the Properties message and its builder. Singles holds properties with
 * one value each and multiples holds named lists of values; the two are separate repeated fields,
 * so the same namespace and name may occur in both and nothing here merges or checks them. Indexed
 * getters follow the usual list bounds, and an absent field reads as an empty list with a count of
 * zero.
 */
public interface PropertiesOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    java.util.List<com.evlemex.cloud.datamodel.v1.Property>
    getSinglesList();

    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    com.evlemex.cloud.datamodel.v1.Property getSingles(int index);

    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    int getSinglesCount();

    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    java.util.List<? extends com.evlemex.cloud.datamodel.v1.PropertyOrBuilder>
    getSinglesOrBuilderList();

    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    com.evlemex.cloud.datamodel.v1.PropertyOrBuilder getSinglesOrBuilder(
            int index);

    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    java.util.List<com.evlemex.cloud.datamodel.v1.PropertyList>
    getMultiplesList();

    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    com.evlemex.cloud.datamodel.v1.PropertyList getMultiples(int index);

    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    int getMultiplesCount();

    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    java.util.List<? extends com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder>
    getMultiplesOrBuilderList();

    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder getMultiplesOrBuilder(
            int index);
}
