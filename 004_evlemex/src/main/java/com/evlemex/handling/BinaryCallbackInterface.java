/*
 * Callback contract for typed binary payloads and per-location connection status changes.
 */
package com.evlemex.handling;

import java.nio.ByteBuffer;

public interface BinaryCallbackInterface {
    boolean receive(String locationId, ByteBuffer byteBuffer);
    void setConnectionStatus(String locationId, boolean status);
}
