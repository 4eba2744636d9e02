/*
 * Ingress end of a tunnel for a local NettyConnection: data read from it goes through the service
 * handle to the ChannelSwitch toward egress, and data from the tunnel goes through the service
 * handle and is written back. Finished writes are summed so the switch can be sent
 * egress-to-ingress exited counts, while acknowledgements for the other direction go to an
 * AutoReadHandler bound to the connection's channel. setChannelSwitch must come before data flows,
 * because handleNewData and the write listeners use the switch.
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

public class LocalActiveIngress implements IngressInterface, DataFromConnectionListener {

  private static final org.slf4j.Logger logger = LoggerFactory.getLogger(LocalActiveIngress.class);
  private static final int STEP_UPDATE_SEND_BYTES = 10_000;
  private static final long MAX_BYTES_IN_TRANSIT = 1_000_000L;
  private final AtomicLong egressToIngressExitedBytes = new AtomicLong(0);
  private long lastEgressToIngressExitedBytesSent = STEP_UPDATE_SEND_BYTES;
  private ChannelSwitch channelSwitch;
  private AutoReadHandler flowControl;
  private NettyConnection connection;
  private final ServiceHandleInterface service;

  public LocalActiveIngress(NettyConnection connection, ServiceHandleInterface service) {
    this.connection = connection;
    this.service = service;
    connection.setDataListener(this);
    // Auto-read control stays off until setIngressToEgressExitedBytes first receives an
    // acknowledgement.
    this.flowControl = new AutoReadHandler(MAX_BYTES_IN_TRANSIT, connection.getCtx().channel());
    if(logger.isTraceEnabled()) {
      logger.trace("Staring LocalActiveIngress for {}", connection.getCtx().channel().id());
    }
  }

  @Override
  public void handleConnectionClosed(String info) {
    if (this.channelSwitch != null) {
      // The switch is told only if one was set; before that a close is ignored.
      this.channelSwitch.ingressIsClosed();
    }
  }

  @Override
  public void handleNewData(ByteBuf byteBuf) {
    // Counted before the service transforms the data, so flow control measures bytes actually
    // read.
    flowControl.addPushedRemoteBytes(byteBuf.readableBytes());
    ByteBuf buf = service.handleNewDataToTunnel(byteBuf);
    this.channelSwitch.forwardToEgress(buf);
  }

  /**
   * Besides storing the switch, routes data and closes that the service produces on its own to it.
   */
  public void setChannelSwitch(ChannelSwitch channelSwitch) {
    this.channelSwitch = channelSwitch;
    service
        .setToTunnelListener(new ToTunnelImp(channelSwitch::forwardToEgress,
            () -> handleConnectionClosed("Service closed ")));
  }

  @Override
  public void forwardToIngress(ByteBuf buf) {
    // A null result means the service consumed the message and nothing is written.
    ByteBuf dataForChannel = service.handleMessageFromTunnel(buf);
    if (dataForChannel != null) {
      int pendingBytes = dataForChannel.readableBytes();
      ChannelFuture channelFuture = this.connection
          .writeAndFlush(dataForChannel);
      // A null future means the write could not be issued, so the bytes are not counted.
      if (channelFuture != null) {
        channelFuture.addListener(future -> {
          egressToIngressExitedBytes.addAndGet(pendingBytes);
          // The last-sent marker starts at 10,000, so the first report needs more than 20,000
          // exited bytes and later ones more than 10,000 of growth.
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
    this.connection.closeConnection();
  }

  @Override
  public void setIngressToEgressExitedBytes(long ingressToEgressExitedBytes) {
    flowControl.enableAutoReadControl(true);
    flowControl.setAcknowledgeBytes(ingressToEgressExitedBytes);
  }
}
