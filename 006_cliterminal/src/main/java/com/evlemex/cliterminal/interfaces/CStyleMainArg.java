package com.evlemex.cliterminal.interfaces;

import com.evlemex.cli.Reader;

import java.io.PrintWriter;

/**
 * Receives the whole command line as one flat array, with no split between command words and their
 * arguments.
 */
public interface CStyleMainArg {
	/**
	 * 
	 * @param reader
	 *            to use to read user input
	 * @param writer
	 *            to print output
	 * @param args
	 *            the arguments. All commands and arguments in one place
	 */
	void processCommand(Reader reader, PrintWriter writer, String[] args);
}
