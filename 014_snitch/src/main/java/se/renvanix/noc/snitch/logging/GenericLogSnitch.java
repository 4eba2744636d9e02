/*
 * A log snitch that sends root-logger events to a handler supplied by the caller, through a
 * ByteArrayAppender that uses the identity-bearing Logstash encoder. The appender is created and
 * started once, in the constructor. It receives root-logger events only after attach or
 * setEnabled(true), while doAppend feeds it directly whether it is attached or not.
 */
package se.renvanix.noc.snitch.logging;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.encoder.Encoder;

import net.logstash.logback.encoder.com.lmax.disruptor.EventHandler;

import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.identity.SnitchIdentity;

public class GenericLogSnitch extends AbstractLogSnitch {

    private boolean enabled = true;
    private final ByteArrayAppender<ILoggingEvent> appender;

    public GenericLogSnitch(SnitchIdentity identity, EventHandler<LogEvent> handler) {
        // The raw cast fits the LogstashEncoder to the appender's generic encoder type.
        this.appender = new ByteArrayAppender<>(handler, (Encoder) getLogstashEncoder(identity));
        this.appender.setContext((LoggerContext) LoggerFactory.getILoggerFactory());
        this.appender.setName("GeNLGSn");
        this.appender.start();
    }

    @Override
    public void attach() {
        // Checked first, so repeated calls leave only one attachment.
        if (!getRootLogger().isAttached(appender)) {
            getRootLogger().addAppender(appender);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag records the request; attaching or detaching brings the root logger in line with
        // it.
        this.enabled = enabled;
        if (enabled) {
            attach();
        } else {
            detach();
        }
    }

    private void detach() {
        // The appender is only taken off the root logger and stays started, so direct doAppend
        // calls still reach the handler.
        getRootLogger().detachAppender(this.appender);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void doAppend(ILoggingEvent event) {
        this.appender.doAppend(event);
    }
}
