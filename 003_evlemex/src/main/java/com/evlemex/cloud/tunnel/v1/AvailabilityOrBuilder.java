/*
 * Gives read access to a protobuf message whose only field is a boolean availability flag.
 */
package com.evlemex.cloud.tunnel.v1;

public interface AvailabilityOrBuilder extends
        // @@protoc_insertion_point(interface_extends:cloud.tunnel.v1.Availability)
        com.google.protobuf.MessageOrBuilder {

    /**
     * @return The available.
     */
    boolean getAvailable();
}
