package com.evlemex.cloud.wdc.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class FirmwareProto {
    static final Descriptors.Descriptor internal_static_cloud_wdc_v1_Package_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_cloud_wdc_v1_Package_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_cloud_wdc_v1_FirmwareInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_cloud_wdc_v1_FirmwareInfo_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private FirmwareProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u001bcloud/wdc/v1/firmware.proto\u0012\fcloud.wdc.v1\"7\n\u0007Package\u0012\u0012\n\u0004name\u0018\u0001 \u0001(\tR\u0004name\u0012\u0018\n\u0007version\u0018\u0002 \u0001(\tR\u0007version\"[\n\fFirmwareInfo\u0012\u0018\n\u0007version\u0018\u0001 \u0001(\tR\u0007version\u00121\n\bpackages\u0018\u0002 \u0003(\u000b2\u0015.cloud.wdc.v1.PackageR\bpackagesB}\n\u001acom.altacogni.cloud.wdc.v1B\rFirmwareProtoP\u0001\u00a2\u0002\u0003CWX\u00aa\u0002\fCloud.Wdc.V1\u00ca\u0002\fCloud\\Wdc\\V1\u00e2\u0002\u0018Cloud\\Wdc\\V1\\GPBMetadata\u00ea\u0002\u000eCloud::Wdc::V1b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_cloud_wdc_v1_Package_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_cloud_wdc_v1_Package_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cloud_wdc_v1_Package_descriptor, new String[]{"Name", "Version"});
        internal_static_cloud_wdc_v1_FirmwareInfo_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_cloud_wdc_v1_FirmwareInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_cloud_wdc_v1_FirmwareInfo_descriptor, new String[]{"Version", "Packages"});
    }
}
