package com.evlemex.cloud.location.v1;

/**
 * Read-only view shared by the LocationStatus message and its builder, so callers can accept
 * either without forcing a build.
 */
public interface LocationStatusOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * Proto3 string field: an unset id reads as the empty string, never null, so "absent" and
   * "empty" look the same here.
   */
  java.lang.String getLocationId();
  /**
   * Same value as getLocationId as UTF-8 bytes; use this form when forwarding the raw field
   * without decoding it.
   */
  com.google.protobuf.ByteString
      getLocationIdBytes();

  /**
   * <pre>
   * The name of the location.
   * </pre>
   */
  java.lang.String getName();
  /**
   * <pre>
   * The name of the location.
   * </pre>
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * Unset reads as the empty string, as with the other proto3 string fields in this view.
   */
  java.lang.String getRole();
  com.google.protobuf.ByteString
      getRoleBytes();

  /**
   * Message field with presence: check this before trusting getOnlineStatus, which returns a
   * default instance rather than null when unset.
   */
  boolean hasOnlineStatus();
  com.evlemex.cloud.location.v1.OnlineStatus getOnlineStatus();
  com.evlemex.cloud.location.v1.OnlineStatusOrBuilder getOnlineStatusOrBuilder();

  /**
   * <pre>
   * A list of supported services.
   * </pre>
   */
  java.util.List<com.evlemex.cloud.services.v1.ServiceDefinition> 
      getServicesList();
  /**
   * <pre>
   * A list of supported services.
   * </pre>
   */
  com.evlemex.cloud.services.v1.ServiceDefinition getServices(int index);
  /**
   * <pre>
   * A list of supported services.
   * </pre>
   */
  int getServicesCount();
  /**
   * <pre>
   * A list of supported services.
   * </pre>
   */
  java.util.List<? extends com.evlemex.cloud.services.v1.ServiceDefinitionOrBuilder> 
      getServicesOrBuilderList();
  /**
   * <pre>
   * A list of supported services.
   * </pre>
   */
  com.evlemex.cloud.services.v1.ServiceDefinitionOrBuilder getServicesOrBuilder(
      int index);

  /**
   * <pre>
   * The position of the location.
   * </pre>
   */
  boolean hasPosition();
  /**
   * <pre>
   * The position of the location.
   * </pre>
   */
  com.evlemex.cloud.datamodel.v1.Sample getPosition();
  /**
   * <pre>
   * The position of the location.
   * </pre>
   */
  com.evlemex.cloud.datamodel.v1.SampleOrBuilder getPositionOrBuilder();

  /**
   * <pre>
   * The set of properties and their current values for this location.
   * </pre>
   */
  boolean hasProperties();
  /**
   * <pre>
   * The set of properties and their current values for this location.
   * </pre>
   */
  com.evlemex.cloud.datamodel.v1.Properties getProperties();
  /**
   * <pre>
   * The set of properties and their current values for this location.
   * </pre>
   */
  com.evlemex.cloud.datamodel.v1.PropertiesOrBuilder getPropertiesOrBuilder();

  /**
   * <pre>
   * The id of the account this location belongs to
   * </pre>
   */
  java.lang.String getAccountId();
  /**
   * <pre>
   * The id of the account this location belongs to
   * </pre>
   */
  com.google.protobuf.ByteString
      getAccountIdBytes();

  /**
   * An empty string means no gateway id was set; proto3 gives no separate presence check for this
   * field.
   */
  java.lang.String getGatewayId();
  com.google.protobuf.ByteString
      getGatewayIdBytes();

  /**
   * <pre>
   * The name of the account this location belongs to.
   * </pre>
   */
  java.lang.String getAccountName();
  /**
   * <pre>
   * The name of the account this location belongs to.
   * </pre>
   */
  com.google.protobuf.ByteString
      getAccountNameBytes();
}
