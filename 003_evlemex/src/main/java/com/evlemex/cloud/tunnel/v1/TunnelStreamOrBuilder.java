/*
 * Read-only view shared by TunnelStream messages and their builders, whose pdu oneof holds either
 * data to the egress or data from it; getPduCase reports which one is set, if any.
 */
package com.evlemex.cloud.tunnel.v1;

public interface TunnelStreamOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  boolean hasTunnelDataToEgress();
  com.evlemex.cloud.tunnel.v1.TunnelDataToEgress getTunnelDataToEgress();
  com.evlemex.cloud.tunnel.v1.TunnelDataToEgressOrBuilder getTunnelDataToEgressOrBuilder();

  boolean hasTunnelDataFromEgress();
  com.evlemex.cloud.tunnel.v1.TunnelDataFromEgress getTunnelDataFromEgress();
  com.evlemex.cloud.tunnel.v1.TunnelDataFromEgressOrBuilder getTunnelDataFromEgressOrBuilder();

  public com.evlemex.cloud.tunnel.v1.TunnelStream.PduCase getPduCase();
}
