/*
 * Stands in, on this node, for an egress that lives on another node. Outgoing buffers are wrapped
 * in a TunnelDataToEgress message, which carries the egress, ingress and user ids from the
 * ChannelSwitch plus a sequence number. The message is sent through the channel manager to the
 * switch's location. Data coming back goes straight to the switch's forwardToIngress. After
 * stop(), both directions log an error and drop the data.
 */
package com.evlemex.tunnel;

import com.evlemex.cloud.tunnel.v1.TunnelDataToEgress;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.google.protobuf.ByteString;

import io.netty.buffer.ByteBuf;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteActiveEgress implements EgressInterface {

  private static final Logger logger = LoggerFactory.getLogger(RemoteActiveEgress.class);
  public final String tunnelId;
  private boolean isDead = false;
  private final ChannelSwitch sw;
  private final ChannelManagerInterface mgr;
  /**
   * Post-incremented on each forwarded buffer, so the first message carries 0.
   */
  private int seqno = 0;

  public RemoteActiveEgress(@NotNull final String tunnelId, @NotNull final ChannelSwitch sw,
      @NotNull final ChannelManagerInterface mgr) {
    this.tunnelId = tunnelId;
    this.sw = sw;
    this.mgr = mgr;
  }

  @Override
  public void init() {
    // Nothing to do
  }

  @Override
  public void forwardToEgress(final ByteBuf wrap) {
    if (!isDead) {
      logger.trace("tid: {} forwarding buffer to remote egress", tunnelId);
      var tunnelDataToEgress = TunnelDataToEgress.newBuilder()
          .setTunnelEgressId(sw.getTunnelEgressId())
          .setTunnelId(tunnelId)
          .setTunnelIngressId(sw.getTunnelIngressId())
          .setData(ByteString.copyFrom(wrap.nioBuffer()))
          .setSeqno(seqno++);
      // Protobuf setters reject null, so the user id is set only when present.
      if (sw.getUserId() != null) tunnelDataToEgress.setUserId(sw.getUserId());
      TunnelStream tunnelStream = TunnelStream.newBuilder()
          .setTunnelDataToEgress(tunnelDataToEgress)
          .build();
      // Routed by the switch's location id, not by the tunnel id.
      mgr.sendRemote(tunnelStream, sw.getLocationId());
    } else {
      logger.error("Not writing to channel. ActiveEgress is dead {}", tunnelId);
    }

  }

  @Override
  public void forwardToIngress(final ByteBuf wrap) {
    if (!isDead) {
      logger.trace("switching data to ingress");
      sw.forwardToIngress(wrap);
    } else {
      logger.error("Not forwarding to ingress. ActiveEgress is dead {}", tunnelId);
    }
  }

  @Override public void setEgressToIngressExitedBytes(long egressToIngressExitedBytes) {

  }

  @Override
  public void stop() {
    // Nothing clears this flag, so a stopped egress drops all later data in both directions.
    isDead = true;
  }
}
