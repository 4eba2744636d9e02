package com.evlemex.cloud.tunnel.v1;

/**
 * Read-only view shared by RegisterTunnelIngressResponse and its builder, so callers can inspect
 * either without building.
 */
public interface RegisterTunnelIngressResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:cloud.tunnel.v1.RegisterTunnelIngressResponse)
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the tunnelIngressId field is set.
   */
  boolean hasTunnelIngressId();
  /**
   * @return The tunnelIngressId.
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getTunnelIngressId();
  /**
   * Unlike getTunnelIngressId, on a builder this view can reflect later edits to the nested
   * message.
   */
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getTunnelIngressIdOrBuilder();

  /**
   * @return Whether the duration field is set.
   */
  boolean hasDuration();
  /**
   * @return The duration.
   */
  com.google.protobuf.Duration getDuration();
  /**
   * The duration is a protobuf Duration message, so hasDuration tells an unset field apart from a
   * zero-length one.
   */
  com.google.protobuf.DurationOrBuilder getDurationOrBuilder();
}
