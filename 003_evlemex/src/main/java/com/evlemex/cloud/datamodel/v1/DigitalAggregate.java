package com.evlemex.cloud.datamodel.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * <pre>
 *** Describes the aggregate of a series of digital datapoints. It includes the
 *** time and extent of the series, number of state changes and rate of changes.
 * </pre>
 *
 * Protobuf type {@code cloud.datamodel.v1.DigitalAggregate}
 */
public final class DigitalAggregate extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:cloud.datamodel.v1.DigitalAggregate)
    DigitalAggregateOrBuilder {
private static final long serialVersionUID = 0L;
  // Use DigitalAggregate.newBuilder() to construct.
  private DigitalAggregate(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private DigitalAggregate() {
    size_ = 0;
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new DigitalAggregate();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private DigitalAggregate(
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
        // Each tag packs field number and wire type as (number << 3) | type. For example, 10 = (1
        // << 3) | 2 is field 1 length-delimited, 16 = (2 << 3) | 0 is field 2 varint, and 49 = (6
        // << 3) | 1 is field 6 as a fixed 64-bit double. A field sent with any other wire type
        // does not match a case and falls to the default branch.
        int tag = input.readTag();
        switch (tag) {
          // A zero tag means the end of input. The loop stops here and keeps whatever fields were
          // read before it.
          case 0:
            done = true;
            break;
          case 10: {
            Timestamp.Builder subBuilder = null;
            // If the same message field occurs more than once on the wire, the later occurrence is
            // merged into the earlier one rather than replacing it. The old value is turned into a
            // builder so the newly read value can be merged on top.
            if (timeStart_ != null) {
              subBuilder = timeStart_.toBuilder();
            }
            timeStart_ = input.readMessage(Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeStart_);
              timeStart_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {
            int rawValue = input.readEnum();

            // The raw number is stored without checking it against the Size enum. Numbers with no
            // matching constant are kept, written back out unchanged, and reported as UNRECOGNIZED
            // by getSize.
            size_ = rawValue;
            break;
          }
          case 26: {
            Timestamp.Builder subBuilder = null;
            if (timeFirstChange_ != null) {
              subBuilder = timeFirstChange_.toBuilder();
            }
            timeFirstChange_ = input.readMessage(Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeFirstChange_);
              timeFirstChange_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            Timestamp.Builder subBuilder = null;
            if (timeLastChange_ != null) {
              subBuilder = timeLastChange_.toBuilder();
            }
            timeLastChange_ = input.readMessage(Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeLastChange_);
              timeLastChange_ = subBuilder.buildPartial();
            }

            break;
          }
          case 40: {

            // Scalar fields follow last-one-wins: a repeated occurrence overwrites the earlier
            // value.
            numValueChanges_ = input.readInt64();
            break;
          }
          case 49: {

            rate_ = input.readDouble();
            break;
          }
          case 57: {

            firstValue_ = input.readDouble();
            break;
          }
          case 65: {

            lastValue_ = input.readDouble();
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields, so they survive a re-serialise. A false
            // return means an end-group tag, and that ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a builder's mergeFrom can still
      // merge the fields that were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure, so even a partial message holds a built, immutable
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.evlemex.cloud.datamodel.v1.ValueProto.internal_static_cloud_datamodel_v1_DigitalAggregate_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.evlemex.cloud.datamodel.v1.ValueProto.internal_static_cloud_datamodel_v1_DigitalAggregate_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DigitalAggregate.class, Builder.class);
  }

  public static final int TIME_START_FIELD_NUMBER = 1;
  private Timestamp timeStart_;
  /**
   * <pre>
   *** Start time of the time window of this aggregate.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_start = 1;</code>
   * @return Whether the timeStart field is set.
   */
  @java.lang.Override
  public boolean hasTimeStart() {
    return timeStart_ != null;
  }
  /**
   * <pre>
   *** Start time of the time window of this aggregate.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_start = 1;</code>
   * @return The timeStart.
   */
  @java.lang.Override
  public Timestamp getTimeStart() {
    // An unset field reads as the empty Timestamp and is never null. Use hasTimeStart to tell
    // "unset" apart from a zero timestamp.
    return timeStart_ == null ? Timestamp.getDefaultInstance() : timeStart_;
  }
  /**
   * <pre>
   *** Start time of the time window of this aggregate.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_start = 1;</code>
   */
  @java.lang.Override
  public TimestampOrBuilder getTimeStartOrBuilder() {
    return getTimeStart();
  }

  public static final int SIZE_FIELD_NUMBER = 2;
  private int size_;
  /**
   * <pre>
   *** Size classification of this aggregate.
   * </pre>
   *
   * <code>.cloud.datamodel.v1.Size size = 2;</code>
   * @return The enum numeric value on the wire for size.
   */
  @java.lang.Override public int getSizeValue() {
    return size_;
  }
  /**
   * <pre>
   *** Size classification of this aggregate.
   * </pre>
   *
   * <code>.cloud.datamodel.v1.Size size = 2;</code>
   * @return The size.
   */
  @java.lang.Override public Size getSize() {
    @SuppressWarnings("deprecation")
    Size result = Size.valueOf(size_);
    // valueOf returns null for numbers the Size enum does not define, and that maps to
    // UNRECOGNIZED. getSizeValue still gives back the raw number.
    return result == null ? Size.UNRECOGNIZED : result;
  }

  public static final int TIME_FIRST_CHANGE_FIELD_NUMBER = 3;
  private Timestamp timeFirstChange_;
  /**
   * <pre>
   *** Time of first state change within time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
   * @return Whether the timeFirstChange field is set.
   */
  @java.lang.Override
  public boolean hasTimeFirstChange() {
    return timeFirstChange_ != null;
  }
  /**
   * <pre>
   *** Time of first state change within time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
   * @return The timeFirstChange.
   */
  @java.lang.Override
  public Timestamp getTimeFirstChange() {
    return timeFirstChange_ == null ? Timestamp.getDefaultInstance() : timeFirstChange_;
  }
  /**
   * <pre>
   *** Time of first state change within time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
   */
  @java.lang.Override
  public TimestampOrBuilder getTimeFirstChangeOrBuilder() {
    return getTimeFirstChange();
  }

  public static final int TIME_LAST_CHANGE_FIELD_NUMBER = 4;
  private Timestamp timeLastChange_;
  /**
   * <pre>
   *** Time of last state change within time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
   * @return Whether the timeLastChange field is set.
   */
  @java.lang.Override
  public boolean hasTimeLastChange() {
    return timeLastChange_ != null;
  }
  /**
   * <pre>
   *** Time of last state change within time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
   * @return The timeLastChange.
   */
  @java.lang.Override
  public Timestamp getTimeLastChange() {
    return timeLastChange_ == null ? Timestamp.getDefaultInstance() : timeLastChange_;
  }
  /**
   * <pre>
   *** Time of last state change within time window
   * </pre>
   *
   * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
   */
  @java.lang.Override
  public TimestampOrBuilder getTimeLastChangeOrBuilder() {
    return getTimeLastChange();
  }

  public static final int NUM_VALUE_CHANGES_FIELD_NUMBER = 5;
  private long numValueChanges_;
  /**
   * <pre>
   *** Number of changes (state changes) within time window
   * </pre>
   *
   * <code>int64 num_value_changes = 5;</code>
   * @return The numValueChanges.
   */
  @java.lang.Override
  public long getNumValueChanges() {
    return numValueChanges_;
  }

  public static final int RATE_FIELD_NUMBER = 6;
  private double rate_;
  /**
   * <pre>
   *** Average rate of changes (changes per duration) within time window
   * </pre>
   *
   * <code>double rate = 6;</code>
   * @return The rate.
   */
  @java.lang.Override
  public double getRate() {
    return rate_;
  }

  public static final int FIRST_VALUE_FIELD_NUMBER = 7;
  private double firstValue_;
  /**
   * <pre>
   *** Value at beginning of time window
   * </pre>
   *
   * <code>double first_value = 7;</code>
   * @return The firstValue.
   */
  @java.lang.Override
  public double getFirstValue() {
    return firstValue_;
  }

  public static final int LAST_VALUE_FIELD_NUMBER = 8;
  private double lastValue_;
  /**
   * <pre>
   *** Value at end of time window
   * </pre>
   *
   * <code>double last_value = 8;</code>
   * @return The lastValue.
   */
  @java.lang.Override
  public double getLastValue() {
    return lastValue_;
  }

  /**
   * The value -1 means not computed yet, 1 means initialized, and 0 means not initialized. This
   * message has no required fields, so it only ever becomes 1.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (timeStart_ != null) {
      output.writeMessage(1, getTimeStart());
    }
    // Proto3 implicit presence: a scalar equal to its default (zero enum, 0L, 0.0) is not written.
    // After a round trip, "set to zero" looks the same as "never set".
    if (size_ != Size.SIZE_UNSPECIFIED.getNumber()) {
      output.writeEnum(2, size_);
    }
    if (timeFirstChange_ != null) {
      output.writeMessage(3, getTimeFirstChange());
    }
    if (timeLastChange_ != null) {
      output.writeMessage(4, getTimeLastChange());
    }
    if (numValueChanges_ != 0L) {
      output.writeInt64(5, numValueChanges_);
    }
    // 0D == -0D in Java, so a negative-zero double is skipped here and parses back as +0.0. NaN is
    // not equal to 0, so it is written.
    if (rate_ != 0D) {
      output.writeDouble(6, rate_);
    }
    if (firstValue_ != 0D) {
      output.writeDouble(7, firstValue_);
    }
    if (lastValue_ != 0D) {
      output.writeDouble(8, lastValue_);
    }
    // Unknown fields kept from parsing are written after the known fields, so data this class does
    // not model is passed through.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize caches the result, which is only valid because the message is immutable. -1
    // means not computed yet.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (timeStart_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getTimeStart());
    }
    if (size_ != Size.SIZE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, size_);
    }
    if (timeFirstChange_ != null) {
      size += CodedOutputStream.computeMessageSize(3, getTimeFirstChange());
    }
    if (timeLastChange_ != null) {
      size += CodedOutputStream.computeMessageSize(4, getTimeLastChange());
    }
    if (numValueChanges_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, numValueChanges_);
    }
    if (rate_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(6, rate_);
    }
    if (firstValue_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(7, firstValue_);
    }
    if (lastValue_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(8, lastValue_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof DigitalAggregate)) {
      // A non-DigitalAggregate may still be equal under the generic descriptor-based comparison,
      // so that case is passed to the superclass.
      return super.equals(obj);
    }
    DigitalAggregate other = (DigitalAggregate) obj;

    // Presence is compared first, so an unset timestamp and an explicitly set empty timestamp are
    // not equal.
    if (hasTimeStart() != other.hasTimeStart()) return false;
    if (hasTimeStart()) {
      if (!getTimeStart()
          .equals(other.getTimeStart())) return false;
    }
    if (size_ != other.size_) return false;
    if (hasTimeFirstChange() != other.hasTimeFirstChange()) return false;
    if (hasTimeFirstChange()) {
      if (!getTimeFirstChange()
          .equals(other.getTimeFirstChange())) return false;
    }
    if (hasTimeLastChange() != other.hasTimeLastChange()) return false;
    if (hasTimeLastChange()) {
      if (!getTimeLastChange()
          .equals(other.getTimeLastChange())) return false;
    }
    if (getNumValueChanges()
        != other.getNumValueChanges()) return false;
    // Doubles are compared by their bit patterns, unlike writeTo. NaN equals NaN, but 0.0 does not
    // equal -0.0.
    if (Double.doubleToLongBits(getRate())
        != Double.doubleToLongBits(
            other.getRate())) return false;
    if (Double.doubleToLongBits(getFirstValue())
        != Double.doubleToLongBits(
            other.getFirstValue())) return false;
    if (Double.doubleToLongBits(getLastValue())
        != Double.doubleToLongBits(
            other.getLastValue())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Zero means not computed yet. If a hash happens to come out as 0, it is simply recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Hash order and multipliers must stay in step with equals: only fields that equals checks are
    // mixed in, and timestamps only when present.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTimeStart()) {
      hash = (37 * hash) + TIME_START_FIELD_NUMBER;
      hash = (53 * hash) + getTimeStart().hashCode();
    }
    hash = (37 * hash) + SIZE_FIELD_NUMBER;
    hash = (53 * hash) + size_;
    if (hasTimeFirstChange()) {
      hash = (37 * hash) + TIME_FIRST_CHANGE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeFirstChange().hashCode();
    }
    if (hasTimeLastChange()) {
      hash = (37 * hash) + TIME_LAST_CHANGE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeLastChange().hashCode();
    }
    hash = (37 * hash) + NUM_VALUE_CHANGES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getNumValueChanges());
    hash = (37 * hash) + RATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getRate()));
    hash = (37 * hash) + FIRST_VALUE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getFirstValue()));
    hash = (37 * hash) + LAST_VALUE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getLastValue()));
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static DigitalAggregate parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DigitalAggregate parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DigitalAggregate parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DigitalAggregate parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DigitalAggregate parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DigitalAggregate parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DigitalAggregate parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static DigitalAggregate parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static DigitalAggregate parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static DigitalAggregate parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DigitalAggregate parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static DigitalAggregate parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Both the empty builder and the prototype copy start from the default instance. The fields
    // are then filled by mergeFrom, which skips default values.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DigitalAggregate prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a fresh builder is enough.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   *** Describes the aggregate of a series of digital datapoints. It includes the
   *** time and extent of the series, number of state changes and rate of changes.
   * </pre>
   *
   * Protobuf type {@code cloud.datamodel.v1.DigitalAggregate}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:cloud.datamodel.v1.DigitalAggregate)
      DigitalAggregateOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.evlemex.cloud.datamodel.v1.ValueProto.internal_static_cloud_datamodel_v1_DigitalAggregate_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.evlemex.cloud.datamodel.v1.ValueProto.internal_static_cloud_datamodel_v1_DigitalAggregate_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DigitalAggregate.class, Builder.class);
    }

    // Construct using com.evlemex.cloud.datamodel.v1.DigitalAggregate.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      // Dropping the nested field builder also disconnects any Timestamp.Builder handed out
      // earlier. Later edits to it no longer reach this builder.
      if (timeStartBuilder_ == null) {
        timeStart_ = null;
      } else {
        timeStart_ = null;
        timeStartBuilder_ = null;
      }
      size_ = 0;

      if (timeFirstChangeBuilder_ == null) {
        timeFirstChange_ = null;
      } else {
        timeFirstChange_ = null;
        timeFirstChangeBuilder_ = null;
      }
      if (timeLastChangeBuilder_ == null) {
        timeLastChange_ = null;
      } else {
        timeLastChange_ = null;
        timeLastChangeBuilder_ = null;
      }
      numValueChanges_ = 0L;

      rate_ = 0D;

      firstValue_ = 0D;

      lastValue_ = 0D;

      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.evlemex.cloud.datamodel.v1.ValueProto.internal_static_cloud_datamodel_v1_DigitalAggregate_descriptor;
    }

    @java.lang.Override
    public DigitalAggregate getDefaultInstanceForType() {
      return DigitalAggregate.getDefaultInstance();
    }

    @java.lang.Override
    public DigitalAggregate build() {
      DigitalAggregate result = buildPartial();
      // This check cannot fail, since isInitialized is always true. It is kept so build matches
      // the generic builder contract.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public DigitalAggregate buildPartial() {
      DigitalAggregate result = new DigitalAggregate(this);
      // When a nested field builder exists, it holds the current value and the plain field is
      // null, so build it instead.
      if (timeStartBuilder_ == null) {
        result.timeStart_ = timeStart_;
      } else {
        result.timeStart_ = timeStartBuilder_.build();
      }
      result.size_ = size_;
      if (timeFirstChangeBuilder_ == null) {
        result.timeFirstChange_ = timeFirstChange_;
      } else {
        result.timeFirstChange_ = timeFirstChangeBuilder_.build();
      }
      if (timeLastChangeBuilder_ == null) {
        result.timeLastChange_ = timeLastChange_;
      } else {
        result.timeLastChange_ = timeLastChangeBuilder_.build();
      }
      result.numValueChanges_ = numValueChanges_;
      result.rate_ = rate_;
      result.firstValue_ = firstValue_;
      result.lastValue_ = lastValue_;
      // Marks the builder as clean, so later changes notify the parent builder again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      if (other instanceof DigitalAggregate) {
        return mergeFrom((DigitalAggregate)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DigitalAggregate other) {
      // Merging the shared default instance would change nothing, so it is skipped by an identity
      // check.
      if (other == DigitalAggregate.getDefaultInstance()) return this;
      // Message fields are merged field by field. Scalars replace the current value only when the
      // other side is not the default, so a zero in other never clears a value here.
      if (other.hasTimeStart()) {
        mergeTimeStart(other.getTimeStart());
      }
      if (other.size_ != 0) {
        setSizeValue(other.getSizeValue());
      }
      if (other.hasTimeFirstChange()) {
        mergeTimeFirstChange(other.getTimeFirstChange());
      }
      if (other.hasTimeLastChange()) {
        mergeTimeLastChange(other.getTimeLastChange());
      }
      if (other.getNumValueChanges() != 0L) {
        setNumValueChanges(other.getNumValueChanges());
      }
      if (other.getRate() != 0D) {
        setRate(other.getRate());
      }
      if (other.getFirstValue() != 0D) {
        setFirstValue(other.getFirstValue());
      }
      if (other.getLastValue() != 0D) {
        setLastValue(other.getLastValue());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      DigitalAggregate parsedMessage = null;
      try {
        // Parsing is partial; no initialization check is made. Even on failure, the fields read so
        // far are merged in the finally block before the exception is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DigitalAggregate) e.getUnfinishedMessage();
        // An IOException wrapped during parsing is unwrapped, so callers see the original I/O
        // error type.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private Timestamp timeStart_;
    private com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> timeStartBuilder_;
    /**
     * <pre>
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     * @return Whether the timeStart field is set.
     */
    public boolean hasTimeStart() {
      // A live nested field builder counts as set even if nothing has been written to it yet.
      // Calling getTimeStartBuilder alone therefore makes the field present.
      return timeStartBuilder_ != null || timeStart_ != null;
    }
    /**
     * <pre>
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     * @return The timeStart.
     */
    public Timestamp getTimeStart() {
      if (timeStartBuilder_ == null) {
        return timeStart_ == null ? Timestamp.getDefaultInstance() : timeStart_;
      } else {
        return timeStartBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Builder setTimeStart(Timestamp value) {
      if (timeStartBuilder_ == null) {
        // Null is only checked on this path. When a field builder exists, the null check is left
        // to setMessage.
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
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Builder setTimeStart(
        Timestamp.Builder builderForValue) {
      if (timeStartBuilder_ == null) {
        // The given builder is built straight away. Later changes to that builder are not
        // reflected here.
        timeStart_ = builderForValue.build();
        onChanged();
      } else {
        timeStartBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Builder mergeTimeStart(Timestamp value) {
      // Merging into an unset field adopts the value as it is. Otherwise it is merged field by
      // field: the seconds or nanos that value sets override the current ones.
      if (timeStartBuilder_ == null) {
        if (timeStart_ != null) {
          timeStart_ =
            Timestamp.newBuilder(timeStart_).mergeFrom(value).buildPartial();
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
     *** Start time of the time window of this aggregate.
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
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public Timestamp.Builder getTimeStartBuilder() {
      
      // onChanged runs before the builder is handed out, because edits made through the returned
      // builder do not pass through this class's setters.
      onChanged();
      return getTimeStartFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    public TimestampOrBuilder getTimeStartOrBuilder() {
      if (timeStartBuilder_ != null) {
        return timeStartBuilder_.getMessageOrBuilder();
      } else {
        return timeStart_ == null ?
            Timestamp.getDefaultInstance() : timeStart_;
      }
    }
    /**
     * <pre>
     *** Start time of the time window of this aggregate.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_start = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> 
        getTimeStartFieldBuilder() {
      // The nested builder is created lazily from the current value. timeStart_ is then set to
      // null, so that from here on the nested builder is the only holder of the value.
      if (timeStartBuilder_ == null) {
        timeStartBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Timestamp, Timestamp.Builder, TimestampOrBuilder>(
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
     *** Size classification of this aggregate.
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @return The enum numeric value on the wire for size.
     */
    @java.lang.Override public int getSizeValue() {
      return size_;
    }
    /**
     * <pre>
     *** Size classification of this aggregate.
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @param value The enum numeric value on the wire for size to set.
     * @return This builder for chaining.
     */
    public Builder setSizeValue(int value) {
      
      // Any int is accepted without checking. Numbers outside the Size enum read back as
      // UNRECOGNIZED through getSize.
      size_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *** Size classification of this aggregate.
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @return The size.
     */
    @java.lang.Override
    public Size getSize() {
      @SuppressWarnings("deprecation")
      Size result = Size.valueOf(size_);
      return result == null ? Size.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     *** Size classification of this aggregate.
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
      
      // An UNRECOGNIZED constant has no number, so getNumber throws for it.
      size_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *** Size classification of this aggregate.
     * </pre>
     *
     * <code>.cloud.datamodel.v1.Size size = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSize() {
      
      // Zero is SIZE_UNSPECIFIED, which writeTo skips, so the field is cleared on the wire.
      size_ = 0;
      onChanged();
      return this;
    }

    private Timestamp timeFirstChange_;
    private com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> timeFirstChangeBuilder_;
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     * @return Whether the timeFirstChange field is set.
     */
    public boolean hasTimeFirstChange() {
      return timeFirstChangeBuilder_ != null || timeFirstChange_ != null;
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     * @return The timeFirstChange.
     */
    public Timestamp getTimeFirstChange() {
      if (timeFirstChangeBuilder_ == null) {
        return timeFirstChange_ == null ? Timestamp.getDefaultInstance() : timeFirstChange_;
      } else {
        return timeFirstChangeBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     */
    public Builder setTimeFirstChange(Timestamp value) {
      if (timeFirstChangeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        timeFirstChange_ = value;
        onChanged();
      } else {
        timeFirstChangeBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     */
    public Builder setTimeFirstChange(
        Timestamp.Builder builderForValue) {
      if (timeFirstChangeBuilder_ == null) {
        timeFirstChange_ = builderForValue.build();
        onChanged();
      } else {
        timeFirstChangeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     */
    public Builder mergeTimeFirstChange(Timestamp value) {
      if (timeFirstChangeBuilder_ == null) {
        if (timeFirstChange_ != null) {
          timeFirstChange_ =
            Timestamp.newBuilder(timeFirstChange_).mergeFrom(value).buildPartial();
        } else {
          timeFirstChange_ = value;
        }
        onChanged();
      } else {
        timeFirstChangeBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     */
    public Builder clearTimeFirstChange() {
      if (timeFirstChangeBuilder_ == null) {
        timeFirstChange_ = null;
        onChanged();
      } else {
        timeFirstChange_ = null;
        timeFirstChangeBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     */
    public Timestamp.Builder getTimeFirstChangeBuilder() {
      
      onChanged();
      return getTimeFirstChangeFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     */
    public TimestampOrBuilder getTimeFirstChangeOrBuilder() {
      if (timeFirstChangeBuilder_ != null) {
        return timeFirstChangeBuilder_.getMessageOrBuilder();
      } else {
        return timeFirstChange_ == null ?
            Timestamp.getDefaultInstance() : timeFirstChange_;
      }
    }
    /**
     * <pre>
     *** Time of first state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_first_change = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> 
        getTimeFirstChangeFieldBuilder() {
      if (timeFirstChangeBuilder_ == null) {
        timeFirstChangeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Timestamp, Timestamp.Builder, TimestampOrBuilder>(
                getTimeFirstChange(),
                getParentForChildren(),
                isClean());
        timeFirstChange_ = null;
      }
      return timeFirstChangeBuilder_;
    }

    private Timestamp timeLastChange_;
    private com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> timeLastChangeBuilder_;
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     * @return Whether the timeLastChange field is set.
     */
    public boolean hasTimeLastChange() {
      return timeLastChangeBuilder_ != null || timeLastChange_ != null;
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     * @return The timeLastChange.
     */
    public Timestamp getTimeLastChange() {
      if (timeLastChangeBuilder_ == null) {
        return timeLastChange_ == null ? Timestamp.getDefaultInstance() : timeLastChange_;
      } else {
        return timeLastChangeBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     */
    public Builder setTimeLastChange(Timestamp value) {
      if (timeLastChangeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        timeLastChange_ = value;
        onChanged();
      } else {
        timeLastChangeBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     */
    public Builder setTimeLastChange(
        Timestamp.Builder builderForValue) {
      if (timeLastChangeBuilder_ == null) {
        timeLastChange_ = builderForValue.build();
        onChanged();
      } else {
        timeLastChangeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     */
    public Builder mergeTimeLastChange(Timestamp value) {
      if (timeLastChangeBuilder_ == null) {
        if (timeLastChange_ != null) {
          timeLastChange_ =
            Timestamp.newBuilder(timeLastChange_).mergeFrom(value).buildPartial();
        } else {
          timeLastChange_ = value;
        }
        onChanged();
      } else {
        timeLastChangeBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     */
    public Builder clearTimeLastChange() {
      if (timeLastChangeBuilder_ == null) {
        timeLastChange_ = null;
        onChanged();
      } else {
        timeLastChange_ = null;
        timeLastChangeBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     */
    public Timestamp.Builder getTimeLastChangeBuilder() {
      
      onChanged();
      return getTimeLastChangeFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     */
    public TimestampOrBuilder getTimeLastChangeOrBuilder() {
      if (timeLastChangeBuilder_ != null) {
        return timeLastChangeBuilder_.getMessageOrBuilder();
      } else {
        return timeLastChange_ == null ?
            Timestamp.getDefaultInstance() : timeLastChange_;
      }
    }
    /**
     * <pre>
     *** Time of last state change within time window
     * </pre>
     *
     * <code>.google.protobuf.Timestamp time_last_change = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> 
        getTimeLastChangeFieldBuilder() {
      if (timeLastChangeBuilder_ == null) {
        timeLastChangeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Timestamp, Timestamp.Builder, TimestampOrBuilder>(
                getTimeLastChange(),
                getParentForChildren(),
                isClean());
        timeLastChange_ = null;
      }
      return timeLastChangeBuilder_;
    }

    private long numValueChanges_ ;
    /**
     * <pre>
     *** Number of changes (state changes) within time window
     * </pre>
     *
     * <code>int64 num_value_changes = 5;</code>
     * @return The numValueChanges.
     */
    @java.lang.Override
    public long getNumValueChanges() {
      return numValueChanges_;
    }
    /**
     * <pre>
     *** Number of changes (state changes) within time window
     * </pre>
     *
     * <code>int64 num_value_changes = 5;</code>
     * @param value The numValueChanges to set.
     * @return This builder for chaining.
     */
    public Builder setNumValueChanges(long value) {
      
      numValueChanges_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *** Number of changes (state changes) within time window
     * </pre>
     *
     * <code>int64 num_value_changes = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearNumValueChanges() {
      
      numValueChanges_ = 0L;
      onChanged();
      return this;
    }

    private double rate_ ;
    /**
     * <pre>
     *** Average rate of changes (changes per duration) within time window
     * </pre>
     *
     * <code>double rate = 6;</code>
     * @return The rate.
     */
    @java.lang.Override
    public double getRate() {
      return rate_;
    }
    /**
     * <pre>
     *** Average rate of changes (changes per duration) within time window
     * </pre>
     *
     * <code>double rate = 6;</code>
     * @param value The rate to set.
     * @return This builder for chaining.
     */
    public Builder setRate(double value) {
      
      rate_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *** Average rate of changes (changes per duration) within time window
     * </pre>
     *
     * <code>double rate = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearRate() {
      
      rate_ = 0D;
      onChanged();
      return this;
    }

    private double firstValue_ ;
    /**
     * <pre>
     *** Value at beginning of time window
     * </pre>
     *
     * <code>double first_value = 7;</code>
     * @return The firstValue.
     */
    @java.lang.Override
    public double getFirstValue() {
      return firstValue_;
    }
    /**
     * <pre>
     *** Value at beginning of time window
     * </pre>
     *
     * <code>double first_value = 7;</code>
     * @param value The firstValue to set.
     * @return This builder for chaining.
     */
    public Builder setFirstValue(double value) {
      
      firstValue_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *** Value at beginning of time window
     * </pre>
     *
     * <code>double first_value = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearFirstValue() {
      
      firstValue_ = 0D;
      onChanged();
      return this;
    }

    private double lastValue_ ;
    /**
     * <pre>
     *** Value at end of time window
     * </pre>
     *
     * <code>double last_value = 8;</code>
     * @return The lastValue.
     */
    @java.lang.Override
    public double getLastValue() {
      return lastValue_;
    }
    /**
     * <pre>
     *** Value at end of time window
     * </pre>
     *
     * <code>double last_value = 8;</code>
     * @param value The lastValue to set.
     * @return This builder for chaining.
     */
    public Builder setLastValue(double value) {
      
      lastValue_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *** Value at end of time window
     * </pre>
     *
     * <code>double last_value = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastValue() {
      
      lastValue_ = 0D;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:cloud.datamodel.v1.DigitalAggregate)
  }

  // @@protoc_insertion_point(class_scope:cloud.datamodel.v1.DigitalAggregate)
  private static final DigitalAggregate DEFAULT_INSTANCE;
  static {
    // The shared default has every field unset or zero. newBuilder and toBuilder rely on it being
    // compared by identity.
    DEFAULT_INSTANCE = new DigitalAggregate();
  }

  public static DigitalAggregate getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<DigitalAggregate>
      PARSER = new AbstractParser<DigitalAggregate>() {
    @java.lang.Override
    public DigitalAggregate parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse goes through the stream constructor, which keeps unknown fields and makes the
      // message partial on failure.
      return new DigitalAggregate(input, extensionRegistry);
    }
  };

  public static Parser<DigitalAggregate> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<DigitalAggregate> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public DigitalAggregate getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
