package com.evlemex.cloud.cirrus.api.controller.dto;

/**
 * Response DTO for certificate request status.
 */
public record RequestCertResponse(
      boolean success,
      String message
) {
}
