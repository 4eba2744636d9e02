/*
 * Carries a username and password; toString masks any non-empty password as five asterisks and
 * prints null or empty unchanged.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record CredentialRequest(String username, String password) {
   @Override
   public String toString() {
      return "CredentialRequest{" +
            "username='" + username + '\'' +
            ", password='" + ((password != null && !password.isEmpty()) ? "*****" : password) + '\'' +
            '}';
   }
}
