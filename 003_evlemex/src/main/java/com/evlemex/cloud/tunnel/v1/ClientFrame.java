/*
 * Holds one client tunnel frame as an immutable protobuf message whose single payload is one of
 * ten message kinds, kept together in pdu_ with pduCase_ naming the kind, or 0 for none. Bytes
 * come in through the static parseFrom methods, which hand off to PARSER and so to the private
 * stream constructor. Bytes go out through writeTo, whose length getSerializedSize computes and
 * caches. The nested Builder keeps its own pduCase_ and pdu_ pair, plus an optional per-kind
 * SingleFieldBuilderV3 that takes over the payload once opened. Its buildPartial copies the active
 * kind into a new frame. Setting, merging or opening a builder for one kind replaces whatever kind
 * was there before, so a frame never carries two payloads.
 */
package com.evlemex.cloud.tunnel.v1;

import com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest;
import com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Protobuf type {@code cloud.tunnel.v1.ClientFrame}
 */
public final class ClientFrame extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:cloud.tunnel.v1.ClientFrame)
    ClientFrameOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ClientFrame.newBuilder() to construct.
  private ClientFrame(GeneratedMessageV3.Builder<?> builder) {
    // Only Builder.buildPartial calls this. It assigns pdu_ and pduCase_ on the new frame right
    // after this constructor returns, so the payload is not copied here.
    super(builder);
  }
  /**
   * Leaves pduCase_ at 0 and pdu_ null, which is an empty frame with no payload. DEFAULT_INSTANCE,
   * newInstance and the first step of the parsing constructor all start from this state.
   */
  private ClientFrame() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty frame for the library's reflective creation path. The unused parameter
    // only selects this overload and carries no data.
    return new ClientFrame();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Returns the fields whose tags the parsing constructor did not recognise. They are kept so
    // writeTo emits them again and so equals and hashCode take them into account.
    return this.unknownFields;
  }
  private ClientFrame(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads one frame from input until tag 0 or an end-group tag. Each recognised tag parses its
    // sub-message and makes that kind the active payload. Any other tag is stored in the
    // unknown-field set. A failure still attaches the partly filled frame to the thrown exception.
    this();
    // The registry is checked before any byte is read, so a null registry fails without consuming
    // input.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown fields collect in a local builder and are frozen into this.unknownFields only in the
    // finally block, once parsing has stopped for any reason.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag yields 0 at the end of the input or at the end of a length-limited sub-message,
        // and case 0 ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The tag packs the field number and wire type as (number << 3) | type. Tag 10 is field
          // 1 with type 2, length-delimited, because 1*8+2 = 10. Each following field adds 8.
          case 10: {
            TunnelStatus.Builder subBuilder = null;
            // If an earlier tunnel_status was already read from this same input, the new
            // occurrence is merged into it rather than replacing it. For example, two status
            // records on the wire, each setting a different subfield, end up as one status with
            // both subfields set.
            if (pduCase_ == 1) {
              subBuilder = ((TunnelStatus) pdu_).toBuilder();
            }
            // readMessage reads a varint length and then parses exactly that many bytes with the
            // sub-message parser, so a bad sub-message fails here before pdu_ is touched.
            pdu_ =
                input.readMessage(TunnelStatus.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((TunnelStatus) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            // The case is recorded only after the read and merge succeed. An exception thrown
            // inside readMessage leaves both pdu_ and pduCase_ as they were.
            pduCase_ = 1;
            break;
          }
          // Tag 18 = 2*8+2. When a different kind was read earlier, say pduCase_ 1, subBuilder
          // stays null and the error simply replaces the status. The last kind on the wire wins.
          case 18: {
            TunnelError.Builder subBuilder = null;
            if (pduCase_ == 2) {
              subBuilder = ((TunnelError) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(TunnelError.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((TunnelError) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 2;
            break;
          }
          // Tag 26 = 3*8+2 selects tunnel_data_from_client and follows the same rule: merge when
          // pduCase_ is already 3, replace otherwise.
          case 26: {
            TunnelDataFromClient.Builder subBuilder = null;
            if (pduCase_ == 3) {
              subBuilder = ((TunnelDataFromClient) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(TunnelDataFromClient.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((TunnelDataFromClient) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 3;
            break;
          }
          // Tag 34 = 4*8+2 selects tunnel_data_to_client. An earlier occurrence is merged only
          // while pduCase_ is still 4.
          case 34: {
            TunnelDataToClient.Builder subBuilder = null;
            if (pduCase_ == 4) {
              subBuilder = ((TunnelDataToClient) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(TunnelDataToClient.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((TunnelDataToClient) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 4;
            break;
          }
          // Tag 42 = 5*8+2. This payload type comes from the wellKnownTypes package but is read
          // and merged in the same way as the tunnel-local kinds.
          case 42: {
            ClientPeriodicRequest.Builder subBuilder = null;
            if (pduCase_ == 5) {
              subBuilder = ((ClientPeriodicRequest) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(ClientPeriodicRequest.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ClientPeriodicRequest) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 5;
            break;
          }
          // Tag 50 = 6*8+2 selects client_periodic_response. A preceding client_periodic_request,
          // case 5, is discarded rather than merged, since the kinds differ.
          case 50: {
            ClientPeriodicResponse.Builder subBuilder = null;
            if (pduCase_ == 6) {
              subBuilder = ((ClientPeriodicResponse) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(ClientPeriodicResponse.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ClientPeriodicResponse) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 6;
            break;
          }
          // Tag 58 = 7*8+2 selects client_list_egress_request.
          case 58: {
            ClientListEgressRequest.Builder subBuilder = null;
            if (pduCase_ == 7) {
              subBuilder = ((ClientListEgressRequest) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(ClientListEgressRequest.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ClientListEgressRequest) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 7;
            break;
          }
          // Tag 66 = 8*8+2 selects client_list_egress_response.
          case 66: {
            ClientListEgressResponse.Builder subBuilder = null;
            if (pduCase_ == 8) {
              subBuilder = ((ClientListEgressResponse) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(ClientListEgressResponse.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ClientListEgressResponse) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 8;
            break;
          }
          // Tag 74 = 9*8+2 selects client_auth_update_request.
          case 74: {
            ClientAuthUpdateRequest.Builder subBuilder = null;
            if (pduCase_ == 9) {
              subBuilder = ((ClientAuthUpdateRequest) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(ClientAuthUpdateRequest.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ClientAuthUpdateRequest) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 9;
            break;
          }
          // Tag 82 = 10*8+2 selects client_auth_update_response, the highest field number this
          // parser recognises.
          case 82: {
            ClientAuthUpdateResponse.Builder subBuilder = null;
            if (pduCase_ == 10) {
              subBuilder = ((ClientAuthUpdateResponse) pdu_).toBuilder();
            }
            pdu_ =
                input.readMessage(ClientAuthUpdateResponse.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ClientAuthUpdateResponse) pdu_);
              pdu_ = subBuilder.buildPartial();
            }
            pduCase_ = 10;
            break;
          }
          // Every other tag lands here, including a known field number with the wrong wire type.
          // For example, tag 8 is field 1 as a varint, and it is kept as an unknown field rather
          // than parsed as tunnel_status. parseUnknownField returns false on an end-group tag,
          // which stops the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly built frame to the exception so callers such as Builder.mergeFrom can
      // recover what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // A plain I/O failure is wrapped so this constructor only ever throws
      // InvalidProtocolBufferException, still carrying the unfinished frame.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so unknown fields read before an error stay on the
      // unfinished frame attached to the exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The same descriptor object is returned for every call. hashCode mixes its hash in, so frames
    // are hashed apart from other message types.
    return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientFrame_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessor table to ClientFrame and its
    // Builder on first use and returns the same table afterwards.
    return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientFrame_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ClientFrame.class, ClientFrame.Builder.class);
  }

  /**
   * Names the active payload kind: 0 for none, or 1 to 10, equal to the field number. Whenever it
   * is non-zero, pdu_ holds an instance of exactly that kind's message type.
   */
  private int pduCase_ = 0;
  /**
   * Typed as Object so one slot can hold any of the ten payload types. Every reader checks
   * pduCase_ before casting.
   */
  private java.lang.Object pdu_;
  /**
   * Protobuf enum {@code cloud.tunnel.v1.ClientFrame.PduCase}
   */
  public enum PduCase
      implements com.google.protobuf.Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
    /**
     * Each constant's number equals the field number of its payload, so getNumber on a case gives
     * the wire field number directly.
     */
    TUNNEL_STATUS(1),
    TUNNEL_ERROR(2),
    TUNNEL_DATA_FROM_CLIENT(3),
    TUNNEL_DATA_TO_CLIENT(4),
    CLIENT_PERIODIC_REQUEST(5),
    CLIENT_PERIODIC_RESPONSE(6),
    CLIENT_LIST_EGRESS_REQUEST(7),
    CLIENT_LIST_EGRESS_RESPONSE(8),
    CLIENT_AUTH_UPDATE_REQUEST(9),
    CLIENT_AUTH_UPDATE_RESPONSE(10),
    /**
     * PDU_NOT_SET is declared last but carries number 0. Its ordinal and its number differ, so
     * code must use getNumber and forNumber, never ordinal.
     */
    PDU_NOT_SET(0);
    private final int value;
    private PduCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PduCase valueOf(int value) {
      // Kept only for callers of the older name; it forwards to forNumber unchanged, including the
      // null result for unknown numbers.
      return forNumber(value);
    }

    /**
     * Maps a stored case number back to its constant and returns null outside 0 to 10; for
     * example, forNumber(11) is null. Inside this class pduCase_ is only ever assigned 0 to 10, so
     * getPduCase never returns null.
     */
    public static PduCase forNumber(int value) {
      switch (value) {
        case 0: return PDU_NOT_SET;
        case 1: return TUNNEL_STATUS;
        case 2: return TUNNEL_ERROR;
        case 3: return TUNNEL_DATA_FROM_CLIENT;
        case 4: return TUNNEL_DATA_TO_CLIENT;
        case 5: return CLIENT_PERIODIC_REQUEST;
        case 6: return CLIENT_PERIODIC_RESPONSE;
        case 7: return CLIENT_LIST_EGRESS_REQUEST;
        case 8: return CLIENT_LIST_EGRESS_RESPONSE;
        case 9: return CLIENT_AUTH_UPDATE_REQUEST;
        case 10: return CLIENT_AUTH_UPDATE_RESPONSE;
        default: return null;
      }
    }
    public int getNumber() {
      // Returns the number given at declaration. For example, TUNNEL_ERROR returns 2 and
      // PDU_NOT_SET returns 0.
      return this.value;
    }
  };

  @java.lang.Override
  public PduCase
  getPduCase() {
    // The case is stored as an int and converted on each call, so the enum is never cached in the
    // frame.
    return PduCase.forNumber(
        pduCase_);
  }

  /**
   * Field numbers are public so callers can match frames by number. hashCode mixes the number of
   * the active kind in before its payload hash.
   */
  public static final int TUNNEL_STATUS_FIELD_NUMBER = 1;
  /**
   * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
   * @return Whether the tunnelStatus field is set.
   */
  @java.lang.Override
  public boolean hasTunnelStatus() {
    // True only while tunnel_status is the active payload. A status set to its default value still
    // reports true, while a frame holding any other kind reports false.
    return pduCase_ == 1;
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
   * @return The tunnelStatus.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelStatus getTunnelStatus() {
    // Never returns null. When another kind or no kind is active, the shared default TunnelStatus
    // comes back, so only hasTunnelStatus can tell an absent status from an empty one.
    if (pduCase_ == 1) {
       return (com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelStatus.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelStatusOrBuilder getTunnelStatusOrBuilder() {
    // On the immutable frame there is no nested builder, so this returns the same object as
    // getTunnelStatus.
    if (pduCase_ == 1) {
       return (com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelStatus.getDefaultInstance();
  }

  /**
   * Field number 2, read from the wire as tag 18.
   */
  public static final int TUNNEL_ERROR_FIELD_NUMBER = 2;
  /**
   * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
   * @return Whether the tunnelError field is set.
   */
  @java.lang.Override
  public boolean hasTunnelError() {
    // Turns false as soon as another kind replaces the error, even if an error was present before
    // the switch.
    return pduCase_ == 2;
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
   * @return The tunnelError.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelError getTunnelError() {
    // The cast holds because pduCase_ becomes 2 only in the parsing constructor or buildPartial,
    // and both store a TunnelError in pdu_ at the same time.
    if (pduCase_ == 2) {
       return (com.evlemex.cloud.tunnel.v1.TunnelError) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelError.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelErrorOrBuilder getTunnelErrorOrBuilder() {
    if (pduCase_ == 2) {
       return (com.evlemex.cloud.tunnel.v1.TunnelError) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelError.getDefaultInstance();
  }

  /**
   * Field number 3, matched by the parser as tag 26.
   */
  public static final int TUNNEL_DATA_FROM_CLIENT_FIELD_NUMBER = 3;
  /**
   * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
   * @return Whether the tunnelDataFromClient field is set.
   */
  @java.lang.Override
  public boolean hasTunnelDataFromClient() {
    return pduCase_ == 3;
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
   * @return The tunnelDataFromClient.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelDataFromClient getTunnelDataFromClient() {
    // Reading this from a frame whose active kind is tunnel_data_to_client gives the default
    // TunnelDataFromClient, not the data-to-client payload.
    if (pduCase_ == 3) {
       return (com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelDataFromClientOrBuilder getTunnelDataFromClientOrBuilder() {
    if (pduCase_ == 3) {
       return (com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.getDefaultInstance();
  }

  /**
   * Field number 4, matched by the parser as tag 34.
   */
  public static final int TUNNEL_DATA_TO_CLIENT_FIELD_NUMBER = 4;
  /**
   * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
   * @return Whether the tunnelDataToClient field is set.
   */
  @java.lang.Override
  public boolean hasTunnelDataToClient() {
    return pduCase_ == 4;
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
   * @return The tunnelDataToClient.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelDataToClient getTunnelDataToClient() {
    // Returns the stored payload itself, not a copy. It is immutable, so sharing it between frames
    // is fine.
    if (pduCase_ == 4) {
       return (com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelDataToClient.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.TunnelDataToClientOrBuilder getTunnelDataToClientOrBuilder() {
    if (pduCase_ == 4) {
       return (com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.TunnelDataToClient.getDefaultInstance();
  }

  /**
   * Field number 5, matched by the parser as tag 42. The payload type comes from the
   * wellKnownTypes package.
   */
  public static final int CLIENT_PERIODIC_REQUEST_FIELD_NUMBER = 5;
  /**
   * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
   * @return Whether the clientPeriodicRequest field is set.
   */
  @java.lang.Override
  public boolean hasClientPeriodicRequest() {
    return pduCase_ == 5;
  }
  /**
   * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
   * @return The clientPeriodicRequest.
   */
  @java.lang.Override
  public com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest getClientPeriodicRequest() {
    // The default-instance fallback belongs to ClientPeriodicRequest's own type, so callers always
    // get the right type even when no payload is set.
    if (pduCase_ == 5) {
       return (com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_;
    }
    return com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.getDefaultInstance();
  }
  /**
   * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
   */
  @java.lang.Override
  public com.evlemex.wellKnownTypes.v1.ClientPeriodicRequestOrBuilder getClientPeriodicRequestOrBuilder() {
    if (pduCase_ == 5) {
       return (com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_;
    }
    return com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.getDefaultInstance();
  }

  /**
   * Field number 6, matched by the parser as tag 50.
   */
  public static final int CLIENT_PERIODIC_RESPONSE_FIELD_NUMBER = 6;
  /**
   * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
   * @return Whether the clientPeriodicResponse field is set.
   */
  @java.lang.Override
  public boolean hasClientPeriodicResponse() {
    // True only while pduCase_ is 6. The request kind, case 5, does not count.
    return pduCase_ == 6;
  }
  /**
   * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
   * @return The clientPeriodicResponse.
   */
  @java.lang.Override
  public com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse getClientPeriodicResponse() {
    if (pduCase_ == 6) {
       return (com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_;
    }
    return com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.getDefaultInstance();
  }
  /**
   * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
   */
  @java.lang.Override
  public com.evlemex.wellKnownTypes.v1.ClientPeriodicResponseOrBuilder getClientPeriodicResponseOrBuilder() {
    if (pduCase_ == 6) {
       return (com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_;
    }
    return com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.getDefaultInstance();
  }

  /**
   * Field number 7, matched by the parser as tag 58.
   */
  public static final int CLIENT_LIST_EGRESS_REQUEST_FIELD_NUMBER = 7;
  /**
   * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
   * @return Whether the clientListEgressRequest field is set.
   */
  @java.lang.Override
  public boolean hasClientListEgressRequest() {
    return pduCase_ == 7;
  }
  /**
   * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
   * @return The clientListEgressRequest.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientListEgressRequest getClientListEgressRequest() {
    // Yields the default instance for every frame whose active kind is not 7, including an empty
    // frame with pduCase_ 0.
    if (pduCase_ == 7) {
       return (com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientListEgressRequestOrBuilder getClientListEgressRequestOrBuilder() {
    if (pduCase_ == 7) {
       return (com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.getDefaultInstance();
  }

  /**
   * Field number 8, matched by the parser as tag 66.
   */
  public static final int CLIENT_LIST_EGRESS_RESPONSE_FIELD_NUMBER = 8;
  /**
   * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
   * @return Whether the clientListEgressResponse field is set.
   */
  @java.lang.Override
  public boolean hasClientListEgressResponse() {
    return pduCase_ == 8;
  }
  /**
   * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
   * @return The clientListEgressResponse.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientListEgressResponse getClientListEgressResponse() {
    if (pduCase_ == 8) {
       return (com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientListEgressResponseOrBuilder getClientListEgressResponseOrBuilder() {
    if (pduCase_ == 8) {
       return (com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.getDefaultInstance();
  }

  /**
   * Field number 9, matched by the parser as tag 74.
   */
  public static final int CLIENT_AUTH_UPDATE_REQUEST_FIELD_NUMBER = 9;
  /**
   * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
   * @return Whether the clientAuthUpdateRequest field is set.
   */
  @java.lang.Override
  public boolean hasClientAuthUpdateRequest() {
    return pduCase_ == 9;
  }
  /**
   * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
   * @return The clientAuthUpdateRequest.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest getClientAuthUpdateRequest() {
    // As with the other kinds, a caller that skips hasClientAuthUpdateRequest cannot tell a
    // missing request from an empty one.
    if (pduCase_ == 9) {
       return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequestOrBuilder getClientAuthUpdateRequestOrBuilder() {
    if (pduCase_ == 9) {
       return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.getDefaultInstance();
  }

  /**
   * Field number 10, the highest in this message, matched as tag 82 because 10*8+2 = 82.
   */
  public static final int CLIENT_AUTH_UPDATE_RESPONSE_FIELD_NUMBER = 10;
  /**
   * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
   * @return Whether the clientAuthUpdateResponse field is set.
   */
  @java.lang.Override
  public boolean hasClientAuthUpdateResponse() {
    return pduCase_ == 10;
  }
  /**
   * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
   * @return The clientAuthUpdateResponse.
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse getClientAuthUpdateResponse() {
    // The last payload accessor. Its cast relies on the same invariant as the others: pduCase_ 10
    // only ever pairs with a ClientAuthUpdateResponse in pdu_.
    if (pduCase_ == 10) {
       return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.getDefaultInstance();
  }
  /**
   * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
   */
  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponseOrBuilder getClientAuthUpdateResponseOrBuilder() {
    if (pduCase_ == 10) {
       return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_;
    }
    return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.getDefaultInstance();
  }

  /**
   * Caches the initialization check: -1 means not yet checked, 1 means initialized, 0 means not
   * initialized.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // No field of this message needs checking, so the first call stores 1 and every call returns
    // true. Nothing in this class ever stores 0.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // At most one branch below runs, because pduCase_ holds a single value. A status frame, for
    // example, is written as tag byte 10, a varint length, then the status bytes.
    if (pduCase_ == 1) {
      output.writeMessage(1, (com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_);
    }
    if (pduCase_ == 2) {
      output.writeMessage(2, (com.evlemex.cloud.tunnel.v1.TunnelError) pdu_);
    }
    if (pduCase_ == 3) {
      output.writeMessage(3, (com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_);
    }
    if (pduCase_ == 4) {
      output.writeMessage(4, (com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_);
    }
    if (pduCase_ == 5) {
      output.writeMessage(5, (com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_);
    }
    if (pduCase_ == 6) {
      output.writeMessage(6, (com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_);
    }
    if (pduCase_ == 7) {
      output.writeMessage(7, (com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_);
    }
    if (pduCase_ == 8) {
      output.writeMessage(8, (com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_);
    }
    if (pduCase_ == 9) {
      output.writeMessage(9, (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_);
    }
    if (pduCase_ == 10) {
      output.writeMessage(10, (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_);
    }
    // Unknown fields are written after the payload, so re-parsing the output puts them back into
    // unknownFields and the frame round-trips unchanged.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // The frame is immutable, so the size is computed once and reused. The -1 check tells a cached
    // value apart from one not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (pduCase_ == 1) {
      // computeMessageSize counts the tag, the length varint and the body. A TunnelStatus body of
      // 5 bytes under field 1 adds 1 + 1 + 5 = 7.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_);
    }
    if (pduCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (com.evlemex.cloud.tunnel.v1.TunnelError) pdu_);
    }
    if (pduCase_ == 3) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, (com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_);
    }
    if (pduCase_ == 4) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, (com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_);
    }
    if (pduCase_ == 5) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, (com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_);
    }
    if (pduCase_ == 6) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, (com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_);
    }
    if (pduCase_ == 7) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, (com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_);
    }
    if (pduCase_ == 8) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, (com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_);
    }
    if (pduCase_ == 9) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_);
    }
    if (pduCase_ == 10) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_);
    }
    // Unknown fields are counted here because writeTo emits them too, so this size matches the
    // bytes writeTo produces.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // A frame is always equal to itself. An object that is not a ClientFrame is handed to the
    // superclass comparison instead of being rejected here.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.evlemex.cloud.tunnel.v1.ClientFrame)) {
      return super.equals(obj);
    }
    com.evlemex.cloud.tunnel.v1.ClientFrame other = (com.evlemex.cloud.tunnel.v1.ClientFrame) obj;

    // Frames with different active kinds are unequal even if both payloads are default-valued; an
    // empty status and an empty error differ.
    if (!getPduCase().equals(other.getPduCase())) return false;
    switch (pduCase_) {
      case 1:
        if (!getTunnelStatus()
            .equals(other.getTunnelStatus())) return false;
        break;
      case 2:
        if (!getTunnelError()
            .equals(other.getTunnelError())) return false;
        break;
      case 3:
        if (!getTunnelDataFromClient()
            .equals(other.getTunnelDataFromClient())) return false;
        break;
      case 4:
        if (!getTunnelDataToClient()
            .equals(other.getTunnelDataToClient())) return false;
        break;
      case 5:
        if (!getClientPeriodicRequest()
            .equals(other.getClientPeriodicRequest())) return false;
        break;
      case 6:
        if (!getClientPeriodicResponse()
            .equals(other.getClientPeriodicResponse())) return false;
        break;
      case 7:
        if (!getClientListEgressRequest()
            .equals(other.getClientListEgressRequest())) return false;
        break;
      case 8:
        if (!getClientListEgressResponse()
            .equals(other.getClientListEgressResponse())) return false;
        break;
      case 9:
        if (!getClientAuthUpdateRequest()
            .equals(other.getClientAuthUpdateRequest())) return false;
        break;
      case 10:
        if (!getClientAuthUpdateResponse()
            .equals(other.getClientAuthUpdateResponse())) return false;
        break;
      // With no payload on either side, nothing is compared here and the result rests on the
      // unknown fields alone.
      case 0:
      default:
    }
    // Unknown fields take part, so two frames with the same payload but different unrecognised
    // tags compare unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A stored 0 means not yet computed. A frame whose real hash comes out as 0 recomputes it on
    // each call, but always gets the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and mixes in the descriptor hash, so messages of another type with similar
    // content hash differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (pduCase_) {
      case 1:
        // The field number goes in before the payload hash, so equal contents under two different
        // kinds still hash apart. This matches equals, which compares the kind first.
        hash = (37 * hash) + TUNNEL_STATUS_FIELD_NUMBER;
        hash = (53 * hash) + getTunnelStatus().hashCode();
        break;
      case 2:
        hash = (37 * hash) + TUNNEL_ERROR_FIELD_NUMBER;
        hash = (53 * hash) + getTunnelError().hashCode();
        break;
      case 3:
        hash = (37 * hash) + TUNNEL_DATA_FROM_CLIENT_FIELD_NUMBER;
        hash = (53 * hash) + getTunnelDataFromClient().hashCode();
        break;
      case 4:
        hash = (37 * hash) + TUNNEL_DATA_TO_CLIENT_FIELD_NUMBER;
        hash = (53 * hash) + getTunnelDataToClient().hashCode();
        break;
      case 5:
        hash = (37 * hash) + CLIENT_PERIODIC_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getClientPeriodicRequest().hashCode();
        break;
      case 6:
        hash = (37 * hash) + CLIENT_PERIODIC_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getClientPeriodicResponse().hashCode();
        break;
      case 7:
        hash = (37 * hash) + CLIENT_LIST_EGRESS_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getClientListEgressRequest().hashCode();
        break;
      case 8:
        hash = (37 * hash) + CLIENT_LIST_EGRESS_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getClientListEgressResponse().hashCode();
        break;
      case 9:
        hash = (37 * hash) + CLIENT_AUTH_UPDATE_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getClientAuthUpdateRequest().hashCode();
        break;
      case 10:
        hash = (37 * hash) + CLIENT_AUTH_UPDATE_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getClientAuthUpdateResponse().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields go in last, matching their part in equals so equal frames always hash alike.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER, whose parsePartialFrom runs the private stream
    // constructor. A malformed buffer fails with InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Passes the given registry through to the stream constructor, which throws
    // NullPointerException if the registry is null.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads the whole array as one frame. Trailing bytes that form valid fields are parsed too,
    // either as payloads or as unknown fields.
    return PARSER.parseFrom(data);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The InputStream overloads go through parseWithIOException, so a plain read failure reaches
    // the caller as an IOException rather than a wrapped parse error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited form reads a varint length prefix and then exactly that many bytes. Several
    // frames can therefore follow one another on a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // Reads from an already opened CodedInputStream, so the caller controls its limits and
    // position. Parsing stops at its end or at tag 0.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.evlemex.cloud.tunnel.v1.ClientFrame parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes its identity branch, so this returns a fresh empty Builder
    // without running any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.evlemex.cloud.tunnel.v1.ClientFrame prototype) {
    // Copies the prototype's payload and unknown fields into a fresh builder. Passing the default
    // instance gives an empty builder, because mergeFrom returns early for it.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // Only the default instance skips the merge, since it holds nothing to copy. Every other frame
    // is merged into a new builder, which then owns its own state.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder nested under a parent builder, so its edits are reported to that parent
    // through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code cloud.tunnel.v1.ClientFrame}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:cloud.tunnel.v1.ClientFrame)
      com.evlemex.cloud.tunnel.v1.ClientFrameOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the same descriptor as the message class, so reflective code treats builder and
      // message alike.
      return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientFrame_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Shares the message's accessor table, bound here to the builder class for reflective get
      // and set.
      return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientFrame_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.evlemex.cloud.tunnel.v1.ClientFrame.class, com.evlemex.cloud.tunnel.v1.ClientFrame.Builder.class);
    }

    // Construct using com.evlemex.cloud.tunnel.v1.ClientFrame.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // Registers the parent that this builder reports changes to. The no-argument constructor has
      // no parent.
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
      // The superclass clears the unknown fields, then the oneof is reset. Any per-kind field
      // builders stay in place, but every getter checks pduCase_ first, so they report defaults
      // afterwards.
      super.clear();
      pduCase_ = 0;
      pdu_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      // The same descriptor the message class uses.
      return TunnelClientProto.internal_static_cloud_tunnel_v1_ClientFrame_descriptor;
    }

    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientFrame getDefaultInstanceForType() {
      // The empty frame shared across the program, with pduCase_ 0.
      return com.evlemex.cloud.tunnel.v1.ClientFrame.getDefaultInstance();
    }

    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientFrame build() {
      // Since this message's isInitialized always returns true, build never throws for missing
      // fields here and behaves like buildPartial.
      com.evlemex.cloud.tunnel.v1.ClientFrame result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientFrame buildPartial() {
      // The new frame receives the payload and case below. It takes unknown fields from this
      // builder through its constructor.
      com.evlemex.cloud.tunnel.v1.ClientFrame result = new com.evlemex.cloud.tunnel.v1.ClientFrame(this);
      // When a field builder exists for the active kind, it owns the current value, because pdu_
      // was nulled when the builder was created, so the payload is built from it. Otherwise pdu_
      // is shared with the new frame as it stands.
      if (pduCase_ == 1) {
        if (tunnelStatusBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = tunnelStatusBuilder_.build();
        }
      }
      // Same rule for kind 2. A tunnelErrorBuilder_ left over from earlier editing is ignored
      // unless pduCase_ is 2 right now.
      if (pduCase_ == 2) {
        if (tunnelErrorBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = tunnelErrorBuilder_.build();
        }
      }
      if (pduCase_ == 3) {
        if (tunnelDataFromClientBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = tunnelDataFromClientBuilder_.build();
        }
      }
      if (pduCase_ == 4) {
        if (tunnelDataToClientBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = tunnelDataToClientBuilder_.build();
        }
      }
      if (pduCase_ == 5) {
        if (clientPeriodicRequestBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = clientPeriodicRequestBuilder_.build();
        }
      }
      // Same rule for kind 6. The field builder's build gives an immutable message, so later
      // builder edits do not reach the built frame.
      if (pduCase_ == 6) {
        if (clientPeriodicResponseBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = clientPeriodicResponseBuilder_.build();
        }
      }
      if (pduCase_ == 7) {
        if (clientListEgressRequestBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = clientListEgressRequestBuilder_.build();
        }
      }
      if (pduCase_ == 8) {
        if (clientListEgressResponseBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = clientListEgressResponseBuilder_.build();
        }
      }
      if (pduCase_ == 9) {
        if (clientAuthUpdateRequestBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = clientAuthUpdateRequestBuilder_.build();
        }
      }
      if (pduCase_ == 10) {
        if (clientAuthUpdateResponseBuilder_ == null) {
          result.pdu_ = pdu_;
        } else {
          result.pdu_ = clientAuthUpdateResponseBuilder_.build();
        }
      }
      // The case is copied last. With pduCase_ 0 no branch above runs, and result.pdu_ stays null.
      result.pduCase_ = pduCase_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * This override and its neighbours only narrow the return type to Builder for chaining; the
     * behaviour is the superclass's.
     */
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
      // A ClientFrame takes the typed path below. Any other message is merged through the
      // superclass using descriptors.
      if (other instanceof com.evlemex.cloud.tunnel.v1.ClientFrame) {
        return mergeFrom((com.evlemex.cloud.tunnel.v1.ClientFrame)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.evlemex.cloud.tunnel.v1.ClientFrame other) {
      // Merging the default instance would change nothing, so this returns at once without calling
      // onChanged. The check is by identity, so an empty frame that is not the shared instance
      // still goes through the switch.
      if (other == com.evlemex.cloud.tunnel.v1.ClientFrame.getDefaultInstance()) return this;
      // Dispatches on the other frame's kind. Each mergeX merges field by field when this builder
      // already holds that kind and replaces otherwise. For example, a builder holding a status
      // and merged with an error frame ends up holding the error.
      switch (other.getPduCase()) {
        case TUNNEL_STATUS: {
          mergeTunnelStatus(other.getTunnelStatus());
          break;
        }
        case TUNNEL_ERROR: {
          mergeTunnelError(other.getTunnelError());
          break;
        }
        case TUNNEL_DATA_FROM_CLIENT: {
          mergeTunnelDataFromClient(other.getTunnelDataFromClient());
          break;
        }
        case TUNNEL_DATA_TO_CLIENT: {
          mergeTunnelDataToClient(other.getTunnelDataToClient());
          break;
        }
        case CLIENT_PERIODIC_REQUEST: {
          mergeClientPeriodicRequest(other.getClientPeriodicRequest());
          break;
        }
        case CLIENT_PERIODIC_RESPONSE: {
          mergeClientPeriodicResponse(other.getClientPeriodicResponse());
          break;
        }
        case CLIENT_LIST_EGRESS_REQUEST: {
          mergeClientListEgressRequest(other.getClientListEgressRequest());
          break;
        }
        case CLIENT_LIST_EGRESS_RESPONSE: {
          mergeClientListEgressResponse(other.getClientListEgressResponse());
          break;
        }
        case CLIENT_AUTH_UPDATE_REQUEST: {
          mergeClientAuthUpdateRequest(other.getClientAuthUpdateRequest());
          break;
        }
        case CLIENT_AUTH_UPDATE_RESPONSE: {
          mergeClientAuthUpdateResponse(other.getClientAuthUpdateResponse());
          break;
        }
        // An empty other frame leaves this builder's payload untouched; only its unknown fields
        // are merged below.
        case PDU_NOT_SET: {
          break;
        }
      }
      // Unknown fields are merged after the payload in every case, including when the other frame
      // has no payload.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // This message has nothing that needs checking, so a builder is always ready to build.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      com.evlemex.cloud.tunnel.v1.ClientFrame parsedMessage = null;
      try {
        // parsePartialFrom runs the stream constructor and skips the initialization check. The
        // frame it returns is then merged in the finally block.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse failure, the partly read frame attached by the constructor is recovered so
        // the fields read before the error are not lost.
        parsedMessage = (com.evlemex.cloud.tunnel.v1.ClientFrame) e.getUnfinishedMessage();
        // If the parse failure wraps a plain IOException, that exception is rethrown; otherwise
        // the parse exception itself is.
        throw e.unwrapIOException();
      } finally {
        // Runs whether or not an exception is pending, so the builder keeps whatever was read
        // before the failure. parsedMessage is null only if not even an unfinished frame was
        // available.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * The builder's own copy of the oneof state, with the same 0 to 10 meaning as in the message.
     * While a kind's field builder is open, pdu_ is null and that builder holds the value.
     */
    private int pduCase_ = 0;
    private java.lang.Object pdu_;
    public PduCase
        getPduCase() {
      // Converts the builder's stored case on every call. Only 0 to 10 are ever stored, so the
      // result is never null.
      return PduCase.forNumber(
          pduCase_);
    }

    public Builder clearPdu() {
      // Resets the oneof whatever kind is active. Per-kind field builders stay allocated, but
      // getters report defaults because pduCase_ is now 0.
      pduCase_ = 0;
      pdu_ = null;
      onChanged();
      return this;
    }


    /**
     * Null until a caller asks for a nested TunnelStatus builder. Once created it holds the status
     * value, and pdu_ stays null while case 1 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelStatus, com.evlemex.cloud.tunnel.v1.TunnelStatus.Builder, com.evlemex.cloud.tunnel.v1.TunnelStatusOrBuilder> tunnelStatusBuilder_;
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     * @return Whether the tunnelStatus field is set.
     */
    @java.lang.Override
    public boolean hasTunnelStatus() {
      // Follows the builder's pduCase_, so it turns false the moment another kind is set, even if
      // the status field builder still holds data.
      return pduCase_ == 1;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     * @return The tunnelStatus.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelStatus getTunnelStatus() {
      // A status can live in one of two places: directly in pdu_, or inside tunnelStatusBuilder_
      // once that has been opened. The kind check comes first on both paths.
      if (tunnelStatusBuilder_ == null) {
        if (pduCase_ == 1) {
          return (com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelStatus.getDefaultInstance();
      } else {
        if (pduCase_ == 1) {
          // Reads from the field builder, which owns the value while case 1 is active.
          return tunnelStatusBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.TunnelStatus.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     */
    public Builder setTunnelStatus(com.evlemex.cloud.tunnel.v1.TunnelStatus value) {
      // Replaces any other kind. On the plain path a null value is rejected before pdu_ or
      // pduCase_ change, so a failed call leaves the builder as it was.
      if (tunnelStatusBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        tunnelStatusBuilder_.setMessage(value);
      }
      pduCase_ = 1;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     */
    public Builder setTunnelStatus(
        com.evlemex.cloud.tunnel.v1.TunnelStatus.Builder builderForValue) {
      // Builds the given builder now, so later edits to builderForValue do not change this frame.
      if (tunnelStatusBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        tunnelStatusBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 1;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     */
    public Builder mergeTunnelStatus(com.evlemex.cloud.tunnel.v1.TunnelStatus value) {
      // Merges field by field only when a status is already active. Otherwise the given value
      // replaces whatever kind was active, exactly like a set.
      if (tunnelStatusBuilder_ == null) {
        if (pduCase_ == 1 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.TunnelStatus.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelStatus.newBuilder((com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        // With the field builder open, the same rule applies: merge into its contents when case 1
        // is active, else overwrite them. setMessage also drops any stale status left from earlier
        // editing.
        if (pduCase_ == 1) {
          tunnelStatusBuilder_.mergeFrom(value);
        } else {
          tunnelStatusBuilder_.setMessage(value);
        }
      }
      pduCase_ = 1;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     */
    public Builder clearTunnelStatus() {
      // Clears only when tunnel_status is the active kind. Calling it while an error is active,
      // case 2, leaves that error untouched.
      if (tunnelStatusBuilder_ == null) {
        if (pduCase_ == 1) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 1) {
          pduCase_ = 0;
          pdu_ = null;
        }
        // The open field builder is emptied even when another kind is active, so a later switch
        // back to status starts from an empty value.
        tunnelStatusBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     */
    public com.evlemex.cloud.tunnel.v1.TunnelStatus.Builder getTunnelStatusBuilder() {
      // Opening this builder makes tunnel_status the active kind. Any other kind that was set is
      // discarded, as getTunnelStatusFieldBuilder below shows.
      return getTunnelStatusFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelStatusOrBuilder getTunnelStatusOrBuilder() {
      // Prefers the live field builder, so callers see edits made through getTunnelStatusBuilder
      // without a build step.
      if ((pduCase_ == 1) && (tunnelStatusBuilder_ != null)) {
        return tunnelStatusBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 1) {
          return (com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelStatus.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelStatus tunnel_status = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelStatus, com.evlemex.cloud.tunnel.v1.TunnelStatus.Builder, com.evlemex.cloud.tunnel.v1.TunnelStatusOrBuilder> 
        getTunnelStatusFieldBuilder() {
      // Creates the field builder lazily, the first time it is needed, and reuses it after that.
      if (tunnelStatusBuilder_ == null) {
        // When another kind is active, that payload is dropped and the new field builder starts
        // from the default status.
        if (!(pduCase_ == 1)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelStatus.getDefaultInstance();
        }
        tunnelStatusBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.TunnelStatus, com.evlemex.cloud.tunnel.v1.TunnelStatus.Builder, com.evlemex.cloud.tunnel.v1.TunnelStatusOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.TunnelStatus) pdu_,
                getParentForChildren(),
                isClean());
        // Ownership passes to the field builder. From here on pdu_ stays null while case 1 is
        // active, and every read goes through tunnelStatusBuilder_.
        pdu_ = null;
      }
      // The case is set even when the field builder already existed, so each call also switches
      // the oneof to tunnel_status.
      pduCase_ = 1;
      onChanged();;
      return tunnelStatusBuilder_;
    }

    /**
     * Lazily created holder for a nested TunnelError builder. While case 2 is active and this
     * exists, it owns the error value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelError, com.evlemex.cloud.tunnel.v1.TunnelError.Builder, com.evlemex.cloud.tunnel.v1.TunnelErrorOrBuilder> tunnelErrorBuilder_;
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     * @return Whether the tunnelError field is set.
     */
    @java.lang.Override
    public boolean hasTunnelError() {
      return pduCase_ == 2;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     * @return The tunnelError.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelError getTunnelError() {
      // Returns the default TunnelError whenever pduCase_ is not 2, whether or not
      // tunnelErrorBuilder_ holds stale data.
      if (tunnelErrorBuilder_ == null) {
        if (pduCase_ == 2) {
          return (com.evlemex.cloud.tunnel.v1.TunnelError) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelError.getDefaultInstance();
      } else {
        if (pduCase_ == 2) {
          return tunnelErrorBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.TunnelError.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     */
    public Builder setTunnelError(com.evlemex.cloud.tunnel.v1.TunnelError value) {
      // Setting an error discards any status, data or request payload held before, because
      // pduCase_ is overwritten with 2.
      if (tunnelErrorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        tunnelErrorBuilder_.setMessage(value);
      }
      pduCase_ = 2;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     */
    public Builder setTunnelError(
        com.evlemex.cloud.tunnel.v1.TunnelError.Builder builderForValue) {
      // The builder argument is built immediately; the result is immutable and independent of
      // builderForValue.
      if (tunnelErrorBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        tunnelErrorBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 2;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     */
    public Builder mergeTunnelError(com.evlemex.cloud.tunnel.v1.TunnelError value) {
      // Merge only while case 2 is active and the current error is not the shared default. For
      // example, an existing error with one field set, merged with a value that sets another, ends
      // with both set.
      if (tunnelErrorBuilder_ == null) {
        if (pduCase_ == 2 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.TunnelError.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelError.newBuilder((com.evlemex.cloud.tunnel.v1.TunnelError) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        // Field-builder path: mergeFrom when an error is already active, setMessage when switching
        // from another kind.
        if (pduCase_ == 2) {
          tunnelErrorBuilder_.mergeFrom(value);
        } else {
          tunnelErrorBuilder_.setMessage(value);
        }
      }
      pduCase_ = 2;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     */
    public Builder clearTunnelError() {
      // A no-op unless tunnel_error is active, apart from emptying an open field builder.
      if (tunnelErrorBuilder_ == null) {
        if (pduCase_ == 2) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 2) {
          pduCase_ = 0;
          pdu_ = null;
        }
        tunnelErrorBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     */
    public com.evlemex.cloud.tunnel.v1.TunnelError.Builder getTunnelErrorBuilder() {
      // Switches the frame to tunnel_error and hands back a mutable builder. Changes made through
      // it show up in later getTunnelError calls.
      return getTunnelErrorFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelErrorOrBuilder getTunnelErrorOrBuilder() {
      // The live field builder comes first, then a plain stored value, then the default.
      if ((pduCase_ == 2) && (tunnelErrorBuilder_ != null)) {
        return tunnelErrorBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 2) {
          return (com.evlemex.cloud.tunnel.v1.TunnelError) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelError.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelError tunnel_error = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelError, com.evlemex.cloud.tunnel.v1.TunnelError.Builder, com.evlemex.cloud.tunnel.v1.TunnelErrorOrBuilder> 
        getTunnelErrorFieldBuilder() {
      // First use allocates the holder. A non-error payload is replaced by the default TunnelError
      // before being handed over.
      if (tunnelErrorBuilder_ == null) {
        if (!(pduCase_ == 2)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelError.getDefaultInstance();
        }
        tunnelErrorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.TunnelError, com.evlemex.cloud.tunnel.v1.TunnelError.Builder, com.evlemex.cloud.tunnel.v1.TunnelErrorOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.TunnelError) pdu_,
                getParentForChildren(),
                isClean());
        // pdu_ is cleared because the field builder now holds the error. Only buildPartial and the
        // getters read it from there.
        pdu_ = null;
      }
      pduCase_ = 2;
      onChanged();;
      return tunnelErrorBuilder_;
    }

    /**
     * Holder for a nested TunnelDataFromClient builder, null until first requested.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelDataFromClient, com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.Builder, com.evlemex.cloud.tunnel.v1.TunnelDataFromClientOrBuilder> tunnelDataFromClientBuilder_;
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     * @return Whether the tunnelDataFromClient field is set.
     */
    @java.lang.Override
    public boolean hasTunnelDataFromClient() {
      return pduCase_ == 3;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     * @return The tunnelDataFromClient.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelDataFromClient getTunnelDataFromClient() {
      // Reads pdu_ directly on the plain path, or from the field builder once it exists. Either
      // way, a non-matching case gives the default.
      if (tunnelDataFromClientBuilder_ == null) {
        if (pduCase_ == 3) {
          return (com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.getDefaultInstance();
      } else {
        if (pduCase_ == 3) {
          return tunnelDataFromClientBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     */
    public Builder setTunnelDataFromClient(com.evlemex.cloud.tunnel.v1.TunnelDataFromClient value) {
      // Replaces any active kind with this payload. The null check covers only the plain path.
      if (tunnelDataFromClientBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        tunnelDataFromClientBuilder_.setMessage(value);
      }
      pduCase_ = 3;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     */
    public Builder setTunnelDataFromClient(
        com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.Builder builderForValue) {
      // Stores a built snapshot of builderForValue, not the builder itself.
      if (tunnelDataFromClientBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        tunnelDataFromClientBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 3;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     */
    public Builder mergeTunnelDataFromClient(com.evlemex.cloud.tunnel.v1.TunnelDataFromClient value) {
      // Merges into the current data-from-client only while case 3 is active and the value is not
      // the shared default; any other state is a replace.
      if (tunnelDataFromClientBuilder_ == null) {
        if (pduCase_ == 3 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.newBuilder((com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 3) {
          tunnelDataFromClientBuilder_.mergeFrom(value);
        } else {
          tunnelDataFromClientBuilder_.setMessage(value);
        }
      }
      pduCase_ = 3;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     */
    public Builder clearTunnelDataFromClient() {
      // Leaves other kinds alone: clearing while case 4 is active changes nothing on the plain
      // path.
      if (tunnelDataFromClientBuilder_ == null) {
        if (pduCase_ == 3) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 3) {
          pduCase_ = 0;
          pdu_ = null;
        }
        tunnelDataFromClientBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     */
    public com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.Builder getTunnelDataFromClientBuilder() {
      // Calling this on a frame that holds tunnel_data_to_client throws that payload away and
      // starts an empty data-from-client.
      return getTunnelDataFromClientFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelDataFromClientOrBuilder getTunnelDataFromClientOrBuilder() {
      // While a nested builder is open, returns it as the OrBuilder view, so reads reflect
      // uncommitted edits.
      if ((pduCase_ == 3) && (tunnelDataFromClientBuilder_ != null)) {
        return tunnelDataFromClientBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 3) {
          return (com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataFromClient tunnel_data_from_client = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelDataFromClient, com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.Builder, com.evlemex.cloud.tunnel.v1.TunnelDataFromClientOrBuilder> 
        getTunnelDataFromClientFieldBuilder() {
      // Seeds the holder from pdu_ when case 3 is active, or from the default when not, then
      // clears pdu_ and sets case 3.
      if (tunnelDataFromClientBuilder_ == null) {
        if (!(pduCase_ == 3)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.getDefaultInstance();
        }
        tunnelDataFromClientBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.TunnelDataFromClient, com.evlemex.cloud.tunnel.v1.TunnelDataFromClient.Builder, com.evlemex.cloud.tunnel.v1.TunnelDataFromClientOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.TunnelDataFromClient) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 3;
      onChanged();;
      return tunnelDataFromClientBuilder_;
    }

    /**
     * Holder for a nested TunnelDataToClient builder, null until first requested.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelDataToClient, com.evlemex.cloud.tunnel.v1.TunnelDataToClient.Builder, com.evlemex.cloud.tunnel.v1.TunnelDataToClientOrBuilder> tunnelDataToClientBuilder_;
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     * @return Whether the tunnelDataToClient field is set.
     */
    @java.lang.Override
    public boolean hasTunnelDataToClient() {
      return pduCase_ == 4;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     * @return The tunnelDataToClient.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelDataToClient getTunnelDataToClient() {
      // Two storage paths, both gated on pduCase_ 4, so a leftover holder never leaks data after
      // the kind changes.
      if (tunnelDataToClientBuilder_ == null) {
        if (pduCase_ == 4) {
          return (com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelDataToClient.getDefaultInstance();
      } else {
        if (pduCase_ == 4) {
          return tunnelDataToClientBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.TunnelDataToClient.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     */
    public Builder setTunnelDataToClient(com.evlemex.cloud.tunnel.v1.TunnelDataToClient value) {
      // Sets the payload and case 4 in one call, replacing whatever kind was active.
      if (tunnelDataToClientBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        tunnelDataToClientBuilder_.setMessage(value);
      }
      pduCase_ = 4;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     */
    public Builder setTunnelDataToClient(
        com.evlemex.cloud.tunnel.v1.TunnelDataToClient.Builder builderForValue) {
      // Snapshot semantics: the value is built now from builderForValue.
      if (tunnelDataToClientBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        tunnelDataToClientBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 4;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     */
    public Builder mergeTunnelDataToClient(com.evlemex.cloud.tunnel.v1.TunnelDataToClient value) {
      // A merge into an absent or default data-to-client payload just stores value. A merge into a
      // real one combines fields, with value's set fields winning.
      if (tunnelDataToClientBuilder_ == null) {
        if (pduCase_ == 4 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.TunnelDataToClient.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelDataToClient.newBuilder((com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 4) {
          tunnelDataToClientBuilder_.mergeFrom(value);
        } else {
          tunnelDataToClientBuilder_.setMessage(value);
        }
      }
      pduCase_ = 4;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     */
    public Builder clearTunnelDataToClient() {
      // Only case 4 is reset. The holder, if open, is emptied regardless of the active kind.
      if (tunnelDataToClientBuilder_ == null) {
        if (pduCase_ == 4) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 4) {
          pduCase_ = 0;
          pdu_ = null;
        }
        tunnelDataToClientBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     */
    public com.evlemex.cloud.tunnel.v1.TunnelDataToClient.Builder getTunnelDataToClientBuilder() {
      // Switches the frame to tunnel_data_to_client and returns its mutable nested builder.
      return getTunnelDataToClientFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.TunnelDataToClientOrBuilder getTunnelDataToClientOrBuilder() {
      // The live builder view applies only while case 4 is active and a holder exists.
      if ((pduCase_ == 4) && (tunnelDataToClientBuilder_ != null)) {
        return tunnelDataToClientBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 4) {
          return (com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.TunnelDataToClient.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.TunnelDataToClient tunnel_data_to_client = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.TunnelDataToClient, com.evlemex.cloud.tunnel.v1.TunnelDataToClient.Builder, com.evlemex.cloud.tunnel.v1.TunnelDataToClientOrBuilder> 
        getTunnelDataToClientFieldBuilder() {
      // Creates the holder once. Later calls just set the case again and return it.
      if (tunnelDataToClientBuilder_ == null) {
        if (!(pduCase_ == 4)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.TunnelDataToClient.getDefaultInstance();
        }
        tunnelDataToClientBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.TunnelDataToClient, com.evlemex.cloud.tunnel.v1.TunnelDataToClient.Builder, com.evlemex.cloud.tunnel.v1.TunnelDataToClientOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.TunnelDataToClient) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 4;
      onChanged();;
      return tunnelDataToClientBuilder_;
    }

    /**
     * Holder for a nested ClientPeriodicRequest builder. The type comes from the wellKnownTypes
     * package.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest, com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.Builder, com.evlemex.wellKnownTypes.v1.ClientPeriodicRequestOrBuilder> clientPeriodicRequestBuilder_;
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     * @return Whether the clientPeriodicRequest field is set.
     */
    @java.lang.Override
    public boolean hasClientPeriodicRequest() {
      return pduCase_ == 5;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     * @return The clientPeriodicRequest.
     */
    @java.lang.Override
    public com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest getClientPeriodicRequest() {
      // With no request active, returns ClientPeriodicRequest's default instance, never null.
      if (clientPeriodicRequestBuilder_ == null) {
        if (pduCase_ == 5) {
          return (com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_;
        }
        return com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.getDefaultInstance();
      } else {
        if (pduCase_ == 5) {
          return clientPeriodicRequestBuilder_.getMessage();
        }
        return com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     */
    public Builder setClientPeriodicRequest(com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest value) {
      // Setting a periodic request replaces a periodic response, case 6, as well as any other
      // kind.
      if (clientPeriodicRequestBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        clientPeriodicRequestBuilder_.setMessage(value);
      }
      pduCase_ = 5;
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     */
    public Builder setClientPeriodicRequest(
        com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.Builder builderForValue) {
      // The built snapshot is stored; builderForValue stays independent afterwards.
      if (clientPeriodicRequestBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        clientPeriodicRequestBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 5;
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     */
    public Builder mergeClientPeriodicRequest(com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest value) {
      // Merges only while case 5 is active and the current request is not the shared default
      // instance.
      if (clientPeriodicRequestBuilder_ == null) {
        if (pduCase_ == 5 &&
            pdu_ != com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.getDefaultInstance()) {
          pdu_ = com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.newBuilder((com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 5) {
          clientPeriodicRequestBuilder_.mergeFrom(value);
        } else {
          clientPeriodicRequestBuilder_.setMessage(value);
        }
      }
      pduCase_ = 5;
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     */
    public Builder clearClientPeriodicRequest() {
      // No effect on the plain path unless case 5 is active.
      if (clientPeriodicRequestBuilder_ == null) {
        if (pduCase_ == 5) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 5) {
          pduCase_ = 0;
          pdu_ = null;
        }
        clientPeriodicRequestBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     */
    public com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.Builder getClientPeriodicRequestBuilder() {
      // Opening the nested builder makes client_periodic_request the active kind and discards any
      // other payload.
      return getClientPeriodicRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     */
    @java.lang.Override
    public com.evlemex.wellKnownTypes.v1.ClientPeriodicRequestOrBuilder getClientPeriodicRequestOrBuilder() {
      // The OrBuilder view prefers live edits from the open holder.
      if ((pduCase_ == 5) && (clientPeriodicRequestBuilder_ != null)) {
        return clientPeriodicRequestBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 5) {
          return (com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_;
        }
        return com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest client_periodic_request = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest, com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.Builder, com.evlemex.wellKnownTypes.v1.ClientPeriodicRequestOrBuilder> 
        getClientPeriodicRequestFieldBuilder() {
      // Builds the holder lazily from the active request, or from the default request if another
      // kind was active.
      if (clientPeriodicRequestBuilder_ == null) {
        if (!(pduCase_ == 5)) {
          pdu_ = com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.getDefaultInstance();
        }
        clientPeriodicRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest, com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest.Builder, com.evlemex.wellKnownTypes.v1.ClientPeriodicRequestOrBuilder>(
                (com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 5;
      onChanged();;
      return clientPeriodicRequestBuilder_;
    }

    /**
     * Holder for a nested ClientPeriodicResponse builder, null until first requested.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse, com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.Builder, com.evlemex.wellKnownTypes.v1.ClientPeriodicResponseOrBuilder> clientPeriodicResponseBuilder_;
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     * @return Whether the clientPeriodicResponse field is set.
     */
    @java.lang.Override
    public boolean hasClientPeriodicResponse() {
      return pduCase_ == 6;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     * @return The clientPeriodicResponse.
     */
    @java.lang.Override
    public com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse getClientPeriodicResponse() {
      // The default response is returned for every state except case 6.
      if (clientPeriodicResponseBuilder_ == null) {
        if (pduCase_ == 6) {
          return (com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_;
        }
        return com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.getDefaultInstance();
      } else {
        if (pduCase_ == 6) {
          return clientPeriodicResponseBuilder_.getMessage();
        }
        return com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     */
    public Builder setClientPeriodicResponse(com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse value) {
      // Overwrites the oneof with case 6. Any earlier request payload is no longer reachable.
      if (clientPeriodicResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        clientPeriodicResponseBuilder_.setMessage(value);
      }
      pduCase_ = 6;
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     */
    public Builder setClientPeriodicResponse(
        com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.Builder builderForValue) {
      // Snapshot of builderForValue, built once at this call.
      if (clientPeriodicResponseBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        clientPeriodicResponseBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 6;
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     */
    public Builder mergeClientPeriodicResponse(com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse value) {
      // Merge versus replace follows the active case. For example, with case 5 active, merging a
      // response replaces the request rather than combining anything.
      if (clientPeriodicResponseBuilder_ == null) {
        if (pduCase_ == 6 &&
            pdu_ != com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.getDefaultInstance()) {
          pdu_ = com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.newBuilder((com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 6) {
          clientPeriodicResponseBuilder_.mergeFrom(value);
        } else {
          clientPeriodicResponseBuilder_.setMessage(value);
        }
      }
      pduCase_ = 6;
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     */
    public Builder clearClientPeriodicResponse() {
      // Clears only when case 6 is active; the open holder, if any, is always emptied.
      if (clientPeriodicResponseBuilder_ == null) {
        if (pduCase_ == 6) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 6) {
          pduCase_ = 0;
          pdu_ = null;
        }
        clientPeriodicResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     */
    public com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.Builder getClientPeriodicResponseBuilder() {
      // Switches to client_periodic_response and returns the mutable builder for it.
      return getClientPeriodicResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     */
    @java.lang.Override
    public com.evlemex.wellKnownTypes.v1.ClientPeriodicResponseOrBuilder getClientPeriodicResponseOrBuilder() {
      // Reads through the holder while it is open and case 6 is active.
      if ((pduCase_ == 6) && (clientPeriodicResponseBuilder_ != null)) {
        return clientPeriodicResponseBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 6) {
          return (com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_;
        }
        return com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse client_periodic_response = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse, com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.Builder, com.evlemex.wellKnownTypes.v1.ClientPeriodicResponseOrBuilder> 
        getClientPeriodicResponseFieldBuilder() {
      // The holder is seeded and pdu_ cleared only on first creation; afterwards this just
      // re-asserts case 6.
      if (clientPeriodicResponseBuilder_ == null) {
        if (!(pduCase_ == 6)) {
          pdu_ = com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.getDefaultInstance();
        }
        clientPeriodicResponseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse, com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse.Builder, com.evlemex.wellKnownTypes.v1.ClientPeriodicResponseOrBuilder>(
                (com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 6;
      onChanged();;
      return clientPeriodicResponseBuilder_;
    }

    /**
     * Holder for a nested ClientListEgressRequest builder, null until first requested.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientListEgressRequest, com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.Builder, com.evlemex.cloud.tunnel.v1.ClientListEgressRequestOrBuilder> clientListEgressRequestBuilder_;
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     * @return Whether the clientListEgressRequest field is set.
     */
    @java.lang.Override
    public boolean hasClientListEgressRequest() {
      return pduCase_ == 7;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     * @return The clientListEgressRequest.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientListEgressRequest getClientListEgressRequest() {
      // Both paths return the default ClientListEgressRequest unless case 7 is active.
      if (clientListEgressRequestBuilder_ == null) {
        if (pduCase_ == 7) {
          return (com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.getDefaultInstance();
      } else {
        if (pduCase_ == 7) {
          return clientListEgressRequestBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     */
    public Builder setClientListEgressRequest(com.evlemex.cloud.tunnel.v1.ClientListEgressRequest value) {
      // Replaces any active kind with the list-egress request.
      if (clientListEgressRequestBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        clientListEgressRequestBuilder_.setMessage(value);
      }
      pduCase_ = 7;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     */
    public Builder setClientListEgressRequest(
        com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.Builder builderForValue) {
      // The value is built at call time from builderForValue.
      if (clientListEgressRequestBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        clientListEgressRequestBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 7;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     */
    public Builder mergeClientListEgressRequest(com.evlemex.cloud.tunnel.v1.ClientListEgressRequest value) {
      // Combines with an existing non-default request under case 7, and otherwise stores value
      // outright.
      if (clientListEgressRequestBuilder_ == null) {
        if (pduCase_ == 7 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.newBuilder((com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 7) {
          clientListEgressRequestBuilder_.mergeFrom(value);
        } else {
          clientListEgressRequestBuilder_.setMessage(value);
        }
      }
      pduCase_ = 7;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     */
    public Builder clearClientListEgressRequest() {
      // Clearing while another kind is active leaves that kind as it was.
      if (clientListEgressRequestBuilder_ == null) {
        if (pduCase_ == 7) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 7) {
          pduCase_ = 0;
          pdu_ = null;
        }
        clientListEgressRequestBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     */
    public com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.Builder getClientListEgressRequestBuilder() {
      // Makes client_list_egress_request active, dropping any other payload, and returns its
      // nested builder.
      return getClientListEgressRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientListEgressRequestOrBuilder getClientListEgressRequestOrBuilder() {
      if ((pduCase_ == 7) && (clientListEgressRequestBuilder_ != null)) {
        return clientListEgressRequestBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 7) {
          return (com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressRequest client_list_egress_request = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientListEgressRequest, com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.Builder, com.evlemex.cloud.tunnel.v1.ClientListEgressRequestOrBuilder> 
        getClientListEgressRequestFieldBuilder() {
      // The holder takes the current request or a default one; pdu_ is nulled so the holder is the
      // only owner.
      if (clientListEgressRequestBuilder_ == null) {
        if (!(pduCase_ == 7)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.getDefaultInstance();
        }
        clientListEgressRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.ClientListEgressRequest, com.evlemex.cloud.tunnel.v1.ClientListEgressRequest.Builder, com.evlemex.cloud.tunnel.v1.ClientListEgressRequestOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.ClientListEgressRequest) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 7;
      onChanged();;
      return clientListEgressRequestBuilder_;
    }

    /**
     * Holder for a nested ClientListEgressResponse builder, null until first requested.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientListEgressResponse, com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.Builder, com.evlemex.cloud.tunnel.v1.ClientListEgressResponseOrBuilder> clientListEgressResponseBuilder_;
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     * @return Whether the clientListEgressResponse field is set.
     */
    @java.lang.Override
    public boolean hasClientListEgressResponse() {
      return pduCase_ == 8;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     * @return The clientListEgressResponse.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientListEgressResponse getClientListEgressResponse() {
      // The default response comes back unless case 8 is active.
      if (clientListEgressResponseBuilder_ == null) {
        if (pduCase_ == 8) {
          return (com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.getDefaultInstance();
      } else {
        if (pduCase_ == 8) {
          return clientListEgressResponseBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     */
    public Builder setClientListEgressResponse(com.evlemex.cloud.tunnel.v1.ClientListEgressResponse value) {
      // Sets case 8, replacing, for example, a pending list-egress request at case 7.
      if (clientListEgressResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        clientListEgressResponseBuilder_.setMessage(value);
      }
      pduCase_ = 8;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     */
    public Builder setClientListEgressResponse(
        com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.Builder builderForValue) {
      if (clientListEgressResponseBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        clientListEgressResponseBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 8;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     */
    public Builder mergeClientListEgressResponse(com.evlemex.cloud.tunnel.v1.ClientListEgressResponse value) {
      // Merges into the current response only when case 8 is active with a non-default value;
      // otherwise value is stored as is.
      if (clientListEgressResponseBuilder_ == null) {
        if (pduCase_ == 8 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.newBuilder((com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 8) {
          clientListEgressResponseBuilder_.mergeFrom(value);
        } else {
          clientListEgressResponseBuilder_.setMessage(value);
        }
      }
      pduCase_ = 8;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     */
    public Builder clearClientListEgressResponse() {
      // Resets the oneof only if case 8 is active.
      if (clientListEgressResponseBuilder_ == null) {
        if (pduCase_ == 8) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 8) {
          pduCase_ = 0;
          pdu_ = null;
        }
        clientListEgressResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     */
    public com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.Builder getClientListEgressResponseBuilder() {
      // Switching to client_list_egress_response through this call discards any other payload.
      return getClientListEgressResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientListEgressResponseOrBuilder getClientListEgressResponseOrBuilder() {
      if ((pduCase_ == 8) && (clientListEgressResponseBuilder_ != null)) {
        return clientListEgressResponseBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 8) {
          return (com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientListEgressResponse client_list_egress_response = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientListEgressResponse, com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.Builder, com.evlemex.cloud.tunnel.v1.ClientListEgressResponseOrBuilder> 
        getClientListEgressResponseFieldBuilder() {
      // Lazily creates the holder, seeding it with the default response when case 8 was not
      // active.
      if (clientListEgressResponseBuilder_ == null) {
        if (!(pduCase_ == 8)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.getDefaultInstance();
        }
        clientListEgressResponseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.ClientListEgressResponse, com.evlemex.cloud.tunnel.v1.ClientListEgressResponse.Builder, com.evlemex.cloud.tunnel.v1.ClientListEgressResponseOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.ClientListEgressResponse) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 8;
      onChanged();;
      return clientListEgressResponseBuilder_;
    }

    /**
     * Holder for a nested ClientAuthUpdateRequest builder, null until first requested.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.Builder, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequestOrBuilder> clientAuthUpdateRequestBuilder_;
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     * @return Whether the clientAuthUpdateRequest field is set.
     */
    @java.lang.Override
    public boolean hasClientAuthUpdateRequest() {
      return pduCase_ == 9;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     * @return The clientAuthUpdateRequest.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest getClientAuthUpdateRequest() {
      // The default ClientAuthUpdateRequest stands in for an absent request, so callers need
      // hasClientAuthUpdateRequest to detect absence.
      if (clientAuthUpdateRequestBuilder_ == null) {
        if (pduCase_ == 9) {
          return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.getDefaultInstance();
      } else {
        if (pduCase_ == 9) {
          return clientAuthUpdateRequestBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     */
    public Builder setClientAuthUpdateRequest(com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest value) {
      // Sets case 9 and stores the request, replacing any other kind.
      if (clientAuthUpdateRequestBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        clientAuthUpdateRequestBuilder_.setMessage(value);
      }
      pduCase_ = 9;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     */
    public Builder setClientAuthUpdateRequest(
        com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.Builder builderForValue) {
      // Builds builderForValue immediately and stores the result.
      if (clientAuthUpdateRequestBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        clientAuthUpdateRequestBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 9;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     */
    public Builder mergeClientAuthUpdateRequest(com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest value) {
      // Merges field by field into an existing non-default request; any other state is a plain
      // replace.
      if (clientAuthUpdateRequestBuilder_ == null) {
        if (pduCase_ == 9 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.newBuilder((com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 9) {
          clientAuthUpdateRequestBuilder_.mergeFrom(value);
        } else {
          clientAuthUpdateRequestBuilder_.setMessage(value);
        }
      }
      pduCase_ = 9;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     */
    public Builder clearClientAuthUpdateRequest() {
      // No effect on other kinds; only case 9 is reset.
      if (clientAuthUpdateRequestBuilder_ == null) {
        if (pduCase_ == 9) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 9) {
          pduCase_ = 0;
          pdu_ = null;
        }
        clientAuthUpdateRequestBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     */
    public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.Builder getClientAuthUpdateRequestBuilder() {
      // Makes client_auth_update_request active and returns its mutable builder; edits show up in
      // getClientAuthUpdateRequest.
      return getClientAuthUpdateRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequestOrBuilder getClientAuthUpdateRequestOrBuilder() {
      if ((pduCase_ == 9) && (clientAuthUpdateRequestBuilder_ != null)) {
        return clientAuthUpdateRequestBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 9) {
          return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateRequest client_auth_update_request = 9;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.Builder, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequestOrBuilder> 
        getClientAuthUpdateRequestFieldBuilder() {
      // Allocates the holder once, taking over the current request or a default one.
      if (clientAuthUpdateRequestBuilder_ == null) {
        if (!(pduCase_ == 9)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.getDefaultInstance();
        }
        clientAuthUpdateRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest.Builder, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequestOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateRequest) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 9;
      onChanged();;
      return clientAuthUpdateRequestBuilder_;
    }

    /**
     * Holder for a nested ClientAuthUpdateResponse builder, null until first requested.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.Builder, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponseOrBuilder> clientAuthUpdateResponseBuilder_;
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     * @return Whether the clientAuthUpdateResponse field is set.
     */
    @java.lang.Override
    public boolean hasClientAuthUpdateResponse() {
      return pduCase_ == 10;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     * @return The clientAuthUpdateResponse.
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse getClientAuthUpdateResponse() {
      // Unless case 10 is active, the default response is returned on both storage paths.
      if (clientAuthUpdateResponseBuilder_ == null) {
        if (pduCase_ == 10) {
          return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.getDefaultInstance();
      } else {
        if (pduCase_ == 10) {
          return clientAuthUpdateResponseBuilder_.getMessage();
        }
        return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     */
    public Builder setClientAuthUpdateResponse(com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse value) {
      // Sets case 10, the last kind, replacing whatever payload was active.
      if (clientAuthUpdateResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        pdu_ = value;
        onChanged();
      } else {
        clientAuthUpdateResponseBuilder_.setMessage(value);
      }
      pduCase_ = 10;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     */
    public Builder setClientAuthUpdateResponse(
        com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.Builder builderForValue) {
      // Stores a snapshot built from builderForValue at this call.
      if (clientAuthUpdateResponseBuilder_ == null) {
        pdu_ = builderForValue.build();
        onChanged();
      } else {
        clientAuthUpdateResponseBuilder_.setMessage(builderForValue.build());
      }
      pduCase_ = 10;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     */
    public Builder mergeClientAuthUpdateResponse(com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse value) {
      // An existing non-default response under case 10 is merged with value. For example, starting
      // from a response with one field set, a value setting another field gives a response with
      // both.
      if (clientAuthUpdateResponseBuilder_ == null) {
        if (pduCase_ == 10 &&
            pdu_ != com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.getDefaultInstance()) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.newBuilder((com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_)
              .mergeFrom(value).buildPartial();
        } else {
          pdu_ = value;
        }
        onChanged();
      } else {
        if (pduCase_ == 10) {
          clientAuthUpdateResponseBuilder_.mergeFrom(value);
        } else {
          clientAuthUpdateResponseBuilder_.setMessage(value);
        }
      }
      pduCase_ = 10;
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     */
    public Builder clearClientAuthUpdateResponse() {
      // Leaves the oneof alone unless case 10 is active; an open holder is emptied either way.
      if (clientAuthUpdateResponseBuilder_ == null) {
        if (pduCase_ == 10) {
          pduCase_ = 0;
          pdu_ = null;
          onChanged();
        }
      } else {
        if (pduCase_ == 10) {
          pduCase_ = 0;
          pdu_ = null;
        }
        clientAuthUpdateResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     */
    public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.Builder getClientAuthUpdateResponseBuilder() {
      // Opening this builder switches the frame to client_auth_update_response and drops any other
      // kind.
      return getClientAuthUpdateResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     */
    @java.lang.Override
    public com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponseOrBuilder getClientAuthUpdateResponseOrBuilder() {
      // Live builder view while case 10 is active and a holder exists; stored value or default
      // otherwise.
      if ((pduCase_ == 10) && (clientAuthUpdateResponseBuilder_ != null)) {
        return clientAuthUpdateResponseBuilder_.getMessageOrBuilder();
      } else {
        if (pduCase_ == 10) {
          return (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_;
        }
        return com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.cloud.tunnel.v1.ClientAuthUpdateResponse client_auth_update_response = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.Builder, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponseOrBuilder> 
        getClientAuthUpdateResponseFieldBuilder() {
      // On first use the holder takes the active response, or a default when another kind was set;
      // pdu_ is then nulled and case 10 set.
      if (clientAuthUpdateResponseBuilder_ == null) {
        if (!(pduCase_ == 10)) {
          pdu_ = com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.getDefaultInstance();
        }
        clientAuthUpdateResponseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse.Builder, com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponseOrBuilder>(
                (com.evlemex.cloud.tunnel.v1.ClientAuthUpdateResponse) pdu_,
                getParentForChildren(),
                isClean());
        pdu_ = null;
      }
      pduCase_ = 10;
      onChanged();;
      return clientAuthUpdateResponseBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown-field set wholesale; the final override only narrows the
      // return type.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Adds to the existing unknown fields rather than replacing them, as the typed mergeFrom
      // relies on.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:cloud.tunnel.v1.ClientFrame)
  }

  // @@protoc_insertion_point(class_scope:cloud.tunnel.v1.ClientFrame)
  private static final com.evlemex.cloud.tunnel.v1.ClientFrame DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with pduCase_ 0. newBuilder, toBuilder and mergeFrom
    // compare against this instance by identity.
    DEFAULT_INSTANCE = new com.evlemex.cloud.tunnel.v1.ClientFrame();
  }

  public static com.evlemex.cloud.tunnel.v1.ClientFrame getDefaultInstance() {
    // Every caller gets the same shared empty frame, which is why the merge code can test for it
    // with ==.
    return DEFAULT_INSTANCE;
  }

  /**
   * One parser instance serves all parseFrom overloads and Builder.mergeFrom.
   */
  private static final com.google.protobuf.Parser<ClientFrame>
      PARSER = new com.google.protobuf.AbstractParser<ClientFrame>() {
    @java.lang.Override
    public ClientFrame parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Builds the frame straight from the stream through the private parsing constructor, with no
      // initialization check.
      return new ClientFrame(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<ClientFrame> parser() {
    // Exposes the shared parser so other messages can read a nested ClientFrame.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<ClientFrame> getParserForType() {
    // Instance-side access to the same shared parser.
    return PARSER;
  }

  @java.lang.Override
  public com.evlemex.cloud.tunnel.v1.ClientFrame getDefaultInstanceForType() {
    // Returns the shared empty frame, the same object as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
