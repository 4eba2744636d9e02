/*
 * Read-only view shared by a list-egress response message and its builder, exposing one repeated
 * collection of ClientEgressAvailable entries by list, index and count.
 */
package com.evlemex.cloud.tunnel.v1;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ClientListEgressResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:cloud.tunnel.v1.ClientListEgressResponse)
    MessageOrBuilder {

  List<ClientEgressAvailable> 
      getClientEgressAvailableList();
  ClientEgressAvailable getClientEgressAvailable(int index);
  int getClientEgressAvailableCount();
  /**
   * The OrBuilder forms let callers read entries without forcing a builder to build each nested
   * message.
   */
  List<? extends ClientEgressAvailableOrBuilder> 
      getClientEgressAvailableOrBuilderList();
  ClientEgressAvailableOrBuilder getClientEgressAvailableOrBuilder(
      int index);
}
