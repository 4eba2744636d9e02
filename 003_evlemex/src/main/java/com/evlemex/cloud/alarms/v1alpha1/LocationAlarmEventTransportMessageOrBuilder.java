package com.evlemex.cloud.alarms.v1alpha1;

/**
 * Read-only view shared by the message and its builder; at most one of alarmEvent, alarmEventAck
 * and alarmMeta is set at a time, as reported by getMsgCase().
 */
public interface LocationAlarmEventTransportMessageOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage)
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The sequenceNumber.
   */
  long getSequenceNumber();

  /**
   * @return Whether the alarmEvent field is set.
   */
  boolean hasAlarmEvent();
  /**
   * @return The alarmEvent.
   */
  com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent getAlarmEvent();
  /**
   * Unlike getAlarmEvent(), this may return a live builder view when called on a builder, so edits
   * through it can show up in the message being built.
   */
  com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventOrBuilder getAlarmEventOrBuilder();

  /**
   * @return Whether the alarmEventAck field is set.
   */
  boolean hasAlarmEventAck();
  /**
   * @return The alarmEventAck.
   */
  com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck getAlarmEventAck();
  /**
   * Returns a builder view when called on a builder, so changes made through it are visible in the
   * message under construction.
   */
  com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAckOrBuilder getAlarmEventAckOrBuilder();

  /**
   * @return Whether the alarmMeta field is set.
   */
  boolean hasAlarmMeta();
  /**
   * @return The alarmMeta.
   */
  com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta getAlarmMeta();
  com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMetaOrBuilder getAlarmMetaOrBuilder();

  /**
   * Tells which of the alarm payloads is present, so callers can switch on it instead of probing
   * each has method in turn.
   */
  public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.MsgCase getMsgCase();
}
