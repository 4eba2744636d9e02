/*
 * Outbound text and binary channel; binary sends report success.
 */
package com.evlemex.handling;

import java.nio.ByteBuffer;

public interface Sender {
    void sendText(String text);
    boolean sendBinary(ByteBuffer buffer);

}
