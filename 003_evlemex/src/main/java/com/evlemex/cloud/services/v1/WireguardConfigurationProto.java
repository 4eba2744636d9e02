/*
 * Defines no message classes itself; it builds, once at class load, the runtime schema that the
 * generated message classes rely on. The static initializer parses the embedded serialized
 * descriptor, links it to the Status descriptor it depends on, and then takes the eight message
 * descriptors by position. Each one is wrapped in a FieldAccessorTable that drives reflective get,
 * set and clear calls by field name. Message classes in this package read these package-private
 * statics, so the initializer must finish before any message type is used reflectively.
 */
package com.evlemex.cloud.services.v1;

public final class WireguardConfigurationProto {
    /**
     * The private constructor blocks instances, since every member is static.
     */
    private WireguardConfigurationProto() {
    }

    /**
     * The body is empty because this schema declares no extensions, but callers can still invoke
     * it the same way they would for any generated schema class.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast is needed: ExtensionRegistry extends ExtensionRegistryLite, so without the cast
        // overload resolution would pick this same method and recurse until the stack overflows.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Each descriptor and accessor-table pair is assigned exactly once in the static block below,
     * using the message's position in the file schema.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_WireguardConfiguration_descriptor;
    /**
     * Maps field names to the generated accessor methods, so reflective operations such as
     * getField or setField on a WireguardConfiguration reach the right getter or setter.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_WireguardConfiguration_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_AddClientRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_AddClientRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_AddClientResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_AddClientResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_RemoveClientRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_RemoveClientRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_RemoveClientResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_RemoveClientResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_ServerStatusRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_ServerStatusRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_ServerStatusResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_ServerStatusResponse_fieldAccessorTable;
    /**
     * PeerStatus is the last entry, at position 7, so there are eight message types in all.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cloud_services_v1_PeerStatus_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cloud_services_v1_PeerStatus_fieldAccessorTable;

    /**
     * Returns the schema built in the static initializer. The initializer itself calls this
     * method, which works only because descriptor is assigned first.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is set inside the static block. Nothing else writes it after that.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor split into string chunks that the runtime joins before parsing.
        // Changing any character changes the parsed schema, and a malformed result fails class
        // initialization.
        String[] descriptorData = {
"\n/cloud/services/v1/wireguard_configurat" +
"ion.proto\022\021cloud.services.v1\032\027google/rpc" +
"/status.proto\"\363\004\n\026WireguardConfiguration" +
"\022\035\n\nmessage_id\030\001 \001(\tR\tmessageId\022S\n\022add_c" +
"lient_request\030\002 \001(\0132#.cloud.services.v1." +
"AddClientRequestH\000R\020addClientRequest\022V\n\023" +
"add_client_response\030\003 \001(\0132$.cloud.service" +
"s.v1.AddClientResponseH\000R\021addClientRespon" +
"se\022\\\n\025remove_client_request\030\004 \001(\0132&.cloud" +
".services.v1.RemoveClientRequestH\000R\023remo" +
"veClientRequest\022_\n\026remove_client_response" +
"\030\005 \001(\0132\'.cloud.services.v1.RemoveClientR" +
"esponseH\000R\024removeClientResponse\022\\\n\025serve" +
"r_status_request\030\006 \001(\0132&.cloud.services." +
"v1.ServerStatusRequestH\000R\023serverStatusReq" +
"uest\022_\n\026server_status_response\030\007 \001(\0132\'.cl" +
"oud.services.v1.ServerStatusResponseH\000R\024s" +
"erverStatusResponseB\017\n\rconfiguration\"\227\001\n" +
"\020AddClientRequest\022*\n\021client_public_key\030\001" +
" \001(\tR\017clientPublicKey\022\'\n\017client_networks" +
"\030\002 \003(\tR\016clientNetworks\022.\n\023suggested_clie" +
"nt_ip\030\003 \001(\tR\021suggestedClientIp\"\374\001\n\021AddCl" +
"ientResponse\022*\n\021server_public_key\030\001 \001(\tR" +
"\017serverPublicKey\022\033\n\tclient_ip\030\002 \001(\tR\bcl" +
"ientIp\022\037\n\013allowed_ips\030\003 \003(\tR\nallowedIps\022" +
"*\n\006status\030\004 \001(\0132\022.google.rpc.StatusR\006sta" +
"tus\022(\n\020static_client_ip\030\005 \001(\010R\016staticCli" +
"entIp\022\'\n\017client_networks\030\006 \003(\tR\016clientNe" +
"tworks\"A\n\023RemoveClientRequest\022*\n\021client_" +
"public_key\030\001 \001(\tR\017clientPublicKey\"n\n\024Rem" +
"oveClientResponse\022*\n\006status\030\001 \001(\0132\022.goog" +
"le.rpc.StatusR\006status\022*\n\021client_public_ke" +
"y\030\002 \001(\tR\017clientPublicKey\"A\n\023ServerStatusR" +
"equest\022*\n\021client_public_key\030\001 \001(\tR\017clien" +
"tPublicKey\"\213\001\n\024ServerStatusResponse\022*\n\006s" +
"tatus\030\001 \001(\0132\022.google.rpc.StatusR\006status\022" +
"G\n\020peer_status_list\030\002 \003(\0132\035.cloud.servic" +
"es.v1.PeerStatusR\016peerStatusList\"+\n\nPeer" +
"Status\022\035\n\npublic_key\030\001 \001(\tR\tpublicKeyB\242\001" +
"\n\035com.evlemex.cloud.services.v1B\033Wireg" +
"uardConfigurationProtoP\001\242\002\003CSX\252\002\021Cloud.S" +
"ervices.V1\312\002\021Cloud\\Services\\V1\342\002\035Cloud\\" +
"Services\\V1\\GPBMetadata\352\002\023Cloud::Services" +
"::V1b\006proto3"
        };
        // Parses the data and resolves imported type names against the dependency array. If the
        // Status descriptor were left out here, building would fail at class load.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.google.rpc.StatusProto.getDescriptor(),
                        });
        // get(0) depends on the declaration order in the schema. Reordering messages there without
        // changing these indexes would pair the wrong descriptors with these fields.
        internal_static_cloud_services_v1_WireguardConfiguration_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are camel-cased field names that the table uses to find methods such as
        // getMessageId by reflection. They must follow field order. The final "Configuration"
        // entry names the oneof that groups the six request and response fields, which is why
        // getConfigurationCase exists.
        internal_static_cloud_services_v1_WireguardConfiguration_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_WireguardConfiguration_descriptor,
                new String[] { "MessageId", "AddClientRequest", "AddClientResponse", "RemoveClientRequest", "RemoveClientResponse", "ServerStatusRequest", "ServerStatusResponse", "Configuration", });
        internal_static_cloud_services_v1_AddClientRequest_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Three names for three fields, in field order.
        internal_static_cloud_services_v1_AddClientRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_AddClientRequest_descriptor,
                new String[] { "ClientPublicKey", "ClientNetworks", "SuggestedClientIp", });
        internal_static_cloud_services_v1_AddClientResponse_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Six names, in the same order as the six fields this message declares.
        internal_static_cloud_services_v1_AddClientResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_AddClientResponse_descriptor,
                new String[] { "ServerPublicKey", "ClientIp", "AllowedIps", "Status", "StaticClientIp", "ClientNetworks", });
        internal_static_cloud_services_v1_RemoveClientRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // A single name because this message has only one field.
        internal_static_cloud_services_v1_RemoveClientRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_RemoveClientRequest_descriptor,
                new String[] { "ClientPublicKey", });
        internal_static_cloud_services_v1_RemoveClientResponse_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // Status comes first here because the table order follows field declaration order, not
        // importance.
        internal_static_cloud_services_v1_RemoveClientResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_RemoveClientResponse_descriptor,
                new String[] { "Status", "ClientPublicKey", });
        internal_static_cloud_services_v1_ServerStatusRequest_descriptor =
                getDescriptor().getMessageTypes().get(5);
        // Has the same single-field shape as the remove request, but it is built on a separate
        // descriptor at position 5.
        internal_static_cloud_services_v1_ServerStatusRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_ServerStatusRequest_descriptor,
                new String[] { "ClientPublicKey", });
        internal_static_cloud_services_v1_ServerStatusResponse_descriptor =
                getDescriptor().getMessageTypes().get(6);
        // PeerStatusList names a repeated field, so its reflective accessors work on a list.
        internal_static_cloud_services_v1_ServerStatusResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_ServerStatusResponse_descriptor,
                new String[] { "Status", "PeerStatusList", });
        internal_static_cloud_services_v1_PeerStatus_descriptor =
                getDescriptor().getMessageTypes().get(7);
        // The PeerStatus table is built last, which completes all eight descriptor and table
        // pairs.
        internal_static_cloud_services_v1_PeerStatus_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_services_v1_PeerStatus_descriptor,
                new String[] { "PublicKey", });
        // Calls the dependency's getDescriptor again and discards the result, which ensures that
        // class has been initialized before any message here is used.
        com.google.rpc.StatusProto.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
