/*
 * Builds the protobuf file descriptor for the client side of the tunnel protocol once, at class
 * initialization. It also builds reflection tables for eight message types: ClientFrame,
 * ClientEgressAvailable, ClientListEgressRequest, ClientListEgressResponse, TunnelDataFromClient,
 * TunnelDataToClient, ClientAuthUpdateRequest and ClientAuthUpdateResponse. The static block
 * parses the embedded serialized descriptor against five imported file descriptors. It then
 * fetches each message type by its index in declaration order and pairs it with its camel-case
 * field names. Generated message classes share the package-private static fields and read them
 * only after this class has initialized; a schema change means regenerating the string, the
 * indices and the name arrays together.
 */
package com.evlemex.cloud.tunnel.v1;

/**
 * The class holds only static state, and the private constructor keeps it from being instantiated.
 */
public final class TunnelClientProto {
  private TunnelClientProto() {}
  /**
   * No extensions are declared, so registering leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casting to the lite type routes the call to the empty overload above, so the full registry
    // is also left unchanged.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type has a descriptor field and a FieldAccessorTable field. Both are final and
   * assigned exactly once in the static block, descriptor first, because the table is built from
   * it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_ClientFrame_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_ClientFrame_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_ClientEgressAvailable_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_ClientEgressAvailable_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_ClientListEgressRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_ClientListEgressRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_ClientListEgressResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_ClientListEgressResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelDataFromClient_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelDataFromClient_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelDataToClient_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelDataToClient_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_ClientAuthUpdateRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_ClientAuthUpdateRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_ClientAuthUpdateResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_ClientAuthUpdateResponse_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block; this is the same call this class makes on
   * StatusProto and its other imports to link against them.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The strings are concatenated pieces of one serialized descriptor and must stay exactly as
    // generated, since any edit changes the parsed schema or makes parsing fail during class
    // initialization.
    java.lang.String[] descriptorData = {
      "\n#cloud/tunnel/v1/tunnel_client.proto\022\017c" +
      "loud.tunnel.v1\032$cloud/tunnel/v1/tunnel_s" +
      "ervice.proto\032\033cloud/tunnel/v1/error.proto" +
      "\032\034cloud/tunnel/v1/status.proto\032(cloud/da" +
      "tamodel/v1/node_identifier.proto\032\036wellKn" +
      "ownTypes/v1/client.proto\"\314\007\n\013ClientFrame" +
      "\022D\n\rtunnel_status\030\001 \001(\0132\035.cloud.tunnel.v" +
      "1.TunnelStatusH\000R\014tunnelStatus\022A\n\014tunnel" +
      "_error\030\002 \001(\0132\034.cloud.tunnel.v1.TunnelErro" +
      "rH\000R\013tunnelError\022^\n\027tunnel_data_from_cli" +
      "ent\030\003 \001(\0132%.cloud.tunnel.v1.TunnelDataFro" +
      "mClientH\000R\024tunnelDataFromClient\022X\n\025tunne" +
      "l_data_to_client\030\004 \001(\0132#.cloud.tunnel.v1" +
      ".TunnelDataToClientH\000R\022tunnelDataToClient" +
      "\022b\n\027client_periodic_request\030\005 \001(\0132(.wellK" +
      "nownTypes.v1.ClientPeriodicRequestH\000R\025cl" +
      "ientPeriodicRequest\022e\n\030client_periodic_r" +
      "esponse\030\006 \001(\0132).wellKnownTypes.v1.ClientP" +
      "eriodicResponseH\000R\026clientPeriodicRespons" +
      "e\022g\n\032client_list_egress_request\030\007 \001(\0132(.c" +
      "loud.tunnel.v1.ClientListEgressRequestH\000" +
      "R\027clientListEgressRequest\022j\n\033client_list" +
      "_egress_response\030\010 \001(\0132).cloud.tunnel.v1." +
      "ClientListEgressResponseH\000R\030clientListEgr" +
      "essResponse\022g\n\032client_auth_update_reques" +
      "t\030\t \001(\0132(.cloud.tunnel.v1.ClientAuthUpda" +
      "teRequestH\000R\027clientAuthUpdateRequest\022j\n\033" +
      "client_auth_update_response\030\n \001(\0132).cloud" +
      ".tunnel.v1.ClientAuthUpdateResponseH\000R\030cl" +
      "ientAuthUpdateResponseB\005\n\003pdu\"\327\001\n\025Client" +
      "EgressAvailable\022L\n\020tunnel_egress_id\030\001 \001(" +
      "\0132\".cloud.datamodel.v1.NodeIdentifierR\016t" +
      "unnelEgressId\022K\n\020egress_available\030\002 \001(\0132" +
      " .cloud.tunnel.v1.EgressAvailableR\017egress" +
      "Available\022#\n\rlocation_name\030\003 \001(\tR\flocati" +
      "onName\"1\n\027ClientListEgressRequest\022\026\n\006fil" +
      "ter\030\001 \001(\tR\006filter\"z\n\030ClientListEgressResp" +
      "onse\022^\n\027client_egress_available\030\001 \003(\0132&." +
      "cloud.tunnel.v1.ClientEgressAvailableR\025cl" +
      "ientEgressAvailable\"\242\001\n\024TunnelDataFromCl" +
      "ient\022L\n\020tunnel_egress_id\030\001 \001(\0132\".cloud.d" +
      "atamodel.v1.NodeIdentifierR\016tunnelEgress" +
      "Id\022(\n\020tunnel_client_id\030\002 \001(\tR\016tunnelClien" +
      "tId\022\022\n\004data\030\003 \001(\014R\004data\"R\n\022TunnelDataToC" +
      "lient\022(\n\020tunnel_client_id\030\001 \001(\tR\016tunnelC" +
      "lientId\022\022\n\004data\030\002 \001(\014R\004data\">\n\027ClientAuth" +
      "UpdateRequest\022#\n\rrefreshed_jwt\030\001 \001(\tR\fref" +
      "reshedJwt\"[\n\030ClientAuthUpdateResponse\022?\n" +
      "\006status\030\001 \001(\0162\'.cloud.tunnel.v1.ClientAu" +
      "thUpdateStatusR\006status*\253\002\n\026ClientAuthUpda" +
      "teStatus\022)\n%CLIENT_AUTH_UPDATE_STATUS_UN" +
      "SPECIFIED\020\000\022&\n\"CLIENT_AUTH_UPDATE_STATU" +
      "S_ACCEPTED\020\001\022.\n*CLIENT_AUTH_UPDATE_STATU" +
      "S_UNEXPECTED_ERROR\020\002\0222\n.CLIENT_AUTH_UPDA" +
      "TE_STATUS_AUTH0_NOT_CONFIGURED\020\003\022,\n(CLIE" +
      "NT_AUTH_UPDATE_STATUS_TOKENS_EXPIRED\020\004\022," +
      "\n(CLIENT_AUTH_UPDATE_STATUS_TOKENS_INVAL" +
      "ID\020\005B\216\001\n\033com.evlemex.cloud.tunnel.v1B\021" +
      "TunnelClientProtoP\001\242\002\003CTX\252\002\017Cloud.Tunnel." +
      "V1\312\002\017Cloud\\Tunnel\\V1\342\002\033Cloud\\Tunnel\\V1\\GPB" +
      "Metadata\352\002\021Cloud::Tunnel::V1b\006proto3"
    };
    // The dependency array has five entries and must match, in order, the imports recorded in
    // descriptorData, otherwise building fails while the class loads. Each getDescriptor() call
    // initializes that proto class first, so its descriptor exists before linking; StatusProto is
    // one of these, so its own static block runs before this one finishes.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.tunnel.v1.TunnelServiceProto.getDescriptor(),
          com.evlemex.cloud.tunnel.v1.ErrorProto.getDescriptor(),
          com.evlemex.cloud.tunnel.v1.StatusProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
          com.evlemex.wellKnownTypes.v1.ClientProto.getDescriptor(),
        });
    // Indices 0 through 7 follow the order in which the message types are declared in the schema.
    // Reordering messages there shifts every lookup, so each index must name the message its field
    // is meant for.
    internal_static_cloud_tunnel_v1_ClientFrame_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // ClientFrame lists ten field names followed by Pdu. FieldAccessorTable takes field names
    // first and then one name per oneof, so Pdu names a oneof rather than a field; dropping or
    // moving it would misalign the table.
    internal_static_cloud_tunnel_v1_ClientFrame_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_ClientFrame_descriptor,
        new java.lang.String[] { "TunnelStatus", "TunnelError", "TunnelDataFromClient", "TunnelDataToClient", "ClientPeriodicRequest", "ClientPeriodicResponse", "ClientListEgressRequest", "ClientListEgressResponse", "ClientAuthUpdateRequest", "ClientAuthUpdateResponse", "Pdu", });
    // Index 1 gives the message whose table pairs three fields with their accessors, in the same
    // order as they are declared.
    internal_static_cloud_tunnel_v1_ClientEgressAvailable_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_cloud_tunnel_v1_ClientEgressAvailable_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_ClientEgressAvailable_descriptor,
        new java.lang.String[] { "TunnelEgressId", "EgressAvailable", "LocationName", });
    // The request at index 2 and the response at index 3 are separate descriptors with separate
    // tables, so a change to one leaves the other untouched.
    internal_static_cloud_tunnel_v1_ClientListEgressRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_cloud_tunnel_v1_ClientListEgressRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_ClientListEgressRequest_descriptor,
        new java.lang.String[] { "Filter", });
    internal_static_cloud_tunnel_v1_ClientListEgressResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_cloud_tunnel_v1_ClientListEgressResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_ClientListEgressResponse_descriptor,
        new java.lang.String[] { "ClientEgressAvailable", });
    // TunnelDataFromClient at index 4 adds TunnelEgressId ahead of the TunnelClientId and Data
    // names it shares with index 5. The two tables are independent, so each must list only its own
    // fields.
    internal_static_cloud_tunnel_v1_TunnelDataFromClient_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_cloud_tunnel_v1_TunnelDataFromClient_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelDataFromClient_descriptor,
        new java.lang.String[] { "TunnelEgressId", "TunnelClientId", "Data", });
    internal_static_cloud_tunnel_v1_TunnelDataToClient_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_cloud_tunnel_v1_TunnelDataToClient_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelDataToClient_descriptor,
        new java.lang.String[] { "TunnelClientId", "Data", });
    // The auth-update request at index 6 and the response at index 7 each carry exactly one field
    // name, so each names array has a single entry.
    internal_static_cloud_tunnel_v1_ClientAuthUpdateRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_cloud_tunnel_v1_ClientAuthUpdateRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_ClientAuthUpdateRequest_descriptor,
        new java.lang.String[] { "RefreshedJwt", });
    internal_static_cloud_tunnel_v1_ClientAuthUpdateResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_cloud_tunnel_v1_ClientAuthUpdateResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_ClientAuthUpdateResponse_descriptor,
        new java.lang.String[] { "Status", });
    // These calls return the five import descriptors that are already built and have no further
    // effect here.
    com.evlemex.cloud.tunnel.v1.TunnelServiceProto.getDescriptor();
    com.evlemex.cloud.tunnel.v1.ErrorProto.getDescriptor();
    com.evlemex.cloud.tunnel.v1.StatusProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
    com.evlemex.wellKnownTypes.v1.ClientProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
