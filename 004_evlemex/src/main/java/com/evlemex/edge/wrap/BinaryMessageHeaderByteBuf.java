/*
 * Consumes the header of a frame held in a Netty ByteBuf and returns the type byte, leaving the
 * reader index on the first payload byte. Header sizes mirror BinaryMessage.getHeaderLength and
 * must be kept in step with it.
 */
package com.evlemex.edge.wrap;

import io.netty.buffer.ByteBuf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryMessageHeaderByteBuf {

    public static final Logger logger = LoggerFactory.getLogger(BinaryMessageHeaderByteBuf.class);

    private BinaryMessageHeaderByteBuf() {}

    // Read header and skip any additional bytes
    public static byte readHeader(ByteBuf msg) {
        // For example, type 1 skips 23 more bytes, type 6 skips 7, and an unknown type skips none.
        byte readByte = msg.readByte();
        int headerLength = getHeaderLength(readByte) - 1;
        if (headerLength > 0) {
            msg.skipBytes(headerLength);
        }
        return readByte;
    }

    private static int getHeaderLength(byte type) {
        BinaryMessageType messageType = BinaryMessageType.getType(type);
        return getHeaderLength(messageType);
    }

    private static int getHeaderLength(BinaryMessageType type) {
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
}
