/*
 * Holds the protobuf file descriptor for the location service schema, together with reflection
 * tables for two message types, LocationStatus and OnlineStatus. The static initializer builds the
 * descriptor once from an embedded serialized form and the descriptors of the files it imports. It
 * then takes each message descriptor by index and pairs it with that message's field names.
 * LocationServiceNrpc's suppliers call getDescriptor to find the service and its methods.
 */
package com.evlemex.cloud.location.v1;

public final class LocationServiceProto {
  private LocationServiceProto() {}
  /**
   * The schema declares no extensions, so registering with the lite registry does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so this overload only casts and
   * forwards to the lite one.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * These descriptors and accessor tables are visible within the package and assigned exactly
   * once, in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_location_v1_LocationStatus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_location_v1_LocationStatus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_location_v1_OnlineStatus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_location_v1_OnlineStatus_fieldAccessorTable;

  /**
   * The static initializer runs before this method can be called, so once the class has loaded
   * successfully the result is set.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // A serialized schema split into string pieces for the source file. The escaped bytes must
    // stay exactly as written, because any change alters the descriptor built from them.
    java.lang.String[] descriptorData = {
      "\n(cloud/location/v1/location_service.pro" +
      "to\022\021cloud.location.v1\032\037google/protobuf/ti" +
      "mestamp.proto\032\037cloud/datamodel/v1/sample" +
      ".proto\032\035cloud/datamodel/v1/user.proto\032!c" +
      "loud/datamodel/v1/property.proto\032!cloud/" +
      "datamodel/v1/location.proto\032*cloud/servi" +
      "ces/v1/service_definition.proto\032$cloud/t" +
      "unnel/v1/tunnel_service.proto\"\272\003\n\016Locati" +
      "onStatus\022\037\n\013location_id\030\001 \001(\tR\nlocationI" +
      "d\022\022\n\004name\030\002 \001(\tR\004name\022\022\n\004role\030\003 \001(\tR\004rol" +
      "e\022D\n\ronline_status\030\004 \001(\0132\037.cloud.location" +
      ".v1.OnlineStatusR\014onlineStatus\022@\n\010servic" +
      "es\030\005 \003(\0132$.cloud.services.v1.ServiceDefi" +
      "nitionR\010services\0226\n\010position\030\006 \001(\0132\032.clo" +
      "ud.datamodel.v1.SampleR\010position\022>\n\nprop" +
      "erties\030\007 \001(\0132\036.cloud.datamodel.v1.Proper" +
      "tiesR\nproperties\022\035\n\naccount_id\030\010 \001(\tR\tac" +
      "countId\022\035\n\ngateway_id\030\t \001(\tR\tgatewayId\022!" +
      "\n\014account_name\030\n \001(\tR\013accountName\"\353\001\n\014On" +
      "lineStatus\0221\n\006status\030\001 \001(\0162\031.cloud.locat" +
      "ion.v1.StatusR\006status\022@\n\016time_last_seen\030" +
      "\002 \001(\0132\032.google.protobuf.TimestampR\014timeL" +
      "astSeen\022A\n\016time_connected\030\003 \001(\0132\032.google" +
      ".protobuf.TimestampR\rtimeConnected\022#\n\rli" +
      "nkserver_id\030\004 \001(\tR\014linkserverId*[\n\006Statu" +
      "s\022\026\n\022STATUS_UNSPECIFIED\020\000\022\021\n\rSTATUS_ONLI" +
      "NE\020\001\022\022\n\016STATUS_OFFLINE\020\002\022\022\n\016STATUS_UNKNO" +
      "WN\020\0032\255\002\n\017LocationService\022[\n\023ListLocation" +
      "sByUser\022\".cloud.datamodel.v1.UserIdentif" +
      "ier\032\034.cloud.datamodel.v1.Location\"\0000\001\022l\n" +
      "\030ListLinkserverByLocation\022\".cloud.datamo" +
      "del.v1.LocationIdList\032(.cloud.datamodel." +
      "v1.LocationOnlineUpdate\"\0000\001\022O\n\013GetLocati" +
      "on\022 .cloud.tunnel.v1.UserAndLocation\032\034.c" +
      "loud.datamodel.v1.Location\"\000B\235\001\n\037com.a" +
      "ltacogni.cloud.location.v1B\024LocationServ" +
      "iceProtoP\001\242\002\003CLX\252\002\021Cloud.Location.V1\312\002\021C" +
      "loud\\Location\\V1\342\002\035Cloud\\Location\\V1\\GPB" +
      "Metadata\352\002\023Cloud::Location::V1b\006proto3"
    };
    // The dependency descriptors passed here must correspond to the files the serialized schema
    // imports, or building the file descriptor fails during class initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.SampleProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.UserProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.PropertyProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.LocationProto.getDescriptor(),
          com.evlemex.cloud.services.v1.ServiceDefinitionProto.getDescriptor(),
          com.evlemex.cloud.tunnel.v1.TunnelServiceProto.getDescriptor(),
        });
    // Index 0 is the first message declared in the schema. Protobuf reflection uses each name in
    // the table to find the message class's accessors for that field, so the ten names must line
    // up with the ten fields in declaration order.
    internal_static_cloud_location_v1_LocationStatus_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_cloud_location_v1_LocationStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_location_v1_LocationStatus_descriptor,
        new java.lang.String[] { "LocationId", "Name", "Role", "OnlineStatus", "Services", "Position", "Properties", "AccountId", "GatewayId", "AccountName", });
    // Index 1 is the second declared message, and its four names cover its four fields in the same
    // way.
    internal_static_cloud_location_v1_OnlineStatus_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_cloud_location_v1_OnlineStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_location_v1_OnlineStatus_descriptor,
        new java.lang.String[] { "Status", "TimeLastSeen", "TimeConnected", "LinkserverId", });
    // Calling each dependency's getDescriptor again makes sure those classes have finished
    // initializing; the returned values are discarded.
    com.google.protobuf.TimestampProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.SampleProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.UserProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.PropertyProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.LocationProto.getDescriptor();
    com.evlemex.cloud.services.v1.ServiceDefinitionProto.getDescriptor();
    com.evlemex.cloud.tunnel.v1.TunnelServiceProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
