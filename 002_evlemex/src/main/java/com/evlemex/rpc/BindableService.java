package com.evlemex.rpc;

/** Provides a {@link ServerServiceDefinition} for a service. */
public interface BindableService {
    /**
     * Create an instance of {@link ServerServiceDefinition} for this service.
     */
    ServerServiceDefinition bindService();
}
