/*
 * A unit of work that the serial poller repeats, stored under its key.
 */
package se.renvanix.fiona.poller;

public interface PolledSerial {
        void pollWork();
        String getKey();
}
