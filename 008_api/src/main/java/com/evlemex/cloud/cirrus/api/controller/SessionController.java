/*
 * Exposes the session at /api/session for reading, ending and refreshing it, and hands every call
 * to SessionService, which holds the state. GET reports the tunnel client's connected state,
 * whether both tokens are unexpired, the translated session error and the user type. DELETE logs
 * out and disconnects. POST /refresh renews tokens only when they expire soon.
 */
package com.evlemex.cloud.cirrus.api.controller;

import com.evlemex.cloud.cirrus.api.controller.dto.SessionInfoResponse;
import com.evlemex.cloud.cirrus.api.controller.dto.UserType;
import com.evlemex.cloud.cirrus.api.service.SessionService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/session")
public class SessionController {
    private final SessionService sessionService;

    public SessionController(SessionService sessionService) {
        this.sessionService = sessionService;
    }

    @GetMapping
    public ResponseEntity<SessionInfoResponse> getSession() {
        boolean serverApproves = sessionService.serverApprovesTokens();
        boolean hasValidTokens = sessionService.hasValidTokens();
        // Reading the error can clear it as a side effect. If both tokens are valid and the client
        // is connected, the stored error is dropped and null is returned.
        String sessionError = sessionService.getSessionError();
        // The user type is looked up only while both tokens are valid, and is null otherwise, as
        // the response record documents.
        UserType userType = hasValidTokens ? sessionService.getUserType() : null;
        return ResponseEntity.ok(new SessionInfoResponse(serverApproves, hasValidTokens, sessionError, userType));
    }

    @DeleteMapping
    public ResponseEntity<Void> deleteSession() {
        sessionService.clearSession();
        return ResponseEntity.noContent().build();
    }

    @PostMapping("/refresh")
    public ResponseEntity<Void> refreshIfExpired() {
        // Answers 200 whether or not a refresh was actually needed.
        sessionService.ensureAuthenticated();
        return ResponseEntity.ok().build();
    }
}
