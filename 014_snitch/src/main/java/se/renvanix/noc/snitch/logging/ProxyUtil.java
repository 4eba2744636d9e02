/*
 * Forwards bytes that are already encoded to a log snitch by wrapping them in a PreEncodedEvent
 * with fixed logger, WARN level and message, so the encoder writes the bytes unchanged.
 */
package se.renvanix.noc.snitch.logging;

import ch.qos.logback.classic.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyUtil {

    private static final Logger log = LoggerFactory.getLogger("SnitchProxy");

    private ProxyUtil() { }

    public static void proxy(byte[] bytes, LogSnitch logSnitch) {
        AbstractLogSnitch.PreEncodedEvent preEncodedEvent =
                new AbstractLogSnitch.PreEncodedEvent("SnitchProxy", (ch.qos.logback.classic.Logger)log, Level.WARN, "msg", null, null, bytes);
        logSnitch.doAppend(preEncodedEvent);
    }
}
