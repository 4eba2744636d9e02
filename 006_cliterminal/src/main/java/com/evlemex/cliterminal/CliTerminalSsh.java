/*
 * Runs a command line served over SSH: the constructor builds a CliSshTerminalRunner from the key
 * path and port around a CliProcessorImp, the setters pass their values to that runner, and start
 * runs the runner on a new thread. Commands registered through getCliHandle go into the same
 * processor the runner was given.
 */
package com.evlemex.cliterminal;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cliterminal.interfaces.UserValidation;
import com.evlemex.cliterminal.internal.CliSshTerminalRunner;
import com.evlemex.cliterminal.utils.CliProcessorImp;

public class CliTerminalSsh {

    private final CliProcessorImp processorImp = new CliProcessorImp();

    private final CliSshTerminalRunner cliTerminalRunner;
    private Thread tcli;

    public CliTerminalSsh(int port, String keyPath) {
        cliTerminalRunner = new CliSshTerminalRunner(processorImp, keyPath, port);
    }

    public CliTerminalSsh(int port, String keyPath, boolean allowAll) {
        // Delegates first so the runner exists before allowAllUsers is applied to it.
        this(port, keyPath);
        cliTerminalRunner.allowAllUsers(allowAll);
    }

    public void setNumberOfPortIncreasesIfOccupied(int numberOfPortIncreasesIfOccupied) {
        cliTerminalRunner.setNumberOfPortIncreasesIfOccupied(numberOfPortIncreasesIfOccupied);
    }

    public void setUserAuth(UserValidation validator) {
        cliTerminalRunner.setUserValidation(validator);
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
        // Each call makes a new thread and replaces tcli, so isThreadRunning reports only the
        // latest one; before any start it returns false.
        tcli = new Thread(cliTerminalRunner, "CLI daemon");
        tcli.setDaemon(deamon);
        tcli.start();

    }

    public CliCommandHandle getCliHandle() {
        return processorImp.getCliCommandHandle();
    }


    public boolean isThreadRunning() {
        if (tcli == null) {
            return false;
        }
        return tcli.isAlive();
    }
}
