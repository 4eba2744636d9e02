/*
 * Read-only view of a Location message that exposes its id as a String or as ByteString bytes.
 */
package com.evlemex.cloud.upgrade.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LocationOrBuilder extends MessageOrBuilder {
  String getLocationId();
  ByteString getLocationIdBytes();
}
