package com.evlemex.rpc;

/**
 * Options of one call. The NATS channel takes none yet, so only the default exists.
 */
public final class CallOptions {

    /**
     * The private constructor makes this the only instance.
     */
    public static final CallOptions DEFAULT = new CallOptions();

    private CallOptions() {
    }
}
