/*
 * Starts the example commands on a non-SSH CliTerminal at port 27270, passing 2 as the number of
 * port increases allowed if that port is taken.
 */
package com.evlemex.cliterminal;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cliterminal.example.ExampleHelp;

import java.util.logging.LogManager;

import org.slf4j.bridge.SLF4JBridgeHandler;

// Main example to use the cli terminal
public class ExampleMain {


    // Start the example
    public static void main(String[] args) {
        LogManager.getLogManager().reset();
        SLF4JBridgeHandler.install();
        CliTerminal cliTerminal = new CliTerminal(27270);
        cliTerminal.setNumberOfPortIncreasesIfOccupied(2);
        CliCommandHandle cliH = cliTerminal.getCliHandle();

        new ExampleHelp().addCommands(cliH);

        // false makes the thread non-daemon, so the JVM stays up after main returns.
        cliTerminal.start(false);
    }


}
