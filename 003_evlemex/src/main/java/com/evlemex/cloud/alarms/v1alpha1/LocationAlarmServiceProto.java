/*
 * Holds the protobuf file descriptor for the location alarm service and the reflection table for
 * its LocationAlarmCommand message, all built once in the static initializer when the class is
 * first loaded. That initializer parses the serialized descriptor against four dependency
 * descriptors and takes message type 0 as LocationAlarmCommand. It then builds that message's
 * field accessor table for Id and Command. Last, it re-resolves custom options with a registry
 * holding methodSubjectParam. Callers read the result through getDescriptor, and the Lite overload
 * of registerAllExtensions adds nothing to the registry it is given.
 */
package com.evlemex.cloud.alarms.v1alpha1;

public final class LocationAlarmServiceProto {
  private LocationAlarmServiceProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so this overload only forwards to
   * the Lite one.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes Java pick the Lite overload; without it this call would resolve to this same
    // method and recurse forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_alarms_v1alpha1_LocationAlarmCommand_descriptor;
  /**
   * Maps the Id and Command fields to their accessor methods for reflective get and set on the
   * message class.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_alarms_v1alpha1_LocationAlarmCommand_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split into concatenated literals; its content must stay
    // byte-for-byte intact or parsing fails at class load.
    String[] descriptorData = {
      "\n2cloud/alarms/v1alpha1/location_alarm_" +
      "service.proto\022\025cloud.alarms.v1alpha1\032\036cl" +
      "oud/datamodel/v1/alarm.proto\032(cloud/data" +
      "model/v1/node_identifier.proto\032\033google/pr" +
      "otobuf/empty.proto\032\025nrpc/v1/options.proto" +
      "\"\206\001\n\024LocationAlarmCommand\0222\n\002id\030\001 \001(\0132\"." +
      "cloud.datamodel.v1.NodeIdentifierR\002id\022:\n" +
      "\007command\030\002 \001(\0162 .cloud.datamodel.v1.Alar" +
      "mCommandR\007command2\203\001\n\024LocationAlarmServi" +
      "ce\022k\n\020SendAlarmCommand\022+.cloud.alarms.v1a" +
      "lpha1.LocationAlarmCommand\032\026.google.proto" +
      "buf.Empty\"\022\212\262\031\016id.location_idB\266\001\n#com.al" +
      "tacogni.cloud.alarms.v1alpha1B\031LocationA" +
      "larmServiceProtoP\001\242\002\003CAX\252\002\025Cloud.Alarms." +
      "V1alpha1\312\002\025Cloud\\Alarms\\V1alpha1\342\002!Cloud" +
      "\\Alarms\\V1alpha1\\GPBMetadata\352\002\027Cloud::Al" +
      "arms::V1alpha1b\006proto3"
    };
    // Dependencies are passed in the order the descriptor imports them; each getDescriptor call
    // also forces that class's own static setup first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.datamodel.v1.AlarmProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
          com.google.protobuf.EmptyProto.getDescriptor(),
          com.evlemex.nrpc.v1.OptionsProto.getDescriptor(),
        });
    // Index 0 is the first message type declared in the file, which is LocationAlarmCommand.
    internal_static_cloud_alarms_v1alpha1_LocationAlarmCommand_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are matched to getId/setId and getCommand/setCommand style accessors, in field
    // order.
    internal_static_cloud_alarms_v1alpha1_LocationAlarmCommand_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_alarms_v1alpha1_LocationAlarmCommand_descriptor,
        new String[] { "Id", "Command", });
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.evlemex.nrpc.v1.OptionsProto.methodSubjectParam);
    // Re-parsing options with the registry lets the methodSubjectParam option on the service
    // method be read as a typed extension rather than as unknown fields.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Return values are dropped; these calls only ensure each dependency class has finished
    // initializing.
    com.evlemex.cloud.datamodel.v1.AlarmProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
    com.google.protobuf.EmptyProto.getDescriptor();
    com.evlemex.nrpc.v1.OptionsProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
