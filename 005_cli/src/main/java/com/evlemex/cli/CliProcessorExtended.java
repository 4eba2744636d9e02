package com.evlemex.cli;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;

/**
 * Interface for processing the command
 */
public interface CliProcessorExtended {
    /**
     * Implementations write output to the writer; the command arrives as a list of words.
     */
    void process(Reader reader, PrintWriter writer, List<String> command);

    /**
     * @param command A list of strings representing the command which has to be verified
     * @return true if command can be executed and false if it can't
     */
    boolean isCommandHandled(List<String> command);

    /**
     * Returns no suggestions unless overridden, so implementing suggest is optional.
     */
    default List<String> suggest(List<String> suggest) { return Collections.emptyList();}
}
