/*
 * Sends data that came from an egress on this node back to an ingress on another node. Each buffer
 * is wrapped in a TunnelDataFromEgress message holding the tunnel, egress and ingress ids and,
 * when present, the user id. The message goes out through the channel manager. Unlike
 * RemoteActiveEgress, it keeps no sequence number and no stopped state: stop() and the byte
 * counter do nothing.
 */
package com.evlemex.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelDataFromEgress;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.google.protobuf.ByteString;

import io.netty.buffer.ByteBuf;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteActiveIngress implements IngressInterface {
  private static final Logger logger = LoggerFactory.getLogger(RemoteActiveIngress.class);
  private final ChannelManagerInterface channelManagerInterface;
  private final String tunnelId;
  private final NodeIdentifier tunnelEgressId;
  private final NodeIdentifier tunnelIngressId;
  /**
   * May be null; it is copied into messages only when non-null, because protobuf setters reject
   * null.
   */
  private final String userId;

  public RemoteActiveIngress(
      @NotNull final ChannelManagerInterface channelManagerInterface,
      @NotNull final String tunnelId,
      @NotNull final NodeIdentifier tunnelEgressId,
      @NotNull final NodeIdentifier tunnelIngressId,
      @Nullable final String userId) {
    this.channelManagerInterface = channelManagerInterface;
    this.tunnelId = tunnelId;
    this.tunnelEgressId = tunnelEgressId;
    this.tunnelIngressId = tunnelIngressId;
    this.userId = userId;
  }

  @Override
  public void forwardToIngress(final ByteBuf buf) {
    logger.trace("tid: {} forwarding buffer to remote ingress", tunnelId);
    var tunnelDataFromEgress = TunnelDataFromEgress.newBuilder()
        .setTunnelEgressId(tunnelEgressId)
        .setTunnelIngressId(tunnelIngressId)
        .setTunnelId(tunnelId)
        .setData(ByteString.copyFrom(buf.nioBuffer()));
    if (userId != null) tunnelDataFromEgress.setUserId(userId);
    TunnelStream tunnelStream = TunnelStream.newBuilder()
        .setTunnelDataFromEgress(tunnelDataFromEgress)
        .build();
    // The tunnel id is passed as the destination here, where RemoteActiveEgress passes a location
    // id.
    channelManagerInterface.sendRemote(tunnelStream, tunnelId);
  }

  @Override public void setIngressToEgressExitedBytes(long ingressToEgressExitedBytes) {

  }

  @Override
  public void stop() {

  }
}
