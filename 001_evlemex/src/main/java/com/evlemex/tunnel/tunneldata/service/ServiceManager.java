/*
 * Creates a service handle for a tunnel according to its subtype and passes tunnel removal on to
 * every added factory. A subtype without a registered factory falls back to one shared transparent
 * factory.
 */
package com.evlemex.tunnel.tunneldata.service;

import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;
import com.evlemex.utils.ObservableImp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    private final Map<String, ServiceHandleFactory> serviceFactory = new ConcurrentHashMap<>();

    ObservableImp<String> tunnelRemove = new ObservableImp<>();

    TransparentServiceHandleFactory transparentServiceHandleFactory = new TransparentServiceHandleFactory();

    /**
     * A second factory with the same key replaces the first in the map, but both stay registered
     * for removal.
     */
    public void addServiceHandleFactory(ServiceHandleFactory factory) {
        tunnelRemove.addListener(factory::remove);
        serviceFactory.put(factory.getKey(), factory);
    }

    /**
     * subType must not be null, because ConcurrentHashMap.get throws on a null key.
     */
    public ServiceHandleInterface createService(String tunnelId, String subType) {
        ServiceHandleFactory serviceHandleFactory = serviceFactory.get(subType);
        ServiceHandleInterface service;
        if (serviceHandleFactory != null) {
            service = serviceHandleFactory.createServiceHandle(tunnelId);
        } else {
            service = transparentServiceHandleFactory.createServiceHandle(tunnelId);
        }
        return service;
    }

    /**
     * Passes the tunnel id to tunnelRemove, where every added factory's remove is registered as a
     * listener.
     */
    public void removeService(String tunnelId){
        tunnelRemove.setNewValue(tunnelId);
    }
}
