package com.evlemex.cloud.cirrus.auth0;

/**
 * Enum representing different types of JWT tokens.
 */
public enum JwtTokenType {
    ID_TOKEN,
    ACCESS_TOKEN,
    /**
     * Has no verifier case, so validating a token of this type always yields null.
     */
    REFRESH_TOKEN
}
