/*
 * Read-only accessors shared by a protobuf response and its builder: an RPC Status and a nested
 * egress registration response. Each can be read as a value or as an OrBuilder view.
 */
package com.evlemex.cloud.tunnel.v1;

import com.google.rpc.StatusOrBuilder;

public interface RegisterTunnelEgressServiceResponseOrBuilder extends
        com.google.protobuf.MessageOrBuilder {
    
    /**
     * <pre>
     * status code
     * </pre>
     */
    boolean hasStatus();
    /**
     * <pre>
     * status code
     * </pre>
     */
    com.google.rpc.Status getStatus();
    /**
     * <pre>
     * status code
     * </pre>
     */
    StatusOrBuilder getStatusOrBuilder();
    
    /**
     * When the nested response is unset, its getters return the default instance, so test presence
     * here first.
     */
    boolean hasRegisterTunnelEgressResponse();
    RegisterTunnelEgressResponse getRegisterTunnelEgressResponse();
    RegisterTunnelEgressResponseOrBuilder getRegisterTunnelEgressResponseOrBuilder();
}
