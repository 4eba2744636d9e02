package com.evlemex.cloud.datamodel.v1;

/**
 * Read access shared by Value and its builder. Every field from text_data through alarm belongs to
 * the oneof "value", so at most one of them is set at a time, and setting one clears the rest.
 */
public interface ValueOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.cloud.datamodel.v1.Quality quality = 1;</code>
   */
  int getQualityValue();
  /**
   * <code>.cloud.datamodel.v1.Quality quality = 1;</code>
   */
  Quality getQuality();

  /**
   * <code>.google.protobuf.Timestamp time_last_change = 2;</code>
   */
  boolean hasTimeLastChange();
  /**
   * <code>.google.protobuf.Timestamp time_last_change = 2;</code>
   */
  com.google.protobuf.Timestamp getTimeLastChange();
  /**
   * <code>.google.protobuf.Timestamp time_last_change = 2;</code>
   */
  com.google.protobuf.TimestampOrBuilder getTimeLastChangeOrBuilder();

  /**
   * <code>string text_data = 3;</code>
   */
  boolean hasTextData();
  /**
   * <code>string text_data = 3;</code>
   */
  java.lang.String getTextData();
  /**
   * <code>string text_data = 3;</code>
   */
  com.google.protobuf.ByteString
      getTextDataBytes();

  /**
   * <code>int64 counter = 4;</code>
   */
  boolean hasCounter();
  /**
   * <code>int64 counter = 4;</code>
   */
  long getCounter();

  /**
   * <code>int64 discrete = 5;</code>
   */
  boolean hasDiscrete();
  /**
   * <code>int64 discrete = 5;</code>
   */
  long getDiscrete();

  /**
   * <code>.cloud.datamodel.v1.ValueState state = 6;</code>
   */
  boolean hasState();
  /**
   * <code>.cloud.datamodel.v1.ValueState state = 6;</code>
   */
  int getStateValue();
  /**
   * <code>.cloud.datamodel.v1.ValueState state = 6;</code>
   */
  ValueState getState();

  /**
   * <code>double analog = 7;</code>
   */
  boolean hasAnalog();
  /**
   * <code>double analog = 7;</code>
   */
  double getAnalog();

  /**
   * <code>.cloud.datamodel.v1.AnalogAggregate slot = 8;</code>
   */
  boolean hasSlot();
  /**
   * <code>.cloud.datamodel.v1.AnalogAggregate slot = 8;</code>
   */
  AnalogAggregate getSlot();
  /**
   * <code>.cloud.datamodel.v1.AnalogAggregate slot = 8;</code>
   */
  AnalogAggregateOrBuilder getSlotOrBuilder();

  /**
   * <code>.cloud.datamodel.v1.DigitalAggregate digital_slot = 9;</code>
   */
  boolean hasDigitalSlot();
  /**
   * <code>.cloud.datamodel.v1.DigitalAggregate digital_slot = 9;</code>
   */
  DigitalAggregate getDigitalSlot();
  /**
   * <code>.cloud.datamodel.v1.DigitalAggregate digital_slot = 9;</code>
   */
  DigitalAggregateOrBuilder getDigitalSlotOrBuilder();

  /**
   * <code>.cloud.datamodel.v1.Position position = 10;</code>
   */
  boolean hasPosition();
  /**
   * <code>.cloud.datamodel.v1.Position position = 10;</code>
   */
  Position getPosition();
  /**
   * <code>.cloud.datamodel.v1.Position position = 10;</code>
   */
  PositionOrBuilder getPositionOrBuilder();

  /**
   * <code>.google.protobuf.Timestamp time = 11;</code>
   */
  boolean hasTime();
  /**
   * <code>.google.protobuf.Timestamp time = 11;</code>
   */
  com.google.protobuf.Timestamp getTime();
  /**
   * <code>.google.protobuf.Timestamp time = 11;</code>
   */
  com.google.protobuf.TimestampOrBuilder getTimeOrBuilder();

  /**
   * <pre>
   * Duration Type in Seconds and Nanoseconds
   * </pre>
   *
   * <code>.google.protobuf.Duration duration = 12;</code>
   */
  boolean hasDuration();
  /**
   * <pre>
   * Duration Type in Seconds and Nanoseconds
   * </pre>
   *
   * <code>.google.protobuf.Duration duration = 12;</code>
   */
  com.google.protobuf.Duration getDuration();
  /**
   * <pre>
   * Duration Type in Seconds and Nanoseconds
   * </pre>
   *
   * <code>.google.protobuf.Duration duration = 12;</code>
   */
  com.google.protobuf.DurationOrBuilder getDurationOrBuilder();

  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier node_id = 13;</code>
   */
  boolean hasNodeId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier node_id = 13;</code>
   */
  NodeIdentifier getNodeId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier node_id = 13;</code>
   */
  NodeIdentifierOrBuilder getNodeIdOrBuilder();

  /**
   * <code>bool binary = 14;</code>
   */
  boolean hasBinary();
  /**
   * <code>bool binary = 14;</code>
   */
  boolean getBinary();

  /**
   * <code>.cloud.datamodel.v1.AlarmValue alarm = 15;</code>
   */
  boolean hasAlarm();
  /**
   * <code>.cloud.datamodel.v1.AlarmValue alarm = 15;</code>
   */
  AlarmValue getAlarm();
  /**
   * <code>.cloud.datamodel.v1.AlarmValue alarm = 15;</code>
   */
  AlarmValueOrBuilder getAlarmOrBuilder();

  /**
   * Reports which member of the "value" oneof is set; when none is set, each has* method for those
   * fields returns false.
   */
  public Value.ValueCase getValueCase();
}
