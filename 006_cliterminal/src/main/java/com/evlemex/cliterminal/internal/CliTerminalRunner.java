package com.evlemex.cliterminal.internal;

import com.evlemex.cli.CliProcessorExtended;
import com.evlemex.cliterminal.socket.TelnetFixed;

import org.jline.terminal.Terminal;
import org.jline.terminal.TerminalBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a telnet listener that serves this CLI; the defaults here (two sessions, daemon listener,
 * 20000 ms clean timeout) are copied into the TelnetFixed built in run(), so setters only take
 * effect if called before run().
 */
public class CliTerminalRunner extends AbstractCliTerminalRunner implements Runnable, TelnetFixed.ShellProvider {
    private static final Logger logger = LoggerFactory.getLogger(CliTerminalRunner.class);
    private int numberOfConcurrentSessions = 2;
    private boolean daemon = true;
    private int cleanTimeout = 20000;



    public CliTerminalRunner(CliProcessorExtended proc) {
        super(proc);
    }

    public CliTerminalRunner(CliProcessorExtended proc, int port) {
        super(proc, port);
    }

    public CliTerminalRunner(CliProcessorExtended proc, int port, String listenIpAddress) {
        super(proc, port, listenIpAddress);
    }

    /**
     * By default two users may connect to the same CLI socket simultaneously, this can be changed here.
     * @param numberOfConcurrentSessions number of simultaneous sessions
     */
    public void setNumberOfConcurrentSessions(int numberOfConcurrentSessions) {
        this.numberOfConcurrentSessions = numberOfConcurrentSessions;
    }


    /**
     * Clean timeout in millis, default 20s (20000). A telnet connection that does not receive something from client since
     * n millis is terminated.
     * @param cleanTimeout timeout in millis
     */
    public void setCleanTimeout(int cleanTimeout) {
        this.cleanTimeout = cleanTimeout;
    }

    public static void startCli(CliProcessorExtended proc) {
        // The thread is always a daemon, so it does not keep the JVM alive; the listener's own
        // daemon flag keeps its default of true here.
        Thread tcli = new Thread(new CliTerminalRunner(proc), "CLI daemon");
        tcli.setDaemon(true);
        tcli.start();
    }

    /**
     * By default the cli terminal is started as a daemon. Use this to control that.
     * @param daemon whether the listener runs as a daemon
     */
    public void setDaemon(boolean daemon) {
        this.daemon = daemon;
    }

    @Override
    public void run() {
        try {
            // Failures building the terminal or binding the port are logged, not thrown, and the
            // thread then ends.
            Terminal terminal = TerminalBuilder.builder().build();
            TelnetFixed telnet = new TelnetFixed(terminal, this);
            telnet.setConcurrentSessions(numberOfConcurrentSessions);
            telnet.setCleanTimeout(cleanTimeout);
            telnet.setAddress( listenIpAddress, port);
            // Port increases are set only for a positive retry count; zero or negative leaves
            // TelnetFixed at its own default.
            if (retries > 0) {
                telnet.setNumberOfPortIncreasesIfOccupied(retries);
            }
            telnet.start(daemon);
        } catch (Exception e) {
            logger.error("Error {}", e.getMessage(), e);
        }

        // Logged on both the normal and the error path, once start returns or throws.
        logger.info("Leaving thread for cli.");
    }

    @Override
    public void setPrompt(final String prompt) {
        this.prompt = prompt;
    }

    @Override
    protected String getPrompt() {
        return this.prompt;
    }

}
