/*
 * Adds link-management commands to a CLI module named "linkClient", all backed by one
 * MultiLinkManager. The constructor builds the CliHelper, fills it through init and only then
 * hands the collected commands to the CLI handle, so the commands exist when they are passed on.
 * The list commands return strings built with the shared table formatter from
 * createTunnelLinkFormatter. The interactive commands follow one path: fetch all links, let the
 * user pick through an InteractiveListChooser, echo the picks, ask for confirmation or a value,
 * then act on each chosen LinkHolder.
 */
package com.evlemex.cli;

import com.evlemex.cliterminal.interfaces.CliInteractive;
import com.evlemex.cliterminal.utils.CliHelper;
import com.evlemex.cliterminal.utils.ReadHelper;
import com.evlemex.cliterminal.utils.interactive.CliInfoFormatter;
import com.evlemex.cliterminal.utils.interactive.InteractiveListChooser;
import com.evlemex.manager.MultiLinkManager;
import com.evlemex.manager.conf.LinkHolder;
import com.evlemex.util.BooleanConverter;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

public class CliLink {

    /**
     * Collects the command definitions registered in init; the constructor passes its getCommands
     * result to the CLI handle.
     */
    private final CliHelper linkClient;
    private MultiLinkManager multiLinkManager;

    /**
     * init must run before addCommands, since the handle receives whatever commands linkClient
     * holds at that moment.
     */
    public CliLink(MultiLinkManager multiLinkManager, CliCommandHandle cliHandleWithModule) {
        this.multiLinkManager = multiLinkManager;
        linkClient = new CliHelper("linkClient");
        init();
        cliHandleWithModule.addCommands(linkClient.getCommands());
    }

    private void init() {
        linkClient.add("list", (Supplier<String>) this::listAllLinks, "List all Links");
        linkClient.add("connected", (Supplier<String>) this::howManyConnected, "How many connected");
        linkClient.add("listUnpeered", (Supplier<String>) this::listAllLinksUnpeered, "List all Tunnel Links");

        linkClient.add("createNew", (Supplier<String>) this::createNewLocation, "Create a new location that can be peered");
        // Declared with one argument, which createManyNewLocations reads as args.get(0).
        linkClient.add("createMany", 1, this::createManyNewLocations, Arrays.asList("Number of locations", "Create may locations"));
        linkClient.add("restart", (CliInteractive) this::restartConnection, "Restart/reconnect a link");
        linkClient.add("changeDelay", (CliInteractive) this::setDelayThreshold, "Change max delay");
        linkClient.add("deleteExisting", (CliInteractive) this::deleteExistingLocation, "Delete existing location");
    }

    /**
     * Does not reconnect anything itself; it only sets the restart flag on each chosen holder
     * through setRestartConnection(true).
     */
    private void restartConnection(Reader reader, PrintWriter printWriter, List<String> strings, List<String> args) {
        List<LinkHolder> allLinkHolders = multiLinkManager.getAllLinks();
        CliInfoFormatter<LinkHolder> tunnelLinkFormatter = createTunnelLinkFormatter();
        // Restart and delete pass true as the last chooser argument, while changeDelay passes
        // false.
        InteractiveListChooser<LinkHolder> listChooser = new InteractiveListChooser<LinkHolder>(tunnelLinkFormatter, reader, printWriter, allLinkHolders, true);
        List<LinkHolder> links = listChooser.askUserToChoose("Which link do you want to restart?");
        // An empty choice returns before any confirmation is asked, so nothing is changed.
        if (links.isEmpty()) {
            printWriter.println("Links");
            return;
        }

        // Display the chosen links again
        printWriter.println("Choosen:");
        links.forEach(linkHolder -> printWriter.println(tunnelLinkFormatter.formatValueWithoutNumber(linkHolder)));
        // Only restart if the user answers yes
        Optional<Boolean> aBoolean = new ReadHelper(reader, printWriter).askForYesNoCancel("Are you sure that you want to restart the above link? ");
        // An empty Optional (cancel) and a "no" both fall to the else branch, so only an explicit
        // yes restarts.
        if (aBoolean.orElse(false)) {
            links.forEach(linkHolder -> {
                linkHolder.setRestartConnection(true);
                printWriter.println("Link LocId:" + linkHolder.getLocationId() + " did: " + linkHolder.getDid() + " set to restarted");
            });
        } else {
            printWriter.println("Cancel the restart. No restart called.");
        }
    }

    private void setDelayThreshold(Reader reader, PrintWriter printWriter, List<String> strings, List<String> args) {
        List<LinkHolder> allLinkHolders = multiLinkManager.getAllLinks();
        CliInfoFormatter<LinkHolder> tunnelLinkFormatter = createTunnelLinkFormatter();
        InteractiveListChooser<LinkHolder> listChooser = new InteractiveListChooser<LinkHolder>(tunnelLinkFormatter, reader, printWriter, allLinkHolders, false);
        List<LinkHolder> links = listChooser.askUserToChoose("Which link(s) do you want to set the delay treshold?");
        if (links.isEmpty()) {
            printWriter.println("Links");
            return;
        }

        // Display the chosen links again
        printWriter.println("Choosen:");
        links.forEach(linkHolder -> printWriter.println(tunnelLinkFormatter.formatValueWithoutNumber(linkHolder)));
        // Ask for the new delay threshold
        Optional<Integer> newDelay = new ReadHelper(reader, printWriter).askForInteger("How many milliseconds do you want to set for max delay? ", Arrays.asList(100,200,300));
        if (newDelay.isPresent()) {
            // A zero or negative value changes no link; for example, entering 0 prints the error
            // and leaves every threshold as it was.
            if (newDelay.get() <= 0) {
                printWriter.println("Delay is not allowed to be zero or below " + newDelay.get());
            } else {
                // Set the same threshold for all selected links
                links.forEach(linkHolder -> {
                    // Every selected link gets the same threshold value.
                    linkHolder.setHighDelayThreshold(newDelay.get());
                    printWriter.println("Link LocId:" + linkHolder.getLocationId() + " did: " + linkHolder.getDid() + " new high delay threshold is set to " + newDelay.get());
                });
            }
        } else {
            printWriter.println("Cancel the set new delay threshold.");
        }
    }

    /**
     * Parses the count from the first argument and creates and starts that many links one after
     * another. A negative count skips the loop and still reports "Created -3 new locations" with
     * an empty table. Only NumberFormatException is caught here.
     */
    private void createManyNewLocations(Reader reader, PrintWriter printWriter, List<String> strings, List<String> args) {
        String numberOf = args.get(0);
        try {
            int numberOFLinks = Integer.parseInt(numberOf);
            List<LinkHolder> linkHolders = new ArrayList<>();
            for(int i=0;i<numberOFLinks;i++){
                linkHolders.add(multiLinkManager.createNewLinkAndStart());
                // Progress is printed at i = 0, 10, 20 and so on, which shows "Created 1 Links",
                // then "Created 11 Links". The flush lets the terminal see progress during a long
                // loop.
                if (i%10 == 0) {
                    printWriter.println("Created " + (i+1) + " Links");
                    printWriter.flush();
                }
            }

            StringBuilder builder = new StringBuilder();
            builder.append("Created ").append(numberOFLinks).append(" new locations:").append("\n");
            builder.append(createTunnelLinkFormatter().toString(linkHolders));
            printWriter.print(builder.toString());
            printWriter.flush();

        } catch (NumberFormatException e) {
            // println after the embedded "\n" leaves an extra blank line.
            printWriter.println(numberOf + " is not a number\n");
            printWriter.flush();
        }
    }

    protected void deleteExistingLocation(Reader reader, PrintWriter printWriter, List<String> strings, List<String> args) {
        List<LinkHolder> allLinkHolders = multiLinkManager.getAllLinks();
        CliInfoFormatter<LinkHolder> tunnelLinkFormatter = createTunnelLinkFormatter();
        InteractiveListChooser<LinkHolder> listChooser = new InteractiveListChooser<LinkHolder>(tunnelLinkFormatter, reader, printWriter, allLinkHolders, true);
        List<LinkHolder> links = listChooser.askUserToChoose("Which link do you want to remove?");
        if (links.isEmpty()) {
            printWriter.println("Links");
            return;
        }

        // Display the chosen links again
        printWriter.println("Choosen:");
        links.forEach(linkHolder -> printWriter.println(tunnelLinkFormatter.formatValueWithoutNumber(linkHolder)));
        // Only remove if the user answers yes
        Optional<Boolean> aBoolean = new ReadHelper(reader, printWriter).askForYesNoCancel("Are you sure that you want to remove the above link? All attached tunnels will be removed too.");
        if (aBoolean.orElse(false)) {
            // Each link is handled on its own, so a failure on one does not stop the rest.
            links.forEach(linkHolder -> removeLocation(linkHolder, printWriter));
        } else {
            printWriter.println("Cancel the remove. No remove called.");
        }
    }

    /**
     * Order matters here: the link is shut down first, then dropped from the manager, then its
     * config folder is deleted. The folder is deleted even when removeLink returned false.
     */
    protected void removeLocation(LinkHolder linkHolder, PrintWriter printWriter) {
        linkHolder.shutdown();
        boolean removed = multiLinkManager.removeLink(linkHolder.getDid(), linkHolder);
        // Remove the folder
        try {
            Path path = linkHolder.getConfigPath();
            printWriter.println("Delete folder (with all content): " + path);
            // DANGER: This will delete the complete config folder with everything in it
            FileUtils.deleteDirectory(new File(path.toUri()));
        } catch (IOException e) {
            e.printStackTrace(printWriter);
            // A failed folder delete reports failure even if the manager removal succeeded.
            removed = false;
        }
        printWriter.println("Link LocId: " + linkHolder.getLocationId() +", did: " + linkHolder.getDid() + " removed " + BooleanConverter.booleanToSuccessfullyNess(removed));
    }

    /**
     * Creates and starts exactly one link, then renders it as a one-row table with the same
     * columns as list.
     */
    private String createNewLocation() {
        LinkHolder linkHolder = multiLinkManager.createNewLinkAndStart();
        StringBuilder builder = new StringBuilder();
        builder.append("Created a new location:").append("\n");
        builder.append(createTunnelLinkFormatter().toString(Collections.singletonList(linkHolder)));
        return builder.toString();
    }

    protected CliInfoFormatter<LinkHolder> createTunnelLinkFormatter() {
        CliInfoFormatter<LinkHolder> formatter = new CliInfoFormatter<>();
        formatter.add("LocationId", LinkHolder::getLocationId);
        formatter.add("Location name", LinkHolder::getLocationName);
        // sortOn(1) is called here, after the second column, and again at the end with the same
        // index.
        formatter.sortOn(1);
        formatter.add("Location DID", LinkHolder::getDid);
        formatter.add("GroupId", LinkHolder::getAccountNumber);
        formatter.addBoolean("Peered", LinkHolder::isPeered);
        formatter.addBoolean("Connected", LinkHolder::isConnected);
        // Connection age is shown without the millisecond part. The two delay columns below
        // include it.
        formatter.add("Connection Age", linkHolder -> millisToString(linkHolder.getConnectionLength(), false));
        // getCurrentDelay is cast to long because millisToString takes a long.
        formatter.add("Delay(ms)", linkHolder -> millisToString((long) linkHolder.getCurrentDelay(), true));
        formatter.add("Delay threshold(ms)", linkHolder -> millisToString(linkHolder.getDelayThreshold(), true));
        formatter.addBoolean("Restarting", LinkHolder::isRestartActive);
        formatter.sortOn(1);
        return formatter;
    }

    private String listAllLinks() {
        List<LinkHolder> allLinkHolders = multiLinkManager.getAllLinks();
        // The total counts every link, whether or not it is connected or peered.
        return createTunnelLinkFormatter().toString(allLinkHolders)+ "\nTotal: " + allLinkHolders.size() + "\n";
    }

    private String listAllLinksUnpeered() {
        List<LinkHolder> allLinkHolders = multiLinkManager.getAllLinks();
        // Keeps only links whose isPeered is false; this is what the "listUnpeered" command shows.
        List<LinkHolder> unpeered = allLinkHolders.stream().filter(tunnelLink -> !tunnelLink.isPeered()).collect(Collectors.toList());
        return createTunnelLinkFormatter().toString(unpeered) + "\nTotal: " + unpeered.size() + "\n";
    }

    private String howManyConnected() {
        List<LinkHolder> allLinkHolders = multiLinkManager.getAllLinks();
        // Counts only links whose isConnected is true.
        long count = allLinkHolders.stream().filter(LinkHolder::isConnected).count();
        return "Links connected " + count + "\n";
    }

    /**
     * Builds a "d:h:m:s" string from total milliseconds. Each unit appears once its own total is
     * positive, which makes larger units force the smaller ones. For example, 90061001 with millis
     * true gives seconds 90061, minutes 1501, hours 25 and days 1, and so "1d:1h:1m:1s:1ms". An
     * input of 3600000 with millis false gives "1h:0m:0s". Zero or negative input yields an empty
     * string.
     */
    private String millisToString(long timeInMilliSeconds, boolean millis) {
        // Convert millis to seconds
        long seconds = timeInMilliSeconds / 1000;
        // Calculate minutes
        long minutes = seconds / 60;
        // Calculate hours
        long hours = minutes / 60;
        // Calculate days
        long days = hours / 24;

        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("d:");
        }
        if (hours > 0) {
            // hours, minutes and seconds hold totals, so modulo keeps only the remainder below the
            // next unit.
            builder.append(hours%24).append("h:");
        }
        if (minutes > 0) {
            builder.append(minutes%60).append("m:");
        }
        if (seconds > 0) {
            builder.append(seconds%60).append("s");
            // The colon is added only when a milliseconds part will follow; 2000 with millis true
            // gives "2s:0ms".
            if (millis) { builder.append(":"); }
        }
        // Under one second only this part is written, so 250 gives "250ms" with millis true and an
        // empty string without it.
        if (millis && timeInMilliSeconds > 0) {
            builder.append(timeInMilliSeconds%1000).append("ms");
        }
        return builder.toString();
    }

}
