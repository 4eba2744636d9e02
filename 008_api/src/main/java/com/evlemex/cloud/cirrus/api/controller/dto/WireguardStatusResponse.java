/*
 * Aggregates WireGuard status as installation info, a list of issue strings and one status row per
 * tunnel. Callers build it through the Builder: they set the installation, add issues and tunnel
 * rows one at a time, and then call build.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import com.evlemex.cloud.cirrus.api.service.dto.wireguard.InstallationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO for WireGuard status information
 */
public record WireguardStatusResponse(
      InstallationInfo installation,
      List<String> issues,
      List<TunnelStatusInfo> tunnels
) {
   public record TunnelStatusInfo(
         String nid,
         String locationId,
         String name,
         boolean autoStart,
         boolean isStatic,
         String latestStatus
   ) {
   }

   public static Builder builder() {
      return new Builder();
   }

   public static class Builder {
      private InstallationInfo installation;
      /**
       * build hands over these same list objects rather than copies, so anything added after build
       * also shows up in the lists of the built response.
       */
      private final List<String> issues = new ArrayList<>();
      private final List<TunnelStatusInfo> tunnelStatusList = new ArrayList<>();

      public Builder installation(InstallationInfo installation) {
         this.installation = installation;
         return this;
      }

      /**
       * Unlike installation, the adders return void, so calls to them cannot be chained.
       */
      public void addIssue(String issue) {
         this.issues.add(issue);
      }

      public void addTunnelStatusInfo(String nid, String locationId, String name, boolean autoStart, boolean isStatic, String latestStatus) {
         this.tunnelStatusList.add(new TunnelStatusInfo(nid, locationId, name, autoStart, isStatic, latestStatus));
      }

      public WireguardStatusResponse build() {
         return new WireguardStatusResponse(installation, issues, tunnelStatusList);
      }
   }
}
