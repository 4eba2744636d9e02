/*
 * Keeps the services collected by its Builder and indexes every method of every service by full
 * method name, so lookupMethod() is a single hash-map lookup.
 */
package com.evlemex.rpc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry that the server builders fill.
 */
public final class InternalHandlerRegistry extends HandlerRegistry {

    private final List<ServerServiceDefinition> services;
    private final Map<String, ServerMethodDefinition<?, ?>> methods = new HashMap<>();

    private InternalHandlerRegistry(List<ServerServiceDefinition> services) {
        // List.copyOf makes an unmodifiable copy, so services added to the builder afterwards do
        // not reach this registry.
        this.services = List.copyOf(services);
        // When two methods share a full name, only the later one stays in the map.
        services.forEach(s -> s.getMethods().forEach(m -> methods.put(m.getMethodDescriptor().getFullMethodName(), m)));
    }

    @Override
    public List<ServerServiceDefinition> getServices() {
        return services;
    }

    @Override
    public ServerMethodDefinition<?, ?> lookupMethod(String fullMethodName) {
        return methods.get(fullMethodName);
    }

    public static class Builder {
        private final List<ServerServiceDefinition> services = new ArrayList<>();

        public Builder addService(ServerServiceDefinition service) {
            services.add(service);
            return this;
        }

        public InternalHandlerRegistry build() {
            return new InternalHandlerRegistry(services);
        }
    }
}
