package com.evlemex.cliterminal;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cliterminal.internal.CliTerminalRunner;
import com.evlemex.cliterminal.utils.CliProcessorImp;

/**
 * Wraps a CliTerminalRunner on a background thread; commands are registered through getCliHandle
 * before start is called.
 */
public class CliTerminal {

    private final CliProcessorImp processorImp = new CliProcessorImp();

    private int port;

    private final CliTerminalRunner cliTerminalRunner;
    /**
     * Null until start is called, so isThreadRunning reports false before then.
     */
    private Thread tcli;

    public CliTerminal(int port) {
        // Kept only as given; the runner may move to a higher port when this one is occupied.
        this.port = port;
        cliTerminalRunner = new CliTerminalRunner(processorImp, port);
    }

    public CliTerminal(int port, String listenIpAddress) {
        this.port = port;
        cliTerminalRunner = new CliTerminalRunner(processorImp, port, listenIpAddress);
    }

    public void setNumberOfPortIncreasesIfOccupied(int numberOfPortIncreasesIfOccupied) {
        cliTerminalRunner.setNumberOfPortIncreasesIfOccupied(numberOfPortIncreasesIfOccupied);
    }

    public void setConcurrentSessions(int sessions) {
        cliTerminalRunner.setNumberOfConcurrentSessions(sessions);
    }

    public void setConnectionCleanInterval(int millis) {
        cliTerminalRunner.setCleanTimeout(millis);
    }

    public void setPrompt(String prompt) {
        cliTerminalRunner.setPrompt(prompt);
    }


    /**
     * Sets up the cli and start it in daemon mode.
     */
    public void start() {
        start(true);
    }

    /**
     * Sets up the cli and starts it.
     *
     * @param deamon whether the cli thread runs as a daemon thread
     */
    public void start(boolean deamon) {
        // Each call creates and starts a new thread on the same runner, and tcli keeps only the
        // newest one.
        tcli = new Thread(cliTerminalRunner, "CLI daemon");
        // Must be set before start, since Thread rejects setDaemon on a started thread.
        tcli.setDaemon(deamon);
        // The listener thread takes the same flag, as it outlives this one.
        cliTerminalRunner.setDaemon(deamon);
        tcli.start();

    }

    public CliCommandHandle getCliHandle() {
        return processorImp.getCliCommandHandle();
    }


    /**
     * False before start and after the runner thread has ended.
     */
    public boolean isThreadRunning() {
        if (tcli == null) {
            return false;
        }
        return tcli.isAlive();
    }
}
