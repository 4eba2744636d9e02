/*
 * Read-only accessors for a package message and its builder: a name and a version, each as text or
 * bytes.
 */
package com.evlemex.cloud.wdc.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PackageOrBuilder extends MessageOrBuilder {
    String getName();

    ByteString getNameBytes();

    String getVersion();

    ByteString getVersionBytes();
}
