package com.evlemex.store.graph.v1;

/**
 * Read-only view of a GraphEdge shared by the message and its builder. Message fields have
 * has-methods, so an unset time, endpoint or id is told apart from a default instance; type is a
 * proto3 enum with no presence, so unset reads as its zero value.
 */
public interface GraphEdgeOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:store.graph.v1.GraphEdge)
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
   * <code>.cloud.datamodel.v1.NodeIdentifier from = 3;</code>
   */
  boolean hasFrom();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier from = 3;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getFrom();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier from = 3;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getFromOrBuilder();

  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier to = 4;</code>
   */
  boolean hasTo();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier to = 4;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getTo();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier to = 4;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getToOrBuilder();

  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier id = 5;</code>
   */
  boolean hasId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier id = 5;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier id = 5;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getIdOrBuilder();

  /**
   * <code>.store.graph.v1.EdgeType type = 6;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.store.graph.v1.EdgeType type = 6;</code>
   * @return The type.
   */
  EdgeType getType();
}
