/*
 * Connects logback to the snitch's metrics by attaching an InstrumentedAppender, built on the
 * registry with the name "logcount", to the root logger.
 */
package se.renvanix.noc.snitch.instrumentation;

import ch.qos.logback.classic.LoggerContext;

import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.Snitch;
import se.renvanix.noc.snitch.metrics.InstrumentedAppender;

public class LogbackInstrument implements Instrument {

    private static final String ROOT_LOGGER_NAME = "ROOT";

    @Override
    public void instrument(Snitch snitch) {
        // The cast works only when logback is the bound SLF4J backend; otherwise it throws
        // ClassCastException.
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        InstrumentedAppender appender = new InstrumentedAppender(snitch.metrics(), "logcount");
        appender.setContext(context);
        // Started before it is attached, so it is ready for the first event it receives.
        appender.start();
        context.getLogger(ROOT_LOGGER_NAME).addAppender(appender);
    }
}
