/*
 * Encodes and decodes a tunnel PDU with a fixed 16-byte header made of a content type byte, seven
 * zero bytes and an eight-byte session id. setEncodedMessage parses a received buffer in place and
 * leaves it positioned at the content. The two encode methods put the header in front of the
 * content, either in a new buffer or in the same buffer when at least 16 bytes come before the
 * content. encodeHeaderIntoByteBuffer writes the header for both paths.
 */
package com.evlemex.tunnel.pdu;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * [ContentType 1byte][Reserved 7 bytes][SessionId 8 byte](optional)[TunnelPDU Content]
 *
 */

public class TunnelPDU {


    public static final Logger logger = LoggerFactory.getLogger(TunnelPDU.class);

    /**
     * Eight bytes of session id are written even for CONTROL, so every header has this length.
     */
    public static final int HEADER_LENGTH_BYTES = 16;

    private long sessionId = -1;
    private TunnelContentType contentType = null;
    protected ByteBuffer bytes = null;
    /**
     * Decoding sets it to the full PDU size and encoding sets it to header plus content; it stays
     * -1 until one of them runs.
     */
    private transient int length = -1;

    public TunnelPDU(){

    }

    public TunnelPDU(ByteBuffer data, long sessionId, TunnelContentType tunnelContentType){
        this.contentType = tunnelContentType;
        this.sessionId = sessionId;
        this.bytes = data;
    }

    public void setEncodedMessage(ByteBuffer msg){
        // Shorter input is ignored, and every field keeps its previous value.
        if (msg.remaining() < HEADER_LENGTH_BYTES){
            return;
        }
        int initialPosition = msg.position();
        length = msg.remaining();
        contentType = TunnelContentType.getType(msg.get());

        // Skip reserved bytes
        switch (contentType){
            case CONTROL:
                msg.position(initialPosition + HEADER_LENGTH_BYTES);
                break;
            case STREAM:
                msg.position(initialPosition + 8);
                // Load session ID
                sessionId = msg.getLong();
                break;
            // UNDEFINED returns without storing msg, so bytes keeps its earlier value while
            // contentType and length are already updated.
            default:
                logger.error("Invalid ContentType {}", contentType);
                return;
        }
        this.bytes = msg;
    }

    public static void encodeHeaderIntoByteBuffer(ByteBuffer buf, TunnelContentType contentType, long sessionId){
        buf.put(contentType.getNumber());
        // Set reserved 7 bytes to 0
        buf.put((byte) 0x0);
        buf.put((byte) 0x0);
        buf.put((byte) 0x0);
        buf.put((byte) 0x0);
        buf.put((byte) 0x0);
        buf.put((byte) 0x0);
        buf.put((byte) 0x0);
        // Eight bytes are always written, so the header is 16 bytes for every type.
        if (TunnelContentType.STREAM.equals(contentType)){
            buf.putLong(sessionId);
        }else {
            // Fill out the eight bytes anyway
            buf.putLong(0);
        }
    }

    public ByteBuffer getEncodedMessageWithAllocation(){
        if (contentType == null || bytes == null){
            return null;
        }
        // STREAM PDUs need a positive session id, and the default -1 fails here.
        if (TunnelContentType.STREAM.equals(contentType) && sessionId < 1){
            logger.error("Session id below 1 is invalid {} ", sessionId);
            return null;
        }
        length = bytes.remaining() + HEADER_LENGTH_BYTES;
        ByteBuffer buf = ByteBuffer.allocate(length);
        encodeHeaderIntoByteBuffer(buf,contentType,sessionId);
        // put advances the position of bytes to its limit.
        buf.put(bytes);
        buf.flip();
        return buf;
    }

    public ByteBuffer getEncodedMessageUsingSetBuffer(){
        if (contentType == null || bytes == null){
            return null;
        }
        if (TunnelContentType.STREAM.equals(contentType) && sessionId < 1){
            logger.error("Session id below 1 is invalid {} ", sessionId);
            return null;
        }

        // Reuses header room in front of the content, such as the room setEncodedMessage leaves.
        // Example: content at position 16 of a 116-byte buffer. The position moves to 0, the
        // header overwrites bytes 0 to 15, reset goes back to 0, and all 116 bytes are returned in
        // the caller's own buffer.
        if (bytes.position() >= HEADER_LENGTH_BYTES){
            bytes.position(bytes.position() - HEADER_LENGTH_BYTES);
            bytes.mark();
            encodeHeaderIntoByteBuffer(bytes,contentType,sessionId);
            bytes.reset();
            length = bytes.remaining();
            return bytes;
        }
        return getEncodedMessageWithAllocation();
    }


    public int getLength() {
        return length;
    }

    public long getSessionId() {
        return sessionId;
    }
    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public TunnelContentType getContentType() {
        return contentType;
    }

    public void setContentType(TunnelContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Shares the bytes from the buffer's current position to its limit without copying them.
     */
    public ByteBuffer getContent() {
        return bytes.slice();
    }
}
