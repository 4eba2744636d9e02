/*
 * Holds a service's name, an opaque schema object and its method descriptors, gathered through a
 * mutable Builder and fixed once build runs. The builder keeps methods in the order addMethod is
 * called. build copies them, so later addMethod calls on the same builder leave an already built
 * descriptor unchanged.
 */
package com.evlemex.rpc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The name and methods of a service.
 */
public final class ServiceDescriptor {

    private final String name;
    /**
     * Stored and returned as given and never inspected here; it is null when the builder never set
     * one.
     */
    private final Object schemaDescriptor;
    private final List<MethodDescriptor<?, ?>> methods;

    private ServiceDescriptor(Builder builder) {
        this.name = builder.name;
        this.schemaDescriptor = builder.schemaDescriptor;
        // List.copyOf takes an unmodifiable snapshot of the builder's list, and throws
        // NullPointerException if any added method is null.
        this.methods = List.copyOf(builder.methods);
    }

    public static Builder newBuilder(String name) {
        return new Builder(name);
    }

    public String getName() {
        return name;
    }

    public Object getSchemaDescriptor() {
        return schemaDescriptor;
    }

    public Collection<MethodDescriptor<?, ?>> getMethods() {
        return methods;
    }

    public static final class Builder {
        private final String name;
        private Object schemaDescriptor;
        private final List<MethodDescriptor<?, ?>> methods = new ArrayList<>();

        private Builder(String name) {
            this.name = name;
        }

        public Builder setSchemaDescriptor(Object schemaDescriptor) {
            this.schemaDescriptor = schemaDescriptor;
            return this;
        }

        public Builder addMethod(MethodDescriptor<?, ?> method) {
            methods.add(method);
            return this;
        }

        public ServiceDescriptor build() {
            return new ServiceDescriptor(this);
        }
    }
}
