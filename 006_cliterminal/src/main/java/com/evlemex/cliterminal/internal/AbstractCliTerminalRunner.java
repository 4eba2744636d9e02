/*
 * Runs an interactive line-oriented shell on a JLine terminal and hands each entered line to a
 * CliProcessorExtended. shell reads lines in a loop, with tab completion fed by the processor's
 * suggest, drops empty words and passes the rest to handleCommand until an exit word, Ctrl-C or
 * end of input. Port, listen address and retry count are only stored here, for subclasses that
 * open a network listener.
 */
package com.evlemex.cliterminal.internal;

import com.evlemex.cli.CliProcessorExtended;
import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jline.reader.Candidate;
import org.jline.reader.EndOfFileException;
import org.jline.reader.LineReader;
import org.jline.reader.LineReaderBuilder;
import org.jline.reader.ParsedLine;
import org.jline.reader.UserInterruptException;
import org.jline.reader.impl.DefaultParser;
import org.jline.terminal.Terminal;
import org.jline.utils.AttributedString;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractCliTerminalRunner {

    private static final Logger logger = LoggerFactory.getLogger(AbstractCliTerminalRunner.class);

    /**
     * Loopback default, so a listener built on these settings accepts local connections only
     * unless another address is passed.
     */
    public static final String DEFAULT_LISTEN_IP = "127.0.0.1";

    protected final CliProcessorExtended proc;

    protected String prompt = "cli >";

    protected int port = 27270;

    protected String listenIpAddress = DEFAULT_LISTEN_IP;

    /**
     * Number of extra ports a subclass tries after the configured one is taken; 0 means only the
     * first port is tried.
     */
    protected int retries = 0;


    /**
     *
     * @param proc the handling of commands
     */
    public AbstractCliTerminalRunner(CliProcessorExtended proc) {
        this.proc = proc;
    }

    public AbstractCliTerminalRunner(CliProcessorExtended proc, int port) {
        this(proc);
        this.port = port;
    }

    /**
     *
     * @param proc the handling of commands
     * @param port it will try to bind to this port
     * @param listenIpAddress the address it will listen 127.0.0.1 means only locally. 0.0.0.0 means all interfaces
     */
    public AbstractCliTerminalRunner(CliProcessorExtended proc, int port, String listenIpAddress) {
        this(proc, port);
        this.listenIpAddress = listenIpAddress;
    }

    /**
     * JLine completer: only the words before the one under the cursor go to the processor. Each
     * suggestion becomes a complete candidate whose inserted value has ANSI codes stripped while
     * its display keeps them. Example: with the cursor on 'us' in 'show us', the processor gets
     * ['show'].
     */
    void complete(LineReader reader, ParsedLine commandLine, List<Candidate> candidates) {
        List<String> completeWords = commandLine.words().subList(0, commandLine.wordIndex());
        List<String> suggest = proc.suggest(completeWords);
        for (String string : suggest) {
            candidates.add(new Candidate(AttributedString.stripAnsi(string), string, null, null, null, null, true));
        }
    }

    public int getPort() {
        return port;
    }

    public void shell(Terminal terminal, Map<String, String> map) {
        LineReader lineReader = LineReaderBuilder.builder().terminal(terminal).completer(this::complete).parser(new DefaultParser()).build();

        terminal.echo(true);
        boolean running = true;
        Reader reader = (new ReaderImpl(terminal));
        while (running) {
            try {
                lineReader.readLine(getPrompt());

                ParsedLine parsedLine = lineReader.getParsedLine();
                List<String> words = parsedLine.words();
                // Empty words are removed so handleCommand sees only real tokens; a blank line
                // becomes an empty list and is ignored.
                List<String> list = words.stream().filter(word -> !word.isEmpty()).collect(Collectors.toList());
                running = handleCommand(list, terminal.writer(), reader);

            } catch (UserInterruptException e) {
                logger.error("interrupted");
                running = false;
            } catch (EndOfFileException e) {
                return;
            }
        }
    }

    protected boolean handleCommand(List<String> words, PrintWriter writer, Reader input) {
        boolean b = true;
        if (!words.isEmpty()) {
            String first = words.get(0);
            // Prefix match, so 'exit', 'quitting' or 'byebye' all end the session; such a line is
            // never passed to the processor.
            if (first.startsWith("exit") || first.startsWith("quit") || first.startsWith("bye")) {
                b = false;
            } else {
                proc.process(input, writer, words);
            }
            if (b == false) {
                writer.println("Bye see you later..\n");
            }
            writer.flush();
        }
        return b;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    protected String getPrompt() {
        return prompt;
    }

    /**
     * if retries is 0 no retrials is done
     * @param retries
     */
    public void setNumberOfPortIncreasesIfOccupied(int retries){
        this.retries = retries;
    }
}
