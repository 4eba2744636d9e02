package com.evlemex.rpc;

/**
 * A {@link Status} as an exception, as the stubs throw or hand to onError.
 */
public class StatusRuntimeException extends RuntimeException {

    private final Status status;
    private final Metadata trailers;

    public StatusRuntimeException(Status status, Metadata trailers) {
        // The exception message is the status text, and its cause is the status's cause. trailers
        // may be null.
        super(status.toString(), status.getCause());
        this.status = status;
        this.trailers = trailers;
    }

    public Status getStatus() {
        return status;
    }

    public Metadata getTrailers() {
        return trailers;
    }
}
