/*
 * Records audit events in up to two places: every event goes to the log snitch as an ERROR-level
 * logback event carrying its fields as a structured argument, or, without a snitch, to the local
 * logger at info. Events marked privileged are also appended to a file.
 */
package se.renvanix.noc.snitch.audit;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.LoggingEvent;

import com.evlemex.monitoring.audit.AuditEvent;
import com.evlemex.monitoring.audit.AuditException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.MessageFormat;
import java.time.Instant;

import net.logstash.logback.argument.StructuredArguments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.logging.LogSnitch;

public class Auditor {

  private static final Logger log = LoggerFactory.getLogger(Auditor.class);
  private final LogSnitch logSnitch;
  private final Path auditFile;

  public Auditor(LogSnitch logSnitch, Path auditFile) {
    this.logSnitch = logSnitch;
    this.auditFile = auditFile;
  }

  public void audit(AuditEvent event) throws AuditException {
    // The message is event.toString() and the fields travel separately as one argument; the cast
    // requires slf4j to be bound to logback.
    LoggingEvent loggingEvent = new LoggingEvent("Auditor", (ch.qos.logback.classic.Logger) log, Level.ERROR, event.toString(),
            null,
            new Object[]{StructuredArguments.fields(event)});

    if (logSnitch != null) {
      logSnitch.doAppend(loggingEvent);
    } else {
      log.info("AuditEvent: {}", StructuredArguments.fields(event));
    }

    // Logging happens first, so a privileged event whose file write fails has still been sent.
    if (event.isPrivileged()) {
      write(event);
    }

  }

  private void write(AuditEvent event) throws AuditException {
    try {
      // Each line is the event time as an ISO-8601 instant, a space and event.toString(); CREATE
      // and APPEND create the file if absent and add to its end, and SYNC makes each write reach
      // the storage device before returning.
      Files.write(auditFile,
              MessageFormat.format("{0} {1}\n", Instant.ofEpochMilli(event.getTime()), event.toString()).getBytes(StandardCharsets.UTF_8),
              StandardOpenOption.CREATE, StandardOpenOption.APPEND, StandardOpenOption.SYNC);
    } catch (IOException e) {
      throw new AuditException("Failed to persist audit log to disk", e);
    }
  }
}
