package com.evlemex.tunnel.tunneldata.service;

import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;

/**
 * Creates and tracks service handles for one subtype key.
 */
public interface ServiceHandleFactory {

    String getKey();
    ServiceHandleInterface createServiceHandle(String tunnelId);

    /**
     * Needs to implement a map with tunnelId -> Service
     * @param tunnelId
     * @return
     */
    ServiceHandleInterface getServiceHandle(String tunnelId);

    void remove(String tunnelId);
}
