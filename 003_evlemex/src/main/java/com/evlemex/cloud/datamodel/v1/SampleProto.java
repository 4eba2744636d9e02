/*
 * Builds the protobuf file descriptor for the Sample message, plus the field accessor table that
 * reflection-based message code uses to reach its fields. A static block parses the embedded
 * serialized descriptor against the descriptors from ValueProto and the Timestamp well-known type.
 * It then takes the file's first message type and wraps it in an accessor table. Other classes in
 * the package read the package-private statics, which are set once this class has initialized.
 */
package com.evlemex.cloud.datamodel.v1;

public final class SampleProto {
  private SampleProto() {}
  /**
   * The body is empty, so nothing is added to the registry, and the full-registry overload below
   * ends here too.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes Java pick the lite overload above rather than calling this method again.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_Sample_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_Sample_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split across concatenated literals and is parsed as protobuf
    // bytes, so it must not be edited by hand.
    String[] descriptorData = {
      "\n\037cloud/datamodel/v1/sample.proto\022\022clou" +
      "d.datamodel.v1\032\036cloud/datamodel/v1/value" +
      ".proto\032\037google/protobuf/timestamp.proto\"" +
      "\256\001\n\006Sample\022.\n\004time\030\001 \001(\0132\032.google.proto" +
      "buf.TimestampR\004time\022/\n\005value\030\002 \001(\0132\031.clo" +
      "ud.datamodel.v1.ValueR\005value\022\022\n\004meta\030\003 \001" +
      "(\tR\004meta\022/\n\005array\030\004 \003(\0132\031.cloud.datamode" +
      "l.v1.ValueR\005arrayB\227\001\n\036com.evlemex.clou" +
      "d.datamodel.v1B\013SampleProtoP\001\242\002\003CDX\252\002\022Cl" +
      "oud.Datamodel.V1\312\002\022Cloud\\Datamodel\\V1\342\002\036" +
      "Cloud\\Datamodel\\V1\\GPBMetadata\352\002\024Cloud::" +
      "Datamodel::V1b\006proto3"
    };
    // The dependency descriptors are passed in so type references inside the data resolve to the
    // same Value and Timestamp types used elsewhere.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ValueProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Index 0 assumes Sample is the first message declared in this file.
    internal_static_cloud_datamodel_v1_Sample_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names follow field-number order and become accessor suffixes, e.g. Time maps to getTime
    // and setTime.
    internal_static_cloud_datamodel_v1_Sample_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_Sample_descriptor,
        new String[] { "Time", "Value", "Meta", "Array", });
    // These calls only force the dependency classes to initialize; their results are discarded.
    ValueProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
