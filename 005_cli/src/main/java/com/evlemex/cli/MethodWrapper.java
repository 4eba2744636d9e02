package com.evlemex.cli;

import java.io.PrintWriter;
import java.util.List;

/**
 * An interface which fully encapsulates the underline implementation choices
 */
public interface MethodWrapper {
    /**
     * Receives the command words and parsed arguments separately; returns a string result.
     */
    String callFunction(Reader reader, PrintWriter writer, List<String> command, List<String> parameter);
}
