/*
 * Keeps a periodic heartbeat with the server and estimates the one-way delay. A CyclicPolled on
 * the given poller calls cyclicRun, which sends a timestamped periodic request while connected.
 * Each periodic response is answered with the server's timestamp echoed back and is used to
 * measure half the round trip, which is smoothed into delay. An optional ConnectionWatchdog is
 * told about each sent request and each measured delay, and it is reset on reconnect.
 * setConnected(true) restarts timing, so timeSinceLastPeriodic counts from the reconnect.
 */
package com.evlemex.services;

import com.evlemex.handling.linkmsg.LinkPeriodicMessageRequest;
import com.evlemex.handling.linkmsg.LinkPeriodicMessageResponse;
import com.evlemex.handling.mapper.LinkMessageMapper;
import com.evlemex.handling.xml.pdumsg.PeriodicResponsResponse;
import com.evlemex.util.ConnectionWatchdog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.fiona.poller.Poller;
import se.renvanix.fiona.poller.util.CyclicPolled;

public class PeriodicService extends AbstractService {
    private static final Logger logger = LoggerFactory.getLogger(PeriodicService.class);


    LinkMessageMapper linkMessageMapper = new LinkMessageMapper();

    private boolean connected;

    /**
     * Set at construction, on every reconnect and on every periodic response, so
     * timeSinceLastPeriodic measures the silence since the latest of these.
     */
    private long lastPeriodicReceived;

    private CyclicPolled cyclicPolled;

    private double delay;

    // Approx 10 in this case
    private int approxHistory = 10;

    private ConnectionWatchdog watchdog;

    /**
     * Send time of the most recent request; responses echo it back so that a stale response can be
     * told apart from the current one.
     */
    private long lastSent;

    public PeriodicService(Poller poller) {
        lastPeriodicReceived = System.currentTimeMillis();
        initSet(poller);
    }

    public void setWatchdog(ConnectionWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    /**
     * The filter for the approximated value of the delay, 1 results in just last delay.
     * With 10 you have a good approximation for the delay, assuming that it is constant.
     */
    public void setSmoothingFactorForDelay(int approxHistory) {
        this.approxHistory = approxHistory;
    }

    private void initSet(Poller poller) {
        messageSwitch.add(LinkPeriodicMessageResponse.class, this::handleLinkPeriodicMessageResponse);
        cyclicPolled = new CyclicPolled(poller, this::cyclicRun, 60000L);
        cyclicPolled.startWithDelay(60000L);
    }

    public long timeSinceLastPeriodic() {
        return System.currentTimeMillis() - lastPeriodicReceived;
    }

    @Override
    public void setConnected(boolean connected) {
        this.connected = connected;
        if (connected) {
            lastPeriodicReceived = System.currentTimeMillis();
            // The smoothed delay restarts from zero, so after a reconnect it climbs toward the
            // real value over several responses.
            delay = 0;
            if (watchdog != null) {
                watchdog.reset();
            }
        }
    }

    public void cyclicRun() {
        if (connected) {
            logger.trace("Sending linkPeriodicMessageRequest.");
            LinkPeriodicMessageRequest linkPeriodicMessageRequest = new LinkPeriodicMessageRequest();
            lastSent = System.currentTimeMillis();
            if (watchdog != null) {
                watchdog.increaseSentPeriodic();
            }
            linkPeriodicMessageRequest.setTimeSent(lastSent);
            String s = linkMessageMapper.convertToString(linkPeriodicMessageRequest);
            sendText(s);
        }
    }

    private void handleLinkPeriodicMessageResponse(LinkPeriodicMessageResponse linkMessageMsg) {
        logger.trace("LinkMessageHandler.handleLinkPeriodicMessageResponse");
        Long serverTime = linkMessageMsg.getTimeSent();
        Long sentFromUs = linkMessageMsg.getTimeAtRequest();
        long currentTimeMillis = System.currentTimeMillis();
        // A response whose echoed send time differs from lastSent answers an older request. It is
        // logged and counted through increaseSentPeriodic, but its time is still used for the
        // delay below. A missing echo skips this check.
        if (sentFromUs != null && lastSent != sentFromUs) {
            logger.error("Received old periodic lastSent {} received for our send time {}", lastSent, sentFromUs);
            if (watchdog != null) {
                watchdog.increaseSentPeriodic();
            }
        }
        lastPeriodicReceived = currentTimeMillis;
        PeriodicResponsResponse periodicResponsResponse = new PeriodicResponsResponse();
        periodicResponsResponse.setServerTimestamp(serverTime);
        // Echoes the server's own timestamp back, stamped with the local receive time.
        String string = linkMessageMapper.convertToXmlToString(periodicResponsResponse, currentTimeMillis);
        sendText(string);
        verifyTheTimeDelay(sentFromUs, currentTimeMillis, serverTime);
    }

    private void verifyTheTimeDelay(Long sentFromUs, long currentTimeMillis, Long serverTime) {
        if (sentFromUs == null) {
            logger.error("Time of the periodic is missing ");
        } else {
            // Half of the round trip time
            long measuredDelay = (currentTimeMillis - sentFromUs) / 2;
            updatedDelay(measuredDelay);
            if (logger.isTraceEnabled()) {
                logger.trace("Current delay {} filtered {}", measuredDelay, delay);
            }
        }
    }

    private void updatedDelay(long delayTime) {
        if (watchdog != null) {
            watchdog.updateDelayAndResetReceivedPeriodic(delayTime);
        }
        double factor = 1.0 / approxHistory;
        // Exponential moving average with weight 1/approxHistory. With 10, a delay of 0 and a
        // measurement of 50 become 0.9 * 0 + 0.1 * 50 = 5.0, then 9.5 after another measurement of
        // 50.
        delay = delay * (1 - factor) + factor * delayTime;
    }

    public void shutdown() {
        if (cyclicPolled != null) {
            cyclicPolled.stop();
        }
    }

    public double getCurrentDelay() {
        return this.delay;
    }
}
