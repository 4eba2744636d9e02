/*
 * Sends JSON documents through the log snitch as INFO logback events on the root logger with an
 * empty message. The document and its type travel as structured arguments after any extra index
 * fields. Calls with a null argument, or made without a log snitch, are dropped silently.
 */
package se.renvanix.noc.snitch.documents;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.LoggingEvent;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.logstash.logback.argument.StructuredArguments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.logging.LogSnitch;

public class Shipper {

  private static final Logger RL = LoggerFactory.getLogger("ROOT");
  private static final String FQCN = "Shipper";
  private static final String DOCUMENT_TYPE_FIELD = "document_type";
  private static final String DOCUMENT_FIELD = "document";

  private final LogSnitch logSnitch;

  public Shipper(LogSnitch logSnitch) {
    this.logSnitch = logSnitch;
  }

  public void ship(String documentType, String jsonString) {
    ship(documentType, jsonString, Collections.emptyMap());
  }

  public void ship(String documentType, String jsonString, Map<String, String> otherIndexes) {
    if (documentType == null || jsonString == null || otherIndexes == null || logSnitch == null) {
      return;
    }
    // Extra indexes come first, then the raw document and its type; raw inserts the JSON string as
    // is rather than quoting it.
    final List<Object> out = getIndexes(otherIndexes);
    out.add(StructuredArguments.raw(DOCUMENT_FIELD, jsonString));
    out.add(StructuredArguments.keyValue(DOCUMENT_TYPE_FIELD, documentType));

    // The cast requires the root logger to be a logback logger.
    logSnitch.doAppend(new LoggingEvent(FQCN, (ch.qos.logback.classic.Logger) RL, Level.INFO, "", null, out.toArray()));
  }

  private List<Object> getIndexes(Map<String, String> otherIndexes) {
    // Drops caller keys that would clash with the reserved fields; for example {host=a,
    // document=x} yields only host=a.
    return otherIndexes.entrySet()
            .stream()
            .filter(entry -> !(DOCUMENT_FIELD.equals(entry.getKey()) || DOCUMENT_TYPE_FIELD.equals(entry.getKey())))
            .map(index -> StructuredArguments.keyValue(index.getKey(), index.getValue()))
            .collect(Collectors.toList());
  }
}
