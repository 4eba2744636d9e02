/*
 * Fallback factory that gives the same TransparentServiceHandle to every tunnel. The handle keeps
 * no per-tunnel state, so one instance serves all tunnels and remove has nothing to clear.
 */
package com.evlemex.tunnel.tunneldata.service;

import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;
import com.evlemex.tunnel.tunneldata.handle.TransparentServiceHandle;

public class TransparentServiceHandleFactory implements ServiceHandleFactory {

    TransparentServiceHandle handle;
    public TransparentServiceHandleFactory(){
        handle = new TransparentServiceHandle();
    }
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public ServiceHandleInterface createServiceHandle(String tunnelId) {
        return handle;
    }

    @Override
    public ServiceHandleInterface getServiceHandle(String tunnelId) {
        return handle;
    }

    @Override
    public void remove(String tunnelId) {
        // No-op
    }
}
