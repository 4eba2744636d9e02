/*
 * Static factories that turn different callback shapes into command definitions, plus add methods
 * that build a definition and register it on a given CliCommandHandle. Each callback is wrapped in
 * a MethodWrapper adapter, and every path ends in one of the two MethodWrapper toCommand
 * overloads, which split the key string into command words. Overloads taking a single helpText
 * list treat its last entry as the description and the rest as parameter descriptions; overloads
 * without a key use an empty key. Definitions made here carry an empty module unless the
 * six-argument form supplies one.
 */
package com.evlemex.cliterminal.utils;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cli.CommandDefinition;
import com.evlemex.cli.CommandDefinitionImp;
import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.interfaces.CStyleMainArg;
import com.evlemex.cliterminal.interfaces.CliInteractive;
import com.evlemex.cliterminal.interfaces.CommandsAndArgs;
import com.evlemex.cliterminal.wrapper.CliCStyleArgsWrapper;
import com.evlemex.cliterminal.wrapper.CliInteractiveShortWrapper;
import com.evlemex.cliterminal.wrapper.CliInteractiveWrapper;
import com.evlemex.cliterminal.wrapper.CliOutIntWrapper;
import com.evlemex.cliterminal.wrapper.CliSimpleIntWrapper;
import com.evlemex.cliterminal.wrapper.CommandAndArgsWrapper;
import com.evlemex.cliterminal.wrapper.ParameterInStringOut;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Utils to create commands using different types of callbacks.
 */
public class Commands {

    /**
     * Only static members; the private constructor blocks instances.
     */
    private Commands() {
    }

    /**
     * Creates a command definition from any implementation of the MethodWrapper interface.
     *
     * @param key           command words, separated by whitespace
     * @param noParam       number of parameters that the function reads
     * @param function      implementation of MethodWrapper
     * @param parameterDesc descriptions of the parameters
     * @param description   command description
     * @param module        module where the command belongs, could be a resource file or simply a name
     * @return the new command definition
     */
    public static CommandDefinition toCommand(String key, int noParam, MethodWrapper function, List<String> parameterDesc, String description,String  module) {
        // Unlike CliHelper, the key is split on whitespace, so "net show" becomes two command
        // words.
        return new CommandDefinitionImp(toCommandList(key), description, parameterDesc, function, noParam, module);
    }

    /**
     * Creates a command definition from any implementation of the MethodWrapper interface,
     * without a module.
     *
     * @param key           command words, separated by whitespace
     * @param noParam       number of parameters that the function reads
     * @param function      implementation of MethodWrapper
     * @param parameterDesc descriptions of the parameters
     * @param description   command description
     * @return the new command definition
     */
    public static CommandDefinition toCommand(String key, int noParam, MethodWrapper function, List<String> parameterDesc, String description) {
        return new CommandDefinitionImp(toCommandList(key), description, parameterDesc, function, noParam, "");
    }

    /**
     * Trims, then splits on runs of whitespace: "  net   show " gives [net, show]. An empty or
     * blank string gives one empty word. The returned list has a fixed size, so words cannot be
     * added or removed.
     */
    public static List<String> toCommandList(String command) {
        String[] args = command.trim().split("\\s+");
        return Arrays.asList(args);
    }

    /**
     * Example: helpText ["file", "Copy a file"] gives parameter descriptions [file] and
     * description "Copy a file"; an empty list fails, since index -1 is out of range.
     */
    public static CommandDefinition toCommand(String key, int noParam, MethodWrapper function, List<String> helpText) {
        return toCommand(key, noParam, function, helpText.subList(0, helpText.size() - 1), helpText.get(helpText.size() - 1));
    }

    /**
     * No key and no parameters, so the command words reduce to one empty word.
     */
    public static CommandDefinition toCommand(Supplier<String> function, String helpText) {
        return toCommand("", 0, new CliSimpleIntWrapper(function), Collections.emptyList(), helpText);
    }

    public static CommandDefinition toCommand(String key, Supplier<String> function, String helpText) {
        return toCommand(key, 0, new CliSimpleIntWrapper(function), Collections.emptyList(), helpText);
    }

    /**
     * Only a description is given, so parameter descriptions are empty even when noParam is above
     * zero.
     */
    public static CommandDefinition toCommand(String key, int noParam, Function<List<String>, String> function, String helpText) {
        return toCommand(key, noParam, new ParameterInStringOut(function), Collections.emptyList(), helpText);
    }


    /**
     * Callbacks that write to the PrintWriter are wrapped by CliOutIntWrapper; helpText is then
     * split by the four-argument overload.
     */
    public static CommandDefinition toCommand(String key, int noParam, BiConsumer<PrintWriter, List<String>> function, List<String> helpText) {
        return toCommand(key, noParam, new CliOutIntWrapper(function), helpText);
    }

    /**
     * Empty key; helpText is split as in the list overload above.
     */
    public static CommandDefinition toCommand(int noParam, Function<List<String>, String> function, List<String> helpText) {
        return toCommand("", noParam, function, helpText);
    }

    /**
     * Wraps the function in ParameterInStringOut, then delegates to the list-splitting overload.
     */
    public static CommandDefinition toCommand(String key, int noParam, Function<List<String>, String> function, List<String> helpText) {
        return toCommand(key, noParam, new ParameterInStringOut(function), helpText);
    }

    public static CommandDefinition toCommand(String key, int noParam, CliInteractive function, List<String> helpText) {
        return toCommand(key, noParam, new CliInteractiveWrapper(function), helpText);
    }

    /**
     * Zero parameters; the one-entry list becomes the description with no parameter descriptions.
     */
    public static CommandDefinition toCommand(String key, CliInteractive function, String description) {
        return toCommand(key, 0, new CliInteractiveWrapper(function), Collections.singletonList(description));
    }

    /**
     * Same shape for a callback taking only reader and writer, wrapped by
     * CliInteractiveShortWrapper.
     */
    public static CommandDefinition toCommand(String key, BiConsumer<Reader, PrintWriter> function, String description) {
        return toCommand(key, 0, new CliInteractiveShortWrapper(function), Collections.singletonList(description));
    }

    public static CommandDefinition toCommand(String key, int noParam, CommandsAndArgs function, List<String> parameterHelp, String description) {
        return toCommand(key, noParam, new CommandAndArgsWrapper(function), parameterHelp, description);
    }

    public static CommandDefinition toCommand(String key, int noParam, CStyleMainArg function, List<String> parameterHelp, String description) {
        return toCommand(key, noParam, new CliCStyleArgsWrapper(function), parameterHelp, description);
    }

    /**
     * Builds the definition with an empty module and passes it to handle.addCommand; when handle
     * is a CliHandleWithModule the module is filled in there.
     */
    public static void add(CliCommandHandle handle, String key, int noParam, MethodWrapper function, List<String> parameterDesc, String description) {
        handle.addCommand(toCommand(key, noParam, function, parameterDesc, description));
    }

    /**
     * Same helpText split as the four-argument toCommand: the last entry is the description, so at
     * least one entry is required.
     */
    public static void add(CliCommandHandle handle, String key, int noParam, MethodWrapper function, List<String> helpText) {
        handle.addCommand(toCommand(key, noParam, function, helpText.subList(0, helpText.size() - 1), helpText.get(helpText.size() - 1)));
    }

    /**
     * Registers under an empty key with no parameters.
     */
    public static void add(CliCommandHandle handle, Supplier<String> function, String helpText) {
        handle.addCommand(toCommand("", 0, new CliSimpleIntWrapper(function), Collections.emptyList(), helpText));
    }

    public static void add(CliCommandHandle handle, String key, Supplier<String> function, String helpText) {
        handle.addCommand(toCommand(key, 0, new CliSimpleIntWrapper(function), Collections.emptyList(), helpText));
    }

    public static void add(CliCommandHandle handle, String key, int noParam, Function<List<String>, String> function, String helpText) {
        handle.addCommand(toCommand(key, noParam, new ParameterInStringOut(function), Collections.emptyList(), helpText));
    }

    public static void add(CliCommandHandle handle, String key, int noParam, BiConsumer<PrintWriter, List<String>> function, List<String> helpText) {
        handle.addCommand(toCommand(key, noParam, new CliOutIntWrapper(function), helpText));
    }

    /**
     * Here helpText holds only parameter descriptions and description is separate, unlike the
     * five-argument form above which splits helpText.
     */
    public static void add(CliCommandHandle handle, String key, int noParam, BiConsumer<PrintWriter, List<String>> function, List<String> helpText, String description) {
        handle.addCommand(toCommand(key, noParam, new CliOutIntWrapper(function), helpText,description));
    }

    public static void add(CliCommandHandle handle, int noParam, Function<List<String>, String> function, List<String> helpText) {
        // Empty key; the resulting words are a single empty word.
        handle.addCommand(toCommand("", noParam, new ParameterInStringOut(function), helpText));
    }

    public static void add(CliCommandHandle handle, String key, int noParam, Function<List<String>, String> function, List<String> helpText) {
        handle.addCommand(toCommand(key, noParam, new ParameterInStringOut(function), helpText));
    }

    public static void add(CliCommandHandle handle, String key, int noParam, CliInteractive function, List<String> helpText) {
        handle.addCommand(toCommand(key, noParam, new CliInteractiveWrapper(function), helpText));
    }

    /**
     * Delegates to toCommand, giving zero parameters and helpText as the description only.
     */
    public static void add(CliCommandHandle handle, String key, CliInteractive function, String helpText) {
        handle.addCommand(toCommand(key, function, helpText));
    }

    public static void add(CliCommandHandle handle, String key, BiConsumer<Reader, PrintWriter> function, String helpText) {
        handle.addCommand(toCommand(key, function, helpText));
    }

    /**
     * Separate parameter descriptions and description, so helpText is not split here.
     */
    public static void add(CliCommandHandle handle, String key, int noParam, CliInteractive function, List<String> helpText, String description) {
        handle.addCommand(toCommand(key, noParam, new CliInteractiveWrapper(function), helpText, description));
    }

    /**
     * These last two wrap CommandsAndArgs and CStyleMainArg callbacks; their parameter help and
     * description are passed through unsplit.
     */
    public static void add(CliCommandHandle handle, String key, int noParam, CommandsAndArgs function, List<String> parameterHelp, String description) {
        handle.addCommand(toCommand(key, noParam, new CommandAndArgsWrapper(function), parameterHelp, description));
    }

    public static void add(CliCommandHandle handle, String key, int noParam, CStyleMainArg function, List<String> parameterHelp, String description) {
        handle.addCommand(toCommand(key, noParam, new CliCStyleArgsWrapper(function), parameterHelp, description));
    }


}
