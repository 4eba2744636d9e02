/*
 * Holds one cloud.tunnel.v1.EgressAvailable protobuf message: seven string fields, one enum field
 * kept as its raw int, and an optional nested Availability message. Every parseFrom overload goes
 * through PARSER into the private stream constructor. Bytes leave through writeTo, whose skip
 * rules getSerializedSize must match exactly. A built message's field values do not change. Edits
 * go through the nested Builder, whose buildPartial copies its fields into a new instance. String
 * fields hold either a String or a ByteString and convert lazily to whatever a getter asks for,
 * caching the result in the same field.
 */
package com.evlemex.cloud.tunnel.v1;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;

/**
 * Protobuf type {@code cloud.tunnel.v1.EgressAvailable}
 */
public final class EgressAvailable extends
		GeneratedMessageV3 implements
		// @@protoc_insertion_point(message_implements:cloud.tunnel.v1.EgressAvailable)
		EgressAvailableOrBuilder {
	private static final long serialVersionUID = 0L;
	// Use EgressAvailable.newBuilder() to construct.
	private EgressAvailable(GeneratedMessageV3.Builder<?> builder) {
		// Only Builder.buildPartial calls this, and it fills every field right afterwards. The
		// base constructor takes the builder's unknown fields.
		super(builder);
	}

	/**
	 * Sets each field to its proto3 default, so the default instance and each parse start from
	 * empty strings, enum value zero and no availability (availability_ stays null).
	 */
	private EgressAvailable() {
		eui_ = "";
		name_ = "";
		egressLocalUri_ = "";
		ingressUri_ = "";
		tunnelType_ = 0;
		egressType_ = "";
		subtype_ = "";
		streamingProtocol_ = "";
	}

	/**
	 * The protobuf runtime calls this when it needs a fresh, empty instance of this type.
	 */
	@java.lang.Override
	@SuppressWarnings({"unused"})
	protected Object newInstance(
			UnusedPrivateParameter unused) {
		return new EgressAvailable();
	}

	/**
	 * Holds fields read from the wire whose tags this class does not know, so writing the message
	 * again keeps them.
	 */
	@java.lang.Override
	public final UnknownFieldSet
	getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Reads fields until the stream ends. A field that appears more than once takes its last
	 * value, except the nested message, which merges.
	 */
	private EgressAvailable(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Runs the no-arg constructor first, so any field missing from the input keeps its default
		// value.
		this();
		// A null registry is rejected before any input is read.
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		// Collects unrecognised fields as the loop meets them. The finally block turns them into
		// this message's set.
		UnknownFieldSet.Builder unknownFields =
				UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			// Stops on tag 0, meaning end of input, or when parseUnknownField returns false, which
			// it does for an end-group tag.
			while (!done) {
				// A tag is (fieldNumber << 3) | wireType. For example, 10 = (1 << 3) | 2 is field
				// 1 with the length-delimited wire type.
				int tag = input.readTag();
				switch (tag) {
					case 0:
						done = true;
						break;
					// Java matches switch cases by value, so putting default first does not change
					// which case handles a known tag.
					default: {
						if (!parseUnknownField(
								input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Field 1. readStringRequireUtf8 throws InvalidProtocolBufferException on
					// malformed UTF-8, so parsed strings are always stored as String.
					case 10: {
						String s = input.readStringRequireUtf8();

						eui_ = s;
						break;
					}
					// Field 2: 18 = (2 << 3) | 2.
					case 18: {
						String s = input.readStringRequireUtf8();

						name_ = s;
						break;
					}
					// Field 3: 26 = (3 << 3) | 2.
					case 26: {
						String s = input.readStringRequireUtf8();

						egressLocalUri_ = s;
						break;
					}
					// Field 4: 34 = (4 << 3) | 2.
					case 34: {
						String s = input.readStringRequireUtf8();

						ingressUri_ = s;
						break;
					}
					// Field 5: 40 = (5 << 3) | 0, the varint wire type. The raw number is kept
					// even when TunnelType has no constant for it, so it survives a round trip.
					case 40: {
						int rawValue = input.readEnum();

						tunnelType_ = rawValue;
						break;
					}
					// Field 6: 50 = (6 << 3) | 2.
					case 50: {
						String s = input.readStringRequireUtf8();

						egressType_ = s;
						break;
					}
					// Field 7: 58 = (7 << 3) | 2.
					case 58: {
						String s = input.readStringRequireUtf8();

						subtype_ = s;
						break;
					}
					// Field 8: 66 = (8 << 3) | 2.
					case 66: {
						String s = input.readStringRequireUtf8();

						streamingProtocol_ = s;
						break;
					}
					// Field 9: 74 = (9 << 3) | 2. If field 9 occurs twice, the second copy is
					// merged into the first instead of replacing it.
					case 74: {
						Availability.Builder subBuilder = null;
						if (availability_ != null) {
							subBuilder = availability_.toBuilder();
						}
						// The new occurrence is parsed alone. When an earlier copy exists, the
						// next lines merge the new one on top of it.
						availability_ = input.readMessage(Availability.parser(), extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(availability_);
							availability_ = subBuilder.buildPartial();
						}

						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new InvalidProtocolBufferException(
					e).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so even an unfinished message has a usable
			// unknown-field set.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * The descriptor comes from TunnelServiceProto and drives reflective access and the hash seed.
	 */
	public static final Descriptors.Descriptor
	getDescriptor() {
		return TunnelServiceProto.internal_static_cloud_tunnel_v1_EgressAvailable_descriptor;
	}

	/**
	 * Connects descriptor fields to this class's accessors for reflective get and set calls.
	 */
	@Override
	protected FieldAccessorTable
	internalGetFieldAccessorTable() {
		return TunnelServiceProto.internal_static_cloud_tunnel_v1_EgressAvailable_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						EgressAvailable.class, Builder.class);
	}

	/**
	 * The field-number constants feed into hashCode.
	 */
	public static final int EUI_FIELD_NUMBER = 1;
	/**
	 * Holds a String or a ByteString. It is volatile so that a conversion one getter writes back
	 * is seen by other threads reading the same message.
	 */
	private volatile Object eui_;

	/**
	 * <code>string eui = 1;</code>
	 */
	public String getEui() {
		// Returns the String form directly. A ByteString, which appears only after getEuiBytes has
		// run, is decoded as UTF-8 and cached in its place.
		Object ref = eui_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			eui_ = s;
			return s;
		}
	}

	/**
	 * <code>string eui = 1;</code>
	 */
	public ByteString
	getEuiBytes() {
		// Does the reverse of getEui: encodes to UTF-8 and caches the bytes. Calling the two
		// getters alternately switches the stored form back and forth without changing the value.
		Object ref = eui_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			eui_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int NAME_FIELD_NUMBER = 2;
	/**
	 * Field 2, held as String or ByteString like eui_. It is empty when absent from the input.
	 */
	private volatile Object name_;

	/**
	 * <code>string name = 2;</code>
	 */
	public String getName() {
		Object ref = name_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			name_ = s;
			return s;
		}
	}

	/**
	 * <code>string name = 2;</code>
	 */
	public ByteString
	getNameBytes() {
		Object ref = name_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			name_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int EGRESS_LOCAL_URI_FIELD_NUMBER = 3;
	/**
	 * Field 3, with the same dual String/ByteString storage as the other string fields.
	 */
	private volatile Object egressLocalUri_;

	/**
	 * <code>string egress_local_uri = 3;</code>
	 */
	public String getEgressLocalUri() {
		Object ref = egressLocalUri_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			egressLocalUri_ = s;
			return s;
		}
	}

	/**
	 * <code>string egress_local_uri = 3;</code>
	 */
	public ByteString
	getEgressLocalUriBytes() {
		Object ref = egressLocalUri_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			egressLocalUri_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int INGRESS_URI_FIELD_NUMBER = 4;
	/**
	 * Field 4, with the same dual String/ByteString storage.
	 */
	private volatile Object ingressUri_;

	/**
	 * <code>string ingress_uri = 4;</code>
	 */
	public String getIngressUri() {
		Object ref = ingressUri_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			ingressUri_ = s;
			return s;
		}
	}

	/**
	 * <code>string ingress_uri = 4;</code>
	 */
	public ByteString
	getIngressUriBytes() {
		Object ref = ingressUri_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			ingressUri_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int TUNNEL_TYPE_FIELD_NUMBER = 5;
	/**
	 * The raw wire number of the enum, not a TunnelType constant, so numbers without a matching
	 * constant are preserved.
	 */
	private int tunnelType_;

	/**
	 * <code>.cloud.tunnel.v1.TunnelType tunnel_type = 5;</code>
	 */
	public int getTunnelTypeValue() {
		// Returns the stored number unchanged, even when no TunnelType constant matches it.
		return tunnelType_;
	}

	/**
	 * <code>.cloud.tunnel.v1.TunnelType tunnel_type = 5;</code>
	 */
	public TunnelType getTunnelType() {
		// When valueOf finds no constant for the number and yields null, the caller gets
		// UNRECOGNIZED instead of null.
		TunnelType result = TunnelType.valueOf(tunnelType_);
		return result == null ? TunnelType.UNRECOGNIZED : result;
	}

	public static final int EGRESS_TYPE_FIELD_NUMBER = 6;
	/**
	 * Field 6, with the same dual String/ByteString storage.
	 */
	private volatile Object egressType_;

	/**
	 * <code>string egress_type = 6;</code>
	 */
	public String getEgressType() {
		Object ref = egressType_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			egressType_ = s;
			return s;
		}
	}

	/**
	 * <code>string egress_type = 6;</code>
	 */
	public ByteString
	getEgressTypeBytes() {
		Object ref = egressType_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			egressType_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int SUBTYPE_FIELD_NUMBER = 7;
	/**
	 * Field 7, with the same dual String/ByteString storage.
	 */
	private volatile Object subtype_;

	/**
	 * <code>string subtype = 7;</code>
	 */
	public String getSubtype() {
		Object ref = subtype_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			subtype_ = s;
			return s;
		}
	}

	/**
	 * <code>string subtype = 7;</code>
	 */
	public ByteString
	getSubtypeBytes() {
		Object ref = subtype_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			subtype_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int STREAMING_PROTOCOL_FIELD_NUMBER = 8;
	/**
	 * Field 8, with the same dual String/ByteString storage.
	 */
	private volatile Object streamingProtocol_;

	/**
	 * <code>string streaming_protocol = 8;</code>
	 */
	public String getStreamingProtocol() {
		Object ref = streamingProtocol_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			streamingProtocol_ = s;
			return s;
		}
	}

	/**
	 * <code>string streaming_protocol = 8;</code>
	 */
	public ByteString
	getStreamingProtocolBytes() {
		Object ref = streamingProtocol_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			streamingProtocol_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int AVAILABILITY_FIELD_NUMBER = 9;
	/**
	 * Null means the field is absent. That is different from a present but empty Availability,
	 * which is written to the wire and counted in equals.
	 */
	private Availability availability_;

	/**
	 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
	 */
	public boolean hasAvailability() {
		// This is the only way to tell absent from present. getAvailability returns a non-null
		// value in both cases.
		return availability_ != null;
	}

	/**
	 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
	 */
	public Availability getAvailability() {
		// Returns the shared default instance when the field is absent, so callers never get null.
		return availability_ == null ? Availability.getDefaultInstance() : availability_;
	}

	/**
	 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
	 */
	public AvailabilityOrBuilder getAvailabilityOrBuilder() {
		return getAvailability();
	}

	/**
	 * Caches the result of isInitialized: -1 means not yet checked, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}

		// There are no required fields to check, so the first call records true.
		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes the fields in field-number order. Proto3 skips strings equal to the empty string and
	 * an enum equal to the unspecified value, so default fields take no bytes.
	 */
	@Override
	public void writeTo(CodedOutputStream output)
			throws java.io.IOException {
		if (!isStringEmpty(eui_)) {
			GeneratedMessageV3.writeString(output, 1, eui_);
		}
		if (!isStringEmpty(name_)) {
			GeneratedMessageV3.writeString(output, 2, name_);
		}
		if (!isStringEmpty(egressLocalUri_)) {
			GeneratedMessageV3.writeString(output, 3, egressLocalUri_);
		}
		if (!isStringEmpty(ingressUri_)) {
			GeneratedMessageV3.writeString(output, 4, ingressUri_);
		}
		// Compares against TUNNEL_TYPE_UNSPECIFIED's number. getSerializedSize must use the same
		// condition, or the size would not match the bytes written.
		if (tunnelType_ != TunnelType.TUNNEL_TYPE_UNSPECIFIED.getNumber()) {
			output.writeEnum(5, tunnelType_);
		}
		if (!isStringEmpty(egressType_)) {
			GeneratedMessageV3.writeString(output, 6, egressType_);
		}
		if (!isStringEmpty(subtype_)) {
			GeneratedMessageV3.writeString(output, 7, subtype_);
		}
		if (!isStringEmpty(streamingProtocol_)) {
			GeneratedMessageV3.writeString(output, 8, streamingProtocol_);
		}
		// Written only when present. A present but empty Availability still writes its tag and a
		// zero length.
		if (availability_ != null) {
			output.writeMessage(9, getAvailability());
		}
		// Unknown fields go last, after all known fields.
		unknownFields.writeTo(output);
	}

	/**
	 * Caches the size in memoizedSize, where -1 means not yet computed. For example, with only eui
	 * = "ab" set, computeStringSize gives 1 tag byte + 1 length byte + 2 data bytes = 4.
	 */
	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// Each condition here must match the one in writeTo, or the cached size would disagree
		// with the bytes actually written.
		if (!isStringEmpty(eui_)) {
			size += GeneratedMessageV3.computeStringSize(1, eui_);
		}
		if (!isStringEmpty(name_)) {
			size += GeneratedMessageV3.computeStringSize(2, name_);
		}
		if (!isStringEmpty(egressLocalUri_)) {
			size += GeneratedMessageV3.computeStringSize(3, egressLocalUri_);
		}
		if (!isStringEmpty(ingressUri_)) {
			size += GeneratedMessageV3.computeStringSize(4, ingressUri_);
		}
		if (tunnelType_ != TunnelType.TUNNEL_TYPE_UNSPECIFIED.getNumber()) {
			size += CodedOutputStream
					.computeEnumSize(5, tunnelType_);
		}
		if (!isStringEmpty(egressType_)) {
			size += GeneratedMessageV3.computeStringSize(6, egressType_);
		}
		if (!isStringEmpty(subtype_)) {
			size += GeneratedMessageV3.computeStringSize(7, subtype_);
		}
		if (!isStringEmpty(streamingProtocol_)) {
			size += GeneratedMessageV3.computeStringSize(8, streamingProtocol_);
		}
		if (availability_ != null) {
			size += CodedOutputStream
					.computeMessageSize(9, getAvailability());
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	/**
	 * Compares strings through their getters, so a String in one message equals the matching
	 * ByteString in the other.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof EgressAvailable)) {
			// Any other type falls back to the base class's descriptor-based comparison.
			return super.equals(obj);
		}
		EgressAvailable other = (EgressAvailable) obj;

		if (!getEui()
				.equals(other.getEui())) {
			return false;
		}
		if (!getName()
				.equals(other.getName())) {
			return false;
		}
		if (!getEgressLocalUri()
				.equals(other.getEgressLocalUri())) {
			return false;
		}
		if (!getIngressUri()
				.equals(other.getIngressUri())) {
			return false;
		}
		// Compares raw numbers, so two different unrecognised enum values count as unequal even
		// though both map to UNRECOGNIZED.
		if (tunnelType_ != other.tunnelType_) {
			return false;
		}
		if (!getEgressType()
				.equals(other.getEgressType())) {
			return false;
		}
		if (!getSubtype()
				.equals(other.getSubtype())) {
			return false;
		}
		if (!getStreamingProtocol()
				.equals(other.getStreamingProtocol())) {
			return false;
		}
		// Compares presence before contents, so an absent Availability is not equal to an empty
		// present one.
		if (hasAvailability() != other.hasAvailability()) {
			return false;
		}
		if (hasAvailability()) {
			if (!getAvailability()
					.equals(other.getAvailability())) {
				return false;
			}
		}
		// Unknown fields take part too, so two messages whose known fields match can still be
		// unequal.
		if (!unknownFields.equals(other.unknownFields)) {
			return false;
		}
		return true;
	}

	/**
	 * Cached in memoizedHashCode, where 0 means not yet computed. A hash that happens to be
	 * exactly 0 is therefore recomputed on every call.
	 */
	@Override
	public int hashCode() {
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		// Each field mixes in its number times 37 and then its value's hash times 53. Fields that
		// equals compares always contribute, so equal messages get equal hashes.
		hash = (37 * hash) + EUI_FIELD_NUMBER;
		hash = (53 * hash) + getEui().hashCode();
		hash = (37 * hash) + NAME_FIELD_NUMBER;
		hash = (53 * hash) + getName().hashCode();
		hash = (37 * hash) + EGRESS_LOCAL_URI_FIELD_NUMBER;
		hash = (53 * hash) + getEgressLocalUri().hashCode();
		hash = (37 * hash) + INGRESS_URI_FIELD_NUMBER;
		hash = (53 * hash) + getIngressUri().hashCode();
		hash = (37 * hash) + TUNNEL_TYPE_FIELD_NUMBER;
		hash = (53 * hash) + tunnelType_;
		hash = (37 * hash) + EGRESS_TYPE_FIELD_NUMBER;
		hash = (53 * hash) + getEgressType().hashCode();
		hash = (37 * hash) + SUBTYPE_FIELD_NUMBER;
		hash = (53 * hash) + getSubtype().hashCode();
		hash = (37 * hash) + STREAMING_PROTOCOL_FIELD_NUMBER;
		hash = (53 * hash) + getStreamingProtocol().hashCode();
		// Availability is mixed in only when present, which matches the presence check in equals.
		if (hasAvailability()) {
			hash = (37 * hash) + AVAILABILITY_FIELD_NUMBER;
			hash = (53 * hash) + getAvailability().hashCode();
		}
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * The ByteBuffer, ByteString and byte[] overloads go straight to PARSER and throw
	 * InvalidProtocolBufferException on malformed input.
	 */
	public static EgressAvailable parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static EgressAvailable parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static EgressAvailable parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static EgressAvailable parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static EgressAvailable parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static EgressAvailable parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	/**
	 * parseWithIOException rethrows the stream's own IOException instead of wrapping it.
	 */
	public static EgressAvailable parseFrom(java.io.InputStream input)
			throws java.io.IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static EgressAvailable parseFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first, then parses exactly that many bytes. This allows several
	 * messages in one stream.
	 */
	public static EgressAvailable parseDelimitedFrom(java.io.InputStream input)
			throws java.io.IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}

	public static EgressAvailable parseDelimitedFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Takes an already-open CodedInputStream, so the caller controls its limits and position.
	 */
	public static EgressAvailable parseFrom(
			CodedInputStream input)
			throws java.io.IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static EgressAvailable parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * A builder from the default instance starts empty, because toBuilder skips merging for
	 * DEFAULT_INSTANCE.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	/**
	 * Copies the prototype's non-default fields into a fresh builder. Empty strings in the
	 * prototype add nothing.
	 */
	public static Builder newBuilder(EgressAvailable prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	@Override
	public Builder toBuilder() {
		// The default instance holds nothing worth merging, so it gets a plain new Builder.
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	protected Builder newBuilderForType(
			BuilderParent parent) {
		// The parent is used when this message is edited as a field of another builder; changes
		// here are reported to it.
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Protobuf type {@code cloud.tunnel.v1.EgressAvailable}
	 */
	public static final class Builder extends
			GeneratedMessageV3.Builder<Builder> implements
			// @@protoc_insertion_point(builder_implements:cloud.tunnel.v1.EgressAvailable)
			EgressAvailableOrBuilder {
		/**
		 * The Builder holds a mutable copy of every field. Its set and clear methods call
		 * onChanged so a parent builder learns of edits, and buildPartial copies the state into a
		 * new message. It shares the message's descriptor.
		 */
		public static final Descriptors.Descriptor
		getDescriptor() {
			return TunnelServiceProto.internal_static_cloud_tunnel_v1_EgressAvailable_descriptor;
		}

		@Override
		protected FieldAccessorTable
		internalGetFieldAccessorTable() {
			return TunnelServiceProto.internal_static_cloud_tunnel_v1_EgressAvailable_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							EgressAvailable.class, Builder.class);
		}

		// Construct using cloud.tunnel.v1.EgressAvailable.newBuilder()
		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(
				BuilderParent parent) {
			// Passing the parent to the base builder means onChanged reports edits up to that
			// parent.
			super(parent);
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			if (EgressAvailable.alwaysUseFieldBuilders) {
			}
		}

		@Override
		public Builder clear() {
			// Resets every field to the same defaults the private message constructor uses.
			super.clear();
			eui_ = "";

			name_ = "";

			egressLocalUri_ = "";

			ingressUri_ = "";

			tunnelType_ = 0;

			egressType_ = "";

			subtype_ = "";

			streamingProtocol_ = "";

			// Drops any nested field builder, so later edits through an Availability.Builder
			// obtained earlier no longer reach this builder.
			if (availabilityBuilder_ == null) {
				availability_ = null;
			} else {
				availability_ = null;
				availabilityBuilder_ = null;
			}
			return this;
		}

		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return TunnelServiceProto.internal_static_cloud_tunnel_v1_EgressAvailable_descriptor;
		}

		@Override
		public EgressAvailable getDefaultInstanceForType() {
			return EgressAvailable.getDefaultInstance();
		}

		@Override
		public EgressAvailable build() {
			// The message has no required fields, so the isInitialized check passes for every
			// result of buildPartial.
			EgressAvailable result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public EgressAvailable buildPartial() {
			// Copies references without cloning. String and ByteString are immutable, so later
			// setter calls on this builder replace references rather than changing the built
			// message.
			EgressAvailable result = new EgressAvailable(this);
			result.eui_ = eui_;
			result.name_ = name_;
			result.egressLocalUri_ = egressLocalUri_;
			result.ingressUri_ = ingressUri_;
			result.tunnelType_ = tunnelType_;
			result.egressType_ = egressType_;
			result.subtype_ = subtype_;
			result.streamingProtocol_ = streamingProtocol_;
			// When a nested field builder exists, the value lives there, not in availability_, so
			// it must be built from the field builder.
			if (availabilityBuilder_ == null) {
				result.availability_ = availability_;
			} else {
				result.availability_ = availabilityBuilder_.build();
			}
			// Lets the base builder record that its current state has been built.
			onBuilt();
			return result;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}

		/**
		 * These overrides only narrow the return type to Builder for chaining. The reflective work
		 * is the base class's.
		 */
		@Override
		public Builder setField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.setField(field, value);
		}

		@Override
		public Builder clearField(
				Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}

		@Override
		public Builder clearOneof(
				Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}

		@Override
		public Builder setRepeatedField(
				Descriptors.FieldDescriptor field,
				int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}

		@Override
		public Builder addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.addRepeatedField(field, value);
		}

		@Override
		public Builder mergeFrom(Message other) {
			// Another EgressAvailable takes the typed merge below. Any other message type goes
			// through the base class's descriptor-driven merge.
			if (other instanceof EgressAvailable) {
				return mergeFrom((EgressAvailable) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * Follows proto3 merge rules: a non-empty string or a non-zero enum in other overwrites
		 * this builder's value, while defaults leave it alone. For example, name "a" merged with
		 * other's "" stays "a", and with "b" becomes "b".
		 */
		public Builder mergeFrom(EgressAvailable other) {
			// Identity check only: merging the shared default instance would change nothing.
			if (other == EgressAvailable.getDefaultInstance()) {
				return this;
			}
			if (!other.getEui().isEmpty()) {
				// Copies the raw field, which may still be a ByteString, and avoids decoding it.
				// The getter call above it is only used to test for emptiness.
				eui_ = other.eui_;
				onChanged();
			}
			if (!other.getName().isEmpty()) {
				name_ = other.name_;
				onChanged();
			}
			if (!other.getEgressLocalUri().isEmpty()) {
				egressLocalUri_ = other.egressLocalUri_;
				onChanged();
			}
			if (!other.getIngressUri().isEmpty()) {
				ingressUri_ = other.ingressUri_;
				onChanged();
			}
			// Tests the raw int against 0, so an unrecognised but non-zero number is copied over
			// as well.
			if (other.tunnelType_ != 0) {
				setTunnelTypeValue(other.getTunnelTypeValue());
			}
			if (!other.getEgressType().isEmpty()) {
				egressType_ = other.egressType_;
				onChanged();
			}
			if (!other.getSubtype().isEmpty()) {
				subtype_ = other.subtype_;
				onChanged();
			}
			if (!other.getStreamingProtocol().isEmpty()) {
				streamingProtocol_ = other.streamingProtocol_;
				onChanged();
			}
			// Merges the nested message field by field into any existing one, instead of replacing
			// it.
			if (other.hasAvailability()) {
				mergeAvailability(other.getAvailability());
			}
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			// No required fields exist, so a builder is always ready to build.
			return true;
		}

		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			// Parses into a separate message and then merges it. On failure, the finally block
			// still merges the partial message taken from the exception before the error
			// propagates.
			EgressAvailable parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (EgressAvailable) e.getUnfinishedMessage();
				// unwrapIOException rethrows the underlying IOException when the parse error
				// wrapped one, so callers see the original failure.
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * Starts as the empty string, so a builder that never sets eui builds a message with eui
		 * absent from the wire.
		 */
		private Object eui_ = "";

		/**
		 * <code>string eui = 1;</code>
		 */
		public String getEui() {
			// Checks for the ByteString form first, which appears after setEuiBytes or
			// getEuiBytes, and caches the decoded String in its place.
			Object ref = eui_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				eui_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string eui = 1;</code>
		 */
		public ByteString
		getEuiBytes() {
			Object ref = eui_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				eui_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string eui = 1;</code>
		 */
		public Builder setEui(
				String value) {
			// Null is refused. An empty string is allowed and means unset, since writeTo skips it.
			if (value == null) {
				throw new NullPointerException();
			}

			eui_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string eui = 1;</code>
		 */
		public Builder clearEui() {
			// Restores the default instance's value, the empty string set by the private
			// constructor.
			eui_ = getDefaultInstance().getEui();
			onChanged();
			return this;
		}

		/**
		 * <code>string eui = 1;</code>
		 */
		public Builder setEuiBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// checkByteStringIsUtf8 throws IllegalArgumentException for malformed UTF-8, so the
			// bytes always decode to a valid String later.
			checkByteStringIsUtf8(value);

			eui_ = value;
			onChanged();
			return this;
		}

		/**
		 * Builder copy of field 2, kept as String or ByteString like eui_.
		 */
		private Object name_ = "";

		/**
		 * <code>string name = 2;</code>
		 */
		public String getName() {
			Object ref = name_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				name_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string name = 2;</code>
		 */
		public ByteString
		getNameBytes() {
			Object ref = name_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				name_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string name = 2;</code>
		 */
		public Builder setName(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			name_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string name = 2;</code>
		 */
		public Builder clearName() {
			name_ = getDefaultInstance().getName();
			onChanged();
			return this;
		}

		/**
		 * <code>string name = 2;</code>
		 */
		public Builder setNameBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Bytes must be valid UTF-8 before they are stored.
			checkByteStringIsUtf8(value);

			name_ = value;
			onChanged();
			return this;
		}

		/**
		 * Builder copy of field 3.
		 */
		private Object egressLocalUri_ = "";

		/**
		 * <code>string egress_local_uri = 3;</code>
		 */
		public String getEgressLocalUri() {
			Object ref = egressLocalUri_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				egressLocalUri_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string egress_local_uri = 3;</code>
		 */
		public ByteString
		getEgressLocalUriBytes() {
			Object ref = egressLocalUri_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				egressLocalUri_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string egress_local_uri = 3;</code>
		 */
		public Builder setEgressLocalUri(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			egressLocalUri_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string egress_local_uri = 3;</code>
		 */
		public Builder clearEgressLocalUri() {
			egressLocalUri_ = getDefaultInstance().getEgressLocalUri();
			onChanged();
			return this;
		}

		/**
		 * <code>string egress_local_uri = 3;</code>
		 */
		public Builder setEgressLocalUriBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			egressLocalUri_ = value;
			onChanged();
			return this;
		}

		/**
		 * Builder copy of field 4.
		 */
		private Object ingressUri_ = "";

		/**
		 * <code>string ingress_uri = 4;</code>
		 */
		public String getIngressUri() {
			Object ref = ingressUri_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				ingressUri_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string ingress_uri = 4;</code>
		 */
		public ByteString
		getIngressUriBytes() {
			Object ref = ingressUri_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				ingressUri_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string ingress_uri = 4;</code>
		 */
		public Builder setIngressUri(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			ingressUri_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string ingress_uri = 4;</code>
		 */
		public Builder clearIngressUri() {
			ingressUri_ = getDefaultInstance().getIngressUri();
			onChanged();
			return this;
		}

		/**
		 * <code>string ingress_uri = 4;</code>
		 */
		public Builder setIngressUriBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			ingressUri_ = value;
			onChanged();
			return this;
		}

		/**
		 * Raw enum number. Zero is skipped by mergeFrom, and writeTo skips the unspecified value.
		 */
		private int tunnelType_ = 0;

		/**
		 * <code>.cloud.tunnel.v1.TunnelType tunnel_type = 5;</code>
		 */
		public int getTunnelTypeValue() {
			return tunnelType_;
		}

		/**
		 * <code>.cloud.tunnel.v1.TunnelType tunnel_type = 5;</code>
		 */
		public Builder setTunnelTypeValue(int value) {
			// Accepts any int, including numbers with no TunnelType constant. Such a value is
			// written as is, and getTunnelType then reports UNRECOGNIZED.
			tunnelType_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>.cloud.tunnel.v1.TunnelType tunnel_type = 5;</code>
		 */
		public TunnelType getTunnelType() {
			TunnelType result = TunnelType.valueOf(tunnelType_);
			return result == null ? TunnelType.UNRECOGNIZED : result;
		}

		/**
		 * <code>.cloud.tunnel.v1.TunnelType tunnel_type = 5;</code>
		 */
		public Builder setTunnelType(TunnelType value) {
			// Stores the constant's wire number, not the constant itself, so this field has the
			// same form as one set through setTunnelTypeValue.
			if (value == null) {
				throw new NullPointerException();
			}

			tunnelType_ = value.getNumber();
			onChanged();
			return this;
		}

		/**
		 * <code>.cloud.tunnel.v1.TunnelType tunnel_type = 5;</code>
		 */
		public Builder clearTunnelType() {

			// Resets to zero, the same value the private constructor and clear use.
			tunnelType_ = 0;
			onChanged();
			return this;
		}

		/**
		 * Builder copy of field 6.
		 */
		private Object egressType_ = "";

		/**
		 * <code>string egress_type = 6;</code>
		 */
		public String getEgressType() {
			Object ref = egressType_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				egressType_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string egress_type = 6;</code>
		 */
		public ByteString
		getEgressTypeBytes() {
			Object ref = egressType_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				egressType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string egress_type = 6;</code>
		 */
		public Builder setEgressType(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			egressType_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string egress_type = 6;</code>
		 */
		public Builder clearEgressType() {
			egressType_ = getDefaultInstance().getEgressType();
			onChanged();
			return this;
		}

		/**
		 * <code>string egress_type = 6;</code>
		 */
		public Builder setEgressTypeBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			egressType_ = value;
			onChanged();
			return this;
		}

		/**
		 * Builder copy of field 7.
		 */
		private Object subtype_ = "";

		/**
		 * <code>string subtype = 7;</code>
		 */
		public String getSubtype() {
			Object ref = subtype_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				subtype_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string subtype = 7;</code>
		 */
		public ByteString
		getSubtypeBytes() {
			Object ref = subtype_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				subtype_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string subtype = 7;</code>
		 */
		public Builder setSubtype(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			subtype_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string subtype = 7;</code>
		 */
		public Builder clearSubtype() {
			subtype_ = getDefaultInstance().getSubtype();
			onChanged();
			return this;
		}

		/**
		 * <code>string subtype = 7;</code>
		 */
		public Builder setSubtypeBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			subtype_ = value;
			onChanged();
			return this;
		}

		/**
		 * Builder copy of field 8.
		 */
		private Object streamingProtocol_ = "";

		/**
		 * <code>string streaming_protocol = 8;</code>
		 */
		public String getStreamingProtocol() {
			Object ref = streamingProtocol_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				streamingProtocol_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string streaming_protocol = 8;</code>
		 */
		public ByteString
		getStreamingProtocolBytes() {
			Object ref = streamingProtocol_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				streamingProtocol_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string streaming_protocol = 8;</code>
		 */
		public Builder setStreamingProtocol(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			streamingProtocol_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string streaming_protocol = 8;</code>
		 */
		public Builder clearStreamingProtocol() {
			streamingProtocol_ = getDefaultInstance().getStreamingProtocol();
			onChanged();
			return this;
		}

		/**
		 * <code>string streaming_protocol = 8;</code>
		 */
		public Builder setStreamingProtocolBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			streamingProtocol_ = value;
			onChanged();
			return this;
		}

		/**
		 * At most one of these two holds the nested value. Once getAvailabilityFieldBuilder
		 * creates availabilityBuilder_, availability_ is set to null and every read goes through
		 * the field builder.
		 */
		private Availability availability_;
		private SingleFieldBuilderV3<
				Availability, Availability.Builder, AvailabilityOrBuilder> availabilityBuilder_;

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public boolean hasAvailability() {
			// The field counts as set once a field builder exists, even if nothing was ever
			// written to it.
			return availabilityBuilder_ != null || availability_ != null;
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public Availability getAvailability() {
			if (availabilityBuilder_ == null) {
				return availability_ == null ? Availability.getDefaultInstance() : availability_;
			} else {
				// With a field builder active, its current message is the value. Reading
				// availability_ here would give null.
				return availabilityBuilder_.getMessage();
			}
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public Builder setAvailability(Availability value) {
			// On the direct path, null is refused and onChanged is called here. With a field
			// builder active, the value replaces that builder's message and the field builder
			// handles change notification itself.
			if (availabilityBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				availability_ = value;
				onChanged();
			} else {
				availabilityBuilder_.setMessage(value);
			}

			return this;
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public Builder setAvailability(
				Availability.Builder builderForValue) {
			// Builds builderForValue right away, so later edits to that builder do not reach this
			// one.
			if (availabilityBuilder_ == null) {
				availability_ = builderForValue.build();
				onChanged();
			} else {
				availabilityBuilder_.setMessage(builderForValue.build());
			}

			return this;
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public Builder mergeAvailability(Availability value) {
			// With a value already present, merges value into a copy of it. For example, existing
			// fields a and b merged with a value that sets only b keep a and take the new b. With
			// nothing present, value is adopted as is.
			if (availabilityBuilder_ == null) {
				if (availability_ != null) {
					availability_ =
							Availability.newBuilder(availability_).mergeFrom(value).buildPartial();
				} else {
					availability_ = value;
				}
				onChanged();
			} else {
				availabilityBuilder_.mergeFrom(value);
			}

			return this;
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public Builder clearAvailability() {
			// Clears both storage slots, so hasAvailability turns false on either path.
			if (availabilityBuilder_ == null) {
				availability_ = null;
				onChanged();
			} else {
				availability_ = null;
				availabilityBuilder_ = null;
			}

			return this;
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public Availability.Builder getAvailabilityBuilder() {

			// Marks the builder changed before handing out a mutable nested builder, since the
			// caller is expected to edit it. Afterwards hasAvailability reports true.
			onChanged();
			return getAvailabilityFieldBuilder().getBuilder();
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		public AvailabilityOrBuilder getAvailabilityOrBuilder() {
			// Gives a read view without creating a field builder, so a builder that is only read
			// keeps the cheaper direct storage.
			if (availabilityBuilder_ != null) {
				return availabilityBuilder_.getMessageOrBuilder();
			} else {
				return availability_ == null ?
						Availability.getDefaultInstance() : availability_;
			}
		}

		/**
		 * <code>.cloud.tunnel.v1.Availability availability = 9;</code>
		 */
		private SingleFieldBuilderV3<
				Availability, Availability.Builder, AvailabilityOrBuilder>
		getAvailabilityFieldBuilder() {
			// Creates the field builder on first need, seeded with the current value (or the
			// default instance) and this builder's parent and clean state. It then sets
			// availability_ to null so only one slot holds the value.
			if (availabilityBuilder_ == null) {
				availabilityBuilder_ = new SingleFieldBuilderV3<
						Availability, Availability.Builder, AvailabilityOrBuilder>(
						getAvailability(),
						getParentForChildren(),
						isClean());
				availability_ = null;
			}
			return availabilityBuilder_;
		}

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

		// @@protoc_insertion_point(builder_scope:cloud.tunnel.v1.EgressAvailable)
	}

	// @@protoc_insertion_point(class_scope:cloud.tunnel.v1.EgressAvailable)
	private static final EgressAvailable DEFAULT_INSTANCE;

	static {
		// Built once through the no-arg constructor. newBuilder, getDefaultInstance, toBuilder and
		// the identity check in mergeFrom all rely on this single instance.
		DEFAULT_INSTANCE = new EgressAvailable();
	}

	public static EgressAvailable getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * One shared parser. Every parse path in this class ends in the private stream constructor,
	 * which applies no initialization check.
	 */
	private static final Parser<EgressAvailable>
			PARSER = new AbstractParser<EgressAvailable>() {
		@Override
		public EgressAvailable parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Returns the message as parsed. AbstractParser's non-partial methods add the
			// isInitialized check, which this type always passes.
			return new EgressAvailable(input, extensionRegistry);
		}
	};

	/**
	 * Exposes the same parser used in this class's parse methods, for callers that parse
	 * generically.
	 */
	public static Parser<EgressAvailable> parser() {
		return PARSER;
	}

	@Override
	public Parser<EgressAvailable> getParserForType() {
		return PARSER;
	}

	@Override
	public EgressAvailable getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
