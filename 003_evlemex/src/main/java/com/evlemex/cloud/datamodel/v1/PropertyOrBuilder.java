package com.evlemex.cloud.datamodel.v1;

/**
 * Read-only view shared by Property and its builder. Value is a message field, so hasValue tells
 * an unset value apart from one set to its default contents.
 */
public interface PropertyOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>string namespace = 1;</code>
     */
    java.lang.String getNamespace();

    /**
     * <code>string namespace = 1;</code>
     */
    com.google.protobuf.ByteString
    getNamespaceBytes();

    /**
     * <code>string name = 2;</code>
     */
    java.lang.String getName();

    /**
     * <code>string name = 2;</code>
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * <code>.cloud.datamodel.v1.Value value = 3;</code>
     */
    boolean hasValue();

    /**
     * <code>.cloud.datamodel.v1.Value value = 3;</code>
     */
    com.evlemex.cloud.datamodel.v1.Value getValue();

    /**
     * <code>.cloud.datamodel.v1.Value value = 3;</code>
     */
    com.evlemex.cloud.datamodel.v1.ValueOrBuilder getValueOrBuilder();
}
