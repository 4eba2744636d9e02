/*
 * Acts as the websocket listener for one location and as the Sender its consumers use. Outgoing
 * text and binary go to the websocket-side sender set through setSender, and are dropped while
 * none is set. Inbound text is mapped to an object and dispatched to consumers. Inbound binary is
 * read by header type: one type is reassembled from segments and its RPC PDUs go to the RPC
 * mapper, while every other type goes to BinaryMessagePduHandler. Connection state changes reset
 * reassembly, track connection time, and notify binary callbacks and consumers.
 */
package com.evlemex.handling;

import com.evlemex.edge.wrap.BinaryMessageHeaderByteBuf;
import com.evlemex.edge.wrap.BinaryMessageType;
import com.evlemex.edge.wrap.BinaryPDU;
import com.evlemex.edge.wrap.RenvanixLinkPdu;
import com.evlemex.edge.wrap.RenvanixLinkPduUnsegmenter;
import com.evlemex.handling.mapper.LinkMessageMapper;
import com.evlemex.handling.mapper.XmlRpcMessageMapper;
import com.evlemex.handling.util.MessageConsumerHandler;
import com.evlemex.location.LocationInfo;
import com.evlemex.ws.WsSocketListener;

import io.netty.buffer.ByteBuf;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bridges a websocket to message consumers. Text goes through LinkMessageMapper, and binary is
 * split between Renvanix link PDUs and typed binary handlers.
 */
public class MessageHandler implements Sender, WsSocketListener {
    private static final Logger logger = LoggerFactory.getLogger(MessageHandler.class);
    /**
     * Set through setSender; while it is null, sendText does nothing and sendBinary returns false.
     */
    Sender websocketOut;
    private boolean connected;
    XmlRpcMessageMapper xmlRpcMessageHandler;
    private LocationInfo locationInfo;
    LinkMessageMapper linkMessageMapper = new LinkMessageMapper();
    /**
     * Replaced with a new instance on every connect, so segments left half reassembled from an
     * earlier connection are discarded.
     */
    RenvanixLinkPduUnsegmenter renvanixLinkPduUnsegmenter = new RenvanixLinkPduUnsegmenter();
    MessageConsumerHandler messageConsumerHandler = new MessageConsumerHandler();


    BinaryMessagePduHandler binaryMessagePduHandler;
    /**
     * Millisecond timestamp of the last connect, or -1 while disconnected; connectionLength reads
     * it.
     */
    long timeOfConnection =-1;
    public MessageHandler(LocationInfo locationInfo) {
        xmlRpcMessageHandler = new XmlRpcMessageMapper(messageConsumerHandler);
        this.locationInfo = locationInfo;
        // Binary handlers send through this object's sendBinary, so their output reaches the
        // websocket only while a sender is set.
        binaryMessagePduHandler = new BinaryMessagePduHandler(this::sendBinary);
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }
    /**
     * The consumer gets this handler as its sender, so its replies follow the same forwarding
     * rules.
     */
    public void addMessageConsumer(MessageConsumer consumer) {
        messageConsumerHandler.addMessageConsumer(consumer);
        consumer.setSender(this);
    }

    /**
     * Only a real change of state runs the connect or disconnect actions, so repeated true or
     * false calls skip them; consumers are still told the state on every call.
     */
    @Override
    public void connected(boolean state) {
        if( !connected && state) {
            connected = true;
            actOnConnected();
        } else if(connected && !state) {
            connected = false;
            actOnDisconnected();
        }
        messageConsumerHandler.connected(state);
    }

    private void actOnDisconnected() {
        timeOfConnection = -1;
        binaryMessagePduHandler.setConnectionStatus(locationInfo.getLocationId(), false);
    }

    private void actOnConnected() {
        timeOfConnection = System.currentTimeMillis();
        renvanixLinkPduUnsegmenter = new RenvanixLinkPduUnsegmenter();
        binaryMessagePduHandler.setConnectionStatus(locationInfo.getLocationId(), true);
    }

    @Override
    public boolean sendBinary(ByteBuffer buffer) {
        if(websocketOut != null) {
            return websocketOut.sendBinary(buffer);
        }
        return false;
    }

    public SendToLink addHandler(byte type, BinaryCallbackInterface handler) {
        return binaryMessagePduHandler.addHandler(type, handler);
    }

    @Override
    public void handleText(String text) {
        logger.trace("Received text {} ", text);

        Object msg = linkMessageMapper.handle(text);
        messageConsumerHandler.handleMessage(msg);
    }

    @Override
    public void setSender(Sender sender) {
        this.websocketOut = sender;
    }

    @Override
    public void sendText(String text) {
        if(websocketOut != null) {
            websocketOut.sendText(text);
        }
    }

    @Override
    public void handleBin(ByteBuf buffer) {
        // Whatever is still readable after the header read is treated as the payload in both
        // branches.
        byte type = BinaryMessageHeaderByteBuf.readHeader(buffer);
        logger.trace("Got other type of message {} ", type);
        if(BinaryMessageType.idBuffer.getByte() == type) {
            RenvanixLinkPdu xpdu = RenvanixLinkPdu.factory(buffer, buffer.readableBytes()+24);
            // Returns null until the last segment of a segmented PDU arrives, so intermediate
            // segments fall to the else branch and are only logged.
            RenvanixLinkPdu renvanixLinkPdu = renvanixLinkPduUnsegmenter.processBinarySegment(xpdu);
            if(renvanixLinkPdu!= null && renvanixLinkPdu.isValid()) {
                logger.trace("seg {} xpdu {}", renvanixLinkPdu.getSARcontext(), renvanixLinkPdu.getSARcontext());
                // Only RPC PDUs are passed on; XML documents and channel data are just logged.
                if(renvanixLinkPdu.isXMLdoc()) {
                    logger.trace("Got xml doc {}", renvanixLinkPdu.getXMLdoc());
                } else if (renvanixLinkPdu.isChannelData()) {
                    logger.info("Got port forwarding stuff");
                } else if (renvanixLinkPdu.isRPC()) {
                    xmlRpcMessageHandler.handleRpc(renvanixLinkPdu);
                }
            } else {
                if(xpdu != null) {
                    logger.trace("We got segmented stuff! sar {} size {}", xpdu.getSARcontext(), xpdu.size());
                } else {
                    logger.error("We got an null xpdu!!");
                }
            }
        } else {
            // Copies the remaining readable bytes into an array, which moves the reader index to
            // the end, then hands them on with the header type.
            byte[] payload = new byte[buffer.readableBytes()];
            buffer.readBytes(payload);
            BinaryPDU binaryPDU = new BinaryPDU(type, payload);
            binaryMessagePduHandler.handle(locationInfo.getLocationId(), binaryPDU);
        }

    }

    /**
     * Milliseconds since the last connect, or -1 while not connected.
     */
    public long connectionLength() {
        if(timeOfConnection > 0) {
            return System.currentTimeMillis()-timeOfConnection;
        }
        return -1;
    }
}
