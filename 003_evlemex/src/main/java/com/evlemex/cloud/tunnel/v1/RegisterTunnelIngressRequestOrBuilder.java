package com.evlemex.cloud.tunnel.v1;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder;
import com.google.protobuf.ByteString;

/**
 * Ingress and egress ids are separate message fields; either may be unset, with getters then
 * returning default instances.
 */
public interface RegisterTunnelIngressRequestOrBuilder extends
        com.google.protobuf.MessageOrBuilder {
    
    /**
     * <pre>
     * tunnel ingress identifier
     * </pre>
     */
    boolean hasTunnelIngressId();
    /**
     * <pre>
     * tunnel ingress identifier
     * </pre>
     */
    NodeIdentifier getTunnelIngressId();
    /**
     * <pre>
     * tunnel ingress identifier
     * </pre>
     */
    NodeIdentifierOrBuilder getTunnelIngressIdOrBuilder();
    
    /**
     * <pre>
     * tunnel egress identifier
     * </pre>
     */
    boolean hasTunnelEgressId();
    /**
     * <pre>
     * tunnel egress identifier
     * </pre>
     */
    NodeIdentifier getTunnelEgressId();
    /**
     * <pre>
     * tunnel egress identifier
     * </pre>
     */
    NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder();
    
    /**
     * Unset string fields return empty strings, never null; the byte getter gives the same value
     * as UTF-8.
     */
    String getIngressLocalUri();
    ByteString
            getIngressLocalUriBytes();
    
    /**
     * Same rule as the local URI: empty when unset, and the byte getter reads the same field.
     */
    String getEui();
    ByteString
            getEuiBytes();
}
