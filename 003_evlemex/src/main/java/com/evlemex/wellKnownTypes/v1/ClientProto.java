package com.evlemex.wellKnownTypes.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class ClientProto {
    private ClientProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    static final Descriptors.Descriptor internal_static_wellKnownTypes_v1_ClientPeriodicRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_wellKnownTypes_v1_ClientPeriodicRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_wellKnownTypes_v1_ClientPeriodicResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_wellKnownTypes_v1_ClientPeriodicResponse_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\u001ewellKnownTypes/v1/client.proto\u0012\u0011wellKnownTypes.v1\u001a\u001fgoogle/protobuf/timestamp.proto\"\u0083\u0001\n\u0015ClientPeriodicRequest\u0012@\n\u000etime_at_client\u0018\u0001 \u0001(\u000b2\u001a.google.protobuf.TimestampR\ftimeAtClient\u0012\u000e\n\u0002id\u0018\u0002 \u0001(\tR\u0002id\u0012\u0018\n\u0007message\u0018\u0003 \u0001(\tR\u0007message\"\u00bc\u0001\n\u0016ClientPeriodicResponse\u0012@\n\u000etime_at_server\u0018\u0001 \u0001(\u000b2\u001a.google.protobuf.TimestampR\ftimeAtServer\u0012`\n\u0017client_periodic_request\u0018\u0002 \u0001(\u000b2(.wellKnownTypes.v1.ClientPeriodicRequestR\u0015clientPeriodicRequestB\u0093\u0001\n\u001fcom.altacogni.wellKnownTypes.v1B\u000bClientProtoP\u0001¢\u0002\u0003WXXª\u0002\u0011WellKnownTypes.V1Ê\u0002\u0011WellKnownTypes\\V1â\u0002\u001dWellKnownTypes\\V1\\GPBMetadataê\u0002\u0012WellKnownTypes::V1b\u0006proto3",
        };
        ClientProto.descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                TimestampProto.getDescriptor(),
                        });
        internal_static_wellKnownTypes_v1_ClientPeriodicRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_wellKnownTypes_v1_ClientPeriodicRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_wellKnownTypes_v1_ClientPeriodicRequest_descriptor,
                        new String[] { "TimeAtClient", "Id", "Message", });
        internal_static_wellKnownTypes_v1_ClientPeriodicResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_wellKnownTypes_v1_ClientPeriodicResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_wellKnownTypes_v1_ClientPeriodicResponse_descriptor,
                        new String[] { "TimeAtServer", "ClientPeriodicRequest", });
        com.google.protobuf.TimestampProto.getDescriptor();
    }

}
