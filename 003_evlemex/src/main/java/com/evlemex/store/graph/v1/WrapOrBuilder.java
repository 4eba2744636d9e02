package com.evlemex.store.graph.v1;

/**
 * Implemented by both Wrap and Wrap.Builder, so read-only code can accept either one without
 * forcing a build.
 */
public interface WrapOrBuilder extends
    // @@protoc_insertion_point(interface_extends:store.graph.v1.Wrap)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Edge type
   * </pre>
   *
   * <code>.store.graph.v1.GraphEdge edge = 1;</code>
   * @return Whether the edge field is set.
   */
  boolean hasEdge();

  /**
   * <pre>
   * Edge type
   * </pre>
   *
   * <code>.store.graph.v1.GraphEdge edge = 1;</code>
   * @return The edge.
   */
  GraphEdge getEdge();

  /**
   * <pre>
   * Edge type
   * </pre>
   *
   * <code>.store.graph.v1.GraphEdge edge = 1;</code>
   */
  GraphEdgeOrBuilder getEdgeOrBuilder();

  /**
   * <pre>
   * Node type
   * </pre>
   *
   * <code>.store.graph.v1.GraphNode node = 2;</code>
   * @return Whether the node field is set.
   */
  boolean hasNode();

  /**
   * <pre>
   * Node type
   * </pre>
   *
   * <code>.store.graph.v1.GraphNode node = 2;</code>
   * @return The node.
   */
  GraphNode getNode();

  /**
   * <pre>
   * Node type
   * </pre>
   *
   * <code>.store.graph.v1.GraphNode node = 2;</code>
   */
  GraphNodeOrBuilder getNodeOrBuilder();

  /**
   * Never returns null for the values this code stores; WRAPPED_NOT_SET stands for neither field
   * being present.
   */
  public Wrap.WrappedCase getWrappedCase();
}
