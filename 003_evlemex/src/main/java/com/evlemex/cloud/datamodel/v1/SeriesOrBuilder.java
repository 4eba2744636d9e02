package com.evlemex.cloud.datamodel.v1;

/**
 * Read access shared by Series and its builder; hasRange and hasNodeId tell an unset message field
 * apart from its default value.
 */
public interface SeriesOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * The range of time the samples covers. 
   * </pre>
   *
   * <code>.cloud.datamodel.v1.Range range = 1;</code>
   */
  boolean hasRange();
  /**
   * <pre>
   * The range of time the samples covers. 
   * </pre>
   *
   * <code>.cloud.datamodel.v1.Range range = 1;</code>
   */
  Range getRange();
  /**
   * <pre>
   * The range of time the samples covers. 
   * </pre>
   *
   * <code>.cloud.datamodel.v1.Range range = 1;</code>
   */
  RangeOrBuilder getRangeOrBuilder();

  /**
   * <pre>
   * Node that took the sample.
   * </pre>
   *
   * <code>.cloud.datamodel.v1.NodeIdentifier node_id = 2;</code>
   */
  boolean hasNodeId();
  /**
   * <pre>
   * Node that took the sample.
   * </pre>
   *
   * <code>.cloud.datamodel.v1.NodeIdentifier node_id = 2;</code>
   */
  NodeIdentifier getNodeId();
  /**
   * <pre>
   * Node that took the sample.
   * </pre>
   *
   * <code>.cloud.datamodel.v1.NodeIdentifier node_id = 2;</code>
   */
  NodeIdentifierOrBuilder getNodeIdOrBuilder();

  /**
   * <pre>
   * The sequence of the data within a node to the group of batches.
   * </pre>
   *
   * <code>int64 sequence = 3;</code>
   */
  long getSequence();

  /**
   * <pre>
   * Sample values and their timestamps.
   * </pre>
   *
   * <code>repeated .cloud.datamodel.v1.Sample point = 4;</code>
   */
  java.util.List<Sample> 
      getPointList();
  /**
   * <pre>
   * Sample values and their timestamps.
   * </pre>
   *
   * <code>repeated .cloud.datamodel.v1.Sample point = 4;</code>
   */
  Sample getPoint(int index);
  /**
   * <pre>
   * Sample values and their timestamps.
   * </pre>
   *
   * <code>repeated .cloud.datamodel.v1.Sample point = 4;</code>
   */
  int getPointCount();
  /**
   * <pre>
   * Sample values and their timestamps.
   * </pre>
   *
   * <code>repeated .cloud.datamodel.v1.Sample point = 4;</code>
   */
  java.util.List<? extends SampleOrBuilder> 
      getPointOrBuilderList();
  /**
   * <pre>
   * Sample values and their timestamps.
   * </pre>
   *
   * <code>repeated .cloud.datamodel.v1.Sample point = 4;</code>
   */
  SampleOrBuilder getPointOrBuilder(
      int index);
}
