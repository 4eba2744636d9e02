package com.evlemex.handling.ipc.util;

/**
 * Turns the identifier text of an IPC destination into the JSON of an IpcMsg ({"car": ..., "cdr": type, ...}).
 * The link server this client talks to sends that JSON as the identifier text, so it is taken as it is.
 */
public class RenvanixIdentifierToJson {

    private RenvanixIdentifierToJson() {
    }

    public static String toJson(String renvanixIdentifierText) {
        // The text is only trimmed, neither parsed nor checked; null stays null.
        return renvanixIdentifierText == null ? null : renvanixIdentifierText.trim();
    }
}
