package com.evlemex.cloud.datamodel.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * <pre>
 * Aggregate values for an analog value
 * </pre>
 *
 * Protobuf type {@code cloud.datamodel.v1.AnalogAggregate}
 */
public final class AnalogAggregate extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:cloud.datamodel.v1.AnalogAggregate)
    AnalogAggregateOrBuilder {
private static final long serialVersionUID = 0L;
  // Use AnalogAggregate.newBuilder() to construct.
  private AnalogAggregate(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private AnalogAggregate() {
    size_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new AnalogAggregate();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private AnalogAggregate(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag is (field number << 3) | wire type, so 10 is field 1 length-delimited, 16 is field 2
        // varint, 26 and 34 are fields 3 and 4 length-delimited, 40 is field 5 varint, and 49, 57,
        // 65 are fields 6 to 8 as fixed 64-bit values (wire type 1). A tag of 0 means end of
        // input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            // A Timestamp field that appears more than once on the wire is merged into the earlier
            // value rather than replacing it, so later occurrences only override the subfields
            // they carry.
            if (timeStart_ != null) {
              subBuilder = timeStart_.toBuilder();
            }
            timeStart_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeStart_);
              timeStart_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {
            int rawValue = input.readEnum();

            // The raw enum number is kept even when it is not a known Size constant, so unknown
            // values survive a parse and re-serialize; getSize() then reports UNRECOGNIZED.
            size_ = rawValue;
            break;
          }
          case 26: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            if (timeMin_ != null) {
              subBuilder = timeMin_.toBuilder();
            }
            timeMin_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeMin_);
              timeMin_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            if (timeMax_ != null) {
              subBuilder = timeMax_.toBuilder();
            }
            timeMax_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeMax_);
              timeMax_ = subBuilder.buildPartial();
            }

            break;
          }
          case 40: {

            numValues_ = input.readInt64();
            break;
          }
          case 49: {

            sumValue_ = input.readDouble();
            break;
          }
          case 57: {

            minValue_ = input.readDouble();
            break;
          }
          case 65: {

            maxValue_ = input.readDouble();
            break;
          }
          default: {
            // Fields this class does not know are kept in unknownFields and written back out by
            // writeTo; parsing stops only when parseUnknownField reports an end-group tag.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is attached to the exception so Builder.mergeFrom can still
      // merge whatever fields were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even an unfinished message handed out through the
      // exception has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return ValueProto.internal_static_cloud_datamodel_v1_AnalogAggregate_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ValueProto.internal_static_cloud_datamodel_v1_AnalogAggregate_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AnalogAggregate.class, AnalogAggregate.Builder.class);
  }

  public static final int TIME_START_FIELD_NUMBER = 1;
  private com.google.protobuf.Timestamp timeStart_;
  /**
   * <pre>
   * Start of aggregate window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_start = 1;</code>
   * @return Whether the timeStart field is set.
   */
  @Override
  public boolean hasTimeStart() {
    return timeStart_ != null;
  }
  /**
   * <pre>
   * Start of aggregate window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_start = 1;</code>
   * @return The timeStart.
   */
  @Override
  public com.google.protobuf.Timestamp getTimeStart() {
    return timeStart_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeStart_;
  }
  /**
   * <pre>
   * Start of aggregate window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_start = 1;</code>
   */
  @Override
  public com.google.protobuf.TimestampOrBuilder getTimeStartOrBuilder() {
    return getTimeStart();
  }

  public static final int SIZE_FIELD_NUMBER = 2;
  private int size_;
  /**
   * <pre>
   * Size of the aggregate window
   * </pre>
   *
   * <code>.cloud.datamodel.v1.Size size = 2;</code>
   * @return The enum numeric value on the wire for size.
   */
  @Override public int getSizeValue() {
    return size_;
  }
  /**
   * <pre>
   * Size of the aggregate window
   * </pre>
   *
   * <code>.cloud.datamodel.v1.Size size = 2;</code>
   * @return The size.
   */
  @Override public Size getSize() {
    // Size.valueOf returns null for numbers with no matching constant; mapping that to
    // UNRECOGNIZED keeps this getter from ever returning null.
    @SuppressWarnings("deprecation")
    Size result = Size.valueOf(size_);
    return result == null ? Size.UNRECOGNIZED : result;
  }

  public static final int TIME_MIN_FIELD_NUMBER = 3;
  private com.google.protobuf.Timestamp timeMin_;
  /**
   * <pre>
   * Time of minimum value
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_min = 3;</code>
   * @return Whether the timeMin field is set.
   */
  @Override
  public boolean hasTimeMin() {
    return timeMin_ != null;
  }
  /**
   * <pre>
   * Time of minimum value
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_min = 3;</code>
   * @return The timeMin.
   */
  @Override
  public com.google.protobuf.Timestamp getTimeMin() {
    return timeMin_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeMin_;
  }
  /**
   * <pre>
   * Time of minimum value
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_min = 3;</code>
   */
  @Override
  public com.google.protobuf.TimestampOrBuilder getTimeMinOrBuilder() {
    return getTimeMin();
  }

  public static final int TIME_MAX_FIELD_NUMBER = 4;
  private com.google.protobuf.Timestamp timeMax_;
  /**
   * <pre>
   * Time of maximum value
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_max = 4;</code>
   * @return Whether the timeMax field is set.
   */
  @Override
  public boolean hasTimeMax() {
    return timeMax_ != null;
  }
  /**
   * <pre>
   * Time of maximum value
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_max = 4;</code>
   * @return The timeMax.
   */
  @Override
  public com.google.protobuf.Timestamp getTimeMax() {
    return timeMax_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeMax_;
  }
  /**
   * <pre>
   * Time of maximum value
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_max = 4;</code>
   */
  @Override
  public com.google.protobuf.TimestampOrBuilder getTimeMaxOrBuilder() {
    return getTimeMax();
  }

  public static final int NUM_VALUES_FIELD_NUMBER = 5;
  private long numValues_;
  /**
   * <pre>
   * Number of values added to aggregate
   * </pre>
   *
   * <code>int64 num_values = 5;</code>
   * @return The numValues.
   */
  @Override
  public long getNumValues() {
    return numValues_;
  }

  public static final int SUM_VALUE_FIELD_NUMBER = 6;
  private double sumValue_;
  /**
   * <pre>
   * Sum of all values in aggregate
   * </pre>
   *
   * <code>double sum_value = 6;</code>
   * @return The sumValue.
   */
  @Override
  public double getSumValue() {
    return sumValue_;
  }

  public static final int MIN_VALUE_FIELD_NUMBER = 7;
  private double minValue_;
  /**
   * <pre>
   * Minimum value
   * </pre>
   *
   * <code>double min_value = 7;</code>
   * @return The minValue.
   */
  @Override
  public double getMinValue() {
    return minValue_;
  }

  public static final int MAX_VALUE_FIELD_NUMBER = 8;
  private double maxValue_;
  /**
   * <pre>
   * Maximum value
   * </pre>
   *
   * <code>double max_value = 8;</code>
   * @return The maxValue.
   */
  @Override
  public double getMaxValue() {
    return maxValue_;
  }

  /**
   * Cached result of isInitialized: -1 means not yet computed, 0 false, 1 true. With no required
   * fields the answer is always true.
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
    // Proto3 presence rules: message fields are written only when set, scalars only when they
    // differ from their default, so a field holding 0, 0.0 or SIZE_UNSPECIFIED is never on the
    // wire and reads back as unset.
    if (timeStart_ != null) {
      output.writeMessage(1, getTimeStart());
    }
    if (size_ != Size.SIZE_UNSPECIFIED.getNumber()) {
      output.writeEnum(2, size_);
    }
    if (timeMin_ != null) {
      output.writeMessage(3, getTimeMin());
    }
    if (timeMax_ != null) {
      output.writeMessage(4, getTimeMax());
    }
    if (numValues_ != 0L) {
      output.writeInt64(5, numValues_);
    }
    // The test uses !=, so -0.0 compares equal to 0D and is not written; it reads back as +0.0.
    // NaN differs from 0D and is written.
    if (sumValue_ != 0D) {
      output.writeDouble(6, sumValue_);
    }
    if (minValue_ != 0D) {
      output.writeDouble(7, minValue_);
    }
    if (maxValue_ != 0D) {
      output.writeDouble(8, maxValue_);
    }
    // Unknown fields go last, after all known fields in field-number order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; the instance is never modified after build, so the first computed
    // size stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each check here must match the matching check in writeTo, or the computed size will not
    // match the bytes written.
    if (timeStart_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getTimeStart());
    }
    if (size_ != Size.SIZE_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, size_);
    }
    if (timeMin_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getTimeMin());
    }
    if (timeMax_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getTimeMax());
    }
    if (numValues_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(5, numValues_);
    }
    if (sumValue_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(6, sumValue_);
    }
    if (minValue_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(7, minValue_);
    }
    if (maxValue_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(8, maxValue_);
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
    if (!(obj instanceof AnalogAggregate)) {
      // Any object that is not an AnalogAggregate falls back to the base comparison and so is
      // compared only by its fields through descriptors.
      return super.equals(obj);
    }
    AnalogAggregate other = (AnalogAggregate) obj;

    if (hasTimeStart() != other.hasTimeStart()) return false;
    if (hasTimeStart()) {
      if (!getTimeStart()
          .equals(other.getTimeStart())) return false;
    }
    // The enum is compared by raw number, so two different unrecognized values are not equal even
    // though both report UNRECOGNIZED.
    if (size_ != other.size_) return false;
    if (hasTimeMin() != other.hasTimeMin()) return false;
    if (hasTimeMin()) {
      if (!getTimeMin()
          .equals(other.getTimeMin())) return false;
    }
    if (hasTimeMax() != other.hasTimeMax()) return false;
    if (hasTimeMax()) {
      if (!getTimeMax()
          .equals(other.getTimeMax())) return false;
    }
    if (getNumValues()
        != other.getNumValues()) return false;
    // Doubles are compared by bit pattern, so NaN equals NaN and 0.0 does not equal -0.0, unlike
    // ==. hashCode uses the same bits to stay consistent with this.
    if (Double.doubleToLongBits(getSumValue())
        != Double.doubleToLongBits(
            other.getSumValue())) return false;
    if (Double.doubleToLongBits(getMinValue())
        != Double.doubleToLongBits(
            other.getMinValue())) return false;
    if (Double.doubleToLongBits(getMaxValue())
        != Double.doubleToLongBits(
            other.getMaxValue())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A hash of 0 is treated as not yet computed, so a message whose hash works out to 0 is
    // rehashed on every call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The descriptor is mixed in so messages of different types with the same field values tend to
    // hash differently. Message fields add to the hash only when set, while scalars always do.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTimeStart()) {
      hash = (37 * hash) + TIME_START_FIELD_NUMBER;
      hash = (53 * hash) + getTimeStart().hashCode();
    }
    hash = (37 * hash) + SIZE_FIELD_NUMBER;
    hash = (53 * hash) + size_;
    if (hasTimeMin()) {
      hash = (37 * hash) + TIME_MIN_FIELD_NUMBER;
      hash = (53 * hash) + getTimeMin().hashCode();
    }
    if (hasTimeMax()) {
      hash = (37 * hash) + TIME_MAX_FIELD_NUMBER;
      hash = (53 * hash) + getTimeMax().hashCode();
    }
    hash = (37 * hash) + NUM_VALUES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getNumValues());
    hash = (37 * hash) + SUM_VALUE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getSumValue()));
    hash = (37 * hash) + MIN_VALUE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getMinValue()));
    hash = (37 * hash) + MAX_VALUE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getMaxValue()));
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static AnalogAggregate parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AnalogAggregate parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AnalogAggregate parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AnalogAggregate parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AnalogAggregate parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AnalogAggregate parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AnalogAggregate parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AnalogAggregate parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AnalogAggregate parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AnalogAggregate parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AnalogAggregate parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AnalogAggregate parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from the default instance gives an empty builder, since toBuilder skips the merge
    // for DEFAULT_INSTANCE.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AnalogAggregate prototype) {
    // mergeFrom copies only the fields set in the prototype, so the new builder matches the
    // prototype apart from fields that hold defaults.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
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
   * <pre>
   * Aggregate values for an analog value
   * </pre>
   *
   * Protobuf type {@code cloud.datamodel.v1.AnalogAggregate}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:cloud.datamodel.v1.AnalogAggregate)
      AnalogAggregateOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ValueProto.internal_static_cloud_datamodel_v1_AnalogAggregate_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ValueProto.internal_static_cloud_datamodel_v1_AnalogAggregate_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AnalogAggregate.class, AnalogAggregate.Builder.class);
    }

    // Construct using com.evlemex.cloud.datamodel.v1.AnalogAggregate.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (AnalogAggregate.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Both branches clear the plain value; the else branch also drops the nested field builder,
      // so hasTimeStart() becomes false either way.
      if (timeStartBuilder_ == null) {
        timeStart_ = null;
      } else {
        timeStart_ = null;
        timeStartBuilder_ = null;
      }
      size_ = 0;

      if (timeMinBuilder_ == null) {
        timeMin_ = null;
      } else {
        timeMin_ = null;
        timeMinBuilder_ = null;
      }
      if (timeMaxBuilder_ == null) {
        timeMax_ = null;
      } else {
        timeMax_ = null;
        timeMaxBuilder_ = null;
      }
      numValues_ = 0L;

      sumValue_ = 0D;

      minValue_ = 0D;

      maxValue_ = 0D;

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ValueProto.internal_static_cloud_datamodel_v1_AnalogAggregate_descriptor;
    }

    @Override
    public AnalogAggregate getDefaultInstanceForType() {
      return AnalogAggregate.getDefaultInstance();
    }

    @Override
    public AnalogAggregate build() {
      // isInitialized is always true here, so build() never throws and behaves like
      // buildPartial().
      AnalogAggregate result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AnalogAggregate buildPartial() {
      AnalogAggregate result = new AnalogAggregate(this);
      // When a nested field builder exists it holds the current value and the plain field is null,
      // so the value must come from the builder.
      if (timeStartBuilder_ == null) {
        result.timeStart_ = timeStart_;
      } else {
        result.timeStart_ = timeStartBuilder_.build();
      }
      result.size_ = size_;
      if (timeMinBuilder_ == null) {
        result.timeMin_ = timeMin_;
      } else {
        result.timeMin_ = timeMinBuilder_.build();
      }
      if (timeMaxBuilder_ == null) {
        result.timeMax_ = timeMax_;
      } else {
        result.timeMax_ = timeMaxBuilder_.build();
      }
      result.numValues_ = numValues_;
      result.sumValue_ = sumValue_;
      result.minValue_ = minValue_;
      result.maxValue_ = maxValue_;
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
      if (other instanceof AnalogAggregate) {
        return mergeFrom((AnalogAggregate)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(AnalogAggregate other) {
      // Merging the shared empty instance changes nothing and is skipped early.
      if (other == AnalogAggregate.getDefaultInstance()) return this;
      if (other.hasTimeStart()) {
        mergeTimeStart(other.getTimeStart());
      }
      // Scalars follow proto3 merge rules: a nonzero value in other overwrites this one, while a
      // zero or default value leaves this one as it is. A scalar cannot be reset to 0 by merging.
      if (other.size_ != 0) {
        setSizeValue(other.getSizeValue());
      }
      if (other.hasTimeMin()) {
        mergeTimeMin(other.getTimeMin());
      }
      if (other.hasTimeMax()) {
        mergeTimeMax(other.getTimeMax());
      }
      if (other.getNumValues() != 0L) {
        setNumValues(other.getNumValues());
      }
      // For the same reason, a sum, minimum or maximum of 0.0 in other never overwrites a nonzero
      // value here.
      if (other.getSumValue() != 0D) {
        setSumValue(other.getSumValue());
      }
      if (other.getMinValue() != 0D) {
        setMinValue(other.getMinValue());
      }
      if (other.getMaxValue() != 0D) {
        setMaxValue(other.getMaxValue());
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
      AnalogAggregate parsedMessage = null;
      try {
        // A partly parsed message is still merged in the finally block before the error is
        // rethrown, so this builder may hold some of the input's fields after a failed parse.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (AnalogAggregate) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private com.google.protobuf.Timestamp timeStart_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> timeStartBuilder_;
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     * @return Whether the timeStart field is set.
     */
    public boolean hasTimeStart() {
      // The field counts as set once its nested builder has been created, even if nothing was
      // written to that builder.
      return timeStartBuilder_ != null || timeStart_ != null;
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     * @return The timeStart.
     */
    public com.google.protobuf.Timestamp getTimeStart() {
      if (timeStartBuilder_ == null) {
        return timeStart_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeStart_;
      } else {
        return timeStartBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Builder setTimeStart(com.google.protobuf.Timestamp value) {
      if (timeStartBuilder_ == null) {
        // The null check covers only the plain-field path; with a nested builder the null goes to
        // setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        timeStart_ = value;
        onChanged();
      } else {
        timeStartBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Builder setTimeStart(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (timeStartBuilder_ == null) {
        // The given builder is built now, so later changes to it do not reach this field.
        timeStart_ = builderForValue.build();
        onChanged();
      } else {
        timeStartBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Builder mergeTimeStart(com.google.protobuf.Timestamp value) {
      if (timeStartBuilder_ == null) {
        // With a value already present, subfields from value replace the current ones and unset
        // ones are kept. With no current value, value is stored as is.
        if (timeStart_ != null) {
          timeStart_ =
            com.google.protobuf.Timestamp.newBuilder(timeStart_).mergeFrom(value).buildPartial();
        } else {
          timeStart_ = value;
        }
        onChanged();
      } else {
        timeStartBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Builder clearTimeStart() {
      if (timeStartBuilder_ == null) {
        timeStart_ = null;
        onChanged();
      } else {
        timeStart_ = null;
        timeStartBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public com.google.protobuf.Timestamp.Builder getTimeStartBuilder() {

      // onChanged is called before the builder is handed out, so the parent is marked changed even
      // if the caller never edits the returned builder.
      onChanged();
      return getTimeStartFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getTimeStartOrBuilder() {
      if (timeStartBuilder_ != null) {
        return timeStartBuilder_.getMessageOrBuilder();
      } else {
        return timeStart_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : timeStart_;
      }
    }
    /**
     * <pre>
     * Start of aggregate window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>
        getTimeStartFieldBuilder() {
      // Created once on first use with the current value, which then moves into the field builder;
      // the plain field is cleared so only one of the two holds the value.
      if (timeStartBuilder_ == null) {
        timeStartBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getTimeStart(),
                getParentForChildren(),
                isClean());
        timeStart_ = null;
      }
      return timeStartBuilder_;
    }

    private int size_ = 0;
    /**
     * <pre>
     * Size of the aggregate window
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @return The enum numeric value on the wire for size.
     */
    @Override public int getSizeValue() {
      return size_;
    }
    /**
     * <pre>
     * Size of the aggregate window
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @param value The enum numeric value on the wire for size to set.
     * @return This builder for chaining.
     */
    public Builder setSizeValue(int value) {

      // Any int is accepted without checking, including numbers that have no Size constant.
      size_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Size of the aggregate window
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @return The size.
     */
    @Override
    public Size getSize() {
      @SuppressWarnings("deprecation")
      Size result = Size.valueOf(size_);
      return result == null ? Size.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Size of the aggregate window
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @param value The size to set.
     * @return This builder for chaining.
     */
    public Builder setSize(Size value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Only known constants reach here; UNRECOGNIZED has no wire number, so passing it is not a
      // way to store an unknown value.
      size_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Size of the aggregate window
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSize() {

      // 0 is the wire number for SIZE_UNSPECIFIED, which writeTo skips, so a cleared size is not
      // serialized.
      size_ = 0;
      onChanged();
      return this;
    }

    private com.google.protobuf.Timestamp timeMin_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> timeMinBuilder_;
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     * @return Whether the timeMin field is set.
     */
    public boolean hasTimeMin() {
      return timeMinBuilder_ != null || timeMin_ != null;
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     * @return The timeMin.
     */
    public com.google.protobuf.Timestamp getTimeMin() {
      if (timeMinBuilder_ == null) {
        return timeMin_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeMin_;
      } else {
        return timeMinBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     */
    public Builder setTimeMin(com.google.protobuf.Timestamp value) {
      if (timeMinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        timeMin_ = value;
        onChanged();
      } else {
        timeMinBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     */
    public Builder setTimeMin(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (timeMinBuilder_ == null) {
        timeMin_ = builderForValue.build();
        onChanged();
      } else {
        timeMinBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     */
    public Builder mergeTimeMin(com.google.protobuf.Timestamp value) {
      if (timeMinBuilder_ == null) {
        if (timeMin_ != null) {
          timeMin_ =
            com.google.protobuf.Timestamp.newBuilder(timeMin_).mergeFrom(value).buildPartial();
        } else {
          timeMin_ = value;
        }
        onChanged();
      } else {
        timeMinBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     */
    public Builder clearTimeMin() {
      if (timeMinBuilder_ == null) {
        timeMin_ = null;
        onChanged();
      } else {
        timeMin_ = null;
        timeMinBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     */
    public com.google.protobuf.Timestamp.Builder getTimeMinBuilder() {

      onChanged();
      return getTimeMinFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getTimeMinOrBuilder() {
      if (timeMinBuilder_ != null) {
        return timeMinBuilder_.getMessageOrBuilder();
      } else {
        return timeMin_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : timeMin_;
      }
    }
    /**
     * <pre>
     * Time of minimum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_min = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>
        getTimeMinFieldBuilder() {
      if (timeMinBuilder_ == null) {
        timeMinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getTimeMin(),
                getParentForChildren(),
                isClean());
        timeMin_ = null;
      }
      return timeMinBuilder_;
    }

    private com.google.protobuf.Timestamp timeMax_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> timeMaxBuilder_;
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     * @return Whether the timeMax field is set.
     */
    public boolean hasTimeMax() {
      return timeMaxBuilder_ != null || timeMax_ != null;
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     * @return The timeMax.
     */
    public com.google.protobuf.Timestamp getTimeMax() {
      if (timeMaxBuilder_ == null) {
        return timeMax_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeMax_;
      } else {
        return timeMaxBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     */
    public Builder setTimeMax(com.google.protobuf.Timestamp value) {
      if (timeMaxBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        timeMax_ = value;
        onChanged();
      } else {
        timeMaxBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     */
    public Builder setTimeMax(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (timeMaxBuilder_ == null) {
        timeMax_ = builderForValue.build();
        onChanged();
      } else {
        timeMaxBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     */
    public Builder mergeTimeMax(com.google.protobuf.Timestamp value) {
      if (timeMaxBuilder_ == null) {
        if (timeMax_ != null) {
          timeMax_ =
            com.google.protobuf.Timestamp.newBuilder(timeMax_).mergeFrom(value).buildPartial();
        } else {
          timeMax_ = value;
        }
        onChanged();
      } else {
        timeMaxBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     */
    public Builder clearTimeMax() {
      if (timeMaxBuilder_ == null) {
        timeMax_ = null;
        onChanged();
      } else {
        timeMax_ = null;
        timeMaxBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     */
    public com.google.protobuf.Timestamp.Builder getTimeMaxBuilder() {

      onChanged();
      return getTimeMaxFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getTimeMaxOrBuilder() {
      if (timeMaxBuilder_ != null) {
        return timeMaxBuilder_.getMessageOrBuilder();
      } else {
        return timeMax_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : timeMax_;
      }
    }
    /**
     * <pre>
     * Time of maximum value
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_max = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>
        getTimeMaxFieldBuilder() {
      if (timeMaxBuilder_ == null) {
        timeMaxBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getTimeMax(),
                getParentForChildren(),
                isClean());
        timeMax_ = null;
      }
      return timeMaxBuilder_;
    }

    private long numValues_ ;
    /**
     * <pre>
     * Number of values added to aggregate
     * </pre>
     *
     * <code>int64 num_values = 5;</code>
     * @return The numValues.
     */
    @Override
    public long getNumValues() {
      return numValues_;
    }
    /**
     * <pre>
     * Number of values added to aggregate
     * </pre>
     *
     * <code>int64 num_values = 5;</code>
     * @param value The numValues to set.
     * @return This builder for chaining.
     */
    public Builder setNumValues(long value) {

      numValues_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Number of values added to aggregate
     * </pre>
     *
     * <code>int64 num_values = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumValues() {

      numValues_ = 0L;
      onChanged();
      return this;
    }

    private double sumValue_ ;
    /**
     * <pre>
     * Sum of all values in aggregate
     * </pre>
     *
     * <code>double sum_value = 6;</code>
     * @return The sumValue.
     */
    @Override
    public double getSumValue() {
      return sumValue_;
    }
    /**
     * <pre>
     * Sum of all values in aggregate
     * </pre>
     *
     * <code>double sum_value = 6;</code>
     * @param value The sumValue to set.
     * @return This builder for chaining.
     */
    public Builder setSumValue(double value) {

      sumValue_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Sum of all values in aggregate
     * </pre>
     *
     * <code>double sum_value = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSumValue() {

      sumValue_ = 0D;
      onChanged();
      return this;
    }

    private double minValue_ ;
    /**
     * <pre>
     * Minimum value
     * </pre>
     *
     * <code>double min_value = 7;</code>
     * @return The minValue.
     */
    @Override
    public double getMinValue() {
      return minValue_;
    }
    /**
     * <pre>
     * Minimum value
     * </pre>
     *
     * <code>double min_value = 7;</code>
     * @param value The minValue to set.
     * @return This builder for chaining.
     */
    public Builder setMinValue(double value) {

      minValue_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Minimum value
     * </pre>
     *
     * <code>double min_value = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinValue() {

      minValue_ = 0D;
      onChanged();
      return this;
    }

    private double maxValue_ ;
    /**
     * <pre>
     * Maximum value
     * </pre>
     *
     * <code>double max_value = 8;</code>
     * @return The maxValue.
     */
    @Override
    public double getMaxValue() {
      return maxValue_;
    }
    /**
     * <pre>
     * Maximum value
     * </pre>
     *
     * <code>double max_value = 8;</code>
     * @param value The maxValue to set.
     * @return This builder for chaining.
     */
    public Builder setMaxValue(double value) {

      maxValue_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Maximum value
     * </pre>
     *
     * <code>double max_value = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxValue() {

      maxValue_ = 0D;
      onChanged();
      return this;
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


    // @@protoc_insertion_point(builder_scope:cloud.datamodel.v1.AnalogAggregate)
  }

  // @@protoc_insertion_point(class_scope:cloud.datamodel.v1.AnalogAggregate)
  private static final AnalogAggregate DEFAULT_INSTANCE;
  static {
    // Created with the private no-argument constructor: all fields unset, size 0, and no unknown
    // fields. Builders compare against this one instance by identity.
    DEFAULT_INSTANCE = new AnalogAggregate();
  }

  public static AnalogAggregate getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<AnalogAggregate>
      PARSER = new com.google.protobuf.AbstractParser<AnalogAggregate>() {
    @Override
    public AnalogAggregate parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse, including the partial one used by Builder.mergeFrom, goes through the stream
      // constructor above.
      return new AnalogAggregate(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<AnalogAggregate> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<AnalogAggregate> getParserForType() {
    return PARSER;
  }

  @Override
  public AnalogAggregate getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
