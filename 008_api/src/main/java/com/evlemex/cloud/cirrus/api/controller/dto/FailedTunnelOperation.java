/*
 * Pairs one tunnel identifier with the error message explaining its failed operation.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record FailedTunnelOperation(TunnelIdentifierRequest tunnel, String errorMessage) {
}
