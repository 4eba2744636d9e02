/*
 * Builds and caches the schema for the two link server info messages. A static initializer parses
 * a serialized file descriptor and resolves it against the imported Timestamp schema. It then
 * stores a descriptor and a field accessor table for each message type. Message classes in this
 * package read those package-private fields for reflection and parsing. Class initialization runs
 * the static block the first time any member here is used.
 */
package com.evlemex.cloud.linkserver.v1;

public final class LinkserverInfoProto {
  private LinkserverInfoProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Delegates to the lite overload, which registers nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_linkserver_v1_LinkserverServiceRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_linkserver_v1_LinkserverServiceRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_linkserver_v1_LinkserverInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_linkserver_v1_LinkserverInfo_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once by the static block below and returned by getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split over concatenated literals and must stay byte-exact,
    // because any change alters the parsed schema.
    java.lang.String[] descriptorData = {
      "\n)cloud/linkserver/v1/linkserver_info.pro" +
      "to\022\023cloud.linkserver.v1\032\037google/protobuf" +
      "/timestamp.proto\"\032\n\030LinkserverServiceReq" +
      "uest\"\264\001\n\016LinkserverInfo\0228\n\ttimestamp\030\001 \001" +
      "(\0132\032.google.protobuf.TimestampR\ttimestam" +
      "p\022#\n\rlinkserver_id\030\002 \001(\tR\014linkserverId\022\037" +
      "\n\013instance_id\030\003 \001(\rR\ninstanceId\022\016\n\002ip\030\004 " +
      "\001(\tR\002ip\022\022\n\004port\030\005 \001(\rR\004portB\246\001\n!com.altac" +
      "ogni.cloud.linkserver.v1B\023LinkserverInfo" +
      "ProtoP\001\242\002\003CLX\252\002\023Cloud.Linkserver.V1\312\002\023Clo" +
      "ud\\Linkserver\\V1\342\002\037Cloud\\Linkserver\\V1\\GP" +
      "BMetadata\352\002\025Cloud::Linkserver::V1b\006proto" +
      "3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Indices follow the order in which message types appear in the serialized descriptor, so they
    // must match it.
    internal_static_cloud_linkserver_v1_LinkserverServiceRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_cloud_linkserver_v1_LinkserverServiceRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_linkserver_v1_LinkserverServiceRequest_descriptor,
        new java.lang.String[] { });
    internal_static_cloud_linkserver_v1_LinkserverInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Each name binds by reflection to accessors such as getTimestamp and hasTimestamp on the
    // message class; the request table above lists no names.
    internal_static_cloud_linkserver_v1_LinkserverInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_linkserver_v1_LinkserverInfo_descriptor,
        new java.lang.String[] { "Timestamp", "LinkserverId", "InstanceId", "Ip", "Port", });
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
