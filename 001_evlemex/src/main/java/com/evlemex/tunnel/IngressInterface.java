package com.evlemex.tunnel;

import io.netty.buffer.ByteBuf;

/**
 * Ingress interface between local resource manager and channel switch.
 */
public interface IngressInterface {

  /**
   * Send data to remote receiver
   * @param wrap Wrapped byte buffer
   */
  void forwardToIngress(ByteBuf wrap);

  /**
   * Closes the local connection for this ingress.
   */
  void stop();

  // Setting this will enable flow control. Transmission will be stopped if many bytes have been sent without ack
  void setIngressToEgressExitedBytes(long ingressToEgressExitedBytes);
}
