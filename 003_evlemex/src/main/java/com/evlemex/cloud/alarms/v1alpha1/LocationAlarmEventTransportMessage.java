/*
 * Carries a uint64 sequence number plus at most one of three payloads (an alarm event, its
 * acknowledgement or alarm metadata), all sharing a single slot whose active member is named by an
 * int case code. Bytes come in through the parseFrom overloads, which pass through PARSER to the
 * private parsing constructor. Bytes go out through writeTo, whose length getSerializedSize
 * computes and caches. Built messages never change; all edits go through the nested Builder, which
 * keeps its own case code and slot and copies them into a fresh message in buildPartial. Setting
 * any payload displaces the one that was active.
 */
package com.evlemex.cloud.alarms.v1alpha1;

/**
 * Protobuf type {@code cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage}
 */
public  final class LocationAlarmEventTransportMessage extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage)
                LocationAlarmEventTransportMessageOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use LocationAlarmEventTransportMessage.newBuilder() to construct.
    private LocationAlarmEventTransportMessage(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Leaves every field at its Java default, so the case code is 0 (no payload) and the sequence
     * number is 0. DEFAULT_INSTANCE, newInstance and the parsing constructor all start from this
     * state.
     */
    private LocationAlarmEventTransportMessage() {
    }

    /**
     * Hook the protobuf runtime calls to get a blank instance; the parameter only keeps this
     * overload distinct and is never read.
     */
    @java.lang.Override
    protected java.lang.Object newInstance(
            UnusedPrivateParameter unused) {
        return new LocationAlarmEventTransportMessage();
    }

    /**
     * Fields the parser did not recognise, kept so that writeTo emits them again and equals and
     * hashCode take them into account.
     */
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
     * Each tag is the field number shifted left three bits and ORed with the wire type: 8 is field
     * 1 as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as length-delimited messages.
     */
    private LocationAlarmEventTransportMessage(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        // The registry is checked first, so a null argument fails before any byte is consumed.
        if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
        }
        // Unrecognised fields are collected here rather than skipped, so data written with a wider
        // schema survives a read and rewrite.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        // A uint64 is stored in a signed long, so values above 2^63−1 come back
                        // negative; the bit pattern is kept, and writeTo writes it out unchanged.
                        sequenceNumber_ = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // When an alarm event was already read, the repeated occurrence is merged
                        // into it, as the protobuf wire format treats split occurrences of a
                        // message field as one; otherwise nothing is merged.
                        LocationAlarmEvent.Builder subBuilder = null;
                        if (msgCase_ == 2) {
                            subBuilder = ((LocationAlarmEvent) msg_).toBuilder();
                        }
                        // Whatever payload was in the slot is overwritten, so when several payload
                        // tags appear the last one wins: input with field 2 and then field 3 ends
                        // with case 3, and the event is gone.
                        msg_ =
                                input.readMessage(LocationAlarmEvent.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LocationAlarmEvent) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // The case code is updated after the value so that it always names the
                        // type now stored in msg_.
                        msgCase_ = 2;
                        break;
                    }
                    case 26: {
                        // Merge-or-replace works as in the event branch, here keyed on case 3 and
                        // the ack type.
                        LocationAlarmEventAck.Builder subBuilder = null;
                        if (msgCase_ == 3) {
                            subBuilder = ((LocationAlarmEventAck) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(LocationAlarmEventAck.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LocationAlarmEventAck) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 3;
                        break;
                    }
                    case 34: {
                        // The same rule applies to metadata under case 4; a metadata tag after an
                        // event or ack replaces it.
                        LocationAlarmMeta.Builder subBuilder = null;
                        if (msgCase_ == 4) {
                            subBuilder = ((LocationAlarmMeta) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(LocationAlarmMeta.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LocationAlarmMeta) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 4;
                        break;
                    }
                    default: {
                        // Unknown tags are copied into unknownFields; a false return means an
                        // end-group tag closed this message, which also stops the loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so Builder.mergeFrom can still
            // merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are wrapped into the protobuf exception type, also carrying the
            // partial message, so callers catch one exception kind.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message handed out through an
            // exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The schema descriptor lives in LocationAlarmEventServiceProto and is shared by the message
     * and its Builder; reflective calls such as setField rely on it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventServiceProto.internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its Builder on first use; later calls
        // reuse the same table.
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventServiceProto.internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.class, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.Builder.class);
    }

    /**
     * Case code of the payload slot: 0 means empty, and 2, 3 or 4 is the field number of the
     * payload in msg_. Every accessor tests this code before casting msg_, so the two must always
     * change together.
     */
    private int msgCase_ = 0;
    /**
     * The single active payload, typed as Object because it can be any of three message classes;
     * it stays null while the case code is 0.
     */
    private java.lang.Object msg_;
    /**
     * Names the payload choices. Each constant's number equals both the payload's field number and
     * the stored case code, and MSG_NOT_SET stands for 0.
     */
    public enum MsgCase
            implements com.google.protobuf.Internal.EnumLite,
            com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
        ALARM_EVENT(2),
        ALARM_EVENT_ACK(3),
        ALARM_META(4),
        MSG_NOT_SET(0);
        private final int value;
        private MsgCase(int value) {
            this.value = value;
        }
        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static MsgCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a case code back to its constant. A code other than 0, 2, 3 or 4 yields null
         * instead of an exception, so code that switches on the result must allow for null.
         */
        public static MsgCase forNumber(int value) {
            switch (value) {
                case 2: return ALARM_EVENT;
                case 3: return ALARM_EVENT_ACK;
                case 4: return ALARM_META;
                case 0: return MSG_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    /**
     * Translates the stored code; here the code is only ever set to 0, 2, 3 or 4, so this does not
     * return null.
     */
    public MsgCase
    getMsgCase() {
        return MsgCase.forNumber(
                msgCase_);
    }

    /**
     * Field numbers are the same as on the wire and as the case codes; hashCode also mixes them
     * in.
     */
    public static final int SEQUENCE_NUMBER_FIELD_NUMBER = 1;
    /**
     * Zero doubles as "unset": writeTo skips it, so a reader cannot tell a sequence number of 0
     * from one that was never set.
     */
    private long sequenceNumber_;
    /**
     *
     *
     * <pre>
     * Sequential number of the message sent by the sender.
     * </pre>
     *
     * <code>uint64 sequence_number = 1;</code>
     * @return The sequenceNumber.
     */
    @java.lang.Override
    public long getSequenceNumber() {
        return sequenceNumber_;
    }

    public static final int ALARM_EVENT_FIELD_NUMBER = 2;
    /**
     *
     *
     * <pre>
     * Location alarm event.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
     * @return Whether the alarmEvent field is set.
     */
    @java.lang.Override
    public boolean hasAlarmEvent() {
        // Presence is read only from the case code; there is no separate flag per payload.
        return msgCase_ == 2;
    }
    /**
     *
     *
     * <pre>
     * Location alarm event.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
     * @return The alarmEvent.
     */
    @java.lang.Override
    public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent getAlarmEvent() {
        // Never returns null: when the ack, metadata or nothing is active, the shared empty event
        // comes back, so use hasAlarmEvent to tell absence from an empty event.
        if (msgCase_ == 2) {
            return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_;
        }
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.getDefaultInstance();
    }
    /**
     *
     *
     * <pre>
     * Location alarm event.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventOrBuilder getAlarmEventOrBuilder() {
        // An immutable message has no nested builder to hand out, so this returns the same object
        // as getAlarmEvent.
        if (msgCase_ == 2) {
            return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_;
        }
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.getDefaultInstance();
    }

    public static final int ALARM_EVENT_ACK_FIELD_NUMBER = 3;
    /**
     *
     *
     * <pre>
     * Alarm event acknowledgement.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
     * @return Whether the alarmEventAck field is set.
     */
    @java.lang.Override
    public boolean hasAlarmEventAck() {
        return msgCase_ == 3;
    }
    /**
     *
     *
     * <pre>
     * Alarm event acknowledgement.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
     * @return The alarmEventAck.
     */
    @java.lang.Override
    public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck getAlarmEventAck() {
        // Returns the stored ack only under case 3 and the empty default ack in every other state,
        // never null.
        if (msgCase_ == 3) {
            return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_;
        }
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.getDefaultInstance();
    }
    /**
     *
     *
     * <pre>
     * Alarm event acknowledgement.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAckOrBuilder getAlarmEventAckOrBuilder() {
        if (msgCase_ == 3) {
            return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_;
        }
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.getDefaultInstance();
    }

    public static final int ALARM_META_FIELD_NUMBER = 4;
    /**
     *
     *
     * <pre>
     * Alarm metadata.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
     * @return Whether the alarmMeta field is set.
     */
    @java.lang.Override
    public boolean hasAlarmMeta() {
        return msgCase_ == 4;
    }
    /**
     *
     *
     * <pre>
     * Alarm metadata.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
     * @return The alarmMeta.
     */
    @java.lang.Override
    public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta getAlarmMeta() {
        // Returns the stored metadata only under case 4; otherwise it returns the empty default,
        // so check hasAlarmMeta first when absence matters.
        if (msgCase_ == 4) {
            return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_;
        }
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.getDefaultInstance();
    }
    /**
     *
     *
     * <pre>
     * Alarm metadata.
     * </pre>
     *
     * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMetaOrBuilder getAlarmMetaOrBuilder() {
        if (msgCase_ == 4) {
            return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_;
        }
        return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.getDefaultInstance();
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
        // No field is checked here, so the first call just stores 1 and every later call returns
        // true from the cache.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number order and unknown fields last. For sequence number 5 and
     * no payload, the output is tag byte 8 followed by varint 5, two bytes in all.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (sequenceNumber_ != 0L) {
            output.writeUInt64(1, sequenceNumber_);
        }
        // Only the active payload is written, as tag, length prefix and body; since msgCase_ holds
        // one value, at most one of these three checks passes.
        if (msgCase_ == 2) {
            output.writeMessage(2, (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_);
        }
        if (msgCase_ == 3) {
            output.writeMessage(3, (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_);
        }
        if (msgCase_ == 4) {
            output.writeMessage(4, (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Computes the byte count writeTo will produce and caches it in memoizedSize, where -1 means
     * not yet computed. Caching is sound only because the message cannot change after
     * construction.
     */
    @java.lang.Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (sequenceNumber_ != 0L) {
            // Counts tag plus varint bytes: the value 300 needs one tag byte and two varint bytes,
            // giving 3, while a negative long takes ten varint bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, sequenceNumber_);
        }
        if (msgCase_ == 2) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_);
        }
        if (msgCase_ == 3) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_);
        }
        if (msgCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_);
        }
        // Unknown fields are counted too, since writeTo writes them after the known fields.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when their sequence numbers, active payload kinds, that payload's
     * contents and unknown fields all match; with no payload on either side, the payload
     * comparison is skipped.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage)) {
            // An object of another class goes to the superclass comparison instead of being
            // rejected here.
            return super.equals(obj);
        }
        com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage other = (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage) obj;

        if (getSequenceNumber()
                != other.getSequenceNumber()) return false;
        // Comparing cases first lets the switch read the same payload type from both sides, so no
        // cast can hit the wrong class.
        if (!getMsgCase().equals(other.getMsgCase())) return false;
        switch (msgCase_) {
            case 2:
                if (!getAlarmEvent()
                        .equals(other.getAlarmEvent())) return false;
                break;
            case 3:
                if (!getAlarmEventAck()
                        .equals(other.getAlarmEventAck())) return false;
                break;
            case 4:
                if (!getAlarmMeta()
                        .equals(other.getAlarmMeta())) return false;
                break;
            case 0:
            default:
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Mixes in the descriptor, each field number and its value with fixed multipliers, so messages
     * that are equal hash alike. The result is cached in memoizedHashCode, where 0 means not
     * computed, so a hash that comes out as 0 is recomputed on every call.
     */
    @java.lang.Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SEQUENCE_NUMBER_FIELD_NUMBER;
        // hashLong folds the 64-bit sequence number into an int before it is mixed in.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getSequenceNumber());
        // Only the active payload contributes, matching equals, which also ignores inactive
        // members.
        switch (msgCase_) {
            case 2:
                hash = (37 * hash) + ALARM_EVENT_FIELD_NUMBER;
                hash = (53 * hash) + getAlarmEvent().hashCode();
                break;
            case 3:
                hash = (37 * hash) + ALARM_EVENT_ACK_FIELD_NUMBER;
                hash = (53 * hash) + getAlarmEventAck().hashCode();
                break;
            case 4:
                hash = (37 * hash) + ALARM_META_FIELD_NUMBER;
                hash = (53 * hash) + getAlarmMeta().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each overload hands the bytes to PARSER, which runs the parsing constructor and then rejects
     * results that isInitialized reports incomplete; since isInitialized always returns true here,
     * only malformed bytes fail.
     */
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so a plain IOException from the stream
     * reaches the caller as itself rather than wrapped.
     */
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream back to back; the protobuf runtime returns null when the stream is already at its
     * end.
     */
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder turns into a blank Builder without any
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields into a fresh builder; the prototype stays as it is.
     */
    public static Builder newBuilder(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
        // The identity check against DEFAULT_INSTANCE skips merging a message whose fields are all
        // defaults.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder tied to a parent builder, so edits here are reported upward when this
     * message is nested inside another being built.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage)
                    com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessageOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventServiceProto.internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_descriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventServiceProto.internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.class, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.Builder.class);
        }

        // Construct using com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            // Registers the parent so that onChanged notifications reach it.
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }
        @java.lang.Override
        public Builder clear() {
            // Resets the sequence number to 0 and empties the payload slot; super.clear also drops
            // any unknown fields.
            super.clear();
            sequenceNumber_ = 0L;

            msgCase_ = 0;
            msg_ = null;
            return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventServiceProto.internal_static_cloud_alarms_v1alpha1_LocationAlarmEventTransportMessage_descriptor;
        }

        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage getDefaultInstanceForType() {
            return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.getDefaultInstance();
        }

        /**
         * Same as buildPartial plus an initialization check; isInitialized always returns true
         * here, so the check never throws.
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage build() {
            com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies builder state into a new message. For the active payload, a nested field builder
         * takes priority over msg_, because creating that builder moves the value into it and
         * nulls msg_. With case 0, the new message's slot stays null.
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage buildPartial() {
            com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage result = new com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage(this);
            result.sequenceNumber_ = sequenceNumber_;
            // At most one of these three branches runs, selected by the case code.
            if (msgCase_ == 2) {
                if (alarmEventBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = alarmEventBuilder_.build();
                }
            }
            if (msgCase_ == 3) {
                if (alarmEventAckBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = alarmEventAckBuilder_.build();
                }
            }
            if (msgCase_ == 4) {
                if (alarmMetaBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = alarmMetaBuilder_.build();
                }
            }
            result.msgCase_ = msgCase_;
            // Marks the builder clean, so the next edit notifies the parent again.
            onBuilt();
            return result;
        }

        @java.lang.Override
        public Builder clone() {
            return super.clone();
        }
        /**
         * These overrides only narrow the return type to Builder so that reflective calls can be
         * chained.
         */
        @java.lang.Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            return super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, java.lang.Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            return super.addRepeatedField(field, value);
        }
        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // Uses the typed merge when the argument is this message type; any other Message goes
            // through the superclass, which matches fields by descriptor.
            if (other instanceof com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage) {
                return mergeFrom((com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges under proto3 rules: a zero sequence number in other counts as unset and keeps
         * this one, a payload of the same kind is merged into it, and a payload of another kind
         * replaces the current one. Unknown fields are appended. Example: this holds 7 and an ack,
         * other holds 0 and an event; the result holds 7 and the event.
         */
        public Builder mergeFrom(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage other) {
            // Merging the default instance cannot change anything, so it returns before onChanged
            // fires.
            if (other == com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage.getDefaultInstance()) return this;
            if (other.getSequenceNumber() != 0L) {
                setSequenceNumber(other.getSequenceNumber());
            }
            switch (other.getMsgCase()) {
                case ALARM_EVENT: {
                    mergeAlarmEvent(other.getAlarmEvent());
                    break;
                }
                case ALARM_EVENT_ACK: {
                    mergeAlarmEventAck(other.getAlarmEventAck());
                    break;
                }
                case ALARM_META: {
                    mergeAlarmMeta(other.getAlarmMeta());
                    break;
                }
                case MSG_NOT_SET: {
                    break;
                }
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * With no required fields, every builder state can be built.
         */
        @java.lang.Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete message first and only then merges it, instead of writing into this
         * builder as bytes arrive.
         */
        @java.lang.Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the partial message is still merged in the finally block
                // before the error is rethrown, so the builder keeps everything read up to the
                // failure.
                parsedMessage = (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the stream failed,
                // rather than the data being malformed.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Builder copy of the case code and slot. When the active case has a nested field builder,
         * the value lives there and msg_ is null; otherwise msg_ holds the message. Each getter
         * checks the nested builder first, then msg_.
         */
        private int msgCase_ = 0;
        private java.lang.Object msg_;
        public MsgCase
        getMsgCase() {
            return MsgCase.forNumber(
                    msgCase_);
        }

        /**
         * Empties the slot whatever payload it held and notifies the parent.
         */
        public Builder clearMsg() {
            msgCase_ = 0;
            msg_ = null;
            onChanged();
            return this;
        }


        private long sequenceNumber_ ;
        /**
         *
         *
         * <pre>
         * Sequential number of the message sent by the sender.
         * </pre>
         *
         * <code>uint64 sequence_number = 1;</code>
         * @return The sequenceNumber.
         */
        @java.lang.Override
        public long getSequenceNumber() {
            return sequenceNumber_;
        }
        /**
         *
         *
         * <pre>
         * Sequential number of the message sent by the sender.
         * </pre>
         *
         * <code>uint64 sequence_number = 1;</code>
         * @param value The sequenceNumber to set.
         * @return This builder for chaining.
         */
        public Builder setSequenceNumber(long value) {

            // No range check: any long is accepted, and negative values stand for uint64 values of
            // 2^63 and above.
            sequenceNumber_ = value;
            onChanged();
            return this;
        }
        /**
         *
         *
         * <pre>
         * Sequential number of the message sent by the sender.
         * </pre>
         *
         * <code>uint64 sequence_number = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSequenceNumber() {

            // Zero is the unset value, so clearing gives the same wire output as setting 0: the
            // field is left out.
            sequenceNumber_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Created only by getAlarmEventFieldBuilder, when a caller asks for a mutable nested
         * builder; until then the event stays a plain message in msg_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventOrBuilder> alarmEventBuilder_;
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         * @return Whether the alarmEvent field is set.
         */
        @java.lang.Override
        public boolean hasAlarmEvent() {
            return msgCase_ == 2;
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         * @return The alarmEvent.
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent getAlarmEvent() {
            // Reads from the nested builder when one exists and from msg_ otherwise; in both
            // paths, another active case yields the empty default event.
            if (alarmEventBuilder_ == null) {
                if (msgCase_ == 2) {
                    return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_;
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.getDefaultInstance();
            } else {
                if (msgCase_ == 2) {
                    return alarmEventBuilder_.getMessage();
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.getDefaultInstance();
            }
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         */
        public Builder setAlarmEvent(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent value) {
            // Replaces any active payload, ack or metadata included, because case 2 is set
            // unconditionally at the end. Without a nested builder, a null value throws
            // NullPointerException.
            if (alarmEventBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                alarmEventBuilder_.setMessage(value);
            }
            msgCase_ = 2;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         */
        public Builder setAlarmEvent(
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.Builder builderForValue) {
            // Stores a snapshot taken with build(), so later edits to the passed builder do not
            // reach this one.
            if (alarmEventBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                alarmEventBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 2;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         */
        public Builder mergeAlarmEvent(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent value) {
            // Merges only when case 2 is active and the stored event is not the shared default
            // instance; otherwise the argument simply becomes the payload. Example: with an ack
            // active, the event replaces the ack instead of merging.
            if (alarmEventBuilder_ == null) {
                if (msgCase_ == 2 &&
                        msg_ != com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.getDefaultInstance()) {
                    // Messages cannot change in place, so the current event is copied into a fresh
                    // builder, the value is merged on top by normal protobuf rules, and the result
                    // is stored.
                    msg_ = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.newBuilder((com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 2) {
                    alarmEventBuilder_.mergeFrom(value);
                } else {
                    alarmEventBuilder_.setMessage(value);
                }
            }
            msgCase_ = 2;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         */
        public Builder clearAlarmEvent() {
            // Acts only when the event is the active payload, so an active ack or metadata is left
            // alone; when a nested builder exists, it is reset whatever the case.
            if (alarmEventBuilder_ == null) {
                if (msgCase_ == 2) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 2) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                alarmEventBuilder_.clear();
            }
            return this;
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         */
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.Builder getAlarmEventBuilder() {
            // Returns a live builder for the event and makes the event the active payload,
            // displacing an ack or metadata; edits to the returned builder appear here without
            // another set call.
            return getAlarmEventFieldBuilder().getBuilder();
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventOrBuilder getAlarmEventOrBuilder() {
            // Prefers the nested builder's view, so callers see edits that have not been built
            // yet.
            if ((msgCase_ == 2) && (alarmEventBuilder_ != null)) {
                return alarmEventBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 2) {
                    return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_;
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.getDefaultInstance();
            }
        }
        /**
         *
         *
         * <pre>
         * Location alarm event.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEvent alarm_event = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventOrBuilder>
        getAlarmEventFieldBuilder() {
            // Moves the event from msg_ into a new SingleFieldBuilderV3, seeded with the current
            // event under case 2 and with the empty default otherwise. msg_ is then nulled, so the
            // value has one home; getParentForChildren and isClean link the nested builder into
            // change notification.
            if (alarmEventBuilder_ == null) {
                if (!(msgCase_ == 2)) {
                    msg_ = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.getDefaultInstance();
                }
                alarmEventBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventOrBuilder>(
                        (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // The case is forced to 2 even when the nested builder already existed.
            msgCase_ = 2;
            onChanged();
            return alarmEventBuilder_;
        }

        /**
         * Nested builder for the ack, created only by getAlarmEventAckFieldBuilder and used in
         * place of msg_ once it exists.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAckOrBuilder> alarmEventAckBuilder_;
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         * @return Whether the alarmEventAck field is set.
         */
        @java.lang.Override
        public boolean hasAlarmEventAck() {
            return msgCase_ == 3;
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         * @return The alarmEventAck.
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck getAlarmEventAck() {
            if (alarmEventAckBuilder_ == null) {
                if (msgCase_ == 3) {
                    return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_;
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.getDefaultInstance();
            } else {
                if (msgCase_ == 3) {
                    return alarmEventAckBuilder_.getMessage();
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.getDefaultInstance();
            }
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         */
        public Builder setAlarmEventAck(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck value) {
            // Sets case 3 whatever was active, so an event or metadata already in the slot is
            // discarded.
            if (alarmEventAckBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                alarmEventAckBuilder_.setMessage(value);
            }
            msgCase_ = 3;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         */
        public Builder setAlarmEventAck(
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.Builder builderForValue) {
            if (alarmEventAckBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                alarmEventAckBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 3;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         */
        public Builder mergeAlarmEventAck(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck value) {
            // Merges only into an ack already active under case 3 that is not the default
            // instance; in any other state, the argument is stored as the payload directly.
            if (alarmEventAckBuilder_ == null) {
                if (msgCase_ == 3 &&
                        msg_ != com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.getDefaultInstance()) {
                    msg_ = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.newBuilder((com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 3) {
                    alarmEventAckBuilder_.mergeFrom(value);
                } else {
                    alarmEventAckBuilder_.setMessage(value);
                }
            }
            msgCase_ = 3;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         */
        public Builder clearAlarmEventAck() {
            // Clears only an active ack; with another payload active, only a nested ack builder,
            // if any, is reset.
            if (alarmEventAckBuilder_ == null) {
                if (msgCase_ == 3) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 3) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                alarmEventAckBuilder_.clear();
            }
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         */
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.Builder getAlarmEventAckBuilder() {
            // Switches the slot to the ack (case 3) as a side effect and returns its live builder.
            return getAlarmEventAckFieldBuilder().getBuilder();
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAckOrBuilder getAlarmEventAckOrBuilder() {
            if ((msgCase_ == 3) && (alarmEventAckBuilder_ != null)) {
                return alarmEventAckBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 3) {
                    return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_;
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.getDefaultInstance();
            }
        }
        /**
         *
         *
         * <pre>
         * Alarm event acknowledgement.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmEventAck alarm_event_ack = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAckOrBuilder>
        getAlarmEventAckFieldBuilder() {
            // Seeds the new nested builder with the current ack under case 3 and the default
            // otherwise, then nulls msg_ so the ack has exactly one home.
            if (alarmEventAckBuilder_ == null) {
                if (!(msgCase_ == 3)) {
                    msg_ = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.getDefaultInstance();
                }
                alarmEventAckBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAckOrBuilder>(
                        (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventAck) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 3;
            onChanged();
            return alarmEventAckBuilder_;
        }

        /**
         * Nested builder for metadata, created only by getAlarmMetaFieldBuilder; until then,
         * metadata stays a plain message in msg_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMetaOrBuilder> alarmMetaBuilder_;
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         * @return Whether the alarmMeta field is set.
         */
        @java.lang.Override
        public boolean hasAlarmMeta() {
            return msgCase_ == 4;
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         * @return The alarmMeta.
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta getAlarmMeta() {
            if (alarmMetaBuilder_ == null) {
                if (msgCase_ == 4) {
                    return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_;
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.getDefaultInstance();
            } else {
                if (msgCase_ == 4) {
                    return alarmMetaBuilder_.getMessage();
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.getDefaultInstance();
            }
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         */
        public Builder setAlarmMeta(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta value) {
            // Sets case 4 whatever was active, dropping an event or ack already in the slot; null
            // throws when no nested builder exists.
            if (alarmMetaBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                alarmMetaBuilder_.setMessage(value);
            }
            msgCase_ = 4;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         */
        public Builder setAlarmMeta(
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.Builder builderForValue) {
            if (alarmMetaBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                alarmMetaBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 4;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         */
        public Builder mergeAlarmMeta(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta value) {
            // Merges into existing metadata only under case 4 and only when it is not the shared
            // default instance; otherwise the argument replaces the payload.
            if (alarmMetaBuilder_ == null) {
                if (msgCase_ == 4 &&
                        msg_ != com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.getDefaultInstance()) {
                    msg_ = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.newBuilder((com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 4) {
                    alarmMetaBuilder_.mergeFrom(value);
                } else {
                    alarmMetaBuilder_.setMessage(value);
                }
            }
            msgCase_ = 4;
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         */
        public Builder clearAlarmMeta() {
            // Only active metadata is cleared; an active event or ack stays, though a nested
            // metadata builder is always reset.
            if (alarmMetaBuilder_ == null) {
                if (msgCase_ == 4) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 4) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                alarmMetaBuilder_.clear();
            }
            return this;
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         */
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.Builder getAlarmMetaBuilder() {
            // Makes metadata the active payload and returns a builder whose edits show up in this
            // builder directly.
            return getAlarmMetaFieldBuilder().getBuilder();
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         */
        @java.lang.Override
        public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMetaOrBuilder getAlarmMetaOrBuilder() {
            if ((msgCase_ == 4) && (alarmMetaBuilder_ != null)) {
                return alarmMetaBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 4) {
                    return (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_;
                }
                return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.getDefaultInstance();
            }
        }
        /**
         *
         *
         * <pre>
         * Alarm metadata.
         * </pre>
         *
         * <code>.cloud.alarms.v1alpha1.LocationAlarmMeta alarm_meta = 4;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMetaOrBuilder>
        getAlarmMetaFieldBuilder() {
            // Same move from msg_ into a nested builder as for the other payloads, seeded with the
            // default when case 4 was not active, and the case is forced to 4.
            if (alarmMetaBuilder_ == null) {
                if (!(msgCase_ == 4)) {
                    msg_ = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.getDefaultInstance();
                }
                alarmMetaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta.Builder, com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMetaOrBuilder>(
                        (com.evlemex.cloud.alarms.v1alpha1.LocationAlarmMeta) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 4;
            onChanged();
            return alarmMetaBuilder_;
        }
        @java.lang.Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Final overrides keep the base unknown-field handling and return Builder for
            // chaining.
            return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage)
    }

    // @@protoc_insertion_point(class_scope:cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage)
    private static final com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage DEFAULT_INSTANCE;
    static {
        // Built once at class load with all fields at defaults; toBuilder and the typed mergeFrom
        // compare against it by identity to skip work.
        DEFAULT_INSTANCE = new com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage();
    }

    public static com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Used by every parseFrom overload and by Builder.mergeFrom; parsePartialFrom runs the parsing
     * constructor and leaves the initialization check to its callers.
     */
    private static final com.google.protobuf.Parser<LocationAlarmEventTransportMessage>
            PARSER = new com.google.protobuf.AbstractParser<LocationAlarmEventTransportMessage>() {
        @java.lang.Override
        public LocationAlarmEventTransportMessage parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new LocationAlarmEventTransportMessage(input, extensionRegistry);
        }
    };

    /**
     * Lets callers parse this type as a nested field, the same way the parsing constructor uses
     * LocationAlarmEvent.parser().
     */
    public static com.google.protobuf.Parser<LocationAlarmEventTransportMessage> parser() {
        return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<LocationAlarmEventTransportMessage> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventTransportMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
