package com.evlemex.cloud.alarms.v1alpha1;

/**
 * Protobuf interface {@code cloud.alarms.v1alpha1.LocationAlarmMeta}
 */
public interface LocationAlarmMetaOrBuilder extends
    // @@protoc_insertion_point(interface_extends:cloud.alarms.v1alpha1.LocationAlarmMeta)
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the id field is set.
   */
  boolean hasId();
  /**
   * @return The id.
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getId();
  /**
   * On a builder this may hand back the nested builder itself rather than a built copy, so
   * mutating it changes the outer builder.
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getIdOrBuilder();

  /**
   * @return The logicalId.
   */
  java.lang.String
      getLogicalId();
  /**
   * @return The bytes for logicalId.
   */
  com.google.protobuf.ByteString
      getLogicalIdBytes();

  /**
   * @return The name.
   */
  java.lang.String
      getName();
  /**
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * @return The description.
   */
  java.lang.String
      getDescription();
  /**
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * @return The sequenceNumber.
   */
  long getSequenceNumber();

  /**
   * @return Whether the timestamp field is set.
   */
  boolean hasTimestamp();
  /**
   * @return The timestamp.
   */
  com.google.protobuf.Timestamp getTimestamp();
  /**
   * Gives the timestamp as a builder view when read from a builder; use getTimestamp() when an
   * immutable value is needed.
   */
  com.google.protobuf.TimestampOrBuilder getTimestampOrBuilder();

  /**
   * <pre>
   * The labels associated with this alarm.
   * </pre>
   */
  int getLabelsCount();
  /**
   * <pre>
   * The labels associated with this alarm.
   * </pre>
   */
  boolean containsLabels(
      java.lang.String key);
  /**
   * Use {@link #getLabelsMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
      getLabels();
  /**
   * <pre>
   * The labels associated with this alarm.
   * </pre>
   */
  java.util.Map<java.lang.String, java.lang.String>
      getLabelsMap();
  /**
   * <pre>
   * The labels associated with this alarm.
   * </pre>
   */
  /* nullable */
java.lang.String getLabelsOrDefault(
      java.lang.String key,
      /* nullable */
java.lang.String defaultValue);
  /**
   * <pre>
   * The labels associated with this alarm.
   * </pre>
   */
  java.lang.String getLabelsOrThrow(
      java.lang.String key);
}
