/*
 * Read-only accessors shared by a protobuf message and its builder: an egress node identifier and
 * a Duration. Each field is a message field with a presence check, a value getter and an OrBuilder
 * view.
 */
package com.evlemex.cloud.tunnel.v1;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder;
import com.google.protobuf.Duration;
import com.google.protobuf.DurationOrBuilder;

public interface RegisterTunnelEgressResponseOrBuilder extends
        com.google.protobuf.MessageOrBuilder {
    
    /**
     * <pre>
     * node identifier
     * </pre>
     */
    boolean hasTunnelEgressId();
    /**
     * <pre>
     * node identifier
     * </pre>
     */
    NodeIdentifier getTunnelEgressId();
    /**
     * <pre>
     * node identifier
     * </pre>
     */
    NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder();
    
    /**
     * Check hasDuration first, because getDuration returns the default zero-length Duration when
     * the field is unset.
     */
    boolean hasDuration();
    Duration getDuration();
    DurationOrBuilder getDurationOrBuilder();
}
