/*
 * Read-only accessors shared by a network interface message and its builder: a name and two
 * indexed lists of CIDR strings.
 */
package com.evlemex.cloud.wdc.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface NetworkInterfaceOrBuilder extends MessageOrBuilder {
    String getName();

    ByteString getNameBytes();

    List<String> getIpv4CidrList();

    int getIpv4CidrCount();

    /**
     * Valid indexes run from zero to getIpv4CidrCount() minus one.
     */
    String getIpv4Cidr(int index);

    ByteString getIpv4CidrBytes(int index);

    List<String> getIpv6CidrList();

    int getIpv6CidrCount();

    String getIpv6Cidr(int index);

    ByteString getIpv6CidrBytes(int index);
}
