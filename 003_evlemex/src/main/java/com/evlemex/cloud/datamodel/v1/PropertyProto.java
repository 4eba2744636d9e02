package com.evlemex.cloud.datamodel.v1;

public final class PropertyProto {
    static final com.google.protobuf.Descriptors.Descriptor internal_static_cloud_datamodel_v1_Property_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_cloud_datamodel_v1_Property_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_cloud_datamodel_v1_PropertyList_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_cloud_datamodel_v1_PropertyList_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_cloud_datamodel_v1_Properties_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_cloud_datamodel_v1_Properties_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static {
        java.lang.String[] descriptorData = new java.lang.String[]{"\n!cloud/datamodel/v1/property.proto\u0012\u0012cloud.datamodel.v1\u001a\u001ecloud/datamodel/v1/value.proto\"m\n\bProperty\u0012\u001c\n\tnamespace\u0018\u0001 \u0001(\tR\tnamespace\u0012\u0012\n\u0004name\u0018\u0002 \u0001(\tR\u0004name\u0012/\n\u0005value\u0018\u0003 \u0001(\u000b2\u0019.cloud.datamodel.v1.ValueR\u0005value\"q\n\fPropertyList\u0012\u001c\n\tnamespace\u0018\u0001 \u0001(\tR\tnamespace\u0012\u0012\n\u0004name\u0018\u0002 \u0001(\tR\u0004name\u0012/\n\u0005array\u0018\u0003 \u0003(\u000b2\u0019.cloud.datamodel.v1.ValueR\u0005array\"\u0084\u0001\n\nProperties\u00126\n\u0007singles\u0018\u0001 \u0003(\u000b2\u001c.cloud.datamodel.v1.PropertyR\u0007singles\u0012>\n\tmultiples\u0018\u0002 \u0003(\u000b2 .cloud.datamodel.v1.PropertyListR\tmultiplesB\u009b\u0001\n com.altacogni.cloud.datamodel.v1B\rPropertyProtoP\u0001\u00a2\u0002\u0003CDX\u00aa\u0002\u0012Cloud.Datamodel.V1\u00ca\u0002\u0012Cloud\\Datamodel\\V1\u00e2\u0002\u001eCloud\\Datamodel\\V1\\GPBMetadata\u00ea\u0002\u0014Cloud::Datamodel::V1b\u0006proto3"};
        com.google.protobuf.Descriptors.FileDescriptor internalBuildGeneratedFileFrom = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{ValueProto.getDescriptor()});
        descriptor = internalBuildGeneratedFileFrom;
        com.google.protobuf.Descriptors.Descriptor propertyDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_cloud_datamodel_v1_Property_descriptor = propertyDescriptor;
        internal_static_cloud_datamodel_v1_Property_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(propertyDescriptor, new java.lang.String[]{"Namespace", "Name", "Value"});
        com.google.protobuf.Descriptors.Descriptor propertyListDescriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_cloud_datamodel_v1_PropertyList_descriptor = propertyListDescriptor;
        internal_static_cloud_datamodel_v1_PropertyList_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(propertyListDescriptor, new java.lang.String[]{"Namespace", "Name", "Array"});
        com.google.protobuf.Descriptors.Descriptor propertiesDescriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_cloud_datamodel_v1_Properties_descriptor = propertiesDescriptor;
        internal_static_cloud_datamodel_v1_Properties_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(propertiesDescriptor, new java.lang.String[]{"Singles", "Multiples"});
        ValueProto.getDescriptor();
    }

    private PropertyProto() {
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
