/*
 * Defines an immutable message with two optional nested messages, a Timestamp under field number 1
 * and a ClientPeriodicRequest under field number 2, plus a mutable Builder for assembling one.
 * Bytes enter through the static parseFrom methods, which hand the input to PARSER; PARSER runs
 * the private stream constructor, which reads tags until the input ends. The finished object is
 * read through its has/get accessors and written back with writeTo, whose byte count
 * getSerializedSize caches. An absent field is held as null, so the has methods test for null and
 * the getters fall back to a default instance. The Builder keeps each field either as a plain
 * message or inside a lazily created nested field builder, and buildPartial copies whichever one
 * is in use into a new instance.
 */
package com.evlemex.wellKnownTypes.v1;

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
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code wellKnownTypes.v1.ClientPeriodicResponse}
 */
public  final class ClientPeriodicResponse extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:wellKnownTypes.v1.ClientPeriodicResponse)
    ClientPeriodicResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ClientPeriodicResponse.newBuilder() to construct.
  private ClientPeriodicResponse(GeneratedMessageV3.Builder<?> builder) {
    // Called only from Builder.buildPartial, which assigns the two message fields on the new
    // instance after this constructor returns.
    super(builder);
  }
  /**
   * Leaves both fields null, meaning absent; DEFAULT_INSTANCE, newInstance and the parsing
   * constructor all start from this state.
   */
  private ClientPeriodicResponse() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Supplies a new empty instance, with both fields absent, whenever the base class asks for
    // one.
    return new ClientPeriodicResponse();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ClientPeriodicResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the empty state, so any field that does not appear in the input stays null and
    // reads as absent.
    this();
    // A null registry is rejected before any bytes are read, instead of failing later inside a
    // nested readMessage.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every field whose number is neither 1 nor 2, so that data survives a round trip
    // through writeTo.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, and case 0 then ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field number 1 with the length-delimited wire type (1 << 3 | 2 = 10).
          case 10: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the new occurrence is merged
            // into the old value field by field rather than replacing it.
            if (timeAtServer_ != null) {
              subBuilder = timeAtServer_.toBuilder();
            }
            timeAtServer_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(timeAtServer_);
              // buildPartial takes the merged value as it is, without an initialization check.
              timeAtServer_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field number 2, length-delimited (2 << 3 | 2 = 18), and it follows the same
          // merge-on-repeat rule as field 1.
          case 18: {
            ClientPeriodicRequest.Builder subBuilder = null;
            if (clientPeriodicRequest_ != null) {
              subBuilder = clientPeriodicRequest_.toBuilder();
            }
            clientPeriodicRequest_ = input.readMessage(ClientPeriodicRequest.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(clientPeriodicRequest_);
              clientPeriodicRequest_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // parseUnknownField stores the field in unknownFields and returns false when the tag
            // ends a group, which also stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so callers can still see what was read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Returns the schema descriptor held by ClientProto; hashCode, the reflective accessors and
    // the Builder all use this same descriptor.
    return ClientProto.internal_static_wellKnownTypes_v1_ClientPeriodicResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the accessor table to this class and its Builder on
    // first use, so reflective get and set calls reach the has/get methods below.
    return ClientProto.internal_static_wellKnownTypes_v1_ClientPeriodicResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ClientPeriodicResponse.class, Builder.class);
  }

  public static final int TIME_AT_SERVER_FIELD_NUMBER = 1;
  /**
   * Null means field 1 is absent; getTimeAtServer hides the null behind the default Timestamp.
   */
  private com.google.protobuf.Timestamp timeAtServer_;
  /**
   * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
   */
  public boolean hasTimeAtServer() {
    return timeAtServer_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
   */
  public com.google.protobuf.Timestamp getTimeAtServer() {
    // An absent field reads as the default Timestamp, so only hasTimeAtServer can tell an absent
    // field from one set explicitly to a zero timestamp.
    return timeAtServer_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeAtServer_;
  }
  /**
   * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
   */
  public com.google.protobuf.TimestampOrBuilder getTimeAtServerOrBuilder() {
    // An immutable message serves as its own read-only view, so this returns the getter's value.
    return getTimeAtServer();
  }

  public static final int CLIENT_PERIODIC_REQUEST_FIELD_NUMBER = 2;
  /**
   * Null means field 2 is absent, under the same rule as timeAtServer_.
   */
  private ClientPeriodicRequest clientPeriodicRequest_;
  /**
   * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
   */
  public boolean hasClientPeriodicRequest() {
    return clientPeriodicRequest_ != null;
  }
  /**
   * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
   */
  public ClientPeriodicRequest getClientPeriodicRequest() {
    // An absent field reads as ClientPeriodicRequest's default instance; use
    // hasClientPeriodicRequest to test for presence.
    return clientPeriodicRequest_ == null ? ClientPeriodicRequest.getDefaultInstance() : clientPeriodicRequest_;
  }
  /**
   * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
   */
  public ClientPeriodicRequestOrBuilder getClientPeriodicRequestOrBuilder() {
    return getClientPeriodicRequest();
  }

  /**
   * Caches the initialization check: -1 means not yet computed, 1 means initialized and 0 means
   * not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked, so the first call records 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order, each only when present, and then the unknown
    // fields kept from parsing; getSerializedSize must count exactly the same parts.
    if (timeAtServer_ != null) {
      output.writeMessage(1, getTimeAtServer());
    }
    if (clientPeriodicRequest_ != null) {
      output.writeMessage(2, getClientPeriodicRequest());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A memoizedSize of -1 means not yet computed; any other value is a cached size, which stays
    // valid because the message cannot change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (timeAtServer_ != null) {
      // computeMessageSize counts the tag and the length prefix as well as the nested message
      // body.
      size += CodedOutputStream
        .computeMessageSize(1, getTimeAtServer());
    }
    if (clientPeriodicRequest_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getClientPeriodicRequest());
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
    // An object of another class is handed to the base implementation instead of returning false
    // directly.
    if (!(obj instanceof ClientPeriodicResponse)) {
      return super.equals(obj);
    }
    ClientPeriodicResponse other = (ClientPeriodicResponse) obj;

    // Presence is compared first, so a message with field 1 set to the default Timestamp is not
    // equal to one where field 1 is absent.
    if (hasTimeAtServer() != other.hasTimeAtServer()) return false;
    if (hasTimeAtServer()) {
      if (!getTimeAtServer()
          .equals(other.getTimeAtServer())) return false;
    }
    if (hasClientPeriodicRequest() != other.hasClientPeriodicRequest()) return false;
    if (hasClientPeriodicRequest()) {
      if (!getClientPeriodicRequest()
          .equals(other.getClientPeriodicRequest())) return false;
    }
    // Unknown fields count too: two messages with equal known fields but different unrecognized
    // data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored value of 0 marks an uncomputed hash; a hash that really is 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor hash keeps messages of different types with equal contents from
    // sharing a hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTimeAtServer()) {
      // Each field number is mixed in before its value, so the same value hashes differently under
      // field 1 and field 2; absent fields add nothing, which matches equals.
      hash = (37 * hash) + TIME_AT_SERVER_FIELD_NUMBER;
      hash = (53 * hash) + getTimeAtServer().hashCode();
    }
    if (hasClientPeriodicRequest()) {
      hash = (37 * hash) + CLIENT_PERIODIC_REQUEST_FIELD_NUMBER;
      hash = (53 * hash) + getClientPeriodicRequest().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ClientPeriodicResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The array, ByteString and buffer forms report malformed input as
    // InvalidProtocolBufferException, and the registry variants pass the registry on to nested
    // reads.
    return PARSER.parseFrom(data);
  }
  public static ClientPeriodicResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ClientPeriodicResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ClientPeriodicResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ClientPeriodicResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ClientPeriodicResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ClientPeriodicResponse parseFrom(InputStream input)
      throws IOException {
    // The stream forms go through parseWithIOException, which lets a real read failure surface as
    // an IOException instead of a parse error.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ClientPeriodicResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ClientPeriodicResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read one after another from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static ClientPeriodicResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ClientPeriodicResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ClientPeriodicResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into an empty Builder without
    // merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ClientPeriodicResponse prototype) {
    // Copies the prototype's present fields and its unknown fields into a fresh Builder through
    // mergeFrom.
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
    // The parent is told about changes to this builder, which lets a containing builder track
    // edits made to this nested one.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code wellKnownTypes.v1.ClientPeriodicResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:wellKnownTypes.v1.ClientPeriodicResponse)
      ClientPeriodicResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClientProto.internal_static_wellKnownTypes_v1_ClientPeriodicResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ClientProto.internal_static_wellKnownTypes_v1_ClientPeriodicResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ClientPeriodicResponse.class, Builder.class);
    }

    // Construct using com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.newBuilder()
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
    @Override
    public Builder clear() {
      // After the base reset, each field is cleared in both its plain form and its nested field
      // builder, so both has methods return false afterwards.
      super.clear();
      if (timeAtServerBuilder_ == null) {
        timeAtServer_ = null;
      } else {
        timeAtServer_ = null;
        timeAtServerBuilder_ = null;
      }
      if (clientPeriodicRequestBuilder_ == null) {
        clientPeriodicRequest_ = null;
      } else {
        clientPeriodicRequest_ = null;
        clientPeriodicRequestBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ClientProto.internal_static_wellKnownTypes_v1_ClientPeriodicResponse_descriptor;
    }

    @Override
    public ClientPeriodicResponse getDefaultInstanceForType() {
      return ClientPeriodicResponse.getDefaultInstance();
    }

    @Override
    public ClientPeriodicResponse build() {
      // isInitialized always returns true for this message, so the exception is never thrown and
      // build returns the same result as buildPartial.
      ClientPeriodicResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ClientPeriodicResponse buildPartial() {
      // Takes each field from its nested builder when one exists and from the plain field
      // otherwise; at most one of the two holds the value at any time.
      ClientPeriodicResponse result = new ClientPeriodicResponse(this);
      if (timeAtServerBuilder_ == null) {
        result.timeAtServer_ = timeAtServer_;
      } else {
        result.timeAtServer_ = timeAtServerBuilder_.build();
      }
      if (clientPeriodicRequestBuilder_ == null) {
        result.clientPeriodicRequest_ = clientPeriodicRequest_;
      } else {
        result.clientPeriodicRequest_ = clientPeriodicRequestBuilder_.build();
      }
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
      // A message of the same type takes the typed path below; any other Message goes through the
      // base reflective merge.
      if (other instanceof ClientPeriodicResponse) {
        return mergeFrom((ClientPeriodicResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ClientPeriodicResponse other) {
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == ClientPeriodicResponse.getDefaultInstance()) return this;
      // Only present fields are merged, and each is merged into the existing value rather than
      // substituted: a Timestamp with only nanos = 5 merged into seconds = 100 gives seconds =
      // 100, nanos = 5.
      if (other.hasTimeAtServer()) {
        mergeTimeAtServer(other.getTimeAtServer());
      }
      if (other.hasClientPeriodicRequest()) {
        mergeClientPeriodicRequest(other.getClientPeriodicRequest());
      }
      // The other message's unknown fields are added to this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ClientPeriodicResponse parsedMessage = null;
      try {
        // Parses a whole message first and then merges it in, rather than writing into this
        // builder directly.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, whatever was read before the failure is still merged in by the finally
        // block, and the error is rethrown with any underlying IOException unwrapped.
        parsedMessage = (ClientPeriodicResponse) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain storage for field 1 while no nested builder exists; once getTimeAtServerFieldBuilder
     * creates timeAtServerBuilder_, this is set to null and the nested builder owns the value.
     */
    private com.google.protobuf.Timestamp timeAtServer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> timeAtServerBuilder_;
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public boolean hasTimeAtServer() {
      // A nested builder counts as present even if nothing was set on it, because
      // getTimeAtServerBuilder creates one on demand.
      return timeAtServerBuilder_ != null || timeAtServer_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public com.google.protobuf.Timestamp getTimeAtServer() {
      if (timeAtServerBuilder_ == null) {
        return timeAtServer_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeAtServer_;
      } else {
        return timeAtServerBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public Builder setTimeAtServer(com.google.protobuf.Timestamp value) {
      if (timeAtServerBuilder_ == null) {
        // Null is refused here; to make the field absent, call clearTimeAtServer.
        if (value == null) {
          throw new NullPointerException();
        }
        timeAtServer_ = value;
        // onChanged tells a parent builder, if there is one, that this builder was modified.
        onChanged();
      } else {
        timeAtServerBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public Builder setTimeAtServer(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (timeAtServerBuilder_ == null) {
        // The given builder is built at call time, so later edits to it do not reach this message.
        timeAtServer_ = builderForValue.build();
        onChanged();
      } else {
        timeAtServerBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public Builder mergeTimeAtServer(com.google.protobuf.Timestamp value) {
      if (timeAtServerBuilder_ == null) {
        // Merges into the existing value when one is set and otherwise adopts the given value as
        // it is; buildPartial skips the initialization check.
        if (timeAtServer_ != null) {
          timeAtServer_ =
            com.google.protobuf.Timestamp.newBuilder(timeAtServer_).mergeFrom(value).buildPartial();
        } else {
          timeAtServer_ = value;
        }
        onChanged();
      } else {
        timeAtServerBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public Builder clearTimeAtServer() {
      // An existing nested builder is dropped outright, so a builder obtained earlier from
      // getTimeAtServerBuilder no longer affects this message.
      if (timeAtServerBuilder_ == null) {
        timeAtServer_ = null;
        onChanged();
      } else {
        timeAtServer_ = null;
        timeAtServerBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public com.google.protobuf.Timestamp.Builder getTimeAtServerBuilder() {
      
      // Switches field 1 to nested-builder mode; from here on, edits made through the returned
      // builder show up in buildPartial, and the field reports as present.
      onChanged();
      return getTimeAtServerFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getTimeAtServerOrBuilder() {
      // Returns a live view when a nested builder exists, and otherwise the stored message or the
      // default Timestamp.
      if (timeAtServerBuilder_ != null) {
        return timeAtServerBuilder_.getMessageOrBuilder();
      } else {
        return timeAtServer_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : timeAtServer_;
      }
    }
    /**
     * <code>.google.protobuf.Timestamp time_at_server = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>
        getTimeAtServerFieldBuilder() {
      // Created lazily and seeded with the current value, or the default instance if the field is
      // absent, with this builder as parent for change notification; the plain field is then
      // nulled so the value lives in one place only.
      if (timeAtServerBuilder_ == null) {
        timeAtServerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getTimeAtServer(),
                getParentForChildren(),
                isClean());
        timeAtServer_ = null;
      }
      return timeAtServerBuilder_;
    }

    /**
     * Plain storage for field 2, which passes to clientPeriodicRequestBuilder_ once that is
     * created, just as field 1 does.
     */
    private ClientPeriodicRequest clientPeriodicRequest_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ClientPeriodicRequest, ClientPeriodicRequest.Builder, ClientPeriodicRequestOrBuilder> clientPeriodicRequestBuilder_;
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public boolean hasClientPeriodicRequest() {
      // True as soon as a nested builder exists, even an empty one.
      return clientPeriodicRequestBuilder_ != null || clientPeriodicRequest_ != null;
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public ClientPeriodicRequest getClientPeriodicRequest() {
      if (clientPeriodicRequestBuilder_ == null) {
        return clientPeriodicRequest_ == null ? ClientPeriodicRequest.getDefaultInstance() : clientPeriodicRequest_;
      } else {
        return clientPeriodicRequestBuilder_.getMessage();
      }
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public Builder setClientPeriodicRequest(ClientPeriodicRequest value) {
      if (clientPeriodicRequestBuilder_ == null) {
        // The plain path refuses null; clearClientPeriodicRequest is the way to make field 2
        // absent.
        if (value == null) {
          throw new NullPointerException();
        }
        clientPeriodicRequest_ = value;
        onChanged();
      } else {
        clientPeriodicRequestBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public Builder setClientPeriodicRequest(
        ClientPeriodicRequest.Builder builderForValue) {
      if (clientPeriodicRequestBuilder_ == null) {
        // Builds a snapshot of builderForValue now; later edits to that builder are not seen.
        clientPeriodicRequest_ = builderForValue.build();
        onChanged();
      } else {
        clientPeriodicRequestBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public Builder mergeClientPeriodicRequest(ClientPeriodicRequest value) {
      if (clientPeriodicRequestBuilder_ == null) {
        // With a value already stored, the merge goes through a temporary builder seeded from it,
        // so fields left unset in value keep their current contents.
        if (clientPeriodicRequest_ != null) {
          clientPeriodicRequest_ =
            ClientPeriodicRequest.newBuilder(clientPeriodicRequest_).mergeFrom(value).buildPartial();
        } else {
          clientPeriodicRequest_ = value;
        }
        onChanged();
      } else {
        clientPeriodicRequestBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public Builder clearClientPeriodicRequest() {
      if (clientPeriodicRequestBuilder_ == null) {
        // Dropping the nested builder detaches any builder obtained earlier from
        // getClientPeriodicRequestBuilder.
        clientPeriodicRequest_ = null;
        onChanged();
      } else {
        clientPeriodicRequest_ = null;
        clientPeriodicRequestBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public ClientPeriodicRequest.Builder getClientPeriodicRequestBuilder() {
      
      // Marks this builder changed before handing out the nested builder, since the caller is
      // expected to edit through it.
      onChanged();
      return getClientPeriodicRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    public ClientPeriodicRequestOrBuilder getClientPeriodicRequestOrBuilder() {
      if (clientPeriodicRequestBuilder_ != null) {
        return clientPeriodicRequestBuilder_.getMessageOrBuilder();
      } else {
        return clientPeriodicRequest_ == null ?
            ClientPeriodicRequest.getDefaultInstance() : clientPeriodicRequest_;
      }
    }
    /**
     * <code>.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ClientPeriodicRequest, ClientPeriodicRequest.Builder, ClientPeriodicRequestOrBuilder>
        getClientPeriodicRequestFieldBuilder() {
      // The nested builder starts from the current value or the default instance, and
      // clientPeriodicRequest_ is then nulled so reads go through the nested builder.
      if (clientPeriodicRequestBuilder_ == null) {
        clientPeriodicRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ClientPeriodicRequest, ClientPeriodicRequest.Builder, ClientPeriodicRequestOrBuilder>(
                getClientPeriodicRequest(),
                getParentForChildren(),
                isClean());
        clientPeriodicRequest_ = null;
      }
      return clientPeriodicRequestBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Narrows the return type to this Builder so calls can be chained.
      return (Builder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (Builder) super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:wellKnownTypes.v1.ClientPeriodicResponse)
  }

  // @@protoc_insertion_point(class_scope:wellKnownTypes.v1.ClientPeriodicResponse)
  private static final ClientPeriodicResponse DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with both fields absent; newBuilder, toBuilder and
    // mergeFrom start from or compare against this one shared instance.
    DEFAULT_INSTANCE = new ClientPeriodicResponse();
  }

  public static ClientPeriodicResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ClientPeriodicResponse>
      PARSER = new AbstractParser<ClientPeriodicResponse>() {
    @Override
    public ClientPeriodicResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here: the stream constructor reads the fields, and any error it
      // throws carries the partly read message.
      return new ClientPeriodicResponse(input, extensionRegistry);
    }
  };

  public static Parser<ClientPeriodicResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<ClientPeriodicResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public ClientPeriodicResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
