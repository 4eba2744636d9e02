package com.evlemex.rpc.inprocess;

import com.evlemex.rpc.BindableService;
import com.evlemex.rpc.InternalHandlerRegistry;
import com.evlemex.rpc.ServerServiceDefinition;

/**
 * A builder for in-process servers.
 */
public final class InProcessServerBuilder {
    /**
     * Package-visible so InProcessServer can read the registered services when it is built.
     */
    final InternalHandlerRegistry.Builder registryBuilder = new InternalHandlerRegistry.Builder();

    /**
     * Adds a service implementation to the handler registry.
     *
     * @return this
     */
    public InProcessServerBuilder addService(ServerServiceDefinition service) {
        registryBuilder.addService(service);
        return this;
    }

    /**
     * Adds a service implementation to the handler registry.
     *
     * @return this
     */
    public InProcessServerBuilder addService(BindableService service) {
        registryBuilder.addService(service.bindService());
        return this;
    }

    /**
     * Create a Server using the configuration specified on this builder.
     *
     * @return a new Server instance.
     */
    public InProcessServer build() {
        // The server reads this builder's registry once here; services added afterwards are not
        // guaranteed to reach it.
        return new InProcessServer(this);
    }
}
