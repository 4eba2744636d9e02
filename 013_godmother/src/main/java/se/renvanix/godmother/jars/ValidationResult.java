/*
 * Holds the outcome of a jar check as a status plus error messages. Instances are created only
 * through ofSuccess or ofFailure within this package, and are rendered as text or as a small JSON
 * object.
 */
package se.renvanix.godmother.jars;

import java.util.Arrays;

public class ValidationResult {

    public enum Status {
        valid,
        tampered,
        unSigned,
        unknownSigner,
        other;
    }

    private final Status status;
    private final String[] errors;

    private ValidationResult(Status status, String[] errors) {
        this.status = status;
        this.errors = errors;
    }

    /**
     * Rejects valid, so isValid can be true only for results made by ofSuccess.
     */
    static ValidationResult ofFailure(Status status, String ... errors) {
        if (status==Status.valid)
                throw new IllegalArgumentException("Cant call ofFailure with successful status 'valid'");
        return new ValidationResult(status, errors);
    }

    static ValidationResult ofSuccess() {
        // The empty array keeps errors non-null, which lets toJSON read its length.
        return new ValidationResult(Status.valid, new String[0]);
    }

    public boolean isValid() {
        return status == Status.valid;
    }

    public Status getStatus() {
        return status;
    }

    public String[] getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return "ValidationResult{" +
                "status=" + status +
                ", errors=" + Arrays.toString(errors) +
                '}';
    }

    /**
     * Emits only the first message, as a single string. With no errors the field is empty, for
     * example {"status":"valid", "errors":""}.
     */
    public String toJSON() {
        return "{\"status\":\""+status+"\", \"errors\":\""+(errors.length>0?escapeJson(errors[0]):"")+"\"}";
    }

    /**
     * Escapes quotes and backslashes, and writes characters below 0x20 as a backslash-u escape
     * with four hex digits, so a tab (0x09) becomes backslash u0009. A null message becomes the
     * word null inside the quotes.
     */
    private static String escapeJson(String value) {
        if (value == null)
            return "null";
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
