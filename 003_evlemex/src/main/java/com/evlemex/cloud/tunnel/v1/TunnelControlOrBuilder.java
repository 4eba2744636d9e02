package com.evlemex.cloud.tunnel.v1;

/**
 * Read-only view shared by TunnelControl and its builder. All of its payload fields are members of
 * one oneof, pdu.
 */
public interface TunnelControlOrBuilder extends
    // @@protoc_insertion_point(interface_extends:cloud.tunnel.v1.TunnelControl)
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the registerTunnelEgressServiceRequest field is set.
   */
  boolean hasRegisterTunnelEgressServiceRequest();
  /**
   * @return The registerTunnelEgressServiceRequest.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest getRegisterTunnelEgressServiceRequest();
  /**
   * The OrBuilder getters return a view that can be edited in place when called on a builder.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressServiceRequestOrBuilder getRegisterTunnelEgressServiceRequestOrBuilder();

  /**
   * @return Whether the registerTunnelEgressServiceResponse field is set.
   */
  boolean hasRegisterTunnelEgressServiceResponse();
  /**
   * @return The registerTunnelEgressServiceResponse.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressServiceResponse getRegisterTunnelEgressServiceResponse();
  /**
   * As with the other oneof members, setting this field clears whichever pdu variant was set
   * before.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressServiceResponseOrBuilder getRegisterTunnelEgressServiceResponseOrBuilder();

  /**
   * @return Whether the registerTunnelEgressRequest field is set.
   */
  boolean hasRegisterTunnelEgressRequest();
  /**
   * @return The registerTunnelEgressRequest.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressRequest getRegisterTunnelEgressRequest();
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressRequestOrBuilder getRegisterTunnelEgressRequestOrBuilder();

  /**
   * @return Whether the registerTunnelEgressResponse field is set.
   */
  boolean hasRegisterTunnelEgressResponse();
  /**
   * @return The registerTunnelEgressResponse.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressResponse getRegisterTunnelEgressResponse();
  com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressResponseOrBuilder getRegisterTunnelEgressResponseOrBuilder();

  /**
   * @return Whether the registerTunnelIngressRequest field is set.
   */
  boolean hasRegisterTunnelIngressRequest();
  /**
   * @return The registerTunnelIngressRequest.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelIngressRequest getRegisterTunnelIngressRequest();
  com.evlemex.cloud.tunnel.v1.RegisterTunnelIngressRequestOrBuilder getRegisterTunnelIngressRequestOrBuilder();

  /**
   * @return Whether the registerTunnelIngressResponse field is set.
   */
  boolean hasRegisterTunnelIngressResponse();
  /**
   * @return The registerTunnelIngressResponse.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelIngressResponse getRegisterTunnelIngressResponse();
  /**
   * Has-methods return true only for the variant currently set in pdu; at most one of them can be
   * true.
   */
  com.evlemex.cloud.tunnel.v1.RegisterTunnelIngressResponseOrBuilder getRegisterTunnelIngressResponseOrBuilder();

  /**
   * @return Whether the tunnelError field is set.
   */
  boolean hasTunnelError();
  /**
   * @return The tunnelError.
   */
  com.evlemex.cloud.tunnel.v1.TunnelError getTunnelError();
  /**
   * The getters for an unset variant return the default instance, never null.
   */
  com.evlemex.cloud.tunnel.v1.TunnelErrorOrBuilder getTunnelErrorOrBuilder();

  /**
   * @return Whether the tunnelStatus field is set.
   */
  boolean hasTunnelStatus();
  /**
   * @return The tunnelStatus.
   */
  com.evlemex.cloud.tunnel.v1.TunnelStatus getTunnelStatus();
  com.evlemex.cloud.tunnel.v1.TunnelStatusOrBuilder getTunnelStatusOrBuilder();

  /**
   * @return Whether the periodicRequest field is set.
   */
  boolean hasPeriodicRequest();
  /**
   * @return The periodicRequest.
   */
  com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest getPeriodicRequest();
  /**
   * The periodic request and response types come from the well-known client types file, not the
   * tunnel package.
   */
  com.evlemex.wellKnownTypes.v1.ClientPeriodicRequestOrBuilder getPeriodicRequestOrBuilder();

  /**
   * @return Whether the periodicResponse field is set.
   */
  boolean hasPeriodicResponse();
  /**
   * @return The periodicResponse.
   */
  com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse getPeriodicResponse();
  com.evlemex.wellKnownTypes.v1.ClientPeriodicResponseOrBuilder getPeriodicResponseOrBuilder();

  /**
   * Reports which pdu variant is set, or the not-set case when none is. Switch on this rather than
   * calling each has-method in turn.
   */
  public com.evlemex.cloud.tunnel.v1.TunnelControl.PduCase getPduCase();
}
