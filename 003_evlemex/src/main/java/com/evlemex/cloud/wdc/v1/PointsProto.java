/*
 * Builds and holds the runtime schema for the SwitchState, PointMeta and PointValue message types
 * and their nested types, once, when the class loads. The static block parses a serialized
 * descriptor against the already built descriptors of three imported schemas. It then looks up
 * each message type by position and pairs it with a FieldAccessorTable that maps accessor names
 * onto that type's fields for reflective get and set. Each descriptor and table is a
 * package-visible static final field, and getDescriptor exposes the parsed file. Neither extension
 * registration overload adds anything to its registry.
 */
package com.evlemex.cloud.wdc.v1;

/**
 * Never instantiated: the private constructor and all-static members make this a holder for schema
 * state shared across the package.
 */
public final class PointsProto {
  private PointsProto() {}
  /**
   * Leaves the registry unchanged because the body is empty, so even a null argument is never
   * dereferenced here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Gives the full registry the same empty effect as the lite overload by delegating to it.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast to the lite supertype selects the other overload; without it this call would
    // resolve to this same method and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and accessor table pair below is final and assigned exactly once in the static
   * block. Java's definite-assignment rule requires an assignment there for every one of them, so
   * adding a message type means adding both a field pair and its matching lookup.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_SwitchState_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_SwitchState_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Float_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Float_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Int_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Int_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Switch_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Switch_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Switch_StatesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Switch_StatesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Bool_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Bool_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Alarm_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Alarm_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Timer_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Timer_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointMeta_Timestamp_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointMeta_Timestamp_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_Float_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_Float_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_Int_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_Int_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_Switch_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_Switch_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_Bool_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_Bool_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_Alarm_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_Alarm_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_Timer_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_Timer_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_cloud_wdc_v1_PointValue_Timestamp_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_cloud_wdc_v1_PointValue_Timestamp_fieldAccessorTable;

  /**
   * Outside callers always see the descriptor fully built, because loading the class runs the
   * whole static block before their first call returns.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Stays null until the first statement of the static block assigns it, so every lookup in that
   * block has to come after that assignment.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema of this file, split into short literals and joined with plus signs.
    // Each char stands for one byte that the library reads back as the descriptor, so the escapes
    // must not be edited by hand.
    String[] descriptorData = {
      "\n\031cloud/wdc/v1/points.proto\022\014cloud.wdc.v1" +
      "\032\030cloud/wdc/v1/alarm.proto\032\036cloud/datamo" +
      "del/v1/value.proto\032\037google/protobuf/time" +
      "stamp.proto\"T\n\013SwitchState\0221\n\004type\030\001 \001(\016" +
      "2\035.cloud.wdc.v1.SwitchStateTypeR\004type\022\022\n" +
      "\004text\030\002 \001(\tR\004text\"\321\007\n\tPointMeta\022\016\n\002id\030\001 \001" +
      "(\tR\002id\022 \n\013description\030\002 \001(\tR\013description" +
      "\022+\n\004mode\030\003 \001(\0162\027.cloud.wdc.v1.PointModeR" +
      "\004mode\022\033\n\tdevice_id\030\004 \001(\tR\010deviceId\022\024\n\005own" +
      "er\030\005 \001(\tR\005owner\0222\n\004bool\030\024 \001(\0132\034.cloud.wd" +
      "c.v1.PointMeta.BoolH\000R\004bool\022/\n\003int\030\025 \001(\013" +
      "2\033.cloud.wdc.v1.PointMeta.IntH\000R\003int\0225\n\005f" +
      "loat\030\026 \001(\0132\035.cloud.wdc.v1.PointMeta.Floa" +
      "tH\000R\005float\0228\n\006switch\030\027 \001(\0132\036.cloud.wdc." +
      "v1.PointMeta.SwitchH\000R\006switch\0225\n\005alarm\030\030" +
      " \001(\0132\035.cloud.wdc.v1.PointMeta.AlarmH\000R\005a" +
      "larm\0225\n\005timer\030\031 \001(\0132\035.cloud.wdc.v1.Point" +
      "Meta.TimerH\000R\005timer\022A\n\ttimestamp\030\032 \001(\0132!" +
      ".cloud.wdc.v1.PointMeta.TimestampH\000R\ttim" +
      "estamp\032\033\n\005Float\022\022\n\004unit\030\001 \001(\tR\004unit\032\031\n\003I" +
      "nt\022\022\n\004unit\030\001 \001(\tR\004unit\032\242\001\n\006Switch\022B\n\006sta" +
      "tes\030\001 \003(\0132*.cloud.wdc.v1.PointMeta.Switc" +
      "h.StatesEntryR\006states\032T\n\013StatesEntry\022\020\n\003" +
      "key\030\001 \001(\003R\003key\022/\n\005value\030\002 \001(\0132\031.cloud.wd" +
      "c.v1.SwitchStateR\005value:\0028\001\0320\n\004Bool\022\022\n\004t" +
      "rue\030\001 \001(\tR\004true\022\024\n\005false\030\002 \001(\tR\005false\032j\n" +
      "\005Alarm\022.\n\005level\030\001 \001(\0162\030.cloud.wdc.v1.Al" +
      "armLevelR\005level\0221\n\006domain\030\002 \001(\0162\031.cloud" +
      ".wdc.v1.AlarmDomainR\006domain\032\033\n\005Timer\022\022\n\004" +
      "unit\030\001 \001(\tR\004unit\032\013\n\tTimestampB\006\n\004type\"\234\007" +
      "\n\nPointValue\022\016\n\002id\030\001 \001(\tR\002id\0229\n\nupdated" +
      "_at\030\002 \001(\0132\032.google.protobuf.TimestampR\tu" +
      "pdatedAt\022;\n\013modified_at\030\003 \001(\0132\032.google.p" +
      "rotobuf.TimestampR\nmodifiedAt\0225\n\007quality" +
      "\030\004 \001(\0162\033.cloud.datamodel.v1.QualityR\007qua" +
      "lity\0223\n\004bool\030\024 \001(\0132\035.cloud.wdc.v1.PointV" +
      "alue.BoolH\000R\004bool\0220\n\003int\030\025 \001(\0132\034.cloud.w" +
      "dc.v1.PointValue.IntH\000R\003int\0226\n\005float\030\026 \001" +
      "(\0132\036.cloud.wdc.v1.PointValue.FloatH\000R\005fl" +
      "oat\0229\n\006switch\030\027 \001(\0132\037.cloud.wdc.v1.Poin" +
      "tValue.SwitchH\000R\006switch\0226\n\005alarm\030\030 \001(\0132\036" +
      ".cloud.wdc.v1.PointValue.AlarmH\000R\005alarm\022" +
      "6\n\005timer\030\031 \001(\0132\036.cloud.wdc.v1.PointValue" +
      ".TimerH\000R\005timer\022B\n\ttimestamp\030\032 \001(\0132\".clo" +
      "ud.wdc.v1.PointValue.TimestampH\000R\ttimest" +
      "amp\032\035\n\005Float\022\024\n\005value\030\001 \001(\001R\005value\032\033\n\003In" +
      "t\022\024\n\005value\030\001 \001(\003R\005value\032\036\n\006Switch\022\024\n\005val" +
      "ue\030\001 \001(\003R\005value\032\034\n\004Bool\022\024\n\005value\030\001 \001(\010R\005" +
      "value\032a\n\005Alarm\022\024\n\005value\030\001 \001(\010R\005value\022.\n\005s" +
      "tate\030\002 \001(\0162\030.cloud.wdc.v1.AlarmStateR\005sta" +
      "te\022\022\n\004note\030\003 \001(\tR\004note\032\035\n\005Timer\022\024\n\005value" +
      "\030\001 \001(\004R\005value\032=\n\tTimestamp\0220\n\005value\030\001 \001" +
      "(\0132\032.google.protobuf.TimestampR\005valueB\006\n" +
      "\004type*\243\001\n\017SwitchStateType\022!\n\035SWITCH_STATE" +
      "_TYPE_UNSPECIFIED\020\000\022\031\n\025SWITCH_STATE_TYPE" +
      "_OFF\020\001\022\030\n\024SWITCH_STATE_TYPE_ON\020\002\022\032\n\026SWIT" +
      "CH_STATE_TYPE_AUTO\020\003\022\034\n\030SWITCH_STATE_TYP" +
      "E_CUSTOM\020\004*Z\n\tPointMode\022\032\n\026POINT_MODE_UN" +
      "SPECIFIED\020\000\022\027\n\023POINT_MODE_READONLY\020\001\022\030\n\024" +
      "POINT_MODE_READWRITE\020\002B\171\n\030com.evlemex." +
      "cloud.wdc.v1B\013PointsProtoP\001\242\002\003CWX\252\002\014Clou" +
      "d.Wdc.V1\312\002\014Cloud\\Wdc\\V1\342\002\030Cloud\\Wdc\\V1\\G" +
      "PBMetadata\352\002\016Cloud::Wdc::V1b\006proto3"
    };
    // Parses the data and cross-links it to the descriptors of the imported alarm, value and
    // timestamp schemas, so that type references in the data resolve. Calling each dependency's
    // getDescriptor here forces that class to initialize first. Building fails with an error if a
    // referenced type is not found among them.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.evlemex.cloud.wdc.v1.AlarmProto.getDescriptor(),
          com.evlemex.cloud.datamodel.v1.ValueProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Top-level message types are looked up by their order in the serialized data: SwitchState at
    // 0, PointMeta at 1 and PointValue at 2. If the schema's messages were reordered without
    // updating these indices, the wrong descriptor would be bound.
    internal_static_cloud_wdc_v1_SwitchState_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are matched by position against the descriptor's fields, followed by its oneofs.
    // The library expands each name into accessor lookups such as getType and getText on the
    // message and builder classes, for use in reflective access.
    internal_static_cloud_wdc_v1_SwitchState_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_SwitchState_descriptor,
        new String[] { "Type", "Text", });
    // Second top-level type; its nested descriptors are looked up from this field below, so it
    // must be assigned before any of them.
    internal_static_cloud_wdc_v1_PointMeta_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // This message has thirteen names. A count or order that disagrees with the descriptor's
    // fields plus oneofs makes the table bind the wrong accessors, or fail, once it is
    // initialized.
    internal_static_cloud_wdc_v1_PointMeta_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_descriptor,
        new String[] { "Id", "Description", "Mode", "DeviceId", "Owner", "Bool", "Int", "Float", "Switch", "Alarm", "Timer", "Timestamp", "Type", });
    // Nested types are found by position inside PointMeta: Float at 0, Int 1, Switch 2, Bool 3,
    // Alarm 4, Timer 5 and Timestamp 6. This follows the lookups below, not the order of Bool,
    // Int, Float and the rest in the name list above.
    internal_static_cloud_wdc_v1_PointMeta_Float_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_descriptor.getNestedTypes().get(0);
    internal_static_cloud_wdc_v1_PointMeta_Float_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Float_descriptor,
        new String[] { "Unit", });
    internal_static_cloud_wdc_v1_PointMeta_Int_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_descriptor.getNestedTypes().get(1);
    internal_static_cloud_wdc_v1_PointMeta_Int_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Int_descriptor,
        new String[] { "Unit", });
    // Switch sits at index 2, and its own nested entry type is looked up from this descriptor at
    // 215, so this assignment must come first.
    internal_static_cloud_wdc_v1_PointMeta_Switch_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_descriptor.getNestedTypes().get(2);
    internal_static_cloud_wdc_v1_PointMeta_Switch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Switch_descriptor,
        new String[] { "States", });
    // Looked up inside Switch rather than PointMeta because this entry type is nested one level
    // deeper. Its Key and Value names follow the same fields-then-oneofs rule.
    internal_static_cloud_wdc_v1_PointMeta_Switch_StatesEntry_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_Switch_descriptor.getNestedTypes().get(0);
    internal_static_cloud_wdc_v1_PointMeta_Switch_StatesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Switch_StatesEntry_descriptor,
        new String[] { "Key", "Value", });
    // Bool is at nested index 3 even though its name comes first among PointMeta's type-specific
    // accessors.
    internal_static_cloud_wdc_v1_PointMeta_Bool_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_descriptor.getNestedTypes().get(3);
    internal_static_cloud_wdc_v1_PointMeta_Bool_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Bool_descriptor,
        new String[] { "True", "False", });
    internal_static_cloud_wdc_v1_PointMeta_Alarm_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_descriptor.getNestedTypes().get(4);
    internal_static_cloud_wdc_v1_PointMeta_Alarm_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Alarm_descriptor,
        new String[] { "Level", "Domain", });
    internal_static_cloud_wdc_v1_PointMeta_Timer_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_descriptor.getNestedTypes().get(5);
    internal_static_cloud_wdc_v1_PointMeta_Timer_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Timer_descriptor,
        new String[] { "Unit", });
    internal_static_cloud_wdc_v1_PointMeta_Timestamp_descriptor =
      internal_static_cloud_wdc_v1_PointMeta_descriptor.getNestedTypes().get(6);
    // The name array is empty, so this nested type has no accessors for its table to bind.
    internal_static_cloud_wdc_v1_PointMeta_Timestamp_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointMeta_Timestamp_descriptor,
        new String[] { });
    // Third top-level message. Its nested types below repeat PointMeta's positional layout, with
    // Float at 0 through Timestamp at 6.
    internal_static_cloud_wdc_v1_PointValue_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Twelve names, one fewer than PointMeta. The leading names here are Id, UpdatedAt, ModifiedAt
    // and Quality, in place of Id, Description, Mode, DeviceId and Owner; the type-specific names
    // and Type then follow in the same order.
    internal_static_cloud_wdc_v1_PointValue_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_descriptor,
        new String[] { "Id", "UpdatedAt", "ModifiedAt", "Quality", "Bool", "Int", "Float", "Switch", "Alarm", "Timer", "Timestamp", "Type", });
    internal_static_cloud_wdc_v1_PointValue_Float_descriptor =
      internal_static_cloud_wdc_v1_PointValue_descriptor.getNestedTypes().get(0);
    internal_static_cloud_wdc_v1_PointValue_Float_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_Float_descriptor,
        new String[] { "Value", });
    internal_static_cloud_wdc_v1_PointValue_Int_descriptor =
      internal_static_cloud_wdc_v1_PointValue_descriptor.getNestedTypes().get(1);
    internal_static_cloud_wdc_v1_PointValue_Int_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_Int_descriptor,
        new String[] { "Value", });
    internal_static_cloud_wdc_v1_PointValue_Switch_descriptor =
      internal_static_cloud_wdc_v1_PointValue_descriptor.getNestedTypes().get(2);
    internal_static_cloud_wdc_v1_PointValue_Switch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_Switch_descriptor,
        new String[] { "Value", });
    internal_static_cloud_wdc_v1_PointValue_Bool_descriptor =
      internal_static_cloud_wdc_v1_PointValue_descriptor.getNestedTypes().get(3);
    internal_static_cloud_wdc_v1_PointValue_Bool_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_Bool_descriptor,
        new String[] { "Value", });
    internal_static_cloud_wdc_v1_PointValue_Alarm_descriptor =
      internal_static_cloud_wdc_v1_PointValue_descriptor.getNestedTypes().get(4);
    // This is the only nested value type with more than one name: Value, State and Note, bound in
    // that order.
    internal_static_cloud_wdc_v1_PointValue_Alarm_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_Alarm_descriptor,
        new String[] { "Value", "State", "Note", });
    internal_static_cloud_wdc_v1_PointValue_Timer_descriptor =
      internal_static_cloud_wdc_v1_PointValue_descriptor.getNestedTypes().get(5);
    internal_static_cloud_wdc_v1_PointValue_Timer_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_Timer_descriptor,
        new String[] { "Value", });
    internal_static_cloud_wdc_v1_PointValue_Timestamp_descriptor =
      internal_static_cloud_wdc_v1_PointValue_descriptor.getNestedTypes().get(6);
    // Unlike PointMeta's Timestamp table at 241, which has no names, this one binds a single Value
    // accessor.
    internal_static_cloud_wdc_v1_PointValue_Timestamp_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_cloud_wdc_v1_PointValue_Timestamp_descriptor,
        new String[] { "Value", });
    // Each call returns a dependency descriptor already built when the array above was created,
    // since a class initializes at most once. The results are discarded, and every field of this
    // class stays as set above.
    com.evlemex.cloud.wdc.v1.AlarmProto.getDescriptor();
    com.evlemex.cloud.datamodel.v1.ValueProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
