package com.evlemex.cli;

import java.util.List;

/**
 * An interface for definition of a command specific for CommandLineInterface
 */
public interface CommandDefinition {
    /**
     * @return a list containing the command name
     * abc def ghi will be represented as {"abc", "def", "ghi"}
     */
    List<String> getCommand();

    /**
     * @return A help text which explains how this command works and how is it expected to be used and what does it do
     */
    String getHelpDescription();

    /**
     * @return a list of strings that provide descriptions of all parameters
     */
    List<String> getParameterDescription();

    /**
     * @return the function to be called for the command
     * Function signature should be Reader, PrintWriter, List<String> command, List<String> parsed-arguments
     */
    MethodWrapper getFunction();

    /**
     * Count of arguments the command expects beyond its name words.
     */
    int getNoOfParameters();

    /**
     * Name of the module that contributed this command.
     */
    String getModuleOrigin();
}
