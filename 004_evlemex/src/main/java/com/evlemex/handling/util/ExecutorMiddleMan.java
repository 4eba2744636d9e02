package com.evlemex.handling.util;

import com.evlemex.handling.Sender;
import com.evlemex.ws.WsSocketListener;

import io.netty.buffer.ByteBuf;

import java.util.concurrent.Executor;

/***
 * A basic PolledQueue based middle man that just handles the data on the executor given as one of the constructor arguments
 */
public class ExecutorMiddleMan implements WsSocketListener {

    private final PolledQueue<WebSocketEvent> polledQueue;
    // The listener that gets the events taken off the queue
    WsSocketListener socketListener;
    // The executor the queued events are handled on
    private Executor executor;

    /**
     *
     * @param id id of the object (logging purposes)
     * @param socketListener the object that will get callbacks when data is posted
     * @param executor the executor (One thread or many depending on etc etc. . .)
     */
    public ExecutorMiddleMan(String id, WsSocketListener socketListener, Executor executor) {
        this.socketListener = socketListener;
        this.executor = executor;

        // Events run in arrival order, one burst at a time, whatever executor is given.
        polledQueue = new PolledQueue<>(id, executor, this::handleEvent);
    }

    /**
     * This is used for the PolledQueue instance above and is the full implementation of handling the message
     * @param event the web socket event
     */
    private void handleEvent(WebSocketEvent event) {
        if (event.isBinary()) {
            ByteBuf byteBuf = event.getByteBuf();
            try {
                // The release sits in finally so the reference taken in handleBin is dropped even
                // when the listener throws.
                socketListener.handleBin(byteBuf);
            } finally {
                byteBuf.release();
            }
        }
        if (event.isText()) {
            socketListener.handleText(event.getText());
        }
        if (event.isConnectedMsg()) {
            socketListener.connected(event.getConnected());
        }
    }

    /**
     * Called when a connection state changes
     * Post to the polled queue
     * @param connected true if connect and false if disconnect
     */
    @Override
    public void connected(boolean connected) {
        WebSocketEvent webSocketEvent = new WebSocketEvent();
        webSocketEvent.setConnected(connected);

        polledQueue.add(webSocketEvent);
    }

    /**
     * Called when a new text message arrives
     * Post to the polled queue
     * @param text the message
     */
    @Override
    public void handleText(String text) {
        WebSocketEvent webSocketEvent = new WebSocketEvent();
        webSocketEvent.setText(text);

        polledQueue.add(webSocketEvent);
    }

    /**
     * Called with new data from the web socket when a message arrives
     * Post to the polled queue
     * @param binData
     */
    @Override
    public void handleBin(ByteBuf binData) {
        WebSocketEvent webSocketEvent = new WebSocketEvent();
        // Retain before queuing, since the event is handled later on the executor, after the
        // caller may have released its reference.
        webSocketEvent.setByteBufAndRetain(binData);

        polledQueue.add(webSocketEvent);
    }

    /**
     * Set the outgoing sender of messages to client to sendMessage
     *
     * @param sender
     */
    @Override
    public void setSender(Sender sender) {
        socketListener.setSender(sender);
    }
}
