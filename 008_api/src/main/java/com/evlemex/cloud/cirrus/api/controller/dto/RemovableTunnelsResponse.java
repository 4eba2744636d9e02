/*
 * Wraps a list of tunnel info responses in a field named tunnelsForRemoval.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;


import java.util.List;

public record RemovableTunnelsResponse(List<TunnelInfoResponse> tunnelsForRemoval) {
}
