/*
 * Holds two ordered lists of nested messages as a read-only protocol buffer message: Property
 * entries in field 1 and PropertyList entries in field 2. A mutable Builder assembles one. Bytes
 * become a message through PARSER, which runs the stream constructor: it appends each field-1 or
 * field-2 record to its list, keeps unrecognised tags, then wraps the lists read-only. writeTo and
 * getSerializedSize walk the same lists in the same order, and size, hash and initialization
 * results are cached once computed. The Builder keeps each list either as a plain list guarded by
 * a copy-on-write bit in bitField0_, or inside a RepeatedFieldBuilderV3 once a nested builder is
 * requested; each list method checks which of the two modes is active, or switches to the field
 * builder first.
 */
package com.evlemex.cloud.datamodel.v1;

/**
 * A collection of properties: some in singles, some in lists.
 * 
 * Protobuf type {@code cloud.datamodel.v1.Properties}
 */
public  final class Properties extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:cloud.datamodel.v1.Properties)
    PropertiesOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Properties.newBuilder() to construct.
  private Properties(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by buildPartial, which assigns both list fields directly after this returns.
    super(builder);
  }
  /**
   * Starts both lists as the immutable empty list, so an absent field reads as size 0 rather than
   * null. The shared default instance and newInstance both come from here.
   */
  private Properties() {
    singles_ = java.util.Collections.emptyList();
    multiples_ = java.util.Collections.emptyList();
  }

  @java.lang.Override
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives library code a fresh empty message with the same empty-list starting state as the
    // default instance.
    return new Properties();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Holds tags this type does not define, captured while parsing; writeTo emits them again, so
    // they survive a read-then-write round trip.
    return this.unknownFields;
  }
  /**
   * Reads the input tag by tag until readTag returns 0 at end of input. Tag 10 is field 1 with the
   * length-delimited wire type (1 << 3 | 2), and tag 18 is field 2 (2 << 3 | 2). Each occurrence
   * appends one nested message, so a field repeated anywhere in the stream grows its list in
   * arrival order. Every other tag goes to parseUnknownField.
   */
  private Properties(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Bit 0x1 records that singles_ has been replaced by a fresh ArrayList, and bit 0x2 records
    // the same for multiples_. The finally block uses these bits to wrap only the lists that were
    // actually replaced.
    int mutable_bitField0_ = 0;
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
          default: {
            // A false result ends the loop just as end of input does; the unknown tag is otherwise
            // stored in the unknownFields builder.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // The first field-1 record swaps the shared empty list for a private ArrayList, and
            // later records reuse it. For example, three field-1 records allocate once and leave
            // three entries.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              singles_ = new java.util.ArrayList<com.evlemex.cloud.datamodel.v1.Property>();
              mutable_bitField0_ |= 0x00000001;
            }
            singles_.add(
                input.readMessage(com.evlemex.cloud.datamodel.v1.Property.parser(), extensionRegistry));
            break;
          }
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              multiples_ = new java.util.ArrayList<com.evlemex.cloud.datamodel.v1.PropertyList>();
              mutable_bitField0_ |= 0x00000002;
            }
            multiples_.add(
                input.readMessage(com.evlemex.cloud.datamodel.v1.PropertyList.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller can still see what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other read failures are wrapped, so this constructor reports every failure as
      // InvalidProtocolBufferException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message handed out through the
      // exception has read-only lists and a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        singles_ = java.util.Collections.unmodifiableList(singles_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        multiples_ = java.util.Collections.unmodifiableList(multiples_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Returns the schema descriptor held in PropertyProto; hashCode mixes its hash into every
   * result.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.evlemex.cloud.datamodel.v1.PropertyProto.internal_static_cloud_datamodel_v1_Properties_descriptor;
  }

  /**
   * Reflective field access in the base classes looks fields up through this table.
   * ensureFieldAccessorsInitialized binds the table to the message and Builder classes before it
   * is returned.
   */
  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.evlemex.cloud.datamodel.v1.PropertyProto.internal_static_cloud_datamodel_v1_Properties_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.evlemex.cloud.datamodel.v1.Properties.class, com.evlemex.cloud.datamodel.v1.Properties.Builder.class);
  }

  /**
   * Wire field numbers; hashCode also mixes these into its result for each non-empty list.
   */
  public static final int SINGLES_FIELD_NUMBER = 1;
  /**
   * Set once, by a constructor or by buildPartial, and never changed afterwards in this class.
   */
  private java.util.List<com.evlemex.cloud.datamodel.v1.Property> singles_;
  /**
   * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
   */
  public java.util.List<com.evlemex.cloud.datamodel.v1.Property> getSinglesList() {
    // Returns the stored list itself; no copy is made.
    return singles_;
  }
  /**
   * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
   */
  public java.util.List<? extends com.evlemex.cloud.datamodel.v1.PropertyOrBuilder> 
      getSinglesOrBuilderList() {
    // Same list, typed for callers that accept either a built message or a builder.
    return singles_;
  }
  /**
   * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
   */
  public int getSinglesCount() {
    return singles_.size();
  }
  /**
   * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
   */
  public com.evlemex.cloud.datamodel.v1.Property getSingles(int index) {
    // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
    return singles_.get(index);
  }
  /**
   * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
   */
  public com.evlemex.cloud.datamodel.v1.PropertyOrBuilder getSinglesOrBuilder(
      int index) {
    return singles_.get(index);
  }

  public static final int MULTIPLES_FIELD_NUMBER = 2;
  /**
   * Filled the same way as singles_: in the stream constructor from tag-18 records, or by
   * buildPartial.
   */
  private java.util.List<com.evlemex.cloud.datamodel.v1.PropertyList> multiples_;
  /**
   * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
   */
  public java.util.List<com.evlemex.cloud.datamodel.v1.PropertyList> getMultiplesList() {
    return multiples_;
  }
  /**
   * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
   */
  public java.util.List<? extends com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder> 
      getMultiplesOrBuilderList() {
    return multiples_;
  }
  /**
   * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
   */
  public int getMultiplesCount() {
    return multiples_.size();
  }
  /**
   * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
   */
  public com.evlemex.cloud.datamodel.v1.PropertyList getMultiples(int index) {
    return multiples_.get(index);
  }
  /**
   * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
   */
  public com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder getMultiplesOrBuilder(
      int index) {
    return multiples_.get(index);
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Properties declares no required fields, so nothing is checked. The first call stores 1, and
    // later calls return from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Writes every field-1 entry, then every field-2 entry, then the kept unknown fields, so
    // defined fields leave in ascending number order. getSerializedSize must add up exactly these
    // pieces, or any length prefix computed from it would disagree with the bytes written.
    for (int i = 0; i < singles_.size(); i++) {
      output.writeMessage(1, singles_.get(i));
    }
    for (int i = 0; i < multiples_.size(); i++) {
      output.writeMessage(2, multiples_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed. Caching is sound because neither list is reassigned
    // after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < singles_.size(); i++) {
      // Each entry costs its tag, a length varint and its body. For example, a 5-byte Property
      // costs 1 + 1 + 5 = 7 bytes, because field 1 fits in a one-byte tag and the length 5 fits in
      // one byte.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, singles_.get(i));
    }
    for (int i = 0; i < multiples_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, multiples_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // Messages are equal when both lists match element by element in order and their unknown
    // fields match. An object of another type is handed to the base equals.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.evlemex.cloud.datamodel.v1.Properties)) {
      return super.equals(obj);
    }
    com.evlemex.cloud.datamodel.v1.Properties other = (com.evlemex.cloud.datamodel.v1.Properties) obj;

    // List.equals is order-sensitive, so the same entries in a different order make two messages
    // unequal.
    if (!getSinglesList()
        .equals(other.getSinglesList())) return false;
    if (!getMultiplesList()
        .equals(other.getMultiplesList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A stored 0 is treated as not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41, then mixes in the descriptor hash, each non-empty list together with its
    // field number, and the unknown fields. For an empty message this gives 29 * (779 + descriptor
    // hash) + unknown-fields hash, where 779 is 19 * 41.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Skipping empty lists means an absent field and an empty list contribute the same thing:
    // nothing.
    if (getSinglesCount() > 0) {
      hash = (37 * hash) + SINGLES_FIELD_NUMBER;
      hash = (53 * hash) + getSinglesList().hashCode();
    }
    if (getMultiplesCount() > 0) {
      hash = (37 * hash) + MULTIPLES_FIELD_NUMBER;
      hash = (53 * hash) + getMultiplesList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte buffer, ByteString and byte-array overloads go straight to PARSER and report
   * malformed input as InvalidProtocolBufferException. The registry overloads pass the given
   * registry down to the stream constructor.
   */
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads declare IOException, because reading the stream itself can fail as well
   * as the parsing.
   */
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes. This lets several messages
   * be read one after another from a single stream.
   */
  public static com.evlemex.cloud.datamodel.v1.Properties parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.evlemex.cloud.datamodel.v1.Properties parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starting from the default instance makes toBuilder take its shortcut, so the result is an
   * empty Builder with nothing merged.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.evlemex.cloud.datamodel.v1.Properties prototype) {
    // Copies prototype's lists and unknown fields into a fresh Builder through the typed
    // mergeFrom, which appends them.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The identity test skips merging the empty shared default, which would add nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // The parent is passed to the base class, which uses it to report changes when this builder
    // sits inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * A collection of properties: some in singles, some in lists.
   * 
   * Protobuf type {@code cloud.datamodel.v1.Properties}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:cloud.datamodel.v1.Properties)
      com.evlemex.cloud.datamodel.v1.PropertiesOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.evlemex.cloud.datamodel.v1.PropertyProto.internal_static_cloud_datamodel_v1_Properties_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.evlemex.cloud.datamodel.v1.PropertyProto.internal_static_cloud_datamodel_v1_Properties_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.evlemex.cloud.datamodel.v1.Properties.class, com.evlemex.cloud.datamodel.v1.Properties.Builder.class);
    }

    // Construct using com.evlemex.cloud.datamodel.v1.Properties.newBuilder()
    private Builder() {
      // Callers reach these constructors through newBuilder, toBuilder or newBuilderForType.
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // alwaysUseFieldBuilders is a static library switch. When it is set, both lists move into
      // field builders at once instead of on the first request for a nested builder.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getSinglesFieldBuilder();
        getMultiplesFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      // In list mode the list is reset to the shared empty list and its ownership bit is cleared,
      // because that list must not be mutated. In field-builder mode the field builder is emptied
      // in place, so references to it stay attached.
      if (singlesBuilder_ == null) {
        singles_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        singlesBuilder_.clear();
      }
      if (multiplesBuilder_ == null) {
        multiples_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        multiplesBuilder_.clear();
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.evlemex.cloud.datamodel.v1.PropertyProto.internal_static_cloud_datamodel_v1_Properties_descriptor;
    }

    @java.lang.Override
    public com.evlemex.cloud.datamodel.v1.Properties getDefaultInstanceForType() {
      return com.evlemex.cloud.datamodel.v1.Properties.getDefaultInstance();
    }

    @java.lang.Override
    public com.evlemex.cloud.datamodel.v1.Properties build() {
      // Properties has no required fields, so this check passes and build returns what
      // buildPartial returns.
      com.evlemex.cloud.datamodel.v1.Properties result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.evlemex.cloud.datamodel.v1.Properties buildPartial() {
      // Hands the current lists to a new message without copying them.
      com.evlemex.cloud.datamodel.v1.Properties result = new com.evlemex.cloud.datamodel.v1.Properties(this);
      int from_bitField0_ = bitField0_;
      if (singlesBuilder_ == null) {
        // In list mode the list is wrapped read-only and its ownership bit cleared, so the message
        // and the builder now share one list. The next builder edit copies it instead of changing
        // the built message. Example: add two singles, call buildPartial, then add a third; the
        // message keeps two entries and the builder gets a fresh list of three.
        if (((bitField0_ & 0x00000001) != 0)) {
          singles_ = java.util.Collections.unmodifiableList(singles_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.singles_ = singles_;
      } else {
        // In field-builder mode the field builder produces the message's list.
        result.singles_ = singlesBuilder_.build();
      }
      if (multiplesBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          multiples_ = java.util.Collections.unmodifiableList(multiples_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.multiples_ = multiples_;
      } else {
        result.multiples_ = multiplesBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      // These overrides only narrow the return type to Builder for chaining; the base class does
      // the work.
      return super.clone();
    }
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
      // A Properties argument takes the typed merge below. Any other message goes through the
      // descriptor-driven merge in the base class.
      if (other instanceof com.evlemex.cloud.datamodel.v1.Properties) {
        return mergeFrom((com.evlemex.cloud.datamodel.v1.Properties)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.evlemex.cloud.datamodel.v1.Properties other) {
      // Merging appends other's entries after this builder's own, keeping their order, and merges
      // the unknown fields. Passing the shared default returns at once by identity.
      if (other == com.evlemex.cloud.datamodel.v1.Properties.getDefaultInstance()) return this;
      if (singlesBuilder_ == null) {
        if (!other.singles_.isEmpty()) {
          // When this list is empty, other's list is adopted as it is and the ownership bit is
          // cleared, so nothing is copied unless this builder later edits the list.
          if (singles_.isEmpty()) {
            singles_ = other.singles_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // When both lists have entries, this list is made private first, then other's entries
            // are appended. For example, 2 entries here plus 3 from other leave 5, with other's
            // entries last.
            ensureSinglesIsMutable();
            singles_.addAll(other.singles_);
          }
          onChanged();
        }
      } else {
        if (!other.singles_.isEmpty()) {
          // An empty field builder is dropped so that other's list can be adopted without copying
          // each message. It is recreated at once only under alwaysUseFieldBuilders; otherwise the
          // next request for a nested builder recreates it.
          if (singlesBuilder_.isEmpty()) {
            singlesBuilder_.dispose();
            singlesBuilder_ = null;
            singles_ = other.singles_;
            bitField0_ = (bitField0_ & ~0x00000001);
            singlesBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getSinglesFieldBuilder() : null;
          } else {
            // A non-empty field builder takes other's messages appended after its own.
            singlesBuilder_.addAllMessages(other.singles_);
          }
        }
      }
      if (multiplesBuilder_ == null) {
        if (!other.multiples_.isEmpty()) {
          // Same adoption rule as for singles: an empty list takes other's list by reference with
          // the ownership bit cleared.
          if (multiples_.isEmpty()) {
            multiples_ = other.multiples_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureMultiplesIsMutable();
            multiples_.addAll(other.multiples_);
          }
          onChanged();
        }
      } else {
        if (!other.multiples_.isEmpty()) {
          if (multiplesBuilder_.isEmpty()) {
            multiplesBuilder_.dispose();
            multiplesBuilder_ = null;
            multiples_ = other.multiples_;
            bitField0_ = (bitField0_ & ~0x00000002);
            multiplesBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getMultiplesFieldBuilder() : null;
          } else {
            multiplesBuilder_.addAllMessages(other.multiples_);
          }
        }
      }
      this.mergeUnknownFields(other.unknownFields);
      // Reached for any argument other than the default instance, so such a merge signals a change
      // even when both of other's lists were empty.
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // Parses a whole message from the input, then merges it into this builder. On a parse error
      // the partial message carried by the exception is still merged in the finally block before
      // the error is rethrown, so the builder may hold part of the input when this throws.
      com.evlemex.cloud.datamodel.v1.Properties parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (com.evlemex.cloud.datamodel.v1.Properties) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying read failure when there is one, instead of the
        // wrapping exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 is set only while singles_ is a private ArrayList this builder may change, and bit
     * 0x2 plays the same role for multiples_. While a bit is clear, the list may be the shared
     * empty list or a list shared with a built or merged message, and it must be copied before any
     * change.
     */
    private int bitField0_;

    private java.util.List<com.evlemex.cloud.datamodel.v1.Property> singles_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write step taken before each in-place edit in list mode. Once the bit is set, later
     * calls do nothing, so a run of edits copies at most once.
     */
    private void ensureSinglesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        singles_ = new java.util.ArrayList<com.evlemex.cloud.datamodel.v1.Property>(singles_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null while singles is in list mode. Once this is created it owns the entries and singles_ is
     * null, so any code reading singles_ must check this field first.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.evlemex.cloud.datamodel.v1.Property, com.evlemex.cloud.datamodel.v1.Property.Builder, com.evlemex.cloud.datamodel.v1.PropertyOrBuilder> singlesBuilder_;

    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public java.util.List<com.evlemex.cloud.datamodel.v1.Property> getSinglesList() {
      if (singlesBuilder_ == null) {
        // A read-only view, so callers cannot change builder state through it.
        return java.util.Collections.unmodifiableList(singles_);
      } else {
        return singlesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public int getSinglesCount() {
      if (singlesBuilder_ == null) {
        return singles_.size();
      } else {
        return singlesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public com.evlemex.cloud.datamodel.v1.Property getSingles(int index) {
      if (singlesBuilder_ == null) {
        return singles_.get(index);
      } else {
        return singlesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder setSingles(
        int index, com.evlemex.cloud.datamodel.v1.Property value) {
      if (singlesBuilder_ == null) {
        // In list mode a null value is rejected here, before the list is copied or touched.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSinglesIsMutable();
        singles_.set(index, value);
        onChanged();
      } else {
        singlesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder setSingles(
        int index, com.evlemex.cloud.datamodel.v1.Property.Builder builderForValue) {
      if (singlesBuilder_ == null) {
        ensureSinglesIsMutable();
        // builderForValue is built at call time, so later edits to that builder do not reach this
        // list.
        singles_.set(index, builderForValue.build());
        onChanged();
      } else {
        singlesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder addSingles(com.evlemex.cloud.datamodel.v1.Property value) {
      if (singlesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSinglesIsMutable();
        // Appends at the end; onChanged then reports the change to the base class and any parent
        // builder.
        singles_.add(value);
        onChanged();
      } else {
        singlesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder addSingles(
        int index, com.evlemex.cloud.datamodel.v1.Property value) {
      if (singlesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSinglesIsMutable();
        // Inserts at index and shifts later entries right. An index below 0 or above the current
        // count throws from the list.
        singles_.add(index, value);
        onChanged();
      } else {
        singlesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder addSingles(
        com.evlemex.cloud.datamodel.v1.Property.Builder builderForValue) {
      if (singlesBuilder_ == null) {
        ensureSinglesIsMutable();
        singles_.add(builderForValue.build());
        onChanged();
      } else {
        singlesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder addSingles(
        int index, com.evlemex.cloud.datamodel.v1.Property.Builder builderForValue) {
      if (singlesBuilder_ == null) {
        ensureSinglesIsMutable();
        singles_.add(index, builderForValue.build());
        onChanged();
      } else {
        singlesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder addAllSingles(
        java.lang.Iterable<? extends com.evlemex.cloud.datamodel.v1.Property> values) {
      if (singlesBuilder_ == null) {
        ensureSinglesIsMutable();
        // The list is made private before addAll appends each element of values to it, in
        // iteration order.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, singles_);
        onChanged();
      } else {
        singlesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder clearSingles() {
      if (singlesBuilder_ == null) {
        // Reset to the shared empty list rather than cleared in place, because the current list
        // may be shared with a built message.
        singles_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        singlesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public Builder removeSingles(int index) {
      if (singlesBuilder_ == null) {
        ensureSinglesIsMutable();
        // An out-of-range index throws IndexOutOfBoundsException, but only after the list has
        // already been copied.
        singles_.remove(index);
        onChanged();
      } else {
        singlesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public com.evlemex.cloud.datamodel.v1.Property.Builder getSinglesBuilder(
        int index) {
      // Moves singles into field-builder mode if it is not there already. Edits made through the
      // returned builder become part of this builder's state.
      return getSinglesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public com.evlemex.cloud.datamodel.v1.PropertyOrBuilder getSinglesOrBuilder(
        int index) {
      if (singlesBuilder_ == null) {
        return singles_.get(index);  } else {
        return singlesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public java.util.List<? extends com.evlemex.cloud.datamodel.v1.PropertyOrBuilder> 
         getSinglesOrBuilderList() {
      if (singlesBuilder_ != null) {
        return singlesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(singles_);
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public com.evlemex.cloud.datamodel.v1.Property.Builder addSinglesBuilder() {
      // Appends a new entry that starts as the default Property and returns its builder so it can
      // be filled in place.
      return getSinglesFieldBuilder().addBuilder(
          com.evlemex.cloud.datamodel.v1.Property.getDefaultInstance());
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public com.evlemex.cloud.datamodel.v1.Property.Builder addSinglesBuilder(
        int index) {
      return getSinglesFieldBuilder().addBuilder(
          index, com.evlemex.cloud.datamodel.v1.Property.getDefaultInstance());
    }
    /**
     * <code>repeated .cloud.datamodel.v1.Property singles = 1;</code>
     */
    public java.util.List<com.evlemex.cloud.datamodel.v1.Property.Builder> 
         getSinglesBuilderList() {
      // Also forces field-builder mode; the returned list has one builder per entry.
      return getSinglesFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.evlemex.cloud.datamodel.v1.Property, com.evlemex.cloud.datamodel.v1.Property.Builder, com.evlemex.cloud.datamodel.v1.PropertyOrBuilder> 
        getSinglesFieldBuilder() {
      if (singlesBuilder_ == null) {
        // The field builder takes over the current list together with its ownership flag, which
        // tells it whether it may change that list or must copy it first. singles_ is then nulled
        // so that no code keeps using a list it no longer owns.
        singlesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.evlemex.cloud.datamodel.v1.Property, com.evlemex.cloud.datamodel.v1.Property.Builder, com.evlemex.cloud.datamodel.v1.PropertyOrBuilder>(
                singles_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        singles_ = null;
      }
      return singlesBuilder_;
    }

    /**
     * Follows the same list-mode rules as singles_, guarded by bit 0x2 of bitField0_.
     */
    private java.util.List<com.evlemex.cloud.datamodel.v1.PropertyList> multiples_ =
      java.util.Collections.emptyList();
    private void ensureMultiplesIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        // Copies whatever list is current, which may be empty or shared, into a private ArrayList
        // once per ownership period.
        multiples_ = new java.util.ArrayList<com.evlemex.cloud.datamodel.v1.PropertyList>(multiples_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null while multiples is in list mode. Once created, it owns the PropertyList entries and
     * multiples_ is null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.evlemex.cloud.datamodel.v1.PropertyList, com.evlemex.cloud.datamodel.v1.PropertyList.Builder, com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder> multiplesBuilder_;

    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public java.util.List<com.evlemex.cloud.datamodel.v1.PropertyList> getMultiplesList() {
      if (multiplesBuilder_ == null) {
        // Read-only view in list mode; in field-builder mode the field builder supplies the list.
        return java.util.Collections.unmodifiableList(multiples_);
      } else {
        return multiplesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public int getMultiplesCount() {
      if (multiplesBuilder_ == null) {
        return multiples_.size();
      } else {
        return multiplesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public com.evlemex.cloud.datamodel.v1.PropertyList getMultiples(int index) {
      if (multiplesBuilder_ == null) {
        return multiples_.get(index);
      } else {
        return multiplesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder setMultiples(
        int index, com.evlemex.cloud.datamodel.v1.PropertyList value) {
      if (multiplesBuilder_ == null) {
        // A null PropertyList is rejected before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMultiplesIsMutable();
        multiples_.set(index, value);
        onChanged();
      } else {
        multiplesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder setMultiples(
        int index, com.evlemex.cloud.datamodel.v1.PropertyList.Builder builderForValue) {
      if (multiplesBuilder_ == null) {
        ensureMultiplesIsMutable();
        // The given builder is built once, here; later edits to it do not reach this list.
        multiples_.set(index, builderForValue.build());
        onChanged();
      } else {
        multiplesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder addMultiples(com.evlemex.cloud.datamodel.v1.PropertyList value) {
      if (multiplesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMultiplesIsMutable();
        // Appends after the existing entries and reports the change through onChanged.
        multiples_.add(value);
        onChanged();
      } else {
        multiplesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder addMultiples(
        int index, com.evlemex.cloud.datamodel.v1.PropertyList value) {
      if (multiplesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMultiplesIsMutable();
        // Inserts at index, shifting later entries right; an index above the count throws from the
        // list.
        multiples_.add(index, value);
        onChanged();
      } else {
        multiplesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder addMultiples(
        com.evlemex.cloud.datamodel.v1.PropertyList.Builder builderForValue) {
      if (multiplesBuilder_ == null) {
        ensureMultiplesIsMutable();
        multiples_.add(builderForValue.build());
        onChanged();
      } else {
        multiplesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder addMultiples(
        int index, com.evlemex.cloud.datamodel.v1.PropertyList.Builder builderForValue) {
      if (multiplesBuilder_ == null) {
        ensureMultiplesIsMutable();
        multiples_.add(index, builderForValue.build());
        onChanged();
      } else {
        multiplesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder addAllMultiples(
        java.lang.Iterable<? extends com.evlemex.cloud.datamodel.v1.PropertyList> values) {
      if (multiplesBuilder_ == null) {
        ensureMultiplesIsMutable();
        // The list is made private first, then each element of values is appended in iteration
        // order.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, multiples_);
        onChanged();
      } else {
        multiplesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder clearMultiples() {
      if (multiplesBuilder_ == null) {
        // Swapped for the shared empty list instead of cleared in place, because a built message
        // may share the current list.
        multiples_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        multiplesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public Builder removeMultiples(int index) {
      if (multiplesBuilder_ == null) {
        ensureMultiplesIsMutable();
        // An out-of-range index throws, after the copy-on-write step has run.
        multiples_.remove(index);
        onChanged();
      } else {
        multiplesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public com.evlemex.cloud.datamodel.v1.PropertyList.Builder getMultiplesBuilder(
        int index) {
      // Moves multiples into field-builder mode and returns a builder whose edits become part of
      // this builder's state.
      return getMultiplesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder getMultiplesOrBuilder(
        int index) {
      if (multiplesBuilder_ == null) {
        return multiples_.get(index);  } else {
        return multiplesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public java.util.List<? extends com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder> 
         getMultiplesOrBuilderList() {
      if (multiplesBuilder_ != null) {
        return multiplesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(multiples_);
      }
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public com.evlemex.cloud.datamodel.v1.PropertyList.Builder addMultiplesBuilder() {
      // Appends an entry that starts as the default PropertyList and returns its builder.
      return getMultiplesFieldBuilder().addBuilder(
          com.evlemex.cloud.datamodel.v1.PropertyList.getDefaultInstance());
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public com.evlemex.cloud.datamodel.v1.PropertyList.Builder addMultiplesBuilder(
        int index) {
      return getMultiplesFieldBuilder().addBuilder(
          index, com.evlemex.cloud.datamodel.v1.PropertyList.getDefaultInstance());
    }
    /**
     * <code>repeated .cloud.datamodel.v1.PropertyList multiples = 2;</code>
     */
    public java.util.List<com.evlemex.cloud.datamodel.v1.PropertyList.Builder> 
         getMultiplesBuilderList() {
      return getMultiplesFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.evlemex.cloud.datamodel.v1.PropertyList, com.evlemex.cloud.datamodel.v1.PropertyList.Builder, com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder> 
        getMultiplesFieldBuilder() {
      if (multiplesBuilder_ == null) {
        // Hands the current list and its ownership bit to the field builder, then nulls multiples_
        // so that only the field builder holds the entries.
        multiplesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.evlemex.cloud.datamodel.v1.PropertyList, com.evlemex.cloud.datamodel.v1.PropertyList.Builder, com.evlemex.cloud.datamodel.v1.PropertyListOrBuilder>(
                multiples_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        multiples_ = null;
      }
      return multiplesBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces the kept unknown fields; the base class does the work.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Merges the given unknown fields into those already held; the typed mergeFrom relies on
      // this.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:cloud.datamodel.v1.Properties)
  }

  // @@protoc_insertion_point(class_scope:cloud.datamodel.v1.Properties)
  private static final com.evlemex.cloud.datamodel.v1.Properties DEFAULT_INSTANCE;
  static {
    // Shared empty message with both lists empty. newBuilder and toBuilder start from it, and the
    // typed mergeFrom skips it by identity.
    DEFAULT_INSTANCE = new com.evlemex.cloud.datamodel.v1.Properties();
  }

  public static com.evlemex.cloud.datamodel.v1.Properties getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse builds a new Properties through the stream constructor. The static parseFrom
   * methods and the Builder's stream mergeFrom all go through this instance.
   */
  private static final com.google.protobuf.Parser<Properties>
      PARSER = new com.google.protobuf.AbstractParser<Properties>() {
    @java.lang.Override
    public Properties parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new Properties(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<Properties> parser() {
    // Exposes PARSER so that other code can parse this type without going through the static
    // helpers.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<Properties> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.evlemex.cloud.datamodel.v1.Properties getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
