/*
 * Declares what tunnel endpoints need from their manager: registering waiting ingresses and active
 * switches keyed by tunnel id, sending stream or control messages to the remote side, reporting a
 * node's certificate fingerprint, and issuing new tunnel ids.
 */
package com.evlemex.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelControl;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.evlemex.tunnel.tunneldata.service.ServiceManager;

public interface ChannelManagerInterface {
  void registerWaitingIngress(WaitingIngress waitingIngress);

  void registerActive(ChannelSwitch channelSwitch);

  void removeActive(String tunnelId);

  void sendRemote(TunnelStream data, String tunnelId);

  void sendRemote(TunnelControl tunnelControl, String tunnelId);

  boolean updateTunnelEgressIdAndLocationId(String tunnelEgressId, String remoteDescription, ChannelSwitch channelSwitch);

  void reportLeafCertificateSha256Fingerprint(String fingerprint, NodeIdentifier nodeId);

  ServiceManager getServiceManager();

  String getNewTunnelId();
}
