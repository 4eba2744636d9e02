/*
 * Builds a tree of command groups: each helper holds a key word, its own command definitions and
 * child helpers, and getCommands flattens the tree into definitions whose command words are the
 * path of keys from the root. The add overloads adapt different callback shapes into MethodWrapper
 * implementations and all end in the five-argument MethodWrapper overload, which stores a
 * definition with the key as its only word and an empty module. Prefixes are applied only when
 * flattening, so stored definitions keep their bare keys and children may be added in any order
 * before getCommands.
 */
package com.evlemex.cliterminal.utils;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class CliHelper {

    /**
     * Child groups, visited after this group's own commands when flattening.
     */
    private List<CliHelper> cliHelpers = new ArrayList<>();
    private List<CommandDefinition> commandDefinitions = new ArrayList<>();
    /**
     * Word prepended to every command of this group and of all its descendants.
     */
    private String topKey;

    public void add(CliHelper cli) {
        cliHelpers.add(cli);
    }

    public CliHelper(String key) {
        topKey = key;
    }

    public void add(String key, int noParam, MethodWrapper function, List<String> parameterDesc,String description) {
        // The key becomes a one-word list as given, so a key with spaces stays one word and an
        // empty key adds an empty word after the group prefix.
        CommandDefinition commandDefinition = new CommandDefinitionImp(Collections.singletonList(key), description, parameterDesc, function, noParam, "");
        commandDefinitions.add(commandDefinition);
    }

    public void add(String key, Supplier<String> function, String helpText) {
        add(key, 0, new CliSimpleIntWrapper(function), Collections.emptyList(), helpText);
    }


    public void add(String key, int noParam, BiConsumer<PrintWriter, List<String>> function, List<String> helpText, String description) {
        add(key, noParam, new CliOutIntWrapper(function), helpText,description);
    }

    public void add(String key, int noParam, Function<List<String>, String> function, List<String> helpText,String description) {

        add(key, noParam, new ParameterInStringOut(function), helpText,description);
    }

    public void add(String key, int noParam, CliInteractive function, List<String> parameterHelp,String description) {
        add(key, noParam, new CliInteractiveWrapper(function), parameterHelp,description);
    }

    public void add(String key, int noParam, CommandsAndArgs function, List<String> parameterHelp, String description) {
        add(key, noParam, new CommandAndArgsWrapper(function), parameterHelp,description);
    }

    public void add(String key, int noParam, CStyleMainArg function, List<String> parameterHelp, String description) {
        add(key, noParam, new CliCStyleArgsWrapper(function), parameterHelp,description);
    }



    /**
     * The last helpText entry is the description and the entries before it describe parameters,
     * e.g. ["host", "port", "Connect"] gives parameters [host, port] and description Connect; the
     * list must hold at least one entry.
     */
    protected void add(String key, int noParam, MethodWrapper function, List<String> helpText) {
        add(key, noParam, function, helpText.subList(0, helpText.size() - 1),helpText.get(helpText.size() - 1));
    }

    /**
     * Registers under an empty key, so the command's words are the group path followed by an empty
     * word.
     */
    public void add(Supplier<String> function, String helpText) {
        add("", 0, new CliSimpleIntWrapper(function), Collections.emptyList(), helpText);
    }

    public void add(String key, int noParam, Function<List<String>, String> function, String helpText) {
        add(key, noParam, new ParameterInStringOut(function), Collections.emptyList(), helpText);
    }

    public void add(String key, int noParam, BiConsumer<PrintWriter, List<String>> function, List<String> helpText) {
        add(key, noParam, new CliOutIntWrapper(function), helpText);
    }

    public void add(int noParam, Function<List<String>, String> function, List<String> helpText) {
        add("", noParam, function, helpText);
    }

    public void add(String key, int noParam, Function<List<String>, String> function, List<String> helpText) {

        add(key, noParam, new ParameterInStringOut(function), helpText);
    }

    public void add(String key, int noParam, CliInteractive function, List<String> helpText) {
        add(key, noParam, new CliInteractiveWrapper(function), helpText);
    }

    /**
     * Zero parameters; the singleton list makes helpText the description with no parameter
     * descriptions.
     */
    public void add(String key, CliInteractive function, String helpText) {
        add(key, 0, function, Collections.singletonList(helpText));
    }

    public void add(String key, BiConsumer<Reader, PrintWriter> function, String description) {
        add(key, 0, new CliInteractiveShortWrapper(function), Collections.singletonList(description));
    }

    public List<CommandDefinition> getCommands() {
        ArrayList<CommandDefinition> commandDefinitionArrayList = new ArrayList<>();
        ArrayList<String> prefix = new ArrayList<>();
        addAllCommands(prefix,commandDefinitionArrayList);
        return commandDefinitionArrayList;
    }

    /**
     * Depth-first: this group's commands come first, then each child's subtree in insertion order,
     * each child receiving the prefix extended by topKey. For root "net" with child "ip" holding
     * key "show", the word list is [net, ip, show].
     */
    protected void addAllCommands(List<String> prefix,List<CommandDefinition> outList) {
        // A fresh list per call keeps siblings from seeing each other's keys in their prefix.
        ArrayList<String> internalPrefix = new ArrayList<>(prefix);
        internalPrefix.add(topKey);
        for(CommandDefinition commandDefinition:commandDefinitions) {
            ArrayList<String> cmds = new ArrayList<>(internalPrefix);
            cmds.addAll(commandDefinition.getCommand());
            // setCommand is called only on the new object, so stored definitions keep their bare
            // keys and repeated getCommands calls do not stack prefixes.
            CommandDefinitionImp newCommand = new CommandDefinitionImp(commandDefinition);
            newCommand.setCommand(cmds);

            outList.add(newCommand);
        }

        for(CliHelper cliHelper: cliHelpers)
        {
            cliHelper.addAllCommands(internalPrefix,outList);
        }

    }

}
