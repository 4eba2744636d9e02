/*
 * Request body carrying a single host string.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record HostRequest(String host) {
}
