/*
 * Holds the protobuf file descriptor for the alarm-service schema, plus the per-message
 * descriptors and field accessor tables that the message classes use for reflection. A static
 * initializer builds all of them once, when the class is first used. It parses the embedded
 * serialized descriptor against five dependency descriptors, then takes each message descriptor by
 * its position and wraps it in an accessor table. Finally it re-reads the file's options with a
 * registry holding the custom method option.
 */
package com.evlemex.cloud.alarms.v1alpha1;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class LocationAlarmEventServiceProto {
  private LocationAlarmEventServiceProto() {}
  /**
   * Empty body, so nothing is added to the registry passed in.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subtype of ExtensionRegistryLite, so this overload forwards with a cast
   * and behaves the same.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }
  /**
   * Package-private, so message classes in this package can reach these descriptors and tables.
   * Each is assigned exactly once in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEventAck_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_alarms_v1alpha1_LocationAlarmEventAck_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEvent_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_alarms_v1alpha1_LocationAlarmEvent_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_LabelsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_LabelsEntry_fieldAccessorTable;

  /**
   * Returns the descriptor built by the static initializer, which has already run by the time any
   * caller can reach this method.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, split into concatenated string literals. The bytes are
    // parsed as a binary descriptor, so they must stay exactly as they are.
    String[] descriptorData = {
      "\n8cloud/alarms/v1alpha1/location_alarm_e" +
      "vent_service.proto\022\025cloud.alarms.v1alpha" +
      "1\032\036cloud/datamodel/v1/alarm.proto\032(cloud" +
      "/datamodel/v1/node_identifier.proto\032\037goo" +
      "gle/protobuf/timestamp.proto\032\033google/pro" +
      "tobuf/empty.proto\032\025nrpc/v1/options.proto" +
      "\"\305\002\n\"LocationAlarmEventTransportMessage\022" +
      "\'\n\017sequence_number\030\001 \001(\004R\016sequenceNumber" +
      "\022L\n\013alarm_event\030\002 \001(\0132).cloud.alarms.v1a" +
      "lpha1.LocationAlarmEventH\000R\nalarmEvent\022V" +
      "\n\017alarm_event_ack\030\003 \001(\0132,.cloud.alarms.v" +
      "1alpha1.LocationAlarmEventAckH\000R\ralarmEv" +
      "entAck\022I\n\nalarm_meta\030\004 \001(\0132(.cloud.alarm" +
      "s.v1alpha1.LocationAlarmMetaH\000R\talarmMet" +
      "aB\005\n\003msg\"@\n\025LocationAlarmEventAck\022\'\n\017seq" +
      "uence_number\030\001 \001(\004R\016sequenceNumber\"\227\002\n\022L" +
      "ocationAlarmEvent\0222\n\002id\030\001 \001(\0132\".cloud.da" +
      "tamodel.v1.NodeIdentifierR\002id\0224\n\005level\030" +
      "\002 \001(\0162\036.cloud.datamodel.v1.AlarmLevelR\005l" +
      "evel\0224\n\005state\030\003 \001(\0162\036.cloud.datamodel.v1" +
      ".AlarmStateR\005state\022\'\n\017sequence_number\030\004 " +
      "\001(\004R\016sequenceNumber\0228\n\ttimestamp\030\n \001(\0132\032" +
      ".google.protobuf.TimestampR\ttimestamp\"\210\003" +
      "\n\021LocationAlarmMeta\0222\n\002id\030\001 \001(\0132\".cloud." +
      "datamodel.v1.NodeIdentifierR\002id\022\035\n\nlogic" +
      "al_id\030\002 \001(\tR\tlogicalId\022\022\n\004name\030\003 \001(\tR\004na" +
      "me\022 \n\013description\030\004 \001(\tR\013description\022\'\n\017" +
      "sequence_number\030\005 \001(\004R\016sequenceNumber\0228\n" +
      "\ttimestamp\030\006 \001(\0132\032.google.protobuf.Times" +
      "tampR\ttimestamp\022L\n\006labels\030\024 \003(\01324.cloud." +
      "alarms.v1alpha1.LocationAlarmMeta.Labels" +
      "EntryR\006labels\0329\n\013LabelsEntry\022\020\n\003key\030\001 \001(\t" +
      "R\003key\022\024\n\005value\030\002 \001(\tR\005value:\0028\0012\347\001\n\031Locat" +
      "ionAlarmEventService\022e\n\nAlarmEvent\022).clo" +
      "ud.alarms.v1alpha1.LocationAlarmEvent\032\026." +
      "google.protobuf.Empty\"\022\212\262\031\016id.location_i" +
      "d(\001\022c\n\tAlarmMeta\022(.cloud.alarms.v1alpha1" +
      ".LocationAlarmMeta\032\026.google.protobuf.Emp" +
      "ty\"\022\212\262\031\016id.location_id(\001B\273\001\n#com.altacog" +
      "ni.cloud.alarms.v1alpha1B\036LocationAlarmE" +
      "ventServiceProtoP\001\242\002\003CAX\252\002\025Cloud.Alarms." +
      "V1alpha1\312\002\025Cloud\\Alarms\\V1alpha1\342\002!Cloud" +
      "\\Alarms\\V1alpha1\\GPBMetadata\352\002\027Cloud::Al" +
      "arms::V1alpha1b\006proto3"
    };
    // The dependency array must supply every file the schema imports. If it does not match, the
    // build throws, and this class fails to initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.datamodel.v1.AlarmProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
          com.google.protobuf.EmptyProto.getDescriptor(),
          com.evlemex.nrpc.v1.OptionsProto.getDescriptor()
        });
    // Message types are taken by index in the file's declaration order: 0 is the transport
    // message, 1 the ack, 2 the event and 3 the meta. Reordering the schema without changing these
    // indices would attach the wrong descriptors.
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor names are the camel-case field names in field order. Protobuf lists oneof names
    // after the fields, so the trailing "Msg" entry names this message's oneof rather than a
    // field.
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_descriptor,
        new java.lang.String[] { "SequenceNumber", "AlarmEvent", "AlarmEventAck", "AlarmMeta", "Msg", });
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEventAck_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEventAck_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_alarms_v1alpha1_LocationAlarmEventAck_descriptor,
        new java.lang.String[] { "SequenceNumber", });
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEvent_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_cloud_alarms_v1alpha1_LocationAlarmEvent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_alarms_v1alpha1_LocationAlarmEvent_descriptor,
        new java.lang.String[] { "Id", "Level", "State", "SequenceNumber", "Timestamp", });
    internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_descriptor,
        new java.lang.String[] { "Id", "LogicalId", "Name", "Description", "SequenceNumber", "Timestamp", "Labels", });
    // The labels map entry type is nested type 0 inside LocationAlarmMeta, not a top-level
    // message, so it is reached through the parent descriptor.
    internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_LabelsEntry_descriptor =
      internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_descriptor.getNestedTypes().get(0);
    internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_LabelsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_alarms_v1alpha1_LocationAlarmMeta_LabelsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // With methodSubjectParam registered, internalUpdateFileDescriptor re-parses the file's
    // options. Values of that option on the service methods then become typed extension fields
    // instead of unknown fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.evlemex.nrpc.v1.OptionsProto.methodSubjectParam);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touches each dependency descriptor again. Each was already reached while building the array
    // above, so these calls only make sure those classes are initialized.
    com.evlemex.cloud.datamodel.v1.AlarmProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
    com.google.protobuf.EmptyProto.getDescriptor();
    com.evlemex.nrpc.v1.OptionsProto.getDescriptor();
  }

}
