package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;

/**
 * The purpose of this interface is to allow the user of the library
 * to provide a way to the tunnel to know which ports to bind/map
 * to from the ingress-kuberentes cluster
 */
public interface ChannelAllocation {
    /**
     * Allows Tunnel to know which external port to open for incoming data
     *
     * @param msg message that needs to be sent to certain port
     * @return Port number if registered port for Node, 0 if none for Node
     */
    int getLocalPort(NodeIdentifier msg);

    /**
     * Mostly used for debugging, this can be used to set that a port
     * should not be autostarted.
     *
     * @param msg the node to check
     * @return True if it should be autostarted else false
     */
    boolean shouldAutoStart(NodeIdentifier msg);
}
