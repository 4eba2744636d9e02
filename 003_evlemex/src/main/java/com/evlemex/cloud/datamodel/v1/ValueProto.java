/*
 * Builds and holds the protobuf file descriptor for the Value, AnalogAggregate and
 * DigitalAggregate message types, plus one descriptor and one field accessor table for each. The
 * static initializer parses the embedded serialized descriptor and links it to five dependency
 * descriptors: the library's Timestamp and Duration, and this package's PositionProto,
 * NodeIdentifierProto and AlarmProto. Fetching those dependencies initializes their holder classes
 * along the way. The initializer then takes each message type by position and wraps it in an
 * accessor table, so that reflection-based code can read and write fields by name. Everything runs
 * once, at class initialization, and getDescriptor exposes the shared result.
 */
package com.evlemex.cloud.datamodel.v1;

public final class ValueProto {

    /**
     * The class exposes only static members, so it is never instantiated.
     */
    private ValueProto() {}

    /**
     * This descriptor declares no extensions, so nothing is added and the registry is left as it
     * was.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast selects the Lite overload. Without it, the call would resolve to this same
        // method and recurse until the stack overflows.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * The descriptor and accessor table for Value. They are final without an initializer, which
     * Java permits because the static block assigns each exactly once. They are package-private so
     * that other classes in this package can reach them.
     */
    static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_Value_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_cloud_datamodel_v1_Value_fieldAccessorTable;
    /**
     * The pair for AnalogAggregate, the message type that ValueOrBuilder.getSlot returns.
     */
    static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_AnalogAggregate_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_cloud_datamodel_v1_AnalogAggregate_fieldAccessorTable;
    /**
     * The pair for DigitalAggregate, the message type that ValueOrBuilder.getDigitalSlot returns.
     */
    static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_datamodel_v1_DigitalAggregate_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_cloud_datamodel_v1_DigitalAggregate_fieldAccessorTable;

    /**
     * The static block also calls this method for each message lookup, so the file descriptor must
     * be assigned before the first getMessageTypes call.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Not final, so that the static block can assign it once parsing finishes. Nothing else in
     * this class writes it.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The serialized descriptor bytes are split across concatenated literals only for line
        // length. The joined content is parsed as one unit and must stay byte-for-byte intact.
        String[] descriptorData = {
                "\n\036cloud/datamodel/v1/value.proto\022\022cloud.d" +
                        "atamodel.v1\032\037google/protobuf/timestamp.p" +
                        "roto\032\036google/protobuf/duration.proto\032!clo" +
                        "ud/datamodel/v1/position.proto\032(cloud/da" +
                        "tamodel/v1/node_identifier.proto\032\036cloud" +
                        "/datamodel/v1/alarm.proto\"\366\005\n\005Value\0225\n\007q" +
                        "uality\030\001 \001(\0162\033.cloud.datamodel.v1.Qualit" +
                        "yR\007quality\022D\n\020time_last_change\030\002 \001(\0132\032.g" +
                        "oogle.protobuf.TimestampR\016timeLastChange" +
                        "\022\035\n\ttext_data\030\003 \001(\tH\000R\010textData\022\032\n\007count" +
                        "er\030\004 \001(\003H\000R\007counter\022\034\n\010discrete\030\005 \001(\003H\000R" +
                        "\010discrete\0226\n\005state\030\006 \001(\0162\036.cloud.datamod" +
                        "el.v1.ValueStateH\000R\005state\022\030\n\006analog\030\007 \001(" +
                        "\001H\000R\006analog\0229\n\004slot\030\010 \001(\0132#.cloud.datamo" +
                        "del.v1.AnalogAggregateH\000R\004slot\022I\n\014digital" +
                        "_slot\030\t \001(\0132$.cloud.datamodel.v1.Digital" +
                        "AggregateH\000R\013digitalSlot\022:\n\010position\030\n \001" +
                        "(\0132\034.cloud.datamodel.v1.PositionH\000R\010posit" +
                        "ion\0220\n\004time\030\013 \001(\0132\032.google.protobuf.Time" +
                        "stampH\000R\004time\0227\n\010duration\030\014 \001(\0132\031.google" +
                        ".protobuf.DurationH\000R\010duration\022=\n\007node_id" +
                        "\030\r \001(\0132\".cloud.datamodel.v1.NodeIdentifi" +
                        "erH\000R\006nodeId\022\030\n\006binary\030\016 \001(\010H\000R\006binary\0226" +
                        "\n\005alarm\030\017 \001(\0132\036.cloud.datamodel.v1.Alarm" +
                        "ValueH\000R\005alarmB\007\n\005value\"\336\002\n\017AnalogAggreg" +
                        "ate\0229\n\ntime_start\030\001 \001(\0132\032.google.protobu" +
                        "f.TimestampR\ttimeStart\022,\n\004size\030\002 \001(\0162\030.c" +
                        "loud.datamodel.v1.SizeR\004size\0225\n\010time_min" +
                        "\030\003 \001(\0132\032.google.protobuf.TimestampR\007time" +
                        "Min\0225\n\010time_max\030\004 \001(\0132\032.google.protobuf.T" +
                        "imestampR\007timeMax\022\035\n\nnum_values\030\005 \001(\003R\tn" +
                        "umValues\022\033\n\tsum_value\030\006 \001(\001R\010sumValue\022\033\n" +
                        "\tmin_value\030\007 \001(\001R\010minValue\022\033\n\tmax_value\030" +
                        "\010 \001(\001R\010maxValue\"\211\003\n\020DigitalAggregate\0229\n\n" +
                        "time_start\030\001 \001(\0132\032.google.protobuf.Times" +
                        "tampR\ttimeStart\022,\n\004size\030\002 \001(\0162\030.cloud.da" +
                        "tamodel.v1.SizeR\004size\022F\n\021time_first_chan" +
                        "ge\030\003 \001(\0132\032.google.protobuf.TimestampR\017tim" +
                        "eFirstChange\022D\n\020time_last_change\030\004 \001(\0132\032" +
                        ".google.protobuf.TimestampR\016timeLastChan" +
                        "ge\022*\n\021num_value_changes\030\005 \001(\003R\017numValueC" +
                        "hanges\022\022\n\004rate\030\006 \001(\001R\004rate\022\037\n\013first_valu" +
                        "e\030\007 \001(\001R\nfirstValue\022\035\n\nlast_value\030\010 \001(\001R" +
                        "\tlastValue*\312\001\n\nValueState\022\033\n\027VALUE_STATE" +
                        "_UNSPECIFIED\020\000\022\026\n\022VALUE_STATE_ACTIVE\020\001\022" +
                        "\030\n\024VALUE_STATE_INACTIVE\020\002\022\025\n\021VALUE_STATE" +
                        "_ERROR\020\003\022\030\n\024VALUE_STATE_NO_VALUE\020\004\022\034\n\030V" +
                        "ALUE_STATE_GOING_ACTIVE\020\005\022\036\n\032VALUE_STATE" +
                        "_GOING_INACTIVE\020\006*_\n\004Size\022\024\n\020SIZE_UNSPEC" +
                        "IFIED\020\000\022\016\n\nSIZE_MIN_5\020\001\022\017\n\013SIZE_MIN_10\020\002" +
                        "\022\017\n\013SIZE_MIN_30\020\003\022\017\n\013SIZE_MIN_60\020\004*\\\n\007Qu" +
                        "ality\022\027\n\023QUALITY_UNSPECIFIED\020\000\022\020\n\014QUALIT" +
                        "Y_GOOD\020\001\022\025\n\021QUALITY_UNCERTAIN\020\002\022\017\n\013QUAL" +
                        "ITY_BAD\020\003B\226\001\n\036com.evlemex.cloud.datamod" +
                        "el.v1B\nValueProtoP\001\242\002\003CDX\252\002\022Cloud.Datamo" +
                        "del.V1\312\002\022Cloud\\Datamodel\\V1\342\002\036Cloud\\Datam" +
                        "odel\\V1\\GPBMetadata\352\002\024Cloud::Datamodel::V" +
                        "1b\006proto3"
        };
        // Each entry is the descriptor of a file this one refers to, and evaluating the array
        // initializes those holder classes first. If an entry were missing, a referenced type
        // could not be resolved, building would throw, and initialization of this class would
        // fail.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.google.protobuf.TimestampProto.getDescriptor(),
                                com.google.protobuf.DurationProto.getDescriptor(),
                                com.evlemex.cloud.datamodel.v1.PositionProto.getDescriptor(),
                                com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor(),
                                com.evlemex.cloud.datamodel.v1.AlarmProto.getDescriptor(),
                        });
        // Indexes 0, 1 and 2 follow the order in which the three messages are declared in the
        // descriptor. Each index picks the descriptor that the matching accessor table below is
        // built on.
        internal_static_cloud_datamodel_v1_Value_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Sixteen names. The first fifteen are the fields in field-number order, from Quality (1)
        // to Alarm (15), matching the numbers in ValueOrBuilder. The sixteenth, Value, names the
        // oneof whose current case ValueOrBuilder.getValueCase returns.
        internal_static_cloud_datamodel_v1_Value_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_datamodel_v1_Value_descriptor,
                new String[] { "Quality", "TimeLastChange", "TextData", "Counter", "Discrete", "State", "Analog", "Slot", "DigitalSlot", "Position", "Time", "Duration", "NodeId", "Binary", "Alarm", "Value", });
        internal_static_cloud_datamodel_v1_AnalogAggregate_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Eight names, matched position by position to the AnalogAggregate fields. The table uses
        // each name to locate the accessor methods on that message's own classes.
        internal_static_cloud_datamodel_v1_AnalogAggregate_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_datamodel_v1_AnalogAggregate_descriptor,
                new String[] { "TimeStart", "Size", "TimeMin", "TimeMax", "NumValues", "SumValue", "MinValue", "MaxValue", });
        internal_static_cloud_datamodel_v1_DigitalAggregate_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Eight names again. TimeStart and Size repeat AnalogAggregate's first two, but each table
        // resolves names against its own message's classes, so the repeats do not clash.
        internal_static_cloud_datamodel_v1_DigitalAggregate_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cloud_datamodel_v1_DigitalAggregate_descriptor,
                new String[] { "TimeStart", "Size", "TimeFirstChange", "TimeLastChange", "NumValueChanges", "Rate", "FirstValue", "LastValue", });
        // These calls discard their results and only ensure that every dependency's holder class
        // has finished its static initialization.
        com.google.protobuf.TimestampProto.getDescriptor();
        com.google.protobuf.DurationProto.getDescriptor();
        com.evlemex.cloud.datamodel.v1.PositionProto.getDescriptor();
        com.evlemex.cloud.datamodel.v1.NodeIdentifierProto.getDescriptor();
        com.evlemex.cloud.datamodel.v1.AlarmProto.getDescriptor();
    }
}
