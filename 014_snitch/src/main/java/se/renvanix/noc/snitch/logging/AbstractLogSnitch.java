/*
 * Common base for log snitches. It builds a Logstash JSON encoder whose custom fields hold the
 * identity as a JSON object, looks up logback's root logger, and keeps a log level.
 * PreEncodedEvent carries bytes that were encoded elsewhere, and the encoder subclass writes those
 * bytes as they are instead of encoding the event again. ProxyUtil relies on this to forward
 * records unchanged.
 */
package se.renvanix.noc.snitch.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.LoggingEvent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import net.logstash.logback.composite.loggingevent.ArgumentsJsonProvider;
import net.logstash.logback.encoder.LogstashEncoder;

import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.identity.SnitchIdentity;

abstract class AbstractLogSnitch implements LogSnitch {

    private Level logLevelFilter = Level.DEBUG;

    static LogstashEncoder getLogstashEncoder(SnitchIdentity identity) {
        LogstashPrencodedEncoder encoder = new LogstashPrencodedEncoder();
        // Logger names in the JSON output are shortened to about 30 characters.
        encoder.setShortenedLoggerNameLength(30);
        // The custom-fields string must be a JSON object; its keys are merged into every encoded
        // record.
        encoder.setCustomFields(getIdentityString(identity));
        // Adds the event's structured arguments as JSON fields.
        encoder.addProvider(new ArgumentsJsonProvider());
        return encoder;
    }

    static String getIdentityString(SnitchIdentity identity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", identity.getName());
        map.put("principal", identity.getPrincipal());
        map.put("type", identity.getType());
        // Additional attributes are merged last, so a key such as "name" among them would replace
        // the standard value. For example, TextIdentity("prod", "42", "web01") gives name web01,
        // principal web01-prod, type prod and did 42; HashMap sets no key order.
        map.putAll(identity.getAdditionalAttributes());
        try {
            return new ObjectMapper().writeValueAsString(map);
        } catch (JsonProcessingException e) {
            throw new RuntimeException("Failed to write identity string", e);
        }
    }

    Logger getRootLogger() {
        // Needs logback as the SLF4J backend, or the cast fails.
        return ((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(Logger.ROOT_LOGGER_NAME);
    }


        @Override
        public void setLogLevel(Level level) {
            this.logLevelFilter = level;
        }

    public Level getLogLevel() {
            return logLevelFilter;
    }




    /**
     * The logger, level and message fields only satisfy LoggingEvent's constructor; the encoder
     * below outputs only prencode.
     */
    static class PreEncodedEvent extends LoggingEvent {
        private final byte[] prencode;

        PreEncodedEvent(String fqcn, Logger logger, Level level, String message, Throwable throwable,
                        Object[] argArray, byte[] prencode) {
            super(fqcn, logger, level, message, throwable, argArray);
            this.prencode = prencode;
        }
    }

    private static class LogstashPrencodedEncoder extends LogstashEncoder {
         @Override
         public byte[] encode(ILoggingEvent event) {
             if (event instanceof PreEncodedEvent) {
                 // Returns the stored array itself, not a copy.
                 return ((PreEncodedEvent) event).prencode;
             }
             return super.encode(event);
         }

         /**
          * The TCP appender encodes through this stream variant.
          */
         @Override
         public void encode(ILoggingEvent event, OutputStream outputStream) throws IOException {
             if (event instanceof PreEncodedEvent) {
                 // Writes exactly the stored bytes and adds no separator of its own.
                 outputStream.write(((PreEncodedEvent) event).prencode);
                 return;
             }
             super.encode(event, outputStream);
         }
     }
}
