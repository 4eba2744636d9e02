/*
 * Owns the file descriptor that defines the ObjectType enum. A static block parses the embedded
 * serialized descriptor strings, with no dependencies, and stores the result, and getDescriptor
 * returns it. ObjectType reads its enum descriptor from here as the first enum type of this file,
 * so changing the order of enum types in the serialized data changes what ObjectType resolves. No
 * extensions are declared, so both registration overloads do nothing.
 */
package com.evlemex.cloud.namespaces.bacnet.v1;

public final class BacnetObjectTypeProto {

  private BacnetObjectTypeProto() {}


  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * The full registry is a subtype of the lite one, so the cast always succeeds and this overload
   * reuses the empty lite version.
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
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
      // The strings are joined and parsed as one serialized descriptor, and where they are split
      // carries no meaning. Editing the escaped bytes by hand can break parsing during class
      // initialization.
      java.lang.String[] descriptorData = {
        "\n3cloud/namespaces/bacnet/v1/bacnet_obje" +
        "ct_type.proto\022\032cloud.namespaces.bacnet.v" +
        "1*\247\007\n\nObjectType\022\033\n\027OBJECT_TYPE_UNSPECIF" +
        "IED\020\000\022\034\n\030OBJECT_TYPE_ANALOG_INPUT\020d\022\035\n\031O" +
        "BJECT_TYPE_ANALOG_OUTPUT\020e\022\034\n\030OBJECT_TYP" +
        "E_ANALOG_VALUE\020f\022\034\n\030OBJECT_TYPE_BINARY_I" +
        "NPUT\020g\022\035\n\031OBJECT_TYPE_BINARY_OUTPUT\020h\022\034\n" +
        "\030OBJECT_TYPE_BINARY_VALUE\020i\022\030\n\024OBJECT_TY" +
        "PE_CALENDAR\020j\022\027\n\023OBJECT_TYPE_COMMAND\020k\022\026" +
        "\n\022OBJECT_TYPE_DEVICE\020l\022 \n\034OBJECT_TYPE_EV" +
        "ENT_ENROLLMENT\020m\022\024\n\020OBJECT_TYPE_FILE\020n\022\025" +
        "\n\021OBJECT_TYPE_GROUP\020o\022\024\n\020OBJECT_TYPE_LOO" +
        "P\020p\022!\n\035OBJECT_TYPE_MULTI_STATE_INPUT\020q\022\"\n" +
        "\036OBJECT_TYPE_MULTI_STATE_OUTPUT\020r\022\"\n\036OBJ" +
        "ECT_TYPE_NOTIFICATION_CLASS\020s\022\027\n\023OBJECT_" +
        "TYPE_PROGRAM\020t\022\030\n\024OBJECT_TYPE_SCHEDULE\020u" +
        "\022\031\n\025OBJECT_TYPE_AVERAGING\020v\022!\n\035OBJECT_TY" +
        "PE_MULTI_STATE_VALUE\020w\022\031\n\025OBJECT_TYPE_TR" +
        "END_LOG\020x\022!\n\035OBJECT_TYPE_LIFE_SAFETY_POI" +
        "NT\020y\022 \n\034OBJECT_TYPE_LIFE_SAFETY_ZONE\020z\022\033\n" +
        "\027OBJECT_TYPE_ACCUMULATOR\020{\022\037\n\033OBJECT_TYP" +
        "E_PULSE_CONVERTER\020|\022\031\n\025OBJECT_TYPE_EVENT" +
        "_LOG\020}\022\"\n\036OBJECT_TYPE_TREND_LOG_MULTIPLE" +
        "\020\177\022\035\n\030OBJECT_TYPE_LOAD_CONTROL\020\200\001\022 \n\033OBJ" +
        "ECT_TYPE_STRUCTURED_VIEW\020\201\001\022\034\n\027OBJECT_TY" +
        "PE_ACCESS_DOOR\020\202\001B\312\001\n\046com.evlemex.clou" +
        "d.namespaces.bacnet.v1B\025BacnetObjectType" +
        "ProtoP\001\242\002\003CNB\252\002\032Cloud.Namespaces.Bacnet." +
        "V1\312\002\032Cloud\\Namespaces\\Bacnet\\V1\342\002&Cloud\\N" +
        "amespaces\\Bacnet\\V1\\GPBMetadata\352\002\035Cloud:" +
        ":Namespaces::Bacnet::V1b\006proto3"
      };
      // The empty array means this file depends on no other descriptor files. An exception thrown
      // here surfaces as a class initialization error before getDescriptor can be used.
      descriptor = com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
            });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
