/*
 * Holds an immutable protobuf message with three fields: a NodeIdentifier as field 1, an
 * EgressAvailable as field 2 and a UTF-8 string as field 3, plus any fields read from the wire
 * that this type does not recognise. Incoming bytes go through the static parseFrom and
 * parseDelimitedFrom methods to PARSER, whose parsePartialFrom calls the private stream
 * constructor; that constructor reads tags until end of input. Outgoing bytes come from writeTo
 * and getSerializedSize, which skip unset messages and an empty string so that defaults cost
 * nothing on the wire. The nested Builder holds mutable copies of the same fields, some optionally
 * behind lazily created SingleFieldBuilderV3 wrappers, and buildPartial copies them into a new
 * message. The location string is stored as either a String or a ByteString and is converted and
 * cached the first time it is read in the other form.
 */
package com.evlemex.cloud.tunnel.v1;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.datamodel.v1.NodeIdentifierOrBuilder;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code cloud.tunnel.v1.ClientEgressAvailable}
 */
public  final class ClientEgressAvailable extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:cloud.tunnel.v1.ClientEgressAvailable)
        ClientEgressAvailableOrBuilder {

    private static final long serialVersionUID = 0L;

    // Use ClientEgressAvailable.newBuilder() to construct.
    private ClientEgressAvailable(GeneratedMessageV3.Builder<?> builder) {
        // buildPartial is the only caller of this constructor, and it assigns all three fields
        // right after this returns.
        super(builder);
    }

    private ClientEgressAvailable() {
        // Starting with "" means getLocationName and the write path never see null, while the two
        // message fields stay null to mean unset. DEFAULT_INSTANCE, newInstance and the parsing
        // constructor all start from this state.
        locationName_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Hands the protobuf runtime a blank message in the same state that the no-argument
        // constructor produces.
        return new ClientEgressAvailable();
    }

    @Override
    public final UnknownFieldSet getUnknownFields( ) {
        // These are the tags that the parsing constructor could not match. writeTo emits them
        // again, so parsing and then re-serialising keeps them.
        return this.unknownFields;
    }

    private ClientEgressAvailable(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so that locationName_ is "" when the input has
        // no field 3.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unrecognised fields collect in a mutable builder that is frozen in the finally block,
        // even when parsing fails part-way.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, OR'd with the wire type, and
                // readTag returns 0 at end of input. With wire type 2 (length-delimited): field 1
                // gives 1<<3|2 = 10, field 2 gives 18 and field 3 gives 26, which are the three
                // cases below.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java switch order does not matter, so this default also catches every tag
                    // except 0, 10, 18 and 26. parseUnknownField stores the field and returns
                    // false only on an end-group tag, which stops the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        NodeIdentifier.Builder  subBuilder = null;
                        // If field 1 occurs twice in the input, the second copy is merged onto the
                        // first instead of replacing it. For example, a first NodeIdentifier with
                        // one field set and a second with another field set end up as one value
                        // with both fields.
                        if (tunnelEgressId_ != null) {
                            subBuilder = tunnelEgressId_.toBuilder();
                        }
                        tunnelEgressId_ = input.readMessage(NodeIdentifier.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(tunnelEgressId_);
                            tunnelEgressId_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 18: {
                        EgressAvailable.Builder  subBuilder = null;
                        // Merges repeated occurrences of field 2 in the same way as field 1 above.
                        if (egressAvailable_ != null) {
                            subBuilder = egressAvailable_.toBuilder();
                        }
                        egressAvailable_ = input.readMessage(EgressAvailable.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(egressAvailable_);
                            egressAvailable_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 26: {
                        // Throws InvalidProtocolBufferException on bytes that are not valid UTF-8.
                        // A later field 3 simply overwrites an earlier one, so the last occurrence
                        // wins.
                        String s = input.readStringRequireUtf8();

                        locationName_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled instance to the exception, so that Builder.mergeFrom can
            // still merge the fields that were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so that callers see one exception type, again
            // carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so unknownFields is never left null, even on a
            // partial message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor lives in TunnelClientProto. hashCode also mixes it in, so messages of
        // different types tend to hash differently.
        return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientEgressAvailable_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // Builder the first time it is called, and returns the same table afterwards.
        return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientEgressAvailable_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ClientEgressAvailable.class, ClientEgressAvailable.Builder.class);
    }

    public static final int TUNNEL_EGRESS_ID_FIELD_NUMBER = 1;
    /**
     * null means field 1 is absent. Presence is tracked only by this reference, never by comparing
     * with a default value.
     */
    private NodeIdentifier tunnelEgressId_;
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
     */
    public boolean hasTunnelEgressId() {
        // Reports true even when the stored NodeIdentifier equals the default, which the getter
        // below cannot tell apart.
        return tunnelEgressId_ != null;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
     */
    public NodeIdentifier getTunnelEgressId() {
        // Never returns null: an unset field reads as the shared default NodeIdentifier.
        return tunnelEgressId_ == null ? NodeIdentifier.getDefaultInstance() : tunnelEgressId_;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
     */
    public NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder() {
        // An immutable message acts as its own read-only view, so this returns the same object as
        // the getter.
        return getTunnelEgressId();
    }

    public static final int EGRESS_AVAILABLE_FIELD_NUMBER = 2;
    /**
     * null means field 2 is absent, following the same presence rule as tunnelEgressId_.
     */
    private EgressAvailable egressAvailable_;
    /**
     * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
     */
    public boolean hasEgressAvailable() {
        return egressAvailable_ != null;
    }
    /**
     * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
     */
    public EgressAvailable getEgressAvailable() {
        return egressAvailable_ == null ? EgressAvailable.getDefaultInstance() : egressAvailable_;
    }
    /**
     * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
     */
    public EgressAvailableOrBuilder getEgressAvailableOrBuilder() {
        return getEgressAvailable();
    }

    public static final int LOCATION_NAME_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString with the same text. Both getters below swap in the
     * form they produce, and volatile makes that swap visible to other threads.
     */
    private volatile Object locationName_;
    /**
     * <code>string location_name = 3;</code>
     */
    public String getLocationName() {
        // A value read from the wire is already a String. A ByteString appears only when a builder
        // set it through setLocationNameBytes. It is decoded once here, and the decoded String
        // replaces the bytes.
        Object ref = locationName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            locationName_ = s;
            return s;
        }
    }
    /**
     * <code>string location_name = 3;</code>
     */
    public ByteString
    getLocationNameBytes() {
        // The mirror of getLocationName: it encodes and caches the bytes. Alternating calls to the
        // two getters therefore flip the stored form back and forth, without changing the text.
        Object ref = locationName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            locationName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized. This type has no
     * required fields, so the first check stores 1 and later calls return early.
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
            throws IOException {
        // Fields are written in field-number order, and unset messages are skipped. The getter
        // here returns the stored non-null reference itself.
        if (tunnelEgressId_ != null) {
            output.writeMessage(1, getTunnelEgressId());
        }
        if (egressAvailable_ != null) {
            output.writeMessage(2, getEgressAvailable());
        }
        // isStringEmpty accepts either stored form, so an empty String and an empty ByteString are
        // both left out of the output.
        if (!GeneratedMessageV3.isStringEmpty(locationName_)) {
            GeneratedMessageV3.writeString(output, 3, locationName_);
        }
        // Unknown fields go last, after the known ones, exactly as they were collected while
        // parsing.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. Because the message cannot change, the size is
        // computed once and cached.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (tunnelEgressId_ != null) {
            // computeMessageSize includes the tag and the length prefix. For example, a 5-byte
            // NodeIdentifier costs 1 tag byte (10), plus 1 length byte, plus 5, which is 7 in
            // total.
            size += CodedOutputStream
                    .computeMessageSize(1, getTunnelEgressId());
        }
        if (egressAvailable_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getEgressAvailable());
        }
        if (!GeneratedMessageV3.isStringEmpty(locationName_)) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For
            // example, "eu" gives 1 + 1 + 2 = 4.
            size += GeneratedMessageV3.computeStringSize(3, locationName_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other Message type falls back to the superclass comparison.
        if (!(obj instanceof ClientEgressAvailable)) {
            return super.equals(obj);
        }
        ClientEgressAvailable other = (ClientEgressAvailable) obj;

        // Presence is compared before value, so an unset field 1 and a field 1 set to the default
        // NodeIdentifier make the messages unequal.
        if (hasTunnelEgressId() != other.hasTunnelEgressId()) return false;
        if (hasTunnelEgressId()) {
            if (!getTunnelEgressId()
                    .equals(other.getTunnelEgressId())) return false;
        }
        if (hasEgressAvailable() != other.hasEgressAvailable()) return false;
        if (hasEgressAvailable()) {
            if (!getEgressAvailable()
                    .equals(other.getEgressAvailable())) return false;
        }
        // The string has no presence bit, so an unset location and "" compare equal. The
        // comparison also forces both sides into String form.
        if (!getLocationName()
                .equals(other.getLocationName())) return false;
        // Unknown fields count too, so two messages that differ only in unrecognised wire data are
        // not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 stands for not yet computed. A hash that really works out to 0 is therefore recomputed
        // on every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then the number and value of each present message field, then
        // the location string. The string is always mixed in, so hashing agrees with equals, where
        // unset and "" are equal.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTunnelEgressId()) {
            hash = (37 * hash) + TUNNEL_EGRESS_ID_FIELD_NUMBER;
            hash = (53 * hash) + getTunnelEgressId().hashCode();
        }
        if (hasEgressAvailable()) {
            hash = (37 * hash) + EGRESS_AVAILABLE_FIELD_NUMBER;
            hash = (53 * hash) + getEgressAvailable().hashCode();
        }
        hash = (37 * hash) + LOCATION_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getLocationName().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ClientEgressAvailable parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER. The in-memory inputs (ByteBuffer,
        // ByteString, byte[]) report bad data as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    public static ClientEgressAvailable parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClientEgressAvailable parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ClientEgressAvailable parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClientEgressAvailable parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ClientEgressAvailable parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClientEgressAvailable parseFrom(InputStream input)
            throws IOException {
        // The stream overloads go through parseWithIOException, which lets a plain IOException
        // from the stream escape as itself instead of wrapped.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ClientEgressAvailable parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static ClientEgressAvailable parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // be read one after another from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ClientEgressAvailable parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ClientEgressAvailable parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ClientEgressAvailable parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the shortcut in toBuilder and returns a plain empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ClientEgressAvailable prototype) {
        // Starts empty and merges the prototype, so the builder begins with the prototype's values
        // and unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified when this builder changes, which is how a builder nested inside
        // another message's builder marks that parent as modified.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code cloud.tunnel.v1.ClientEgressAvailable}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:cloud.tunnel.v1.ClientEgressAvailable)
            ClientEgressAvailableOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientEgressAvailable_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientEgressAvailable_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ClientEgressAvailable.class, Builder.class);
        }

        // Construct using com.evlemex.cloud.tunnel.v1.ClientEgressAvailable.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // super.clear resets the unknown fields. Each message field loses both its plain value
            // and any field builder, so a nested builder handed out earlier is no longer linked to
            // this one.
            super.clear();
            if (tunnelEgressIdBuilder_ == null) {
                tunnelEgressId_ = null;
            } else {
                tunnelEgressId_ = null;
                tunnelEgressIdBuilder_ = null;
            }
            if (egressAvailableBuilder_ == null) {
                egressAvailable_ = null;
            } else {
                egressAvailable_ = null;
                egressAvailableBuilder_ = null;
            }
            // "" matches the no-argument constructor, so after clear this builder matches the
            // default instance.
            locationName_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientEgressAvailable_descriptor;
        }

        @Override
        public ClientEgressAvailable getDefaultInstanceForType() {
            return ClientEgressAvailable.getDefaultInstance();
        }

        @Override
        public ClientEgressAvailable build() {
            // isInitialized on this type always ends up true, so build never throws the
            // uninitialized exception here and returns the same result as buildPartial.
            ClientEgressAvailable result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ClientEgressAvailable buildPartial() {
            ClientEgressAvailable result = new ClientEgressAvailable(this);
            // When a field builder exists it is the only holder of the value, because the plain
            // field was nulled when it was created. Its build() gives the current nested value.
            if (tunnelEgressIdBuilder_ == null) {
                result.tunnelEgressId_ = tunnelEgressId_;
            } else {
                result.tunnelEgressId_ = tunnelEgressIdBuilder_.build();
            }
            if (egressAvailableBuilder_ == null) {
                result.egressAvailable_ = egressAvailable_;
            } else {
                result.egressAvailable_ = egressAvailableBuilder_.build();
            }
            // Shares the String or ByteString object as it is, since both are immutable.
            result.locationName_ = locationName_;
            // onBuilt marks this builder clean, so that the next edit notifies a parent builder
            // again through onChanged.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // This override and the ones around it only narrow the return type to Builder, so
            // chained calls keep the concrete type. The reflective behaviour comes from the
            // superclass.
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // A message of this type takes the typed merge below. Any other Message goes to the
            // superclass's reflective merge.
            if (other instanceof ClientEgressAvailable) {
                return mergeFrom((ClientEgressAvailable)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ClientEgressAvailable other) {
            // The check is by identity only. An empty but distinct instance still runs the steps
            // below, with the same resulting values.
            if (other == ClientEgressAvailable.getDefaultInstance()) return this;
            // Message fields are merged field by field instead of replaced, so values already set
            // on this builder survive unless the other message sets them too.
            if (other.hasTunnelEgressId()) {
                mergeTunnelEgressId(other.getTunnelEgressId());
            }
            if (other.hasEgressAvailable()) {
                mergeEgressAvailable(other.getEgressAvailable());
            }
            // A non-empty string replaces the current one, and an empty one leaves it alone. For
            // example, "a" merged with "" stays "a", and "a" merged with "b" becomes "b". The raw
            // stored form is copied across.
            if (!other.getLocationName().isEmpty()) {
                locationName_ = other.locationName_;
                onChanged();
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ClientEgressAvailable parsedMessage = null;
            try {
                // Whatever was parsed is merged in the finally block, even if the read failed
                // part-way. The exception is then rethrown, unwrapped to its underlying
                // IOException when there is one.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ClientEgressAvailable) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds field 1 until getTunnelEgressIdFieldBuilder runs. From then on
         * tunnelEgressIdBuilder_ owns the value and this field stays null, so only one of the two
         * is ever in use.
         */
        private NodeIdentifier tunnelEgressId_;
        private com.google.protobuf.SingleFieldBuilderV3<
                NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder> tunnelEgressIdBuilder_;
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public boolean hasTunnelEgressId() {
            // True whenever a field builder exists, even one that holds the default. Calling
            // getTunnelEgressIdBuilder alone therefore makes the field present.
            return tunnelEgressIdBuilder_ != null || tunnelEgressId_ != null;
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public NodeIdentifier getTunnelEgressId() {
            if (tunnelEgressIdBuilder_ == null) {
                return tunnelEgressId_ == null ? NodeIdentifier.getDefaultInstance() : tunnelEgressId_;
            } else {
                return tunnelEgressIdBuilder_.getMessage();
            }
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public Builder setTunnelEgressId(NodeIdentifier value) {
            // In plain mode null is rejected here explicitly. In field-builder mode the value is
            // handed to the field builder instead.
            if (tunnelEgressIdBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tunnelEgressId_ = value;
                onChanged();
            } else {
                tunnelEgressIdBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public Builder setTunnelEgressId(
                NodeIdentifier.Builder builderForValue) {
            if (tunnelEgressIdBuilder_ == null) {
                // Stores a snapshot, so later edits to the builder that was passed in do not reach
                // this message.
                tunnelEgressId_ = builderForValue.build();
                onChanged();
            } else {
                tunnelEgressIdBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public Builder mergeTunnelEgressId(NodeIdentifier value) {
            // An existing value is merged through a temporary NodeIdentifier builder, using
            // buildPartial so that no initialization check runs. An unset field simply takes the
            // given value as it is.
            if (tunnelEgressIdBuilder_ == null) {
                if (tunnelEgressId_ != null) {
                    tunnelEgressId_ =
                            NodeIdentifier.newBuilder(tunnelEgressId_).mergeFrom(value).buildPartial();
                } else {
                    tunnelEgressId_ = value;
                }
                onChanged();
            } else {
                tunnelEgressIdBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public Builder clearTunnelEgressId() {
            // Drops the field builder along with the value. A NodeIdentifier.Builder returned
            // earlier keeps working, but its edits no longer affect this builder.
            if (tunnelEgressIdBuilder_ == null) {
                tunnelEgressId_ = null;
                onChanged();
            } else {
                tunnelEgressId_ = null;
                tunnelEgressIdBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public NodeIdentifier.Builder getTunnelEgressIdBuilder() {

            // Switches this field into field-builder mode until it is cleared, and marks this
            // builder changed. Edits to the returned nested builder show up in the next
            // buildPartial.
            onChanged();
            return getTunnelEgressIdFieldBuilder().getBuilder();
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        public NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder() {
            // Gives a live read-only view without building the nested message. It falls back to
            // the default when the field is unset.
            if (tunnelEgressIdBuilder_ != null) {
                return tunnelEgressIdBuilder_.getMessageOrBuilder();
            } else {
                return tunnelEgressId_ == null ?
                        NodeIdentifier.getDefaultInstance() : tunnelEgressId_;
            }
        }
        /**
         * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder>
        getTunnelEgressIdFieldBuilder() {
            // Created on first use and seeded with the current value, or with the default when
            // unset. It takes this builder as parent for change notices and starts with the
            // current clean state.
            if (tunnelEgressIdBuilder_ == null) {
                tunnelEgressIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder>(
                        getTunnelEgressId(),
                        getParentForChildren(),
                        isClean());
                // Nulled so that the field builder is the single owner of field 1 from now on.
                tunnelEgressId_ = null;
            }
            return tunnelEgressIdBuilder_;
        }

        /**
         * Follows the same plain-value or field-builder ownership as field 1 above, here for field
         * 2.
         */
        private EgressAvailable egressAvailable_;
        private com.google.protobuf.SingleFieldBuilderV3<
                EgressAvailable, EgressAvailable.Builder, EgressAvailableOrBuilder> egressAvailableBuilder_;
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public boolean hasEgressAvailable() {
            // Like hasTunnelEgressId, this is true as soon as a field builder exists.
            return egressAvailableBuilder_ != null || egressAvailable_ != null;
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public EgressAvailable getEgressAvailable() {
            if (egressAvailableBuilder_ == null) {
                return egressAvailable_ == null ? EgressAvailable.getDefaultInstance() : egressAvailable_;
            } else {
                return egressAvailableBuilder_.getMessage();
            }
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public Builder setEgressAvailable(EgressAvailable value) {
            // Rejects null only in plain mode. In field-builder mode the value goes to the field
            // builder.
            if (egressAvailableBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                egressAvailable_ = value;
                onChanged();
            } else {
                egressAvailableBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public Builder setEgressAvailable(
                EgressAvailable.Builder builderForValue) {
            if (egressAvailableBuilder_ == null) {
                egressAvailable_ = builderForValue.build();
                onChanged();
            } else {
                egressAvailableBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public Builder mergeEgressAvailable(EgressAvailable value) {
            if (egressAvailableBuilder_ == null) {
                if (egressAvailable_ != null) {
                    // Merges into an existing value field by field, and otherwise stores the given
                    // value as it is, exactly as mergeTunnelEgressId does.
                    egressAvailable_ =
                            EgressAvailable.newBuilder(egressAvailable_).mergeFrom(value).buildPartial();
                } else {
                    egressAvailable_ = value;
                }
                onChanged();
            } else {
                egressAvailableBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public Builder clearEgressAvailable() {
            // Drops both the plain value and the field builder, which unlinks any
            // EgressAvailable.Builder handed out earlier.
            if (egressAvailableBuilder_ == null) {
                egressAvailable_ = null;
                onChanged();
            } else {
                egressAvailable_ = null;
                egressAvailableBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public EgressAvailable.Builder getEgressAvailableBuilder() {

            // Moves field 2 into field-builder mode and reports the change, so that edits to the
            // returned builder reach buildPartial.
            onChanged();
            return getEgressAvailableFieldBuilder().getBuilder();
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        public EgressAvailableOrBuilder getEgressAvailableOrBuilder() {
            if (egressAvailableBuilder_ != null) {
                return egressAvailableBuilder_.getMessageOrBuilder();
            } else {
                return egressAvailable_ == null ?
                        EgressAvailable.getDefaultInstance() : egressAvailable_;
            }
        }
        /**
         * <code>.cloud.tunnel.v1.EgressAvailable egress_available = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                EgressAvailable, EgressAvailable.Builder, EgressAvailableOrBuilder>
        getEgressAvailableFieldBuilder() {
            if (egressAvailableBuilder_ == null) {
                // Seeded with the current or default value, after which the plain field is nulled
                // so that only the field builder owns field 2.
                egressAvailableBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        EgressAvailable, EgressAvailable.Builder, EgressAvailableOrBuilder>(
                        getEgressAvailable(),
                        getParentForChildren(),
                        isClean());
                egressAvailable_ = null;
            }
            return egressAvailableBuilder_;
        }

        /**
         * Holds either a String or a ByteString, like the message's field. It starts as "", which
         * buildPartial then copies.
         */
        private Object locationName_ = "";
        /**
         * <code>string location_name = 3;</code>
         */
        public String getLocationName() {
            // Decodes a ByteString once and keeps the decoded String, just as the message's getter
            // does.
            Object ref = locationName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                locationName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string location_name = 3;</code>
         */
        public ByteString
        getLocationNameBytes() {
            // Encodes and caches the bytes, replacing the String form until getLocationName runs
            // again.
            Object ref = locationName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                locationName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string location_name = 3;</code>
         */
        public Builder setLocationName(
                String value) {
            // Null is refused, but "" is accepted. An empty value is then left out by writeTo and
            // ignored by mergeFrom.
            if (value == null) {
                throw new NullPointerException();
            }

            locationName_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string location_name = 3;</code>
         */
        public Builder clearLocationName() {

            // The default instance's value is "", so this amounts to setting the empty string.
            locationName_ = getDefaultInstance().getLocationName();
            onChanged();
            return this;
        }
        /**
         * <code>string location_name = 3;</code>
         */
        public Builder setLocationNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException on malformed bytes, so any
            // ByteString stored here decodes as UTF-8.
            checkByteStringIsUtf8(value);

            locationName_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Only narrows the return type for chaining. The unknown-field handling itself is the
            // superclass's.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:cloud.tunnel.v1.ClientEgressAvailable)
    }

    // @@protoc_insertion_point(class_scope:cloud.tunnel.v1.ClientEgressAvailable)
    private static final ClientEgressAvailable DEFAULT_INSTANCE;
    static {
        // Built once, with both messages unset and an empty location. toBuilder and mergeFrom
        // treat this exact object as the empty message.
        DEFAULT_INSTANCE = new ClientEgressAvailable();
    }

    public static ClientEgressAvailable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ClientEgressAvailable>
            PARSER = new AbstractParser<ClientEgressAvailable>() {
        @Override
        public ClientEgressAvailable parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Reads through the parsing constructor. The AbstractParser parseFrom methods that
            // wrap this add an initialization check, which this type always passes.
            return new ClientEgressAvailable(input, extensionRegistry);
        }
    };

    public static Parser<ClientEgressAvailable> parser() {
        // Returns the single shared parser, which keeps no per-call state of its own.
        return PARSER;
    }

    @Override
    public Parser<ClientEgressAvailable> getParserForType() {
        return PARSER;
    }

    @Override
    public ClientEgressAvailable getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
