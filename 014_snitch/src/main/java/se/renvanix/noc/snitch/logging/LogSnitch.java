/*
 * What every log snitch offers: attaching to the root logger, switching on and off, appending
 * events directly, and setting a log level.
 */
package se.renvanix.noc.snitch.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;

public interface LogSnitch {
    void attach();
    void setEnabled(boolean enabled);
    boolean isEnabled();
    void doAppend(ILoggingEvent event);
    void setLogLevel(Level level);
}
