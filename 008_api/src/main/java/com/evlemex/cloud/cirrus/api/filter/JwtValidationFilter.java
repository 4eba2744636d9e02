/*
 * Blocks calls under /api/ with 401 unless SessionService reports valid tokens. shouldNotFilter
 * leaves out preflights, every path outside /api/ and anything under /api/session, so the session
 * endpoints still answer when no tokens are held.
 */
package com.evlemex.cloud.cirrus.api.filter;

import com.evlemex.cloud.cirrus.api.service.SessionService;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Lets API requests through only while the stored Auth0 session holds valid tokens; the session
 * endpoints, with which one signs in, stay open.
 */
@Component
public class JwtValidationFilter extends OncePerRequestFilter {

    private final SessionService sessionService;

    public JwtValidationFilter(SessionService sessionService) {
        this.sessionService = sessionService;
    }

    @Override
    protected boolean shouldNotFilter(HttpServletRequest request) {
        String path = request.getRequestURI();
        return HttpMethod.OPTIONS.matches(request.getMethod())
                || !path.startsWith("/api/") || path.startsWith("/api/session");
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // hasValidTokens takes nothing from the request, so the one stored session decides for
        // every caller that reaches this filter.
        if (!sessionService.hasValidTokens()) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "No valid session");
            return;
        }
        chain.doFilter(request, response);
    }
}
