/*
 * Represents a call outcome as an immutable code, optional description and optional cause, with
 * conversions to and from numeric code values and exceptions. Each code carries a fixed number
 * from 0 to 16, and fromCodeValue maps a number back. fromThrowable and trailersFromThrowable walk
 * a cause chain to recover the status and trailers of the first StatusRuntimeException they find.
 * withDescription returns a copy, so the shared constants such as NOT_FOUND are unchanged when a
 * caller adds text.
 */
package com.evlemex.rpc;

/**
 * The outcome of a call: a code and an optional description. The NATS calls carry both in the
 * "status" and "message" headers.
 */
public final class Status {

    public enum Code {
        OK(0), CANCELLED(1), UNKNOWN(2), INVALID_ARGUMENT(3), DEADLINE_EXCEEDED(4), NOT_FOUND(5),
        ALREADY_EXISTS(6), PERMISSION_DENIED(7), RESOURCE_EXHAUSTED(8), FAILED_PRECONDITION(9), ABORTED(10),
        OUT_OF_RANGE(11), UNIMPLEMENTED(12), INTERNAL(13), UNAVAILABLE(14), DATA_LOSS(15), UNAUTHENTICATED(16);

        /**
         * fromCodeValue matches on this number, so each constant's value must stay unique.
         */
        private final int value;

        Code(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Builds a new Status on each call, with no description and no cause.
         */
        public Status toStatus() {
            return new Status(this, null, null);
        }
    }

    /**
     * Built once and shared; Status has no setters, so any caller can reuse these constants.
     */
    public static final Status OK = Code.OK.toStatus();
    public static final Status CANCELLED = Code.CANCELLED.toStatus();
    public static final Status UNKNOWN = Code.UNKNOWN.toStatus();
    public static final Status INVALID_ARGUMENT = Code.INVALID_ARGUMENT.toStatus();
    public static final Status NOT_FOUND = Code.NOT_FOUND.toStatus();
    public static final Status PERMISSION_DENIED = Code.PERMISSION_DENIED.toStatus();
    public static final Status UNIMPLEMENTED = Code.UNIMPLEMENTED.toStatus();
    public static final Status INTERNAL = Code.INTERNAL.toStatus();
    public static final Status UNAVAILABLE = Code.UNAVAILABLE.toStatus();
    public static final Status UNAUTHENTICATED = Code.UNAUTHENTICATED.toStatus();

    private final Code code;
    private final String description;
    private final Throwable cause;

    private Status(Code code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    /**
     * The status of a code value; an unknown value gives UNKNOWN.
     */
    public static Status fromCodeValue(int value) {
        // Linear scan over the 17 codes: 5 gives NOT_FOUND, while 42 falls through to UNKNOWN with
        // the description "Unknown code 42".
        for (Code c : Code.values()) {
            if (c.value == value) {
                return c.toStatus();
            }
        }
        return UNKNOWN.withDescription("Unknown code " + value);
    }

    /**
     * The status that a throwable or one of its causes carries, else UNKNOWN with the throwable as cause.
     */
    public static Status fromThrowable(Throwable t) {
        // The walk starts at t itself, and the first StatusRuntimeException in the chain wins. t
        // must not be null, because the fallback below calls t.getMessage().
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof StatusRuntimeException sre) {
                return sre.getStatus();
            }
        }
        // Keeps the throwable as cause so its stack trace survives; the description is its
        // message, which may be null.
        return new Status(Code.UNKNOWN, t.getMessage(), t);
    }

    /**
     * The trailers that a throwable or one of its causes carries, else empty metadata.
     */
    public static Metadata trailersFromThrowable(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            // Unlike fromThrowable, this skips exceptions whose trailers are null and keeps
            // walking, so a deeper exception in the chain can still supply trailers.
            if (c instanceof StatusRuntimeException sre && sre.getTrailers() != null) {
                return sre.getTrailers();
            }
        }
        // Returns new empty metadata rather than null, so callers can pass the result straight to
        // close or asRuntimeException.
        return new Metadata();
    }

    public Status withDescription(String description) {
        // Copies code and cause; only the description changes.
        return new Status(code, description, cause);
    }

    public Code getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Throwable getCause() {
        return cause;
    }

    public boolean isOk() {
        return code == Code.OK;
    }

    public StatusRuntimeException asRuntimeException() {
        return new StatusRuntimeException(this, null);
    }

    public StatusRuntimeException asRuntimeException(Metadata trailers) {
        return new StatusRuntimeException(this, trailers);
    }

    @Override
    public String toString() {
        // NOT_FOUND with "no such thing" prints "NOT_FOUND: no such thing", and without a
        // description just "NOT_FOUND". StatusRuntimeException uses this text as its exception
        // message.
        return description == null ? code.name() : code.name() + ": " + description;
    }
}
