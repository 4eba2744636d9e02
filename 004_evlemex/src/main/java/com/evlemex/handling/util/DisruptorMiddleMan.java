package com.evlemex.handling.util;

import com.evlemex.handling.Sender;
import com.evlemex.ws.WsSocketListener;
import com.lmax.disruptor.EventHandler;
import com.lmax.disruptor.RingBuffer;
import com.lmax.disruptor.dsl.Disruptor;
import com.lmax.disruptor.dsl.EventHandlerGroup;
import com.lmax.disruptor.util.DaemonThreadFactory;

import io.netty.buffer.ByteBuf;

/**
 * Very simple dispatcher that posts the content of web socket incoming messages down to a disruptor DSL setup
 */
public class DisruptorMiddleMan implements WsSocketListener {

    // The listener that gets the events taken off the disruptor
    WsSocketListener socketListener;

    // One thread disruptor that gets all the data from the socket in order
    private Disruptor<WebSocketEvent> disruptor;
    private int bufferSize;

    /**
     * Basic constructor with deafult value for buffer size.
     *
     * @param socketListener the listener that will get the callback
     */
    public DisruptorMiddleMan(WsSocketListener socketListener) {
        this(socketListener, 1024);
    }

    /**
     * Core constructor where buffer size can be set
     *
     * @param socketListener
     * @param bufferSize
     */
    public DisruptorMiddleMan(WsSocketListener socketListener, int bufferSize) {
        this.socketListener = socketListener;
        this.bufferSize = bufferSize;
    }

    /**
     * Initialize the Disruptor DSL (not started until this is called)
     */
    public void init() {
        // The Disruptor needs bufferSize to be a power of two; the default 1024 is one. Publishing
        // before init() fails because the disruptor field is still null.
        disruptor = new Disruptor<>(WebSocketEvent::new, bufferSize, DaemonThreadFactory.INSTANCE);

        EventHandlerGroup<WebSocketEvent> handlerGroup = disruptor.handleEventsWith(this::handleTheEvent);
        // Clean runs only after handleTheEvent has finished with the slot, releasing the retained
        // ByteBuf and clearing fields so a reused slot does not carry stale data into the next
        // event.
        handlerGroup.then((event, sequence, endOfBatch) -> event.clean());

        disruptor.start();

    }


    /**
     * Handle the event posted on the disrptor bus
     * Simply pass it on to the socketlistener set in the constructor
     *
     * @param event
     * @param sequence
     * @param endOfBatch
     */
    private void handleTheEvent(WebSocketEvent event, long sequence, boolean endOfBatch) {
        // The checks are independent, but each publish sets only one field on a cleaned slot, so
        // one callback fires per event.
        if (event.isBinary()) {
            socketListener.handleBin(event.getByteBuf());
        }
        if (event.isText()) {
            socketListener.handleText(event.getText());
        }
        if (event.isConnectedMsg()) {
            socketListener.connected(event.getConnected());
        }
    }

    /**
     * Called by web socket when a state change on the connection
     *
     * @param connected true if connect and false if disconnect
     */
    @Override
    public void connected(boolean connected) {
        RingBuffer<WebSocketEvent> ringBuffer = disruptor.getRingBuffer();
        // Publishing blocks the socket thread when the ring is full, until the consumer frees a
        // slot.
        ringBuffer.publishEvent((event, sequence, con) -> event.setConnected(con), connected);
    }

    /**
     * Called by web socket when a text message is received
     *
     * @param text
     */
    @Override
    public void handleText(String text) {
        RingBuffer<WebSocketEvent> ringBuffer = disruptor.getRingBuffer();
        ringBuffer.publishEvent((event, sequence, txt) -> event.setText(txt), text);
    }

    /**
     * Called by web socket when a binary message is received
     *
     * @param binData
     */
    @Override
    public void handleBin(ByteBuf binData) {
        RingBuffer<WebSocketEvent> ringBuffer = disruptor.getRingBuffer();
        // The buffer is retained because the socket may release its own reference once this
        // returns; the matching release happens in the clean stage.
        ringBuffer.publishEvent((event, sequence, buf) -> event.setByteBufAndRetain(buf), binData);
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
