/*
 * Egress end of a tunnel: opens the outbound connection to the destination described by
 * WaitingEgress and relays bytes between it and the ChannelSwitch. init configures a Bootstrap for
 * UDP or TCP (TCP with an optional SslHandler), connects synchronously and gives the channel to an
 * AutoReadHandler for flow control. The pipeline wrappers receive newConnection as a callback; it
 * stores the NettyConnection that writes then prefer and registers this object as its data
 * listener. Tunnel data passes through the service handle before it is written, finished writes
 * are summed for periodic reports to the switch, and stop marks the object dead and releases an
 * owned group.
 */
package com.evlemex.tunnel;

import com.evlemex.tunnel.netty.DataFromConnectionListener;
import com.evlemex.tunnel.netty.NettyConnection;
import com.evlemex.tunnel.netty.NettyTcpChannelWrapper;
import com.evlemex.tunnel.netty.NettyUdpChannelWrapper;
import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;
import com.evlemex.tunnel.tunneldata.handle.ToTunnelImp;
import com.evlemex.utils.AutoReadHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelId;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramChannel;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.slf4j.LoggerFactory;

public class LocalActiveEgress implements EgressInterface, DataFromConnectionListener {

  private static final org.slf4j.Logger logger = LoggerFactory.getLogger(LocalActiveEgress.class);
  /**
   * Limit handed to the AutoReadHandler for bytes pushed toward the remote side.
   */
  private static final long MAX_BYTES_IN_TRANSIT = 1_000_000L;
  public final String tunnelId;
  private final WaitingEgress parent;
  /**
   * Minimum growth of the exited-byte total before another report goes to the switch.
   */
  private static final int STEP_UPDATE_SEND_BYTES = 10_000;
  /**
   * Set only by connect, so a second connect call is refused.
   */
  private ChannelFuture channelFuture = null;
  private final EventLoopGroup group;
  private final Bootstrap clientBootstrap;
  /**
   * Once set by stop or an interrupted connect, both forwarding directions drop data and connect
   * returns null.
   */
  private boolean isDead = false;
  private final ChannelSwitch sw;
  /**
   * Updated from write-completion listeners, which run on the event loop, hence the atomic
   * counter.
   */
  private final AtomicLong ingressToEgressExitedBytes = new AtomicLong(0);
  /**
   * Starting at the step value delays the first report until more than 20,000 bytes have left; for
   * example, writes of 15,000 and 8,000 give 23,000 - 10,000 = 13,000 > 10,000, so 23,000 is
   * reported.
   */
  private long lastIngressToEgressExitedBytesSent = STEP_UPDATE_SEND_BYTES;
  private AutoReadHandler autoReadHandler;
  private NettyConnection connection;
  private Channel channel;
  private final ServiceHandleInterface service;
  /**
   * False only when the constructor created the group, which makes this object responsible for
   * shutting it down.
   */
  private boolean externalEventLoop = true;

  public LocalActiveEgress(WaitingEgress parent, String tunnelId, ChannelSwitch sw, ServiceHandleInterface service,
      NioEventLoopGroup nioEventLoopGroup) {
    if (nioEventLoopGroup != null) {
      this.group = nioEventLoopGroup;
    } else {
      // no external event loop provided, we are creating our own and are responsible
      // for cleanup
      this.externalEventLoop = false;
      this.group = new NioEventLoopGroup();
    }

    this.clientBootstrap = new Bootstrap();
    this.tunnelId = tunnelId;
    this.parent = parent;
    this.sw = sw;
    this.autoReadHandler = new AutoReadHandler(MAX_BYTES_IN_TRANSIT);
    this.service = service;
    // Data the service produces on its own goes straight to the switch toward ingress, and a close
    // from the service is handled like a closed connection.
    this.service.setToTunnelListener(new ToTunnelImp(sw::forwardToIngress, () -> handleConnectionClosed("Service closed ")));
  }

  public LocalActiveEgress(WaitingEgress parent, String tunnelId, ChannelSwitch sw, ServiceHandleInterface service) {
    this(parent, tunnelId, sw, service, null);
  }

  /**
   * Sends data to remote.
   *
   * @param wrap Wrapped byte buffer
   */
  public void forwardToEgress(ByteBuf wrap) {
    if (!isDead) {
      // The service may consume the message itself; a null result means nothing is written to the
      // destination.
      ByteBuf dataForChannel = service.handleMessageFromTunnel(wrap);
      if (dataForChannel != null) {
        // Measured before send, which copies the buffer into a new one.
        int pendingBytes = dataForChannel.readableBytes();
        ChannelFuture aChannelFuture = send(dataForChannel);
        if (aChannelFuture != null) {
          aChannelFuture.addListener(future -> {
            ingressToEgressExitedBytes.addAndGet(pendingBytes);
            // Reports are throttled so the switch hears about exited bytes only after the total
            // has grown by more than STEP_UPDATE_SEND_BYTES since the last report.
            if (ingressToEgressExitedBytes.get() - lastIngressToEgressExitedBytesSent > STEP_UPDATE_SEND_BYTES) {
              sw.sendIngressToEgressExitedBytes(ingressToEgressExitedBytes.get());
              lastIngressToEgressExitedBytesSent = ingressToEgressExitedBytes.get();
            }
          });
        } else {
          logger.error("Not writing to channel. No channel available {}", tunnelId);
        }
      }
    } else {
      logger.error("Not writing to channel. ActiveEgress is dead {}", tunnelId);
    }
  }

  protected ChannelFuture send(ByteBuf wrap) {
    if (connection != null) {
      // The NettyConnection is preferred over the raw channel; both paths copy the data into a
      // buffer from the channel's allocator and return null when neither exists yet.
      return connection.getCtx().channel().writeAndFlush(connection.getCtx().alloc().buffer().writeBytes(wrap));
    } else if (channel != null) {
      return channel.writeAndFlush(channel.alloc().buffer().writeBytes(wrap));
    } else {
      return null;
    }
  }

  @Override
  public void forwardToIngress(ByteBuf wrap) {
    if (!isDead) {
      logger.trace("switching data to ingress");
      // Bytes are counted with the AutoReadHandler before the service transforms them, so the
      // count reflects what was read from the destination.
      autoReadHandler.addPushedRemoteBytes(wrap.readableBytes());
      ByteBuf buf = service.handleNewDataToTunnel(wrap);
      sw.forwardToIngress(buf);
    } else {
      logger.trace("Not forwarding to ingress. ActiveEgress is dead {}", tunnelId);
    }
  }

  @Override
  public void handleConnectionClosed(String msg) {
    // Only notifies the switch; the connection itself is closed by stop.
    if (sw != null) {
      sw.egressIsClosed();
    }
  }

  @Override
  public void handleNewData(ByteBuf byteBuf) {
    forwardToIngress(byteBuf);
  }

  public void stop() {
    logger.trace("LocalActiveEgress stopped {}", sw.getTunnelId());
    isDead = true;
    if (connection != null) {
      connection.closeConnection();
    }
    // Runs after the connection is closed so an owned group is shut down last.
    closeEventGroupIfNeeded();
  }

  private void closeEventGroupIfNeeded() {
    if (!externalEventLoop) {
      group.shutdownGracefully();
    }
  }

  public void init() {
    clientBootstrap.group(group);
    // The parent's streaming protocol selects the channel type here and the handler type in
    // createHandler; any value other than "udp" means TCP.
    if ("udp".equals(this.parent.getStreamingProtocol())) {
      clientBootstrap.channel(NioDatagramChannel.class);
    } else {
      clientBootstrap.channel(NioSocketChannel.class);
    }
    clientBootstrap.remoteAddress(new InetSocketAddress(this.parent.getHostname(), this.parent.getPort()));
    clientBootstrap.handler(createHandler());
    ChannelId channelId = null;
    try {
      // A failed connect throws out of sync; an owned group is shut down before the exception is
      // rethrown.
      channelId = connect();
    } catch (Exception e) {
      closeEventGroupIfNeeded();
      logger.error("Exception in connecting");
      throw e;
    }

    // Null means the connect was interrupted or refused because the object was dead or already
    // connected.
    if (channelId == null) {
      logger.error("Connection failed!");
      throw new IllegalStateException("The connection failed.");
    }
    // The AutoReadHandler was built without a channel and receives it only after a successful
    // connect.
    this.autoReadHandler.setChannel(this.channel);
  }

  @NotNull
  private ChannelHandlerAdapter createHandler() {
    LocalActiveEgress self = this;
    if ("udp".equals(this.parent.getStreamingProtocol())) {
      return new ChannelInitializer<DatagramChannel>() {
        @Override
        protected void initChannel(DatagramChannel socketChannel) {
          ChannelPipeline pipeline = socketChannel.pipeline();
          pipeline.addLast(new NettyUdpChannelWrapper(self::newConnection));
        }
      };
    } else {
      return new ChannelInitializer<SocketChannel>() {
        @Override
        protected void initChannel(SocketChannel socketChannel) {
          ChannelPipeline pipeline = socketChannel.pipeline();
          // TLS is used only when the parent supplies an SslHandler, and it sits before the
          // wrapper so the wrapper sees decrypted data.
          SslHandler sslHandler = LocalActiveEgress.this.parent.getSslHandler(socketChannel);
          if (sslHandler != null) {
            pipeline.addLast(sslHandler);
          }
          pipeline.addLast(new NettyTcpChannelWrapper(self::newConnection));
        }
      };
    }
  }

  public ChannelId connect() {
    if (isDead) {
      return null;
    }
    if (this.channelFuture == null) {
      try {
        // Blocks the calling thread until the connection is established or fails.
        this.channelFuture = clientBootstrap.connect().sync();
      } catch (InterruptedException e) {
        isDead = true;
        logger.error("exception when creating channel. Setting dead.");
        return null;
      }
      channel = this.channelFuture.channel();
      logger.trace("new {} active egress channel connected to {}", channel.id().asShortText(),
          this.parent.getDescriptiveName());
      // The parent learns the destination is reachable only after the connect succeeded.
      this.parent.destinationWasVerified();
      return this.channel.id();
    } else {
      // should not be possible, since only this method can set channelFuture
      logger.error("channelFuture already exist ");
      return null;
    }
  }

  @Override
  public void setEgressToIngressExitedBytes(long egressToIngressExitedBytes) {
    // The first acknowledgement received switches auto-read control on; every value is then passed
    // on as the acknowledged byte count.
    autoReadHandler.enableAutoReadControl(true);
    autoReadHandler.setAcknowledgeBytes(egressToIngressExitedBytes);
  }

  public void newConnection(NettyConnection connection) {
    this.connection = connection;
    connection.setDataListener(this);
  }

}
