/*
 * Collects services and NATS connection options for a NatsServer. Each setter writes straight into
 * one Options.Builder and returns this builder for chaining. The registry builder and the options
 * builder are both exposed through getters; this class has no build method.
 */
package com.evlemex.rpc.nats;

import com.evlemex.rpc.BindableService;
import com.evlemex.rpc.InternalHandlerRegistry;
import com.evlemex.rpc.ServerServiceDefinition;

import io.nats.client.ErrorListener;
import io.nats.client.Nats;
import io.nats.client.Options;

import javax.net.ssl.SSLContext;

public final class NatsServerBuilder {

    final InternalHandlerRegistry.Builder registryBuilder = new InternalHandlerRegistry.Builder();
    final Options.Builder natsOptBuilder;

    NatsServerBuilder() {
        natsOptBuilder = new Options.Builder();
    }

    /**
     * Keeps the caller's Options.Builder itself, so later changes made through either reference
     * affect the same options.
     */
    NatsServerBuilder(io.nats.client.Options.Builder natsOptBuilder) {
        this.natsOptBuilder = natsOptBuilder;
    }
    /**
     * Adds a service implementation to the handler registry.
     *
     * @return this
     */
    public NatsServerBuilder addService(ServerServiceDefinition service) {
        this.registryBuilder.addService(service);
        return this;
    }

    /**
     * Adds a service implementation to the handler registry.
     *
     * @return this
     */
    public NatsServerBuilder addService(BindableService service) {
        this.registryBuilder.addService(service.bindService());
        return this;
    }

    public NatsServerBuilder sslContext(SSLContext ctx) {
        this.natsOptBuilder.sslContext(ctx);
        return this;
    }

    public NatsServerBuilder server(String url) {
        this.natsOptBuilder.server(url);
        return this;
    }

    public NatsServerBuilder credentials(String credentialsFilePath) {
        // Installs an auth handler built from the NATS credentials file at this path.
        this.natsOptBuilder.authHandler(Nats.credentials(credentialsFilePath));
        return this;
    }

    /**
     * The listener receives the errors and events that the NATS client reports for the connection.
     */
    public NatsServerBuilder errorListener(ErrorListener listener) {
        this.natsOptBuilder.errorListener(listener);
        return this;
    }

    public InternalHandlerRegistry.Builder getRegistryBuilder() {

        return this.registryBuilder;
    }

    public io.nats.client.Options.Builder getNatsOptBuilder() {

        return this.natsOptBuilder;
    }

}
