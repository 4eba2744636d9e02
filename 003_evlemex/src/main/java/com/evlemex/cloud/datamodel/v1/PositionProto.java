package com.evlemex.cloud.datamodel.v1;

public final class PositionProto {
    static final com.google.protobuf.Descriptors.Descriptor internal_static_cloud_datamodel_v1_Position_descriptor;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_cloud_datamodel_v1_Position_fieldAccessorTable;

    static {
        java.lang.String[] descriptorData = new java.lang.String[]{"\n!cloud/datamodel/v1/position.proto\u0012\u0012cloud.datamodel.v1\"\u00ac\u0002\n\bPosition\u0012\u0014\n\u0005fixed\u0018\u0001 \u0001(\bR\u0005fixed\u0012\u001a\n\blatitude\u0018\u0002 \u0001(\u0001R\blatitude\u0012\u001c\n\tlongitude\u0018\u0003 \u0001(\u0001R\tlongitude\u0012\u001a\n\baltitude\u0018\u0004 \u0001(\u0001R\baltitude\u0012\u0014\n\u0005floor\u0018\u0005 \u0001(\u0003R\u0005floor\u00120\n\u0014distance_above_floor\u0018\u0006 \u0001(\u0001R\u0012distanceAboveFloor\u00124\n\u0016distance_below_ceeling\u0018\u0007 \u0001(\u0001R\u0014distanceBelowCeeling\u0012\u001a\n\bprovider\u0018\b \u0001(\tR\bprovider\u0012\u001a\n\baccuracy\u0018\t \u0001(\u0001R\baccuracyB\u009b\u0001\n com.altacogni.cloud.datamodel.v1B\rPositionProtoP\u0001\u00a2\u0002\u0003CDX\u00aa\u0002\u0012Cloud.Datamodel.V1\u00ca\u0002\u0012Cloud\\Datamodel\\V1\u00e2\u0002\u001eCloud\\Datamodel\\V1\\GPBMetadata\u00ea\u0002\u0014Cloud::Datamodel::V1b\u0006proto3"};
        com.google.protobuf.Descriptors.FileDescriptor internalBuildGeneratedFileFrom = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[0]);
        descriptor = internalBuildGeneratedFileFrom;
        com.google.protobuf.Descriptors.Descriptor descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_cloud_datamodel_v1_Position_descriptor = descriptor;
        internal_static_cloud_datamodel_v1_Position_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(descriptor, new java.lang.String[]{"Fixed", "Latitude", "Longitude", "Altitude", "Floor", "DistanceAboveFloor", "DistanceBelowCeeling", "Provider", "Accuracy"});
    }

    private PositionProto() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry extensionRegistry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
