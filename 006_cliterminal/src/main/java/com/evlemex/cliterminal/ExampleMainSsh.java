/*
 * Same setup as ExampleMain but over SSH, with the key path under the user's home directory and
 * true passed to allow all users.
 */
package com.evlemex.cliterminal;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cliterminal.example.ExampleHelp;

import java.util.logging.LogManager;

import org.slf4j.bridge.SLF4JBridgeHandler;

// Main example to use the cli terminal with ssh
public class ExampleMainSsh {

    // Start the example
    public static void main(String[] args) {
        LogManager.getLogManager().reset();
        SLF4JBridgeHandler.install();
        // If user.home is unset, the default null is concatenated, giving the path
        // "null/.exampleMain".
        String userHome = System.getProperty("user.home", null);
        CliTerminalSsh cliTerminal = new CliTerminalSsh(27270, userHome + "/.exampleMain", true);
        cliTerminal.setNumberOfPortIncreasesIfOccupied(2);
        CliCommandHandle cliH = cliTerminal.getCliHandle();

        new ExampleHelp().addCommands(cliH);

        cliTerminal.start(false);
    }


}
