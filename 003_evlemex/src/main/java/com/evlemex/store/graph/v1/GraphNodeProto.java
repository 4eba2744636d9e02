/*
 * Builds the protobuf descriptor for the GraphNode message once, in a static initializer that runs
 * when the class first loads. The serialized data is parsed against the NodeIdentifier and
 * Timestamp file descriptors. Its first message type is bound to a reflection accessor table of
 * three fields. The results stay in static fields, which getDescriptor and package classes read.
 */
package com.evlemex.store.graph.v1;

public final class GraphNodeProto {
  private GraphNodeProto() {}
  /**
   * The body is empty, so calling this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast routes to the empty Lite overload instead of recursing into this method.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_store_graph_v1_GraphNode_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_store_graph_v1_GraphNode_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\037store/graph/v1/graph_node.proto\022\016store." +
      "graph.v1\032(cloud/datamodel/v1/node_ident" +
      "ifier.proto\032\037google/protobuf/timestamp.p" +
      "roto\"\275\001\n\tGraphNode\022=\n\014time_created\030\001 \001(\013" +
      "2\032.google.protobuf.TimestampR\013timeCreate" +
      "d\022=\n\014time_deleted\030\002 \001(\0132\032.google.protobu" +
      "f.TimestampR\013timeDeleted\0222\n\002id\030\003 \001(\0132\".c" +
      "loud.datamodel.v1.NodeIdentifierR\002idB\206\001\n" +
      "\032com.evlemex.store.graph.v1B\016GraphNode" +
      "ProtoP\001\242\002\003SGX\252\002\016Store.Graph.V1\312\002\016Store\\Gr" +
      "aph\\V1\342\002\032Store\\Graph\\V1\\GPBMetadata\352\002\020Sto" +
      "re::Graph::V1b\006proto3"
    };
    // This must run before the two assignments below, since they read the descriptor through
    // getDescriptor and would otherwise get null.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // The first message type of the parsed file is used as GraphNode.
    internal_static_store_graph_v1_GraphNode_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // TimeCreated, TimeDeleted and Id are the accessor stems, listed in the descriptor's field
    // order.
    internal_static_store_graph_v1_GraphNode_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_store_graph_v1_GraphNode_descriptor,
        new String[] { "TimeCreated", "TimeDeleted", "Id", });
    // The results are discarded. These calls only make sure the dependency classes are
    // initialized.
    com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
