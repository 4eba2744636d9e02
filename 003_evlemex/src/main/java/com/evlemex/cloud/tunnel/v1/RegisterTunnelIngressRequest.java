/*
 * Holds an immutable message of four fields: two nested NodeIdentifier values under field numbers
 * 2 and 3, and two UTF-8 strings under field numbers 4 and 5. Bytes enter through the static
 * parseFrom methods, which hand off to PARSER and from there to the private stream constructor
 * that reads tag after tag into the fields. writeTo and getSerializedSize walk the same fields in
 * number order to produce bytes again. The nested Builder gathers changes, either in plain fields
 * or in lazily created field builders for the nested messages, and buildPartial copies its state
 * into a new instance. Both strings are kept as either String or ByteString, converted on first
 * use in the other form and cached in place.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code cloud.tunnel.v1.RegisterTunnelIngressRequest}
 */
public  final class RegisterTunnelIngressRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:cloud.tunnel.v1.RegisterTunnelIngressRequest)
    RegisterTunnelIngressRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RegisterTunnelIngressRequest.newBuilder() to construct.
  private RegisterTunnelIngressRequest(GeneratedMessageV3.Builder<?> builder) {
    // Field values are not taken here; buildPartial assigns them to the new instance right after
    // this call.
    super(builder);
  }
  private RegisterTunnelIngressRequest() {
    // Strings start empty rather than null, so getters and writeTo can use them directly; the
    // message fields stay null, which is how the has methods report them unset.
    ingressLocalUri_ = "";
    eui_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty instance, not the shared DEFAULT_INSTANCE.
    return new RegisterTunnelIngressRequest();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Fields with numbers this type does not know, kept from parsing so they are written back out
    // and take part in equals and hashCode.
    return this.unknownFields;
  }
  private RegisterTunnelIngressRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets the string defaults first, so a field missing from the input reads as empty.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unrecognized fields are collected here and attached in the finally block, even if parsing
    // fails.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs field number and wire type as (number << 3) | type; readTag returns 0 at
        // the end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 18 is (2 << 3) | 2, field 2 with the length-delimited wire type. If the field repeats
          // in the input, the new value is merged into the earlier one instead of replacing it, so
          // a second occurrence that sets only some NodeIdentifier fields keeps the rest from the
          // first.
          case 18: {
            NodeIdentifier.Builder subBuilder = null;
            if (tunnelIngressId_ != null) {
              subBuilder = tunnelIngressId_.toBuilder();
            }
            tunnelIngressId_ = input.readMessage(NodeIdentifier.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(tunnelIngressId_);
              tunnelIngressId_ = subBuilder.buildPartial();
            }

            break;
          }
          // 26 is (3 << 3) | 2, field 3; repeats are merged the same way as field 2.
          case 26: {
            NodeIdentifier.Builder subBuilder = null;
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
          // 34 is (4 << 3) | 2, field 4. The bytes must be valid UTF-8 or parsing fails; a
          // repeated occurrence simply replaces the earlier value.
          case 34: {
            String s = input.readStringRequireUtf8();

            ingressLocalUri_ = s;
            break;
          }
          // 42 is (5 << 3) | 2, field 5, read with the same UTF-8 check; the last occurrence wins.
          case 42: {
            String s = input.readStringRequireUtf8();

            eui_ = s;
            break;
          }
          default: {
            // Any other tag is stored as an unknown field; a false return, as for an end-group
            // tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches what was read so far so Builder.mergeFrom can recover it with
      // getUnfinishedMessage.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so callers see a single exception type that still carries
      // the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so the partial message also has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema descriptor for this message, held by PduProto; reflection and hashCode both use it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PduProto.internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use; later calls
    // reuse the bound table.
    return PduProto.internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RegisterTunnelIngressRequest.class, Builder.class);
  }

  public static final int TUNNEL_INGRESS_ID_FIELD_NUMBER = 2;
  /**
   * Null means unset; getters substitute the default NodeIdentifier.
   */
  private NodeIdentifier tunnelIngressId_;
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
   * @return Whether the tunnelIngressId field is set.
   */
  @Override
  public boolean hasTunnelIngressId() {
    // Presence is tracked by null, so a field explicitly set to an empty NodeIdentifier still
    // reports true.
    return tunnelIngressId_ != null;
  }
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
   * @return The tunnelIngressId.
   */
  @Override
  public NodeIdentifier getTunnelIngressId() {
    // Never returns null: an unset field reads as NodeIdentifier's default instance, so callers
    // needing presence must ask hasTunnelIngressId.
    return tunnelIngressId_ == null ? NodeIdentifier.getDefaultInstance() : tunnelIngressId_;
  }
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
   */
  @Override
  public NodeIdentifierOrBuilder getTunnelIngressIdOrBuilder() {
    // An immutable message is its own read-only view, so the value from getTunnelIngressId serves
    // directly.
    return getTunnelIngressId();
  }

  public static final int TUNNEL_EGRESS_ID_FIELD_NUMBER = 3;
  /**
   * Same null-for-unset rule as tunnelIngressId_.
   */
  private NodeIdentifier tunnelEgressId_;
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
   * @return Whether the tunnelEgressId field is set.
   */
  @Override
  public boolean hasTunnelEgressId() {
    return tunnelEgressId_ != null;
  }
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
   * @return The tunnelEgressId.
   */
  @Override
  public NodeIdentifier getTunnelEgressId() {
    // Returns the default NodeIdentifier when unset, never null.
    return tunnelEgressId_ == null ? NodeIdentifier.getDefaultInstance() : tunnelEgressId_;
  }
  /**
   * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
   */
  @Override
  public NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder() {
    return getTunnelEgressId();
  }

  public static final int INGRESS_LOCAL_URI_FIELD_NUMBER = 4;
  /**
   * Holds either a String or a ByteString of the same UTF-8 text; volatile so a cached conversion
   * written by one thread is seen by others.
   */
  private volatile Object ingressLocalUri_;
  /**
   * <code>string ingress_local_uri = 4;</code>
   * @return The ingressLocalUri.
   */
  @Override
  public String getIngressLocalUri() {
    Object ref = ingressLocalUri_;
    // After parsing, the value is already a String, so this branch is the common one.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes once and caches the String in place so later calls skip the conversion.
      String s = bs.toStringUtf8();
      ingressLocalUri_ = s;
      return s;
    }
  }
  /**
   * <code>string ingress_local_uri = 4;</code>
   * @return The bytes for ingressLocalUri.
   */
  @Override
  public ByteString
      getIngressLocalUriBytes() {
    Object ref = ingressLocalUri_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes; a later getIngressLocalUri call then decodes them back
      // and caches the String again.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      ingressLocalUri_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int EUI_FIELD_NUMBER = 5;
  /**
   * Same String-or-ByteString storage as ingressLocalUri_.
   */
  private volatile Object eui_;
  /**
   * <code>string eui = 5;</code>
   * @return The eui.
   */
  @Override
  public String getEui() {
    // Converts ByteString to String on first read and caches the result.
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
   * <code>string eui = 5;</code>
   * @return The bytes for eui.
   */
  @Override
  public ByteString
      getEuiBytes() {
    // Caches the UTF-8 encoding, swapping the stored form to ByteString.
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
   * -1 means not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is required, so the check has nothing to test and the answer is cached as
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in number order; a message field is written whenever set, even if every
    // field inside it is empty.
    if (tunnelIngressId_ != null) {
      output.writeMessage(2, getTunnelIngressId());
    }
    if (tunnelEgressId_ != null) {
      output.writeMessage(3, getTunnelEgressId());
    }
    // Empty strings are skipped, so a message with ingressLocalUri "" and one with it never set
    // produce the same bytes.
    if (!isStringEmpty(ingressLocalUri_)) {
      GeneratedMessageV3.writeString(output, 4, ingressLocalUri_);
    }
    if (!isStringEmpty(eui_)) {
      GeneratedMessageV3.writeString(output, 5, eui_);
    }
    // Unknown fields from parsing are appended so they survive a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; the instance cannot change afterward, so the cached
    // size stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch must match a branch in writeTo exactly, or the reported size would disagree with
    // the bytes written.
    if (tunnelIngressId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getTunnelIngressId());
    }
    if (tunnelEgressId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getTunnelEgressId());
    }
    // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; empty strings add
    // nothing, as in writeTo.
    if (!isStringEmpty(ingressLocalUri_)) {
      size += GeneratedMessageV3.computeStringSize(4, ingressLocalUri_);
    }
    if (!isStringEmpty(eui_)) {
      size += GeneratedMessageV3.computeStringSize(5, eui_);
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
    if (!(obj instanceof RegisterTunnelIngressRequest)) {
      // For other types the inherited comparison decides.
      return super.equals(obj);
    }
    RegisterTunnelIngressRequest other = (RegisterTunnelIngressRequest) obj;

    // Presence is compared first because the getters hide it: an unset field and one set to an
    // empty NodeIdentifier both read as the default value but are not equal.
    if (hasTunnelIngressId() != other.hasTunnelIngressId()) return false;
    if (hasTunnelIngressId()) {
      if (!getTunnelIngressId()
          .equals(other.getTunnelIngressId())) return false;
    }
    if (hasTunnelEgressId() != other.hasTunnelEgressId()) return false;
    if (hasTunnelEgressId()) {
      if (!getTunnelEgressId()
          .equals(other.getTunnelEgressId())) return false;
    }
    // Strings are compared by text with no presence check, since empty and unset are the same for
    // them.
    if (!getIngressLocalUri()
        .equals(other.getIngressLocalUri())) return false;
    if (!getEui()
        .equals(other.getEui())) return false;
    // Messages with identical known fields still differ if their unknown fields differ.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that actually comes out as 0 is recomputed on every call,
    // with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor so messages of different types with matching fields tend to hash
    // apart.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTunnelIngressId()) {
      // Mixing in the field number makes the same value in field 2 and field 3 hash differently.
      hash = (37 * hash) + TUNNEL_INGRESS_ID_FIELD_NUMBER;
      hash = (53 * hash) + getTunnelIngressId().hashCode();
    }
    if (hasTunnelEgressId()) {
      hash = (37 * hash) + TUNNEL_EGRESS_ID_FIELD_NUMBER;
      hash = (53 * hash) + getTunnelEgressId().hashCode();
    }
    // Strings are hashed even when empty, matching equals, which compares them without a presence
    // test.
    hash = (37 * hash) + INGRESS_LOCAL_URI_FIELD_NUMBER;
    hash = (53 * hash) + getIngressLocalUri().hashCode();
    hash = (37 * hash) + EUI_FIELD_NUMBER;
    hash = (53 * hash) + getEui().hashCode();
    // Unknown fields are included because equals compares them too.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RegisterTunnelIngressRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Parses the buffer's remaining bytes; malformed input throws InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static RegisterTunnelIngressRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The registry is passed through to the stream constructor, which rejects null.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RegisterTunnelIngressRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RegisterTunnelIngressRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RegisterTunnelIngressRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RegisterTunnelIngressRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RegisterTunnelIngressRequest parseFrom(InputStream input)
      throws IOException {
    // Stream variants report read failures as IOException instead of wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RegisterTunnelIngressRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RegisterTunnelIngressRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can share
    // one stream; returns null if the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RegisterTunnelIngressRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RegisterTunnelIngressRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RegisterTunnelIngressRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the short path that returns an empty Builder without
    // merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RegisterTunnelIngressRequest prototype) {
    // Starts empty and merges the prototype, so only its set message fields and non-empty strings
    // are copied, along with its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would copy nothing, so it is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is told of changes to this builder, so edits made through a nested builder reach
    // the outer one.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code cloud.tunnel.v1.RegisterTunnelIngressRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:cloud.tunnel.v1.RegisterTunnelIngressRequest)
      RegisterTunnelIngressRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PduProto.internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PduProto.internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RegisterTunnelIngressRequest.class, Builder.class);
    }

    // Construct using com.evlemex.cloud.tunnel.v1.RegisterTunnelIngressRequest.newBuilder()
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
      // Resets to the state of a new Builder: message fields unset with any field builder
      // discarded, strings back to empty.
      super.clear();
      if (tunnelIngressIdBuilder_ == null) {
        tunnelIngressId_ = null;
      } else {
        tunnelIngressId_ = null;
        tunnelIngressIdBuilder_ = null;
      }
      if (tunnelEgressIdBuilder_ == null) {
        tunnelEgressId_ = null;
      } else {
        tunnelEgressId_ = null;
        tunnelEgressIdBuilder_ = null;
      }
      ingressLocalUri_ = "";

      eui_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return PduProto.internal_static_cloud_tunnel_v1_RegisterTunnelIngressRequest_descriptor;
    }

    @Override
    public RegisterTunnelIngressRequest getDefaultInstanceForType() {
      return RegisterTunnelIngressRequest.getDefaultInstance();
    }

    @Override
    public RegisterTunnelIngressRequest build() {
      // Since isInitialized is always true here, this never throws and yields the same as
      // buildPartial.
      RegisterTunnelIngressRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RegisterTunnelIngressRequest buildPartial() {
      // The new instance receives this builder's state field by field; the builder stays usable
      // afterward.
      RegisterTunnelIngressRequest result = new RegisterTunnelIngressRequest(this);
      if (tunnelIngressIdBuilder_ == null) {
        result.tunnelIngressId_ = tunnelIngressId_;
      } else {
        // When a field builder is in use the plain field is null, so the value must come from
        // building the field builder.
        result.tunnelIngressId_ = tunnelIngressIdBuilder_.build();
      }
      if (tunnelEgressIdBuilder_ == null) {
        result.tunnelEgressId_ = tunnelEgressId_;
      } else {
        result.tunnelEgressId_ = tunnelEgressIdBuilder_.build();
      }
      // The stored String or ByteString is handed over as it is, without conversion.
      result.ingressLocalUri_ = ingressLocalUri_;
      result.eui_ = eui_;
      // Tells the base class a build happened, for its change tracking.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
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
      // The same-type case takes the direct field copy below; any other message goes through the
      // descriptor-driven merge in the base class.
      if (other instanceof RegisterTunnelIngressRequest) {
        return mergeFrom((RegisterTunnelIngressRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RegisterTunnelIngressRequest other) {
      // Merging the default instance changes nothing, so identity alone short-circuits it.
      if (other == RegisterTunnelIngressRequest.getDefaultInstance()) return this;
      if (other.hasTunnelIngressId()) {
        // Nested messages merge field by field rather than being replaced.
        mergeTunnelIngressId(other.getTunnelIngressId());
      }
      if (other.hasTunnelEgressId()) {
        mergeTunnelEgressId(other.getTunnelEgressId());
      }
      // Strings are overwritten only when non-empty: with eui "a" here and other.eui "" the result
      // stays "a", while other.eui "b" gives "b".
      if (!other.getIngressLocalUri().isEmpty()) {
        // Copies the raw stored form, so no String or ByteString conversion happens.
        ingressLocalUri_ = other.ingressLocalUri_;
        onChanged();
      }
      if (!other.getEui().isEmpty()) {
        eui_ = other.eui_;
        onChanged();
      }
      // Unknown fields from other are added to this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields, so every builder is ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      RegisterTunnelIngressRequest parsedMessage = null;
      try {
        // Parses a whole message first and merges it afterward, so a parse that fails midway still
        // merges the fields read before the failure.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers the partial message attached by the stream constructor; the finally block
        // merges it before the exception leaves.
        parsedMessage = (RegisterTunnelIngressRequest) e.getUnfinishedMessage();
        // Rethrows the original IOException when the error wrapped one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private NodeIdentifier tunnelIngressId_;
    /**
     * Once created, this field builder holds the value and tunnelIngressId_ is kept null; at most
     * one of the two is in use.
     */
    private SingleFieldBuilderV3<
        NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder> tunnelIngressIdBuilder_;
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     * @return Whether the tunnelIngressId field is set.
     */
    public boolean hasTunnelIngressId() {
      // A field builder's existence counts as set, so merely calling getTunnelIngressIdBuilder
      // marks the field present.
      return tunnelIngressIdBuilder_ != null || tunnelIngressId_ != null;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     * @return The tunnelIngressId.
     */
    public NodeIdentifier getTunnelIngressId() {
      if (tunnelIngressIdBuilder_ == null) {
        return tunnelIngressId_ == null ? NodeIdentifier.getDefaultInstance() : tunnelIngressId_;
      } else {
        // Gets the message from the field builder, which may build it from its pending edits.
        return tunnelIngressIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     */
    public Builder setTunnelIngressId(NodeIdentifier value) {
      if (tunnelIngressIdBuilder_ == null) {
        // Null is rejected on this path; the field builder path hands the value to setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        tunnelIngressId_ = value;
        onChanged();
      } else {
        tunnelIngressIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     */
    public Builder setTunnelIngressId(
        NodeIdentifier.Builder builderForValue) {
      if (tunnelIngressIdBuilder_ == null) {
        // The given builder is built right away, so later edits to it do not affect this field.
        tunnelIngressId_ = builderForValue.build();
        onChanged();
      } else {
        tunnelIngressIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     */
    public Builder mergeTunnelIngressId(NodeIdentifier value) {
      if (tunnelIngressIdBuilder_ == null) {
        if (tunnelIngressId_ != null) {
          // An existing value gets the fields of value merged into a copy of it; with nothing set
          // yet, value is taken as it is.
          tunnelIngressId_ =
            NodeIdentifier.newBuilder(tunnelIngressId_).mergeFrom(value).buildPartial();
        } else {
          tunnelIngressId_ = value;
        }
        onChanged();
      } else {
        tunnelIngressIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     */
    public Builder clearTunnelIngressId() {
      if (tunnelIngressIdBuilder_ == null) {
        tunnelIngressId_ = null;
        onChanged();
      } else {
        tunnelIngressId_ = null;
        // Dropping the field builder means the next access starts from an unset field.
        tunnelIngressIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     */
    public NodeIdentifier.Builder getTunnelIngressIdBuilder() {
      
      onChanged();
      // Switches the field to field-builder mode and marks it present, even if the caller never
      // edits the returned builder.
      return getTunnelIngressIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     */
    public NodeIdentifierOrBuilder getTunnelIngressIdOrBuilder() {
      if (tunnelIngressIdBuilder_ != null) {
        // Returns a live view of the pending value without building it.
        return tunnelIngressIdBuilder_.getMessageOrBuilder();
      } else {
        return tunnelIngressId_ == null ?
            NodeIdentifier.getDefaultInstance() : tunnelIngressId_;
      }
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_ingress_id = 2;</code>
     */
    private SingleFieldBuilderV3<
        NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder>
        getTunnelIngressIdFieldBuilder() {
      if (tunnelIngressIdBuilder_ == null) {
        // Seeded with the current value, or the default when unset, and linked to this builder for
        // change notices.
        tunnelIngressIdBuilder_ = new SingleFieldBuilderV3<
            NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder>(
                getTunnelIngressId(),
                getParentForChildren(),
                isClean());
        // The plain field is cleared so the field builder is the single holder of the value.
        tunnelIngressId_ = null;
      }
      return tunnelIngressIdBuilder_;
    }

    /**
     * Mirrors tunnelIngressId_ for field 3, with the same one-of-two rule between the plain field
     * and tunnelEgressIdBuilder_.
     */
    private NodeIdentifier tunnelEgressId_;
    private SingleFieldBuilderV3<
        NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder> tunnelEgressIdBuilder_;
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     * @return Whether the tunnelEgressId field is set.
     */
    public boolean hasTunnelEgressId() {
      // True once a field builder exists, as for the ingress field.
      return tunnelEgressIdBuilder_ != null || tunnelEgressId_ != null;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     * @return The tunnelEgressId.
     */
    public NodeIdentifier getTunnelEgressId() {
      if (tunnelEgressIdBuilder_ == null) {
        return tunnelEgressId_ == null ? NodeIdentifier.getDefaultInstance() : tunnelEgressId_;
      } else {
        return tunnelEgressIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     */
    public Builder setTunnelEgressId(NodeIdentifier value) {
      if (tunnelEgressIdBuilder_ == null) {
        // Null is rejected only when no field builder exists.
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
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     */
    public Builder setTunnelEgressId(
        NodeIdentifier.Builder builderForValue) {
      if (tunnelEgressIdBuilder_ == null) {
        // Built immediately; later edits to builderForValue are not seen here.
        tunnelEgressId_ = builderForValue.build();
        onChanged();
      } else {
        tunnelEgressIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     */
    public Builder mergeTunnelEgressId(NodeIdentifier value) {
      if (tunnelEgressIdBuilder_ == null) {
        if (tunnelEgressId_ != null) {
          // Merges value into a copy of the existing one, or takes value as it is when unset.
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
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     */
    public Builder clearTunnelEgressId() {
      if (tunnelEgressIdBuilder_ == null) {
        tunnelEgressId_ = null;
        onChanged();
      } else {
        tunnelEgressId_ = null;
        // Discards the field builder so the field reads as unset again.
        tunnelEgressIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     */
    public NodeIdentifier.Builder getTunnelEgressIdBuilder() {
      
      onChanged();
      // Creates the field builder if needed; the field now reports as set.
      return getTunnelEgressIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     */
    public NodeIdentifierOrBuilder getTunnelEgressIdOrBuilder() {
      if (tunnelEgressIdBuilder_ != null) {
        // Live view of pending edits, without building.
        return tunnelEgressIdBuilder_.getMessageOrBuilder();
      } else {
        return tunnelEgressId_ == null ?
            NodeIdentifier.getDefaultInstance() : tunnelEgressId_;
      }
    }
    /**
     * <code>.cloud.datamodel.v1.NodeIdentifier tunnel_egress_id = 3;</code>
     */
    private SingleFieldBuilderV3<
        NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder>
        getTunnelEgressIdFieldBuilder() {
      if (tunnelEgressIdBuilder_ == null) {
        tunnelEgressIdBuilder_ = new SingleFieldBuilderV3<
            NodeIdentifier, NodeIdentifier.Builder, NodeIdentifierOrBuilder>(
                getTunnelEgressId(),
                getParentForChildren(),
                isClean());
        // Nulls the plain field, leaving the field builder as the only holder.
        tunnelEgressId_ = null;
      }
      return tunnelEgressIdBuilder_;
    }

    /**
     * Starts as the empty string; holds a String or a ByteString, whichever was last set or
     * converted.
     */
    private Object ingressLocalUri_ = "";
    /**
     * <code>string ingress_local_uri = 4;</code>
     * @return The ingressLocalUri.
     */
    public String getIngressLocalUri() {
      Object ref = ingressLocalUri_;
      // Decodes stored bytes once and caches the String.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        ingressLocalUri_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string ingress_local_uri = 4;</code>
     * @return The bytes for ingressLocalUri.
     */
    public ByteString
        getIngressLocalUriBytes() {
      Object ref = ingressLocalUri_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes in place of the String.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        ingressLocalUri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string ingress_local_uri = 4;</code>
     * @param value The ingressLocalUri to set.
     * @return This builder for chaining.
     */
    public Builder setIngressLocalUri(
        String value) {
      // Null is rejected; clearIngressLocalUri is the way to reset.
      if (value == null) {
    throw new NullPointerException();
  }
  
      ingressLocalUri_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string ingress_local_uri = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearIngressLocalUri() {
      
      // The default instance's value is the empty string set by its constructor.
      ingressLocalUri_ = getDefaultInstance().getIngressLocalUri();
      onChanged();
      return this;
    }
    /**
     * <code>string ingress_local_uri = 4;</code>
     * @param value The bytes for ingressLocalUri to set.
     * @return This builder for chaining.
     */
    public Builder setIngressLocalUriBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so the string getters can always decode what
  // is stored.
  checkByteStringIsUtf8(value);
      
      ingressLocalUri_ = value;
      onChanged();
      return this;
    }

    /**
     * Same storage rule as ingressLocalUri_.
     */
    private Object eui_ = "";
    /**
     * <code>string eui = 5;</code>
     * @return The eui.
     */
    public String getEui() {
      Object ref = eui_;
      // Decodes and caches on first read after bytes were set.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        eui_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string eui = 5;</code>
     * @return The bytes for eui.
     */
    public ByteString
        getEuiBytes() {
      Object ref = eui_;
      // Caches the encoded form in place of the String.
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
     * <code>string eui = 5;</code>
     * @param value The eui to set.
     * @return This builder for chaining.
     */
    public Builder setEui(
        String value) {
      // Null is rejected; clearEui is the way to reset.
      if (value == null) {
    throw new NullPointerException();
  }
  
      eui_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string eui = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearEui() {
      
      // Resets to the empty string of the default instance.
      eui_ = getDefaultInstance().getEui();
      onChanged();
      return this;
    }
    /**
     * <code>string eui = 5;</code>
     * @param value The bytes for eui to set.
     * @return This builder for chaining.
     */
    public Builder setEuiBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Requires valid UTF-8, as for setIngressLocalUriBytes.
  checkByteStringIsUtf8(value);
      
      eui_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces this builder's unknown fields wholesale.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Merges the given unknown fields into those already held.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:cloud.tunnel.v1.RegisterTunnelIngressRequest)
  }

  // @@protoc_insertion_point(class_scope:cloud.tunnel.v1.RegisterTunnelIngressRequest)
  private static final RegisterTunnelIngressRequest DEFAULT_INSTANCE;
  static {
    // Created with the no-argument constructor: both message fields unset and both strings empty;
    // newBuilder, mergeFrom's short-circuit and the string clear methods all rely on it.
    DEFAULT_INSTANCE = new RegisterTunnelIngressRequest();
  }

  public static RegisterTunnelIngressRequest getDefaultInstance() {
    // Always the same instance, which lets toBuilder and mergeFrom recognize it by identity.
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RegisterTunnelIngressRequest>
      PARSER = new AbstractParser<RegisterTunnelIngressRequest>() {
    @Override
    public RegisterTunnelIngressRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Each call runs the stream constructor on a new instance; partial here means no
        // initialization check, which this type would pass anyway.
        return new RegisterTunnelIngressRequest(input, extensionRegistry);
    }
  };

  /**
   * Shared parser behind every static parseFrom and parseDelimitedFrom method.
   */
  public static Parser<RegisterTunnelIngressRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<RegisterTunnelIngressRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public RegisterTunnelIngressRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
