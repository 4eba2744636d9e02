/*
 * Maps BACnet object types to the integer numbers carried in protobuf messages and back, and ties
 * each constant to its value entry in BacnetObjectTypeProto's file descriptor. Numeric lookups go
 * through forNumber, which both the deprecated valueOf(int) and internalValueMap delegate to.
 * Descriptor lookups in both directions go through ordinal positions, so the order of the
 * constants must match the order of values in the descriptor. UNRECOGNIZED stands for a number no
 * constant has, and the methods that would return its number or descriptor throw instead.
 */
package com.evlemex.cloud.namespaces.bacnet.v1;

/**
 * The enumeration of BACnet object types.
 * Values start at 100; the object type number is added to that base.
 *
 * Protobuf enum {@code cloud.namespaces.bacnet.v1.ObjectType}
 */
public enum ObjectType
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * <pre>
   * Not specified.
   * </pre>
   *
   * <code>OBJECT_TYPE_UNSPECIFIED = 0;</code>
   */
  OBJECT_TYPE_UNSPECIFIED(0),
  /**
   * <code>OBJECT_TYPE_ANALOG_INPUT = 100;</code>
   *
   * <pre>
   * STANDARD BACNET OBJECTS
   * </pre>
   */
  OBJECT_TYPE_ANALOG_INPUT(100),
  /**
   * <code>OBJECT_TYPE_ANALOG_OUTPUT = 101;</code>
   */
  OBJECT_TYPE_ANALOG_OUTPUT(101),
  /**
   * <code>OBJECT_TYPE_ANALOG_VALUE = 102;</code>
   */
  OBJECT_TYPE_ANALOG_VALUE(102),
  /**
   * <code>OBJECT_TYPE_BINARY_INPUT = 103;</code>
   */
  OBJECT_TYPE_BINARY_INPUT(103),
  /**
   * <code>OBJECT_TYPE_BINARY_OUTPUT = 104;</code>
   */
  OBJECT_TYPE_BINARY_OUTPUT(104),
  /**
   * <code>OBJECT_TYPE_BINARY_VALUE = 105;</code>
   */
  OBJECT_TYPE_BINARY_VALUE(105),
  /**
   * <code>OBJECT_TYPE_CALENDAR = 106;</code>
   */
  OBJECT_TYPE_CALENDAR(106),
  /**
   * <code>OBJECT_TYPE_COMMAND = 107;</code>
   */
  OBJECT_TYPE_COMMAND(107),
  /**
   * <code>OBJECT_TYPE_DEVICE = 108;</code>
   */
  OBJECT_TYPE_DEVICE(108),
  /**
   * <code>OBJECT_TYPE_EVENT_ENROLLMENT = 109;</code>
   */
  OBJECT_TYPE_EVENT_ENROLLMENT(109),
  /**
   * <code>OBJECT_TYPE_FILE = 110;</code>
   */
  OBJECT_TYPE_FILE(110),
  /**
   * <code>OBJECT_TYPE_GROUP = 111;</code>
   */
  OBJECT_TYPE_GROUP(111),
  /**
   * <code>OBJECT_TYPE_LOOP = 112;</code>
   */
  OBJECT_TYPE_LOOP(112),
  /**
   * <code>OBJECT_TYPE_MULTI_STATE_INPUT = 113;</code>
   */
  OBJECT_TYPE_MULTI_STATE_INPUT(113),
  /**
   * <code>OBJECT_TYPE_MULTI_STATE_OUTPUT = 114;</code>
   */
  OBJECT_TYPE_MULTI_STATE_OUTPUT(114),
  /**
   * <code>OBJECT_TYPE_NOTIFICATION_CLASS = 115;</code>
   */
  OBJECT_TYPE_NOTIFICATION_CLASS(115),
  /**
   * <code>OBJECT_TYPE_PROGRAM = 116;</code>
   */
  OBJECT_TYPE_PROGRAM(116),
  /**
   * <code>OBJECT_TYPE_SCHEDULE = 117;</code>
   */
  OBJECT_TYPE_SCHEDULE(117),
  /**
   * <code>OBJECT_TYPE_AVERAGING = 118;</code>
   */
  OBJECT_TYPE_AVERAGING(118),
  /**
   * <code>OBJECT_TYPE_MULTI_STATE_VALUE = 119;</code>
   */
  OBJECT_TYPE_MULTI_STATE_VALUE(119),
  /**
   * <code>OBJECT_TYPE_TREND_LOG = 120;</code>
   */
  OBJECT_TYPE_TREND_LOG(120),
  /**
   * <code>OBJECT_TYPE_LIFE_SAFETY_POINT = 121;</code>
   */
  OBJECT_TYPE_LIFE_SAFETY_POINT(121),
  /**
   * <code>OBJECT_TYPE_LIFE_SAFETY_ZONE = 122;</code>
   */
  OBJECT_TYPE_LIFE_SAFETY_ZONE(122),
  /**
   * <code>OBJECT_TYPE_ACCUMULATOR = 123;</code>
   */
  OBJECT_TYPE_ACCUMULATOR(123),
  /**
   * <code>OBJECT_TYPE_PULSE_CONVERTER = 124;</code>
   */
  OBJECT_TYPE_PULSE_CONVERTER(124),
  /**
   * <code>OBJECT_TYPE_EVENT_LOG = 125;</code>
   */
  OBJECT_TYPE_EVENT_LOG(125),
  /**
   * <code>OBJECT_TYPE_TREND_LOG_MULTIPLE = 127;</code>
   */
  OBJECT_TYPE_TREND_LOG_MULTIPLE(127),
  /**
   * <code>OBJECT_TYPE_LOAD_CONTROL = 128;</code>
   */
  OBJECT_TYPE_LOAD_CONTROL(128),
  /**
   * <code>OBJECT_TYPE_STRUCTURED_VIEW = 129;</code>
   */
  OBJECT_TYPE_STRUCTURED_VIEW(129),
  /**
   * <code>OBJECT_TYPE_ACCESS_DOOR = 130;</code>
   */
  OBJECT_TYPE_ACCESS_DOOR(130),
  /**
   * This is a sentinel whose placeholder -1 is never returned by getNumber. It is declared last,
   * after the 31 numbered constants at ordinals 0 to 30, so it shifts no ordinal used for
   * descriptor lookup.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * Not specified.
   * </pre>
   *
   * <code>OBJECT_TYPE_UNSPECIFIED = 0;</code>
   */
  public static final int OBJECT_TYPE_UNSPECIFIED_VALUE = 0;
  /**
   * <code>OBJECT_TYPE_ANALOG_INPUT = 100;</code>
   *
   * <pre>
   * STANDARD BACNET OBJECTS
   * </pre>
   */
  public static final int OBJECT_TYPE_ANALOG_INPUT_VALUE = 100;
  /**
   * <code>OBJECT_TYPE_ANALOG_OUTPUT = 101;</code>
   */
  public static final int OBJECT_TYPE_ANALOG_OUTPUT_VALUE = 101;
  /**
   * <code>OBJECT_TYPE_ANALOG_VALUE = 102;</code>
   */
  public static final int OBJECT_TYPE_ANALOG_VALUE_VALUE = 102;
  /**
   * <code>OBJECT_TYPE_BINARY_INPUT = 103;</code>
   */
  public static final int OBJECT_TYPE_BINARY_INPUT_VALUE = 103;
  /**
   * <code>OBJECT_TYPE_BINARY_OUTPUT = 104;</code>
   */
  public static final int OBJECT_TYPE_BINARY_OUTPUT_VALUE = 104;
  /**
   * <code>OBJECT_TYPE_BINARY_VALUE = 105;</code>
   */
  public static final int OBJECT_TYPE_BINARY_VALUE_VALUE = 105;
  /**
   * <code>OBJECT_TYPE_CALENDAR = 106;</code>
   */
  public static final int OBJECT_TYPE_CALENDAR_VALUE = 106;
  /**
   * <code>OBJECT_TYPE_COMMAND = 107;</code>
   */
  public static final int OBJECT_TYPE_COMMAND_VALUE = 107;
  /**
   * <code>OBJECT_TYPE_DEVICE = 108;</code>
   */
  public static final int OBJECT_TYPE_DEVICE_VALUE = 108;
  /**
   * <code>OBJECT_TYPE_EVENT_ENROLLMENT = 109;</code>
   */
  public static final int OBJECT_TYPE_EVENT_ENROLLMENT_VALUE = 109;
  /**
   * <code>OBJECT_TYPE_FILE = 110;</code>
   */
  public static final int OBJECT_TYPE_FILE_VALUE = 110;
  /**
   * <code>OBJECT_TYPE_GROUP = 111;</code>
   */
  public static final int OBJECT_TYPE_GROUP_VALUE = 111;
  /**
   * <code>OBJECT_TYPE_LOOP = 112;</code>
   */
  public static final int OBJECT_TYPE_LOOP_VALUE = 112;
  /**
   * <code>OBJECT_TYPE_MULTI_STATE_INPUT = 113;</code>
   */
  public static final int OBJECT_TYPE_MULTI_STATE_INPUT_VALUE = 113;
  /**
   * <code>OBJECT_TYPE_MULTI_STATE_OUTPUT = 114;</code>
   */
  public static final int OBJECT_TYPE_MULTI_STATE_OUTPUT_VALUE = 114;
  /**
   * <code>OBJECT_TYPE_NOTIFICATION_CLASS = 115;</code>
   */
  public static final int OBJECT_TYPE_NOTIFICATION_CLASS_VALUE = 115;
  /**
   * <code>OBJECT_TYPE_PROGRAM = 116;</code>
   */
  public static final int OBJECT_TYPE_PROGRAM_VALUE = 116;
  /**
   * <code>OBJECT_TYPE_SCHEDULE = 117;</code>
   */
  public static final int OBJECT_TYPE_SCHEDULE_VALUE = 117;
  /**
   * <code>OBJECT_TYPE_AVERAGING = 118;</code>
   */
  public static final int OBJECT_TYPE_AVERAGING_VALUE = 118;
  /**
   * <code>OBJECT_TYPE_MULTI_STATE_VALUE = 119;</code>
   */
  public static final int OBJECT_TYPE_MULTI_STATE_VALUE_VALUE = 119;
  /**
   * <code>OBJECT_TYPE_TREND_LOG = 120;</code>
   */
  public static final int OBJECT_TYPE_TREND_LOG_VALUE = 120;
  /**
   * <code>OBJECT_TYPE_LIFE_SAFETY_POINT = 121;</code>
   */
  public static final int OBJECT_TYPE_LIFE_SAFETY_POINT_VALUE = 121;
  /**
   * <code>OBJECT_TYPE_LIFE_SAFETY_ZONE = 122;</code>
   */
  public static final int OBJECT_TYPE_LIFE_SAFETY_ZONE_VALUE = 122;
  /**
   * <code>OBJECT_TYPE_ACCUMULATOR = 123;</code>
   */
  public static final int OBJECT_TYPE_ACCUMULATOR_VALUE = 123;
  /**
   * <code>OBJECT_TYPE_PULSE_CONVERTER = 124;</code>
   */
  public static final int OBJECT_TYPE_PULSE_CONVERTER_VALUE = 124;
  /**
   * <code>OBJECT_TYPE_EVENT_LOG = 125;</code>
   */
  public static final int OBJECT_TYPE_EVENT_LOG_VALUE = 125;
  /**
   * <code>OBJECT_TYPE_TREND_LOG_MULTIPLE = 127;</code>
   */
  public static final int OBJECT_TYPE_TREND_LOG_MULTIPLE_VALUE = 127;
  /**
   * <code>OBJECT_TYPE_LOAD_CONTROL = 128;</code>
   */
  public static final int OBJECT_TYPE_LOAD_CONTROL_VALUE = 128;
  /**
   * <code>OBJECT_TYPE_STRUCTURED_VIEW = 129;</code>
   */
  public static final int OBJECT_TYPE_STRUCTURED_VIEW_VALUE = 129;
  /**
   * <code>OBJECT_TYPE_ACCESS_DOOR = 130;</code>
   */
  public static final int OBJECT_TYPE_ACCESS_DOOR_VALUE = 130;


  /**
   * Returns the number passed to the constructor, for example 108 for OBJECT_TYPE_DEVICE.
   */
  public final int getNumber() {
    // The sentinel check runs first so the -1 placeholder is never handed out as if it were a real
    // number.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static ObjectType valueOf(int value) {
    // An alias that behaves exactly like forNumber, including returning null for unknown numbers.
    return forNumber(value);
  }

  /**
   * Resolves a number with an explicit switch rather than by ordinal, because the numbers are
   * sparse: 0, then 100 to 125, then 127 to 130.
   */
  public static ObjectType forNumber(int value) {
    switch (value) {
      case 0: return OBJECT_TYPE_UNSPECIFIED;
      case 100: return OBJECT_TYPE_ANALOG_INPUT;
      case 101: return OBJECT_TYPE_ANALOG_OUTPUT;
      case 102: return OBJECT_TYPE_ANALOG_VALUE;
      case 103: return OBJECT_TYPE_BINARY_INPUT;
      case 104: return OBJECT_TYPE_BINARY_OUTPUT;
      case 105: return OBJECT_TYPE_BINARY_VALUE;
      case 106: return OBJECT_TYPE_CALENDAR;
      case 107: return OBJECT_TYPE_COMMAND;
      case 108: return OBJECT_TYPE_DEVICE;
      case 109: return OBJECT_TYPE_EVENT_ENROLLMENT;
      case 110: return OBJECT_TYPE_FILE;
      case 111: return OBJECT_TYPE_GROUP;
      case 112: return OBJECT_TYPE_LOOP;
      case 113: return OBJECT_TYPE_MULTI_STATE_INPUT;
      case 114: return OBJECT_TYPE_MULTI_STATE_OUTPUT;
      case 115: return OBJECT_TYPE_NOTIFICATION_CLASS;
      case 116: return OBJECT_TYPE_PROGRAM;
      case 117: return OBJECT_TYPE_SCHEDULE;
      case 118: return OBJECT_TYPE_AVERAGING;
      case 119: return OBJECT_TYPE_MULTI_STATE_VALUE;
      case 120: return OBJECT_TYPE_TREND_LOG;
      case 121: return OBJECT_TYPE_LIFE_SAFETY_POINT;
      case 122: return OBJECT_TYPE_LIFE_SAFETY_ZONE;
      case 123: return OBJECT_TYPE_ACCUMULATOR;
      case 124: return OBJECT_TYPE_PULSE_CONVERTER;
      case 125: return OBJECT_TYPE_EVENT_LOG;
      case 127: return OBJECT_TYPE_TREND_LOG_MULTIPLE;
      case 128: return OBJECT_TYPE_LOAD_CONTROL;
      case 129: return OBJECT_TYPE_STRUCTURED_VIEW;
      case 130: return OBJECT_TYPE_ACCESS_DOOR;
      // Any other number, such as 126, 99 or -1, yields null rather than UNRECOGNIZED, so callers
      // must check for null; in particular, -1 does not map back to the sentinel.
      default: return null;
    }
  }

  /**
   * Exposes the lookup map that protobuf parsing code uses to turn a number read from a message
   * into a constant.
   */
  public static com.google.protobuf.Internal.EnumLiteMap<ObjectType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ObjectType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ObjectType>() {
          // Delegates to forNumber so the map and the static lookup cannot disagree, and an
          // unknown number gives null here too.
          @java.lang.Override
          public ObjectType findValueByNumber(int number) {
            return ObjectType.forNumber(number);
          }
        };

  /**
   * Returns this constant's entry in the enum descriptor, found by position rather than by number.
   */
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // UNRECOGNIZED has no descriptor entry, so asking for one is treated as an illegal state
    // rather than a bad argument.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // The ordinal is the index, not the number: OBJECT_TYPE_ANALOG_INPUT has number 100 but
    // ordinal 1, so it reads index 1 of the descriptor's values. Reordering or inserting constants
    // without matching the descriptor would return the wrong entry.
    return getDescriptor().getValues().get(ordinal());
  }
  /**
   * The instance form of getDescriptor; every constant shares the same enum descriptor.
   */
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  /**
   * Takes the first enum type declared in BacnetObjectTypeProto's file descriptor, which can
   * trigger that class's static initialization on first use.
   */
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    return com.evlemex.cloud.namespaces.bacnet.v1.BacnetObjectTypeProto.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once because values() returns a fresh array copy on every call;
   * valueOf(EnumValueDescriptor) indexes this array by descriptor position.
   */
  private static final ObjectType[] VALUES = values();

  /**
   * The inverse of getValueDescriptor: maps a descriptor entry back to the constant at the same
   * position.
   */
  public static ObjectType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Descriptors of other enum types are rejected by identity, because their indexes would point
    // at unrelated constants here.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 maps to UNRECOGNIZED instead of being used to index VALUES, where it would
    // throw.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Any other index is taken as an ordinal, so index 0 gives OBJECT_TYPE_UNSPECIFIED.
    return VALUES[desc.getIndex()];
  }

  /**
   * The number for this constant, which is -1 only for UNRECOGNIZED and is never returned for it.
   */
  private final int value;

  /**
   * Enum constructors run once per constant during class initialization, fixing each number for
   * the life of the program.
   */
  private ObjectType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:cloud.namespaces.bacnet.v1.ObjectType)
}
