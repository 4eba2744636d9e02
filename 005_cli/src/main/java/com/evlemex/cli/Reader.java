/*
 * Abstracts line input for the CLI: implementations must supply readLine(prompt) and nonBlockRead.
 * Every other readLine variant defaults to readLine(prompt) and ignores suggestions, masks,
 * history flags and descriptions unless overridden.
 */
package com.evlemex.cli;

import java.io.IOException;
import java.util.List;

public interface Reader{

    default String readLine() throws IOException { return readLine(""); }
    String readLine(String prompt) throws IOException;
    /**
     * The default drops the mask, so input is read unmasked unless an implementation overrides
     * this.
     */
    default String readLineMasked(String prompt, Character mask) throws IOException { return readLine(prompt);}
    default String readLine(String prompt, List<String> suggestions) throws IOException { return readLine(prompt);}
    default String readLine(String prompt, List<String> suggestions, boolean historyAndRightSuggestions, String descriptionOfVariable) throws IOException { return readLine(prompt);}
    default String readLine(String prompt, List<String> suggestions, Character mask, boolean historyAndRightSuggestions,  String descriptionOfVariable) throws IOException { return readLine(prompt);}
    int nonBlockRead() throws IOException;
}
