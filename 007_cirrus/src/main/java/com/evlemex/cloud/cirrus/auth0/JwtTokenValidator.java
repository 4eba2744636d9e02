/*
 * Checks RS256-signed JSON Web Tokens against public keys from a JWK provider built from the auth
 * domain, and reports whether a checked token is expired or about to expire. getDecodedJWT decodes
 * the token without checking it, uses its key id to get the public key, and passes it to verify.
 * For access tokens, verify first checks the subject against an allow-list and the permissions
 * claim against the expected permissions. It then checks signature, issuer, audience and time
 * claims. Every failure is logged and reported to the caller as null.
 */
package com.evlemex.cloud.cirrus.auth0;

import com.auth0.jwk.Jwk;
import com.auth0.jwk.JwkException;
import com.auth0.jwk.JwkProvider;
import com.auth0.jwk.JwkProviderBuilder;
import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.auth0.jwt.interfaces.Verification;

import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JwtTokenValidator {
    private static final Logger logger = LoggerFactory.getLogger(JwtTokenValidator.class);

    public static final String AUTH0_DEFAULT_AUDIENCE_URL = "https://permissions.auth.company.example";

    private final String authDomain;
    private final JwkProvider jwkProvider;
    private final int tokenExpirationTimeInSecs;
    private final String clientId;
    private final String audienceUrl;
    private final Set<String> allowedAuth0Subjects;
    private final Set<String> expectedAuth0Permissions;
    private final int leewayInSecs;

    /**
     * Builds the JWK provider from authDomain; the same string is later required as the token
     * issuer.
     */
    public JwtTokenValidator(String authDomain, int tokenExpirationTimeInSecs, String clientId, String audienceUrl, Set<String> allowedAuth0Subjects, Set<String> expectedAuth0Permissions, int leewayInSecs) {
        this.authDomain = authDomain;
        this.jwkProvider = new JwkProviderBuilder(authDomain).build();
        this.tokenExpirationTimeInSecs = tokenExpirationTimeInSecs;
        this.clientId = clientId;
        this.audienceUrl = audienceUrl;
        this.allowedAuth0Subjects = allowedAuth0Subjects;
        this.expectedAuth0Permissions = expectedAuth0Permissions;
        this.leewayInSecs = leewayInSecs;
    }

    /**
     * Takes a ready JwkProvider instead of building one from the domain; the other arguments mean
     * the same as in the public constructor.
     */
    protected JwtTokenValidator(String authDomain, JwkProvider jwkProvider, int tokenExpirationTimeInSecs, String clientId, String audienceUrl, Set<String> allowedAuth0Subjects, Set<String> expectedAuth0Permissions, int leewayInSecs) {
        this.authDomain = authDomain;
        this.jwkProvider = jwkProvider;
        this.tokenExpirationTimeInSecs = tokenExpirationTimeInSecs;
        this.clientId = clientId;
        this.audienceUrl = audienceUrl;
        this.allowedAuth0Subjects = allowedAuth0Subjects;
        this.expectedAuth0Permissions = expectedAuth0Permissions;
        this.leewayInSecs = leewayInSecs;
    }

    public DecodedJWT getDecodedJWT(String jwtToken, JwtTokenType tokenType) {
        try {
            // Decoding only parses the token; nothing is checked yet, and the result is used to
            // read the key id header.
            DecodedJWT decodedJWT = JWT.decode(jwtToken);
            Jwk jwk = this.jwkProvider.get(decodedJWT.getKeyId());
            // Only the public key is supplied, so this algorithm can verify but not sign.
            Algorithm algorithm = Algorithm.RSA256((RSAPublicKey) jwk.getPublicKey(), null);

            return verify(tokenType, algorithm, decodedJWT);
        } catch (JwkException | RuntimeException e) {
            logger.error("JWK verification exception", e);
            return null;
        }
    }

    private DecodedJWT verify(JwtTokenType tokenType, Algorithm algorithm, DecodedJWT jwtToken) {
        if (jwtToken == null) {
            throw new IllegalArgumentException("No JWT is given");
        }

        // These checks read claims before the signature is verified; a rejection throws
        // IllegalArgumentException, which getDecodedJWT catches.
        if (JwtTokenType.ACCESS_TOKEN.equals(tokenType)) {
            preCheckAccessToken(jwtToken);
        }

        JWTVerifier jwtVerifier = buildVerifier(tokenType, algorithm);
        // buildVerifier returns null for an unsupported token type; requireNonNull turns that into
        // a NullPointerException, which getDecodedJWT catches as a RuntimeException.
        return Objects.requireNonNull(jwtVerifier).verify(jwtToken);
    }

    private JWTVerifier buildVerifier(JwtTokenType tokenType, Algorithm algorithm) {
        Verification verification = JWT.require(algorithm).withIssuer(this.authDomain);

        // Leeway widens the time-claim checks by that many seconds; zero or a negative value adds
        // none.
        if (leewayInSecs > 0) {
            verification.acceptLeeway(leewayInSecs);
        }

        // ID tokens must name the client id as audience, and access tokens must name the
        // configured audience URL.
        switch (tokenType) {
            case ID_TOKEN:
                return verification.withAudience(clientId).build();
            case ACCESS_TOKEN:
                return verification.withAudience(audienceUrl).build();
            default:
                logger.warn("Unsupported token type: {}", tokenType);
                return null;
        }
    }

    private void preCheckAccessToken(DecodedJWT accessToken) {
        if (!isAccessTokenSubjectIsValid(accessToken)) {
            throw new IllegalArgumentException("The selected login mode not allowed");
        }

        if (!isAccessTokenPermissionsAreValid(accessToken)) {
            throw new IllegalArgumentException("User has no permission to use CTC");
        }
    }

    private boolean isAccessTokenSubjectIsValid(DecodedJWT accessToken) {
        String subject = accessToken.getSubject();
        // An empty allow-list accepts any subject. Otherwise each entry is a substring match, so
        // an entry "google-oauth2" accepts the subject "google-oauth2|42". A null subject never
        // matches.
        return allowedAuth0Subjects.isEmpty() || allowedAuth0Subjects.stream().anyMatch(allowed -> StringUtils.contains(subject, allowed));
    }

    private boolean isAccessTokenPermissionsAreValid(DecodedJWT accessToken) {
        // An empty expected set skips the permissions check entirely.
        if (expectedAuth0Permissions.isEmpty()) {
            return true;
        }

        if (accessToken.getClaims() == null || accessToken.getClaims().get("permissions") == null) {
            return false;
        }

        List<String> userPermissions = accessToken.getClaims().get("permissions").asList(String.class);
        // One shared permission is enough: with expected {read, write} and a user list of [write],
        // this returns true.
        return userPermissions != null && expectedAuth0Permissions.stream().anyMatch(userPermissions::contains);
    }

    /**
     * The token must carry an exp claim. The check is strict, so a token expiring exactly at
     * "before" does not count as expired.
     */
    public boolean isExpired(DecodedJWT decodedJWT, Date before) {
        return decodedJWT.getExpiresAt().before(before);
    }

    public boolean isExpiredSoon(DecodedJWT decodedJWT) {
        // The 1000L keeps the multiplication in long arithmetic; with 300 seconds, any token
        // expiring within the next 300000 ms counts as expiring soon.
        return isExpired(decodedJWT, new Date(System.currentTimeMillis() + tokenExpirationTimeInSecs * 1000L));
    }
}
