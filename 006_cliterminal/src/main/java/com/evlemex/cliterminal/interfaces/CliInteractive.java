package com.evlemex.cliterminal.interfaces;

import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.List;

/**
 * Handler that may read further user input through the reader while it runs, and writes to the
 * writer.
 */
public interface CliInteractive {
    /**
     * 
     * @param reader to use to read user input
     * @param writer to print output
     * @param commands the string that leads to this method
     * @param args the arguments. All commands and arguments in one place
     */
	void processCommand(Reader reader, PrintWriter writer, List<String> commands, List<String> args);
}
