/*
 * Immutable pairing of a type byte with a payload byte array. The ByteBuffer constructor avoids a
 * copy when the buffer spans its backing array exactly.
 */
package com.evlemex.edge.wrap;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class BinaryPDU {
    private final byte type;
    private final byte[] bytes;

    /**
     * The array is stored as given, so later changes made by the caller show through getBytes.
     */
    public BinaryPDU(byte type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    // Use the backing array if it holds exactly the remaining bytes, otherwise copy the remaining bytes
    public BinaryPDU(byte type, ByteBuffer buf) {
        this.type = type;
        if (buf.hasArray()) {
            // On this path the buffer's position is not moved.
            this.bytes = buf.arrayOffset() == 0 && buf.position() == 0 && buf.limit() == buf.array().length
                    ? buf.array()
                    : Arrays.copyOfRange(buf.array(), buf.arrayOffset() + buf.position(), buf.arrayOffset() + buf.limit());
        } else {
            // A direct or read-only buffer is copied, which advances its position to its limit.
            this.bytes = new byte[buf.remaining()];
            buf.get(bytes);
        }
    }

    public BinaryPDU(BinaryMessageType type, byte[] bytes) {
        this.type = type.getByte();
        this.bytes = bytes;
    }

    public byte getType() {
        return this.type;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public int getLength() {
        return this.bytes.length;
    }
}
