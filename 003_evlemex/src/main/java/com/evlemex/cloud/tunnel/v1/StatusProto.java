/*
 * Builds the protobuf file descriptor for a tunnel-status schema once, when the class initializes,
 * and exposes it together with the descriptor and reflection accessor table of its one message
 * type, TunnelStatus. The static block parses the embedded serialized descriptor and links it
 * against the node-identifier schema it imports. It then takes message type 0 and pairs it with
 * camel-case field names. Generated message classes in the package read the package-private static
 * fields, so those fields are usable only after this class has initialized.
 */
package com.evlemex.cloud.tunnel.v1;

public final class StatusProto {
  private StatusProto() {}
  /**
   * No extensions are declared, so registering does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casting to the lite type reaches the empty overload above, so the full registry is also left
    // unchanged.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelStatus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelStatus_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\034cloud/tunnel/v1/status.proto\022\017cloud.tun" +
      "nel.v1\032(cloud/datamodel/v1/node_identifi" +
      "er.proto\"\377\002\n\014TunnelStatus\022N\n\021tunnel_ingr" +
      "ess_id\030\001 \001(\0132\".cloud.datamodel.v1.NodeId" +
      "entifierR\017tunnelIngressId\022L\n\020tunnel_egre" +
      "ss_id\030\002 \001(\0132\".cloud.datamodel.v1.NodeIden" +
      "tifierR\016tunnelEgressId\022\033\n\ttunnel_id\030\003 \001(" +
      "\tR\010tunnelId\022/\n\006status\030\004 \001(\0162\027.cloud.tunne" +
      "l.v1.StatusR\006status\022\027\n\007user_id\030\005 \001(\tR\006us" +
      "erId\022,\n\021egress_to_ingress\030\006 \001(\004H\000R\017egress" +
      "ToIngress\022,\n\021ingress_to_egress\030\007 \001(\004H\000R\017" +
      "ingressToEgressB\016\n\014exited_bytes*Z\n\006Statu" +
      "s\022\026\n\022STATUS_UNSPECIFIED\020\000\022\021\n\rSTATUS_CLOS" +
      "ED\020\001\022\017\n\013STATUS_OPEN\020\002\022\024\n\020STATUS_HEARTBEA" +
      "T\020\003B\210\001\n\033com.evlemex.cloud.tunnel.v1B\013S" +
      "tatusProtoP\001\242\002\003CTX\252\002\017Cloud.Tunnel.V1\312\002\017C" +
      "loud\\Tunnel\\V1\342\002\033Cloud\\Tunnel\\V1\\GPBMeta" +
      "data\352\002\021Cloud::Tunnel::V1b\006proto3"
    };
    // Parsing needs the already-built descriptor of every imported file, and calling
    // NodeIdentifierProto.getDescriptor() initializes that class first; if this array does not
    // match the imports recorded in descriptorData, the build fails while the class loads.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
        });
    // Index 0 selects the first message type in declaration order.
    internal_static_cloud_tunnel_v1_TunnelStatus_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names array holds the seven field names in declaration order, then ExitedBytes, because
    // FieldAccessorTable expects one name per field followed by one per oneof.
    internal_static_cloud_tunnel_v1_TunnelStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelStatus_descriptor,
        new java.lang.String[] { "TunnelIngressId", "TunnelEgressId", "TunnelId", "Status", "UserId", "EgressToIngress", "IngressToEgress", "ExitedBytes", });
    // This call returns the descriptor that is already built and has no further effect here.
    com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
