/*
 * Sends a periodic request frame through the client about once a minute, on a background thread
 * that the constructor starts. Each pass sleeps first, then sends a frame with the running count
 * and current time if the client is connected, or logs the pass count otherwise; stop() ends the
 * loop after the current sleep.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.tunnel.v1.ClientFrame;
import com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest;
import com.google.protobuf.util.Timestamps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PeriodicRequestGenerator implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(PeriodicRequestGenerator.class);
    private final Client client;
    /**
     * Set to false by stop(), and checked only after each 60-second sleep, so one more send can
     * follow a stop.
     */
    private boolean isKeepRunning;
    private int numSent = 0;

    public PeriodicRequestGenerator(Client client) {
        this.client = client;
        Thread t = new Thread(this, "Thread 1");
        isKeepRunning = true;
        t.start();
    }

    public int numSent() {
        return numSent;
    }

    @Override
    public void run() {
        int loops = 0;
        while (isKeepRunning) {
            sleep(60 * 1000);
            loops++;
            if (client.isConnected()) {
                // Incremented before the frame is built, so the first frame sent carries id "1".
                numSent++;
                logger.trace("Sent periodic with id {}", numSent);
                client.sendPayload(createPeriodicRequestPayload(numSent));
            } else {
                logger.debug("not connected {}", loops);
            }
        }
        logger.debug("exit {}", loops);
    }

    public ClientFrame createPeriodicRequestPayload(long seq) {
        ClientFrame clientFrame = ClientFrame.newBuilder()
                .setClientPeriodicRequest(ClientPeriodicRequest.newBuilder()
                        .setTimeAtClient(Timestamps.fromMillis(System.currentTimeMillis()))
                        .setId(String.valueOf(seq)))
                .build();
        return clientFrame;
    }

    /**
     * An interrupt ends the wait early and is not rethrown.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public void stop() {
        isKeepRunning = false;
    }

}
