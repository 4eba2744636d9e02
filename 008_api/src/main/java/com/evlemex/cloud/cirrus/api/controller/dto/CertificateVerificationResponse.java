package com.evlemex.cloud.cirrus.api.controller.dto;

/**
 * Response DTO for certificate verification.
 */
public record CertificateVerificationResponse(
      boolean valid,
      String message
) {
}
