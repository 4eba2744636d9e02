package stubs.link;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.MainMultiExample;
import com.evlemex.cliterminal.CliSession;
import com.evlemex.handling.util.PolledQueue;
import com.evlemex.util.CertificateStore;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * MainMultiExample against the link-server stand-in on wss://127.0.0.1:8449/link, driven over its
 * telnet CLI on 27270.
 */
class LinkServerStandInTest {
    private LinkServerStandIn server;
    private Process main;

    @AfterEach
    void stop() {
        if (main != null) {
            main.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    Process startMain(Path base) throws Exception {
        return new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), MainMultiExample.class.getName(), base.toString())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(base.resolveSibling("main.log").toFile())).start();
    }

    /**
     * Lists until the list matches the regular expression.
     */
    static String waitForList(CliSession cli, String regex) throws Exception {
        String list = "";
        for (int i = 0; i < 60; i++) {
            list = cli.send("linkClient list", "Total:");
            if (list.matches("(?s).*" + regex + ".*")) {
                return list;
            }
            Thread.sleep(500);
        }
        throw new AssertionError("No " + regex + " in the list: " + list);
    }

    @Test
    void linksArePeeredManagedAndLoadedAgain(@TempDir Path dir) throws Exception {
        server = new LinkServerStandIn();
        server.start(8449);
        Path base = dir.resolve("links");
        main = startMain(base);
        long started = System.currentTimeMillis();

        try (CliSession cli = CliSession.telnet(27270)) {
            cli.send("linkClient list", "Total: 0");
            cli.send("linkClient createNew", "Created a new location");
            // Peered and connected.
            waitForList(cli, "Location 4711 .*true +true");
            cli.send("linkClient connected", "Links connected 1");
            cli.send("linkClient listUnpeered", "Total: 0");

            cli.send("linkClient createMany 2", "Created 2 new locations");
            waitForList(cli, "Location 4713");

            cli.send("linkClient changeDelay", "Which link(s) do you want to set the delay treshold?");
            cli.send("1", "How many milliseconds do you want to set for max delay?");
            cli.send("500", "new high delay threshold is set to 500");
            waitForList(cli, "500ms");

            cli.send("linkClient restart", "Which link do you want to restart?");
            cli.send("1", "Are you sure that you want to restart the above link?");
            cli.send("y", "cli >");

            cli.send("linkClient deleteExisting", "Which link");
            cli.send("1", "Are you sure that you want to remove the above link?");
            cli.send("y", "removed successfully");
            cli.send("linkClient list", "Total: 2");

            // The first periodic goes out a minute after a link's client is made.
            while (server.getPeriodicAnswers() == 0 && System.currentTimeMillis() - started < 90000) {
                Thread.sleep(1000);
            }
            assertTrue(server.getPeriodicAnswers() > 0, "a periodic delay was measured");
        }

        main.destroy();
        main.waitFor();
        List<Path> links;
        try (Stream<Path> folders = Files.list(base)) {
            links = folders.toList();
        }
        assertEquals(2, links.size());
        assertTrue(new CertificateStore(links.getFirst().resolve("fiona.jks"), true).getLocationInfo().getLocationId().startsWith("471"));

        main = startMain(base);
        try (CliSession cli = CliSession.telnet(27270)) {
            // Both links load, peered, and connect.
            waitForList(cli, "true +true.*true +true.*Total: 2");
        }
    }

    @Test
    void aQueueOnAnExecutorThatRunsInlineHandlesEveryMessage() {
        List<String> handled = new ArrayList<>();
        PolledQueue<String> queue = new PolledQueue<>("inline", Runnable::run, handled::add);
        queue.add("first");
        queue.add("second");
        assertEquals(List.of("first", "second"), handled);
    }
}
