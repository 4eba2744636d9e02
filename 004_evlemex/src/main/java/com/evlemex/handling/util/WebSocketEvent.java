/*
 * Holds one web socket event as whichever of a buffer, text or connection flag is non-null. Each
 * is-method tests one field, so several can be true at once. clean releases the buffer and nulls
 * every field so the instance can be reused empty.
 */
package com.evlemex.handling.util;

import io.netty.buffer.ByteBuf;

/**
 * Simple class to do the mapping between a disruptor DSL and the callbacks you can define for a web socket listener
 */
public class WebSocketEvent {
    ByteBuf byteBuf;
    String text;
    /**
     * Boxed so that null means no connection event, distinct from false.
     */
    Boolean connected;

    public void setByteBuf(ByteBuf byteBuf) {
        this.byteBuf = byteBuf;

    }
    /**
     * retain raises the buffer's reference count, so a matching release is needed later, for
     * example through clean.
     */
    public void setByteBufAndRetain(ByteBuf byteBuf) {
        this.byteBuf = byteBuf;
        this.byteBuf.retain();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }
    public ByteBuf getByteBuf() {
        return byteBuf;
    }

    public String getText() {
        return text;
    }

    public Boolean getConnected() {
        return connected;
    }
    public boolean isBinary() {
        return byteBuf != null;
    }
    public boolean isConnectedMsg() {
        return connected != null;
    }
    public boolean isText() {
        return text != null;
    }

    public void clean() {
        if (byteBuf != null) {
            byteBuf.release();
            // Nulling after release means a second clean call does not release the buffer again.
            byteBuf = null;
        }
        text = null;
        connected = null;

    }
}
