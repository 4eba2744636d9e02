/*
 * Binds one message type to a BinaryMessagePduHandler, so callers send payloads without repeating
 * the type; send returns the handler's result.
 */
package com.evlemex.handling;

import java.nio.ByteBuffer;

public class SendToLink {
    BinaryMessagePduHandler binaryMessagePduHandler;
    byte type;

    public SendToLink(BinaryMessagePduHandler binaryMessagePduHandler, byte type) {
        this.binaryMessagePduHandler = binaryMessagePduHandler;
        this.type = type;
    }

    public boolean send(ByteBuffer byteBuffer) {
    return binaryMessagePduHandler.sendToLink(type, byteBuffer);
    }
}
