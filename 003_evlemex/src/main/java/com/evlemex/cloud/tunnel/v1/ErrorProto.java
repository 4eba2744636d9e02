/*
 * Holds the file-level descriptor for the TunnelError message and the reflection table that
 * message relies on. A static initializer parses the embedded serialized descriptor and links it
 * against the node-identifier and google.rpc Status descriptors. It then takes the TunnelError
 * descriptor from it and builds the field accessor table, so both are ready before getDescriptor
 * can be called.
 */
package com.evlemex.cloud.tunnel.v1;

import com.evlemex.cloud.datamodel.v1.NodeIdentifierProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ErrorProto {
  private ErrorProto() {}
  /**
   * The file declares no extensions, so registration does nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so this just widens to the lite overload.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  static final Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelError_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelError_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split over concatenated literals; changing any byte alters or
    // breaks the parsed descriptor.
    String[] descriptorData = {
      "\n\033cloud/tunnel/v1/error.proto\022\017cloud.tunn" +
      "el.v1\032(cloud/datamodel/v1/node_identifie" +
      "r.proto\032\027google/rpc/status.proto\"\364\001\n\013Tunn" +
      "elError\022N\n\021tunnel_ingress_id\030\001 \001(\0132\".clo" +
      "ud.datamodel.v1.NodeIdentifierR\017tunnelIn" +
      "gressId\022L\n\020tunnel_egress_id\030\002 \001(\0132\".clou" +
      "d.datamodel.v1.NodeIdentifierR\016tunnelEgr" +
      "essId\022\033\n\ttunnel_id\030\003 \001(\tR\010tunnelId\022*\n\006st" +
      "atus\030\004 \001(\0132\022.google.rpc.StatusR\006statusB\207\001" +
      "\n\033com.evlemex.cloud.tunnel.v1B\nErrorPr" +
      "otoP\001\242\002\003CTX\252\002\017Cloud.Tunnel.V1\312\002\017Cloud\\Tu" +
      "nnel\\V1\342\002\033Cloud\\Tunnel\\V1\\GPBMetadata\352\002\021Cl" +
      "oud::Tunnel::V1b\006proto3"
    };
    // Dependencies are passed as already built descriptors so references to NodeIdentifier and
    // Status resolve; building throws if they do not.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          NodeIdentifierProto.getDescriptor(),
          com.google.rpc.StatusProto.getDescriptor(),
        });
    // Index 0 is the first message declared in the file, which must be TunnelError for this lookup
    // to be right.
    internal_static_cloud_tunnel_v1_TunnelError_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Reflection derives accessor method names from these camel-case bases, so they must follow
    // the declared field order.
    internal_static_cloud_tunnel_v1_TunnelError_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelError_descriptor,
        new String[] { "TunnelIngressId", "TunnelEgressId", "TunnelId", "Status", });
    // Touching the dependency descriptors forces those classes to initialise alongside this one.
    NodeIdentifierProto.getDescriptor();
    com.google.rpc.StatusProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
