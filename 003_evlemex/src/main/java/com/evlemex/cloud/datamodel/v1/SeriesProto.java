/*
 * Builds, at class initialization, the protobuf file descriptor for the Series message and the
 * accessor table that reflection-based message code uses for its four fields. The descriptor's
 * type references resolve against NodeIdentifierProto, SampleProto and RangeProto, which are
 * fetched inside this static block. getDescriptor returns the parsed file descriptor, while the
 * package-private statics hand the message descriptor and accessor table to other classes in the
 * package.
 */
package com.evlemex.cloud.datamodel.v1;

public final class SeriesProto {
  private SeriesProto() {}
  /**
   * The body is empty, so the registry is left unchanged; the overload below delegates here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casting to the lite type selects the overload above instead of recursing into this method.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_Series_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_Series_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is stored as concatenated string literals and parsed as raw
    // protobuf bytes, so it has to stay byte-exact.
    String[] descriptorData = {
      "\n\037cloud/datamodel/v1/series.proto\022\022clo" +
      "ud.datamodel.v1\032(cloud/datamodel/v1/node" +
      "_identifier.proto\032\037cloud/datamodel/v1/sa" +
      "mple.proto\032\036cloud/datamodel/v1/range.pro" +
      "to\"\304\001\n\006Series\022/\n\005range\030\001 \001(\0132\031.cloud.da" +
      "tamodel.v1.RangeR\005range\022;\n\007node_id\030\002 \001(\013" +
      "2\".cloud.datamodel.v1.NodeIdentifierR\006no" +
      "deId\022\032\n\010sequence\030\003 \001(\003R\010sequence\0220\n\005poin" +
      "t\030\004 \003(\0132\032.cloud.datamodel.v1.SampleR\005poi" +
      "ntB\227\001\n\036com.evlemex.cloud.datamodel.v1B" +
      "\013SeriesProtoP\001\242\002\003CDX\252\002\022Cloud.Datamodel." +
      "V1\312\002\022Cloud\\Datamodel\\V1\342\002\036Cloud\\Datamode" +
      "l\\V1\\GPBMetadata\352\002\024Cloud::Datamodel::V1b" +
      "\006proto3"
    };
    // Calling SampleProto.getDescriptor() here runs SampleProto's own static block first, so the
    // Sample type exists before Series refers to it.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          NodeIdentifierProto.getDescriptor(),
          SampleProto.getDescriptor(),
          RangeProto.getDescriptor(),
        });
    // Index 0 relies on Series being the first message type declared in the file.
    internal_static_cloud_datamodel_v1_Series_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names map to generated accessors in field-number order, e.g. NodeId gives getNodeId and
    // Point gives getPointCount.
    internal_static_cloud_datamodel_v1_Series_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_Series_descriptor,
        new String[] { "Range", "NodeId", "Sequence", "Point", });
    // These calls only make sure the dependency classes are initialized; their return values are
    // ignored.
    NodeIdentifierProto.getDescriptor();
    SampleProto.getDescriptor();
    RangeProto.getDescriptor();
  }
}
