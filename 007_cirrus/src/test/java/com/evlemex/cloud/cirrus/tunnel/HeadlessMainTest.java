/*
 * Runs the tunnel client's Main headless in a child JVM, with a temporary home that holds a seeded
 * tunnelConf.json, and drives its telnet CLI through CliSession. The test lists and filters the
 * seeded tunnels, renames one, turns on autostart, changes the separator and other settings, then
 * saves and checks the file on disk. The child must still be running at the end, and stop destroys
 * it after each test.
 */
package com.evlemex.cloud.cirrus.tunnel;

import static com.evlemex.cliterminal.CliSession.freePort;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.cliterminal.CliSession;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the client headless, as a user does, with a seeded tunnelConf.json, and drives its telnet CLI.
 */
class HeadlessMainTest {
    /**
     * LOC1 "Office" starts with autoStart true and LOC2 "Plant" with false, so the autostart
     * filter and the later changes each have a case to tell apart.
     */
    static final String SEED = """
            {"tunnels":[
             {"locationId":"LOC1","nid":"web","name":"web","locationName":"Office","localPort":33333,"autoStart":true,"egressLocalUri":"tcp://127.0.0.1:80"},
             {"locationId":"LOC2","nid":"wg","name":"wg","locationName":"Plant","localPort":33334,"autoStart":false}],
             "properties":{}}""";

    private Process main;

    /**
     * Runs Main in its own JVM with the given home folder; returns the CLI port.
     */
    static Process startMain(Path home, int cliPort, String... extraArgs) throws Exception {
        // Uses the running JVM's own java binary and class path, so the child sees the same
        // classes as the test.
        java.util.List<String> command = new java.util.ArrayList<>(java.util.List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
                Main.class.getName(), "headless", "subfolder=t1", "cliPort=" + cliPort));
        command.addAll(java.util.List.of(extraArgs));
        // The child's output goes to main.log in the temporary home.
        return new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(home.resolve("main.log").toFile()).start();
    }


    @AfterEach
    void stop() {
        // main stays null when startMain threw, which leaves nothing to destroy.
        if (main != null) {
            main.destroy();
        }
    }

    @Test
    void headlessCliListsChangesAndSavesTheTunnels(@TempDir Path home) throws Exception {
        // The confPath check below confirms that subfolder=t1 makes the client use .examplecorp/t1
        // under user.home, which is why the seed is written there.
        Path folder = Files.createDirectories(home.resolve(".examplecorp/t1"));
        Files.writeString(folder.resolve("tunnelConf.json"), SEED);
        int cliPort = freePort();
        main = startMain(home, cliPort, "host=127.0.0.1:1", "frameSize=100000");

        try (CliSession cli = CliSession.telnet(cliPort)) {
            String all = cli.send("cirrus-tunnel list all", "cli >");
            assertTrue(all.contains("Office") && all.contains("Plant"), all);
            String autostart = cli.send("cirrus-tunnel list autostart", "cli >");
            assertTrue(autostart.contains("Office") && !autostart.contains("Plant"), autostart);
            cli.send("cirrus-tunnel list disconnected", "Plant");
            cli.send("cirrus-tunnel status", "URL: wss://127.0.0.1:1/tunnelclient");
            cli.send("cirrus-tunnel confPath", folder.resolve("tunnelConf.json").toString());

            // The change dialog is answered line by line: "2" picks the second tunnel, "1" picks
            // renaming and "y" confirms. The old name prints as null because the seed sets no
            // customName.
            cli.send("cirrus-tunnel change", "Choose the tunnel you want to modify");
            cli.send("2", "What action do you want to preform?");
            cli.send("1", "Input new name!");
            cli.send("Pump house", "Are you satisfied with Pump house?");
            cli.send("y", "Changing name from null to Pump house");

            // "2" again selects the second tunnel, so after this step both tunnels autostart.
            cli.send("cirrus-tunnel autoStart select true", "Set autostart to true");
            cli.send("2", "The following has set autostart to true");
            cli.send("cirrus-tunnel format separator", "Input a new Separator!");
            cli.send(";", "Are you satisfied with ;?");
            cli.send("y", "Changing separator");
            // With ";" as the separator and both tunnels autostarting, Plant follows a ";".
            cli.send("cirrus-tunnel list autostart", ";Plant");
            cli.send("cirrus-tunnel printConfig", "\"tunnels\"");
            cli.send("cirrus-tunnel saveStatus", "cli >");
            cli.send("cirrus-tunnel wireguard status", "Wireguard installation information");

            // The prompt that follows sets the threshold to 7.
            cli.send("cirrus-tunnel clear filter noUpdateCountForRemove", "threshold");
            cli.send("7", "to 7");
            cli.send("cirrus-tunnel log info", "Current level is INFO");
            cli.send("cirrus-tunnel wireguard details", "No wireguard tunnels configured!");
            cli.send("cirrus-tunnel connections poolStatistics", "cli >");
            // A misspelled subcommand must be reported.
            cli.send("cirrus-tunnel lisst all", "Command could not be found");
            cli.send("cirrus-tunnel save", "Saved To disk.");
        }
        // After save, the file must hold the new customName and no "autoStart":false, since both
        // tunnels were set to true.
        String saved = Files.readString(folder.resolve("tunnelConf.json"));
        assertTrue(saved.contains("\"customName\":\"Pump house\"") && !saved.contains("\"autoStart\":false"), saved);
        // waitFor returning false within 100 ms means the process has not exited.
        assertFalse(main.waitFor(100, java.util.concurrent.TimeUnit.MILLISECONDS), "the client keeps running");
    }
}
