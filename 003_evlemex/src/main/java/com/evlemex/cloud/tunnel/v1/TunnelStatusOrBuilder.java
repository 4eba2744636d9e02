/*
 * Read-only view shared by TunnelStatus messages and their builders: two optional node
 * identifiers, tunnel and user ids as text or raw bytes, and a status enum. Its two counters
 * belong to a oneof, so getExitedBytesCase tells which one, if either, is set.
 */
package com.evlemex.cloud.tunnel.v1;

public interface TunnelStatusOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  boolean hasTunnelIngressId();
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getTunnelIngressId();
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getTunnelIngressIdOrBuilder();

  boolean hasTunnelEgressId();
  com.evlemex.cloud.datamodel.v1.NodeIdentifier getTunnelEgressId();
  com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder();

  java.lang.String getTunnelId();
  com.google.protobuf.ByteString
      getTunnelIdBytes();

  /**
   * Returns the raw enum number, which can differ from any known Status constant when getStatus
   * cannot map it.
   */
  int getStatusValue();
  com.evlemex.cloud.tunnel.v1.Status getStatus();

  java.lang.String getUserId();
  com.google.protobuf.ByteString
      getUserIdBytes();

  boolean hasEgressToIngress();
  long getEgressToIngress();

  boolean hasIngressToEgress();
  long getIngressToEgress();

  com.evlemex.cloud.tunnel.v1.TunnelStatus.ExitedBytesCase getExitedBytesCase();
}
