package com.evlemex.cloud.linkserver.v1;

/**
 * Read-only view shared by the LinkserverInfo message and its builder; unset proto3 scalars read
 * as their defaults, so an empty id or ip and a zero instance id or port cannot be told apart from
 * values that were never sent. The uint32 fields come back as a Java int, so values above
 * 2147483647 show up as negative numbers.
 */
public interface LinkserverInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * The timestamp of when this linkserver info message was sent out or updated.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp timestamp = 1 [json_name = "timestamp"];</code>
   * @return Whether the timestamp field is set.
   */
  boolean hasTimestamp();
  /**
   * <pre>
   * The timestamp of when this linkserver info message was sent out or updated.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp timestamp = 1 [json_name = "timestamp"];</code>
   * @return The timestamp.
   */
  com.google.protobuf.Timestamp getTimestamp();
  /**
   * <pre>
   * The timestamp of when this linkserver info message was sent out or updated.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp timestamp = 1 [json_name = "timestamp"];</code>
   */
  com.google.protobuf.TimestampOrBuilder getTimestampOrBuilder();

  /**
   * <pre>
   * linkserver_id is a unique id of the linkserver pod.
   * </pre>
   *
   * <code>string linkserver_id = 2 [json_name = "linkserverId"];</code>
   * @return The linkserverId.
   */
  java.lang.String getLinkserverId();
  /**
   * <pre>
   * linkserver_id is a unique id of the linkserver pod.
   * </pre>
   *
   * <code>string linkserver_id = 2 [json_name = "linkserverId"];</code>
   * @return The bytes for linkserverId.
   */
  com.google.protobuf.ByteString
      getLinkserverIdBytes();

  /**
   * <pre>
   * instance_id is the instance of this linkserver pod.
   * </pre>
   *
   * <code>uint32 instance_id = 3 [json_name = "instanceId"];</code>
   * @return The instanceId.
   */
  int getInstanceId();

  /**
   * <pre>
   * ip for the linkserver service for this pod
   * </pre>
   *
   * <code>string ip = 4 [json_name = "ip"];</code>
   * @return The ip.
   */
  java.lang.String getIp();
  /**
   * <pre>
   * ip for the linkserver service for this pod
   * </pre>
   *
   * <code>string ip = 4 [json_name = "ip"];</code>
   * @return The bytes for ip.
   */
  com.google.protobuf.ByteString
      getIpBytes();

  /**
   * <pre>
   * port for the linkserver service for this pod
   * </pre>
   *
   * <code>uint32 port = 5 [json_name = "port"];</code>
   * @return The port.
   */
  int getPort();
}
