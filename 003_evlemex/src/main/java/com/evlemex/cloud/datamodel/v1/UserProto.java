/*
 * Builds and holds the protobuf file descriptor for the User and UserIdentifier message types,
 * plus one descriptor and one field accessor table for each of them. The static initializer parses
 * the embedded serialized descriptor and links it to the library's Timestamp descriptor. It then
 * fetches each message type by position and wraps it in an accessor table, which lets
 * reflection-based code reach fields by name. All of this runs once, when the class is
 * initialized.
 */
package com.evlemex.cloud.datamodel.v1;

public final class UserProto {

    /**
     * The class exposes only static members, so it is never instantiated.
     */
    private UserProto() {}

    /**
     * This descriptor declares no extensions, so the registry is left untouched.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast makes the call resolve to the Lite overload instead of back to this method,
        // which would otherwise recurse without end.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
  /**
   * These are final but have no initializer, which Java allows because the static block assigns
   * each of them exactly once, after the file descriptor exists.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_User_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_User_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_UserIdentifier_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_datamodel_v1_UserIdentifier_fieldAccessorTable;

  /**
   * The static block itself calls this method, so the file descriptor has to be assigned before
   * any message lookup.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor bytes are split across concatenated literals and must stay
    // byte-for-byte intact for parsing to succeed.
    String[] descriptorData = {
      "\n\035cloud/datamodel/v1/user.proto\022\022cloud.d" +
      "atamodel.v1\032\037google/protobuf/timestamp.p" +
      "roto\"\356\003\n\004User\022\031\n\010yanzi_id\030\001 \001(\tR\007yanziI" +
      "d\022\032\n\010language\030\002 \001(\tR\010language\022\035\n\nfirst_n" +
      "ame\030\003 \001(\tR\tfirstName\022\033\n\tlast_name\030\004 \001(\t" +
      "R\010lastName\022%\n\016street_address\030\005 \001(\tR\rstr" +
      "eetAddress\022\037\n\013postal_code\030\006 \001(\tR\npostal" +
      "Code\022\022\n\004city\030\007 \001(\tR\004city\022\030\n\007country\030\010 \001(" +
      "\tR\007country\022\030\n\007domains\030\t \003(\tR\007domains\022J\n\023" +
      "time_accepted_terms\030\n \001(\0132\032.google.proto" +
      "buf.TimestampR\021timeAcceptedTerms\022=\n\014time" +
      "_created\030\013 \001(\0132\032.google.protobuf.Timesta" +
      "mpR\013timeCreated\022?\n\rtime_modified\030\014 \001(\0132\032" +
      ".google.protobuf.TimestampR\014timeModified" +
      "\022\027\n\007user_id\030\r \001(\tR\006userId\"Q\n\016UserIdentif" +
      "ier\022\020\n\003jwt\030\001 \001(\tR\003jwt\022\024\n\005email\030\002 \001(\tR\005em" +
      "ail\022\027\n\007user_id\030\003 \001(\tR\006userIdB\227\001\n com.alt" +
      "acogni.cloud.datamodel.v1B\tUserProtoP\001\242\002" +
      "\003CDX\252\002\022Cloud.Datamodel.V1\312\002\022Cloud\\Datamo" +
      "del\\V1\342\002\036Cloud\\Datamodel\\V1\\GPBMetadata\352" +
      "\002\024Cloud::Datamodel::V1b\006proto3"
    };
    // Parses the bytes and resolves type references against the Timestamp file descriptor. If a
    // reference cannot be resolved, building throws and class initialization fails.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Indexes 0 and 1 follow the order in which the messages are declared in the descriptor, so
    // they must change together with that order.
    internal_static_cloud_datamodel_v1_User_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The table matches these names to the descriptor's fields position by position and uses each
    // name to find the accessor methods on the message and builder classes.
    internal_static_cloud_datamodel_v1_User_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_User_descriptor,
        new String[] { "RenvanixId", "Language", "FirstName", "LastName", "StreetAddress", "PostalCode", "City", "Country", "Domains", "TimeAcceptedTerms", "TimeCreated", "TimeModified", "UserId", });
    internal_static_cloud_datamodel_v1_UserIdentifier_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_cloud_datamodel_v1_UserIdentifier_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_datamodel_v1_UserIdentifier_descriptor,
        new String[] { "Jwt", "Email", "UserId", });
    // The result is discarded; the call only ensures that the Timestamp holder class has been
    // initialized.
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
