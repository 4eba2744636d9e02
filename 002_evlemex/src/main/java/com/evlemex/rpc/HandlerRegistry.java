package com.evlemex.rpc;

import java.util.List;

/**
 * The services a server serves, and their methods by full method name.
 */
public abstract class HandlerRegistry {

    /**
     * The services in the order they were added.
     */
    public abstract List<ServerServiceDefinition> getServices();

    /**
     * The method of that full name, or null.
     */
    public abstract ServerMethodDefinition<?, ?> lookupMethod(String fullMethodName);
}
