/*
 * Holds an immutable protobuf message with five fields: an enum status, two Timestamp fields, a
 * linkserver id string and a nested LinkserverSource message. It also holds a mutable Builder used
 * to assemble that message. Bytes come in through the static parseFrom overloads, which call
 * PARSER, which calls the private stream constructor; that constructor reads tag by tag and keeps
 * unmatched tags in unknownFields. Output goes out through writeTo, and getSerializedSize caches
 * the byte count it will produce. Fields at their default (status 0, empty id, null message
 * references) are skipped on the wire. The shared DEFAULT_INSTANCE is both the starting point and
 * the identity shortcut for builders and merges.
 */
package com.evlemex.cloud.datamodel.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code cloud.datamodel.v1.LocationOnlineStatus}
 */
public final class LocationOnlineStatus extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:cloud.datamodel.v1.LocationOnlineStatus)
    LocationOnlineStatusOrBuilder {
private static final long serialVersionUID = 0L;
  // Use LocationOnlineStatus.newBuilder() to construct.
  private LocationOnlineStatus(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes only the builder's unknown fields; Builder.buildPartial copies
    // every declared field into the new object right after this call returns.
    super(builder);
  }
  /**
   * Sets status to 0 and the id to "", the two values that writeTo treats as unset, while the
   * three message references stay null, which every has-method reads as absent; DEFAULT_INSTANCE,
   * newInstance and the parsing constructor all start from this state.
   */
  private LocationOnlineStatus() {
    status_ = 0;
    linkserverId_ = "";
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new LocationOnlineStatus();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds every field whose tag matched no case in the parsing switch, so such fields are
    // written back out by writeTo and survive a read-write round trip.
    return this.unknownFields;
  }
  private LocationOnlineStatus(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-argument constructor first so any field absent from the input keeps its default
    // value.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects fields with unmatched tags; it is built into the message in the finally block even
    // when parsing fails part way.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Loops until readTag returns 0 at end of input, or until parseUnknownField returns false.
      while (!done) {
        // A tag packs the field number and wire type as number * 8 + type; for example, field 2
        // with the length-delimited type 2 gives 2 * 8 + 2 = 18.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Tag 0 means the input is exhausted, so parsing stops cleanly here.
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (varint), the enum status.
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is stored without checking it against LocationStatus, so numbers
            // unknown to this side are kept; getStatus later maps them to UNRECOGNIZED.
            status_ = rawValue;
            break;
          }
          // Tag 18 is field 2, time_last_seen, sent length-delimited.
          case 18: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            // If field 2 already appeared earlier in the same input, the new occurrence is merged
            // into the earlier value rather than replacing it; a first occurrence is simply
            // stored.
            if (timeLastSeen_ != null) {
              subBuilder = timeLastSeen_.toBuilder();
            }
            // readMessage reads the length prefix and then parses exactly that many bytes as a
            // Timestamp.
            timeLastSeen_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeLastSeen_);
              // buildPartial finishes the merge without an initialization check.
              timeLastSeen_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 26 is field 3, time_connected (3 * 8 + 2), handled with the same merge-on-repeat
          // steps as field 2.
          case 26: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            if (timeConnected_ != null) {
              subBuilder = timeConnected_.toBuilder();
            }
            timeConnected_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeConnected_);
              timeConnected_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 34 is field 4 (4 * 8 + 2); readStringRequireUtf8 fails parsing on malformed UTF-8,
          // and a later occurrence simply replaces the earlier string.
          case 34: {
            String s = input.readStringRequireUtf8();

            linkserverId_ = s;
            break;
          }
          // Tag 42 is field 5 (5 * 8 + 2), the nested LinkserverSource, merged on repeat like the
          // Timestamp fields.
          case 42: {
            com.evlemex.cloud.datamodel.v1.LinkserverSource.Builder subBuilder = null;
            if (linkserverSource_ != null) {
              subBuilder = linkserverSource_.toBuilder();
            }
            linkserverSource_ = input.readMessage(com.evlemex.cloud.datamodel.v1.LinkserverSource.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(linkserverSource_);
              linkserverSource_ = subBuilder.buildPartial();
            }

            break;
          }
          // Every other tag goes here, including a known field number that arrives with an
          // unexpected wire type; parseUnknownField stores it and returns false only when reading
          // should stop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so callers such as Builder.mergeFrom can still use
      // whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so that callers of this constructor see only
      // InvalidProtocolBufferException, with the partial message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Placed in finally so that a message returned through an exception also has its unknown
      // fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Descriptor used for reflection-based access and mixed into hashCode.
    return LocationProto.internal_static_cloud_datamodel_v1_LocationOnlineStatus_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // before the table is returned.
    return LocationProto.internal_static_cloud_datamodel_v1_LocationOnlineStatus_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LocationOnlineStatus.class, LocationOnlineStatus.Builder.class);
  }

  /**
   * Each field-number constant matches the tags in the parsing switch through tag = number * 8 +
   * wire type.
   */
  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;
  /**
   * <code>.cloud.datamodel.v1.LocationStatus status = 1;</code>
   * @return The enum numeric value on the wire for status.
   */
  @Override
  public int getStatusValue() {
    // Returns the raw number, including numbers that have no LocationStatus constant.
    return status_;
  }
  /**
   * <code>.cloud.datamodel.v1.LocationStatus status = 1;</code>
   * @return The status.
   */
  @Override
  public LocationStatus getStatus() {
    // valueOf gives null for a number with no constant; for example, a status read as 99 yields
    // UNRECOGNIZED here, while getStatusValue still returns 99.
    LocationStatus result = LocationStatus.valueOf(status_);
    return result == null ? LocationStatus.UNRECOGNIZED : result;
  }

  public static final int TIME_LAST_SEEN_FIELD_NUMBER = 2;
  private com.google.protobuf.Timestamp timeLastSeen_;
  /**
   * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
   * @return Whether the timeLastSeen field is set.
   */
  @Override
  public boolean hasTimeLastSeen() {
    // Presence is tracked by null alone; the default instance and any message parsed without tag
    // 18 report false.
    return timeLastSeen_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
   * @return The timeLastSeen.
   */
  @Override
  public com.google.protobuf.Timestamp getTimeLastSeen() {
    // Never returns null: an unset field reads as the default Timestamp, so only hasTimeLastSeen
    // can tell unset apart from an explicit zero time.
    return timeLastSeen_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeLastSeen_;
  }
  /**
   * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
   */
  @Override
  public com.google.protobuf.TimestampOrBuilder getTimeLastSeenOrBuilder() {
    // The message is immutable, so the message itself serves as the read-only view.
    return getTimeLastSeen();
  }

  public static final int TIME_CONNECTED_FIELD_NUMBER = 3;
  private com.google.protobuf.Timestamp timeConnected_;
  /**
   * <code>.google.protobuf.Timestamp time_connected = 3;</code>
   * @return Whether the timeConnected field is set.
   */
  @Override
  public boolean hasTimeConnected() {
    // Presence of field 3 is tracked by null, as for time_last_seen.
    return timeConnected_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp time_connected = 3;</code>
   * @return The timeConnected.
   */
  @Override
  public com.google.protobuf.Timestamp getTimeConnected() {
    // An unset field reads as the default Timestamp; use hasTimeConnected to tell the two cases
    // apart.
    return timeConnected_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeConnected_;
  }
  /**
   * <code>.google.protobuf.Timestamp time_connected = 3;</code>
   */
  @Override
  public com.google.protobuf.TimestampOrBuilder getTimeConnectedOrBuilder() {
    return getTimeConnected();
  }

  public static final int LINKSERVER_ID_FIELD_NUMBER = 4;
  /**
   * Holds either a String or a ByteString; each getter converts to the form it needs and caches
   * the result back here, and volatile makes that swap visible to other threads.
   */
  private volatile Object linkserverId_;
  /**
   * <code>string linkserver_id = 4;</code>
   * @return The linkserverId.
   */
  @Override
  public String getLinkserverId() {
    // Reads the field once into a local variable, so the type test and the cast below see the same
    // object even if another thread swaps the cached form.
    Object ref = linkserverId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // A ByteString is decoded as UTF-8 once, and the String is cached so later calls skip the
      // decoding.
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      linkserverId_ = s;
      return s;
    }
  }
  /**
   * <code>string linkserver_id = 4;</code>
   * @return The bytes for linkserverId.
   */
  @Override
  public com.google.protobuf.ByteString
      getLinkserverIdBytes() {
    Object ref = linkserverId_;
    if (ref instanceof String) {
      // The String is encoded to UTF-8 once, and the bytes are cached so that repeated byte access
      // and serialization reuse them.
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      linkserverId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int LINKSERVER_SOURCE_FIELD_NUMBER = 5;
  private com.evlemex.cloud.datamodel.v1.LinkserverSource linkserverSource_;
  /**
   * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
   * @return Whether the linkserverSource field is set.
   */
  @Override
  public boolean hasLinkserverSource() {
    // Presence of field 5 is tracked by null, like the two Timestamp fields.
    return linkserverSource_ != null;
  }
  /**
   * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
   * @return The linkserverSource.
   */
  @Override
  public com.evlemex.cloud.datamodel.v1.LinkserverSource getLinkserverSource() {
    // An unset field yields LinkserverSource's default instance rather than null.
    return linkserverSource_ == null ? com.evlemex.cloud.datamodel.v1.LinkserverSource.getDefaultInstance() : linkserverSource_;
  }
  /**
   * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
   */
  @Override
  public com.evlemex.cloud.datamodel.v1.LinkserverSourceOrBuilder getLinkserverSourceOrBuilder() {
    return getLinkserverSource();
  }

  /**
   * Cache of the initialization check, where -1 means not yet computed, 1 means true and 0 means
   * false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is required, so the first call records true and every later call returns at
    // the first test.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields holding their default are omitted, so a status of 0 writes nothing; a message with
    // every field at default writes only its unknown fields, which may be zero bytes.
    if (status_ != LocationStatus.LOCATION_STATUS_UNSPECIFIED.getNumber()) {
      output.writeEnum(1, status_);
    }
    if (timeLastSeen_ != null) {
      // The getter is used only after the null test, so it always returns the stored Timestamp
      // here and never the default one.
      output.writeMessage(2, getTimeLastSeen());
    }
    if (timeConnected_ != null) {
      output.writeMessage(3, getTimeConnected());
    }
    // isStringEmpty handles both the String form and the ByteString form of the field.
    if (!GeneratedMessageV3.isStringEmpty(linkserverId_)) {
      GeneratedMessageV3.writeString(output, 4, linkserverId_);
    }
    if (linkserverSource_ != null) {
      output.writeMessage(5, getLinkserverSource());
    }
    // Unknown fields are appended after the known ones, so data from a newer schema is passed
    // through unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet; the message cannot change, so the
    // first result is reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Every condition here mirrors one in writeTo, so the computed size equals the number of bytes
    // writeTo emits.
    if (status_ != LocationStatus.LOCATION_STATUS_UNSPECIFIED.getNumber()) {
      // computeEnumSize counts the tag plus the varint; for example, status 1 takes 1 tag byte
      // plus 1 value byte, 2 bytes in all.
      size += CodedOutputStream
        .computeEnumSize(1, status_);
    }
    if (timeLastSeen_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getTimeLastSeen());
    }
    if (timeConnected_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getTimeConnected());
    }
    if (!GeneratedMessageV3.isStringEmpty(linkserverId_)) {
      // computeStringSize counts the tag, the length prefix and the UTF-8 bytes, for either stored
      // form.
      size += GeneratedMessageV3.computeStringSize(4, linkserverId_);
    }
    if (linkserverSource_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getLinkserverSource());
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
    if (!(obj instanceof LocationOnlineStatus)) {
      // An object of another type falls back to the base class comparison.
      return super.equals(obj);
    }
    LocationOnlineStatus other = (LocationOnlineStatus) obj;

    // Raw numbers are compared, so two unrecognised statuses are equal only if their numbers
    // match.
    if (status_ != other.status_) return false;
    // Presence is compared first, so a message with an unset timestamp is not equal to one holding
    // an explicit default timestamp.
    if (hasTimeLastSeen() != other.hasTimeLastSeen()) return false;
    if (hasTimeLastSeen()) {
      if (!getTimeLastSeen()
          .equals(other.getTimeLastSeen())) return false;
    }
    if (hasTimeConnected() != other.hasTimeConnected()) return false;
    if (hasTimeConnected()) {
      if (!getTimeConnected()
          .equals(other.getTimeConnected())) return false;
    }
    // Compares the decoded String form whatever form is stored, and may cache a decoded String as
    // a side effect.
    if (!getLinkserverId()
        .equals(other.getLinkserverId())) return false;
    if (hasLinkserverSource() != other.hasLinkserverSource()) return false;
    if (hasLinkserverSource()) {
      if (!getLinkserverSource()
          .equals(other.getLinkserverSource())) return false;
    }
    // Unknown fields take part in equality, so two messages that differ only in unmatched data are
    // not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet, so a hash that itself comes out as 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in each field's number (times 37) and then its value (times 53); unset message fields
    // are skipped and status and id are always mixed in, so equal messages per equals always hash
    // the same.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    if (hasTimeLastSeen()) {
      hash = (37 * hash) + TIME_LAST_SEEN_FIELD_NUMBER;
      hash = (53 * hash) + getTimeLastSeen().hashCode();
    }
    if (hasTimeConnected()) {
      hash = (37 * hash) + TIME_CONNECTED_FIELD_NUMBER;
      hash = (53 * hash) + getTimeConnected().hashCode();
    }
    hash = (37 * hash) + LINKSERVER_ID_FIELD_NUMBER;
    hash = (53 * hash) + getLinkserverId().hashCode();
    if (hasLinkserverSource()) {
      hash = (37 * hash) + LINKSERVER_SOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getLinkserverSource().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, which runs the stream constructor; the in-memory
   * forms (ByteBuffer, ByteString, byte array) throw only InvalidProtocolBufferException.
   */
  public static LocationOnlineStatus parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LocationOnlineStatus parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LocationOnlineStatus parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LocationOnlineStatus parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LocationOnlineStatus parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LocationOnlineStatus parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException lets a plain IOException from the stream reach the caller unwrapped.
   */
  public static LocationOnlineStatus parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LocationOnlineStatus parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited variants first read a varint length prefix and then parse only that many bytes,
   * so several messages can follow one another on a single stream.
   */
  public static LocationOnlineStatus parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LocationOnlineStatus parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LocationOnlineStatus parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LocationOnlineStatus parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes the plain new Builder() branch, so the result is an empty
    // builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LocationOnlineStatus prototype) {
    // The prototype is merged into an empty builder, so only its non-default fields and its
    // unknown fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance holds nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code cloud.datamodel.v1.LocationOnlineStatus}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:cloud.datamodel.v1.LocationOnlineStatus)
      LocationOnlineStatusOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LocationProto.internal_static_cloud_datamodel_v1_LocationOnlineStatus_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LocationProto.internal_static_cloud_datamodel_v1_LocationOnlineStatus_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LocationOnlineStatus.class, LocationOnlineStatus.Builder.class);
    }

    // Construct using com.evlemex.cloud.datamodel.v1.LocationOnlineStatus.newBuilder()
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
      // super.clear resets the base builder's state, including unknown fields; each field below is
      // then set back to its default.
      super.clear();
      status_ = 0;

      // Both branches null the value; the else branch also discards the nested field builder, so
      // hasTimeLastSeen reports false afterwards.
      if (timeLastSeenBuilder_ == null) {
        timeLastSeen_ = null;
      } else {
        timeLastSeen_ = null;
        timeLastSeenBuilder_ = null;
      }
      if (timeConnectedBuilder_ == null) {
        timeConnected_ = null;
      } else {
        timeConnected_ = null;
        timeConnectedBuilder_ = null;
      }
      // Resets the id to the empty string, the value writeTo treats as unset.
      linkserverId_ = "";

      if (linkserverSourceBuilder_ == null) {
        linkserverSource_ = null;
      } else {
        linkserverSource_ = null;
        linkserverSourceBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LocationProto.internal_static_cloud_datamodel_v1_LocationOnlineStatus_descriptor;
    }

    @Override
    public LocationOnlineStatus getDefaultInstanceForType() {
      return LocationOnlineStatus.getDefaultInstance();
    }

    @Override
    public LocationOnlineStatus build() {
      // result.isInitialized always returns true for this type, so build returns the same thing
      // buildPartial does.
      LocationOnlineStatus result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LocationOnlineStatus buildPartial() {
      // For each message field the value comes from the nested field builder when one exists, and
      // from the plain reference otherwise.
      LocationOnlineStatus result = new LocationOnlineStatus(this);
      result.status_ = status_;
      if (timeLastSeenBuilder_ == null) {
        result.timeLastSeen_ = timeLastSeen_;
      } else {
        result.timeLastSeen_ = timeLastSeenBuilder_.build();
      }
      if (timeConnectedBuilder_ == null) {
        result.timeConnected_ = timeConnected_;
      } else {
        result.timeConnected_ = timeConnectedBuilder_.build();
      }
      // The id is copied as stored, String or ByteString, with no conversion.
      result.linkserverId_ = linkserverId_;
      if (linkserverSourceBuilder_ == null) {
        result.linkserverSource_ = linkserverSource_;
      } else {
        result.linkserverSource_ = linkserverSourceBuilder_.build();
      }
      // onBuilt lets the base builder update its change tracking after a message has been
      // produced.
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
      // A message of this exact type goes through the typed merge below; any other message goes
      // through the base class's descriptor-driven merge.
      if (other instanceof LocationOnlineStatus) {
        return mergeFrom((LocationOnlineStatus)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LocationOnlineStatus other) {
      // Merging the default instance would change nothing, so it returns at once.
      if (other == LocationOnlineStatus.getDefaultInstance()) return this;
      // Scalars are copied only when the other message holds a non-default value; for example, an
      // incoming status 0 leaves this builder's status as it is, while 2 replaces it.
      if (other.status_ != 0) {
        setStatusValue(other.getStatusValue());
      }
      // Message fields are merged recursively into any existing value instead of replacing it.
      if (other.hasTimeLastSeen()) {
        mergeTimeLastSeen(other.getTimeLastSeen());
      }
      if (other.hasTimeConnected()) {
        mergeTimeConnected(other.getTimeConnected());
      }
      // An empty incoming id leaves the current id in place; a non-empty one replaces it.
      if (!other.getLinkserverId().isEmpty()) {
        // Copies the raw reference, so whichever cached form the other message holds comes along
        // without conversion.
        linkserverId_ = other.linkserverId_;
        onChanged();
      }
      if (other.hasLinkserverSource()) {
        mergeLinkserverSource(other.getLinkserverSource());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder in any state counts as initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses into a separate message first; the finally block merges it in, so data read before
      // an error is still applied before the error propagates.
      LocationOnlineStatus parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers the partial message that the parsing constructor attached to the exception.
        parsedMessage = (LocationOnlineStatus) e.getUnfinishedMessage();
        // unwrapIOException returns the underlying IOException when the parse error wrapped one,
        // and otherwise the parse error itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side copy of the status, separate from any message's field, starting at 0.
     */
    private int status_ = 0;
    /**
     * <code>.cloud.datamodel.v1.LocationStatus status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
      return status_;
    }
    /**
     * <code>.cloud.datamodel.v1.LocationStatus status = 1;</code>
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public Builder setStatusValue(int value) {
      // Accepts any int with no range check, including numbers with no LocationStatus constant.
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.LocationStatus status = 1;</code>
     * @return The status.
     */
    @Override
    public LocationStatus getStatus() {
      LocationStatus result = LocationStatus.valueOf(status_);
      return result == null ? LocationStatus.UNRECOGNIZED : result;
    }
    /**
     * <code>.cloud.datamodel.v1.LocationStatus status = 1;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(LocationStatus value) {
      // Null is rejected; otherwise the constant's wire number is stored.
      if (value == null) {
        throw new NullPointerException();
      }
      
      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.LocationStatus status = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      
      // Resets to 0, which writeTo treats as unset.
      status_ = 0;
      onChanged();
      return this;
    }

    /**
     * Once a nested field builder exists it is the only holder of the value, because
     * getTimeLastSeenFieldBuilder nulls this plain reference when it creates one.
     */
    private com.google.protobuf.Timestamp timeLastSeen_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> timeLastSeenBuilder_;
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     * @return Whether the timeLastSeen field is set.
     */
    public boolean hasTimeLastSeen() {
      // Either holder counts as set, so merely asking for getTimeLastSeenBuilder makes the field
      // present even if nothing is written into it.
      return timeLastSeenBuilder_ != null || timeLastSeen_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     * @return The timeLastSeen.
     */
    public com.google.protobuf.Timestamp getTimeLastSeen() {
      if (timeLastSeenBuilder_ == null) {
        return timeLastSeen_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeLastSeen_;
      } else {
        // With a nested builder in use, the current value is built from that builder.
        return timeLastSeenBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     */
    public Builder setTimeLastSeen(com.google.protobuf.Timestamp value) {
      // The null test covers the plain branch; in the other branch the value is handed to the
      // nested field builder instead.
      if (timeLastSeenBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        timeLastSeen_ = value;
        onChanged();
      } else {
        timeLastSeenBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     */
    public Builder setTimeLastSeen(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (timeLastSeenBuilder_ == null) {
        // The given builder is built at once, so later changes to it do not reach this field.
        timeLastSeen_ = builderForValue.build();
        onChanged();
      } else {
        timeLastSeenBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     */
    public Builder mergeTimeLastSeen(com.google.protobuf.Timestamp value) {
      if (timeLastSeenBuilder_ == null) {
        if (timeLastSeen_ != null) {
          // Merges field by field into the existing value; for example, an existing value with
          // seconds 10 and nanos 5, merged with seconds 20 and nanos 0, becomes seconds 20 and
          // nanos 5, because zero scalars are not copied.
          timeLastSeen_ =
            com.google.protobuf.Timestamp.newBuilder(timeLastSeen_).mergeFrom(value).buildPartial();
        } else {
          // With no existing value, the given message is stored as is.
          timeLastSeen_ = value;
        }
        onChanged();
      } else {
        timeLastSeenBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     */
    public Builder clearTimeLastSeen() {
      if (timeLastSeenBuilder_ == null) {
        timeLastSeen_ = null;
        onChanged();
      } else {
        // Dropping the nested builder makes the field read as unset; a nested builder handed out
        // earlier is no longer connected to this one.
        timeLastSeen_ = null;
        timeLastSeenBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     */
    public com.google.protobuf.Timestamp.Builder getTimeLastSeenBuilder() {
      
      // Handing out a mutable nested builder is counted as a change, and from then on the field
      // reads as set.
      onChanged();
      return getTimeLastSeenFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getTimeLastSeenOrBuilder() {
      // Returns the live view of the nested builder when one exists, which avoids building a
      // message.
      if (timeLastSeenBuilder_ != null) {
        return timeLastSeenBuilder_.getMessageOrBuilder();
      } else {
        return timeLastSeen_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : timeLastSeen_;
      }
    }
    /**
     * <code>.google.protobuf.Timestamp time_last_seen = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> 
        getTimeLastSeenFieldBuilder() {
      // Created lazily and seeded with the current value, or with the default when unset; the
      // parent link carries edits back to this builder, and the plain reference is nulled so the
      // nested builder holds the value alone.
      if (timeLastSeenBuilder_ == null) {
        timeLastSeenBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getTimeLastSeen(),
                getParentForChildren(),
                isClean());
        timeLastSeen_ = null;
      }
      return timeLastSeenBuilder_;
    }

    private com.google.protobuf.Timestamp timeConnected_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> timeConnectedBuilder_;
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     * @return Whether the timeConnected field is set.
     */
    public boolean hasTimeConnected() {
      // Set when either holder is present; getTimeConnectedBuilder alone makes this true.
      return timeConnectedBuilder_ != null || timeConnected_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     * @return The timeConnected.
     */
    public com.google.protobuf.Timestamp getTimeConnected() {
      if (timeConnectedBuilder_ == null) {
        return timeConnected_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeConnected_;
      } else {
        return timeConnectedBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     */
    public Builder setTimeConnected(com.google.protobuf.Timestamp value) {
      // Same two-holder rule as setTimeLastSeen: the null test covers only the plain branch.
      if (timeConnectedBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        timeConnected_ = value;
        onChanged();
      } else {
        timeConnectedBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     */
    public Builder setTimeConnected(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (timeConnectedBuilder_ == null) {
        // Builds the given builder immediately, so its later edits are not seen here.
        timeConnected_ = builderForValue.build();
        onChanged();
      } else {
        timeConnectedBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     */
    public Builder mergeTimeConnected(com.google.protobuf.Timestamp value) {
      if (timeConnectedBuilder_ == null) {
        if (timeConnected_ != null) {
          // Merges field by field into the existing Timestamp, where zero scalars in value leave
          // existing ones untouched.
          timeConnected_ =
            com.google.protobuf.Timestamp.newBuilder(timeConnected_).mergeFrom(value).buildPartial();
        } else {
          timeConnected_ = value;
        }
        onChanged();
      } else {
        timeConnectedBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     */
    public Builder clearTimeConnected() {
      if (timeConnectedBuilder_ == null) {
        timeConnected_ = null;
        onChanged();
      } else {
        // Dropping the nested builder makes hasTimeConnected report false again.
        timeConnected_ = null;
        timeConnectedBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     */
    public com.google.protobuf.Timestamp.Builder getTimeConnectedBuilder() {
      
      // Counts as a change, and the field reads as set from here on.
      onChanged();
      return getTimeConnectedFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getTimeConnectedOrBuilder() {
      if (timeConnectedBuilder_ != null) {
        return timeConnectedBuilder_.getMessageOrBuilder();
      } else {
        return timeConnected_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : timeConnected_;
      }
    }
    /**
     * <code>.google.protobuf.Timestamp time_connected = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> 
        getTimeConnectedFieldBuilder() {
      // Lazily created and seeded with the current value; nulling timeConnected_ leaves the nested
      // builder as the sole holder.
      if (timeConnectedBuilder_ == null) {
        timeConnectedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getTimeConnected(),
                getParentForChildren(),
                isClean());
        timeConnected_ = null;
      }
      return timeConnectedBuilder_;
    }

    /**
     * Holds a String or a ByteString; the getters below convert between them and cache the result,
     * as the message class does.
     */
    private Object linkserverId_ = "";
    /**
     * <code>string linkserver_id = 4;</code>
     * @return The linkserverId.
     */
    public String getLinkserverId() {
      Object ref = linkserverId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        // Decodes the stored bytes once and caches the String.
        String s = bs.toStringUtf8();
        linkserverId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string linkserver_id = 4;</code>
     * @return The bytes for linkserverId.
     */
    public com.google.protobuf.ByteString
        getLinkserverIdBytes() {
      Object ref = linkserverId_;
      if (ref instanceof String) {
        // Encodes the String once and caches the bytes.
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        linkserverId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string linkserver_id = 4;</code>
     * @param value The linkserverId to set.
     * @return This builder for chaining.
     */
    public Builder setLinkserverId(
        String value) {
      // Null is rejected; a Java String needs no UTF-8 check, unlike setLinkserverIdBytes.
      if (value == null) {
    throw new NullPointerException();
  }
  
      linkserverId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string linkserver_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearLinkserverId() {
      
      // Resets to the default instance's id, the empty string set by the private constructor.
      linkserverId_ = getDefaultInstance().getLinkserverId();
      onChanged();
      return this;
    }
    /**
     * <code>string linkserver_id = 4;</code>
     * @param value The bytes for linkserverId to set.
     * @return This builder for chaining.
     */
    public Builder setLinkserverIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, keeping field 4 readable by the parser's
  // readStringRequireUtf8.
  checkByteStringIsUtf8(value);
      
      // The bytes are stored as given and decoded only when getLinkserverId is called.
      linkserverId_ = value;
      onChanged();
      return this;
    }

    private com.evlemex.cloud.datamodel.v1.LinkserverSource linkserverSource_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.datamodel.v1.LinkserverSource, com.evlemex.cloud.datamodel.v1.LinkserverSource.Builder, com.evlemex.cloud.datamodel.v1.LinkserverSourceOrBuilder> linkserverSourceBuilder_;
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     * @return Whether the linkserverSource field is set.
     */
    public boolean hasLinkserverSource() {
      // Set when either holder is present, so calling getLinkserverSourceBuilder alone makes the
      // field present.
      return linkserverSourceBuilder_ != null || linkserverSource_ != null;
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     * @return The linkserverSource.
     */
    public com.evlemex.cloud.datamodel.v1.LinkserverSource getLinkserverSource() {
      if (linkserverSourceBuilder_ == null) {
        return linkserverSource_ == null ? com.evlemex.cloud.datamodel.v1.LinkserverSource.getDefaultInstance() : linkserverSource_;
      } else {
        return linkserverSourceBuilder_.getMessage();
      }
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     */
    public Builder setLinkserverSource(com.evlemex.cloud.datamodel.v1.LinkserverSource value) {
      // Same two-holder rule as the Timestamp setters: the null test covers only the plain branch.
      if (linkserverSourceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        linkserverSource_ = value;
        onChanged();
      } else {
        linkserverSourceBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     */
    public Builder setLinkserverSource(
        com.evlemex.cloud.datamodel.v1.LinkserverSource.Builder builderForValue) {
      if (linkserverSourceBuilder_ == null) {
        // The given builder is built at once, so its later edits do not reach this field.
        linkserverSource_ = builderForValue.build();
        onChanged();
      } else {
        linkserverSourceBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     */
    public Builder mergeLinkserverSource(com.evlemex.cloud.datamodel.v1.LinkserverSource value) {
      if (linkserverSourceBuilder_ == null) {
        if (linkserverSource_ != null) {
          // Combines the existing value with the given one through LinkserverSource's own merge
          // rules, and keeps the result without an initialization check.
          linkserverSource_ =
            com.evlemex.cloud.datamodel.v1.LinkserverSource.newBuilder(linkserverSource_).mergeFrom(value).buildPartial();
        } else {
          // With nothing stored yet, the given message becomes the value as is.
          linkserverSource_ = value;
        }
        onChanged();
      } else {
        linkserverSourceBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     */
    public Builder clearLinkserverSource() {
      if (linkserverSourceBuilder_ == null) {
        linkserverSource_ = null;
        onChanged();
      } else {
        // Drops both holders, so hasLinkserverSource reports false and any nested builder handed
        // out earlier is detached.
        linkserverSource_ = null;
        linkserverSourceBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     */
    public com.evlemex.cloud.datamodel.v1.LinkserverSource.Builder getLinkserverSourceBuilder() {
      
      // Handing out the nested builder counts as a change and marks the field as set.
      onChanged();
      return getLinkserverSourceFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     */
    public com.evlemex.cloud.datamodel.v1.LinkserverSourceOrBuilder getLinkserverSourceOrBuilder() {
      if (linkserverSourceBuilder_ != null) {
        return linkserverSourceBuilder_.getMessageOrBuilder();
      } else {
        return linkserverSource_ == null ?
            com.evlemex.cloud.datamodel.v1.LinkserverSource.getDefaultInstance() : linkserverSource_;
      }
    }
    /**
     * <code>.cloud.datamodel.v1.LinkserverSource linkserver_source = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.datamodel.v1.LinkserverSource, com.evlemex.cloud.datamodel.v1.LinkserverSource.Builder, com.evlemex.cloud.datamodel.v1.LinkserverSourceOrBuilder> 
        getLinkserverSourceFieldBuilder() {
      // Lazily created from the current value or the default; afterwards linkserverSource_ stays
      // null while the nested builder owns the value.
      if (linkserverSourceBuilder_ == null) {
        linkserverSourceBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.datamodel.v1.LinkserverSource, com.evlemex.cloud.datamodel.v1.LinkserverSource.Builder, com.evlemex.cloud.datamodel.v1.LinkserverSourceOrBuilder>(
                getLinkserverSource(),
                getParentForChildren(),
                isClean());
        linkserverSource_ = null;
      }
      return linkserverSourceBuilder_;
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


    // @@protoc_insertion_point(builder_scope:cloud.datamodel.v1.LocationOnlineStatus)
  }

  // @@protoc_insertion_point(class_scope:cloud.datamodel.v1.LocationOnlineStatus)
  private static final LocationOnlineStatus DEFAULT_INSTANCE;
  static {
    // Created once when the class is loaded; getDefaultInstance, newBuilder, toBuilder and the
    // typed mergeFrom all compare against this single object by identity.
    DEFAULT_INSTANCE = new LocationOnlineStatus();
  }

  public static LocationOnlineStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload and Builder.mergeFrom(CodedInputStream) end in parsePartialFrom,
   * which is simply the private stream constructor.
   */
  private static final com.google.protobuf.Parser<LocationOnlineStatus>
      PARSER = new com.google.protobuf.AbstractParser<LocationOnlineStatus>() {
    @Override
    public LocationOnlineStatus parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parse errors come out of the constructor with the partial message already attached.
      return new LocationOnlineStatus(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<LocationOnlineStatus> parser() {
    // Returns the shared parser, the same object getParserForType returns.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<LocationOnlineStatus> getParserForType() {
    return PARSER;
  }

  @Override
  public LocationOnlineStatus getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
