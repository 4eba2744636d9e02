/*
 * A logback appender that counts log events instead of writing them. Each event marks an overall
 * meter and one per-level meter in a shared MetricRegistry, named under the given prefix. The
 * meters are fetched in start, so start must run before any event arrives.
 */
package se.renvanix.noc.snitch.metrics;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.UnsynchronizedAppenderBase;

import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;

public class InstrumentedAppender extends UnsynchronizedAppenderBase<ILoggingEvent> {
    private final MetricRegistry registry;
    private final String prefix;
    private Meter all;
    private Meter trace;
    private Meter debug;
    private Meter info;
    private Meter warn;
    private Meter error;

    public InstrumentedAppender(MetricRegistry registry, String prefix) {
        this.registry = registry;
        this.prefix = prefix;
        // Every instance gets the same name, the fully qualified name of logback's Appender
        // interface.
        this.setName(Appender.class.getName());
    }

    @Override
    public void start() {
        all = registry.meter(MetricRegistry.name(prefix, "all"));
        trace = registry.meter(MetricRegistry.name(prefix, "trace"));
        debug = registry.meter(MetricRegistry.name(prefix, "debug"));
        info = registry.meter(MetricRegistry.name(prefix, "info"));
        warn = registry.meter(MetricRegistry.name(prefix, "warn"));
        error = registry.meter(MetricRegistry.name(prefix, "error"));
        // Called last, so the appender is only flagged started once every meter field is set.
        super.start();
    }

    @Override
    protected void append(ILoggingEvent event) {
        // Marked for every event, including levels that no case below matches.
        all.mark();
        switch (event.getLevel().toInt()) {
            case Level.DEBUG_INT:
                debug.mark();
                break;
            case Level.TRACE_INT:
                trace.mark();
                break;
            case Level.INFO_INT:
                info.mark();
                break;
            case Level.WARN_INT:
                warn.mark();
                break;
            case Level.ERROR_INT:
                error.mark();
                break;
            default:
                break;
        }
    }
}
