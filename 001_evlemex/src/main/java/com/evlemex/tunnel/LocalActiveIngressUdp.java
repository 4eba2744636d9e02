/*
 * UDP variant of the local ingress: it relays datagram data between a NettyConnection and the
 * ChannelSwitch through the service handle, in the same way as the TCP ingress. Unlike that class,
 * auto-read control is on from construction, so reading is throttled against MAX_BYTES_IN_TRANSIT
 * before any acknowledgement arrives, and stop also closes the AutoReadHandler. setChannelSwitch
 * must be called before data arrives.
 */
package com.evlemex.tunnel;

import com.evlemex.tunnel.netty.DataFromConnectionListener;
import com.evlemex.tunnel.netty.NettyConnection;
import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;
import com.evlemex.tunnel.tunneldata.handle.ToTunnelImp;
import com.evlemex.utils.AutoReadHandler;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;

import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.LoggerFactory;

public class LocalActiveIngressUdp implements IngressInterface, DataFromConnectionListener {

  private static final org.slf4j.Logger logger = LoggerFactory.getLogger(LocalActiveIngressUdp.class);
  private static final int STEP_UPDATE_SEND_BYTES = 10_000;
  private static final long MAX_BYTES_IN_TRANSIT = 1_000_000L;
  private final AtomicLong egressToIngressExitedBytes = new AtomicLong(0);
  private long lastEgressToIngressExitedBytesSent = STEP_UPDATE_SEND_BYTES;
  private ChannelSwitch channelSwitch;
  private NettyConnection connection;
  private final AutoReadHandler flowControl;
  private final ServiceHandleInterface service;

  public LocalActiveIngressUdp(NettyConnection connection, ServiceHandleInterface service) {
    this.connection = connection;
    this.service = service;
    this.flowControl = new AutoReadHandler(MAX_BYTES_IN_TRANSIT, connection.getCtx().channel());
    // Enabled here because acknowledgements only update the count later; the setter never turns
    // control on.
    this.flowControl.enableAutoReadControl(true);
    connection.setDataListener(this);
    if(logger.isTraceEnabled()) {
      logger.trace("Staring LocalActiveIngressUdp for {}", this.connection.getCtx().channel().id());
    }
  }

  @Override
  public void handleConnectionClosed(String info) {
    // Closes reported before a switch is set are dropped.
    if (this.channelSwitch != null) {
      this.channelSwitch.ingressIsClosed();
    }
  }

  @Override
  public void handleNewData(ByteBuf byteBuf) {
    // Counts bytes before the service transforms them, so the in-transit total matches what was
    // read.
    flowControl.addPushedRemoteBytes(byteBuf.readableBytes());
    ByteBuf buf = service.handleNewDataToTunnel(byteBuf);
    this.channelSwitch.forwardToEgress(buf);
  }

  /**
   * Also gives the service a listener so its own outbound data and close requests reach the
   * switch.
   */
  public void setChannelSwitch(ChannelSwitch channelSwitch) {
    this.channelSwitch = channelSwitch;
    service
        .setToTunnelListener(new ToTunnelImp(channelSwitch::forwardToEgress,
            () -> handleConnectionClosed("Service closed ")));
  }

  @Override
  public void forwardToIngress(ByteBuf buf) {
    // The service may absorb the message; null means nothing is written.
    ByteBuf dataForChannel = service.handleMessageFromTunnel(buf);
    if (dataForChannel != null) {
      int pendingBytes = dataForChannel.readableBytes();
      ChannelFuture channelFuture = this.connection
          .writeAndFlush(dataForChannel);
      // No future means no write happened, so nothing is added to the exited total.
      if (channelFuture != null) {
        channelFuture.addListener(future -> {
          egressToIngressExitedBytes.addAndGet(pendingBytes);
          // Reports go out only after more than 10,000 bytes beyond the last report, and the first
          // needs a total above 20,000 because the marker starts at 10,000.
          if (egressToIngressExitedBytes.get() - lastEgressToIngressExitedBytesSent > STEP_UPDATE_SEND_BYTES) {
            channelSwitch.sendEgressToIngressExitedBytes(egressToIngressExitedBytes.get());
            lastEgressToIngressExitedBytesSent = egressToIngressExitedBytes.get();
          }
        });
      } else {
        logger.debug("unable to send data to ingress channel closed");
      }
    }
  }

  @Override
  public void stop() {
    if (logger.isTraceEnabled()) {
      logger.trace("Calling stop on {}", this.connection.getCtx().channel().id());
    }
    this.connection.closeConnection();
    // Closed after the connection so the handler is released once no more data can arrive.
    this.flowControl.close();
  }

  @Override
  public void setIngressToEgressExitedBytes(long ingressToEgressExitedBytes) {
    // Only updates the acknowledged count; control was already enabled in the constructor.
    flowControl.setAcknowledgeBytes(ingressToEgressExitedBytes);
  }
}
