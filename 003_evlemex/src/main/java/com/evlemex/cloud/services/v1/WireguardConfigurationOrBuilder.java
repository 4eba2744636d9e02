package com.evlemex.cloud.services.v1;

/**
 * Read-only view shared by WireguardConfiguration and its Builder. The message id is a plain field
 * outside the oneof, so it stays independent of which request or response is carried.
 */
public interface WireguardConfigurationOrBuilder extends
        // @@protoc_insertion_point(interface_extends:cloud.services.v1.WireguardConfiguration)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>string message_id = 1 [json_name = "messageId"];</code>
     * @return The messageId.
     */
    java.lang.String getMessageId();
    /**
     * <code>string message_id = 1 [json_name = "messageId"];</code>
     * @return The bytes for messageId.
     */
    com.google.protobuf.ByteString
    getMessageIdBytes();

    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2 [json_name = "addClientRequest"];</code>
     * @return Whether the addClientRequest field is set.
     */
    boolean hasAddClientRequest();
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2 [json_name = "addClientRequest"];</code>
     * @return The addClientRequest.
     */
    com.evlemex.cloud.services.v1.AddClientRequest getAddClientRequest();
    /**
     * <code>.cloud.services.v1.AddClientRequest add_client_request = 2 [json_name = "addClientRequest"];</code>
     */
    com.evlemex.cloud.services.v1.AddClientRequestOrBuilder getAddClientRequestOrBuilder();

    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3 [json_name = "addClientResponse"];</code>
     * @return Whether the addClientResponse field is set.
     */
    boolean hasAddClientResponse();
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3 [json_name = "addClientResponse"];</code>
     * @return The addClientResponse.
     */
    com.evlemex.cloud.services.v1.AddClientResponse getAddClientResponse();
    /**
     * <code>.cloud.services.v1.AddClientResponse add_client_response = 3 [json_name = "addClientResponse"];</code>
     */
    com.evlemex.cloud.services.v1.AddClientResponseOrBuilder getAddClientResponseOrBuilder();

    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4 [json_name = "removeClientRequest"];</code>
     * @return Whether the removeClientRequest field is set.
     */
    boolean hasRemoveClientRequest();
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4 [json_name = "removeClientRequest"];</code>
     * @return The removeClientRequest.
     */
    com.evlemex.cloud.services.v1.RemoveClientRequest getRemoveClientRequest();
    /**
     * <code>.cloud.services.v1.RemoveClientRequest remove_client_request = 4 [json_name = "removeClientRequest"];</code>
     */
    com.evlemex.cloud.services.v1.RemoveClientRequestOrBuilder getRemoveClientRequestOrBuilder();

    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5 [json_name = "removeClientResponse"];</code>
     * @return Whether the removeClientResponse field is set.
     */
    boolean hasRemoveClientResponse();
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5 [json_name = "removeClientResponse"];</code>
     * @return The removeClientResponse.
     */
    com.evlemex.cloud.services.v1.RemoveClientResponse getRemoveClientResponse();
    /**
     * <code>.cloud.services.v1.RemoveClientResponse remove_client_response = 5 [json_name = "removeClientResponse"];</code>
     */
    com.evlemex.cloud.services.v1.RemoveClientResponseOrBuilder getRemoveClientResponseOrBuilder();

    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6 [json_name = "serverStatusRequest"];</code>
     * @return Whether the serverStatusRequest field is set.
     */
    boolean hasServerStatusRequest();
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6 [json_name = "serverStatusRequest"];</code>
     * @return The serverStatusRequest.
     */
    com.evlemex.cloud.services.v1.ServerStatusRequest getServerStatusRequest();
    /**
     * <code>.cloud.services.v1.ServerStatusRequest server_status_request = 6 [json_name = "serverStatusRequest"];</code>
     */
    com.evlemex.cloud.services.v1.ServerStatusRequestOrBuilder getServerStatusRequestOrBuilder();

    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7 [json_name = "serverStatusResponse"];</code>
     * @return Whether the serverStatusResponse field is set.
     */
    boolean hasServerStatusResponse();
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7 [json_name = "serverStatusResponse"];</code>
     * @return The serverStatusResponse.
     */
    com.evlemex.cloud.services.v1.ServerStatusResponse getServerStatusResponse();
    /**
     * <code>.cloud.services.v1.ServerStatusResponse server_status_response = 7 [json_name = "serverStatusResponse"];</code>
     */
    com.evlemex.cloud.services.v1.ServerStatusResponseOrBuilder getServerStatusResponseOrBuilder();

    /**
     * Only one of the six message fields can be set at a time, since they share the
     * "configuration" oneof; this reports which one is set, or that none is.
     */
    public com.evlemex.cloud.services.v1.WireguardConfiguration.ConfigurationCase getConfigurationCase();
}
