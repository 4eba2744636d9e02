/*
 * Drives the telnet and ssh example servers through CliSession and checks each reply for an
 * expected fragment. runsTheExampleCommands holds the shared command script, so both transports
 * must answer it the same way. Each test starts its example's main, connects and runs the script,
 * and the order annotations put the telnet test first. The ssh test builds an Apache SSHD shell
 * channel and wires it into a CliSession through piped streams.
 */
package com.evlemex.cliterminal;

import java.io.OutputStream;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelShell;
import org.apache.sshd.client.session.ClientSession;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the example programs as a user does and talks to them: telnet on 27270 (a second start
 * moves to 27271), then ssh on the next free port, 27272.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExampleMainsTest {

    /**
     * Each send writes one line and waits for the given fragment, so a step fails when its reply
     * never shows. The steps depend on their order: "typed text" is read as the answer to the
     * prompt that "egone fancyShort" leaves open.
     */
    static void runsTheExampleCommands(CliSession cli) throws Exception {
        cli.send("help", "readHelper");
        cli.send("electric add 5 6", "used the args [5, 6]");
        cli.send("egone fancyShort", "Write something and press Enter");
        cli.send("typed text", "Got: typed text");
        // A misspelled command word must be reported, not silently ignored.
        cli.send("electrik show", "Command could not be found");
        // A word that gained a subcommand keeps its own function: alone it lists its variation,
        // with its arguments it runs.
        cli.send("example interactive", "<argument1> <argument2>");
        cli.send("example interactive 5 6", "[5, 6]");
        cli.send("ok", "You wrote. ok");
    }

    @Test
    @Order(1)
    void telnetExampleAnswersAndASecondStartMovesToTheNextPort() throws Exception {
        // main returns while its server keeps listening, so the second call finds 27270 taken and
        // moves on to 27271.
        ExampleMain.main(new String[0]);
        try (CliSession cli = CliSession.telnet(27270)) {
            runsTheExampleCommands(cli);
        }
        ExampleMain.main(new String[0]);
        try (CliSession second = CliSession.telnet(27271)) {
            second.send("electric add 1 2", "used the args [1, 2]");
        }
    }

    @Test
    @Order(2)
    void sshExampleAnswersTheSameCommands(@TempDir Path home) throws Exception {
        // Set before the ssh example starts, so the example runs against a fresh temporary home
        // folder.
        System.setProperty("user.home", home.toString());
        ExampleMainSsh.main(new String[0]);
        try (SshClient client = SshClient.setUpDefaultClient()) {
            client.start();
            ClientSession session = null;
            // The server may not be listening yet when main returns, so connecting is retried
            // every 200 ms until 10 seconds have passed; after that the last failure is thrown.
            long deadline = System.currentTimeMillis() + 10000;
            while (session == null) {
                try {
                    session = client.connect("user", "127.0.0.1", 27272).verify(5, TimeUnit.SECONDS).getSession();
                } catch (Exception e) {
                    if (System.currentTimeMillis() > deadline) {
                        throw e;
                    }
                    Thread.sleep(200);
                }
            }
            session.addPasswordIdentity("any");
            session.auth().verify(5, TimeUnit.SECONDS);
            ChannelShell shell = session.createShellChannel();
            java.io.PipedOutputStream toShell = new java.io.PipedOutputStream();
            shell.setIn(new java.io.PipedInputStream(toShell));
            // The 64 KiB (1 << 16) buffer holds shell output until CliSession reads it; once the
            // pipe is full, the writing side blocks.
            java.io.PipedInputStream fromShell = new java.io.PipedInputStream(1 << 16);
            shell.setOut(new java.io.PipedOutputStream(fromShell));
            shell.setErr(OutputStream.nullOutputStream());
            shell.open().verify(5, TimeUnit.SECONDS);
            // "\r" is the line ending used after each command on this channel. Waiting for the
            // "cli >" prompt first keeps the script from starting before the shell is ready.
            try (CliSession cli = new CliSession(fromShell, toShell, shell, "\r")) {
                cli.waitFor("cli >");
                runsTheExampleCommands(cli);
            }
            session.close();
        }
    }
}
