/*
 * Read-only accessors for one available egress endpoint, shared by message and builder:
 * identifiers and URIs as String, each with a raw UTF-8 ByteString twin, a tunnel type enum, and
 * an optional Availability submessage.
 */
package com.evlemex.cloud.tunnel.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface EgressAvailableOrBuilder extends
    // @@protoc_insertion_point(interface_extends:cloud.tunnel.v1.EgressAvailable)
    MessageOrBuilder {

  String getEui();
  ByteString
      getEuiBytes();

  String getName();
  ByteString
      getNameBytes();

  /**
   * URI as seen from the Egress node
   */
  String getEgressLocalUri();
  ByteString
      getEgressLocalUriBytes();

  /**
   * URI as seen from the Ingress node
   */
  String getIngressUri();
  ByteString
      getIngressUriBytes();

  /**
   * The int form keeps enum numbers this build does not know, where getTunnelType would give
   * UNRECOGNIZED instead.
   */
  int getTunnelTypeValue();
  TunnelType getTunnelType();

  String getEgressType();
  ByteString
      getEgressTypeBytes();

  String getSubtype();
  ByteString
      getSubtypeBytes();

  String getStreamingProtocol();
  ByteString
      getStreamingProtocolBytes();

  /**
   * hasAvailability separates an unset submessage from one set to defaults, since getAvailability
   * returns a default instance when unset.
   */
  boolean hasAvailability();
  Availability getAvailability();
  AvailabilityOrBuilder getAvailabilityOrBuilder();
}
