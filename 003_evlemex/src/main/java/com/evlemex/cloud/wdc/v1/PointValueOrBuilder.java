/*
 * Read-only accessors for a point's current value: its id, update and modification times, a
 * quality rating, and the value itself in one of seven typed alternatives named by getTypeCase.
 */
package com.evlemex.cloud.wdc.v1;

import com.evlemex.cloud.datamodel.v1.Quality;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

public interface PointValueOrBuilder extends MessageOrBuilder {
    String getId();

    ByteString getIdBytes();

    /**
     * Distinguishes an unset update time from one that holds the default zero timestamp.
     */
    boolean hasUpdatedAt();

    Timestamp getUpdatedAt();

    TimestampOrBuilder getUpdatedAtOrBuilder();

    boolean hasModifiedAt();

    Timestamp getModifiedAt();

    TimestampOrBuilder getModifiedAtOrBuilder();

    /**
     * The raw quality number, kept even when it has no matching Quality constant.
     */
    int getQualityValue();

    Quality getQuality();

    boolean hasBool();

    PointValue.Bool getBool();

    PointValue.BoolOrBuilder getBoolOrBuilder();

    boolean hasInt();

    PointValue.Int getInt();

    PointValue.IntOrBuilder getIntOrBuilder();

    boolean hasFloat();

    PointValue.Float getFloat();

    PointValue.FloatOrBuilder getFloatOrBuilder();

    boolean hasSwitch();

    PointValue.Switch getSwitch();

    PointValue.SwitchOrBuilder getSwitchOrBuilder();

    boolean hasAlarm();

    PointValue.Alarm getAlarm();

    PointValue.AlarmOrBuilder getAlarmOrBuilder();

    boolean hasTimer();

    PointValue.Timer getTimer();

    PointValue.TimerOrBuilder getTimerOrBuilder();

    boolean hasTimestamp();

    /**
     * This is the nested PointValue.Timestamp alternative, not the protobuf Timestamp returned by
     * getUpdatedAt.
     */
    PointValue.Timestamp getTimestamp();

    PointValue.TimestampOrBuilder getTimestampOrBuilder();

    com.evlemex.cloud.wdc.v1.PointValue.TypeCase getTypeCase();
}
