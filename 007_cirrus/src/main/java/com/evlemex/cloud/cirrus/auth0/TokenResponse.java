package com.evlemex.cloud.cirrus.auth0;

/**
 * The status and body of an answer from the Auth0 token endpoint.
 */
public class TokenResponse {
    private final int statusCode;
    private final String body;

    public TokenResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    /**
     * Any 2xx counts; redirects and error statuses do not.
     */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
