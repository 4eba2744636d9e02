package com.evlemex.cloud.tunnel.v1;

/**
 * Read-only view shared by the RegisterTunnelEgressRequest message and its builder, so code can
 * inspect either one without building it first. Scalar string getters never return null; an unset
 * string is returned as the empty string. Each string field also has a Bytes getter that returns
 * the UTF-8 form. For a message field, has* reports whether it is set, while get* returns the
 * default instance when it is not, so callers need has* to tell "absent" apart from "empty". For
 * an enum field, the *Value getter keeps the raw number even when it is unknown to this build,
 * whereas the typed getter maps an unknown number to UNRECOGNIZED. Repeated account_modifiers are
 * accessed by index from 0 to getAccountModifiersCount() minus 1; indexing outside that range
 * throws. tunnel_deleted reads false when unset.
 */
public interface RegisterTunnelEgressRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:cloud.tunnel.v1.RegisterTunnelEgressRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string name = 1;</code>
   */
  java.lang.String getName();
  /**
   * <code>string name = 1;</code>
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <code>string egress_local_uri = 2;</code>
   */
  java.lang.String getEgressLocalUri();
  /**
   * <code>string egress_local_uri = 2;</code>
   */
  com.google.protobuf.ByteString
      getEgressLocalUriBytes();

  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
   */
  boolean hasTunnelEgressId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getTunnelEgressId();
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder();

  /**
   * <code>string eui = 4;</code>
   */
  java.lang.String getEui();
  /**
   * <code>string eui = 4;</code>
   */
  com.google.protobuf.ByteString
      getEuiBytes();

  /**
   * <code>string egress_type = 5;</code>
   */
  java.lang.String getEgressType();
  /**
   * <code>string egress_type = 5;</code>
   */
  com.google.protobuf.ByteString
      getEgressTypeBytes();

  /**
   * <code>string subtype = 6;</code>
   */
  java.lang.String getSubtype();
  /**
   * <code>string subtype = 6;</code>
   */
  com.google.protobuf.ByteString
      getSubtypeBytes();

  /**
   * <code>string streaming_protocol = 7;</code>
   */
  java.lang.String getStreamingProtocol();
  /**
   * <code>string streaming_protocol = 7;</code>
   */
  com.google.protobuf.ByteString
      getStreamingProtocolBytes();

  /**
   * <code>.cloud.tunnel.v1.ValidationStatus egress_validation_status = 8;</code>
   */
  int getEgressValidationStatusValue();
  /**
   * <code>.cloud.tunnel.v1.ValidationStatus egress_validation_status = 8;</code>
   */
  com.evlemex.cloud.tunnel.v1.ValidationStatus getEgressValidationStatus();

  /**
   * <code>.cloud.tunnel.v1.ApiAccess api_access = 9;</code>
   */
  int getApiAccessValue();
  /**
   * <code>.cloud.tunnel.v1.ApiAccess api_access = 9;</code>
   */
  com.evlemex.cloud.tunnel.v1.ApiAccess getApiAccess();

  /**
   * <code>string description = 10;</code>
   */
  java.lang.String getDescription();
  /**
   * <code>string description = 10;</code>
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * <code>repeated .cloud.datamodel.v1.AccountModifier account_modifiers = 11;</code>
   */
  java.util.List<com.evlemex.cloud.datamodel.v1.AccountModifier> 
      getAccountModifiersList();
  /**
   * <code>repeated .cloud.datamodel.v1.AccountModifier account_modifiers = 11;</code>
   */
  com.evlemex.cloud.datamodel.v1.AccountModifier getAccountModifiers(int index);
  /**
   * <code>repeated .cloud.datamodel.v1.AccountModifier account_modifiers = 11;</code>
   */
  int getAccountModifiersCount();
  /**
   * <code>repeated .cloud.datamodel.v1.AccountModifier account_modifiers = 11;</code>
   */
  java.util.List<? extends com.evlemex.cloud.datamodel.v1.AccountModifierOrBuilder> 
      getAccountModifiersOrBuilderList();
  /**
   * <code>repeated .cloud.datamodel.v1.AccountModifier account_modifiers = 11;</code>
   */
  com.evlemex.cloud.datamodel.v1.AccountModifierOrBuilder getAccountModifiersOrBuilder(
      int index);

  /**
   * <code>.google.protobuf.Timestamp timestamp = 12;</code>
   */
  boolean hasTimestamp();
  /**
   * <code>.google.protobuf.Timestamp timestamp = 12;</code>
   */
  com.google.protobuf.Timestamp getTimestamp();
  /**
   * <code>.google.protobuf.Timestamp timestamp = 12;</code>
   */
  com.google.protobuf.TimestampOrBuilder getTimestampOrBuilder();

  /**
   * <code>.cloud.tunnel.v1.Availability availability = 13;</code>
   */
  boolean hasAvailability();
  /**
   * <code>.cloud.tunnel.v1.Availability availability = 13;</code>
   */
  com.evlemex.cloud.tunnel.v1.Availability getAvailability();
  /**
   * <code>.cloud.tunnel.v1.Availability availability = 13;</code>
   */
  com.evlemex.cloud.tunnel.v1.AvailabilityOrBuilder getAvailabilityOrBuilder();

  /**
   * <code>bool tunnel_deleted = 14;</code>
   */
  boolean getTunnelDeleted();
}
