/*
 * Turns a HistoryStack into an API record holding its latest level, its first printed entry as the
 * message, and all printed entries.
 */
package com.evlemex.cloud.cirrus.api.controller.dto;

import com.evlemex.cloud.cirrus.tunnel.services.HistoryStack;

import java.util.List;

public record WireGuardState(String state, String message, List<String> fullStatusStack) {
    public static WireGuardState from(HistoryStack history) {
        var fullStack = history.print();
        // The message is null when the printed stack is empty, so getFirst is never called on an
        // empty list.
        return new WireGuardState(
                history.getLastestLevel(),
                fullStack.isEmpty() ? null : fullStack.getFirst(),
                fullStack
        );
    }
}
