/*
 * Identifies one tunnel by its nid together with its location id.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record TunnelIdentifierRequest(String nid, String locationId) {
}
