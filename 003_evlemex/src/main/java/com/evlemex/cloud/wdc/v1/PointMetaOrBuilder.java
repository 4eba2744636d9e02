/*
 * Read-only accessors for point metadata: id, description, mode, device and owner strings, plus
 * one typed settings block chosen among seven alternatives, which getTypeCase reports.
 */
package com.evlemex.cloud.wdc.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PointMetaOrBuilder extends MessageOrBuilder {
    String getId();

    ByteString getIdBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    /**
     * The raw enum number of the mode, kept even when getMode cannot map it to a known PointMode
     * constant.
     */
    int getModeValue();

    PointMode getMode();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    String getOwner();

    ByteString getOwnerBytes();

    /**
     * Each has method tells whether that alternative is the one currently set, so check it or
     * getTypeCase before reading the block.
     */
    boolean hasBool();

    PointMeta.Bool getBool();

    PointMeta.BoolOrBuilder getBoolOrBuilder();

    boolean hasInt();

    PointMeta.Int getInt();

    PointMeta.IntOrBuilder getIntOrBuilder();

    boolean hasFloat();

    PointMeta.Float getFloat();

    PointMeta.FloatOrBuilder getFloatOrBuilder();

    boolean hasSwitch();

    PointMeta.Switch getSwitch();

    PointMeta.SwitchOrBuilder getSwitchOrBuilder();

    boolean hasAlarm();

    PointMeta.Alarm getAlarm();

    PointMeta.AlarmOrBuilder getAlarmOrBuilder();

    boolean hasTimer();

    PointMeta.Timer getTimer();

    PointMeta.TimerOrBuilder getTimerOrBuilder();

    boolean hasTimestamp();

    PointMeta.Timestamp getTimestamp();

    PointMeta.TimestampOrBuilder getTimestampOrBuilder();

    PointMeta.TypeCase getTypeCase();
}
