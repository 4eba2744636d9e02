/*
 * Represents one event request as a protobuf message: a sender id string plus at most one of four
 * payload messages, which are a tunnel egress registration, a location online update, an upgrade
 * status update and linkserver info. Incoming bytes reach the private stream constructor through
 * PARSER, and writeTo together with getSerializedSize turns the message back into bytes. The four
 * payloads share one slot, eventMessage_, whose meaning is chosen by the number in
 * eventMessageCase_, so setting one payload drops any other. The mutable Builder keeps the same
 * slot plus a lazily created field builder per payload, and buildPartial copies that state into a
 * new immutable message.
 */
package com.evlemex.cloud.event.v1;

import com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate;
import com.evlemex.cloud.datamodel.v1.LocationOnlineUpdateOrBuilder;
import com.evlemex.cloud.linkserver.v1.LinkserverInfo;
import com.evlemex.cloud.linkserver.v1.LinkserverInfoOrBuilder;
import com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest;
import com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressServiceRequestOrBuilder;
import com.evlemex.cloud.upgrade.v1.UpgradeMessages;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Immutable once built: the invariant kept throughout is that eventMessageCase_ is 0 with
 * eventMessage_ unset, or is a payload field number 2 to 5 with eventMessage_ holding an object of
 * that field's type; every cast in the getters, writeTo and equals relies on that pairing.
 */
public final class EventRequest extends
        GeneratedMessageV3 implements EventRequestOrBuilder{
    private static final long serialVersionUID = 0L;
    /**
     * Used by Builder.buildPartial, which assigns senderId_, eventMessage_ and eventMessageCase_
     * right after this call, so the instance is not complete until buildPartial returns.
     */
    private EventRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Starts from proto3 defaults: an empty sender id and, through the field initializer,
     * eventMessageCase_ 0 meaning no payload; both DEFAULT_INSTANCE and the parsing constructor
     * begin from this state.
     */
    private EventRequest() {
        senderId_ = "";
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new EventRequest();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags in a loop until readTag returns 0 at end of input or parseUnknownField reports an
     * end-group tag. Each known tag is the field number shifted left by three bits and ORed with
     * wire type 2 (length-delimited), so 10 is field 1, 18 field 2, 26 field 3, 34 field 4 and 42
     * field 5.
     */
    private EventRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is refused before any byte is consumed, so the input stream is left
        // untouched.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Fields with numbers this message does not define are kept here rather than dropped, so
        // writing the message out again reproduces them.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java matches case labels regardless of their order, so placing default first
                    // does not shadow the numbered cases below; every tag other than 0, 10, 18,
                    // 26, 34 and 42 lands here.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Input that is not valid UTF-8 fails the whole parse; if the sender id
                        // appears more than once in the input, the last value read wins.
                        String s = input.readStringRequireUtf8();

                        senderId_ = s;
                        break;
                    }
                    case 18: {
                        // A subBuilder exists only when this same payload was already read, so two
                        // occurrences of field 2 are merged field by field. If a different payload
                        // came first, for example tag 26 followed by tag 18, subBuilder stays null
                        // and the location update is simply replaced, leaving case 2.
                        RegisterTunnelEgressServiceRequest.Builder subBuilder = null;
                        if (eventMessageCase_ == 2) {
                            subBuilder = ((RegisterTunnelEgressServiceRequest) eventMessage_).toBuilder();
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // with the nested type's parser, passing the registry down for nested
                        // extensions.
                        eventMessage_ =
                                input.readMessage(RegisterTunnelEgressServiceRequest.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RegisterTunnelEgressServiceRequest) eventMessage_);
                            eventMessage_ = subBuilder.buildPartial();
                        }
                        // The case number is set only after the nested read succeeds, so a failure
                        // inside readMessage leaves the previous case and value in place on the
                        // unfinished message.
                        eventMessageCase_ = 2;
                        break;
                    }
                    case 26: {
                        // Same merge-or-replace handling as field 2, applied to the location
                        // online update under case 3.
                        LocationOnlineUpdate.Builder subBuilder = null;
                        if (eventMessageCase_ == 3) {
                            subBuilder = ((LocationOnlineUpdate) eventMessage_).toBuilder();
                        }
                        eventMessage_ =
                                input.readMessage(LocationOnlineUpdate.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LocationOnlineUpdate) eventMessage_);
                            eventMessage_ = subBuilder.buildPartial();
                        }
                        eventMessageCase_ = 3;
                        break;
                    }
                    case 34: {
                        // Same merge-or-replace handling, for the upgrade status update under case
                        // 4.
                        UpgradeMessages.UpgradeStatusUpdate.Builder subBuilder = null;
                        if (eventMessageCase_ == 4) {
                            subBuilder = ((UpgradeMessages.UpgradeStatusUpdate) eventMessage_).toBuilder();
                        }
                        eventMessage_ =
                                input.readMessage(UpgradeMessages.UpgradeStatusUpdate.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UpgradeMessages.UpgradeStatusUpdate) eventMessage_);
                            eventMessage_ = subBuilder.buildPartial();
                        }
                        eventMessageCase_ = 4;
                        break;
                    }
                    case 42: {
                        // Same merge-or-replace handling, for the linkserver info under case 5.
                        LinkserverInfo.Builder subBuilder = null;
                        if (eventMessageCase_ == 5) {
                            subBuilder = ((LinkserverInfo) eventMessage_).toBuilder();
                        }
                        eventMessage_ =
                                input.readMessage(LinkserverInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LinkserverInfo) eventMessage_);
                            eventMessage_ = subBuilder.buildPartial();
                        }
                        eventMessageCase_ = 5;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled instance lets a caller such as
            // Builder.mergeFrom(CodedInputStream) recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped so that parsers see a single exception type, still
            // carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message handed out with an
            // exception also holds the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The descriptor lives in EventServiceProto and is what reflection-based access and hashCode
     * use for this type.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return EventServiceProto
                .internal_static_cloud_event_v1_EventRequest_descriptor;
    }

    /**
     * Binds the descriptor's fields to this class and its Builder for reflective get and set; the
     * table is initialized on first use.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return EventServiceProto
                .internal_static_cloud_event_v1_EventRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EventRequest.class,
                        Builder.class);
    }

    /**
     * Tag for the shared payload slot: 0 means no payload, and 2 to 5 are the field numbers of the
     * payload stored in eventMessage_.
     */
    private int eventMessageCase_ = 0;
    private Object eventMessage_;
    /**
     * Public view of eventMessageCase_; each constant carries the same number the int field
     * stores, so forNumber converts in the other direction.
     */
    public enum EventMessageCase
            implements com.google.protobuf.Internal.EnumLite,
            com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
        REGISTER_TUNNEL_EGRESS_SERVICE_REQUEST(2),
        LOCATION_ONLINE_UPDATE(3),
        UPGRADE_STATUS_UPDATE(4),
        LINKSERVER_INFO(5),
        EVENTMESSAGE_NOT_SET(0);
        private final int value;
        private EventMessageCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static EventMessageCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number that is not a case, for example 1 (the sender id field) or
         * 6, so callers switching on the result must guard against null when the number can come
         * from elsewhere.
         */
        public static EventMessageCase forNumber(int value) {
            switch (value) {
                case 2: return REGISTER_TUNNEL_EGRESS_SERVICE_REQUEST;
                case 3: return LOCATION_ONLINE_UPDATE;
                case 4: return UPGRADE_STATUS_UPDATE;
                case 5: return LINKSERVER_INFO;
                case 0: return EVENTMESSAGE_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    /**
     * Converts the stored int on each call; since eventMessageCase_ only ever holds 0 or 2 to 5,
     * the result here is not null.
     */
    public EventMessageCase
    getEventMessageCase() {
        return EventMessageCase.forNumber(
                eventMessageCase_);
    }

    public static final int SENDER_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters convert between them on demand and
     * cache the converted form, and volatile makes a cached swap visible to other threads.
     */
    private volatile Object senderId_;
    /**
     * <code>string sender_id = 1;</code>
     * @return The senderId.
     */
    @Override
    public String getSenderId() {
        // Reading the field once into a local keeps the instanceof check and the cast on the same
        // object even if another thread swaps the representation in between.
        Object ref = senderId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Caching the decoded String means only the first call after parsing pays for UTF-8
            // decoding; equality is unaffected because equals goes through getSenderId.
            senderId_ = s;
            return s;
        }
    }
    /**
     * <code>string sender_id = 1;</code>
     * @return The bytes for senderId.
     */
    @Override
    public com.google.protobuf.ByteString
    getSenderIdBytes() {
        // Encodes and caches the bytes form; after this the stored object is a ByteString, and
        // getSenderId will decode it again on its next call, so both getters keep returning
        // matching values.
        Object ref = senderId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            senderId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field number constants like this one are mixed into hashCode so that equal contents under
     * different fields hash differently.
     */
    public static final int REGISTER_TUNNEL_EGRESS_SERVICE_REQUEST_FIELD_NUMBER = 2;
    /**
     * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
     * @return Whether the registerTunnelEgressServiceRequest field is set.
     */
    @Override
    public boolean hasRegisterTunnelEgressServiceRequest() {
        // True only while field 2 is the active payload; any other case, including none, returns
        // false.
        return eventMessageCase_ == 2;
    }
    /**
     * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
     * @return The registerTunnelEgressServiceRequest.
     */
    @Override
    public RegisterTunnelEgressServiceRequest getRegisterTunnelEgressServiceRequest() {
        // When field 2 is not active, the shared default instance is returned instead of null, so
        // callers can chain getters without checking has first.
        if (eventMessageCase_ == 2) {
            return (RegisterTunnelEgressServiceRequest) eventMessage_;
        }
        return RegisterTunnelEgressServiceRequest.getDefaultInstance();
    }
    /**
     * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
     */
    @Override
    public RegisterTunnelEgressServiceRequestOrBuilder getRegisterTunnelEgressServiceRequestOrBuilder() {
        // On the immutable message the stored object is itself the read-only view, so this returns
        // the same value as the plain getter.
        if (eventMessageCase_ == 2) {
            return (RegisterTunnelEgressServiceRequest) eventMessage_;
        }
        return RegisterTunnelEgressServiceRequest.getDefaultInstance();
    }

    public static final int LOCATION_ONLINE_UPDATE_FIELD_NUMBER = 3;
    /**
     * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
     * @return Whether the locationOnlineUpdate field is set.
     */
    @Override
    public boolean hasLocationOnlineUpdate() {
        // True only when the location online update occupies the payload slot.
        return eventMessageCase_ == 3;
    }
    /**
     * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
     * @return The locationOnlineUpdate.
     */
    @Override
    public LocationOnlineUpdate getLocationOnlineUpdate() {
        // Falls back to the shared default instance when case 3 is not active.
        if (eventMessageCase_ == 3) {
            return (LocationOnlineUpdate) eventMessage_;
        }
        return LocationOnlineUpdate.getDefaultInstance();
    }
    /**
     * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
     */
    @Override
    public LocationOnlineUpdateOrBuilder getLocationOnlineUpdateOrBuilder() {
        if (eventMessageCase_ == 3) {
           return (LocationOnlineUpdate) eventMessage_;
        }
        return LocationOnlineUpdate.getDefaultInstance();
    }

    public static final int UPGRADE_STATUS_UPDATE_FIELD_NUMBER = 4;
    /**
     * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
     * @return Whether the upgradeStatusUpdate field is set.
     */
    @Override
    public boolean hasUpgradeStatusUpdate() {
        // True only when the upgrade status update occupies the payload slot.
        return eventMessageCase_ == 4;
    }
    /**
     * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
     * @return The upgradeStatusUpdate.
     */
    @Override
    public UpgradeMessages.UpgradeStatusUpdate getUpgradeStatusUpdate() {
        // Falls back to the shared default instance when case 4 is not active.
        if (eventMessageCase_ == 4) {
            return (UpgradeMessages.UpgradeStatusUpdate) eventMessage_;
        }
        return UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance();
    }
    /**
     * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
     */
    @Override
    public UpgradeMessages.UpgradeStatusUpdateOrBuilder getUpgradeStatusUpdateOrBuilder() {
        if (eventMessageCase_ == 4) {
           return (UpgradeMessages.UpgradeStatusUpdate) eventMessage_;
        }
        return UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance();
    }

    public static final int LINKSERVER_INFO_FIELD_NUMBER = 5;
    /**
     * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
     */
    @Override
    public boolean hasLinkserverInfo() {
        // True only when the linkserver info occupies the payload slot.
        return eventMessageCase_ == 5;
    }
    /**
     * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
     */
    @Override
    public LinkserverInfo getLinkserverInfo() {
        // Falls back to the shared default instance when case 5 is not active.
        if (eventMessageCase_ == 5) {
            return (LinkserverInfo) eventMessage_;
        }
        return LinkserverInfo.getDefaultInstance();
    }
    /**
     * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
     */
    @Override
    public LinkserverInfoOrBuilder getLinkserverInfoOrBuilder() {
        if (eventMessageCase_ == 5) {
           return (LinkserverInfo) eventMessage_;
        }
        return LinkserverInfo.getDefaultInstance();
    }

    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // A sender id equal to the empty default is not written at all, which matches proto3
        // encoding and keeps the output short.
        if (!GeneratedMessageV3.isStringEmpty(senderId_)) {
            GeneratedMessageV3.writeString(output, 1, senderId_);
        }
        // Fields are written in ascending field number order; because eventMessageCase_ holds one
        // value, at most one of these four branches runs.
        if (eventMessageCase_ == 2) {
            output.writeMessage(2, (RegisterTunnelEgressServiceRequest) eventMessage_);
        }
        if (eventMessageCase_ == 3) {
            output.writeMessage(3, (LocationOnlineUpdate) eventMessage_);
        }
        if (eventMessageCase_ == 4) {
            output.writeMessage(4, (UpgradeMessages.UpgradeStatusUpdate) eventMessage_);
        }
        if (eventMessageCase_ == 5) {
            output.writeMessage(5, (LinkserverInfo) eventMessage_);
        }
        // Unknown fields are written after the known ones, so data kept from parsing survives a
        // round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; caching is sound because the message cannot
        // change after it is built.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!GeneratedMessageV3.isStringEmpty(senderId_)) {
            // computeStringSize counts the tag byte, the length prefix and the UTF-8 bytes,
            // mirroring exactly what writeTo emits for field 1.
            size += GeneratedMessageV3.computeStringSize(1, senderId_);
        }
        // Each payload size includes its tag and length prefix, and at most one of these branches
        // adds to the total.
        if (eventMessageCase_ == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (RegisterTunnelEgressServiceRequest) eventMessage_);
        }
        if (eventMessageCase_ == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (LocationOnlineUpdate) eventMessage_);
        }
        if (eventMessageCase_ == 4) {
            size += CodedOutputStream
                    .computeMessageSize(4, (UpgradeMessages.UpgradeStatusUpdate) eventMessage_);
        }
        if (eventMessageCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (LinkserverInfo) eventMessage_);
        }
        size += unknownFields.getSerializedSize();
        // Stored so later calls, including those made while writing nested messages, return
        // straight away.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity check first avoids comparing contents of the same object.
        if (obj == this) {
            return true;
        }
        // Objects of other types are handed to the superclass, which decides equality for them.
        if (!(obj instanceof EventRequest)) {
            return super.equals(obj);
        }
        EventRequest other = (EventRequest) obj;

        // Comparing through getSenderId makes a String and a ByteString with the same UTF-8 text
        // count as equal.
        if (!getSenderId()
                .equals(other.getSenderId())) return false;
        // If the cases differ the messages differ, so the switch below only compares the one
        // payload both messages share.
        if (!getEventMessageCase().equals(other.getEventMessageCase())) return false;
        switch (eventMessageCase_) {
            case 2:
                if (!getRegisterTunnelEgressServiceRequest()
                        .equals(other.getRegisterTunnelEgressServiceRequest())) return false;
                break;
            case 3:
                if (!getLocationOnlineUpdate()
                        .equals(other.getLocationOnlineUpdate())) return false;
                break;
            case 4:
                if (!getUpgradeStatusUpdate()
                        .equals(other.getUpgradeStatusUpdate())) return false;
                break;
            case 5:
                if (!getLinkserverInfo()
                        .equals(other.getLinkserverInfo())) return false;
                break;
            case 0:
            default:
        }
        // Unknown fields take part in equality, so two messages differing only in fields this type
        // does not define are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that happens to compute to exactly 0 is recomputed on
        // every call, but the result stays the same.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its number before its value, for example hash = 37 * hash + 1 and
        // then 53 * hash plus the sender id's hash, so equal values stored under different field
        // numbers contribute differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SENDER_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSenderId().hashCode();
        // Only the active payload contributes, in line with equals, which compares only that
        // payload.
        switch (eventMessageCase_) {
            case 2:
                hash = (37 * hash) + REGISTER_TUNNEL_EGRESS_SERVICE_REQUEST_FIELD_NUMBER;
                hash = (53 * hash) + getRegisterTunnelEgressServiceRequest().hashCode();
                break;
            case 3:
                hash = (37 * hash) + LOCATION_ONLINE_UPDATE_FIELD_NUMBER;
                hash = (53 * hash) + getLocationOnlineUpdate().hashCode();
                break;
            case 4:
                hash = (37 * hash) + UPGRADE_STATUS_UPDATE_FIELD_NUMBER;
                hash = (53 * hash) + getUpgradeStatusUpdate().hashCode();
                break;
            case 5:
                hash = (37 * hash) + LINKSERVER_INFO_FIELD_NUMBER;
                hash = (53 * hash) + getLinkserverInfo().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-based parseFrom overload delegates to PARSER, whose parse path checks
     * initialization after the stream constructor has read the whole input, and reports failures
     * as InvalidProtocolBufferException.
     */
    public static EventRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EventRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EventRequest parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EventRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream-based overloads go through parseWithIOException so that plain I/O failures surface as
     * IOException rather than being wrapped.
     */
    public static EventRequest parseFrom(InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static EventRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages be read one after another from the same stream.
     */
    public static EventRequest parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static EventRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream until end of input or an end-group tag, so the
     * caller controls any limits set on that stream.
     */
    public static EventRequest parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static EventRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the empty default instance; toBuilder spots DEFAULT_INSTANCE and returns a fresh
     * Builder without merging anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every non-default field of prototype into a new Builder using the merge rules of
     * Builder.mergeFrom(EventRequest).
     */
    public static Builder newBuilder(EventRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to copy, so the merge is skipped for it; any other
        // message is merged into a new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable builder with the same payload slot as the message plus one lazily created
     * SingleFieldBuilderV3 per payload. Once a payload's field builder exists, that payload's
     * value lives in the field builder and eventMessage_ is left null, so every accessor checks
     * the field builder before the raw slot.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            EventRequestOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return EventServiceProto
                    .internal_static_cloud_event_v1_EventRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EventServiceProto
                    .internal_static_cloud_event_v1_EventRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            EventRequest.class,
                            Builder.class);
        }

        /**
         * A top-level builder with no parent to notify of changes.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * A builder nested under parent, which is notified when this builder changes.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (EventRequest.alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets the sender id and the payload slot to their defaults; field builders already
         * created stay allocated, but every getter checks eventMessageCase_ first, so their
         * contents are not returned while case is 0.
         */
        @Override
        public Builder clear() {
            super.clear();
            senderId_ = "";

            eventMessageCase_ = 0;
            eventMessage_ = null;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return EventServiceProto
                    .internal_static_cloud_event_v1_EventRequest_descriptor;
        }

        @Override
        public EventRequest getDefaultInstanceForType() {
            return EventRequest.getDefaultInstance();
        }

        /**
         * The built message's isInitialized returns true, so this does not throw here and behaves
         * like buildPartial.
         */
        @Override
        public EventRequest build() {
            EventRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public EventRequest buildPartial() {
            // Copies the sender id reference and, for the active case only, either the stored
            // payload or a build() of its field builder; the other three branches are skipped
            // because the case matches one of them at most.
            EventRequest result = new EventRequest(this);
            result.senderId_ = senderId_;
            if (eventMessageCase_ == 2) {
                if (registerTunnelEgressServiceRequestBuilder_ == null) {
                    result.eventMessage_ = eventMessage_;
                } else {
                    result.eventMessage_ = registerTunnelEgressServiceRequestBuilder_.build();
                }
            }
            if (eventMessageCase_ == 3) {
                if (locationOnlineUpdateBuilder_ == null) {
                    result.eventMessage_ = eventMessage_;
                } else {
                    result.eventMessage_ = locationOnlineUpdateBuilder_.build();
                }
            }
            if (eventMessageCase_ == 4) {
                if (upgradeStatusUpdateBuilder_ == null) {
                    result.eventMessage_ = eventMessage_;
                } else {
                    result.eventMessage_ = upgradeStatusUpdateBuilder_.build();
                }
            }
            if (eventMessageCase_ == 5) {
                if (linkserverInfoBuilder_ == null) {
                    result.eventMessage_ = eventMessage_;
                } else {
                    result.eventMessage_ = linkserverInfoBuilder_.build();
                }
            }
            // The case is copied even when it is 0, in which case eventMessage_ of the result
            // stays unset, matching the message's invariant.
            result.eventMessageCase_ = eventMessageCase_;
            // Lets the base builder record that a message was built, for its change tracking.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof EventRequest) {
                return mergeFrom((EventRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the shared default instance changes nothing, so the identity check returns early
         * without marking the builder changed.
         */
        public Builder mergeFrom(EventRequest other) {
            if (other == EventRequest.getDefaultInstance()) return this;
            // A non-empty sender id from other overwrites this one, while an empty one leaves it
            // alone, so merging can never clear the sender id.
            if (!other.getSenderId().isEmpty()) {
                senderId_ = other.senderId_;
                onChanged();
            }
            // A payload of the same kind is merged into the existing one; a payload of a different
            // kind replaces it. For example, a builder holding a location update merged with a
            // message holding linkserver info ends with only the linkserver info.
            switch (other.getEventMessageCase()) {
                case REGISTER_TUNNEL_EGRESS_SERVICE_REQUEST: {
                    mergeRegisterTunnelEgressServiceRequest(other.getRegisterTunnelEgressServiceRequest());
                    break;
                }
                case LOCATION_ONLINE_UPDATE: {
                    mergeLocationOnlineUpdate(other.getLocationOnlineUpdate());
                    break;
                }
                case UPGRADE_STATUS_UPDATE: {
                    mergeUpgradeStatusUpdate(other.getUpgradeStatusUpdate());
                    break;
                }
                case LINKSERVER_INFO: {
                    mergeLinkserverInfo(other.getLinkserverInfo());
                    break;
                }
                case EVENTMESSAGE_NOT_SET: {
                    break;
                }
            }
            // Unknown fields of other are combined with this builder's own rather than replacing
            // them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and merges it into this builder instead of
         * replacing what is already here.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            EventRequest parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is kept, and the finally block still
                // merges it, so the builder holds the fields read before the failure when the
                // exception reaches the caller.
                parsedMessage = (EventRequest) e.getUnfinishedMessage();
                // If the error wraps an underlying IOException, that original exception is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Same meaning as the message's field: 0 for no payload, otherwise the active payload's
         * field number; when the payload's field builder exists, eventMessage_ is null and the
         * value lives in that field builder.
         */
        private int eventMessageCase_ = 0;
        private Object eventMessage_;
        public EventMessageCase
        getEventMessageCase() {
            return EventMessageCase.forNumber(
                    eventMessageCase_);
        }

        /**
         * Marks no payload as set; any field builder already created stays allocated but is
         * ignored while the case is 0.
         */
        public Builder clearEventMessage() {
            eventMessageCase_ = 0;
            eventMessage_ = null;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, exactly as in the message, and buildPartial copies
         * whichever form is current.
         */
        private Object senderId_ = "";
        /**
         * <code>string sender_id = 1;</code>
         * @return The senderId.
         */
        public String getSenderId() {
            // Decodes a ByteString on first use and caches the String for later calls.
            Object ref = senderId_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                senderId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string sender_id = 1;</code>
         * @return The bytes for senderId.
         */
        public com.google.protobuf.ByteString
        getSenderIdBytes() {
            // Encodes and caches the bytes form, the counterpart of getSenderId.
            Object ref = senderId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                senderId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <code>string sender_id = 1;</code>
         * @param value The senderId to set.
         * @return This builder for chaining.
         */
        public Builder setSenderId(
                String value) {
            // Null is refused; clearSenderId resets the field to its default instead.
            if (value == null) {
                throw new NullPointerException();
            }

            senderId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string sender_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSenderId() {

            // The default instance's sender id is the empty string set by the no-arg constructor,
            // so this resets the field to empty.
            senderId_ = getDefaultInstance().getSenderId();
            onChanged();
            return this;
        }
        /**
         * <code>string sender_id = 1;</code>
         * @param value The bytes for senderId to set.
         * @return This builder for chaining.
         */
        public Builder setSenderIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before anything is stored, so the field
            // stays decodable by getSenderId.
            checkByteStringIsUtf8(value);

            senderId_ = value;
            onChanged();
            return this;
        }

        @Override
        public boolean hasRegisterTunnelEgressServiceRequest() {
            // True only while field 2 is the active payload; a field builder left over from
            // earlier does not count.
            return eventMessageCase_ == 2;
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         * @return The registerTunnelEgressServiceRequest.
         */
        @Override
        public RegisterTunnelEgressServiceRequest getRegisterTunnelEgressServiceRequest() {
            // Once a field builder exists the current value is built from it, so edits made
            // through getRegisterTunnelEgressServiceRequestBuilder are visible here.
            if (registerTunnelEgressServiceRequestBuilder_ == null) {
                if (eventMessageCase_ == 2) {
                    return (RegisterTunnelEgressServiceRequest) eventMessage_;
                }
                return RegisterTunnelEgressServiceRequest.getDefaultInstance();
            } else {
                if (eventMessageCase_ == 2) {
                    return registerTunnelEgressServiceRequestBuilder_.getMessage();
                }
                return RegisterTunnelEgressServiceRequest.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         */
        public Builder setRegisterTunnelEgressServiceRequest(RegisterTunnelEgressServiceRequest value) {
            // Takes field 2 as the payload and drops whichever payload was set before; null is
            // refused on the path without a field builder, and with a field builder the value goes
            // into it.
            if (registerTunnelEgressServiceRequestBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                eventMessage_ = value;
                onChanged();
            } else {
                registerTunnelEgressServiceRequestBuilder_.setMessage(value);
            }
            eventMessageCase_ = 2;
            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         */
        public Builder setRegisterTunnelEgressServiceRequest(
                RegisterTunnelEgressServiceRequest.Builder builderForValue) {
            // builderForValue is built at call time, so later changes to that builder do not reach
            // this one.
            if (registerTunnelEgressServiceRequestBuilder_ == null) {
                eventMessage_ = builderForValue.build();
                onChanged();
            } else {
                registerTunnelEgressServiceRequestBuilder_.setMessage(builderForValue.build());
            }
            eventMessageCase_ = 2;
            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         */
        public Builder mergeRegisterTunnelEgressServiceRequest(RegisterTunnelEgressServiceRequest value) {
            // Merges only when field 2 is already active and holds something other than the shared
            // default instance; otherwise value is stored as is, so merging into an unset or
            // differently typed slot acts like set.
            if (registerTunnelEgressServiceRequestBuilder_ == null) {
                if (eventMessageCase_ == 2 &&
                        eventMessage_ != RegisterTunnelEgressServiceRequest.getDefaultInstance()) {
                    eventMessage_ = RegisterTunnelEgressServiceRequest.newBuilder((RegisterTunnelEgressServiceRequest) eventMessage_)
                            .mergeFrom(value).buildPartial();
                } else {
                    eventMessage_ = value;
                }
                onChanged();
            } else {
                // With a field builder, an active field 2 is merged into it, while a different
                // active case is replaced with value.
                if (eventMessageCase_ == 2) {
                    registerTunnelEgressServiceRequestBuilder_.mergeFrom(value);
                } else {
                    registerTunnelEgressServiceRequestBuilder_.setMessage(value);
                }
            }
            eventMessageCase_ = 2;
            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         */
        public Builder clearRegisterTunnelEgressServiceRequest() {
            // Only clears the slot when field 2 is the active payload; calling it while another
            // payload is set leaves that payload untouched.
            if (registerTunnelEgressServiceRequestBuilder_ == null) {
                if (eventMessageCase_ == 2) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                    onChanged();
                }
            } else {
                if (eventMessageCase_ == 2) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                }
                // The field builder is emptied even when another payload is active, so a later get
                // of this field's builder starts from empty.
                registerTunnelEgressServiceRequestBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         */
        public RegisterTunnelEgressServiceRequest.Builder getRegisterTunnelEgressServiceRequestBuilder() {
            // Creating or fetching the nested builder selects field 2 as the payload, so calling
            // this alone replaces any other payload with an empty tunnel request.
            return getRegisterTunnelEgressServiceRequestFieldBuilder().getBuilder();
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         */
        @Override
        public RegisterTunnelEgressServiceRequestOrBuilder getRegisterTunnelEgressServiceRequestOrBuilder() {
            // Prefers the field builder's read-only view when it exists and field 2 is active, so
            // uncommitted edits are visible.
            if ((eventMessageCase_ == 2) && (registerTunnelEgressServiceRequestBuilder_ != null)) {
                return registerTunnelEgressServiceRequestBuilder_.getMessageOrBuilder();
            } else {
                if (eventMessageCase_ == 2) {
                    return (RegisterTunnelEgressServiceRequest) eventMessage_;
                }
                return RegisterTunnelEgressServiceRequest.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.tunnel.v1.RegisterTunnelEgressServiceRequest register_tunnel_egress_service_request = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                RegisterTunnelEgressServiceRequest, RegisterTunnelEgressServiceRequest.Builder, RegisterTunnelEgressServiceRequestOrBuilder>
                getRegisterTunnelEgressServiceRequestFieldBuilder() {
            // Creates the field builder on first use, seeding it with the current field 2 value or
            // with the default instance when another case is active; eventMessage_ is then set to
            // null because the field builder now owns the value.
            if (registerTunnelEgressServiceRequestBuilder_ == null) {
                if (!(eventMessageCase_ == 2)) {
                    eventMessage_ = RegisterTunnelEgressServiceRequest.getDefaultInstance();
                }
                registerTunnelEgressServiceRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        RegisterTunnelEgressServiceRequest, RegisterTunnelEgressServiceRequest.Builder, RegisterTunnelEgressServiceRequestOrBuilder>(
                        (RegisterTunnelEgressServiceRequest) eventMessage_,
                        this.getParentForChildren(),
                        isClean());
                eventMessage_ = null;
            }
            // Forces case 2 on every call, so merely reaching for the field builder makes this
            // payload active.
            eventMessageCase_ = 2;
            onChanged();;
            return registerTunnelEgressServiceRequestBuilder_;
        }
        /**
         * Null until the first call to getRegisterTunnelEgressServiceRequestFieldBuilder; after
         * that it remains set even when the payload is cleared.
         */
        private SingleFieldBuilderV3<RegisterTunnelEgressServiceRequest, RegisterTunnelEgressServiceRequest.Builder,
                RegisterTunnelEgressServiceRequestOrBuilder> registerTunnelEgressServiceRequestBuilder_;

        @Override
        public boolean hasLocationOnlineUpdate() {
            // True only when the location online update is the active payload.
            return eventMessageCase_ == 3;
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         * @return The locationOnlineUpdate.
         */
        @Override
        public LocationOnlineUpdate getLocationOnlineUpdate() {
            // Reads through the field builder if one exists, otherwise from the shared slot, and
            // falls back to the default instance when case 3 is not active.
            if (locationOnlineUpdateBuilder_ == null) {
                if (eventMessageCase_ == 3) {
                    return (LocationOnlineUpdate) eventMessage_;
                }
                return LocationOnlineUpdate.getDefaultInstance();
            } else {
                if (eventMessageCase_ == 3) {
                    return locationOnlineUpdateBuilder_.getMessage();
                }
                return LocationOnlineUpdate.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         */
        public Builder setLocationOnlineUpdate(LocationOnlineUpdate value) {
            // Selects field 3 as the payload, replacing any other; null is checked here only when
            // no field builder exists.
            if (locationOnlineUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                eventMessage_ = value;
                onChanged();
            } else {
                locationOnlineUpdateBuilder_.setMessage(value);
            }
            eventMessageCase_ = 3;
            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         */
        public Builder setLocationOnlineUpdate(
                LocationOnlineUpdate.Builder builderForValue) {
            // Stores a snapshot of builderForValue taken now.
            if (locationOnlineUpdateBuilder_ == null) {
                eventMessage_ = builderForValue.build();
                onChanged();
            } else {
                locationOnlineUpdateBuilder_.setMessage(builderForValue.build());
            }
            eventMessageCase_ = 3;
            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         */
        public Builder mergeLocationOnlineUpdate(LocationOnlineUpdate value) {
            // Merges into an existing non-default location update under case 3; in any other state
            // value simply becomes the payload.
            if (locationOnlineUpdateBuilder_ == null) {
                if (eventMessageCase_ == 3 &&
                        eventMessage_ != LocationOnlineUpdate.getDefaultInstance()) {
                    eventMessage_ = LocationOnlineUpdate.newBuilder((LocationOnlineUpdate) eventMessage_)
                            .mergeFrom(value).buildPartial();
                } else {
                    eventMessage_ = value;
                }
                onChanged();
            } else {
                if (eventMessageCase_ == 3) {
                    locationOnlineUpdateBuilder_.mergeFrom(value);
                } else {
                    locationOnlineUpdateBuilder_.setMessage(value);
                }
            }
            eventMessageCase_ = 3;
            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         */
        public Builder clearLocationOnlineUpdate() {
            // Has no effect on the slot unless case 3 is active, but it still empties an existing
            // field builder.
            if (locationOnlineUpdateBuilder_ == null) {
                if (eventMessageCase_ == 3) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                    onChanged();
                }
            } else {
                if (eventMessageCase_ == 3) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                }
                locationOnlineUpdateBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         */
        public LocationOnlineUpdate.Builder getLocationOnlineUpdateBuilder() {
            // Selects field 3 as a side effect and returns a builder whose edits appear in the
            // next build.
            return getLocationOnlineUpdateFieldBuilder().getBuilder();
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         */
        @Override
        public LocationOnlineUpdateOrBuilder getLocationOnlineUpdateOrBuilder() {
            // Returns the field builder's view when it exists and case 3 is active, otherwise the
            // stored value or the default instance.
            if ((eventMessageCase_ == 3) && (locationOnlineUpdateBuilder_ != null)) {
                return locationOnlineUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (eventMessageCase_ == 3) {
                    return (LocationOnlineUpdate) eventMessage_;
                }
                return LocationOnlineUpdate.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.datamodel.v1.LocationOnlineUpdate location_online_update = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                LocationOnlineUpdate, LocationOnlineUpdate.Builder, LocationOnlineUpdateOrBuilder>
                getLocationOnlineUpdateFieldBuilder() {
            // Seeds a new field builder from the current value, or from the default instance when
            // another case is active, then hands ownership of the value to it by nulling
            // eventMessage_.
            if (locationOnlineUpdateBuilder_ == null) {
                if (!(eventMessageCase_ == 3)) {
                    eventMessage_ = LocationOnlineUpdate.getDefaultInstance();
                }
                locationOnlineUpdateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        LocationOnlineUpdate, LocationOnlineUpdate.Builder, LocationOnlineUpdateOrBuilder>(
                        (LocationOnlineUpdate) eventMessage_,
                        this.getParentForChildren(),
                        isClean());
                eventMessage_ = null;
            }
            eventMessageCase_ = 3;
            onChanged();;
            return locationOnlineUpdateBuilder_;
        }
        /**
         * Lazily created by getLocationOnlineUpdateFieldBuilder and kept for the life of the
         * builder.
         */
        private SingleFieldBuilderV3<LocationOnlineUpdate, LocationOnlineUpdate.Builder, LocationOnlineUpdateOrBuilder> locationOnlineUpdateBuilder_;

        @Override
        public boolean hasUpgradeStatusUpdate() {
            // True only when the upgrade status update is the active payload.
            return eventMessageCase_ == 4;
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         * @return The upgradeStatusUpdate.
         */
        @Override
        public UpgradeMessages.UpgradeStatusUpdate getUpgradeStatusUpdate() {
            // Reads from the field builder when present, otherwise from the shared slot, with the
            // default instance for any other case.
            if (upgradeStatusUpdateBuilder_ == null) {
                if (eventMessageCase_ == 4) {
                    return (UpgradeMessages.UpgradeStatusUpdate) eventMessage_;
                }
                return UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance();
            } else {
                if (eventMessageCase_ == 4) {
                    return upgradeStatusUpdateBuilder_.getMessage();
                }
                return UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         */
        public Builder setUpgradeStatusUpdate(UpgradeMessages.UpgradeStatusUpdate value) {
            // Selects field 4, dropping any previous payload; the null check covers the path
            // without a field builder.
            if (upgradeStatusUpdateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                eventMessage_ = value;
                onChanged();
            } else {
                upgradeStatusUpdateBuilder_.setMessage(value);
            }
            eventMessageCase_ = 4;
            return this;
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         */
        public Builder setUpgradeStatusUpdate(
                UpgradeMessages.UpgradeStatusUpdate.Builder builderForValue) {
            // The given builder is built once here; later edits to it are not seen.
            if (upgradeStatusUpdateBuilder_ == null) {
                eventMessage_ = builderForValue.build();
                onChanged();
            } else {
                upgradeStatusUpdateBuilder_.setMessage(builderForValue.build());
            }
            eventMessageCase_ = 4;
            return this;
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         */
        public Builder mergeUpgradeStatusUpdate(UpgradeMessages.UpgradeStatusUpdate value) {
            // Combines with an existing non-default upgrade status update under case 4, and
            // otherwise stores value as the payload.
            if (upgradeStatusUpdateBuilder_ == null) {
                if (eventMessageCase_ == 4 &&
                        eventMessage_ != UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance()) {
                    eventMessage_ = UpgradeMessages.UpgradeStatusUpdate.newBuilder((UpgradeMessages.UpgradeStatusUpdate) eventMessage_)
                            .mergeFrom(value).buildPartial();
                } else {
                    eventMessage_ = value;
                }
                onChanged();
            } else {
                if (eventMessageCase_ == 4) {
                    upgradeStatusUpdateBuilder_.mergeFrom(value);
                } else {
                    upgradeStatusUpdateBuilder_.setMessage(value);
                }
            }
            eventMessageCase_ = 4;
            return this;
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         */
        public Builder clearUpgradeStatusUpdate() {
            // Clears the slot only under case 4, and empties any existing field builder in either
            // case.
            if (upgradeStatusUpdateBuilder_ == null) {
                if (eventMessageCase_ == 4) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                    onChanged();
                }
            } else {
                if (eventMessageCase_ == 4) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                }
                upgradeStatusUpdateBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         */
        public UpgradeMessages.UpgradeStatusUpdate.Builder getUpgradeStatusUpdateBuilder() {
            // Calling this makes field 4 the active payload, even if the caller never edits the
            // returned builder.
            return getUpgradeStatusUpdateFieldBuilder().getBuilder();
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         */
        @Override
        public UpgradeMessages.UpgradeStatusUpdateOrBuilder getUpgradeStatusUpdateOrBuilder() {
            // Gives the field builder's view when available for case 4, otherwise the stored value
            // or the default instance.
            if ((eventMessageCase_ == 4) && (upgradeStatusUpdateBuilder_ != null)) {
                return upgradeStatusUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (eventMessageCase_ == 4) {
                    return (UpgradeMessages.UpgradeStatusUpdate) eventMessage_;
                }
                return UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.upgrade.v1.UpgradeStatusUpdate upgrade_status_update = 4;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                UpgradeMessages.UpgradeStatusUpdate, UpgradeMessages.UpgradeStatusUpdate.Builder, UpgradeMessages.UpgradeStatusUpdateOrBuilder>
                getUpgradeStatusUpdateFieldBuilder() {
            // First call moves the current value, or the default instance, into a new field
            // builder and leaves eventMessage_ null; later calls reuse it.
            if (upgradeStatusUpdateBuilder_ == null) {
                if (!(eventMessageCase_ == 4)) {
                    eventMessage_ = UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance();
                }
                upgradeStatusUpdateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        UpgradeMessages.UpgradeStatusUpdate, UpgradeMessages.UpgradeStatusUpdate.Builder, UpgradeMessages.UpgradeStatusUpdateOrBuilder>(
                        (UpgradeMessages.UpgradeStatusUpdate) eventMessage_,
                        this.getParentForChildren(),
                        isClean());
                eventMessage_ = null;
            }
            eventMessageCase_ = 4;
            onChanged();;
            return upgradeStatusUpdateBuilder_;
        }
        /**
         * Stays null until the field builder for field 4 is first requested.
         */
        private SingleFieldBuilderV3<UpgradeMessages.UpgradeStatusUpdate, UpgradeMessages.UpgradeStatusUpdate.Builder,
                UpgradeMessages.UpgradeStatusUpdateOrBuilder> upgradeStatusUpdateBuilder_;

        @Override
        public boolean hasLinkserverInfo() {
            // True only when the linkserver info is the active payload.
            return eventMessageCase_ == 5;
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        @Override
        public LinkserverInfo getLinkserverInfo() {
            // Same lookup order as the other payloads: field builder first, then the shared slot,
            // then the default instance.
            if (linkserverInfoBuilder_ == null) {
                if (eventMessageCase_ == 5) {
                    return (LinkserverInfo) eventMessage_;
                }
                return LinkserverInfo.getDefaultInstance();
            } else {
                if (eventMessageCase_ == 5) {
                    return linkserverInfoBuilder_.getMessage();
                }
                return LinkserverInfo.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        public Builder setLinkserverInfo(LinkserverInfo value) {
            // Selects field 5, replacing any other payload; null is rejected when no field builder
            // exists.
            if (linkserverInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                eventMessage_ = value;
                onChanged();
            } else {
                linkserverInfoBuilder_.setMessage(value);
            }
            eventMessageCase_ = 5;
            return this;
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        public Builder setLinkserverInfo(
                LinkserverInfo.Builder builderForValue) {
            // Builds builderForValue immediately and stores the result.
            if (linkserverInfoBuilder_ == null) {
                eventMessage_ = builderForValue.build();
                onChanged();
            } else {
                linkserverInfoBuilder_.setMessage(builderForValue.build());
            }
            eventMessageCase_ = 5;
            return this;
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        public Builder mergeLinkserverInfo(LinkserverInfo value) {
            // Merges into an existing non-default linkserver info under case 5; otherwise value
            // replaces whatever the slot held.
            if (linkserverInfoBuilder_ == null) {
                if (eventMessageCase_ == 5 &&
                        eventMessage_ != LinkserverInfo.getDefaultInstance()) {
                    eventMessage_ = LinkserverInfo.newBuilder((LinkserverInfo) eventMessage_)
                            .mergeFrom(value).buildPartial();
                } else {
                    eventMessage_ = value;
                }
                onChanged();
            } else {
                if (eventMessageCase_ == 5) {
                    linkserverInfoBuilder_.mergeFrom(value);
                } else {
                    linkserverInfoBuilder_.setMessage(value);
                }
            }
            eventMessageCase_ = 5;
            return this;
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        public Builder clearLinkserverInfo() {
            // Resets the slot only under case 5; an existing field builder is emptied regardless
            // of the case.
            if (linkserverInfoBuilder_ == null) {
                if (eventMessageCase_ == 5) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                    onChanged();
                }
            } else {
                if (eventMessageCase_ == 5) {
                    eventMessageCase_ = 0;
                    eventMessage_ = null;
                }
                linkserverInfoBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        public LinkserverInfo.Builder getLinkserverInfoBuilder() {
            // Makes field 5 the active payload and returns its editable builder.
            return getLinkserverInfoFieldBuilder().getBuilder();
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        @Override
        public LinkserverInfoOrBuilder getLinkserverInfoOrBuilder() {
            // Returns the live view from the field builder when it exists and case 5 is active.
            if ((eventMessageCase_ == 5) && (linkserverInfoBuilder_ != null)) {
                return linkserverInfoBuilder_.getMessageOrBuilder();
            } else {
                if (eventMessageCase_ == 5) {
                    return (LinkserverInfo) eventMessage_;
                }
                return LinkserverInfo.getDefaultInstance();
            }
        }
        /**
         * <code>.cloud.linkserver.v1.LinkserverInfo linkserver_info = 5;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                LinkserverInfo, LinkserverInfo.Builder, LinkserverInfoOrBuilder>
                getLinkserverInfoFieldBuilder() {
            // Creates the field builder on first use from the current value or the default
            // instance, then nulls eventMessage_ since the field builder holds the value from then
            // on.
            if (linkserverInfoBuilder_ == null) {
                if (!(eventMessageCase_ == 5)) {
                    eventMessage_ = LinkserverInfo.getDefaultInstance();
                }
                linkserverInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        LinkserverInfo, LinkserverInfo.Builder, LinkserverInfoOrBuilder>(
                        (LinkserverInfo) eventMessage_,
                        this.getParentForChildren(),
                        isClean());
                eventMessage_ = null;
            }
            eventMessageCase_ = 5;
            onChanged();;
            return linkserverInfoBuilder_;
        }
        /**
         * Lazily created and kept once created, like the other payload field builders.
         */
        private SingleFieldBuilderV3<LinkserverInfo, LinkserverInfo.Builder, LinkserverInfoOrBuilder> linkserverInfoBuilder_;
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message with an empty sender id and no payload; getters return it as the
     * default, and toBuilder and mergeFrom compare against it by identity.
     */
    private static final EventRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new EventRequest();
    }

    public static EventRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Wraps the parsing constructor; parsePartialFrom does not check initialization itself, while
     * the AbstractParser parseFrom methods built on it do.
     */
    private static final Parser<EventRequest>
            PARSER = new AbstractParser<EventRequest>() {
        @Override
        public EventRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new EventRequest(input, extensionRegistry);
        }
    };

    /**
     * Exposes the same single parser that the static parseFrom methods use.
     */
    public static Parser<EventRequest> parser() {
        return PARSER;
    }

    @Override
    public Parser<EventRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public EventRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
