package com.evlemex.edge.wrap;

import java.nio.ByteBuffer;

public class BinaryPDU {
    private final byte type;
    private final byte[] bytes;

    public BinaryPDU(byte type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    // Use the backing array if there is one, otherwise copy the remaining bytes
    public BinaryPDU(byte type, ByteBuffer buf) {
        this.type = type;
        if (buf.hasArray()) {
            this.bytes = buf.array();
        } else {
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
