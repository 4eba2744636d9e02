package com.evlemex.wellKnownTypes.v1;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

/**
 * Read-only view shared by the message and its builder. Both fields are message-typed, so the
 * has-methods distinguish an unset field from one set to its default; the plain getters return the
 * default instance when unset rather than null.
 */
public interface ClientPeriodicResponseOrBuilder extends MessageOrBuilder {

  /**
   * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
   *
   * @return Whether the timeAtServer field is set.
   */
  boolean hasTimeAtServer();
  /**
   * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
   *
   * @return The timeAtServer.
   */
  Timestamp getTimeAtServer();
  /** <code>.google.protobuf.Timestamp time_at_server = 1;</code> */
  TimestampOrBuilder getTimeAtServerOrBuilder();

  /**
   * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
   *
   * @return Whether the clientPeriodicRequest field is set.
   */
  boolean hasClientPeriodicRequest();
  /**
   * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
   *
   * @return The clientPeriodicRequest.
   */
  ClientPeriodicRequest getClientPeriodicRequest();
  /** <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code> */
  ClientPeriodicRequestOrBuilder getClientPeriodicRequestOrBuilder();
}
