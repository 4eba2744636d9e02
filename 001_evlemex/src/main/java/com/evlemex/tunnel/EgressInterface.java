package com.evlemex.tunnel;

import io.netty.buffer.ByteBuf;

/**
 * The ChannelSwitch uses the Egress to communicate with the tunnel.
 */
public interface EgressInterface {

  /**
   * Carries data from the tunnel out to the local destination.
   */
  void forwardToEgress(ByteBuf wrap);

  void forwardToIngress(ByteBuf wrap);

  void setEgressToIngressExitedBytes(long egressToIngressExitedBytes);

  /**
   * Must be called before data is forwarded; it opens the local connection.
   */
  void init();

  void stop();
}
