/*
 * Builds, once when the class is initialized, the protobuf file descriptor for the cloud.tunnel.v1
 * pdu schema, plus one message descriptor and one reflection accessor table for each of its eleven
 * messages. The static block parses the embedded serialized descriptor and links it against eight
 * dependency file descriptors. It then takes message types 0 through 10 by position and wraps each
 * one in a FieldAccessorTable keyed by camel-case field and oneof names. getDescriptor returns the
 * finished file descriptor, and the package-private static fields give classes in the same package
 * the per-message pieces.
 */
package com.evlemex.cloud.tunnel.v1;

/**
 * Holds only static state, and the private constructor stops anyone from creating an instance, so
 * every caller shares the single descriptor graph built in the static block.
 */
public final class PduProto {
  private PduProto() {}
  /**
   * This overload takes the lite registry and has an empty body, so calling it leaves the registry
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the lite overload rather than calling this method again, so both overloads
    // behave the same and neither recurses.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message has a pair of fields: a Descriptor and a FieldAccessorTable. Every pair is
   * assigned exactly once in the static block and is final after that. The descriptor must be set
   * before its table, because the table's constructor reads it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelControl_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelControl_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelStream_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelStream_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_RegisterTunnelEgressRequest_fieldAccessorTable;
  /**
   * Availability's table gets a single name, so it describes a message with exactly one field.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_Availability_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_Availability_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_RegisterTunnelEgressResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_RegisterTunnelIngressResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_RegisterTunnelIngressResponse_fieldAccessorTable;
  /**
   * TunnelDataToEgress and the TunnelDataFromEgress pair below it are built from name lists that
   * are identical, six entries each, in the same order.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelDataToEgress_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelDataToEgress_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_tunnel_v1_TunnelDataFromEgress_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_tunnel_v1_TunnelDataFromEgress_fieldAccessorTable;

  /**
   * Outside callers can only reach this after class initialization has finished, so they get a
   * non-null descriptor. Inside the static block, though, it returns null until the assignment
   * that builds the descriptor has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * This is not final because it is assigned inside the static block through a library call.
   * Nothing else in the class writes it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema's serialized descriptor, split into several string literals joined with +. Each
    // char holds one byte written as an escape. The library converts the chars back to bytes one
    // for one before parsing, so changing any single char corrupts the descriptor.
    String[] descriptorData = {
      "\n\031cloud/tunnel/v1/pdu.proto\022\017cloud.tunne" +
      "l.v1\032 cloud/datamodel/v1/account.proto\032(" +
      "cloud/datamodel/v1/node_identifier.proto\032" +
      "\033cloud/tunnel/v1/error.proto\032\034cloud/tunn" +
      "el/v1/status.proto\032\036wellKnownTypes/v1/cl" +
      "ient.proto\032\027google/rpc/status.proto\032\036goo" +
      "gle/protobuf/duration.proto\032\037google/prot" +
      "obuf/timestamp.proto\"\313\010\n\rTunnelControl\022\211" +
      "\001\n&register_tunnel_egress_service_reques" +
      "t\030\001 \001(\01323.cloud.tunnel.v1.RegisterTunn" +
      "elEgressServiceRequestH\000R\"registerTunnel" +
      "EgressServiceRequest\022\214\001\n\'register_tunnel" +
      "_egress_service_response\030\002 \001(\01324.cloud.t" +
      "unnel.v1.RegisterTunnelEgressServiceResp" +
      "onseH\000R#registerTunnelEgressServiceRespon" +
      "se\022s\n\036register_tunnel_egress_request\030\003 \001" +
      "(\0132,.cloud.tunnel.v1.RegisterTunnelEgres" +
      "sRequestH\000R\033registerTunnelEgressRequest\022" +
      "v\n\037register_tunnel_egress_response\030\004 \001(\013" +
      "2-.cloud.tunnel.v1.RegisterTunnelEgressR" +
      "esponseH\000R\034registerTunnelEgressResponse\022" +
      "v\n\037register_tunnel_ingress_request\030\005 \001(\0132" +
      "-.cloud.tunnel.v1.RegisterTunnelIngressR" +
      "equestH\000R\034registerTunnelIngressRequest\022y" +
      "\n register_tunnel_ingress_response\030\006 \001(\013" +
      "2..cloud.tunnel.v1.RegisterTunnelIngress" +
      "ResponseH\000R\035registerTunnelIngressResponse" +
      "\022A\n\014tunnel_error\030\007 \001(\0132\034.cloud.tunnel.v1" +
      ".TunnelErrorH\000R\013tunnelError\022D\n\rtunnel_st" +
      "atus\030\010 \001(\0132\035.cloud.tunnel.v1.TunnelStatu" +
      "sH\000R\014tunnelStatus\022U\n\020periodic_request\030\t " +
      "\001(\0132(.wellKnownTypes.v1.ClientPeriodicRe" +
      "questH\000R\017periodicRequest\022X\n\021periodic_res" +
      "ponse\030\n \001(\0132).wellKnownTypes.v1.ClientPe" +
      "riodicResponseH\000R\020periodicResponseB\005\n\003pd" +
      "u\"\317\001\n\014TunnelStream\022X\n\025tunnel_data_to_eg" +
      "ress\030\001 \001(\0132#.cloud.tunnel.v1.TunnelDataT" +
      "oEgressH\000R\022tunnelDataToEgress\022^\n\027tunnel_" +
      "data_from_egress\030\002 \001(\0132%.cloud.tunnel.v1" +
      ".TunnelDataFromEgressH\000R\024tunnelDataFromE" +
      "gressB\005\n\003pdu\"\325\005\n\033RegisterTunnelEgressReq" +
      "uest\022\022\n\004name\030\001 \001(\tR\004name\022(\n\020egress_local" +
      "_uri\030\002 \001(\tR\016egressLocalUri\022L\n\020tunnel_egr" +
      "ess_id\030\003 \001(\0132\".cloud.datamodel.v1.NodeId" +
      "entifierR\016tunnelEgressId\022\020\n\003eui\030\004 \001(\tR\003" +
      "eui\022\037\n\013egress_type\030\005 \001(\tR\negressType\022\030\n\007" +
      "subtype\030\006 \001(\tR\007subtype\022-\n\022streaming_prot" +
      "ocol\030\007 \001(\tR\021streamingProtocol\022[\n\030egress_" +
      "validation_status\030\010 \001(\0162!.cloud.tunnel.v" +
      "1.ValidationStatusR\026egressValidationStatu" +
      "s\0229\n\napi_access\030\t \001(\0162\032.cloud.tunnel.v1." +
      "ApiAccessR\tapiAccess\022 \n\013description\030\n \001(" +
      "\tR\013description\022P\n\021account_modifiers\030\013 \003(" +
      "\0132#.cloud.datamodel.v1.AccountModifierR\020" +
      "accountModifiers\0228\n\ttimestamp\030\014 \001(\0132\032.go" +
      "ogle.protobuf.TimestampR\ttimestamp\022A\n\014av" +
      "ailability\030\r \001(\0132\035.cloud.tunnel.v1.Avail" +
      "abilityR\014availability\022%\n\016tunnel_deleted\030" +
      "\016 \001(\010R\rtunnelDeleted\",\n\014Availability\022\034\n" +
      "\tavailable\030\001 \001(\010R\tavailable\"\364\001\n\"Register" +
      "TunnelEgressServiceRequest\022q\n\036register_t" +
      "unnel_egress_request\030\001 \001(\0132,.cloud.tunne" +
      "l.v1.RegisterTunnelEgressRequestR\033regist" +
      "erTunnelEgressRequest\022\035\n\naccess_uri\030\002 \001(" +
      "\tR\taccessUri\022<\n\013tunnel_type\030\003 \001(\0162\033.clou" +
      "d.tunnel.v1.TunnelTypeR\ntunnelType\"\307\001\n#R" +
      "egisterTunnelEgressServiceResponse\022*\n\006st" +
      "atus\030\002 \001(\0132\022.google.rpc.StatusR\006status\022t" +
      "\n\037register_tunnel_egress_response\030\001 \001(\0132-" +
      ".cloud.tunnel.v1.RegisterTunnelEgressRespo" +
      "nseR\034registerTunnelEgressResponse\"\243\001\n\034Re" +
      "gisterTunnelEgressResponse\022L\n\020tunnel_egr" +
      "ess_id\030\002 \001(\0132\".cloud.datamodel.v1.NodeId" +
      "entifierR\016tunnelEgressId\0225\n\010duration\030\003 \001" +
      "(\0132\031.google.protobuf.DurationR\010duration\"\372" +
      "\001\n\034RegisterTunnelIngressRequest\022N\n\021tunne" +
      "l_ingress_id\030\002 \001(\0132\".cloud.datamodel.v1." +
      "NodeIdentifierR\017tunnelIngressId\022L\n\020tunne" +
      "l_egress_id\030\003 \001(\0132\".cloud.datamodel.v1.N" +
      "odeIdentifierR\016tunnelEgressId\022*\n\021ingress" +
      "_local_uri\030\004 \001(\tR\017ingressLocalUri\022\020\n\003eui" +
      "\030\005 \001(\tR\003eui\"\246\001\n\035RegisterTunnelIngressRes" +
      "ponse\022N\n\021tunnel_ingress_id\030\002 \001(\0132\".cloud" +
      ".datamodel.v1.NodeIdentifierR\017tunnelIngr" +
      "essId\0225\n\010duration\030\003 \001(\0132\031.google.protobu" +
      "f.DurationR\010duration\"\222\002\n\022TunnelDataToEgr" +
      "ess\022N\n\021tunnel_ingress_id\030\001 \001(\0132\".cloud.d" +
      "atamodel.v1.NodeIdentifierR\017tunnelIngres" +
      "sId\022L\n\020tunnel_egress_id\030\002 \001(\0132\".cloud.da" +
      "tamodel.v1.NodeIdentifierR\016tunnelEgressI" +
      "d\022\033\n\ttunnel_id\030\003 \001(\tR\010tunnelId\022\022\n\004data\030\004" +
      " \001(\014R\004data\022\024\n\005seqno\030\005 \001(\003R\005seqno\022\027\n\007user" +
      "_id\030\006 \001(\tR\006userId\"\224\002\n\024TunnelDataFromEgre" +
      "ss\022N\n\021tunnel_ingress_id\030\001 \001(\0132\".cloud.da" +
      "tamodel.v1.NodeIdentifierR\017tunnelIngress" +
      "Id\022L\n\020tunnel_egress_id\030\002 \001(\0132\".cloud.dat" +
      "amodel.v1.NodeIdentifierR\016tunnelEgressId" +
      "\022\033\n\ttunnel_id\030\003 \001(\tR\010tunnelId\022\022\n\004data\030\004 " +
      "\001(\014R\004data\022\024\n\005seqno\030\005 \001(\003R\005seqno\022\027\n\007user_" +
      "id\030\006 \001(\tR\006userId*u\n\020ValidationStatus\022!\n\035V" +
      "ALIDATION_STATUS_UNSPECIFIED\020\000\022\035\n\031VALIDA" +
      "TION_STATUS_TRUSTED\020\001\022\037\n\033VALIDATION_STAT" +
      "US_UNTRUSTED\020\002*y\n\tApiAccess\022\032\n\026API_ACCES" +
      "S_UNSPECIFIED\020\000\022\031\n\025API_ACCESS_PROXY_ONL" +
      "Y\020\001\022\027\n\023API_ACCESS_RAW_ONLY\020\002\022\034\n\030API_ACC" +
      "ESS_RAW_AND_PROXY\020\003*\227\002\n\nTunnelType\022\033\n\027T" +
      "UNNEL_TYPE_UNSPECIFIED\020\000\022\037\n\033TUNNEL_TYPE" +
      "_TCP_TRANSPARENT\020\001\022\024\n\020TUNNEL_TYPE_HTTP\020" +
      "\002\022\025\n\021TUNNEL_TYPE_HTTPS\020\003\022\023\n\017TUNNEL_TYPE" +
      "_RAW\020\004\022\027\n\023TUNNEL_TYPE_RAW_SSL\020\005\022\026\n\022TUNN" +
      "EL_TYPE_TELNET\020\006\022\023\n\017TUNNEL_TYPE_SSH\020\007\022\026" +
      "\n\022TUNNEL_TYPE_OPC_UA\020\010\022\026\n\022TUNNEL_TYPE_MO" +
      "DBUS\020\t\022\023\n\017TUNNEL_TYPE_FOX\020\nB\207\001\n\035com.alta" +
      "cogni.cloud.tunnel.v1B\010PduProtoP\001\242\002\003CTX\252" +
      "\002\017Cloud.Tunnel.V1\312\002\017Cloud\\Tunnel\\V1\342\002\033Cl" +
      "oud\\Tunnel\\V1\\GPBMetadata\352\002\021Cloud::Tunnel" +
      "::V1b\006proto3"
    };
    // Parses the bytes into a FileDescriptor and resolves its imports against the eight dependency
    // descriptors listed here. Calling each dependency's getDescriptor first forces that class to
    // initialize. If an import cannot be resolved, building fails and initialization of this class
    // throws, so any later use of the class also fails.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.datamodel.v1.AccountProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
          com.evlemex.cloud.tunnel.v1.ErrorProto.getDescriptor(),
          com.evlemex.cloud.tunnel.v1.StatusProto.getDescriptor(),
          com.evlemex.wellKnownTypes.v1.ClientProto.getDescriptor(),
          com.google.rpc.StatusProto.getDescriptor(),
          com.google.protobuf.DurationProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // getMessageTypes lists the file's top-level messages in declaration order, so each index from
    // 0 to 10 is tied to a position in the schema. For example, Availability sits at index 3.
    // Reordering the messages in the schema without updating these indices would attach tables to
    // the wrong messages.
    internal_static_cloud_tunnel_v1_TunnelControl_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names pair with the descriptor's fields by declaration position, not by field number,
    // and any oneof names come after all the fields. Here there are ten field names followed by
    // the oneof "Pdu", which makes eleven entries. The library uses each name to locate the
    // matching get and set methods on the message and builder classes.
    internal_static_cloud_tunnel_v1_TunnelControl_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelControl_descriptor,
        new String[] { "RegisterTunnelEgressServiceRequest", "RegisterTunnelEgressServiceResponse", "RegisterTunnelEgressRequest", "RegisterTunnelEgressResponse", "RegisterTunnelIngressRequest", "RegisterTunnelIngressResponse", "TunnelError", "TunnelStatus", "PeriodicRequest", "PeriodicResponse", "Pdu", });
    internal_static_cloud_tunnel_v1_TunnelStream_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // There are two field names followed by the oneof "Pdu", so both data directions share one
    // oneof.
    internal_static_cloud_tunnel_v1_TunnelStream_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelStream_descriptor,
        new String[] { "TunnelDataToEgress", "TunnelDataFromEgress", "Pdu", });
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // There are fourteen names, all fields with no oneof. AccountModifiers is the repeated field,
    // so its accessors work by index and count rather than through a single value.
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_RegisterTunnelEgressRequest_descriptor,
        new String[] { "Name", "EgressLocalUri", "TunnelEgressId", "Eui", "EgressType", "Subtype", "StreamingProtocol", "EgressValidationStatus", "ApiAccess", "Description", "AccountModifiers", "Timestamp", "Availability", "TunnelDeleted", });
    internal_static_cloud_tunnel_v1_Availability_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_cloud_tunnel_v1_Availability_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_Availability_descriptor,
        new String[] { "Available", });
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // There are three field names and no oneof. TunnelType comes last, matching its position in
    // the declaration.
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceRequest_descriptor,
        new String[] { "RegisterTunnelEgressRequest", "AccessUri", "TunnelType", });
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Status comes before RegisterTunnelEgressResponse because the names follow declaration order.
    // Sorting them some other way would pair each name with the other field's accessors.
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_RegisterTunnelEgressServiceResponse_descriptor,
        new String[] { "Status", "RegisterTunnelEgressResponse", });
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressResponse_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // There are two names, TunnelEgressId and Duration. RegisterTunnelIngressResponse, built
    // further down, has the same shape but keyed on TunnelIngressId.
    internal_static_cloud_tunnel_v1_RegisterTunnelEgressResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_RegisterTunnelEgressResponse_descriptor,
        new String[] { "TunnelEgressId", "Duration", });
    internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // There are four field names. Both node identifiers come before the URI and the Eui, matching
    // declaration order.
    internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_descriptor,
        new String[] { "TunnelIngressId", "TunnelEgressId", "IngressLocalUri", "Eui", });
    internal_static_cloud_tunnel_v1_RegisterTunnelIngressResponse_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_cloud_tunnel_v1_RegisterTunnelIngressResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_RegisterTunnelIngressResponse_descriptor,
        new String[] { "TunnelIngressId", "Duration", });
    internal_static_cloud_tunnel_v1_TunnelDataToEgress_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // There are six field names: two node identifiers, then TunnelId, Data, Seqno and UserId, in
    // declaration order.
    internal_static_cloud_tunnel_v1_TunnelDataToEgress_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelDataToEgress_descriptor,
        new String[] { "TunnelIngressId", "TunnelEgressId", "TunnelId", "Data", "Seqno", "UserId", });
    internal_static_cloud_tunnel_v1_TunnelDataFromEgress_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // This list must stay in step with the TunnelDataToEgress list above only as long as both
    // messages keep the same field order. Each list is checked against its own descriptor.
    internal_static_cloud_tunnel_v1_TunnelDataFromEgress_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_tunnel_v1_TunnelDataFromEgress_descriptor,
        new String[] { "TunnelIngressId", "TunnelEgressId", "TunnelId", "Data", "Seqno", "UserId", });
    // These eight calls throw away their results. They only make sure every dependency class has
    // finished its own static initialization once this block completes.
    com.evlemex.cloud.datamodel.v1.AccountProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
    com.evlemex.cloud.tunnel.v1.ErrorProto.getDescriptor();
    com.evlemex.cloud.tunnel.v1.StatusProto.getDescriptor();
    com.evlemex.wellKnownTypes.v1.ClientProto.getDescriptor();
    com.google.rpc.StatusProto.getDescriptor();
    com.google.protobuf.DurationProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
