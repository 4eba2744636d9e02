/*
 * Holds the schema that declares the link server RPC service. Its static block parses a serialized
 * file descriptor that depends on the link server info schema, whose descriptor is passed in so
 * the service's request and response types resolve.
 */
package com.evlemex.cloud.linkserver.v1;

public final class LinkserverInfoServiceProto {
  private LinkserverInfoServiceProto() {}
  /**
   * Registers nothing; the overload below only widens its argument to this one.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n1cloud/linkserver/v1/linkserver_info_ser" +
      "vice.proto\022\023cloud.linkserver.v1\032)cloud/l" +
      "inkserver/v1/linkserver_info.proto2~\n\021Li" +
      "nkserverService\022i\n\017ListLinkservers\022-.clo" +
      "ud.linkserver.v1.LinkserverServiceReques" +
      "t\032#.cloud.linkserver.v1.LinkserverInfo\"\000" +
      "0\001B\253\001\n\037com.evlemex.cloud.linkserver.v" +
      "1B\032LinkserverInfoServiceProtoP\001\242\002\003CLX\252\002\023" +
      "Cloud.Linkserver.V1\312\002\023Cloud\\Linkserver\\V" +
      "1\342\002\037Cloud\\Linkserver\\V1\\GPBMetadata\352\002\025Cl" +
      "oud::Linkserver::V1b\006proto3"
    };
    // The info schema's descriptor must be built first, and calling its getDescriptor triggers
    // that class's static initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.linkserver.v1.LinkserverInfoProto.getDescriptor(),
        });
    com.evlemex.cloud.linkserver.v1.LinkserverInfoProto.getDescriptor();
  }
}
