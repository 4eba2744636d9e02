/*
 * Guards requests with a shared secret sent in the App-Secret header. The constructor turns the
 * configured value into UTF-8 bytes once. shouldNotFilter exempts preflights and the documentation
 * paths. doFilterInternal compares the header bytes with the stored ones before passing the
 * request down the chain. A missing or different header ends the request with 401, and nothing
 * after this filter runs.
 */
package com.evlemex.cloud.cirrus.api.filter;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Refuses every API request whose App-Secret header differs from app.secret. CORS preflights and
 * the API documentation pass.
 */
@Component
public class AppSecretFilter extends OncePerRequestFilter {
    public static final String HEADER = "App-Secret";

    /**
     * Kept as bytes so that each request compares two byte arrays rather than strings.
     */
    private final byte[] secret;

    public AppSecretFilter(@Value("${app.secret}") String secret) {
        // A blank or missing app.secret stops bean creation with IllegalArgumentException, so the
        // application does not start without a usable secret.
        if (secret == null || secret.isBlank()) {
            throw new IllegalArgumentException("app.secret cannot be empty");
        }
        this.secret = secret.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected boolean shouldNotFilter(HttpServletRequest request) {
        String path = request.getRequestURI();
        // Browsers send preflights without custom headers, so OPTIONS must pass for CORS to work.
        // Paths are matched by prefix, so everything under the two documentation roots is exempt.
        return HttpMethod.OPTIONS.matches(request.getMethod())
                || path.startsWith("/v3/api-docs") || path.startsWith("/swagger-ui");
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String given = request.getHeader(HEADER);
        // MessageDigest.isEqual does not stop at the first differing byte; arrays of different
        // length are simply unequal.
        if (given == null || !MessageDigest.isEqual(secret, given.getBytes(StandardCharsets.UTF_8))) {
            // Returning here without calling the chain keeps the request from every later filter
            // and controller.
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Missing or wrong " + HEADER);
            return;
        }
        chain.doFilter(request, response);
    }
}
