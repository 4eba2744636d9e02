/*
 * Builds, once per class load, the protobuf file descriptor for the tunnel service schema and
 * holds package-private descriptors and field accessor tables for three message types:
 * UserAndLocation, TunnelUserAccess and EgressAvailable. The static initializer parses the
 * serialized descriptor against the descriptors of four dependency files. It then looks up each
 * message type by its position in declaration order and pairs it with the camel-case field names
 * its accessor table resolves. Callers reach the result through getDescriptor, and the class
 * cannot be instantiated.
 */
package com.evlemex.cloud.tunnel.v1;

public final class TunnelServiceProto {
  private TunnelServiceProto() {}
  /**
   * The schema declares no extensions, so registering into a lite registry adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the lite overload because ExtensionRegistry extends ExtensionRegistryLite, so
    // this call also adds nothing.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Assigned once in the static block from message index 0, then used to build the accessor table
   * below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_UserAndLocation_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_UserAndLocation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelUserAccess_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelUserAccess_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_EgressAvailable_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_EgressAvailable_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the descriptor assigned in the static initializer, which finishes before any outside
    // caller can reach this method.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split into concatenated string literals; the literals are parsed
    // as a whole, so none can be edited on its own.
    java.lang.String[] descriptorData = {
      "\n$cloud/tunnel/v1/tunnel_service.proto\022\017" +
      "cloud.tunnel.v1\032\031cloud/tunnel/v1/pdu.proto" +
      "\032\035cloud/datamodel/v1/user.proto\032*cloud/s" +
      "ervices/v1/service_definition.proto\032 clo" +
      "ud/datamodel/v1/account.proto\"\255\001\n\017UserA" +
      "ndLocation\022;\n\007user_id\030\001 \001(\0132\".cloud.data" +
      "model.v1.UserIdentifierR\006userId\022\037\n\013locat" +
      "ion_id\030\002 \001(\tR\nlocationId\022\037\n\013egress_type\030" +
      "\003 \001(\tR\negressType\022\033\n\ttunnel_id\030\004 \001(\tR\bt" +
      "unnelId\"\205\001\n\020TunnelUserAccess\0228\n\006source\030\001" +
      " \001(\0132 .cloud.tunnel.v1.UserAndLocationR\006" +
      "source\0227\n\004role\030\002 \001(\0132#.cloud.datamodel.v" +
      "1.AccountUserRoleR\004role\"\355\002\n\017EgressAvaila" +
      "ble\022\020\n\003eui\030\001 \001(\tR\003eui\022\022\n\004name\030\002 \001(\tR\004name" +
      "\022(\n\020egress_local_uri\030\003 \001(\tR\016egressLocalU" +
      "ri\022\037\n\013ingress_uri\030\004 \001(\tR\ningressUri\022<\n\013t" +
      "unnel_type\030\005 \001(\0162\033.cloud.tunnel.v1.Tunne" +
      "lTypeR\ntunnelType\022\037\n\013egress_type\030\006 \001(\tR\n" +
      "egressType\022\030\n\007subtype\030\007 \001(\tR\007subtype\022-\n\022s" +
      "treaming_protocol\030\010 \001(\tR\021streamingProtoc" +
      "ol\022A\n\014availability\030\t \001(\0132\035.cloud.tunnel." +
      "v1.AvailabilityR\014availability2\266\003\n\024Tunnel" +
      "ServiceManager\022\203\001\n\024RegisterTunnelEgress\022" +
      "3.cloud.tunnel.v1.RegisterTunnelEgressSe" +
      "rviceRequest\0324.cloud.tunnel.v1.RegisterTu" +
      "nnelEgressServiceResponse\"\000\022Z\n\020ListTunne" +
      "lEgress\022 .cloud.tunnel.v1.UserAndLocatio" +
      "n\032 .cloud.tunnel.v1.EgressAvailable\"\0000\001\022`" +
      "\n\022ListTunnelServices\022 .cloud.tunnel.v1.U" +
      "serAndLocation\032$.cloud.services.v1.Servic" +
      "eDefinition\"\0000\001\022Z\n\017GetRoleOfTunnel\022 .clo" +
      "ud.tunnel.v1.UserAndLocation\032!.cloud.tun" +
      "nel.v1.TunnelUserAccess\"\0000\001B\221\001\n\035com.alt" +
      "acogni.cloud.tunnel.v1B\022TunnelServicePro" +
      "toP\001\242\002\003CTX\252\002\017Cloud.Tunnel.V1\312\002\017Cloud\\Tun" +
      "nel\\V1\342\002\033Cloud\\Tunnel\\V1\\GPBMetadata\352\002\021Cl" +
      "oud::Tunnel::V1b\006proto3"
    };
    // The dependency descriptors must be passed so that type references in the serialized data
    // resolve; calling their getDescriptor also initializes those classes first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.tunnel.v1.PduProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.UserProto.getDescriptor(),
          com.evlemex.cloud.services.v1.ServiceDefinitionProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.AccountProto.getDescriptor(),
        });
    // Index 0 depends on the order of messages in the serialized data; reordering them would bind
    // the wrong descriptor.
    internal_static_cloud_tunnel_v1_UserAndLocation_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow the field order in the descriptor, because each name is used to find
    // the matching accessor methods by reflection; for example, "UserId" maps to getUserId.
    internal_static_cloud_tunnel_v1_UserAndLocation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_UserAndLocation_descriptor,
        new java.lang.String[] { "UserId", "LocationId", "EgressType", "TunnelId", });
    internal_static_cloud_tunnel_v1_TunnelUserAccess_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_cloud_tunnel_v1_TunnelUserAccess_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelUserAccess_descriptor,
        new java.lang.String[] { "Source", "Role", });
    // EgressAvailable is third in the file and gets nine accessor names, one per field.
    internal_static_cloud_tunnel_v1_EgressAvailable_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_cloud_tunnel_v1_EgressAvailable_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_EgressAvailable_descriptor,
        new java.lang.String[] { "Eui", "Name", "EgressLocalUri", "IngressUri", "TunnelType", "EgressType", "Subtype", "StreamingProtocol", "Availability", });
    // These repeated calls change nothing here beyond ensuring that each dependency class has been
    // initialized.
    com.evlemex.cloud.tunnel.v1.PduProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.UserProto.getDescriptor();
    com.evlemex.cloud.services.v1.ServiceDefinitionProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.AccountProto.getDescriptor();
  }
}
