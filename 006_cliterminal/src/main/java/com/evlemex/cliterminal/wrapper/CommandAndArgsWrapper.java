/*
 * Adapts a CommandsAndArgs handler to the MethodWrapper call shape by passing it the command stack
 * and arguments and returning its string result. The reader and writer are not used, and equality
 * and hashing depend only on the wrapped handler.
 */
package com.evlemex.cliterminal.wrapper;

import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.interfaces.CommandsAndArgs;

import java.io.PrintWriter;
import java.util.List;
import java.util.Objects;

public class CommandAndArgsWrapper implements MethodWrapper {

    CommandsAndArgs commandsAndArgs;
    public CommandAndArgsWrapper(CommandsAndArgs commandsAndArgs) {
        this.commandsAndArgs = commandsAndArgs;
    }

    @Override
    public String callFunction(Reader reader, PrintWriter out, List<String> args, List<String> commandStack) {
        // With no handler, the call yields an empty string instead of failing.
        if(commandsAndArgs != null) return commandsAndArgs.process(commandStack, args);
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommandAndArgsWrapper that = (CommandAndArgsWrapper) o;
        return Objects.equals(commandsAndArgs, that.commandsAndArgs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(commandsAndArgs);
    }
}
