/*
 * Contract for sinks that take AuditEvent records; audit may throw AuditException.
 */
package com.evlemex.monitoring.audit;

public interface AuditInterface {
     void audit(AuditEvent event) throws AuditException;
}
