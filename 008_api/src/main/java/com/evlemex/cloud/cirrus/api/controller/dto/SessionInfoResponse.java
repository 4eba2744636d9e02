package com.evlemex.cloud.cirrus.api.controller.dto;

/**
 * Response dto for session authentication information
 *
 * @param hasPermission If the tunnel client currently reports a connected state
 * @param hasTokens     If the client has a (not necessarily permitted) valid session
 * @param error         The converted session error reported by the tunnel client, or {@code null}
 * @param userType      The type of user in the active session ({@code null} while the session is not valid)
 */
public record SessionInfoResponse(boolean hasPermission, boolean hasTokens, String error, UserType userType) {
}
