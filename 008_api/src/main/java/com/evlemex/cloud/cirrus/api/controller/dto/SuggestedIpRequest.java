/*
 * Request body that carries a single suggested IP string.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record SuggestedIpRequest(String suggestedIp) {
}
