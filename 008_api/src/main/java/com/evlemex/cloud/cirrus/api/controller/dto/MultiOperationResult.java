/*
 * Outcome of a batch tunnel operation, split into successful identifiers and failures with errors.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import java.util.List;

public record MultiOperationResult(List<TunnelIdentifierRequest> successfulTunnels, List<FailedTunnelOperation> failedTunnels) {
}
