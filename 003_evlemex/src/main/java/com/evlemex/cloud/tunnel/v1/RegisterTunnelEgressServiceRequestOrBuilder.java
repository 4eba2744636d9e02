package com.evlemex.cloud.tunnel.v1;

import com.google.protobuf.ByteString;

/**
 * Wraps the inner registration request and adds the access URI and tunnel type needed to register
 * the egress.
 */
public interface RegisterTunnelEgressServiceRequestOrBuilder extends
        com.google.protobuf.MessageOrBuilder {
    
    /**
     * <pre>
     * register tunnel egress request
     * </pre>
     */
    boolean hasRegisterTunnelEgressRequest();
    /**
     * <pre>
     * register tunnel egress request
     * </pre>
     */
    RegisterTunnelEgressRequest getRegisterTunnelEgressRequest();
    /**
     * <pre>
     * register tunnel egress request
     * </pre>
     */
    RegisterTunnelEgressRequestOrBuilder getRegisterTunnelEgressRequestOrBuilder();
    
    /**
     * The string and byte getters read one field, the byte form being its UTF-8 encoding; unset
     * gives an empty string.
     */
    String getAccessUri();
    ByteString
            getAccessUriBytes();
    
    /**
     * <pre>
     * type of tunnel egress
     * </pre>
     */
    int getTunnelTypeValue();
    /**
     * <pre>
     * type of tunnel egress
     * </pre>
     */
    TunnelType getTunnelType();
}
