package se.renvanix.utils.transfer;

import java.util.Base64;

/**
 * Base64 for text transfer: standard alphabet when encoding, line breaks tolerated when decoding.
 */
public class TransferBase64 {

    private TransferBase64() {
    }

    public static String encode(byte[] data) {
        // Plain encoder: no line breaks in the output.
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        // The MIME decoder skips line breaks and any other non-alphabet characters instead of
        // rejecting them.
        return Base64.getMimeDecoder().decode(data);
    }
}
