/*
 * Holds a file-level descriptor built once, in a static initializer, from an embedded serialized
 * descriptor. The file imports no other proto file, so the dependency array is empty, and no
 * message descriptors or accessor tables are derived here.
 */
package com.evlemex.cloud.tunnel.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class KnownSubtypeProto {
  private KnownSubtypeProto() {}
  /**
   * No extensions are declared, so this does nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Widens to the lite overload, since ExtensionRegistry is a subtype of ExtensionRegistryLite.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but written only in the static block, so it is set once class initialisation
   * completes.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Opaque serialized descriptor bytes split across literals; changing any byte alters or breaks
    // the parsed result.
    String[] descriptorData = {
      "\n#cloud/tunnel/v1/known_subtype.proto\022\017c" +
      "loud.tunnel.v1*\343\002\n\014KnownSubtype\022\035\n\031KNOWN" +
      "_SUBTYPE_UNSPECIFIED\020\000\022\044\n\040KNOWN_SUBTYPE_" +
      "RENVANIX_LIFECYCLE\020\001\022\043\n\037KNOWN_SUBTYPE_RENVANIX" +
      "_INSIGHTS\020\002\022 \n\034KNOWN_SUBTYPE_NORDOMATIC_" +
      "WDC\020\003\022%\n!KNOWN_SUBTYPE_NORDOMATIC_ECOPIL" +
      "OT\020\004\022,\n(KNOWN_SUBTYPE_TRIDIUM_NIAGARA_SUP" +
      "ERVISOR\020\005\022&\n\"KNOWN_SUBTYPE_TRIDIUM_NIAGA" +
      "RA_JACE\020\006\022\'\n#KNOWN_SUBTYPE_TRIDIUM_NIAGA" +
      "RA_DGLUX\020\007\022!\n\035KNOWN_SUBTYPE_MOLDEO_WEB_P" +
      "ORT\020\010B\216\001\n\033com.evlemex.cloud.tunnel.v1B" +
      "\021KnownSubtypeProtoP\001\242\002\003CTX\252\002\017Cloud.Tunne" +
      "l.V1\312\002\017Cloud\\Tunnel\\V1\342\002\033Cloud\\Tunnel\\V1\\" +
      "GPBMetadata\352\002\021Cloud::Tunnel::V1b\006proto3"
    };
    // Empty because this descriptor refers to no other file.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
