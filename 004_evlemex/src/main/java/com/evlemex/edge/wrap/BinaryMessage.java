/*
 * Wraps a payload ByteBuffer with a one-byte type code and, for the idBuffer type, a message id
 * and an offset, converting between this object form and the framed wire form. setEncodedMessage
 * parses a received frame into the fields and keeps the frame buffer itself as the payload.
 * getEncodedMessage allocates a new buffer holding the header followed by a copy of the payload.
 * Both directions take header sizes from getHeaderLength, keyed by BinaryMessageType, and
 * BinaryMessageHeaderByteBuf repeats the same size table.
 */
package com.evlemex.edge.wrap;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Version to carry unique read identifier aka message id
 */

// General idea is to wrap raw buffers with mandatory stream id (globally unique)

public class BinaryMessage {

    public static final Logger logger = LoggerFactory.getLogger(BinaryMessage.class);

    /**
     * getEncodedMessage refuses idBuffer messages whose id is below 1, so this default must be
     * replaced before encoding.
     */
    private long messageId = -1; // -1 is not used
    private long offset = 0;
    private byte type = BinaryMessageType.idBuffer.getByte();
    private ByteBuffer bytes = null;
    /**
     * Stays -1 until a frame is parsed or encoded; after that it holds the full frame size, header
     * included.
     */
    private int length = -1;

    public BinaryMessage() {
    }

    public BinaryMessage(ByteBuffer data, long id) {
        messageId = id;
        bytes = data;
    }

    /**
     * The type byte is read at the buffer's current position, but the idBuffer fields are read
     * from absolute index 8, so the frame must begin at index 0. An empty buffer leaves every
     * field unchanged. If the length is rejected, type and length are already overwritten while
     * messageId, offset and bytes keep their old values.
     */
    public void setEncodedMessage(ByteBuffer msg) {
        if (msg.remaining() < 1) return;

        length = msg.remaining();
        type = msg.get();
        BinaryMessageType binaryMessageType = BinaryMessageType.getType(type);

        // The length counts the type byte, so an idBuffer frame needs at least 24 bytes; a 20-byte
        // one is dropped with only a trace log.
        if (!isValidLength(binaryMessageType, length)) {
            logger.trace("Invalid length {} for type {}", length, type);
            return;
        }

        if (BinaryMessageType.idBuffer.equals(binaryMessageType)) {
            msg.position(8);           //  skip the 7 zeros
            messageId = msg.getLong(); //  8 bytes UUID/messageId
            offset = msg.getLong();    //  8 bytes offset
        } else {
            msg.position(getHeaderLength(binaryMessageType));
        }
        // The received buffer is stored with its position just past the header, so getBytes
        // exposes the payload as its remaining bytes without a copy.
        bytes = msg;
    }

    private boolean isValidLength(BinaryMessageType type, int length) {
        return length >= getHeaderLength(type);
    }

    /**
     * Unknown codes map to undefined and so to 1, a header made of the type byte alone.
     */
    private int getHeaderLength(BinaryMessageType type) {
        switch (type) {
            case idBuffer:
            case encap:
            case link:
            case cborcmd:
            case TUNNEL_ENDPOINT:
                return 24;
            case iotmeshpacket:
                return 8;
            default:
                return 1;
        }
    }

    public ByteBuffer getEncodedMessage() {
        if (this.bytes == null) {
            return null;
        }

        if (BinaryMessageType.idBuffer.getByte() == type && messageId < 1) {
            logger.error("Message id below 1 is invalid {} ", messageId);
            return null;
        }

        int headerLength = getHeaderLength(getTypeEnum());
        // Sized from the payload's capacity rather than its remaining bytes; for example, an
        // idBuffer payload of capacity 100 gives a 124-byte frame.
        length = bytes.capacity() + headerLength;
        ByteBuffer buf = ByteBuffer.allocate(length);

        buf.put(getType());
        // idBuffer layout is the type byte, seven zero bytes, an 8-byte messageId and an 8-byte
        // offset, 24 bytes in all.
        if (BinaryMessageType.idBuffer.getByte() == type) {
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.putLong(messageId);
            buf.putLong(offset);
        } else {
            // Other types get zero padding after the type byte; iotmeshpacket gets 7 zero bytes to
            // fill its 8-byte header.
            for (int i = 0; i < (headerLength - 1); i++) {
                buf.put((byte) 0);
            }
        }

        // Copying from a duplicate leaves the stored payload's position and limit untouched, so
        // encoding can be repeated.
        buf.put(bytes.duplicate());
        // Flipped so the caller can read the frame from index 0.
        buf.flip();
        return buf;
    }

    public int getLength() {
        return length;
    }

    public void setBytes(ByteBuffer b) {
        bytes = b;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = ByteBuffer.wrap(bytes);
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public BinaryMessageType getTypeEnum() {
        return BinaryMessageType.getType(type);
    }

    public void setTypeEnum(BinaryMessageType type) {
        this.type = type.getByte();
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public ByteBuffer getBytes() {
        return bytes;
    }

}
