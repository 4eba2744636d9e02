/*
 * Mutable request bean holding an optional suggested client IP. When the field is present it must
 * pass the custom ValidIp check, and @Size rejects an empty string; @Size treats null as valid, so
 * the field may be left out.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import com.evlemex.cloud.cirrus.api.validation.ip.ValidIp;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Size;

public class WireGuardTunnelConfigRequest {
   @ValidIp
   @Size(min = 1, message = "Suggested Ip cannot be an empty string.")
   @Schema(description = "Suggested client ip address", example = "127.0.0.1", nullable = true)
   private String suggestedIp;

   public String getSuggestedIp() {
      return suggestedIp;
   }

   public void setSuggestedIp(String suggestedIp) {
      this.suggestedIp = suggestedIp;
   }
}
