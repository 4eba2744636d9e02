/*
 * Command processor that forwards registration, lookup, execution and suggestion to a single
 * CliCommandHandler; getCliCommandHandle returns that same handler, so commands added through it
 * are visible to process and suggest.
 */
package com.evlemex.cliterminal.utils;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cli.CliProcessorExtended;
import com.evlemex.cli.CommandDefinition;
import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.internal.CliCommandHandler;
import com.evlemex.cliterminal.internal.CommandContext;

import java.io.PrintWriter;
import java.util.List;

/**
 * Implementation of CliProcessorExtended. It uses a CliCommandHandler to handle command processing
 */
public class CliProcessorImp implements CliProcessorExtended {

    /**
     * Created with the processor and never replaced.
     */
    CliCommandHandler commandHandler = new CliCommandHandler();

    public void addCommand(CommandDefinition commandDefinition) {
        commandHandler.addCommand(commandDefinition);
    }

    public boolean isCommandHandled(List<String> words) {
        return commandHandler.isCommandHandled(words);
    }

    @Override
    public void process(Reader reader, PrintWriter writer, List<String> words) {
        // Reader, writer and words are bundled into one CommandContext for the handler.
        commandHandler.handleCmd(new CommandContext(reader, writer, words));
    }

    @Override
    public List<String> suggest(List<String> suggest) {
        return commandHandler.suggest(suggest);
    }

    public CliCommandHandle getCliCommandHandle() {
        return commandHandler;
    }
}
