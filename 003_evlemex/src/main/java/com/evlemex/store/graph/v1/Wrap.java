/*
 * Holds at most one of two graph elements, an edge (field 1) or a node (field 2), as a protobuf
 * oneof, and converts it to and from the wire format. Both the message and its Builder keep the
 * chosen element in one Object slot, wrapped_, with wrappedCase_ saying which type it is (0 none,
 * 1 edge, 2 node). Because of this, setting one element replaces the other. Messages are read
 * through PARSER, which calls the stream-parsing constructor, and are made through Builder, which
 * can hand the slot to a nested field builder for in-place editing. Unrecognized fields read from
 * input are kept and written back out.
 */
package com.evlemex.store.graph.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 *
 *
 * <pre>
 *
 *  A message that can hold different type of elements,
 *  eg. edges or nodes.
 * </pre>
 *
 * Protobuf type {@code store.graph.v1.Wrap}
 */
public final class Wrap extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:store.graph.v1.Wrap)
    WrapOrBuilder {

  private static final long serialVersionUID = 0L;

  // Use Wrap.newBuilder() to construct.
  private Wrap(GeneratedMessageV3.Builder<?> builder) {
    // The base class takes the builder's unknown fields; the oneof slot is filled afterwards by
    // Builder.buildPartial, which writes wrapped_ and wrappedCase_ directly.
    super(builder);
  }

  /**
   * Leaves wrappedCase_ at 0, so a message made here holds neither element; DEFAULT_INSTANCE and
   * the parsing constructor both start from this state.
   */
  private Wrap() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the library a new empty message of this type.
    return new Wrap();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  private Wrap(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Tags are read until end of input (tag 0) or an end-group tag, and each edge or node field
    // replaces whatever the oneof held, except that a repeated occurrence of the same field is
    // merged into its earlier value.
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type, ((1 << 3) | 2), which carries
          // the edge.
          case 10: {
            GraphEdge.Builder subBuilder = null;
            // If an edge was already read from this stream, it is kept as a builder so the new
            // bytes merge into it instead of replacing it; buildPartial then stores the result
            // without checking required fields.
            if (wrappedCase_ == 1) {
              subBuilder = ((GraphEdge) wrapped_).toBuilder();
            }
            wrapped_ =
                input.readMessage(GraphEdge.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((GraphEdge) wrapped_);
              wrapped_ = subBuilder.buildPartial();
            }
            wrappedCase_ = 1;
            break;
          }
          // Tag 18 is field 2, ((2 << 3) | 2), the node, handled like the edge; an edge read
          // earlier is dropped because wrapped_ and wrappedCase_ are overwritten.
          case 18: {
            GraphNode.Builder subBuilder = null;
            if (wrappedCase_ == 2) {
              subBuilder = ((GraphNode) wrapped_).toBuilder();
            }
            wrapped_ =
                input.readMessage(GraphNode.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((GraphNode) wrapped_);
              wrapped_ = subBuilder.buildPartial();
            }
            wrappedCase_ = 2;
            break;
          }
          default: {
            // Any other tag goes into unknownFields; parseUnknownField returns false on an
            // end-group tag, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers recover what was read before the error,
      // as the builder's stream mergeFrom does.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped in the protobuf exception type so callers deal with one
      // exception kind.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return WrapProto.internal_static_store_graph_v1_Wrap_descriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return WrapProto.internal_static_store_graph_v1_Wrap_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Wrap.class, Wrap.Builder.class);
  }

  /**
   * Which oneof member wrapped_ holds: 0 none, 1 a GraphEdge, 2 a GraphNode; every getter casts
   * wrapped_ according to this value.
   */
  private int wrappedCase_ = 0;
  /**
   * Holds the GraphEdge or GraphNode chosen by wrappedCase_, or null when nothing is set.
   */
  private Object wrapped_;

  /**
   * Maps the oneof's field numbers to named cases; WRAPPED_NOT_SET uses 0, the value wrappedCase_
   * has when no element is set.
   */
  public enum WrappedCase
      implements com.google.protobuf.Internal.EnumLite,
      InternalOneOfEnum {
    EDGE(1),
    NODE(2),
    WRAPPED_NOT_SET(0);
    private final int value;

    private WrappedCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WrappedCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number other than 0, 1 or 2, for example forNumber(3).
     */
    public static WrappedCase forNumber(int value) {
      switch (value) {
        case 1:
          return EDGE;
        case 2:
          return NODE;
        case 0:
          return WRAPPED_NOT_SET;
        default:
          return null;
      }
    }

    public int getNumber() {
      return this.value;
    }
  };

  public WrappedCase
  getWrappedCase() {
    // Not null for messages built by this class, since wrappedCase_ is only ever given 0, 1 or 2
    // here.
    return WrappedCase.forNumber(
        wrappedCase_);
  }

  public static final int EDGE_FIELD_NUMBER = 1;

  /**
   * <pre>
   * Edge type
   * </pre>
   *
   * <code>.store.graph.v1.GraphEdge edge = 1;</code>
   * @return Whether the edge field is set.
   */
  @java.lang.Override
  public boolean hasEdge() {
    return wrappedCase_ == 1;
  }

  /**
   * <pre>
   * Edge type
   * </pre>
   *
   * <code>.store.graph.v1.GraphEdge edge = 1;</code>
   * @return The edge.
   */
  @java.lang.Override
  public GraphEdge getEdge() {
    // When the node is set, or nothing is, this returns the empty default edge rather than null,
    // so callers need hasEdge to tell an unset edge from an empty one.
    if (wrappedCase_ == 1) {
      return (GraphEdge) wrapped_;
    }
    return GraphEdge.getDefaultInstance();
  }

  /**
   * <pre>
   * Edge type
   * </pre>
   *
   * <code>.store.graph.v1.GraphEdge edge = 1;</code>
   */
  @java.lang.Override
  public GraphEdgeOrBuilder getEdgeOrBuilder() {
    if (wrappedCase_ == 1) {
      return (GraphEdge) wrapped_;
    }
    return GraphEdge.getDefaultInstance();
  }

  public static final int NODE_FIELD_NUMBER = 2;

  /**
   * <pre>
   * Node type
   * </pre>
   *
   * <code>.store.graph.v1.GraphNode node = 2;</code>
   * @return Whether the node field is set.
   */
  @java.lang.Override
  public boolean hasNode() {
    return wrappedCase_ == 2;
  }

  /**
   * <pre>
   * Node type
   * </pre>
   *
   * <code>.store.graph.v1.GraphNode node = 2;</code>
   * @return The node.
   */
  @java.lang.Override
  public GraphNode getNode() {
    // Same rule as getEdge: the default node, never null, unless the case is 2.
    if (wrappedCase_ == 2) {
      return (GraphNode) wrapped_;
    }
    return GraphNode.getDefaultInstance();
  }

  /**
   * <pre>
   * Node type
   * </pre>
   *
   * <code>.store.graph.v1.GraphNode node = 2;</code>
   */
  @java.lang.Override
  public GraphNodeOrBuilder getNodeOrBuilder() {
    if (wrappedCase_ == 2) {
      return (GraphNode) wrapped_;
    }
    return GraphNode.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;

  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // The oneof has no required fields to check, so the first call records and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // At most one branch runs, since wrappedCase_ holds a single value; the element is written as
    // a length-delimited field under its own number, followed by the unknown fields kept from
    // parsing.
    if (wrappedCase_ == 1) {
      output.writeMessage(1, (GraphEdge) wrapped_);
    }
    if (wrappedCase_ == 2) {
      output.writeMessage(2, (GraphNode) wrapped_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; the size is computed once and cached, which relies
    // on a built message never changing.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (wrappedCase_ == 1) {
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, (GraphEdge) wrapped_);
    }
    if (wrappedCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, (GraphNode) wrapped_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    // Two Wraps are equal only when they hold the same case, equal elements for that case and
    // equal unknown fields; comparing with a non-Wrap falls back to the base class.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Wrap)) {
      return super.equals(obj);
    }
    Wrap other = (Wrap) obj;

    if (!getWrappedCase().equals(other.getWrappedCase())) {
      return false;
    }
    // The cases already match here, so switching on this object's case is enough; case 0 has no
    // element to compare.
    switch (wrappedCase_) {
      case 1:
        if (!getEdge()
            .equals(other.getEdge())) {
          return false;
        }
        break;
      case 2:
        if (!getNode()
            .equals(other.getNode())) {
          return false;
        }
        break;
      case 0:
      default:
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not yet computed; a hash that happens to be 0 is simply recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor separates this type from others, and adding the field number before
    // the element mixes an edge and a node with equal hashes differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (wrappedCase_) {
      case 1:
        hash = (37 * hash) + EDGE_FIELD_NUMBER;
        hash = (53 * hash) + getEdge().hashCode();
        break;
      case 2:
        hash = (37 * hash) + NODE_FIELD_NUMBER;
        hash = (53 * hash) + getNode().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static Wrap parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload ends in PARSER, which runs the stream-parsing constructor;
    // byte-based overloads throw InvalidProtocolBufferException, stream-based ones may also throw
    // IOException.
    return PARSER.parseFrom(data);
  }

  public static Wrap parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Wrap parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Wrap parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Wrap parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Wrap parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Wrap parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static Wrap parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static Wrap parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a length prefix first and then exactly that many bytes as one message, so several
    // messages can follow one another on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static Wrap parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static Wrap parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static Wrap parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    // Builders start from the empty default message; newBuilder(prototype) then merges the
    // prototype into it.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Wrap prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public Builder toBuilder() {
    // The default instance needs no merge, so it gets a plain empty builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent, for editing this message
    // inside an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   *
   *
   * <pre>
   *
   *  A message that can hold different type of elements,
   *  eg. edges or nodes.
   * </pre>
   *
   * Protobuf type {@code store.graph.v1.Wrap}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:store.graph.v1.Wrap)
      WrapOrBuilder {

    public static final Descriptors.Descriptor
    getDescriptor() {
      return WrapProto.internal_static_store_graph_v1_Wrap_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return WrapProto.internal_static_store_graph_v1_Wrap_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Wrap.class, Builder.class);
    }

    // Construct using com.evlemex.store.graph.v1.Wrap.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if (Wrap.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      // Clears unknown fields through the base class, then drops the oneof; an existing
      // edgeBuilder_ or nodeBuilder_ is kept but ignored until its case is selected again.
      super.clear();
      wrappedCase_ = 0;
      wrapped_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return WrapProto.internal_static_store_graph_v1_Wrap_descriptor;
    }

    @Override
    public Wrap getDefaultInstanceForType() {
      return Wrap.getDefaultInstance();
    }

    @Override
    public Wrap build() {
      // Differs from buildPartial only by the isInitialized check, which for this message always
      // passes.
      Wrap result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Wrap buildPartial() {
      // The new message takes the current element from the nested field builder when
      // getEdgeBuilder or getNodeBuilder created one, otherwise straight from wrapped_.
      Wrap result = new Wrap(this);
      if (wrappedCase_ == 1) {
        if (edgeBuilder_ == null) {
          result.wrapped_ = wrapped_;
        } else {
          result.wrapped_ = edgeBuilder_.build();
        }
      }
      if (wrappedCase_ == 2) {
        if (nodeBuilder_ == null) {
          result.wrapped_ = wrapped_;
        } else {
          result.wrapped_ = nodeBuilder_.build();
        }
      }
      // The case is copied so the result's getters read the element stored above; onBuilt marks
      // the builder clean for change tracking.
      result.wrappedCase_ = wrappedCase_;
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
      // Another Wrap takes the typed path below; any other message goes through the base class's
      // field-by-field merge.
      if (other instanceof Wrap) {
        return mergeFrom((Wrap) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Wrap other) {
      // Merging the empty default changes nothing, so it returns early without calling onChanged.
      if (other == Wrap.getDefaultInstance()) {
        return this;
      }
      // The other element is merged, not copied: an edge merges into this builder's edge if it
      // holds one, and replaces a node if it holds a node.
      switch (other.getWrappedCase()) {
        case EDGE: {
          mergeEdge(other.getEdge());
          break;
        }
        case NODE: {
          mergeNode(other.getNode());
          break;
        }
        case WRAPPED_NOT_SET: {
          break;
        }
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
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Wrap parsedMessage = null;
      try {
        // If parsing fails partway, the partial message attached to the exception is still merged
        // into this builder in the finally block, before the underlying error is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (Wrap) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same meaning as in the message; while edgeBuilder_ or nodeBuilder_ owns the element,
     * wrapped_ is null and only wrappedCase_ tells which one is set.
     */
    private int wrappedCase_ = 0;
    private Object wrapped_;

    public WrappedCase
    getWrappedCase() {
      return WrappedCase.forNumber(
          wrappedCase_);
    }

    public Builder clearWrapped() {
      // Resets only the case and slot; the nested field builders stay as they are.
      wrappedCase_ = 0;
      wrapped_ = null;
      onChanged();
      return this;
    }


    /**
     * Created lazily by getEdgeFieldBuilder; once it exists it, not wrapped_, holds the edge, and
     * every edge method checks it first.
     */
    private SingleFieldBuilderV3<
        GraphEdge, GraphEdge.Builder, GraphEdgeOrBuilder> edgeBuilder_;

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     * @return Whether the edge field is set.
     */
    @java.lang.Override
    public boolean hasEdge() {
      return wrappedCase_ == 1;
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     * @return The edge.
     */
    @java.lang.Override
    public GraphEdge getEdge() {
      // Reads from edgeBuilder_ when it exists, since wrapped_ is then null; whenever the case is
      // not 1 the default edge is returned.
      if (edgeBuilder_ == null) {
        if (wrappedCase_ == 1) {
          return (GraphEdge) wrapped_;
        }
        return GraphEdge.getDefaultInstance();
      } else {
        if (wrappedCase_ == 1) {
          return edgeBuilder_.getMessage();
        }
        return GraphEdge.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     */
    public Builder setEdge(GraphEdge value) {
      // Replaces whatever the oneof held; switching the case to 1 drops a node held before.
      if (edgeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        wrapped_ = value;
        onChanged();
      } else {
        edgeBuilder_.setMessage(value);
      }
      wrappedCase_ = 1;
      return this;
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     */
    public Builder setEdge(
        GraphEdge.Builder builderForValue) {
      if (edgeBuilder_ == null) {
        // The given builder is built at once, so later changes to it do not reach this builder.
        wrapped_ = builderForValue.build();
        onChanged();
      } else {
        edgeBuilder_.setMessage(builderForValue.build());
      }
      wrappedCase_ = 1;
      return this;
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     */
    public Builder mergeEdge(GraphEdge value) {
      if (edgeBuilder_ == null) {
        // Merges into the current edge only when one is set and is not the shared default;
        // otherwise the value takes the slot, so with a node set, mergeEdge(e) leaves just e.
        if (wrappedCase_ == 1 &&
            wrapped_ != GraphEdge.getDefaultInstance()) {
          wrapped_ = GraphEdge.newBuilder((GraphEdge) wrapped_)
              .mergeFrom(value).buildPartial();
        } else {
          wrapped_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, an edge already set is merged in place; otherwise the nested
        // builder is given the value as a fresh message.
        if (wrappedCase_ == 1) {
          edgeBuilder_.mergeFrom(value);
        } else {
          edgeBuilder_.setMessage(value);
        }
      }
      wrappedCase_ = 1;
      return this;
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     */
    public Builder clearEdge() {
      // Leaves the oneof alone when it holds a node or nothing, but an existing edgeBuilder_ is
      // cleared in every case.
      if (edgeBuilder_ == null) {
        if (wrappedCase_ == 1) {
          wrappedCase_ = 0;
          wrapped_ = null;
          onChanged();
        }
      } else {
        if (wrappedCase_ == 1) {
          wrappedCase_ = 0;
          wrapped_ = null;
        }
        edgeBuilder_.clear();
      }
      return this;
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     */
    public GraphEdge.Builder getEdgeBuilder() {
      // Selects the edge and returns a builder for editing it in place; changes made through it
      // show up in getEdge and in build.
      return getEdgeFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     */
    @java.lang.Override
    public GraphEdgeOrBuilder getEdgeOrBuilder() {
      // The nested builder is used only while the case is 1; otherwise the plain slot or the
      // default is read.
      if ((wrappedCase_ == 1) && (edgeBuilder_ != null)) {
        return edgeBuilder_.getMessageOrBuilder();
      } else {
        if (wrappedCase_ == 1) {
          return (GraphEdge) wrapped_;
        }
        return GraphEdge.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * Edge type
     * </pre>
     *
     * <code>.store.graph.v1.GraphEdge edge = 1;</code>
     */
    private SingleFieldBuilderV3<
        GraphEdge, GraphEdge.Builder, GraphEdgeOrBuilder>
    getEdgeFieldBuilder() {
      // Moves the current edge, or an empty default edge if none is set, into a new
      // SingleFieldBuilderV3 and then nulls wrapped_, so the nested builder owns the value from
      // here on; a node held before is replaced by the default edge.
      if (edgeBuilder_ == null) {
        if (!(wrappedCase_ == 1)) {
          wrapped_ = GraphEdge.getDefaultInstance();
        }
        edgeBuilder_ = new SingleFieldBuilderV3<GraphEdge, GraphEdge.Builder, GraphEdgeOrBuilder>(
            (GraphEdge) wrapped_, getParentForChildren(), isClean());
        wrapped_ = null;
      }
      // The case becomes 1 even when the builder already existed, so calling getEdgeBuilder while
      // a node is set selects the edge.
      wrappedCase_ = 1;
      onChanged();
      return edgeBuilder_;
    }


    /**
     * Lazily created by getNodeFieldBuilder and, once present, the owner of the node value instead
     * of wrapped_.
     */
    private SingleFieldBuilderV3<
        GraphNode, GraphNode.Builder, GraphNodeOrBuilder> nodeBuilder_;

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     * @return Whether the node field is set.
     */
    @java.lang.Override
    public boolean hasNode() {
      return wrappedCase_ == 2;
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     * @return The node.
     */
    @java.lang.Override
    public GraphNode getNode() {
      // Same rules as getEdge, for case 2 and nodeBuilder_.
      if (nodeBuilder_ == null) {
        if (wrappedCase_ == 2) {
          return (GraphNode) wrapped_;
        }
        return GraphNode.getDefaultInstance();
      } else {
        if (wrappedCase_ == 2) {
          return nodeBuilder_.getMessage();
        }
        return GraphNode.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     */
    public Builder setNode(GraphNode value) {
      // Setting the node switches the case to 2 and drops any edge held before.
      if (nodeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        wrapped_ = value;
        onChanged();
      } else {
        nodeBuilder_.setMessage(value);
      }
      wrappedCase_ = 2;
      return this;
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     */
    public Builder setNode(
        GraphNode.Builder builderForValue) {
      if (nodeBuilder_ == null) {
        // Built at once, so later changes to builderForValue are not seen here.
        wrapped_ = builderForValue.build();
        onChanged();
      } else {
        nodeBuilder_.setMessage(builderForValue.build());
      }
      wrappedCase_ = 2;
      return this;
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     */
    public Builder mergeNode(GraphNode value) {
      if (nodeBuilder_ == null) {
        // Merges only into a set, non-default node; otherwise the value takes the slot, replacing
        // an edge if one was set.
        if (wrappedCase_ == 2 &&
            wrapped_ != GraphNode.getDefaultInstance()) {
          wrapped_ = GraphNode.newBuilder((GraphNode) wrapped_)
              .mergeFrom(value).buildPartial();
        } else {
          wrapped_ = value;
        }
        onChanged();
      } else {
        if (wrappedCase_ == 2) {
          nodeBuilder_.mergeFrom(value);
        } else {
          nodeBuilder_.setMessage(value);
        }
      }
      wrappedCase_ = 2;
      return this;
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     */
    public Builder clearNode() {
      // Leaves an edge or empty oneof alone, but an existing nodeBuilder_ is cleared in every
      // case.
      if (nodeBuilder_ == null) {
        if (wrappedCase_ == 2) {
          wrappedCase_ = 0;
          wrapped_ = null;
          onChanged();
        }
      } else {
        if (wrappedCase_ == 2) {
          wrappedCase_ = 0;
          wrapped_ = null;
        }
        nodeBuilder_.clear();
      }
      return this;
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     */
    public GraphNode.Builder getNodeBuilder() {
      // Selects the node and returns a builder whose edits appear in getNode and build.
      return getNodeFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     */
    @java.lang.Override
    public GraphNodeOrBuilder getNodeOrBuilder() {
      if ((wrappedCase_ == 2) && (nodeBuilder_ != null)) {
        return nodeBuilder_.getMessageOrBuilder();
      } else {
        if (wrappedCase_ == 2) {
          return (GraphNode) wrapped_;
        }
        return GraphNode.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * Node type
     * </pre>
     *
     * <code>.store.graph.v1.GraphNode node = 2;</code>
     */
    private SingleFieldBuilderV3<
        GraphNode, GraphNode.Builder, GraphNodeOrBuilder>
    getNodeFieldBuilder() {
      // Moves the current node, or an empty default node, into a new nested builder and nulls
      // wrapped_; any edge held before is replaced, and the case becomes 2 even if the builder
      // already existed.
      if (nodeBuilder_ == null) {
        if (!(wrappedCase_ == 2)) {
          wrapped_ = GraphNode.getDefaultInstance();
        }
        nodeBuilder_ = new SingleFieldBuilderV3<GraphNode, GraphNode.Builder, GraphNodeOrBuilder>(
            (GraphNode) wrapped_, getParentForChildren(), isClean());
        wrapped_ = null;
      }
      wrappedCase_ = 2;
      onChanged();
      return nodeBuilder_;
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


    // @@protoc_insertion_point(builder_scope:store.graph.v1.Wrap)
  }

  // @@protoc_insertion_point(class_scope:store.graph.v1.Wrap)
  private static final Wrap DEFAULT_INSTANCE;

  static {
    // The shared empty message with case 0; newBuilder, toBuilder and the merge shortcut compare
    // against this exact instance.
    DEFAULT_INSTANCE = new Wrap();
  }

  public static Wrap getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<Wrap>
      PARSER = new com.google.protobuf.AbstractParser<Wrap>() {
    @Override
    public Wrap parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse goes through the private stream constructor, which is what attaches partial
      // results to parse errors.
      return new Wrap(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<Wrap> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<Wrap> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public Wrap getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
