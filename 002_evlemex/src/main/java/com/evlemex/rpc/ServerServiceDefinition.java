/*
 * Holds a ServiceDescriptor with its method definitions. The Builder collects them keyed by full
 * method name, in the order they are added, and build() hands that map to the definition wrapped
 * read-only.
 */
package com.evlemex.rpc;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A service and the handlers of its methods, as bindService() gives it to a server.
 */
public final class ServerServiceDefinition {

    private final ServiceDescriptor serviceDescriptor;
    private final Map<String, ServerMethodDefinition<?, ?>> methods;

    private ServerServiceDefinition(ServiceDescriptor serviceDescriptor, Map<String, ServerMethodDefinition<?, ?>> methods) {
        this.serviceDescriptor = serviceDescriptor;
        // unmodifiableMap wraps the builder's map without copying, so methods added to the same
        // builder after build() also appear here.
        this.methods = Collections.unmodifiableMap(methods);
    }

    public static Builder builder(ServiceDescriptor serviceDescriptor) {
        return new Builder(serviceDescriptor);
    }

    public ServiceDescriptor getServiceDescriptor() {
        return serviceDescriptor;
    }

    public Collection<ServerMethodDefinition<?, ?>> getMethods() {
        // A read-only view of the values, in insertion order.
        return methods.values();
    }

    public static final class Builder {
        private final ServiceDescriptor serviceDescriptor;
        private final Map<String, ServerMethodDefinition<?, ?>> methods = new LinkedHashMap<>();

        private Builder(ServiceDescriptor serviceDescriptor) {
            this.serviceDescriptor = serviceDescriptor;
        }

        public <ReqT, RespT> Builder addMethod(MethodDescriptor<ReqT, RespT> method, ServerCallHandler<ReqT, RespT> handler) {
            // A second method with the same full name replaces the first but keeps the first one's
            // place in the order.
            methods.put(method.getFullMethodName(), ServerMethodDefinition.create(method, handler));
            return this;
        }

        public ServerServiceDefinition build() {
            return new ServerServiceDefinition(serviceDescriptor, methods);
        }
    }
}
