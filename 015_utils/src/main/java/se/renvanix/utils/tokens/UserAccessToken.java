/*
 * Holds an access token that ties a user id and a location limitation to a random nonce, and turns
 * it into text and back. createRandom takes the nonce from a shared SecureRandom. toString writes
 * the version, user id, location and nonce as lines and encodes them with TransferBase64.
 * fromString decodes that text and reads the four tokens back, giving null for another version or
 * for missing or malformed tokens.
 */
package se.renvanix.utils.tokens;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.NoSuchElementException;
import java.util.Scanner;

import se.renvanix.utils.transfer.TransferBase64;

public class UserAccessToken {

    private static final int CURRENT_VERSION = 2;
    private static final SecureRandom random = new SecureRandom();

    public static UserAccessToken createRandom(String userId, String locationIdLimitation) {
        // The nonce is a uniform value below 2^260 written in base 32, so it has at most 52 digits
        // (260 bits / 5 bits per digit).
        return new UserAccessToken(userId, new BigInteger(260, random).toString(32), locationIdLimitation);
    }

    private final String userId;
    private final String nonce;
    private final String locationIdLimitation;
    /**
     * Every instance carries CURRENT_VERSION, which toString writes first so fromString can reject
     * tokens of other versions.
     */
    private final int version = CURRENT_VERSION;

    public UserAccessToken(String userId, String nonce, String locationIdLimitation) {
        this.userId = userId;
        this.nonce = nonce;
        this.locationIdLimitation = locationIdLimitation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserAccessToken that = (UserAccessToken) o;
        if (version != that.version) return false;
        if (!userId.equals(that.userId)) return false;
        if (!nonce.equals(that.nonce)) return false;
        return locationIdLimitation.equals(that.locationIdLimitation);
    }

    @Override
    public int hashCode() {
        int result = userId.hashCode();
        result = 31 * result + nonce.hashCode();
        result = 31 * result + locationIdLimitation.hashCode();
        result = 31 * result + version;
        return result;
    }

    @Override
    public String toString() {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        // The line order differs from the constructor's argument order, and fromString reads the
        // fields back in this line order.
        writer.println(version);
        writer.println(getUserId());
        writer.println(getLocationIdLimitation());
        writer.println(nonce);
        return TransferBase64.encode(stringWriter.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static UserAccessToken fromString(String tokenString) {
        try {
            // Scanner splits on any whitespace, so a field that contains whitespace or is empty
            // shifts the fields after it.
            Scanner s = new Scanner(new String(TransferBase64.decode(tokenString), StandardCharsets.UTF_8));
            try {
                // A non-numeric first token throws InputMismatchException, a subclass of
                // NoSuchElementException, so the catch below returns null.
                int version = s.nextInt();
                if (version != CURRENT_VERSION) return null;
                String userId = s.next();
                String locationId = s.next();
                // Any tokens after the fourth are ignored.
                String nonce = s.next();
                return new UserAccessToken(userId, nonce, locationId);
            } finally {
                s.close();
            }
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getLocationIdLimitation() {
        return locationIdLimitation;
    }

    public String getNonce() {
        return nonce;
    }
}
