package com.evlemex.cloud.datamodel.v1;

/**
 * Read-only view shared by PropertyList and its builder. Namespace and name are proto3 strings, so
 * an unset one reads as empty rather than null; the Bytes getters give the UTF-8 form of the same
 * field. Array keeps its values in order and may be empty or hold duplicates.
 */
public interface PropertyListOrBuilder extends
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
     * <code>repeated .cloud.datamodel.v1.Value array = 3;</code>
     */
    java.util.List<com.evlemex.cloud.datamodel.v1.Value>
    getArrayList();

    /**
     * <code>repeated .cloud.datamodel.v1.Value array = 3;</code>
     */
    com.evlemex.cloud.datamodel.v1.Value getArray(int index);

    /**
     * <code>repeated .cloud.datamodel.v1.Value array = 3;</code>
     */
    int getArrayCount();

    /**
     * <code>repeated .cloud.datamodel.v1.Value array = 3;</code>
     */
    java.util.List<? extends com.evlemex.cloud.datamodel.v1.ValueOrBuilder>
    getArrayOrBuilderList();

    /**
     * <code>repeated .cloud.datamodel.v1.Value array = 3;</code>
     */
    com.evlemex.cloud.datamodel.v1.ValueOrBuilder getArrayOrBuilder(
            int index);
}
