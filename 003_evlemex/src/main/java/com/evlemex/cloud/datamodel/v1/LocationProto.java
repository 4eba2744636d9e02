/*
 * Builds and holds, once per class load, the protobuf descriptors for six location-related message
 * types. The static initializer parses a serialized file descriptor and links it against five
 * dependency descriptors. It then takes each message's descriptor by index and builds a field
 * accessor table naming that message's fields. Message classes read these package-private fields
 * to reflect over and access their fields, and getDescriptor exposes the whole file descriptor.
 * Because all state is set in the static block, any first use of this class runs that build, which
 * also initializes the dependency classes.
 */
package com.evlemex.cloud.datamodel.v1;

public final class LocationProto {
  /**
   * Only static members are used, so no instances are made.
   */
  private LocationProto() {}
  /**
   * Leaves the registry unchanged, since there are no extensions to add, so both overloads end
   * here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so the cast widens the type and the call goes
   * to the empty overload above instead of recursing into this one.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and accessor-table pair below is assigned exactly once in the static block,
   * and the index used there must match the order in which messages are declared in the serialized
   * data.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_Location_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_Location_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_LocationIdentifier_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_LocationIdentifier_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_LocationOnlineStatus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_LocationOnlineStatus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_LinkserverSource_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_LinkserverSource_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_LocationOnlineUpdate_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_LocationOnlineUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_LocationIdList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_LocationIdList_fieldAccessorTable;

  /**
   * Class initialization runs the static block before this method can execute, so callers get the
   * built descriptor, not null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the static block rather than at its declaration, and
   * nothing else writes it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split into concatenated string literals, which the library
    // parses as one file descriptor.
    String[] descriptorData = {
      "\n!cloud/datamodel/v1/location.proto\022\022cl" +
      "oud.datamodel.v1\032\037google/protobuf/timest" +
      "amp.proto\032\037cloud/datamodel/v1/sample.pro" +
      "to\032!cloud/datamodel/v1/property.proto\032*c" +
      "loud/services/v1/service_definition.prot" +
      "o\032\036cloud/upgrade/v1/upgrade.proto\"\364\003\n" +
      "\010Location\022\016\n\002id\030\001 \001(\tR\002id\022\022\n\004name\030\002 \001(\tR\004" +
      "name\022\022\n\004role\030\003 \001(\tR\004role\022M\n\ronline_sta" +
      "tus\030\004 \001(\0132(.cloud.datamodel.v1.LocationO" +
      "nlineStatusR\014onlineStatus\022@\n\010services\030\005 " +
      "\003(\0132$.cloud.services.v1.ServiceDefinitio" +
      "nR\010services\0226\n\010position\030\006 \001(\0132\032.cloud.d" +
      "atamodel.v1.SampleR\010position\022>\n\nproperti" +
      "es\030\007 \001(\0132\036.cloud.datamodel.v1.Properties" +
      "R\nproperties\022\035\n\naccount_id\030\010 \001(\tR\taccount" +
      "Id\022\035\n\ngateway_id\030\t \001(\tR\tgatewayId\022!\n\faccou" +
      "nt_name\030\n \001(\tR\013accountName\022F\n\016upgrade_sta" +
      "tus\030\013 \001(\0132\037.cloud.upgrade.v1.UpgradeStat" +
      "usR\rupgradeStatus\"$\n\022LocationIdentifier\022" +
      "\016\n\002id\030\001 \001(\tR\002id\"\317\002\n\024LocationOnlineStatus" +
      "\022:\n\006status\030\001 \001(\0162\".cloud.datamodel.v1.Lo" +
      "cationStatusR\006status\022@\n\016time_last_seen\030\002 " +
      "\001(\0132\032.google.protobuf.TimestampR\014timeLast" +
      "Seen\022A\n\016time_connected\030\003 \001(\0132\032.google.pr" +
      "otobuf.TimestampR\rtimeConnected\022#\n\rlinks" +
      "erver_id\030\004 \001(\tR\flinkserverId\022Q\n\021linkserv" +
      "er_source\030\005 \001(\0132$.cloud.datamodel.v1.Lin" +
      "kserverSourceR\020linkserverSource\"X\n\020Links" +
      "erverSource\022#\n\rlinkserver_id\030\001 \001(\tR\flink" +
      "serverId\022\037\n\013instance_id\030\002 \001(\rR\ninstanceId" +
      "\"\206\001\n\024LocationOnlineUpdate\022\037\n\013location_id" +
      "\030\001 \001(\tR\nlocationId\022M\n\ronline_status\030\002 \001(" +
      "\0132(.cloud.datamodel.v1.LocationOnlineSta" +
      "tusR\014onlineStatus\"1\n\016LocationIdList\022\037\n\013l" +
      "ocation_id\030\001 \003(\tR\nlocationId*\207\001\n\016Locatio" +
      "nStatus\022\037\n\033LOCATION_STATUS_UNSPECIFIED\020\000" +
      "\022\032\n\026LOCATION_STATUS_ONLINE\020\001\022\033\n\027LOCATION" +
      "_STATUS_OFFLINE\020\002\022\033\n\027LOCATION_STATUS_UNK" +
      "NOWN\020\003B\231\001\n\036com.evlemex.cloud.datamodel" +
      ".v1B\rLocationProtoP\001\242\002\003CDX\252\002\022Cloud.Data" +
      "model.V1\312\002\022Cloud\\Datamodel\\V1\342\002\036Cloud\\Da" +
      "tamodel\\V1\\GPBMetadata\352\002\024Cloud::Datamodel" +
      "::V1b\006proto3"
    };
    // Cross-file type references in the parsed data are resolved against the descriptors passed
    // here, so the array must list the files that the data depends on.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.SampleProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.PropertyProto.getDescriptor(),
          com.evlemex.cloud.services.v1.ServiceDefinitionProto.getDescriptor(),
          com.evlemex.cloud.upgrade.v1.UpgradeMessages.getDescriptor(),
        });
    // getMessageTypes keeps declaration order, so index 0 is the first declared message and each
    // later get(n) must follow that same order.
    internal_static_cloud_datamodel_v1_Location_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor names are camel-cased field names, one per field in field order (eleven here),
    // and the table uses them to find the matching get and set methods on the message and builder
    // classes by reflection.
    internal_static_cloud_datamodel_v1_Location_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_Location_descriptor,
        new String[] { "Id", "Name", "Role", "OnlineStatus", "Services", "Position", "Properties", "AccountId", "GatewayId", "AccountName", "UpgradeStatus", });
    // Index 1 is paired with a single accessor name for this message's only field.
    internal_static_cloud_datamodel_v1_LocationIdentifier_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_cloud_datamodel_v1_LocationIdentifier_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_LocationIdentifier_descriptor,
        new String[] { "Id", });
    internal_static_cloud_datamodel_v1_LocationOnlineStatus_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // There are five names for the five fields of this message, from the status through the link
    // source.
    internal_static_cloud_datamodel_v1_LocationOnlineStatus_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_LocationOnlineStatus_descriptor,
        new String[] { "Status", "TimeLastSeen", "TimeConnected", "LinkserverId", "LinkserverSource", });
    internal_static_cloud_datamodel_v1_LinkserverSource_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_cloud_datamodel_v1_LinkserverSource_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_LinkserverSource_descriptor,
        new String[] { "LinkserverId", "InstanceId", });
    internal_static_cloud_datamodel_v1_LocationOnlineUpdate_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_cloud_datamodel_v1_LocationOnlineUpdate_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_LocationOnlineUpdate_descriptor,
        new String[] { "LocationId", "OnlineStatus", });
    internal_static_cloud_datamodel_v1_LocationIdList_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // The single name covers a repeated field, which the accessor table treats as a list.
    internal_static_cloud_datamodel_v1_LocationIdList_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_LocationIdList_descriptor,
        new String[] { "LocationId", });
    com.google.protobuf.TimestampProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.SampleProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.PropertyProto.getDescriptor();
    com.evlemex.cloud.services.v1.ServiceDefinitionProto.getDescriptor();
    com.evlemex.cloud.upgrade.v1.UpgradeMessages.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
