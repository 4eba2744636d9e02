/*
 * Encodes each event with the given encoder and passes the bytes, together with the original
 * event, straight to a Disruptor EventHandler on the thread that logged. No ring buffer sits in
 * between.
 */
package se.renvanix.noc.snitch.logging;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.encoder.Encoder;

import net.logstash.logback.encoder.com.lmax.disruptor.EventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This appender serializes the events and passes them to the event handler.
 */
class ByteArrayAppender<E extends ILoggingEvent> extends AppenderBase<E> {

    private static final Logger log = LoggerFactory.getLogger(ByteArrayAppender.class);
    private final EventHandler<LogEvent> handler;
    private final Encoder<E> encoder;

    @Override
    protected void append(E event) {
        try {
            // The sequence is fixed at 1 and endOfBatch at true, so the handler sees each event as
            // a batch of one. Any exception from encoding or from the handler is logged here and
            // not passed on, so logging carries on.
            handler.onEvent(new LogEvent(encoder.encode(event), event), 1, true);
        } catch (Exception e) {
            log.error("Failed to handle event", e);
        }
    }

    ByteArrayAppender(EventHandler<LogEvent> handler, Encoder<E> encoder) {
        this.handler = handler;
        this.encoder = encoder;
    }

    @Override
    public void start() {
        super.start();
        // The encoder is started along with the appender, because it must be started before append
        // can encode with it.
        this.encoder.start();
    }
}
