package com.evlemex.cloud.location.v1;

/**
 * Read-only view of OnlineStatus shared by the message and its builder.
 */
public interface OnlineStatusOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * Raw wire number of the status; it stays readable even when getStatus cannot map it to a known
   * constant.
   */
  int getStatusValue();
  /**
   * Returns the mapped enum constant; numbers this build does not know come back as UNRECOGNIZED,
   * not null.
   */
  com.evlemex.cloud.location.v1.Status getStatus();

  /**
   * <pre>
   * Latest message from the device was received at this time
   * </pre>
   */
  boolean hasTimeLastSeen();
  /**
   * <pre>
   * Latest message from the device was received at this time
   * </pre>
   */
  com.google.protobuf.Timestamp getTimeLastSeen();
  /**
   * <pre>
   * Latest message from the device was received at this time
   * </pre>
   */
  com.google.protobuf.TimestampOrBuilder getTimeLastSeenOrBuilder();

  /**
   * <pre>
   * The device last connected at this time
   * </pre>
   */
  boolean hasTimeConnected();
  /**
   * <pre>
   * The device last connected at this time
   * </pre>
   */
  com.google.protobuf.Timestamp getTimeConnected();
  /**
   * <pre>
   * The device last connected at this time
   * </pre>
   */
  com.google.protobuf.TimestampOrBuilder getTimeConnectedOrBuilder();

  /**
   * <pre>
   * The id of the linkserver the device is currently connected to
   * </pre>
   */
  java.lang.String getLinkserverId();
  /**
   * <pre>
   * The id of the linkserver the device is currently connected to
   * </pre>
   */
  com.google.protobuf.ByteString
      getLinkserverIdBytes();
}
