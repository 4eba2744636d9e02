/*
 * Defines an immutable protobuf message that carries an identifier string and at most one of six
 * nested payloads: client add and remove requests and responses, and server status requests and
 * responses. The payload is a oneof stored as a single Object field plus the field number of
 * whichever member is set, so setting one member replaces any other. Bytes enter through the
 * static parse methods, which run the stream constructor tag by tag. Values are assembled in the
 * nested Builder, whose buildPartial copies its state into a new message. Serialization, sizing,
 * equality and hashing all walk the identifier, then the active payload, then any unknown fields
 * kept from parsing.
 */
package com.evlemex.cloud.services.v1;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Wireguard configuration messages
 * </pre>
 *
 * Protobuf type {@code cloud.services.v1.WireguardConfiguration}
 */
public  final class WireguardConfiguration extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:cloud.services.v1.WireguardConfiguration)
    WireguardConfigurationOrBuilder {
private static final long serialVersionUID = 0L;
  // Use WireguardConfiguration.newBuilder() to construct.
  private WireguardConfiguration(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts with an empty identifier and no payload, because configurationCase_ keeps its initial
   * 0. DEFAULT_INSTANCE, newInstance and the parsing constructor all start from this state.
   */
  private WireguardConfiguration() {
    messageId_ = "";
  }

  /**
   * The protobuf runtime calls this when it needs a blank instance of this type; the parameter
   * type only distinguishes this overload and carries no data.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new WireguardConfiguration();
  }

  /**
   * Returns the fields whose tags this type does not recognize. The parsing constructor fills
   * them, and writeTo emits them again, so re-serializing keeps them.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message by reading tags until the input ends or parseUnknownField reports an
   * end-group tag. Each tag packs the field number and wire type as (number << 3) | type. Every
   * known field here is length-delimited (type 2), so field 1 arrives as 10, field 2 as 18 and
   * field 7 as (7 << 3) | 2 = 58. A null registry is rejected before any byte is read.
   */
  private WireguardConfiguration(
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
        // readTag returns 0 once the input is exhausted, and the case 0 branch treats that as the
        // normal end of the message.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Repeated occurrences of field 1 simply overwrite, so the last identifier on the wire
          // wins. readStringRequireUtf8 throws InvalidProtocolBufferException for malformed UTF-8
          // instead of storing it.
          case 10: {
            String s = input.readStringRequireUtf8();

            messageId_ = s;
            break;
          }
          // If field 2 is already the active member, the newly read message is merged into the
          // earlier one, so two occurrences that set different nested fields combine. If another
          // member is active, it is discarded and field 2 replaces it. Fields 3 to 7 below follow
          // the same pattern.
          case 18: {
            AddClientRequest.Builder subBuilder = null;
            if (configurationCase_ == 2) {
              subBuilder = ((AddClientRequest) configuration_).toBuilder();
            }
            configuration_ =
                input.readMessage(AddClientRequest.parser(), extensionRegistry);
            // subBuilder is non-null only when the earlier value belonged to this same member;
            // buildPartial keeps the merged result without an initialization check.
            if (subBuilder != null) {
              subBuilder.mergeFrom((AddClientRequest) configuration_);
              configuration_ = subBuilder.buildPartial();
            }
            // The case is assigned only after readMessage returns, so if that read throws,
            // configuration_ and configurationCase_ still describe the same earlier member.
            configurationCase_ = 2;
            break;
          }
          case 26: {
            AddClientResponse.Builder subBuilder = null;
            if (configurationCase_ == 3) {
              subBuilder = ((AddClientResponse) configuration_).toBuilder();
            }
            configuration_ =
                input.readMessage(AddClientResponse.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((AddClientResponse) configuration_);
              configuration_ = subBuilder.buildPartial();
            }
            configurationCase_ = 3;
            break;
          }
          case 34: {
            RemoveClientRequest.Builder subBuilder = null;
            if (configurationCase_ == 4) {
              subBuilder = ((RemoveClientRequest) configuration_).toBuilder();
            }
            configuration_ =
                input.readMessage(RemoveClientRequest.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((RemoveClientRequest) configuration_);
              configuration_ = subBuilder.buildPartial();
            }
            configurationCase_ = 4;
            break;
          }
          case 42: {
            RemoveClientResponse.Builder subBuilder = null;
            if (configurationCase_ == 5) {
              subBuilder = ((RemoveClientResponse) configuration_).toBuilder();
            }
            configuration_ =
                input.readMessage(RemoveClientResponse.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((RemoveClientResponse) configuration_);
              configuration_ = subBuilder.buildPartial();
            }
            configurationCase_ = 5;
            break;
          }
          case 50: {
            ServerStatusRequest.Builder subBuilder = null;
            if (configurationCase_ == 6) {
              subBuilder = ((ServerStatusRequest) configuration_).toBuilder();
            }
            configuration_ =
                input.readMessage(ServerStatusRequest.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ServerStatusRequest) configuration_);
              configuration_ = subBuilder.buildPartial();
            }
            configurationCase_ = 6;
            break;
          }
          case 58: {
            ServerStatusResponse.Builder subBuilder = null;
            if (configurationCase_ == 7) {
              subBuilder = ((ServerStatusResponse) configuration_).toBuilder();
            }
            configuration_ =
                input.readMessage(ServerStatusResponse.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ServerStatusResponse) configuration_);
              configuration_ = subBuilder.buildPartial();
            }
            configurationCase_ = 7;
            break;
          }
          // Field numbers outside 1 to 7, and known numbers arriving with a different wire type,
          // land here and go into the unknown-field set. parseUnknownField returns false on an
          // end-group tag, which also ends this message.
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
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message exposes the unknown fields
      // read up to the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Static schema descriptor shared by every instance and held by WireguardConfigurationProto;
   * hashCode mixes it in, and the reflective accessors are built from it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WireguardConfigurationProto.internal_static_cloud_services_v1_WireguardConfiguration_descriptor;
  }

  /**
   * Binds the reflective field accessors to this class and its Builder on first use; later calls
   * get the already initialized table.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WireguardConfigurationProto.internal_static_cloud_services_v1_WireguardConfiguration_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WireguardConfiguration.class, Builder.class);
  }

  /**
   * Number of the active oneof member: 0 for none, otherwise 2 to 7, equal to the member's wire
   * field number. Every accessor casts configuration_ according to this value, so the two fields
   * are always assigned together.
   */
  private int configurationCase_ = 0;
  /**
   * Holds the active member's message, or null when configurationCase_ is 0; its runtime type is
   * the one the case names.
   */
  private Object configuration_;
  /**
   * Protobuf enum {@code cloud.services.v1.WireguardConfiguration.ConfigurationCase}
   */
  public enum ConfigurationCase
      implements Internal.EnumLite,
      AbstractMessageLite.InternalOneOfEnum {
    /**
     * Each constant carries the field number of its oneof member, so forNumber(configurationCase_)
     * maps the stored int back to a constant. CONFIGURATION_NOT_SET uses 0, which no field number
     * takes.
     */
    ADD_CLIENT_REQUEST(2),
    ADD_CLIENT_RESPONSE(3),
    REMOVE_CLIENT_REQUEST(4),
    REMOVE_CLIENT_RESPONSE(5),
    SERVER_STATUS_REQUEST(6),
    SERVER_STATUS_RESPONSE(7),
    CONFIGURATION_NOT_SET(0);
    private final int value;
    private ConfigurationCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ConfigurationCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number without a constant, for example 1, the identifier field that
     * sits outside the oneof, or 8.
     */
    public static ConfigurationCase forNumber(int value) {
      switch (value) {
        case 2: return ADD_CLIENT_REQUEST;
        case 3: return ADD_CLIENT_RESPONSE;
        case 4: return REMOVE_CLIENT_REQUEST;
        case 5: return REMOVE_CLIENT_RESPONSE;
        case 6: return SERVER_STATUS_REQUEST;
        case 7: return SERVER_STATUS_RESPONSE;
        case 0: return CONFIGURATION_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Converts the stored number to the enum. The shown code only ever assigns 0 and 2 to 7, so this
   * never returns null, and equals calls equals on the result directly.
   */
  public ConfigurationCase
  getConfigurationCase() {
    return ConfigurationCase.forNumber(
        configurationCase_);
  }

  /**
   * Field number 1, also mixed into hashCode just before the identifier's own hash.
   */
  public static final int MESSAGE_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or its UTF-8 ByteString; each getter converts on demand and caches the
   * converted form back here. Being volatile, a reference cached by one thread is seen as a
   * complete object by others.
   */
  private volatile Object messageId_;
  /**
   * <pre>
   * Message ID
   * </pre>
   *
   * <code>string message_id = 1;</code>
   * @return The messageId.
   */
  @Override
  public String getMessageId() {
    // Decodes bytes into a String once and caches it, so later calls take the instanceof branch.
    // The ByteString branch covers values that reached the message as bytes, for example through
    // the builder's setMessageIdBytes and buildPartial.
    Object ref = messageId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      messageId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Message ID
   * </pre>
   *
   * <code>string message_id = 1;</code>
   * @return The bytes for messageId.
   */
  @Override
  public com.google.protobuf.ByteString
      getMessageIdBytes() {
    // Mirror of getMessageId: encodes the String as UTF-8 and caches the ByteString, so
    // alternating calls to the two getters swap which form is cached.
    Object ref = messageId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      messageId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Wire number 2, also the configurationCase_ value that marks the add-client request as the
   * active member.
   */
  public static final int ADD_CLIENT_REQUEST_FIELD_NUMBER = 2;
  /**
   * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
   * @return Whether the addClientRequest field is set.
   */
  @Override
  public boolean hasAddClientRequest() {
    // True only while this member is active; setting any other member of the oneof makes it false.
    return configurationCase_ == 2;
  }
  /**
   * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
   * @return The addClientRequest.
   */
  @Override
  public AddClientRequest getAddClientRequest() {
    // Never returns null. When another member or none is active, the shared default instance comes
    // back, so callers use hasAddClientRequest to tell an empty value from an unset one.
    if (configurationCase_ == 2) {
       return (AddClientRequest) configuration_;
    }
    return AddClientRequest.getDefaultInstance();
  }
  /**
   * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
   */
  @Override
  public AddClientRequestOrBuilder getAddClientRequestOrBuilder() {
    // On an immutable message the OrBuilder view is the message itself, with the same
    // default-instance fallback as the plain getter.
    if (configurationCase_ == 2) {
       return (AddClientRequest) configuration_;
    }
    return AddClientRequest.getDefaultInstance();
  }

  /**
   * Wire number 3; the accessors below use the same case-check-then-cast pattern as field 2.
   */
  public static final int ADD_CLIENT_RESPONSE_FIELD_NUMBER = 3;
  /**
   * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
   * @return Whether the addClientResponse field is set.
   */
  @Override
  public boolean hasAddClientResponse() {
    return configurationCase_ == 3;
  }
  /**
   * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
   * @return The addClientResponse.
   */
  @Override
  public AddClientResponse getAddClientResponse() {
    // Falls back to the default AddClientResponse whenever configurationCase_ is anything but 3,
    // for example 2 after an add request was set.
    if (configurationCase_ == 3) {
       return (AddClientResponse) configuration_;
    }
    return AddClientResponse.getDefaultInstance();
  }
  /**
   * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
   */
  @Override
  public AddClientResponseOrBuilder getAddClientResponseOrBuilder() {
    if (configurationCase_ == 3) {
       return (AddClientResponse) configuration_;
    }
    return AddClientResponse.getDefaultInstance();
  }

  /**
   * Wire number 4, the configurationCase_ value for the remove-client request.
   */
  public static final int REMOVE_CLIENT_REQUEST_FIELD_NUMBER = 4;
  /**
   * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
   * @return Whether the removeClientRequest field is set.
   */
  @Override
  public boolean hasRemoveClientRequest() {
    return configurationCase_ == 4;
  }
  /**
   * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
   * @return The removeClientRequest.
   */
  @Override
  public RemoveClientRequest getRemoveClientRequest() {
    // Casts configuration_ only after confirming case 4, so the stored object is known to be a
    // RemoveClientRequest.
    if (configurationCase_ == 4) {
       return (RemoveClientRequest) configuration_;
    }
    return RemoveClientRequest.getDefaultInstance();
  }
  /**
   * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
   */
  @Override
  public RemoveClientRequestOrBuilder getRemoveClientRequestOrBuilder() {
    if (configurationCase_ == 4) {
       return (RemoveClientRequest) configuration_;
    }
    return RemoveClientRequest.getDefaultInstance();
  }

  /**
   * Wire number 5, the configurationCase_ value for the remove-client response.
   */
  public static final int REMOVE_CLIENT_RESPONSE_FIELD_NUMBER = 5;
  /**
   * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
   * @return Whether the removeClientResponse field is set.
   */
  @Override
  public boolean hasRemoveClientResponse() {
    return configurationCase_ == 5;
  }
  /**
   * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
   * @return The removeClientResponse.
   */
  @Override
  public RemoveClientResponse getRemoveClientResponse() {
    // With case 0, which is the state of the default message, this returns the default
    // RemoveClientResponse.
    if (configurationCase_ == 5) {
       return (RemoveClientResponse) configuration_;
    }
    return RemoveClientResponse.getDefaultInstance();
  }
  /**
   * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
   */
  @Override
  public RemoveClientResponseOrBuilder getRemoveClientResponseOrBuilder() {
    if (configurationCase_ == 5) {
       return (RemoveClientResponse) configuration_;
    }
    return RemoveClientResponse.getDefaultInstance();
  }

  /**
   * Wire number 6, the configurationCase_ value for the server status request.
   */
  public static final int SERVER_STATUS_REQUEST_FIELD_NUMBER = 6;
  /**
   * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
   * @return Whether the serverStatusRequest field is set.
   */
  @Override
  public boolean hasServerStatusRequest() {
    return configurationCase_ == 6;
  }
  /**
   * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
   * @return The serverStatusRequest.
   */
  @Override
  public ServerStatusRequest getServerStatusRequest() {
    // Same fallback rule: any case other than 6 yields the default ServerStatusRequest.
    if (configurationCase_ == 6) {
       return (ServerStatusRequest) configuration_;
    }
    return ServerStatusRequest.getDefaultInstance();
  }
  /**
   * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
   */
  @Override
  public ServerStatusRequestOrBuilder getServerStatusRequestOrBuilder() {
    if (configurationCase_ == 6) {
       return (ServerStatusRequest) configuration_;
    }
    return ServerStatusRequest.getDefaultInstance();
  }

  /**
   * Wire number 7, the highest member number, and the configurationCase_ value for the server
   * status response.
   */
  public static final int SERVER_STATUS_RESPONSE_FIELD_NUMBER = 7;
  /**
   * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
   * @return Whether the serverStatusResponse field is set.
   */
  @Override
  public boolean hasServerStatusResponse() {
    return configurationCase_ == 7;
  }
  /**
   * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
   * @return The serverStatusResponse.
   */
  @Override
  public ServerStatusResponse getServerStatusResponse() {
    // Returns the stored response only for case 7; otherwise the shared default instance.
    if (configurationCase_ == 7) {
       return (ServerStatusResponse) configuration_;
    }
    return ServerStatusResponse.getDefaultInstance();
  }
  /**
   * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
   */
  @Override
  public ServerStatusResponseOrBuilder getServerStatusResponseOrBuilder() {
    if (configurationCase_ == 7) {
       return (ServerStatusResponse) configuration_;
    }
    return ServerStatusResponse.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 initialized, 0 not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The first call stores 1 and returns true without inspecting any field, and later calls
    // return through the cached value.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order: identifier, then the single active payload, then the
   * unknown fields kept from parsing. An empty identifier is left out entirely, so a message with
   * no identifier, no payload and no unknown fields serializes to zero bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!GeneratedMessageV3.isStringEmpty(messageId_)) {
      GeneratedMessageV3.writeString(output, 1, messageId_);
    }
    // At most one of these six checks can match, since configurationCase_ holds a single value.
    if (configurationCase_ == 2) {
      output.writeMessage(2, (AddClientRequest) configuration_);
    }
    if (configurationCase_ == 3) {
      output.writeMessage(3, (AddClientResponse) configuration_);
    }
    if (configurationCase_ == 4) {
      output.writeMessage(4, (RemoveClientRequest) configuration_);
    }
    if (configurationCase_ == 5) {
      output.writeMessage(5, (RemoveClientResponse) configuration_);
    }
    if (configurationCase_ == 6) {
      output.writeMessage(6, (ServerStatusRequest) configuration_);
    }
    if (configurationCase_ == 7) {
      output.writeMessage(7, (ServerStatusResponse) configuration_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * Caches the total in memoizedSize, where -1 means not yet computed; the cached value stays
   * valid because no method of the message changes its fields after construction.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!GeneratedMessageV3.isStringEmpty(messageId_)) {
      // computeStringSize counts the tag, the length varint and the UTF-8 bytes; a 5-character
      // ASCII identifier costs 1 + 1 + 5 = 7 bytes.
      size += GeneratedMessageV3.computeStringSize(1, messageId_);
    }
    if (configurationCase_ == 2) {
      // computeMessageSize likewise adds the one-byte tag, the nested message's length prefix and
      // that message's own serialized size.
      size += CodedOutputStream
        .computeMessageSize(2, (AddClientRequest) configuration_);
    }
    if (configurationCase_ == 3) {
      size += CodedOutputStream
        .computeMessageSize(3, (AddClientResponse) configuration_);
    }
    if (configurationCase_ == 4) {
      size += CodedOutputStream
        .computeMessageSize(4, (RemoveClientRequest) configuration_);
    }
    if (configurationCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (RemoveClientResponse) configuration_);
    }
    if (configurationCase_ == 6) {
      size += CodedOutputStream
        .computeMessageSize(6, (ServerStatusRequest) configuration_);
    }
    if (configurationCase_ == 7) {
      size += CodedOutputStream
        .computeMessageSize(7, (ServerStatusResponse) configuration_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Objects of another type fall through to the superclass comparison. Two messages of this type
   * are equal when identifier, active case, the active member's content and unknown fields all
   * match.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof WireguardConfiguration)) {
      return super.equals(obj);
    }
    WireguardConfiguration other = (WireguardConfiguration) obj;


    // Identifiers are compared as decoded Strings, so one side caching bytes and the other a
    // String makes no difference.
    if (!getMessageId()
        .equals(other.getMessageId())) return false;
    // Comparing the cases first means the switch below only runs when both sides hold the same
    // member type. A message with an empty AddClientRequest set (case 2) is therefore unequal to
    // one with no payload (case 0).
    if (!getConfigurationCase().equals(other.getConfigurationCase())) return false;
    switch (configurationCase_) {
      case 2:
        if (!getAddClientRequest()
            .equals(other.getAddClientRequest())) return false;
        break;
      case 3:
        if (!getAddClientResponse()
            .equals(other.getAddClientResponse())) return false;
        break;
      case 4:
        if (!getRemoveClientRequest()
            .equals(other.getRemoveClientRequest())) return false;
        break;
      case 5:
        if (!getRemoveClientResponse()
            .equals(other.getRemoveClientResponse())) return false;
        break;
      case 6:
        if (!getServerStatusRequest()
            .equals(other.getServerStatusRequest())) return false;
        break;
      case 7:
        if (!getServerStatusResponse()
            .equals(other.getServerStatusResponse())) return false;
        break;
      // With no active member there is no payload left to compare.
      case 0:
      default:
    }
    // Unknown fields take part, so two messages differing only in unrecognized tags are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Caches the hash in memoizedHashCode, where 0 stands for not yet computed.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Folds in the descriptor, then each present part as its field number followed by its value
    // hash. For field 2 the steps are hash = 37 * hash + 2, then hash = 53 * hash + payload hash,
    // so equal payloads in different members produce different hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MESSAGE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getMessageId().hashCode();
    // Only the active member contributes, in line with equals, which also ignores inactive
    // members.
    switch (configurationCase_) {
      case 2:
        hash = (37 * hash) + ADD_CLIENT_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getAddClientRequest().hashCode();
        break;
      case 3:
        hash = (37 * hash) + ADD_CLIENT_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getAddClientResponse().hashCode();
        break;
      case 4:
        hash = (37 * hash) + REMOVE_CLIENT_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getRemoveClientRequest().hashCode();
        break;
      case 5:
        hash = (37 * hash) + REMOVE_CLIENT_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getRemoveClientResponse().hashCode();
        break;
      case 6:
        hash = (37 * hash) + SERVER_STATUS_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getServerStatusRequest().hashCode();
        break;
      case 7:
        hash = (37 * hash) + SERVER_STATUS_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getServerStatusResponse().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are mixed in last, matching their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, which runs the stream constructor and then
   * checks isInitialized; malformed input surfaces as InvalidProtocolBufferException.
   */
  public static WireguardConfiguration parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is handed to the parsing constructor, which forwards it to each nested
   * readMessage call.
   */
  public static WireguardConfiguration parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static WireguardConfiguration parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WireguardConfiguration parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The array is read as one message. Two encodings joined together parse as a single merged
   * message: the later identifier wins, and payloads of the same member combine as the constructor
   * describes.
   */
  public static WireguardConfiguration parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WireguardConfiguration parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException rethrows the stream's own IOException instead of the protobuf wrapper, so
   * callers see the original read failure.
   */
  public static WireguardConfiguration parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WireguardConfiguration parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so messages written one after
   * another with writeDelimitedTo can be read back in turn from one stream. It returns null when
   * the stream is already at its end.
   */
  public static WireguardConfiguration parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static WireguardConfiguration parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from the coded stream's current position until it reports the end of input.
   */
  public static WireguardConfiguration parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WireguardConfiguration parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Lets reflective code obtain a fresh, empty builder for this type.
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, whose toBuilder yields an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * The new builder takes prototype's non-empty identifier, its active member and its unknown
   * fields through the typed mergeFrom.
   */
  public static Builder newBuilder(WireguardConfiguration prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The identity check against DEFAULT_INSTANCE skips a merge that would add nothing; any other
   * instance is copied in through mergeFrom.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is edited as a nested field of a parent builder; changes made here are
   * reported to that parent.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Wireguard configuration messages
   * </pre>
   *
   * Protobuf type {@code cloud.services.v1.WireguardConfiguration}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:cloud.services.v1.WireguardConfiguration)
      WireguardConfigurationOrBuilder {
    /**
     * Same descriptor the message class returns, exposed on the builder for reflective code.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return WireguardConfigurationProto.internal_static_cloud_services_v1_WireguardConfiguration_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WireguardConfigurationProto.internal_static_cloud_services_v1_WireguardConfiguration_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WireguardConfiguration.class, Builder.class);
    }

    /**
     * Standalone builder with no parent to notify of changes.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Builder nested inside a parent builder; the superclass keeps the parent so edits here mark
     * it dirty.
     */
    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Called by both constructors. The per-member field builders are created on demand by the
     * private get...FieldBuilder methods.
     */
    private void maybeForceBuilderInitialization() {
      if (WireguardConfiguration.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets the identifier and the oneof; super.clear() also drops unknown fields. Field builders
     * that already exist stay allocated, but every getter checks configurationCase_ first and so
     * reports default instances.
     */
    @Override
    public Builder clear() {
      super.clear();
      messageId_ = "";

      configurationCase_ = 0;
      configuration_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return WireguardConfigurationProto.internal_static_cloud_services_v1_WireguardConfiguration_descriptor;
    }

    @Override
    public WireguardConfiguration getDefaultInstanceForType() {
      return WireguardConfiguration.getDefaultInstance();
    }

    /**
     * buildPartial followed by an initialization check that would throw
     * UninitializedMessageException. Since the message's isInitialized always returns true, build
     * and buildPartial yield the same result here.
     */
    @Override
    public WireguardConfiguration build() {
      WireguardConfiguration result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Snapshots the builder into a new message. For the active member, a value held in a field
     * builder is built from it, otherwise the stored message is shared as is; inactive field
     * builders are ignored. The builder remains usable afterwards.
     */
    @Override
    public WireguardConfiguration buildPartial() {
      WireguardConfiguration result = new WireguardConfiguration(this);
      // String and ByteString are both immutable, so the message and this builder can share the
      // same reference.
      result.messageId_ = messageId_;
      if (configurationCase_ == 2) {
        if (addClientRequestBuilder_ == null) {
          result.configuration_ = configuration_;
        } else {
          result.configuration_ = addClientRequestBuilder_.build();
        }
      }
      if (configurationCase_ == 3) {
        if (addClientResponseBuilder_ == null) {
          result.configuration_ = configuration_;
        } else {
          result.configuration_ = addClientResponseBuilder_.build();
        }
      }
      if (configurationCase_ == 4) {
        if (removeClientRequestBuilder_ == null) {
          result.configuration_ = configuration_;
        } else {
          result.configuration_ = removeClientRequestBuilder_.build();
        }
      }
      if (configurationCase_ == 5) {
        if (removeClientResponseBuilder_ == null) {
          result.configuration_ = configuration_;
        } else {
          result.configuration_ = removeClientResponseBuilder_.build();
        }
      }
      if (configurationCase_ == 6) {
        if (serverStatusRequestBuilder_ == null) {
          result.configuration_ = configuration_;
        } else {
          result.configuration_ = serverStatusRequestBuilder_.build();
        }
      }
      if (configurationCase_ == 7) {
        if (serverStatusResponseBuilder_ == null) {
          result.configuration_ = configuration_;
        } else {
          result.configuration_ = serverStatusResponseBuilder_.build();
        }
      }
      // Assigned after configuration_ so the result's case matches the value stored above; with
      // case 0 the result's configuration_ stays null.
      result.configurationCase_ = configurationCase_;
      // Marks this builder clean, so its next change notifies the parent builder again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * Reflective setters keyed by descriptor; each defers to the superclass implementation, which
     * works through the accessor table bound in internalGetFieldAccessorTable.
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
    /**
     * Reflective counterpart of clearConfiguration for the one oneof this message declares.
     */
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
    /**
     * Uses the typed merge for this message type and the superclass's reflective, field-by-field
     * merge for any other Message.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof WireguardConfiguration) {
        return mergeFrom((WireguardConfiguration)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Applies other on top of this builder. A non-empty identifier overwrites and an empty one
     * leaves the current one. The active member of other goes through its merge... method: with
     * the same member active here the nested fields combine, and with a different member other's
     * value replaces it.
     */
    public Builder mergeFrom(WireguardConfiguration other) {
      // Merging the default instance changes nothing, so the identity check returns before any
      // onChanged notification.
      if (other == WireguardConfiguration.getDefaultInstance()) return this;
      if (!other.getMessageId().isEmpty()) {
        // Copies the raw field, which may still be a ByteString, avoiding a decode; getMessageId
        // above served only the emptiness test.
        messageId_ = other.messageId_;
        onChanged();
      }
      switch (other.getConfigurationCase()) {
        case ADD_CLIENT_REQUEST: {
          mergeAddClientRequest(other.getAddClientRequest());
          break;
        }
        case ADD_CLIENT_RESPONSE: {
          mergeAddClientResponse(other.getAddClientResponse());
          break;
        }
        case REMOVE_CLIENT_REQUEST: {
          mergeRemoveClientRequest(other.getRemoveClientRequest());
          break;
        }
        case REMOVE_CLIENT_RESPONSE: {
          mergeRemoveClientResponse(other.getRemoveClientResponse());
          break;
        }
        case SERVER_STATUS_REQUEST: {
          mergeServerStatusRequest(other.getServerStatusRequest());
          break;
        }
        case SERVER_STATUS_RESPONSE: {
          mergeServerStatusResponse(other.getServerStatusResponse());
          break;
        }
        case CONFIGURATION_NOT_SET: {
          break;
        }
      }
      // Unknown fields are merged too, so tags kept by parsing survive copying through a builder.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete message first and merges it afterwards, instead of writing into the
     * builder as bytes arrive. If parsing fails, the finally block still merges what the failed
     * parse produced before the exception propagates, so the builder can end up with a partial
     * update.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      WireguardConfiguration parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (WireguardConfiguration) e.getUnfinishedMessage();
        // unwrapIOException returns the original IOException when the protobuf exception only
        // wrapped one; otherwise the protobuf exception itself is thrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Builder-side twin of the message's oneof pair. While a member's field builder exists, that
     * member's value lives in the field builder and configuration_ stays null.
     */
    private int configurationCase_ = 0;
    private Object configuration_;
    public ConfigurationCase
        getConfigurationCase() {
      return ConfigurationCase.forNumber(
          configurationCase_);
    }

    /**
     * Unsets whichever member is active without touching the field builders; their contents
     * remain, but getters return defaults because the case is 0.
     */
    public Builder clearConfiguration() {
      configurationCase_ = 0;
      configuration_ = null;
      onChanged();
      return this;
    }


    /**
     * Starts empty and, like the message field, may hold either a String or a ByteString.
     */
    private Object messageId_ = "";
    /**
     * <pre>
     * Message ID
     * </pre>
     *
     * <code>string message_id = 1;</code>
     * @return The messageId.
     */
    public String getMessageId() {
      // Same lazy decoding as the message getter, caching the String back into the builder.
      Object ref = messageId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        messageId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Message ID
     * </pre>
     *
     * <code>string message_id = 1;</code>
     * @return The bytes for messageId.
     */
    public com.google.protobuf.ByteString
        getMessageIdBytes() {
      Object ref = messageId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        messageId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Message ID
     * </pre>
     *
     * <code>string message_id = 1;</code>
     * @param value The messageId to set.
     * @return This builder for chaining.
     */
    public Builder setMessageId(
        String value) {
      // Null is rejected; an empty string is accepted and means writeTo omits the identifier.
      if (value == null) {
    throw new NullPointerException();
  }
  
      messageId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Message ID
     * </pre>
     *
     * <code>string message_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMessageId() {
      
      // Reads the default instance's identifier, which its constructor sets to an empty string, so
      // clearing returns to the same value a new builder starts with.
      messageId_ = getDefaultInstance().getMessageId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Message ID
     * </pre>
     *
     * <code>string message_id = 1;</code>
     * @param value The bytes for messageId to set.
     * @return This builder for chaining.
     */
    public Builder setMessageIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, so getMessageId can always
  // decode what is stored here.
  checkByteStringIsUtf8(value);
      
      messageId_ = value;
      onChanged();
      return this;
    }

    /**
     * Created only on demand by getAddClientRequestFieldBuilder. Once it exists, case 2's value
     * lives inside it, the typed setters and merges write through it, and buildPartial builds from
     * it whenever case 2 is active.
     */
    private SingleFieldBuilderV3<
        AddClientRequest, AddClientRequest.Builder, AddClientRequestOrBuilder> addClientRequestBuilder_;
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     * @return Whether the addClientRequest field is set.
     */
    @Override
    public boolean hasAddClientRequest() {
      return configurationCase_ == 2;
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     * @return The addClientRequest.
     */
    @Override
    public AddClientRequest getAddClientRequest() {
      // Reads from whichever storage owns the value: configuration_ before a field builder exists,
      // the field builder afterwards, where getMessage builds from its current state.
      if (addClientRequestBuilder_ == null) {
        if (configurationCase_ == 2) {
          return (AddClientRequest) configuration_;
        }
        return AddClientRequest.getDefaultInstance();
      } else {
        if (configurationCase_ == 2) {
          return addClientRequestBuilder_.getMessage();
        }
        return AddClientRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     */
    public Builder setAddClientRequest(AddClientRequest value) {
      // Replaces whichever member is active: with a RemoveClientRequest set (case 4), this drops
      // it and the case becomes 2. Once a field builder exists the value goes through it instead,
      // and the field builder reports the change itself.
      if (addClientRequestBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        configuration_ = value;
        onChanged();
      } else {
        addClientRequestBuilder_.setMessage(value);
      }
      configurationCase_ = 2;
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     */
    public Builder setAddClientRequest(
        AddClientRequest.Builder builderForValue) {
      // builderForValue is built now, so later edits to that builder do not reach this one.
      if (addClientRequestBuilder_ == null) {
        configuration_ = builderForValue.build();
        onChanged();
      } else {
        addClientRequestBuilder_.setMessage(builderForValue.build());
      }
      configurationCase_ = 2;
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     */
    public Builder mergeAddClientRequest(AddClientRequest value) {
      // When case 2 is already active with a value other than the default instance, value is
      // merged over it following AddClientRequest's own merge rules. Otherwise value simply
      // becomes the active member, also replacing any other member that was set.
      if (addClientRequestBuilder_ == null) {
        if (configurationCase_ == 2 &&
            configuration_ != AddClientRequest.getDefaultInstance()) {
          configuration_ = AddClientRequest.newBuilder((AddClientRequest) configuration_)
              .mergeFrom(value).buildPartial();
        } else {
          configuration_ = value;
        }
        onChanged();
      } else {
        if (configurationCase_ == 2) {
          addClientRequestBuilder_.mergeFrom(value);
        } else {
          addClientRequestBuilder_.setMessage(value);
        }
      }
      configurationCase_ = 2;
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     */
    public Builder clearAddClientRequest() {
      // Unsets the oneof only when this member is active, so clearing an inactive member leaves
      // another member untouched; an existing field builder is emptied either way.
      if (addClientRequestBuilder_ == null) {
        if (configurationCase_ == 2) {
          configurationCase_ = 0;
          configuration_ = null;
          onChanged();
        }
      } else {
        if (configurationCase_ == 2) {
          configurationCase_ = 0;
          configuration_ = null;
        }
        addClientRequestBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     */
    public AddClientRequest.Builder getAddClientRequestBuilder() {
      // Makes this member active, starting from an empty value when another member or none was
      // active, and returns a live builder whose edits show up in later builds.
      return getAddClientRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     */
    @Override
    public AddClientRequestOrBuilder getAddClientRequestOrBuilder() {
      // While the field builder owns the active value, its live view is returned, so reads reflect
      // edits made through getAddClientRequestBuilder without building a message.
      if ((configurationCase_ == 2) && (addClientRequestBuilder_ != null)) {
        return addClientRequestBuilder_.getMessageOrBuilder();
      } else {
        if (configurationCase_ == 2) {
          return (AddClientRequest) configuration_;
        }
        return AddClientRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2;</code>
     */
    private SingleFieldBuilderV3<
        AddClientRequest, AddClientRequest.Builder, AddClientRequestOrBuilder>
        getAddClientRequestFieldBuilder() {
      // Creates the field builder on first use, seeding it from the stored message or, when this
      // member was not active, from the default instance, which discards any other member held in
      // configuration_. The case is set to 2 even when the field builder already existed.
      if (addClientRequestBuilder_ == null) {
        if (!(configurationCase_ == 2)) {
          configuration_ = AddClientRequest.getDefaultInstance();
        }
        // getParentForChildren routes nested edits back so they mark this builder dirty, and
        // isClean passes on this builder's current clean state.
        addClientRequestBuilder_ = new SingleFieldBuilderV3<
            AddClientRequest, AddClientRequest.Builder, AddClientRequestOrBuilder>(
                (AddClientRequest) configuration_,
                getParentForChildren(),
                isClean());
        // Ownership has moved into the field builder; from now on readers check
        // addClientRequestBuilder_ before configuration_.
        configuration_ = null;
      }
      configurationCase_ = 2;
      onChanged();;
      return addClientRequestBuilder_;
    }

    /**
     * Field builder for case 3, created lazily by getAddClientResponseFieldBuilder and used the
     * same way as the one for case 2.
     */
    private SingleFieldBuilderV3<
        AddClientResponse, AddClientResponse.Builder, AddClientResponseOrBuilder> addClientResponseBuilder_;
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     * @return Whether the addClientResponse field is set.
     */
    @Override
    public boolean hasAddClientResponse() {
      return configurationCase_ == 3;
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     * @return The addClientResponse.
     */
    @Override
    public AddClientResponse getAddClientResponse() {
      // Prefers the field builder once it exists; with case 3 inactive either path returns the
      // default AddClientResponse.
      if (addClientResponseBuilder_ == null) {
        if (configurationCase_ == 3) {
          return (AddClientResponse) configuration_;
        }
        return AddClientResponse.getDefaultInstance();
      } else {
        if (configurationCase_ == 3) {
          return addClientResponseBuilder_.getMessage();
        }
        return AddClientResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     */
    public Builder setAddClientResponse(AddClientResponse value) {
      // Switches the oneof to case 3; a previously set AddClientRequest, for example, is no longer
      // reachable through the getters.
      if (addClientResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        configuration_ = value;
        onChanged();
      } else {
        addClientResponseBuilder_.setMessage(value);
      }
      configurationCase_ = 3;
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     */
    public Builder setAddClientResponse(
        AddClientResponse.Builder builderForValue) {
      if (addClientResponseBuilder_ == null) {
        configuration_ = builderForValue.build();
        onChanged();
      } else {
        addClientResponseBuilder_.setMessage(builderForValue.build());
      }
      configurationCase_ = 3;
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     */
    public Builder mergeAddClientResponse(AddClientResponse value) {
      // A response already active and non-default is combined with value; in every other state
      // value becomes the active member outright.
      if (addClientResponseBuilder_ == null) {
        if (configurationCase_ == 3 &&
            configuration_ != AddClientResponse.getDefaultInstance()) {
          configuration_ = AddClientResponse.newBuilder((AddClientResponse) configuration_)
              .mergeFrom(value).buildPartial();
        } else {
          configuration_ = value;
        }
        onChanged();
      } else {
        if (configurationCase_ == 3) {
          addClientResponseBuilder_.mergeFrom(value);
        } else {
          addClientResponseBuilder_.setMessage(value);
        }
      }
      configurationCase_ = 3;
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     */
    public Builder clearAddClientResponse() {
      // With case 3 inactive and no field builder, this returns without any change notification.
      if (addClientResponseBuilder_ == null) {
        if (configurationCase_ == 3) {
          configurationCase_ = 0;
          configuration_ = null;
          onChanged();
        }
      } else {
        if (configurationCase_ == 3) {
          configurationCase_ = 0;
          configuration_ = null;
        }
        addClientResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     */
    public AddClientResponse.Builder getAddClientResponseBuilder() {
      return getAddClientResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     */
    @Override
    public AddClientResponseOrBuilder getAddClientResponseOrBuilder() {
      if ((configurationCase_ == 3) && (addClientResponseBuilder_ != null)) {
        return addClientResponseBuilder_.getMessageOrBuilder();
      } else {
        if (configurationCase_ == 3) {
          return (AddClientResponse) configuration_;
        }
        return AddClientResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3;</code>
     */
    private SingleFieldBuilderV3<
        AddClientResponse, AddClientResponse.Builder, AddClientResponseOrBuilder>
        getAddClientResponseFieldBuilder() {
      // First use copies the active response, or the default instance, into a new field builder
      // and then nulls configuration_.
      if (addClientResponseBuilder_ == null) {
        if (!(configurationCase_ == 3)) {
          configuration_ = AddClientResponse.getDefaultInstance();
        }
        addClientResponseBuilder_ = new SingleFieldBuilderV3<
            AddClientResponse, AddClientResponse.Builder, AddClientResponseOrBuilder>(
                (AddClientResponse) configuration_,
                getParentForChildren(),
                isClean());
        configuration_ = null;
      }
      configurationCase_ = 3;
      onChanged();;
      return addClientResponseBuilder_;
    }

    /**
     * Field builder for case 4, holding the remove-client request once
     * getRemoveClientRequestFieldBuilder has created it.
     */
    private SingleFieldBuilderV3<
        RemoveClientRequest, RemoveClientRequest.Builder, RemoveClientRequestOrBuilder> removeClientRequestBuilder_;
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     * @return Whether the removeClientRequest field is set.
     */
    @Override
    public boolean hasRemoveClientRequest() {
      return configurationCase_ == 4;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     * @return The removeClientRequest.
     */
    @Override
    public RemoveClientRequest getRemoveClientRequest() {
      if (removeClientRequestBuilder_ == null) {
        if (configurationCase_ == 4) {
          return (RemoveClientRequest) configuration_;
        }
        return RemoveClientRequest.getDefaultInstance();
      } else {
        if (configurationCase_ == 4) {
          return removeClientRequestBuilder_.getMessage();
        }
        return RemoveClientRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     */
    public Builder setRemoveClientRequest(RemoveClientRequest value) {
      // Setting a remove request while an add request is active (case 2) replaces it, and the case
      // becomes 4.
      if (removeClientRequestBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        configuration_ = value;
        onChanged();
      } else {
        removeClientRequestBuilder_.setMessage(value);
      }
      configurationCase_ = 4;
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     */
    public Builder setRemoveClientRequest(
        RemoveClientRequest.Builder builderForValue) {
      // Snapshot semantics as with the other builder overloads: the value is built once here.
      if (removeClientRequestBuilder_ == null) {
        configuration_ = builderForValue.build();
        onChanged();
      } else {
        removeClientRequestBuilder_.setMessage(builderForValue.build());
      }
      configurationCase_ = 4;
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     */
    public Builder mergeRemoveClientRequest(RemoveClientRequest value) {
      // With case 4 active holding a non-default request, merging combines both; with case 2
      // active, the add request is replaced by value.
      if (removeClientRequestBuilder_ == null) {
        if (configurationCase_ == 4 &&
            configuration_ != RemoveClientRequest.getDefaultInstance()) {
          configuration_ = RemoveClientRequest.newBuilder((RemoveClientRequest) configuration_)
              .mergeFrom(value).buildPartial();
        } else {
          configuration_ = value;
        }
        onChanged();
      } else {
        if (configurationCase_ == 4) {
          removeClientRequestBuilder_.mergeFrom(value);
        } else {
          removeClientRequestBuilder_.setMessage(value);
        }
      }
      configurationCase_ = 4;
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     */
    public Builder clearRemoveClientRequest() {
      // Clearing while case 2 is active does nothing to the oneof, because only case 4 is reset
      // here.
      if (removeClientRequestBuilder_ == null) {
        if (configurationCase_ == 4) {
          configurationCase_ = 0;
          configuration_ = null;
          onChanged();
        }
      } else {
        if (configurationCase_ == 4) {
          configurationCase_ = 0;
          configuration_ = null;
        }
        removeClientRequestBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     */
    public RemoveClientRequest.Builder getRemoveClientRequestBuilder() {
      // Calling this while another member is active switches to case 4 with an empty request.
      return getRemoveClientRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     */
    @Override
    public RemoveClientRequestOrBuilder getRemoveClientRequestOrBuilder() {
      if ((configurationCase_ == 4) && (removeClientRequestBuilder_ != null)) {
        return removeClientRequestBuilder_.getMessageOrBuilder();
      } else {
        if (configurationCase_ == 4) {
          return (RemoveClientRequest) configuration_;
        }
        return RemoveClientRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4;</code>
     */
    private SingleFieldBuilderV3<
        RemoveClientRequest, RemoveClientRequest.Builder, RemoveClientRequestOrBuilder>
        getRemoveClientRequestFieldBuilder() {
      // Seeds from the default instance unless case 4 is active, and afterwards the field builder
      // alone holds the value.
      if (removeClientRequestBuilder_ == null) {
        if (!(configurationCase_ == 4)) {
          configuration_ = RemoveClientRequest.getDefaultInstance();
        }
        removeClientRequestBuilder_ = new SingleFieldBuilderV3<
            RemoveClientRequest, RemoveClientRequest.Builder, RemoveClientRequestOrBuilder>(
                (RemoveClientRequest) configuration_,
                getParentForChildren(),
                isClean());
        configuration_ = null;
      }
      configurationCase_ = 4;
      onChanged();;
      return removeClientRequestBuilder_;
    }

    /**
     * Field builder for case 5, the remove-client response, created on demand.
     */
    private SingleFieldBuilderV3<
        RemoveClientResponse, RemoveClientResponse.Builder, RemoveClientResponseOrBuilder> removeClientResponseBuilder_;
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     * @return Whether the removeClientResponse field is set.
     */
    @Override
    public boolean hasRemoveClientResponse() {
      return configurationCase_ == 5;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     * @return The removeClientResponse.
     */
    @Override
    public RemoveClientResponse getRemoveClientResponse() {
      if (removeClientResponseBuilder_ == null) {
        if (configurationCase_ == 5) {
          return (RemoveClientResponse) configuration_;
        }
        return RemoveClientResponse.getDefaultInstance();
      } else {
        if (configurationCase_ == 5) {
          return removeClientResponseBuilder_.getMessage();
        }
        return RemoveClientResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     */
    public Builder setRemoveClientResponse(RemoveClientResponse value) {
      // Replaces any active member and sets case 5; the caller's message is stored directly
      // without a copy.
      if (removeClientResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        configuration_ = value;
        onChanged();
      } else {
        removeClientResponseBuilder_.setMessage(value);
      }
      configurationCase_ = 5;
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     */
    public Builder setRemoveClientResponse(
        RemoveClientResponse.Builder builderForValue) {
      if (removeClientResponseBuilder_ == null) {
        configuration_ = builderForValue.build();
        onChanged();
      } else {
        removeClientResponseBuilder_.setMessage(builderForValue.build());
      }
      configurationCase_ = 5;
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     */
    public Builder mergeRemoveClientResponse(RemoveClientResponse value) {
      // Merges only into a present, non-default response of the same member; otherwise value is
      // stored as the new active member.
      if (removeClientResponseBuilder_ == null) {
        if (configurationCase_ == 5 &&
            configuration_ != RemoveClientResponse.getDefaultInstance()) {
          configuration_ = RemoveClientResponse.newBuilder((RemoveClientResponse) configuration_)
              .mergeFrom(value).buildPartial();
        } else {
          configuration_ = value;
        }
        onChanged();
      } else {
        if (configurationCase_ == 5) {
          removeClientResponseBuilder_.mergeFrom(value);
        } else {
          removeClientResponseBuilder_.setMessage(value);
        }
      }
      configurationCase_ = 5;
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     */
    public Builder clearRemoveClientResponse() {
      // Resets the case only if it is 5; an existing field builder is always emptied.
      if (removeClientResponseBuilder_ == null) {
        if (configurationCase_ == 5) {
          configurationCase_ = 0;
          configuration_ = null;
          onChanged();
        }
      } else {
        if (configurationCase_ == 5) {
          configurationCase_ = 0;
          configuration_ = null;
        }
        removeClientResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     */
    public RemoveClientResponse.Builder getRemoveClientResponseBuilder() {
      return getRemoveClientResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     */
    @Override
    public RemoveClientResponseOrBuilder getRemoveClientResponseOrBuilder() {
      if ((configurationCase_ == 5) && (removeClientResponseBuilder_ != null)) {
        return removeClientResponseBuilder_.getMessageOrBuilder();
      } else {
        if (configurationCase_ == 5) {
          return (RemoveClientResponse) configuration_;
        }
        return RemoveClientResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5;</code>
     */
    private SingleFieldBuilderV3<
        RemoveClientResponse, RemoveClientResponse.Builder, RemoveClientResponseOrBuilder>
        getRemoveClientResponseFieldBuilder() {
      // After this, configuration_ is null and case 5 is active regardless of which member was set
      // before.
      if (removeClientResponseBuilder_ == null) {
        if (!(configurationCase_ == 5)) {
          configuration_ = RemoveClientResponse.getDefaultInstance();
        }
        removeClientResponseBuilder_ = new SingleFieldBuilderV3<
            RemoveClientResponse, RemoveClientResponse.Builder, RemoveClientResponseOrBuilder>(
                (RemoveClientResponse) configuration_,
                getParentForChildren(),
                isClean());
        configuration_ = null;
      }
      configurationCase_ = 5;
      onChanged();;
      return removeClientResponseBuilder_;
    }

    /**
     * Field builder for case 6, the server status request, created on demand.
     */
    private SingleFieldBuilderV3<
        ServerStatusRequest, ServerStatusRequest.Builder, ServerStatusRequestOrBuilder> serverStatusRequestBuilder_;
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     * @return Whether the serverStatusRequest field is set.
     */
    @Override
    public boolean hasServerStatusRequest() {
      return configurationCase_ == 6;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     * @return The serverStatusRequest.
     */
    @Override
    public ServerStatusRequest getServerStatusRequest() {
      if (serverStatusRequestBuilder_ == null) {
        if (configurationCase_ == 6) {
          return (ServerStatusRequest) configuration_;
        }
        return ServerStatusRequest.getDefaultInstance();
      } else {
        if (configurationCase_ == 6) {
          return serverStatusRequestBuilder_.getMessage();
        }
        return ServerStatusRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     */
    public Builder setServerStatusRequest(ServerStatusRequest value) {
      // Storing a server status request moves the oneof to case 6, dropping whatever member was
      // active.
      if (serverStatusRequestBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        configuration_ = value;
        onChanged();
      } else {
        serverStatusRequestBuilder_.setMessage(value);
      }
      configurationCase_ = 6;
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     */
    public Builder setServerStatusRequest(
        ServerStatusRequest.Builder builderForValue) {
      if (serverStatusRequestBuilder_ == null) {
        configuration_ = builderForValue.build();
        onChanged();
      } else {
        serverStatusRequestBuilder_.setMessage(builderForValue.build());
      }
      configurationCase_ = 6;
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     */
    public Builder mergeServerStatusRequest(ServerStatusRequest value) {
      // Case 6 active and non-default means the two requests are combined; otherwise value is
      // taken as is.
      if (serverStatusRequestBuilder_ == null) {
        if (configurationCase_ == 6 &&
            configuration_ != ServerStatusRequest.getDefaultInstance()) {
          configuration_ = ServerStatusRequest.newBuilder((ServerStatusRequest) configuration_)
              .mergeFrom(value).buildPartial();
        } else {
          configuration_ = value;
        }
        onChanged();
      } else {
        if (configurationCase_ == 6) {
          serverStatusRequestBuilder_.mergeFrom(value);
        } else {
          serverStatusRequestBuilder_.setMessage(value);
        }
      }
      configurationCase_ = 6;
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     */
    public Builder clearServerStatusRequest() {
      // Leaves any other active member alone; only case 6 is unset.
      if (serverStatusRequestBuilder_ == null) {
        if (configurationCase_ == 6) {
          configurationCase_ = 0;
          configuration_ = null;
          onChanged();
        }
      } else {
        if (configurationCase_ == 6) {
          configurationCase_ = 0;
          configuration_ = null;
        }
        serverStatusRequestBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     */
    public ServerStatusRequest.Builder getServerStatusRequestBuilder() {
      // Returns a live builder; edits through it appear in the next buildPartial without another
      // setter call.
      return getServerStatusRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     */
    @Override
    public ServerStatusRequestOrBuilder getServerStatusRequestOrBuilder() {
      if ((configurationCase_ == 6) && (serverStatusRequestBuilder_ != null)) {
        return serverStatusRequestBuilder_.getMessageOrBuilder();
      } else {
        if (configurationCase_ == 6) {
          return (ServerStatusRequest) configuration_;
        }
        return ServerStatusRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6;</code>
     */
    private SingleFieldBuilderV3<
        ServerStatusRequest, ServerStatusRequest.Builder, ServerStatusRequestOrBuilder>
        getServerStatusRequestFieldBuilder() {
      // Creates the case 6 field builder seeded from the stored request or the default instance,
      // then hands ownership to it.
      if (serverStatusRequestBuilder_ == null) {
        if (!(configurationCase_ == 6)) {
          configuration_ = ServerStatusRequest.getDefaultInstance();
        }
        serverStatusRequestBuilder_ = new SingleFieldBuilderV3<
            ServerStatusRequest, ServerStatusRequest.Builder, ServerStatusRequestOrBuilder>(
                (ServerStatusRequest) configuration_,
                getParentForChildren(),
                isClean());
        configuration_ = null;
      }
      configurationCase_ = 6;
      onChanged();;
      return serverStatusRequestBuilder_;
    }

    /**
     * Field builder for case 7, the server status response, the last member of the oneof.
     */
    private SingleFieldBuilderV3<
        ServerStatusResponse, ServerStatusResponse.Builder, ServerStatusResponseOrBuilder> serverStatusResponseBuilder_;
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     * @return Whether the serverStatusResponse field is set.
     */
    @Override
    public boolean hasServerStatusResponse() {
      return configurationCase_ == 7;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     * @return The serverStatusResponse.
     */
    @Override
    public ServerStatusResponse getServerStatusResponse() {
      if (serverStatusResponseBuilder_ == null) {
        if (configurationCase_ == 7) {
          return (ServerStatusResponse) configuration_;
        }
        return ServerStatusResponse.getDefaultInstance();
      } else {
        if (configurationCase_ == 7) {
          return serverStatusResponseBuilder_.getMessage();
        }
        return ServerStatusResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     */
    public Builder setServerStatusResponse(ServerStatusResponse value) {
      // Switches to case 7, replacing any request or response stored before.
      if (serverStatusResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        configuration_ = value;
        onChanged();
      } else {
        serverStatusResponseBuilder_.setMessage(value);
      }
      configurationCase_ = 7;
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     */
    public Builder setServerStatusResponse(
        ServerStatusResponse.Builder builderForValue) {
      if (serverStatusResponseBuilder_ == null) {
        configuration_ = builderForValue.build();
        onChanged();
      } else {
        serverStatusResponseBuilder_.setMessage(builderForValue.build());
      }
      configurationCase_ = 7;
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     */
    public Builder mergeServerStatusResponse(ServerStatusResponse value) {
      // Same merge rule as the other members: combine with an existing non-default response for
      // case 7, otherwise replace.
      if (serverStatusResponseBuilder_ == null) {
        if (configurationCase_ == 7 &&
            configuration_ != ServerStatusResponse.getDefaultInstance()) {
          configuration_ = ServerStatusResponse.newBuilder((ServerStatusResponse) configuration_)
              .mergeFrom(value).buildPartial();
        } else {
          configuration_ = value;
        }
        onChanged();
      } else {
        if (configurationCase_ == 7) {
          serverStatusResponseBuilder_.mergeFrom(value);
        } else {
          serverStatusResponseBuilder_.setMessage(value);
        }
      }
      configurationCase_ = 7;
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     */
    public Builder clearServerStatusResponse() {
      // Only case 7 is unset; the field builder, if present, is emptied regardless.
      if (serverStatusResponseBuilder_ == null) {
        if (configurationCase_ == 7) {
          configurationCase_ = 0;
          configuration_ = null;
          onChanged();
        }
      } else {
        if (configurationCase_ == 7) {
          configurationCase_ = 0;
          configuration_ = null;
        }
        serverStatusResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     */
    public ServerStatusResponse.Builder getServerStatusResponseBuilder() {
      // Forces case 7 active and exposes the live nested builder for in-place edits.
      return getServerStatusResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     */
    @Override
    public ServerStatusResponseOrBuilder getServerStatusResponseOrBuilder() {
      if ((configurationCase_ == 7) && (serverStatusResponseBuilder_ != null)) {
        return serverStatusResponseBuilder_.getMessageOrBuilder();
      } else {
        if (configurationCase_ == 7) {
          return (ServerStatusResponse) configuration_;
        }
        return ServerStatusResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7;</code>
     */
    private SingleFieldBuilderV3<
        ServerStatusResponse, ServerStatusResponse.Builder, ServerStatusResponseOrBuilder>
        getServerStatusResponseFieldBuilder() {
      // Seeds from the default instance unless case 7 is active, then nulls configuration_ so the
      // field builder is the only owner.
      if (serverStatusResponseBuilder_ == null) {
        if (!(configurationCase_ == 7)) {
          configuration_ = ServerStatusResponse.getDefaultInstance();
        }
        serverStatusResponseBuilder_ = new SingleFieldBuilderV3<
            ServerStatusResponse, ServerStatusResponse.Builder, ServerStatusResponseOrBuilder>(
                (ServerStatusResponse) configuration_,
                getParentForChildren(),
                isClean());
        configuration_ = null;
      }
      configurationCase_ = 7;
      onChanged();;
      return serverStatusResponseBuilder_;
    }
    /**
     * Final, so subclasses cannot change how unknown fields are replaced; it forwards to the
     * superclass.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Also final; merging adds the given unknown fields to those already held by the builder.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:cloud.services.v1.WireguardConfiguration)
  }

  // @@protoc_insertion_point(class_scope:cloud.services.v1.WireguardConfiguration)
  private static final WireguardConfiguration DEFAULT_INSTANCE;
  static {
    // Created once during class initialization; toBuilder and Builder.mergeFrom compare against
    // this object by identity.
    DEFAULT_INSTANCE = new WireguardConfiguration();
  }

  /**
   * Returns the shared empty message, where every has... method reports false and the identifier
   * is empty.
   */
  public static WireguardConfiguration getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stateless parser shared by all parse entry points. parsePartialFrom runs the stream
   * constructor, and the superclass's parseFrom methods add the initialization check on top.
   */
  private static final Parser<WireguardConfiguration>
      PARSER = new AbstractParser<WireguardConfiguration>() {
    @Override
    public WireguardConfiguration parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WireguardConfiguration(input, extensionRegistry);
    }
  };

  /**
   * Static access to the shared parser, for example for nested reads of this type inside other
   * messages.
   */
  public static Parser<WireguardConfiguration> parser() {
    return PARSER;
  }

  /**
   * Instance-side access to the same shared parser for reflective code.
   */
  @Override
  public Parser<WireguardConfiguration> getParserForType() {
    return PARSER;
  }

  /**
   * Any instance reports the same shared default, including the default itself.
   */
  @Override
  public WireguardConfiguration getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
