/*
 * Checked exception that always carries both a message and the cause it wraps.
 */
package com.evlemex.monitoring.audit;

public class AuditException extends Exception {

    public AuditException(String message, Throwable cause) {
        super(message, cause);
    }
}
