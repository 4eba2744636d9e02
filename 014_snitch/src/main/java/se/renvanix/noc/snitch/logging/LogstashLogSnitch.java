/*
 * Sends log events as Logstash JSON over TCP to one or more servers. The TCP appender is created
 * lazily on attach, then configured, started, given a shutdown hook and attached to the root
 * logger. Detach stops it and clears the field, so the enabled state is simply whether an appender
 * exists, and a later attach builds a fresh one. attach and detach synchronize on the instance;
 * doAppend does not. It writes to the current appender and counts calls that arrive while there is
 * none.
 */
package se.renvanix.noc.snitch.logging;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.encoder.Encoder;
import ch.qos.logback.core.status.OnConsoleStatusListener;
import ch.qos.logback.core.status.StatusManager;
import ch.qos.logback.core.util.Duration;

import java.util.Arrays;
import java.util.function.Supplier;

import net.logstash.logback.appender.AbstractLogstashTcpSocketAppender;
import net.logstash.logback.appender.LogstashTcpSocketAppender;
import net.logstash.logback.appender.destination.RandomDestinationConnectionStrategy;
import net.logstash.logback.appender.listener.TcpAppenderListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.identity.SSLIdentity;
import se.renvanix.noc.snitch.identity.SnitchIdentity;

public class LogstashLogSnitch extends AbstractLogSnitch {

    private static final Logger LOG = LoggerFactory.getLogger(LogstashLogSnitch.class);
    /**
     * With 500, the 1st, 501st, 1001st and later such dropped calls are logged.
     */
    private static final int LOG_NOT_ENABLED_EACH = 500;

    private static final String NAME = "SNITCH_TCP";
    /**
     * Each connection is replaced after seven minutes, and the random strategy picks the
     * destination again on each reconnect.
     */
    private static final Duration CONNECTION_TTL = Duration.buildByMinutes(7);
    private static final Duration RECONNECTION_DELAY = Duration.buildBySeconds(30);
    /**
     * The appender's Disruptor ring buffer needs a power of two, so any new value must be one.
     */
    protected static final int RING_BUFFER_SIZE = 1024;

    private int numLogNotEnabledDropped = 0;
    private String[] logServers;
    private SnitchIdentity identity;
    private final Supplier<AbstractLogstashTcpSocketAppender<ILoggingEvent, TcpAppenderListener<ILoggingEvent>>> appenderFactory;
    private AbstractLogstashTcpSocketAppender<ILoggingEvent, TcpAppenderListener<ILoggingEvent>> appender;

    public LogstashLogSnitch(String[] logServers, SnitchIdentity identity) {
        this(LogstashTcpSocketAppender::new, logServers, identity);
    }

    /**
     * Lets a different appender factory be injected. The server list must be non-null and
     * non-empty, and it is checked before any appender exists.
     */
    LogstashLogSnitch(Supplier<AbstractLogstashTcpSocketAppender<ILoggingEvent, TcpAppenderListener<ILoggingEvent>>> appenderFactory,
                      String[] logServers, SnitchIdentity identity) {
        this.appenderFactory = appenderFactory;
        if (logServers == null || logServers.length == 0) {
            throw new IllegalArgumentException("No Loggers Selected");
        }
        this.logServers = logServers;
        this.identity = identity;
    }


    @Override
    public synchronized void attach() {
        // An existing appender is reused, so repeated attach calls do not open new connections.
        if (this.appender == null) {
            this.appender = createAppender();
        }
        ch.qos.logback.classic.Logger rootLogger = getRootLogger();
        if (!rootLogger.isAttached(this.appender)) {
            rootLogger.addAppender(this.appender);

            // Print logback status messages, such as appender errors, to the console.
            LoggerContext ctx = (LoggerContext) LoggerFactory.getILoggerFactory();
            StatusManager statusManager = ctx.getStatusManager();
            // This runs on every new attachment, including after each disable and enable cycle.
            statusManager.add(new OnConsoleStatusListener());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            attach();
        } else {
            detach();
        }
    }

    @Override
    public boolean isEnabled() {
        return this.appender != null;
    }

    @Override
    public void doAppend(ILoggingEvent event) {
        if (appender != null) {
            appender.doAppend(event);
        } else {
            // Post-increment means the test sees the old count, so the very first dropped call
            // (count 0) is logged.
            if (numLogNotEnabledDropped++ % LOG_NOT_ENABLED_EACH == 0) {
                LOG.info("Called doAppend on non-attached logger.");
            }
        }
    }

    private synchronized void detach() {
        ch.qos.logback.classic.Logger rootLogger = getRootLogger();
        // Does nothing when there is no appender or it is not attached. Otherwise it stops the
        // appender and clears it, so the next attach builds one with fresh connections.
        if (appender != null && rootLogger.isAttached(appender)) {
            rootLogger.detachAppender(appender);
            appender.stop();
            appender = null;
        }
    }

    private AbstractLogstashTcpSocketAppender<ILoggingEvent, TcpAppenderListener<ILoggingEvent>> createAppender() {
        AbstractLogstashTcpSocketAppender<ILoggingEvent, TcpAppenderListener<ILoggingEvent>> appender = appenderFactory.get();
        appender.setName(NAME);
        appender.setContext((LoggerContext) LoggerFactory.getILoggerFactory());

        RandomDestinationConnectionStrategy connStrategy = new RandomDestinationConnectionStrategy();
        connStrategy.setConnectionTTL(CONNECTION_TTL);
        appender.setReconnectionDelay(RECONNECTION_DELAY);
        appender.setConnectionStrategy(connStrategy);

        appender.setRingBufferSize(RING_BUFFER_SIZE);

        if (identity instanceof SSLIdentity) {
            // An SSLIdentity is its own SSL configuration, so the connection uses its key and
            // trust stores. Other identity types leave SSL unset.
            appender.setSsl(((SSLIdentity)identity));
        }

        Arrays.stream(logServers).forEach(appender::addDestination);

        // The encoder must be set before start, since the appender encodes with it from the first
        // event.
        appender.setEncoder((Encoder) getLogstashEncoder(identity));
        appender.start();

        // Every appender created gets its own hook, so each enable after a disable registers one
        // more.
        addShutdownHook(appender);

        return appender;
    }

    private void addShutdownHook(AbstractLogstashTcpSocketAppender appender) {
        Runtime.getRuntime().addShutdownHook(new Thread(
            () -> {
                try {
                    // Waits 50 ms before stopping. If interrupted, it restores the interrupt flag,
                    // and the finally block still stops the appender.
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                } finally {
                    appender.stop();
                }
            }
        ));
    }
}
