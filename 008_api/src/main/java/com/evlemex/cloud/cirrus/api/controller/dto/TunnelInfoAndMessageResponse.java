/*
 * Combines a message with the info response of a single tunnel.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record TunnelInfoAndMessageResponse(String message, TunnelInfoResponse tunnelInfo) {
}
