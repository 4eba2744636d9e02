/*
 * Builds the protobuf descriptor for the GraphEdge message once, in a static initializer that runs
 * when the class first loads. The serialized descriptor data is parsed with the NodeIdentifier and
 * Timestamp file descriptors as its dependencies. The first message type is then bound to a
 * reflection accessor table over six fields. The results stay in static fields, which
 * getDescriptor and package classes read.
 */
package com.evlemex.store.graph.v1;

public final class GraphEdgeProto {
  /**
   * Private constructor, so the class is never instantiated and is used only through its static
   * members.
   */
  private GraphEdgeProto() {}
  /**
   * The body is empty, so no extensions are added to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload above, so this method does not call itself.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_store_graph_v1_GraphEdge_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_store_graph_v1_GraphEdge_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\037store/graph/v1/graph_edge.proto\022\016store." +
      "graph.v1\032(cloud/datamodel/v1/node_ident" +
      "ifier.proto\032\037google/protobuf/timestamp.p" +
      "roto\"\327\002\n\tGraphEdge\022=\n\014time_created\030\001 \001(" +
      "\0132\032.google.protobuf.TimestampR\013timeCreat" +
      "ed\022=\n\014time_deleted\030\002 \001(\0132\032.google.protob" +
      "uf.TimestampR\013timeDeleted\0226\n\004from\030\003 \001(\0132" +
      "\".cloud.datamodel.v1.NodeIdentifierR\004fro" +
      "m\0222\n\002to\030\004 \001(\0132\".cloud.datamodel.v1.Node" +
      "IdentifierR\002to\0222\n\002id\030\005 \001(\0132\".cloud.datam" +
      "odel.v1.NodeIdentifierR\002id\022,\n\004type\030\006 \001(\016" +
      "2\030.store.graph.v1.EdgeTypeR\004type*\216\001\n\010Edge" +
      "Type\022\031\n\025EDGE_TYPE_UNSPECIFIED\020\000\022\030\n\024EDGE_" +
      "TYPE_IS_PART_OF\020\001\022\031\n\025EDGE_TYPE_SAMPLE_FL" +
      "OW\020\002\022\030\n\024EDGE_TYPE_EXPOSED_BY\020\003\022\030\n\024EDGE_TY" +
      "PE_DEPENDS_ON\020\004B\206\001\n\032com.evlemex.store." +
      "graph.v1B\016GraphEdgeProtoP\001\242\002\003SGX\252\002\016Store" +
      ".Graph.V1\312\002\016Store\\Graph\\V1\342\002\032Store\\Graph" +
      "\\V1\\GPBMetadata\352\002\020Store::Graph::V1b\006proto" +
      "3"
    };
    // The dependency descriptors are passed so that the NodeIdentifier and Timestamp types named
    // in the data can be resolved. This step must run first, because the lines below read the
    // result through getDescriptor, which would return null before this assignment.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Index 0 takes the first message type in the file, which the accessor table below binds as
    // GraphEdge.
    internal_static_store_graph_v1_GraphEdge_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each camel-case name is the stem of one accessor, such as getTimeCreated or hasFrom. The
    // names are listed in the descriptor's field order.
    internal_static_store_graph_v1_GraphEdge_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_store_graph_v1_GraphEdge_descriptor,
        new String[] { "TimeCreated", "TimeDeleted", "From", "To", "Id", "Type", });
    // The return values are discarded. The calls only ensure that both dependency classes are
    // initialized.
    com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
