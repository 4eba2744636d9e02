/*
 * Holds one page of items of type T together with a separate total count.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import java.util.List;

public record PaginatedResponse<T>(List<T> tunnelInfo, long totalTunnelsCount) {
}
