/*
 * Holds the file descriptor for the BACnet name enum definitions, built once from an embedded
 * serialized string when the class loads and returned by getDescriptor; it registers no extensions
 * and imports no other descriptor files.
 */
package com.evlemex.cloud.namespaces.bacnet.v1;

public final class BacnetNameProto {

  /**
   * The private constructor keeps this holder from being instantiated, since every member is
   * static.
   */
  private BacnetNameProto() {}


  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * This overload casts to the lite registry and delegates, so both overloads behave the same way,
   * which here means doing nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * This field is assigned once, in the static block below, which finishes before getDescriptor
   * can first run.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
      java.lang.String[] descriptorData = {
        "\n,cloud/namespaces/bacnet/v1/bacnet_name" +
        ".proto\022\032cloud.namespaces.bacnet.v1*\207\001\n\nBa" +
        "cnetName\022\033\n\027BACNET_NAME_UNSPECIFIED\020\000\022 \n" +
        "\034BACNET_NAME_ENGINEERING_UNIT\020\001\022\033\n\027BACNE" +
        "T_NAME_OBJECT_TYPE\020\002\022\035\n\031BACNET_NAME_PROP" +
        "ERTY_TYPE\020\003B\304\001\n\046com.evlemex.cloud.name" +
        "spaces.bacnet.v1B\017BacnetNameProtoP\001\242\002\003CN" +
        "B\252\002\032Cloud.Namespaces.Bacnet.V1\312\002\032Cloud\\N" +
        "amespaces\\Bacnet\\V1\342\002&Cloud\\Namespaces\\Ba" +
        "cnet\\V1\\GPBMetadata\352\002\035Cloud::Namespaces:" +
        ":Bacnet::V1b\006proto3"
      };
      descriptor = com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
            });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
