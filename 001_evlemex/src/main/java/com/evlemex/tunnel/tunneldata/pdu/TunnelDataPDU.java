/*
 * Parses and builds tunnel PDUs framed as a one-byte content type and a four-byte total length
 * that counts the five header bytes, followed by the content. setEncodedMessage takes successive
 * stream chunks: the first parses the header, later ones fill the content, and a header split
 * across chunks is kept until it is complete. isComplete and getContent expose the result, and
 * getEncodedMessage frames content for sending.
 */
package com.evlemex.tunnel.tunneldata.pdu;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * [ContentType 1byte][ ContentLength 4 bytes][ TunnelPDU Content]
 * <p></p>
 * Can read the content in portions
 */

public class TunnelDataPDU {


    public static final Logger logger = LoggerFactory.getLogger(TunnelDataPDU.class);

    public static final int HEADER_LENGTH_BYTES = 5;

    private byte contentType;
    protected ByteBuffer bytes = null;
    /**
     * Total frame size including the header; -1 means no header has been parsed yet.
     */
    private int length = -1;
    // The first bytes of a header that a read ended inside of, until the rest arrives.
    private ByteBuffer headerStart = null;

    public TunnelDataPDU() {

    }

    public TunnelDataPDU(ByteBuffer data, byte tunnelContentType) {
        contentType = tunnelContentType;
        bytes = data;
    }

    public void setEncodedMessage(ByteBuffer msg) {
        if (length == -1) {
            if (headerStart != null) {
                // Example: 3 saved header bytes plus a 6-byte chunk give 9 readable bytes.
                msg = ByteBuffer.allocate(headerStart.remaining() + msg.remaining()).put(headerStart).put(msg).flip();
                headerStart = null;
            }
            if (msg.remaining() < HEADER_LENGTH_BYTES) {
                headerStart = ByteBuffer.allocate(msg.remaining()).put(msg).flip();
                return;
            }
            int initialPosition = msg.position();
            contentType = msg.get();
            int declaredLength = msg.getInt();
            // A length below 5 cannot cover its own header, so the position is restored and length
            // stays -1.
            if (declaredLength < HEADER_LENGTH_BYTES) {
                logger.error("Invalid content length {}", declaredLength);
                msg.position(initialPosition);
                return;
            }
            length = declaredLength;
            msg.position(initialPosition + HEADER_LENGTH_BYTES);

            // Example: length 12 means 7 content bytes; if only 4 follow, a 7-byte buffer takes
            // them and later calls add the other 3.
            if (length > msg.remaining() + HEADER_LENGTH_BYTES) {
                bytes = ByteBuffer.allocate(length - HEADER_LENGTH_BYTES);
                bytes.put(msg);
            } else {
                // The content shares msg's storage, and msg moves past it so any trailing bytes
                // remain for the next PDU.
                bytes = msg.slice();
                bytes.limit(length - HEADER_LENGTH_BYTES);
                msg.position(msg.position() + length - HEADER_LENGTH_BYTES);
            }
        } else {
            if (msg.remaining() <= bytes.remaining()) {
                bytes.put(msg);
                if (bytes.remaining() == 0) {
                    bytes.rewind();
                }
            } else {
                // Copies only the missing bytes and leaves the rest of msg for the caller.
                int needed = bytes.remaining();
                ByteBuffer part = msg.slice();
                part.limit(needed);
                bytes.put(part);
                msg.position(msg.position() + needed);
                bytes.rewind();
            }
        }
    }

    public ByteBuffer getEncodedMessage() {
        if (bytes == null) {
            return null;
        }
        // Length is recomputed from the content capacity, and put advances bytes' position to its
        // limit.
        length = bytes.capacity() + HEADER_LENGTH_BYTES;
        ByteBuffer buf = ByteBuffer.allocate(length);
        buf.put(getContentType());
        buf.putInt(length);
        buf.put(bytes);
        buf.flip();
        return buf;
    }

    public int getLength() {
        return length;
    }

    public byte getContentType() {
        return contentType;
    }

    public void setContentType(byte contentType) {
        this.contentType = contentType;
    }

    public boolean isComplete() {
        // Holds once filled content is rewound, because remaining then equals the declared content
        // size.
        return bytes != null && bytes.remaining() == length - HEADER_LENGTH_BYTES;
    }

    public ByteBuffer getContent() {
        if (isComplete())
            return bytes.slice();
        return null;
    }
}
