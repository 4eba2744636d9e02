/*
 * Builds one protobuf file descriptor from serialized descriptor data held in string literals, and
 * hands it out through getDescriptor. The static initializer runs once, when the class is first
 * initialized. It parses the data with no dependency descriptors and stores the result in a static
 * field, which every later getDescriptor call returns. The two registerAllExtensions overloads
 * accept either registry kind. The full-registry overload forwards to the lite one, whose body is
 * empty, so calling either leaves the registry as it was. The constructor is private and every
 * member is static, so the class is only ever used through its static methods.
 */
package com.evlemex.cloud.namespaces.bacnet.v1;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated. All of its state lives in static members that are set up during class
 * initialization. Code that needs the schema must go through getDescriptor instead of creating
 * objects of this type.
 */
public final class BacnetPropertyTypeProto {

  /**
   * Only code inside this class could call this constructor, and none does. No instance ever
   * exists, and nothing here depends on per-instance state.
   */
  private BacnetPropertyTypeProto() {}

  /**
   * Registers nothing, because the body is empty. The registry passed in comes back to the caller
   * unchanged. This lets callers that register every schema file in turn call this class the same
   * way as the others. A null argument causes no error here, since the parameter is never
   * dereferenced.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full ExtensionRegistry. In protobuf, ExtensionRegistry extends
   * ExtensionRegistryLite. A caller holding an ExtensionRegistry reaches this method, because
   * overload resolution picks the most specific parameter type. It has no work of its own and
   * delegates everything to the lite overload. As a result it, too, leaves the registry unchanged
   * and accepts null without error.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistry registry) {
    // The explicit cast is required. Without it, the argument's static type would still be
    // ExtensionRegistry, and overload resolution would choose this same method again. That would
    // recurse on every call until a StackOverflowError. The cast is a widening upcast between
    // library types, so it cannot throw ClassCastException. It only changes which overload is
    // chosen at compile time.
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Public accessor for the built descriptor. Java finishes a class's static initialization before
   * any of its static methods can run, so a caller that gets a value back receives the descriptor
   * built at the end of the static block, never the field's default null. If that block threw, the
   * first access to the class fails with ExceptionInInitializerError. Later accesses then fail
   * with NoClassDefFoundError and never return a value.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
          getDescriptor() {
    // Returns the reference stored in the field, not a copy. Every caller, on any thread, gets the
    // same descriptor object for the lifetime of the loaded class.
    return descriptor;
  }
  /**
   * Not declared final, but the only assignment in this class is the one at the end of the static
   * initializer, and no setter exists. Class initialization in Java runs under the JVM's
   * initialization lock. Any thread that touches the class after it is initialized therefore sees
   * the assigned value without extra synchronization. If that one assignment is ever moved out of
   * the static block, this guarantee no longer holds.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
          descriptor;
  static {
    // The serialized descriptor is written as a single array element: all the quoted pieces are
    // joined with plus signs into one string. The pieces are compile-time constants, so Java folds
    // them into one constant, and splitting them costs nothing at run time. The library reads each
    // character as one byte, so every octal escape in the text stands for exactly one byte.
    // Besides its readable text, the data contains the readable path of the .proto file, the
    // package name, a PropertyType name with its PROPERTY_TYPE_ constants, and names that match
    // this class's package and simple name.
    java.lang.String[] descriptorData = {
            "\n5cloud/namespaces/bacnet/v1/bacnet_proper" +
                    "ty_type.proto\022\032cloud.namespaces.bacnet.v1*\322" +
                    "\206\001\n\014PropertyType\022\035\n\031PROPERTY_TYPE_UNSPECIF" +
                    "IED\020\000\022$\n\037PROPERTY_TYPE_ACKED_TRANSITIONS\020" +
                    "\350\007\022\037\n\032PROPERTY_TYPE_ACK_REQUIRED\020\351\007\022\031\n\024PR" +
                    "OPERTY_TYPE_ACTION\020\352\007\022\036\n\031PROPERTY_TYPE_AC" +
                    "TION_TEXT\020\353\007\022\036\n\031PROPERTY_TYPE_ACTIVE_TEXT" +
                    "\020\354\007\022%\n PROPERTY_TYPE_ACTIVE_VT_SESSIONS\020\355" +
                    "\007\022\036\n\031PROPERTY_TYPE_ALARM_VALUE\020\356\007\022\037\n\032PROPE" +
                    "RTY_TYPE_ALARM_VALUES\020\357\007\022\026\n\021PROPERTY_TYPE" +
                    "_ALL\020\360\007\022(\n#PROPERTY_TYPE_ALL_WRITES_SUCCESS" +
                    "FUL\020\361\007\022\'\n\"PROPERTY_TYPE_APDU_SEGMENT_TIMEOUT" +
                    "\020\362\007\022\037\n\032PROPERTY_TYPE_APDU_TIMEOUT\020\363\007\022/\n*PR" +
                    "OPERTY_TYPE_APPLICATION_SOFTWARE_VERSION\020\364" +
                    "\007\022\032\n\025PROPERTY_TYPE_ARCHIVE\020\365\007\022\027\n\022PROPERTY_T" +
                    "YPE_BIAS\020\366\007\022(\n#PROPERTY_TYPE_CHANGE_OF_STAT" +
                    "E_COUNT\020\367\007\022\'\n\"PROPERTY_TYPE_CHANGE_OF_STATE" +
                    "_TIME\020\370\007\022%\n PROPERTY_TYPE_NOTIFICATION_CLAS" +
                    "S\020\371\007\0220\n+PROPERTY_TYPE_CONTROLLED_VARIABLE_RE" +
                    "FERENCE\020\373\007\022,\n\'PROPERTY_TYPE_CONTROLLED_VAR" +
                    "IABLE_UNITS\020\374\007\022,\n\'PROPERTY_TYPE_CONTROLLED_" +
                    "VARIABLE_VALUE\020\375\007\022 \n\033PROPERTY_TYPE_COV_INC" +
                    "REMENT\020\376\007\022\034\n\027PROPERTY_TYPE_DATE_LIST\020\377\007\022*\n" +
                    "%PROPERTY_TYPE_DAYLIGHT_SAVINGS_STATUS\020\200\010" +
                    "\022\033\n\026PROPERTY_TYPE_DEADBAND\020\201\010\022&\n!PROPERTY_T" +
                    "YPE_DERIVATIVE_CONSTANT\020\202\010\022,\n\'PROPERTY_TY" +
                    "PE_DERIVATIVE_CONSTANT_UNITS\020\203\010\022\036\n\031PROPER" +
                    "TY_TYPE_DESCRIPTION\020\204\010\022&\n!PROPERTY_TYPE_DE" +
                    "SCRIPTION_OF_HALT\020\205\010\022)\n$PROPERTY_TYPE_DEVI" +
                    "CE_ADDRESS_BINDING\020\206\010\022\036\n\031PROPERTY_TYPE_DE" +
                    "VICE_TYPE\020\207\010\022#\n\036PROPERTY_TYPE_EFFECTIVE_PE" +
                    "RIOD\020\210\010\022&\n!PROPERTY_TYPE_ELAPSED_ACTIVE_TIM" +
                    "E\020\211\010\022\036\n\031PROPERTY_TYPE_ERROR_LIMIT\020\212\010\022\037\n\032P" +
                    "ROPERTY_TYPE_EVENT_ENABLE\020\213\010\022\036\n\031PROPERTY_" +
                    "TYPE_EVENT_STATE\020\214\010\022\035\n\030PROPERTY_TYPE_EVENT" +
                    "_TYPE\020\215\010\022%\n PROPERTY_TYPE_EXCEPTION_SCHEDU" +
                    "LE\020\216\010\022\037\n\032PROPERTY_TYPE_FAULT_VALUES\020\217\010\022!\n\034" +
                    "PROPERTY_TYPE_FEEDBACK_VALUE\020\220\010\022%\n PROPERT" +
                    "Y_TYPE_FILE_ACCESS_METHOD\020\221\010\022\034\n\027PROPERTY_" +
                    "TYPE_FILE_SIZE\020\222\010\022\034\n\027PROPERTY_TYPE_FILE_TY" +
                    "PE\020\223\010\022$\n\037PROPERTY_TYPE_FIRMWARE_REVISION\020\224" +
                    "\010\022\035\n\030PROPERTY_TYPE_HIGH_LIMIT\020\225\010\022 \n\033PROPER" +
                    "TY_TYPE_INACTIVE_TEXT\020\226\010\022\035\n\030PROPERTY_TYPE_" +
                    "IN_PROCESS\020\227\010\022\036\n\031PROPERTY_TYPE_INSTANCE_OF" +
                    "\020\230\010\022$\n\037PROPERTY_TYPE_INTEGRAL_CONSTANT\020\231\010" +
                    "\022*\n%PROPERTY_TYPE_INTEGRAL_CONSTANT_UNITS\020" +
                    "\232\010\022\037\n\032PROPERTY_TYPE_LIMIT_ENABLE\020\234\010\022(\n#PRO" +
                    "PERTY_TYPE_LIST_OF_GROUP_MEMBERS\020\235\010\0225\n0PR" +
                    "OPERTY_TYPE_LIST_OF_OBJECT_PROPERTY_REFER" +
                    "ENCES\020\236\010\022\035\n\030PROPERTY_TYPE_LOCAL_DATE\020\240\010\022" +
                    "\035\n\030PROPERTY_TYPE_LOCAL_TIME\020\241\010\022\033\n\026PROPERTY" +
                    "_TYPE_LOCATION\020\242\010\022\034\n\027PROPERTY_TYPE_LOW_LIM" +
                    "IT\020\243\010\0221\n,PROPERTY_TYPE_MANIPULATED_VARIABLE" +
                    "_REFERENCE\020\244\010\022!\n\034PROPERTY_TYPE_MAXIMUM_OUT" +
                    "PUT\020\245\010\022+\n&PROPERTY_TYPE_MAX_APDU_LENGTH_AC" +
                    "CEPTED\020\246\010\022\"\n\035PROPERTY_TYPE_MAX_INFO_FRAMES" +
                    "\020\247\010\022\035\n\030PROPERTY_TYPE_MAX_MASTER\020\250\010\022!\n\034PROP" +
                    "ERTY_TYPE_MAX_PRES_VALUE\020\251\010\022#\n\036PROPERTY_TY" +
                    "PE_MINIMUM_OFF_TIME\020\252\010\022\"\n\035PROPERTY_TYPE_M" +
                    "INIMUM_ON_TIME\020\253\010\022!\n\034PROPERTY_TYPE_MINIMUM" +
                    "_OUTPUT\020\254\010\022!\n\034PROPERTY_TYPE_MIN_PRES_VALUE" +
                    "\020\255\010\022\035\n\030PROPERTY_TYPE_MODEL_NAME\020\256\010\022$\n\037PROP" +
                    "ERTY_TYPE_MODIFICATION_DATE\020\257\010\022\036\n\031PROPERTY" +
                    "_TYPE_NOTIFY_TYPE\020\260\010\022)\n$PROPERTY_TYPE_NUMB" +
                    "ER_OF_APDU_RETRIES\020\261\010\022#\n\036PROPERTY_TYPE_NUM" +
                    "BER_OF_STATES\020\262\010\022$\n\037PROPERTY_TYPE_OBJECT_I" +
                    "DENTIFIER\020\263\010\022\036\n\031PROPERTY_TYPE_OBJECT_LIST\020" +
                    "\264\010\022\036\n\031PROPERTY_TYPE_OBJECT_NAME\020\265\010\022,\n\'PROP" +
                    "ERTY_TYPE_OBJECT_PROPERTY_REFERENCE\020\266\010\022\036\n" +
                    "\031PROPERTY_TYPE_OBJECT_TYPE\020\267\010\022\033\n\026PROPERTY_T" +
                    "YPE_OPTIONAL\020\270\010\022!\n\034PROPERTY_TYPE_OUT_OF_SER" +
                    "VICE\020\271\010\022\037\n\032PROPERTY_TYPE_OUTPUT_UNITS\020\272\010\022#" +
                    "\n\036PROPERTY_TYPE_EVENT_PARAMETERS\020\273\010\022\033\n\026PRO" +
                    "PERTY_TYPE_POLARITY\020\274\010\022 \n\033PROPERTY_TYPE_PR" +
                    "ESENT_VALUE\020\275\010\022\033\n\026PROPERTY_TYPE_PRIORITY\020\276" +
                    "\010\022!\n\034PROPERTY_TYPE_PRIORITY_ARRAY\020\277\010\022\'\n\"PR" +
                    "OPERTY_TYPE_PRIORITY_FOR_WRITING\020\300\010\022%\n PR" +
                    "OPERTY_TYPE_PROCESS_IDENTIFIER\020\301\010\022!\n\034PROPE" +
                    "RTY_TYPE_PROGRAM_CHANGE\020\302\010\022#\n\036PROPERTY_TYPE" +
                    "_PROGRAM_LOCATION\020\303\010\022 \n\033PROPERTY_TYPE_PROG" +
                    "RAM_STATE\020\304\010\022(\n#PROPERTY_TYPE_PROPORTIONAL_" +
                    "CONSTANT\020\305\010\022.\n)PROPERTY_TYPE_PROPORTIONAL_" +
                    "CONSTANT_UNITS\020\306\010\0223\n.PROPERTY_TYPE_PROTOCO" +
                    "L_OBJECTS_TYPES_SUPPORTED\020\310\010\022.\n)PROPERTY_T" +
                    "YPE_PROTOCOL_SERVICES_SUPPORTED\020\311\010\022#\n\036PROP" +
                    "ERTY_TYPE_PROTOCOL_VERSION\020\312\010\022\034\n\027PROPERTY_" +
                    "TYPE_READ_ONLY\020\313\010\022\"\n\035PROPERTY_TYPE_REASON_" +
                    "FOR_HALT\020\314\010\022!\n\034PROPERTY_TYPE_RECIPIENT_LIST" +
                    "\020\316\010\022\036\n\031PROPERTY_TYPE_RELIABILITY\020\317\010\022%\n PROP" +
                    "ERTY_TYPE_RELINQUISH_DEFAULT\020\320\010\022\033\n\026PROPERT" +
                    "Y_TYPE_REQUIRED\020\321\010\022\035\n\030PROPERTY_TYPE_RESOLUT" +
                    "ION\020\322\010\022)\n$PROPERTY_TYPE_SEGMENTATION_SUPPOR" +
                    "TED\020\323\010\022\033\n\026PROPERTY_TYPE_SETPOINT\020\324\010\022%\n PRO" +
                    "PERTY_TYPE_SETPOINT_REFERENCE\020\325\010\022\035\n\030PROPER" +
                    "TY_TYPE_STATE_TEXT\020\326\010\022\037\n\032PROPERTY_TYPE_STAT" +
                    "US_FLAGS\020\327\010\022 \n\033PROPERTY_TYPE_SYSTEM_STATUS\020" +
                    "\330\010\022\035\n\030PROPERTY_TYPE_TIME_DELAY\020\331\010\022,\n\'PROPER" +
                    "TY_TYPE_TIME_OF_ACTIVE_TIME_RESET\020\332\010\022,\n\'PR" +
                    "OPERTY_TYPE_TIME_OF_STATE_COUNT_RESET\020\333\010\0222" +
                    "\n-PROPERTY_TYPE_TIME_SYNCHRONIZATION_RECIP" +
                    "IENTS\020\334\010\022\030\n\023PROPERTY_TYPE_UNITS\020\335\010\022\"\n\035PROP" +
                    "ERTY_TYPE_UPDATE_INTERVAL\020\336\010\022\035\n\030PROPERTY_T" +
                    "YPE_UTC_OFFSET\020\337\010\022$\n\037PROPERTY_TYPE_VENDOR_I" +
                    "DENTIFIER\020\340\010\022\036\n\031PROPERTY_TYPE_VENDOR_NAME\020" +
                    "\341\010\022\'\n\"PROPERTY_TYPE_VT_CLASSES_SUPPORTED\020\342\010" +
                    "\022\"\n\035PROPERTY_TYPE_WEEKLY_SCHEDULE\020\343\010\022$\n\037PR" +
                    "OPERTY_TYPE_ATTEMPTED_SAMPLES\020\344\010\022 \n\033PROPE" +
                    "RTY_TYPE_AVERAGE_VALUE\020\345\010\022\036\n\031PROPERTY_TYPE" +
                    "_BUFFER_SIZE\020\346\010\022\'\n\"PROPERTY_TYPE_CLIENT_COV" +
                    "_INCREMENT\020\347\010\022.\n)PROPERTY_TYPE_COV_RESUBSCR" +
                    "IPTION_INTERVAL\020\350\010\022$\n\037PROPERTY_TYPE_EVENT_" +
                    "TIME_STAMPS\020\352\010\022\035\n\030PROPERTY_TYPE_LOG_BUFFER" +
                    "\020\353\010\022-\n(PROPERTY_TYPE_LOG_DEVICE_OBJECT_PROPE" +
                    "RTY\020\354\010\022\031\n\024PROPERTY_TYPE_ENABLE\020\355\010\022\037\n\032PROPE" +
                    "RTY_TYPE_LOG_INTERVAL\020\356\010\022 \n\033PROPERTY_TYPE_" +
                    "MAXIMUM_VALUE\020\357\010\022 \n\033PROPERTY_TYPE_MINIMUM_" +
                    "VALUE\020\360\010\022)\n$PROPERTY_TYPE_NOTIFICATION_THRE" +
                    "SHOLD\020\361\010\022$\n\037PROPERTY_TYPE_PROTOCOL_REVISION" +
                    "\020\363\010\022-\n(PROPERTY_TYPE_RECORDS_SINCE_NOTIFICA" +
                    "TION\020\364\010\022\037\n\032PROPERTY_TYPE_RECORD_COUNT\020\365\010\022\035" +
                    "\n\030PROPERTY_TYPE_START_TIME\020\366\010\022\034\n\027PROPERTY_T" +
                    "YPE_STOP_TIME\020\367\010\022!\n\034PROPERTY_TYPE_STOP_WHEN" +
                    "_FULL\020\370\010\022%\n PROPERTY_TYPE_TOTAL_RECORD_COUNT" +
                    "\020\371\010\022 \n\033PROPERTY_TYPE_VALID_SAMPLES\020\372\010\022\"\n\035PR" +
                    "OPERTY_TYPE_WINDOW_INTERVAL\020\373\010\022!\n\034PROPERTY" +
                    "_TYPE_WINDOW_SAMPLES\020\374\010\022*\n%PROPERTY_TYPE_M" +
                    "AXIMUM_VALUE_TIMESTAMP\020\375\010\022*\n%PROPERTY_TYPE" +
                    "_MINIMUM_VALUE_TIMESTAMP\020\376\010\022!\n\034PROPERTY_TY" +
                    "PE_VARIANCE_VALUE\020\377\010\022+\n&PROPERTY_TYPE_ACTIV" +
                    "E_COV_SUBSCRIPTIONS\020\200\t\022)\n$PROPERTY_TYPE_BA" +
                    "CKUP_FAILURE_TIMEOUT\020\201\t\022&\n!PROPERTY_TYPE_C" +
                    "ONFIGURATION_FILES\020\202\t\022$\n\037PROPERTY_TYPE_DAT" +
                    "ABASE_REVISION\020\203\t\022!\n\034PROPERTY_TYPE_DIRECT_" +
                    "READING\020\204\t\022$\n\037PROPERTY_TYPE_LAST_RESTORE_TI" +
                    "ME\020\205\t\022\'\n\"PROPERTY_TYPE_MAINTENANCE_REQUIRED" +
                    "\020\206\t\022\034\n\027PROPERTY_TYPE_MEMBER_OF\020\207\t\022\027\n\022PROPE" +
                    "RTY_TYPE_MODE\020\210\t\022%\n PROPERTY_TYPE_OPERATION" +
                    "_EXPECTED\020\211\t\022\032\n\025PROPERTY_TYPE_SETTING\020\212\t\022" +
                    "\033\n\026PROPERTY_TYPE_SILENCED\020\213\t\022!\n\034PROPERTY_T" +
                    "YPE_TRACKING_VALUE\020\214\t\022\037\n\032PROPERTY_TYPE_ZO" +
                    "NE_MEMBERS\020\215\t\022+\n&PROPERTY_TYPE_LIFE_SAFETY" +
                    "_ALARM_VALUES\020\216\t\022(\n#PROPERTY_TYPE_MAX_SEGM" +
                    "ENTS_ACCEPTED\020\217\t\022\037\n\032PROPERTY_TYPE_PROFILE_" +
                    "NAME\020\220\t\022\'\n\"PROPERTY_TYPE_AUTO_SLAVE_DISCOVE" +
                    "RY\020\221\t\022/\n*PROPERTY_TYPE_MANUAL_SLAVE_ADDRESS" +
                    "_BINDING\020\222\t\022(\n#PROPERTY_TYPE_SLAVE_ADDRESS_" +
                    "BINDING\020\223\t\022%\n PROPERTY_TYPE_SLAVE_PROXY_EN" +
                    "ABLE\020\224\t\022%\n PROPERTY_TYPE_LAST_NOTIFY_RECORD" +
                    "\020\225\t\022#\n\036PROPERTY_TYPE_SCHEDULE_DEFAULT\020\226\t\022!" +
                    "\n\034PROPERTY_TYPE_ACCEPTED_MODES\020\227\t\022\037\n\032PROPE" +
                    "RTY_TYPE_ADJUST_VALUE\020\230\t\022\030\n\023PROPERTY_TYPE" +
                    "_COUNT\020\231\t\022&\n!PROPERTY_TYPE_COUNT_BEFORE_CHA" +
                    "NGE\020\232\t\022$\n\037PROPERTY_TYPE_COUNT_CHANGE_TIME\020" +
                    "\233\t\022\035\n\030PROPERTY_TYPE_COV_PERIOD\020\234\t\022\"\n\035PROPE" +
                    "RTY_TYPE_INPUT_REFERENCE\020\235\t\022,\n\'PROPERTY_TY" +
                    "PE_LIMIT_MONITORING_INTERVAL\020\236\t\022!\n\034PROPERT" +
                    "Y_TYPE_LOGGING_OBJECT\020\237\t\022!\n\034PROPERTY_TYPE_L" +
                    "OGGING_RECORD\020\240\t\022\033\n\026PROPERTY_TYPE_PRESCALE" +
                    "\020\241\t\022\035\n\030PROPERTY_TYPE_PULSE_RATE\020\242\t\022\030\n\023PROP" +
                    "ERTY_TYPE_SCALE\020\243\t\022\037\n\032PROPERTY_TYPE_SCALE_F" +
                    "ACTOR\020\244\t\022\036\n\031PROPERTY_TYPE_UPDATE_TIME\020\245\t\022&" +
                    "\n!PROPERTY_TYPE_VALUE_BEFORE_CHANGE\020\246\t\022\034\n\027P" +
                    "ROPERTY_TYPE_VALUE_SET\020\247\t\022$\n\037PROPERTY_TYPE" +
                    "_VALUE_CHANGE_TIME\020\250\t\022\"\n\035PROPERTY_TYPE_ALI" +
                    "GN_INTERVALS\020\251\t\022\"\n\035PROPERTY_TYPE_INTERVAL_" +
                    "OFFSET\020\253\t\022&\n!PROPERTY_TYPE_LAST_RESTART_REA" +
                    "SON\020\254\t\022\037\n\032PROPERTY_TYPE_LOGGING_TYPE\020\255\t\0222" +
                    "\n-PROPERTY_TYPE_RESTART_NOTIFICATION_RECIPI" +
                    "ENTS\020\262\t\022)\n$PROPERTY_TYPE_TIME_OF_DEVICE_RESTA" +
                    "RT\020\263\t\0220\n+PROPERTY_TYPE_TIME_SYNCHRONIZATION_" +
                    "INTERVAL\020\264\t\022\032\n\025PROPERTY_TYPE_TRIGGER\020\265\t\0226\n" +
                    "1PROPERTY_TYPE_UTC_TIME_SYNCHRONIZATION_RE" +
                    "CIPIENTS\020\266\t\022\037\n\032PROPERTY_TYPE_NODE_SUBTYPE\020" +
                    "\267\t\022\034\n\027PROPERTY_TYPE_NODE_TYPE\020\270\t\022)\n$PROPERT" +
                    "Y_TYPE_STRUCTURED_OBJECT_LIST\020\271\t\022*\n%PROPER" +
                    "TY_TYPE_SUBORDINATE_ANNOTATIONS\020\272\t\022#\n\036PROP" +
                    "ERTY_TYPE_SUBORDINATE_LIST\020\273\t\022$\n\037PROPERTY_" +
                    "TYPE_ACTUAL_SHED_LEVEL\020\274\t\022\036\n\031PROPERTY_TYPE" +
                    "_DUTY_WINDOW\020\275\t\022&\n!PROPERTY_TYPE_EXPECTED_S" +
                    "HED_LEVEL\020\276\t\022%\n PROPERTY_TYPE_FULL_DUTY_BA" +
                    "SELINE\020\277\t\022\'\n\"PROPERTY_TYPE_REQUESTED_SHED_" +
                    "LEVEL\020\302\t\022 \n\033PROPERTY_TYPE_SHED_DURATION\020\303\t\022" +
                    "*\n%PROPERTY_TYPE_SHED_LEVEL_DESCRIPTIONS\020\304" +
                    "\t\022\036\n\031PROPERTY_TYPE_SHED_LEVELS\020\305\t\022$\n\037PROPE" +
                    "RTY_TYPE_STATE_DESCRIPTION\020\306\t\022#\n\036PROPERTY" +
                    "_TYPE_DOOR_ALARM_STATE\020\312\t\022+\n&PROPERTY_TYPE" +
                    "_DOOR_EXTENDED_PULSE_TIME\020\313\t\022\037\n\032PROPERTY_T" +
                    "YPE_DOOR_MEMBERS\020\314\t\022*\n%PROPERTY_TYPE_DOOR_O" +
                    "PEN_TOO_LONG_TIME\020\315\t\022\"\n\035PROPERTY_TYPE_DOOR" +
                    "_PULSE_TIME\020\316\t\022\036\n\031PROPERTY_TYPE_DOOR_STATUS" +
                    "\020\317\t\022)\n$PROPERTY_TYPE_DOOR_UNLOCK_DELAY_TIME\020" +
                    "\320\t\022\036\n\031PROPERTY_TYPE_LOCK_STATUS\020\321\t\022&\n!PROPE" +
                    "RTY_TYPE_MASKED_ALARM_VALUES\020\322\t\022!\n\034PROPERT" +
                    "Y_TYPE_SECURED_STATUS\020\323\t\022!\n\034PROPERTY_TYPE_" +
                    "ABSENTEE_LIMIT\020\334\t\022&\n!PROPERTY_TYPE_ACCESS_A" +
                    "LARM_EVENTS\020\335\t\022\037\n\032PROPERTY_TYPE_ACCESS_DOO" +
                    "RS\020\336\t\022\037\n\032PROPERTY_TYPE_ACCESS_EVENT\020\337\t\0225\n0" +
                    "PROPERTY_TYPE_ACCESS_EVENT_AUTHENTICATION" +
                    "_FACTOR\020\340\t\022*\n%PROPERTY_TYPE_ACCESS_EVENT_C" +
                    "REDENTIAL\020\341\t\022$\n\037PROPERTY_TYPE_ACCESS_EVENT" +
                    "_TIME\020\342\t\022,\n\'PROPERTY_TYPE_ACCESS_TRANSACTIO" +
                    "N_EVENTS\020\343\t\022 \n\033PROPERTY_TYPE_ACCOMPANIMENT" +
                    "\020\344\t\022%\n PROPERTY_TYPE_ACCOMPANIMENT_TIME\020\345\t" +
                    "\022\"\n\035PROPERTY_TYPE_ACTIVATION_TIME\020\346\t\022/\n*PR" +
                    "OPERTY_TYPE_ACTIVE_AUTHENTICATION_POLICY\020" +
                    "\347\t\022)\n$PROPERTY_TYPE_ASSIGNED_ACCESS_RIGHTS\020" +
                    "\350\t\022)\n$PROPERTY_TYPE_AUTHENTICATION_FACTORS\020" +
                    "\351\t\022-\n(PROPERTY_TYPE_AUTHENTICATION_POLICY_" +
                    "LIST\020\352\t\022.\n)PROPERTY_TYPE_AUTHENTICATION_PO" +
                    "LICY_NAMES\020\353\t\022(\n#PROPERTY_TYPE_AUTHENTICAT" +
                    "ION_STATUS\020\354\t\022%\n PROPERTY_TYPE_AUTHORIZATI" +
                    "ON_MODE\020\355\t\022\035\n\030PROPERTY_TYPE_BELONGS_TO\020\356\t\022" +
                    "%\n PROPERTY_TYPE_CREDENTIAL_DISABLE\020\357\t\022$\n\037" +
                    "PROPERTY_TYPE_CREDENTIAL_STATUS\020\360\t\022\036\n\031PRO" +
                    "PERTY_TYPE_CREDENTIALS\020\361\t\022&\n!PROPERTY_TYPE_" +
                    "CREDENTIALS_IN_ZONE\020\362\t\022!\n\034PROPERTY_TYPE_DA" +
                    "YS_REMAINING\020\363\t\022\037\n\032PROPERTY_TYPE_ENTRY_PO" +
                    "INTS\020\364\t\022\036\n\031PROPERTY_TYPE_EXIT_POINTS\020\365\t\022\"\n" +
                    "\035PROPERTY_TYPE_EXPIRATION_TIME\020\366\t\022\'\n\"PROPE" +
                    "RTY_TYPE_EXTENDED_TIME_ENABLE\020\367\t\022(\n#PROPE" +
                    "RTY_TYPE_FAILED_ATTEMPT_EVENTS\020\370\t\022\"\n\035PROP" +
                    "ERTY_TYPE_FAILED_ATTEMPTS\020\371\t\022\'\n\"PROPERTY_" +
                    "TYPE_FAILED_ATTEMPTS_TIME\020\372\t\022$\n\037PROPERTY_T" +
                    "YPE_LAST_ACCESS_EVENT\020\373\t\022$\n\037PROPERTY_TYPE_" +
                    "LAST_ACCESS_POINT\020\374\t\022(\n#PROPERTY_TYPE_LAST" +
                    "_CREDENTIAL_ADDED\020\375\t\022-\n(PROPERTY_TYPE_LAST" +
                    "_CREDENTIAL_ADDED_TIME\020\376\t\022*\n%PROPERTY_TYPE" +
                    "_LAST_CREDENTIAL_REMOVED\020\377\t\022/\n*PROPERTY_TY" +
                    "PE_LAST_CREDENTIAL_REMOVED_TIME\020\200\n\022 \n\033PROP" +
                    "ERTY_TYPE_LAST_USE_TIME\020\201\n\022\032\n\025PROPERTY_TYP" +
                    "E_LOCKOUT\020\202\n\022*\n%PROPERTY_TYPE_LOCKOUT_RELINQ" +
                    "UISH_TIME\020\203\n\022&\n!PROPERTY_TYPE_MAX_FAILED_A" +
                    "TTEMPTS\020\205\n\022\032\n\025PROPERTY_TYPE_MEMBERS\020\206\n\022\037\n\032P" +
                    "ROPERTY_TYPE_MUSTER_POINT\020\207\n\022(\n#PROPERTY_T" +
                    "YPE_NEGATIVE_ACCESS_RULES\020\210\n\0224\n/PROPERTY_T" +
                    "YPE_NUMBER_OF_AUTHENTICATION_POLICIES\020\211\n\022\"" +
                    "\n\035PROPERTY_TYPE_OCCUPANCY_COUNT\020\212\n\022)\n$PROPE" +
                    "RTY_TYPE_OCCUPANCY_COUNT_ADJUST\020\213\n\022)\n$PROP" +
                    "ERTY_TYPE_OCCUPANCY_COUNT_ENABLE\020\214\n\022(\n#PR" +
                    "OPERTY_TYPE_OCCUPANCY_LOWER_LIMIT\020\216\n\0221\n,P" +
                    "ROPERTY_TYPE_OCCUPANCY_LOWER_LIMIT_ENFORCE" +
                    "D\020\217\n\022\"\n\035PROPERTY_TYPE_OCCUPANCY_STATE\020\220\n\022(" +
                    "\n#PROPERTY_TYPE_OCCUPANCY_UPPER_LIMIT\020\221\n\0221" +
                    "\n,PROPERTY_TYPE_OCCUPANCY_UPPER_LIMIT_ENFO" +
                    "RCED\020\222\n\022 \n\033PROPERTY_TYPE_PASSBACK_MODE\020\224\n\022" +
                    "#\n\036PROPERTY_TYPE_PASSBACK_TIMEOUT\020\225\n\022(\n#PR" +
                    "OPERTY_TYPE_POSITIVE_ACCESS_RULES\020\226\n\022%\n P" +
                    "ROPERTY_TYPE_REASON_FOR_DISABLE\020\227\n\022$\n\037PROP" +
                    "ERTY_TYPE_SUPPORTED_FORMATS\020\230\n\022+\n&PROPERTY" +
                    "_TYPE_SUPPORTED_FORMAT_CLASSES\020\231\n\022#\n\036PROP" +
                    "ERTY_TYPE_THREAT_AUTHORITY\020\232\n\022\037\n\032PROPERTY_" +
                    "TYPE_THREAT_LEVEL\020\233\n\022\035\n\030PROPERTY_TYPE_TRAC" +
                    "E_FLAG\020\234\n\0221\n,PROPERTY_TYPE_TRANSACTION_NOTI" +
                    "FICATION_CLASS\020\235\n\022+\n&PROPERTY_TYPE_USER_EX" +
                    "TERNAL_IDENTIFIER\020\236\n\022-\n(PROPERTY_TYPE_USER" +
                    "_INFORMATION_REFERENCE\020\237\n\022\034\n\027PROPERTY_TYPE" +
                    "_USER_NAME\020\245\n\022\034\n\027PROPERTY_TYPE_USER_TYPE\020\246\n" +
                    "\022!\n\034PROPERTY_TYPE_USES_REMAINING\020\247\n\022\034\n\027PROP" +
                    "ERTY_TYPE_ZONE_FROM\020\250\n\022\032\n\025PROPERTY_TYPE_ZO" +
                    "NE_TO\020\251\n\022#\n\036PROPERTY_TYPE_ACCESS_EVENT_TAG\020" +
                    "\252\n\022$\n\037PROPERTY_TYPE_GLOBAL_IDENTIFIER\020\253\n\022$" +
                    "\n\037PROPERTY_TYPE_VERIFICATION_TIME\020\256\n\022.\n)PR" +
                    "OPERTY_TYPE_BASE_DEVICE_SECURITY_POLICY\020\257" +
                    "\n\022,\n\'PROPERTY_TYPE_DISTRIBUTION_KEY_REVISIO" +
                    "N\020\260\n\022\036\n\031PROPERTY_TYPE_DO_NOT_HIDE\020\261\n\022\033\n\026PR" +
                    "OPERTY_TYPE_KEY_SETS\020\262\n\022\"\n\035PROPERTY_TYPE_L" +
                    "AST_KEY_SERVER\020\263\n\0223\n.PROPERTY_TYPE_NETWORK" +
                    "_ACCESS_SECURITY_POLICIES\020\264\n\022&\n!PROPERTY_" +
                    "TYPE_PACKET_REORDER_TIME\020\265\n\022\'\n\"PROPERTY_T" +
                    "YPE_SECURITY_PDU_TIMEOUT\020\266\n\022\'\n\"PROPERTY_T" +
                    "YPE_SECURITY_TIME_WINDOW\020\267\n\0220\n+PROPERTY_TY" +
                    "PE_SUPPORTED_SECURITY_ALGORITHMS\020\270\n\022)\n$PR" +
                    "OPERTY_TYPE_UPDATE_KEY_SET_TIMEOUT\020\271\n\022+\n&P" +
                    "ROPERTY_TYPE_BACKUP_AND_RESTORE_STATE\020\272\n\022" +
                    "*\n%PROPERTY_TYPE_BACKUP_PREPARATION_TIME\020\273" +
                    "\n\022*\n%PROPERTY_TYPE_RESTORE_COMPLETION_TIME\020" +
                    "\274\n\022+\n&PROPERTY_TYPE_RESTORE_PREPARATION_TIM" +
                    "E\020\275\n\022\033\n\026PROPERTY_TYPE_BIT_MASK\020\276\n\022\033\n\026PROPE" +
                    "RTY_TYPE_BIT_TEXT\020\277\n\022\031\n\024PROPERTY_TYPE_IS_U" +
                    "TC\020\300\n\022 \n\033PROPERTY_TYPE_GROUP_MEMBERS\020\301\n\022%\n" +
                    " PROPERTY_TYPE_GROUP_MEMBER_NAMES\020\302\n\022&\n!" +
                    "PROPERTY_TYPE_MEMBER_STATUS_FLAGS\020\303\n\022,\n\'P" +
                    "ROPERTY_TYPE_REQUESTED_UPDATE_INTERVAL\020\304\n" +
                    "\022\036\n\031PROPERTY_TYPE_COVU_PERIOD\020\305\n\022\"\n\035PROPER" +
                    "TY_TYPE_COVU_RECIPIENTS\020\306\n\022&\n!PROPERTY_TY" +
                    "PE_EVENT_MESSAGE_TEXTS\020\307\n\022-\n(PROPERTY_TYP" +
                    "E_EVENT_MESSAGE_TEXTS_CONFIG\020\310\n\022)\n$PROPER" +
                    "TY_TYPE_EVENT_DETECTION_ENABLE\020\311\n\022*\n%PROP" +
                    "ERTY_TYPE_EVENT_ALGORITHM_INHIBIT\020\312\n\022.\n)P" +
                    "ROPERTY_TYPE_EVENT_ALGORITHM_INHIBIT_REF\020\313" +
                    "\n\022$\n\037PROPERTY_TYPE_TIME_DELAY_NORMAL\020\314\n\0221\n" +
                    ",PROPERTY_TYPE_RELIABILITY_EVALUATION_INHIB" +
                    "IT\020\315\n\022#\n\036PROPERTY_TYPE_FAULT_PARAMETERS\020\316\n" +
                    "\022\035\n\030PROPERTY_TYPE_FAULT_TYPE\020\317\n\022(\n#PROPERTY" +
                    "_TYPE_LOCAL_FORWARDING_ONLY\020\320\n\022,\n\'PROPERTY" +
                    "_TYPE_PROCESS_IDENTIFIER_FILTER\020\321\n\022(\n#PROP" +
                    "ERTY_TYPE_SUBSCRIBED_RECIPIENTS\020\322\n\022\036\n\031PROP" +
                    "ERTY_TYPE_PORT_FILTER\020\323\n\022+\n&PROPERTY_TYPE_" +
                    "AUTHORIZATION_EXEMPTIONS\020\324\n\022,\n\'PROPERTY_TY" +
                    "PE_ALLOW_GROUP_DELAY_INHIBIT\020\325\n\022!\n\034PROPERT" +
                    "Y_TYPE_CHANNEL_NUMBER\020\326\n\022!\n\034PROPERTY_TYPE_C" +
                    "ONTROL_GROUPS\020\327\n\022\"\n\035PROPERTY_TYPE_EXECUTION" +
                    "_DELAY\020\330\n\022 \n\033PROPERTY_TYPE_LAST_PRIORITY\020\331\n\022" +
                    "\037\n\032PROPERTY_TYPE_WRITE_STATUS\020\332\n\022 \n\033PROPERTY" +
                    "_TYPE_PROPERTY_LIST\020\333\n\022 \n\033PROPERTY_TYPE_SE" +
                    "RIAL_NUMBER\020\334\n\022$\n\037PROPERTY_TYPE_BLINK_WARN" +
                    "_ENABLE\020\335\n\022$\n\037PROPERTY_TYPE_DEFAULT_FADE_TI" +
                    "ME\020\336\n\022$\n\037PROPERTY_TYPE_DEFAULT_RAMP_RATE\020\337\n" +
                    "\022)\n$PROPERTY_TYPE_DEFAULT_STEP_INCREMENT\020\340" +
                    "\n\022\036\n\031PROPERTY_TYPE_EGRESS_TIME\020\341\n\022\036\n\031PROPER" +
                    "TY_TYPE_IN_PROGRESS\020\342\n\022&\n!PROPERTY_TYPE_IN" +
                    "STANTANEOUS_POWER\020\343\n\022#\n\036PROPERTY_TYPE_LIG" +
                    "HTING_COMMAND\020\344\n\0224\n/PROPERTY_TYPE_LIGHTING" +
                    "_COMMAND_DEFAULT_PRIORITY\020\345\n\022#\n\036PROPERTY_T" +
                    "YPE_MAX_ACTUAL_VALUE\020\346\n\022#\n\036PROPERTY_TYPE_M" +
                    "IN_ACTUAL_VALUE\020\347\n\022\030\n\023PROPERTY_TYPE_POWER\020" +
                    "\350\n\022\035\n\030PROPERTY_TYPE_TRANSITION\020\351\n\022 \n\033PROPER" +
                    "TY_TYPE_EGRESS_ACTIVE\020\352\n\022\"\n\035PROPERTY_TYPE_" +
                    "INTERFACE_VALUE\020\353\n\022#\n\036PROPERTY_TYPE_FAULT_" +
                    "HIGH_LIMIT\020\354\n\022\"\n\035PROPERTY_TYPE_FAULT_LOW_L" +
                    "IMIT\020\355\n\022!\n\034PROPERTY_TYPE_LOW_DIFF_LIMIT\020\356\n" +
                    "\022\037\n\032PROPERTY_TYPE_STRIKE_COUNT\020\357\n\022-\n(PROPE" +
                    "RTY_TYPE_TIME_OF_STRIKE_COUNT_RESET\020\360\n\022\"\n" +
                    "\035PROPERTY_TYPE_DEFAULT_TIMEOUT\020\361\n\022\"\n\035PROPE" +
                    "RTY_TYPE_INITIAL_TIMEOUT\020\362\n\022$\n\037PROPERTY_T" +
                    "YPE_LAST_STATE_CHANGE\020\363\n\022&\n!PROPERTY_TYPE" +
                    "_STATE_CHANGE_VALUES\020\364\n\022 \n\033PROPERTY_TYPE_" +
                    "TIMER_RUNNING\020\365\n\022\036\n\031PROPERTY_TYPE_TIMER_ST" +
                    "ATE\020\366\n\022\036\n\031PROPERTY_TYPE_APDU_LENGTH\020\367\n\022\035\n" +
                    "\030PROPERTY_TYPE_IP_ADDRESS\020\370\n\022%\n PROPERTY_T" +
                    "YPE_IP_DEFAULT_GATEWAY\020\371\n\022!\n\034PROPERTY_TYPE" +
                    "_IP_DHCP_ENABLE\020\372\n\022%\n PROPERTY_TYPE_IP_DHC" +
                    "P_LEASE_TIME\020\373\n\022/\n*PROPERTY_TYPE_IP_DHCP_L" +
                    "EASE_TIME_REMAINING\020\374\n\022!\n\034PROPERTY_TYPE_I" +
                    "P_DHCP_SERVER\020\375\n\022 \n\033PROPERTY_TYPE_IP_DNS_S" +
                    "ERVER\020\376\n\022+\n&PROPERTY_TYPE_BACNET_IP_GLOBAL_" +
                    "ADDRESS\020\377\n\022!\n\034PROPERTY_TYPE_BACNET_IP_MODE" +
                    "\020\200\013\022.\n)PROPERTY_TYPE_BACNET_IP_MULTICAST_AD" +
                    "DRESS\020\201\013\022*\n%PROPERTY_TYPE_BACNET_IP_NAT_TR" +
                    "AVERSAL\020\202\013\022!\n\034PROPERTY_TYPE_IP_SUBNET_MASK" +
                    "\020\203\013\022%\n PROPERTY_TYPE_BACNET_IP_UDP_PORT\020\204\013" +
                    "\022/\n*PROPERTY_TYPE_BBMD_ACCEPT_FD_REGISTRATI" +
                    "ONS\020\205\013\0224\n/PROPERTY_TYPE_BBMD_BROADCAST_DISTR" +
                    "IBUTION_TABLE\020\206\013\022,\n\'PROPERTY_TYPE_BBMD_FOR" +
                    "EIGN_DEVICE_TABLE\020\207\013\022\"\n\035PROPERTY_TYPE_CHA" +
                    "NGES_PENDING\020\210\013\022\032\n\025PROPERTY_TYPE_COMMAND\020\211" +
                    "\013\022\"\n\035PROPERTY_TYPE_FD_BBMD_ADDRESS\020\212\013\022+\n&P" +
                    "ROPERTY_TYPE_FD_SUBSCRIPTION_LIFETIME\020\213\013\022\035" +
                    "\n\030PROPERTY_TYPE_LINK_SPEED\020\214\013\022\036\n\031PROPERTY_" +
                    "TYPE_LINK_SPEEDS\020\215\013\022+\n&PROPERTY_TYPE_LINK_" +
                    "SPEED_AUTONEGOTIATE\020\216\013\022\036\n\031PROPERTY_TYPE_MA" +
                    "C_ADDRESS\020\217\013\022)\n$PROPERTY_TYPE_NETWORK_INTER" +
                    "FACE_NAME\020\220\013\022!\n\034PROPERTY_TYPE_NETWORK_NUMBE" +
                    "R\020\221\013\022)\n$PROPERTY_TYPE_NETWORK_NUMBER_QUALI" +
                    "TY\020\222\013\022\037\n\032PROPERTY_TYPE_NETWORK_TYPE\020\223\013\022 \n" +
                    "\033PROPERTY_TYPE_ROUTING_TABLE\020\224\013\022,\n\'PROPERT" +
                    "Y_TYPE_VIRTUAL_MAC_ADDRESS_TABLE\020\225\013\022%\n PR" +
                    "OPERTY_TYPE_COMMAND_TIME_ARRAY\020\226\013\022+\n&PROP" +
                    "ERTY_TYPE_CURRENT_COMMAND_PRIORITY\020\227\013\022$\n\037" +
                    "PROPERTY_TYPE_LAST_COMMAND_TIME\020\230\013\022\037\n\032PRO" +
                    "PERTY_TYPE_VALUE_SOURCE\020\231\013\022%\n PROPERTY_TYP" +
                    "E_VALUE_SOURCE_ARRAY\020\232\013\022#\n\036PROPERTY_TYPE_B" +
                    "ACNET_IPV6_MODE\020\233\013\022\037\n\032PROPERTY_TYPE_IPV6_A" +
                    "DDRESS\020\234\013\022%\n PROPERTY_TYPE_IPV6_PREFIX_LENG" +
                    "TH\020\235\013\022\'\n\"PROPERTY_TYPE_BACNET_IPV6_UDP_PORT" +
                    "\020\236\013\022\'\n\"PROPERTY_TYPE_IPV6_DEFAULT_GATEWAY\020\237" +
                    "\013\0220\n+PROPERTY_TYPE_BACNET_IVP6_MULTICAST_AD" +
                    "DRESS\020\240\013\022\"\n\035PROPERTY_TYPE_IPV6_DNS_SERVER\020\241" +
                    "\013\022.\n)PROPERTY_TYPE_IPV6_AUTO_ADDRESSING_EN" +
                    "ABLE\020\242\013\022\'\n\"PROPERTY_TYPE_IPV6_DHCP_LEASE_TI" +
                    "ME\020\243\013\0221\n,PROPERTY_TYPE_IPV6_DHCP_LEASE_TIME" +
                    "_REMAINING\020\244\013\022#\n\036PROPERTY_TYPE_IPV6_DHCP_S" +
                    "ERVER\020\245\013\022\"\n\035PROPERTY_TYPE_IPV6_ZONE_INDEX\020" +
                    "\246\013\022)\n$PROPERTY_TYPE_ASSIGNED_LANDING_CALLS\020" +
                    "\247\013\022)\n$PROPERTY_TYPE_CAR_ASSIGNED_DIRECTION\020" +
                    "\250\013\022#\n\036PROPERTY_TYPE_CAR_DOOR_COMMAND\020\251\013\022\"\n" +
                    "\035PROPERTY_TYPE_CAR_DOOR_STATUS\020\252\013\022 \n\033PROPER" +
                    "TY_TYPE_CAR_DOOR_TEXT\020\253\013\022 \n\033PROPERTY_TYPE_" +
                    "CAR_DOOR_ZONE\020\254\013\022#\n\036PROPERTY_TYPE_CAR_DRIVE" +
                    "_STATUS\020\255\013\022\033\n\026PROPERTY_TYPE_CAR_LOAD\020\256\013\022!\n" +
                    "\034PROPERTY_TYPE_CAR_LOAD_UNITS\020\257\013\022\033\n\026PROPER" +
                    "TY_TYPE_CAR_MODE\020\260\013\022\'\n\"PROPERTY_TYPE_CAR_MO" +
                    "VING_DIRECTION\020\261\013\022\037\n\032PROPERTY_TYPE_CAR_POS" +
                    "ITION\020\262\013\022!\n\034PROPERTY_TYPE_ELEVATOR_GROUP\020\263\013" +
                    "\022\037\n\032PROPERTY_TYPE_ENERGY_METER\020\264\013\022#\n\036PROPER" +
                    "TY_TYPE_ENERGY_METER_REF\020\265\013\022!\n\034PROPERTY_TY" +
                    "PE_ESCALATOR_MODE\020\266\013\022 \n\033PROPERTY_TYPE_FAUL" +
                    "T_SIGNALS\020\267\013\022\035\n\030PROPERTY_TYPE_FLOOR_TEXT\020\270" +
                    "\013\022\033\n\026PROPERTY_TYPE_GROUP_ID\020\271\013\022\035\n\030PROPERTY" +
                    "_TYPE_GROUP_MODE\020\273\013\022\036\n\031PROPERTY_TYPE_HIGHE" +
                    "R_DECK\020\274\013\022\"\n\035PROPERTY_TYPE_INSTALLATION_ID\020" +
                    "\275\013\022 \n\033PROPERTY_TYPE_LANDING_CALLS\020\276\013\022\'\n\"PR" +
                    "OPERTY_TYPE_LANDING_CALL_CONTROL\020\277\013\022&\n!PR" +
                    "OPERTY_TYPE_LANDING_DOOR_STATUS\020\300\013\022\035\n\030PRO" +
                    "PERTY_TYPE_LOWER_DECK\020\301\013\022\"\n\035PROPERTY_TYPE_" +
                    "MACHINE_ROOM_ID\020\302\013\022\"\n\035PROPERTY_TYPE_MAKING" +
                    "_CAR_CALL\020\303\013\022&\n!PROPERTY_TYPE_NEXT_STOPPING" +
                    "_FLOOR\020\304\013\022&\n!PROPERTY_TYPE_OPERATION_DIREC" +
                    "TION\020\305\013\022\"\n\035PROPERTY_TYPE_PASSENGER_ALARM\020\306\013" +
                    "\022\035\n\030PROPERTY_TYPE_POWER_MODE\020\307\013\022&\n!PROPERTY" +
                    "_TYPE_REGISTERED_CAR_CALL\020\310\013\0224\n/PROPERTY_T" +
                    "YPE_ACTIVE_COV_MULTIPLE_SUBSCRIPTIONS\020\311\013\022!" +
                    "\n\034PROPERTY_TYPE_PROTOCOL_LEVEL\020\312\013\022!\n\034PROPER" +
                    "TY_TYPE_REFERENCE_PORT\020\313\013\022,\n\'PROPERTY_TYPE" +
                    "_DEPLOYED_PROFILE_LOCATION\020\314\013\022#\n\036PROPERTY_" +
                    "TYPE_PROFILE_LOCATION\020\315\013\022\027\n\022PROPERTY_TYPE_" +
                    "TAGS\020\316\013\022)\n$PROPERTY_TYPE_SUBORDINATE_NODE_T" +
                    "YPES\020\317\013\022#\n\036PROPERTY_TYPE_SUBORDINATE_TAGS\020\320" +
                    "\013\022,\n\'PROPERTY_TYPE_SUBORDINATE_RELATIONSHIP" +
                    "S\020\321\013\0223\n.PROPERTY_TYPE_DEFAULT_SUBORDINATE_R" +
                    "ELATIONSHIP\020\322\013\022\035\n\030PROPERTY_TYPE_REPRESENTS" +
                    "\020\323\013B\314\001\n\046com.evlemex.cloud.namespaces.bacne" +
                    "t.v1B\027BacnetPropertyTypeProtoP\001\242\002\003CNB\252\002\032C" +
                    "loud.Namespaces.Bacnet.V1\312\002\032Cloud\\Namespa" +
                    "ces\\Bacnet\\V1\342\002&Cloud\\Namespaces\\Bacnet\\V1" +
                    "\\GPBMetadata\352\002\035Cloud::Namespaces::Bacnet::V" +
                    "1b\006proto3"
    };
    // internalBuildGeneratedFileFrom joins the string elements, turns each character into one
    // byte, parses the bytes as a descriptor, and links it against the array given as the second
    // argument. That array is empty here, so the data may not rely on any other descriptor file. A
    // reference that can only be resolved through another file would make linking fail. On
    // malformed or unresolvable data the library throws IllegalArgumentException, which escapes
    // the static block as ExceptionInInitializerError. The field is assigned only after building
    // succeeds, so it never holds a half-built descriptor. Each readable name in the data is
    // preceded by bytes that encode its length. Editing a name's text therefore breaks parsing
    // unless those bytes change with it.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new com.google.protobuf.Descriptors.FileDescriptor[] {
                    });
  }
}
