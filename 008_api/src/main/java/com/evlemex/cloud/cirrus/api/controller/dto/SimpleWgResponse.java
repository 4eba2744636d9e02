/*
 * Response body that carries only a single message string.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

public record SimpleWgResponse(String message) {
}
