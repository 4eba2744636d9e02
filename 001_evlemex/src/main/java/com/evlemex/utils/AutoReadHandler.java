/*
 * Throttles reading on a Netty channel by comparing bytes pushed from the remote side with bytes
 * acknowledged. Auto-read turns off once more than delta bytes are outstanding and back on when
 * the gap shrinks. Each update recomputes the state but writes the channel config only when it
 * differs. forceAutoReading starts true, so the limit only applies after
 * enableAutoReadControl(true).
 */
package com.evlemex.utils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;

import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoReadHandler {

    private final static Logger logger = LoggerFactory.getLogger(AutoReadHandler.class);

    private final long delta;
    private Channel channel;
    private final AtomicLong upperValue = new AtomicLong();
    private final AtomicLong acknowledgeBytes = new AtomicLong();
    private boolean forceAutoReading = true;


    public AutoReadHandler(long delta, Channel context) {
        this.delta = delta;
        this.channel = context;
    }

    /**
     * Until setChannel is called, updates change the counters but touch no channel.
     */
    public AutoReadHandler(long delta) {
        this.delta = delta;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void addPushedRemoteBytes(long toAddToUpperValue) {
        this.upperValue.addAndGet(toAddToUpperValue);
        updateReadableStatus();
    }

    /**
     * Replaces rather than adds, so callers pass the cumulative acknowledged count.
     */
    public void setAcknowledgeBytes(long acknowledgeBytes) {
        this.acknowledgeBytes.set(acknowledgeBytes);
        updateReadableStatus();
    }

    public void enableAutoReadControl(boolean enable) {
        forceAutoReading = !enable;
        updateReadableStatus();
    }

    /**
     * Turns reading back on regardless of the counters; a channel must already be set.
     */
    public void close() {
        getConfig().setAutoRead(true);
    }

    public void updateReadableStatus() {

        boolean autoRead = shouldAutoRead();
        if (channel != null)
            if (autoRead != getConfig().isAutoRead()) {
                getConfig().setAutoRead(autoRead);
            }
    }
    protected ChannelConfig getConfig(){
        return channel.config();
    }

    protected boolean shouldAutoRead() {
        // Example: delta 1000, 5000 pushed and 3500 acknowledged leaves 1500 outstanding, so
        // reading stops unless forced; at exactly 1000 it stays on.
        long outstanding = upperValue.get() - acknowledgeBytes.get();

        boolean toMayOutstandingBytes = outstanding > delta;

        return !toMayOutstandingBytes || forceAutoReading;

    }
}
