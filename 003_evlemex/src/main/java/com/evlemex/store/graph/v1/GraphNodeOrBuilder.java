package com.evlemex.store.graph.v1;

/**
 * Read-only view of a GraphNode shared by the message and its builder; each field is a message, so
 * has-methods say whether it was set apart from its default.
 */
public interface GraphNodeOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:store.graph.v1.GraphNode)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.google.protobuf.Timestamp time_created = 1;</code>
   */
  boolean hasTimeCreated();
  /**
   * <code>.google.protobuf.Timestamp time_created = 1;</code>
   */
  com.google.protobuf.Timestamp getTimeCreated();
  /**
   * <code>.google.protobuf.Timestamp time_created = 1;</code>
   */
  com.google.protobuf.TimestampOrBuilder getTimeCreatedOrBuilder();

  /**
   * <code>.google.protobuf.Timestamp time_deleted = 2;</code>
   */
  boolean hasTimeDeleted();
  /**
   * <code>.google.protobuf.Timestamp time_deleted = 2;</code>
   */
  com.google.protobuf.Timestamp getTimeDeleted();
  /**
   * <code>.google.protobuf.Timestamp time_deleted = 2;</code>
   */
  com.google.protobuf.TimestampOrBuilder getTimeDeletedOrBuilder();

  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier id = 3;</code>
   */
  boolean hasId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier id = 3;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier id = 3;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getIdOrBuilder();
}
