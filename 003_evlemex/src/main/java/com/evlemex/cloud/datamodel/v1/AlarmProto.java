package com.evlemex.cloud.datamodel.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class AlarmProto {
    private AlarmProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static final Descriptors.Descriptor internal_static_cloud_datamodel_v1_AlarmValue_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_cloud_datamodel_v1_AlarmValue_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u001ecloud/datamodel/v1/alarm.proto\u0012\u0012cloud.datamodel.v1\"\u00c9\u0002\n\nAlarmValue\u0012?\n\u000balarm_level\u0018\u0001 \u0001(\u000e2\u001e.cloud.datamodel.v1.AlarmLevelR\nalarmLevel\u0012A\n\u000balarm_state\u0018\u0002 \u0001(\u000e2\u001e.cloud.datamodel.v1.AlarmStateH\u0000R\nalarmState\u0012f\n\u0018alarm_notification_state\u0018\u0003 \u0001(\u000e2*.cloud.datamodel.v1.AlarmNotificationStateH\u0000R\u0016alarmNotificationState\u0012G\n\ralarm_command\u0018\u0004 \u0001(\u000e2 .cloud.datamodel.v1.AlarmCommandH\u0000R\falarmCommandB\u0006\n\u0004data*\u00f0\u0001\n\nAlarmLevel\u0012\u001b\n\u0017ALARM_LEVEL_UNSPECIFIED\u0010\u0000\u0012\u0019\n\u0015ALARM_LEVEL_EMERGENCY\u0010\u0001\u0012\u0015\n\u0011ALARM_LEVEL_ALERT\u0010\u0002\u0012\u0018\n\u0014ALARM_LEVEL_CRITICAL\u0010\u0003\u0012\u0015\n\u0011ALARM_LEVEL_ERROR\u0010\u0004\u0012\u0017\n\u0013ALARM_LEVEL_WARNING\u0010\u0005\u0012\u001c\n\u0018ALARM_LEVEL_NOTIFICATION\u0010\u0006\u0012\u0014\n\u0010ALARM_LEVEL_INFO\u0010\u0007\u0012\u0015\n\u0011ALARM_LEVEL_DEBUG\u0010\b*\u00b3\u0001\n\u0016AlarmNotificationState\u0012(\n$ALARM_NOTIFICATION_STATE_UNSPECIFIED\u0010\u0000\u0012\u001f\n\u001bALARM_NOTIFICATION_STATE_OK\u0010\u0001\u0012#\n\u001fALARM_NOTIFICATION_STATE_ACTIVE\u0010\u0002\u0012)\n%ALARM_NOTIFICATION_STATE_ACKNOWLEDGED\u0010\u0003*\u0082\u0001\n\fAlarmCommand\u0012\u001d\n\u0019ALARM_COMMAND_UNSPECIFIED\u0010\u0000\u0012\u0015\n\u0011ALARM_COMMAND_ARM\u0010\u0001\u0012\u0019\n\u0015ALARM_COMMAND_DISABLE\u0010\u0002\u0012!\n\u001dALARM_COMMAND_DISABLE_AND_ARM\u0010\u0003*u\n\nAlarmState\u0012\u001b\n\u0017ALARM_STATE_UNSPECIFIED\u0010\u0000\u0012\u0018\n\u0014ALARM_STATE_DISABLED\u0010\u0001\u0012\u0015\n\u0011ALARM_STATE_ARMED\u0010\u0002\u0012\u0019\n\u0015ALARM_STATE_TRIGGERED\u0010\u0003B\226\u0001\n\036com.evlemex.cloud.datamodel.v1B\nAlarmProtoP\u0001\u00a2\u0002\u0003CDX\u00aa\u0002\u0012Cloud.Datamodel.V1\u00ca\u0002\u0012Cloud\\Datamodel\\V1\u00e2\u0002\u001eCloud\\Datamodel\\V1\\GPBMetadata\u00ea\u0002\u0014Cloud::Datamodel::V1b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[
                0]);
        internal_static_cloud_datamodel_v1_AlarmValue_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(0);
        internal_static_cloud_datamodel_v1_AlarmValue_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_datamodel_v1_AlarmValue_descriptor, new String[]{"AlarmLevel", "AlarmState",
                "AlarmNotificationState", "AlarmCommand", "Data"});
    }
}
