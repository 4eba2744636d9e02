/*
 * Reports a batch tunnel operation as a message plus succeeded and failed tunnel lists.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import java.util.List;

public record MultiOperationResponse(String message, List<TunnelIdentifierRequest> successfulTunnels, List<FailedTunnelOperation> failedTunnels) {
}
