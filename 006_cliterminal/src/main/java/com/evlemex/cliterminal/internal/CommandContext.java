package com.evlemex.cliterminal.internal;

import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.List;

/**
 * Bundles the reader, the output writer and the parsed tokens of one incoming command; fields are
 * set once in the constructor.
 */
public class CommandContext {
    Reader reader;
    PrintWriter out;
    List<String> inComingCommand;

    public CommandContext(Reader reader, PrintWriter out, List<String> inComingCommand) {
        this.reader = reader;
        this.out = out;
        this.inComingCommand = inComingCommand;
    }

    public Reader getReader() {
        return reader;
    }

    public PrintWriter getOut() {
        return out;
    }

    public List<String> getInComingCommand() {
        return inComingCommand;
    }
}
