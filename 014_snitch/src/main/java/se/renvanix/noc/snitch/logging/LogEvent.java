/*
 * Pairs the encoded bytes of one log record with the event they came from, as handed to an
 * EventHandler. The array is stored and returned without copying.
 */
package se.renvanix.noc.snitch.logging;

import ch.qos.logback.classic.spi.ILoggingEvent;

public class LogEvent {

        private final byte[] bytes;
        private final ILoggingEvent event;

        public LogEvent(byte[] bytes, ILoggingEvent event) {
            this.bytes = bytes;
            this.event = event;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public ILoggingEvent getEvent() {
            return event;
        }
    }
