/*
 * Registers a tree of interactive console commands for managing local tunnel definitions, and
 * implements each command as a handler that reads from the Reader and writes to the PrintWriter.
 * Most handlers pick TunnelInfo records from TunnelConfigManager and change flags such as
 * autostart, intended-to-start, keys or port. They then persist with saveToFile and ask the
 * TunnelManager to resend the client list egress request or drop a waiting ingress, so the change
 * reaches the live connection. Connection commands branch on whether the TunnelManager exposes a
 * ClientPool, falling back to the single Client. customSeparator is shared state that the table
 * formatters read.
 */
package com.evlemex.cloud.cirrus.headless;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.utils.CliHandleWithModule;
import com.evlemex.cliterminal.utils.CliHelper;
import com.evlemex.cliterminal.utils.ParameterVerifier;
import com.evlemex.cliterminal.utils.PrimitiveTypes;
import com.evlemex.cliterminal.utils.ReadHelper;
import com.evlemex.cliterminal.utils.interactive.CliInfoFormatter;
import com.evlemex.cliterminal.utils.interactive.InteractiveChooser;
import com.evlemex.cliterminal.utils.interactive.InteractiveListChooser;
import com.evlemex.cloud.cirrus.cert.CertificateInformation;
import com.evlemex.cloud.cirrus.headless.cliactions.OldConnectionSearcher;
import com.evlemex.cloud.cirrus.tunnel.Client;
import com.evlemex.cloud.cirrus.tunnel.ClientPool;
import com.evlemex.cloud.cirrus.tunnel.TunnelConfigManager;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;
import com.evlemex.cloud.cirrus.tunnel.TunnelInfoSaver;
import com.evlemex.cloud.cirrus.tunnel.TunnelManager;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptor;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceAdaptorMulti;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardServiceInterface;
import com.evlemex.cloud.cirrus.tunnel.services.WireguardStatusFinder;
import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.services.v1.AddClientRequest;
import com.evlemex.cloud.services.v1.AddClientResponse;
import com.evlemex.tunnel.tunneldata.service.WireguardService;
import com.evlemex.utils.wg.ClientConfig;
import com.evlemex.utils.wg.IpNumberWrapper;
import com.evlemex.utils.wg.LanHelper;
import com.evlemex.utils.wg.WireGuardExecutorExtendedInterface;
import com.evlemex.utils.wg.WireGuardGenerator;
import com.evlemex.utils.wg.WireGuardKeys;
import com.google.rpc.Code;
import com.google.rpc.Status;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.slf4j.LoggerFactory;

public class CliCirrusTunnel {
    /**
     * Shared by every formatDateFromTimestamp call, so the Last update column and the too-old-data
     * message render timestamps in one layout.
     */
    private static final SimpleDateFormat CLI_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private final TunnelConfigManager tunnelConfigManager;
    private final TunnelManager cloudTunnelManager;
    private final CliHandleWithModule cliHandle;
    private final WireguardServiceInterface wireGuardServiceAdaptor;
    /**
     * Queried only by showWireguardStatus, which calls updateStatus on it before reading any of
     * its getters.
     */
    private WireguardStatusFinder wireguardStatusFinder;
    /**
     * The single client. It is used for connect, disconnect and changeHost when the TunnelManager
     * has no ClientPool, and it is always the source of URI and certificate information, even in
     * pool mode.
     */
    private Client client;
    /**
     * Sends AddClientRequest messages to a tunnel by tunnel id. Each send returns a
     * CompletableFuture that callers wait on with their own limits: 30 seconds in
     * sendAddWireguardClient and setupWireguard, 15 seconds of polling in sendConfig.
     */
    private WireguardService wireguardService;
    /**
     * May be null. setupWireguard, readAndUpdatePrivateKey and tryToSave test it before use;
     * without it, key reading and setup are skipped.
     */
    private WireGuardExecutorExtendedInterface wireGuardWindowsExecutor;
    /**
     * Built here rather than injected, so thresholds changed or reset through the clear filter
     * commands apply to this instance, which the list, remove and hard-remove commands all
     * consult.
     */
    private OldConnectionSearcher oldConnectionSearcher;
    /**
     * Table separator override; null keeps the formatter default. It is written by the format
     * separator and resetSeparator commands and read whenever a formatter is built, except by the
     * static getTunnelInfoCliInfoFormatter.
     */
    String customSeparator = null;

    /**
     * Only stores its collaborators without checking any of them; a null executor is accepted
     * because the WireGuard commands test for it.
     */
    public CliCirrusTunnel(TunnelConfigManager tunnelConfigManager, TunnelManager cloudTunnelManager, CliHandleWithModule cliHandle, Client client, WireguardService wireguardService, WireGuardExecutorExtendedInterface wireGuardWindowsExecutor, WireguardServiceInterface wireguardServiceAdaptor, WireguardStatusFinder wireguardStatusFinder) {
        this.tunnelConfigManager = tunnelConfigManager;
        this.cloudTunnelManager = cloudTunnelManager;
        this.cliHandle = cliHandle;
        this.client = client;
        this.wireguardService = wireguardService;
        this.wireGuardWindowsExecutor = wireGuardWindowsExecutor;
        this.wireGuardServiceAdaptor = wireguardServiceAdaptor;
        this.wireguardStatusFinder = wireguardStatusFinder;
        this.oldConnectionSearcher = new OldConnectionSearcher();
    }

    /**
     * Builds the command tree under the cirrus-tunnel root and registers it with the CLI handle.
     * Handlers come in several shapes: a no-argument method returning text to print, a (Reader,
     * PrintWriter) handler, a handler taking only the argument list, and a four-argument handler
     * that also receives the command words. Where add takes an integer, it matches the number of
     * argument names leading the help list; for example, host takes 1 (hostname) and packet takes
     * 2 (level, packet).
     */
    public void init() {
        CliHelper cliHelper = new CliHelper("cirrus-tunnel");
        CliHelper list = new CliHelper("list");
        cliHelper.add(list);
        CliHelper log = new CliHelper("log");
        cliHelper.add(log);
        log.add("warn", this::setWarnDebugLevel, "Set general log level WARN");
        log.add("error", this::setErrorDebugLevel, "Set general log level ERROR");
        log.add("info", this::setInfoDebugLevel, "Set general log level INFO");
        log.add("debug", this::setDebugDebugLevel, "Set general log level DEBUG");
        log.add("trace", this::setTraceDebugLevel, "Set general log level TRACE");
        // handleLogger reads the first argument as the level and the second as the logger name.
        log.add("packet", 2, this::handleLogger, Arrays.asList("level", "packet", "Set log level on packet"));
        log.add("showLevel", this::showLevel, "Show level!");
        list.add("connected", this::listConnected, "List all connected");
        list.add("disconnected", this::listDisconnected, "List all disconnected");
        list.add("autostart", this::listAuto, "List all auto started");
        list.add("all", this::listAll, "List all connections");
        list.add("available", this::listAllAvail, "List all available connections");
        // change and repeatChange share changeRepeat. The first runs the action menu once; the
        // second loops until the user quits or chooses no tunnel.
        cliHelper.add("change", 0, this::change, Collections.singletonList("Change a single tunnel Info interactively"));
        cliHelper.add("repeatChange", 0, this::changeRepeat, Collections.singletonList("Change a tunnel Info interactively"));
        cliHelper.add("connect", 0, this::connect, Collections.singletonList("Connect the client"));
        cliHelper.add("disconnect", 0, this::disconnect, Collections.singletonList("Disconnect the client"));
        cliHelper.add("status", this::getStatus, "Get the status of the connection");
        cliHelper.add("confPath", this::getConfigPath, "Get the configuration path for cirrus tunnel");
        cliHelper.add("printConfig", 0, this::printConfig, Collections.singletonList("Print the config file"));
        cliHelper.add("refresh", this::refreshAvailable, "Refresh available connections");
        cliHelper.add("host", 1, this::changeHost, Arrays.asList("hostname", "Change the hostname for the master connection. "));
        cliHelper.add("shutdown", 0, this::shutdown, Collections.singletonList("Shutdown the application with system.exit"));
        cliHelper.add("save", 0, this::saveConfig, Collections.singletonList("Force save the current configuration to disk."));
        cliHelper.add("saveStatus", 0, this::checkSaveStatus, Collections.singletonList("Debug command to see the changes from disk"));
        CliHelper cert = new CliHelper("certificate");
        cliHelper.add(cert);
        cert.add("info", this::getCertificateInfo, "Get certificate info");
        cert.add("request", 0, this::requestCertificate, Collections.singletonList("Request certificate info"));
        CliHelper clear = new CliHelper("clear");
        cliHelper.add(clear);
        clear.add("select", this::clear, "Clear saved information about connection like port/autostart");
        clear.add("listMaybeRemoved", this::listMarkedAsMaybeRemoved, "List tunnels that has not been updated and are considered not valid.");
        clear.add("removeNonValid", this::removeMarkedAsMaybeRemoved, "Remove tunnels that has not been updated and are considered not valid.");
        clear.add("hardRemove", this::hardRemove, "Remove tunnels that is not on autostart or connected.");
        CliHelper update = new CliHelper("filter");
        // The filter group is nested inside clear rather than under the root, so its threshold
        // commands sit beside the listing and removal commands that use those thresholds.
        clear.add(update);
        update.add("noUpdateCountForRemove", this::changeNoUpdateCountForRemove, "Change the no-refresh data iterations threshold to look for out of date connections.");
        update.add("resetNoUpdateCountForRemove", this::resetNoUpdateCountForRemove, "Reset the no-refresh data iterations threshold to look for out of date connections.");
        update.add("maxUpdateIntervalForRemove", this::changeMaxTimeWithoutUpdate, "Change min time interval for data freshness check.");
        update.add("resetMaxUpdateIntervalForRemove", this::resetMaxTimeWithoutUpdate, "Reset min time interval for data freshness check.");
        CliHelper auto = new CliHelper("autoStart");
        cliHelper.add(auto);
        auto.add("select", 1, this::set, Arrays.asList("true/false", "Turn on/off auto start on selected."));
        // The same handler is registered here and again under connections, so both command paths
        // behave identically.
        auto.add("autoStartAndConnect", this::connectAndAutoConnect, "Set auto start and connect on (multi)selected.");
        CliHelper connections = new CliHelper("connections");
        cliHelper.add(connections);
        connections.add("select", 1, this::batchConnect, Arrays.asList("true/false", "Connect (=true) or disconnect (=false) of selected"));
        connections.add("autoStartAndConnect", this::connectAndAutoConnect, "Set auto start and connect on (multi)selected.");
        connections.add("poolStatistics", this::showClientPoolStatistics, "Show detailed WebSocket connection pool statistics");
        connections.add("configureClientConnections", 0, this::configureClientConnections, Collections.singletonList("Configure the number of WebSocket client connections (requires restart)"));
        CliHelper format = new CliHelper("format");
        format.add("separator", 0, this::changeSeparator, Collections.singletonList("Change the table separator!"));
        format.add("resetSeparator", this::resetSeparator, "Change back to default the table separator!");
        cliHelper.add(format);
        CliHelper wireguard = new CliHelper("wireguard");
        cliHelper.add(wireguard);
        wireguard.add("sendAddWireguardClient", 2, this::configureWireguard, Arrays.asList("publicKey", "suggestedIp", "Send an AddClientRequest to the indicated tunnelId with the indicated publicKey and suggestedIp"));
        wireguard.add("config", 0, this::configWireguard, Collections.singletonList("Change a single wireguard tunnel Info interactively"));
        wireguard.add("clientNetwork", 0, this::changeClientNetworks, Collections.singletonList("Change client networks"));
        wireguard.add("setupWireguard", 0, this::setupWireguard, Collections.singletonList("Create a public/private key pair and set the wireguard config"));
        wireguard.add("status", this::showWireguardStatus, "Show info about status of wireguard");
        wireguard.add("static", this::showWireguardStatics, "Show tunnels marked with static");
        wireguard.add("tryToRepair", this::tryToSave, "Last resort experimental features for try fixing static wireguard configurations.");
        wireguard.add("retrievePrivateKeyIfPossible", this::readAndUpdatePrivateKey, "Read a private key from windows wireguard service and store as configuration.");
        wireguard.add("enableMultiWireguard", this::enableMultipleWireguard, "Enable multiple wireguard connections");
        wireguard.add("fixPubKeyFrom", this::fixPubKeysFromPrivate, "Try to rewrite public keys from private keys");
        wireguard.add("showNetworkInt", this::showNetwork, "Show network interface");
        wireguard.add("details", this::detailsInfoWireguard, "Show detail info about a wireguard tunnel");
        // Commands exist only in the local helpers until this call; nothing is reachable from the
        // CLI before init runs.
        cliHandle.addCommands(cliHelper.getCommands());
    }

    /**
     * Lets the user pick one tunnel from getWireguardList, then prints it with the detailed
     * WireGuard columns followed by every line of its status history. An empty list returns before
     * any prompt, and choosing nothing prints a notice instead.
     */
    private void detailsInfoWireguard(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        List<TunnelInfo> wireguardList = getWireguardList();
        if (wireguardList.isEmpty()) {
            out.println("No wireguard tunnels configured!");
            return;
        }
        TunnelInfo tunnelInfo = choose(reader, out, createTunnelInfoFormatterWireGuard(), wireguardList, "Choose the tunnel you want to see information about");
        if (tunnelInfo != null) {
            CliInfoFormatter<TunnelInfo> tunnelInfoFormatterWireGuardDetailed = createTunnelInfoFormatterWireGuardDetailed();
            out.println(tunnelInfoFormatterWireGuardDetailed.toString(Collections.singletonList(tunnelInfo)));
            out.println();
            out.println("Latest status history: ");
            tunnelInfo.getWireGuardLatestStatus()
                    .print()
                    .forEach(out::println);
            out.flush();
        } else {
            out.println("No wireguard tunnels chosen!");
        }
    }

    /**
     * A tunnel counts as WireGuard when its subtype equals wireguard ignoring case, or when it is
     * both autostart and static whatever its subtype; an empty Optional counts as false. The input
     * comes from getAllTunnelInfoSorted, so the result keeps the LocationId order.
     */
    @NotNull
    private List<TunnelInfo> getWireguardList() {
        String wireguard = "wireguard";
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        return allTunnelInfo.stream().filter(info -> wireguard.equalsIgnoreCase(info.getSubType()) || (info.isAutoStart().orElse(false) && info.isStaticWireguard().orElse(false))).collect(Collectors.toList());
    }

    /**
     * Appends LanHelper's text for each interface with no separator added here, so any line breaks
     * come from networkInterfaceToString.
     */
    private String showNetwork() {
        LanHelper lanHelper = new LanHelper();
        List<NetworkInterface> allNetworkInterfaces = lanHelper.getAllNetworkInterfaces();
        StringBuilder builder = new StringBuilder();
        allNetworkInterfaces.forEach(networkInterface -> builder.append(lanHelper.networkInterfaceToString(networkInterface)));
        return builder.toString();
    }

    /**
     * For each tunnel holding a private key, derives the public key from the Base64-decoded
     * private key and compares it with the stored one. On a mismatch the row is shown and the user
     * answers: yes overwrites the public key, no moves on, and cancel ends the loop at once,
     * keeping earlier fixes. No saveToFile call is made here, so updates stay in the in-memory
     * TunnelInfo objects until something else saves them. A private key that is not valid Base64
     * makes the decoder throw and stops the command.
     */
    private void fixPubKeysFromPrivate(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ReadHelper helper = new ReadHelper(reader, out);
        List<TunnelInfo> allTunnelInfo = this.tunnelConfigManager.getAllTunnelInfo();
        List<TunnelInfo> withPrivateKeys = allTunnelInfo.stream().filter(tunnelInfo -> tunnelInfo.getPrivateKey() != null).collect(Collectors.toList());
        CliInfoFormatter<TunnelInfo> tunnelInfoCliInfoFormatter = getTunnelInfoCliInfoFormatter();
        // Columns are sized from the whole candidate list because the rows are printed one at a
        // time below.
        tunnelInfoCliInfoFormatter.updateWidthEstimate(withPrivateKeys);
        for (TunnelInfo withPrivateKey : withPrivateKeys) {
            String publicKey = withPrivateKey.getPublicKey();
            WireGuardKeys wireGuardKeys = WireGuardGenerator.generateKeyPairByPrivate(Base64.getDecoder().decode(withPrivateKey.getPrivateKey()));
            // Objects.equals also treats a stored null public key as a mismatch, so such tunnels
            // are offered for fixing too.
            if (!Objects.equals(publicKey, wireGuardKeys.getPublicKeyAsString())) {
                out.println(tunnelInfoCliInfoFormatter.formatValueWithoutNumber(withPrivateKey));
                Optional<Boolean> fixThePublicKey = helper.askForYesNoCancel("Do you want to fix the public key for tunnel " + withPrivateKey.getTunnelId());
                if (fixThePublicKey.isPresent()) {
                    if (fixThePublicKey.get()) {
                        withPrivateKey.setPublicKey(wireGuardKeys.getPublicKeyAsString());
                        out.println("Updated the public key for tunnel " + withPrivateKey.getTunnelId());
                        out.flush();
                    }
                } else {
                    out.println("Exiting. ");
                    out.flush();
                    return;
                }
            }
        }
    }

    /**
     * Reports the mode the process runs in, which comes from the adaptor type, then stores the
     * answer inverted as onlyOneWireguard and saves. A restart is offered only when the chosen
     * mode differs from the running one. Example: in single mode, answering yes stores
     * onlyOneWireguard=false and offers shutdown; answering yes while already in multi mode just
     * saves. Declining the shutdown leaves the saved setting out of step with the running adaptor
     * until the next start.
     */
    private void enableMultipleWireguard(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ReadHelper helper = new ReadHelper(reader, out);
        boolean isRunningMultiWireguard = isRunningMultiWireguard();
        if (isRunningMultiWireguard) {
            out.println("Multiple wireguard ctc are enabled");
        } else {
            out.println("Single wireguard ctc are enabled");
        }
        out.println("To enable or disable multiple ctc will require a restart of the ctc");
        Optional<Boolean> enableMultipleWireguard = helper.askForYesNoCancel("Allowing multiple wireguard connection!");
        if (enableMultipleWireguard.isPresent()) {
            Boolean allowMultipleWireguard = enableMultipleWireguard.get();
            this.tunnelConfigManager.setOnlyOneWireguard(!allowMultipleWireguard);
            this.tunnelConfigManager.saveToFile();
            if (allowMultipleWireguard != isRunningMultiWireguard) {
                out.println("We need to restart the ctc due to the change of single/multi wireguard mode");
                if (helper.askForYesNoCancel("Are you sure that you want to shutdown the application?").orElse(false)) {
                    out.println("Shutting down!!");
                    out.flush();
                    System.exit(0);
                }
            }
        } else {
            out.println("Canceled no change made");
        }
        out.flush();
    }

    /**
     * The running mode is fixed by the adaptor instance injected at construction, not by the saved
     * onlyOneWireguard flag, so changing the flag has no effect until a restart.
     */
    private boolean isRunningMultiWireguard() {
        return this.wireGuardServiceAdaptor instanceof WireguardServiceAdaptorMulti;
    }

    /**
     * Lists removal candidates only when the searcher judges the manager's last update time fresh.
     * Otherwise it prints that time and suggests a refresh, so stale data never produces a
     * candidate list.
     */
    private void listMarkedAsMaybeRemoved(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        long lastUpdated = this.tunnelConfigManager.getLastUpdated();
        if (this.oldConnectionSearcher.isFreshConnectionData(lastUpdated)) {
            List<TunnelInfo> collect = this.oldConnectionSearcher.getTunnelInfoForRemove(this.tunnelConfigManager.getAllTunnelInfo());
            CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatterForRemove();
            out.print(tunnelInfoFormatter.toString(collect, true, false));
        } else {
            printTooOldDataMessage(lastUpdated, out);
        }
    }

    /**
     * Applies the same freshness gate as listMarkedAsMaybeRemoved, then shows the candidates and
     * asks once for all of them. Yes removes each one and saves once after the loop; no or cancel
     * removes nothing. Whenever the list was non-empty, the client list egress request is sent
     * afterwards whatever the answer; an empty list ends the command with just the empty table.
     */
    private void removeMarkedAsMaybeRemoved(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        long lastUpdated = this.tunnelConfigManager.getLastUpdated();
        if (!this.oldConnectionSearcher.isFreshConnectionData(lastUpdated)) {
            printTooOldDataMessage(lastUpdated, out);
            return;
        }
        List<TunnelInfo> tunnelsForRemove = this.oldConnectionSearcher.getTunnelInfoForRemove(this.tunnelConfigManager.getAllTunnelInfo());
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatterForRemove();
        out.print(tunnelInfoFormatter.toString(tunnelsForRemove, true, false));
        if (!tunnelsForRemove.isEmpty()) {
            ReadHelper helper = new ReadHelper(reader, out);
            Optional<Boolean> answer = helper.askForYesNoCancel("Do you want to remove the above tunnels from local ctc?");
            if (answer.orElse(false)) {
                tunnelsForRemove.forEach(this.tunnelConfigManager::remove);
                this.tunnelConfigManager.saveToFile();
                out.println("Removed " + tunnelsForRemove.size() + " tunnel definitions.");
            } else {
                out.println("Did not deleted anything!");
            }
            this.cloudTunnelManager.sendClientListEgressRequest();
        }
    }

    /**
     * Follows the same confirm, remove and save sequence as removeMarkedAsMaybeRemoved, but
     * candidates come from getTunnelInfoForRemoveUnsafe and no freshness check gates the listing,
     * so it runs even when the last update is old.
     */
    private void hardRemove(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        List<TunnelInfo> tunnelsForRemove = this.oldConnectionSearcher.getTunnelInfoForRemoveUnsafe(this.tunnelConfigManager.getAllTunnelInfo());
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatterForRemove();
        out.print(tunnelInfoFormatter.toString(tunnelsForRemove, true, false));
        if (!tunnelsForRemove.isEmpty()) {
            ReadHelper helper = new ReadHelper(reader, out);
            Optional<Boolean> answer = helper.askForYesNoCancel("Do you want to remove the above tunnels from local ctc?");
            if (answer.orElse(false)) {
                tunnelsForRemove.forEach(this.tunnelConfigManager::remove);
                this.tunnelConfigManager.saveToFile();
                out.println("Removed " + tunnelsForRemove.size() + " tunnel definitions.");
            } else {
                out.println("Did not deleted anything!");
            }
            this.cloudTunnelManager.sendClientListEgressRequest();
        }
    }

    /**
     * lastUpdated is a primitive, so formatDateFromTimestamp always receives a value here and
     * never returns null.
     */
    private void printTooOldDataMessage(long lastUpdated, PrintWriter out) {
        out.print("Data is too old. Last update was at '");
        out.print(formatDateFromTimestamp(lastUpdated));
        out.println("'. Try refreshing the list of available connections.");
    }

    /**
     * Accepts only values above zero; zero, negatives or a cancelled prompt leave the threshold
     * unchanged. The new value is read back from the searcher for the message, so whatever the
     * searcher actually stores is what gets printed.
     */
    private void changeNoUpdateCountForRemove(Reader reader, PrintWriter printWriter) {
        ReadHelper readHelper = new ReadHelper(reader, printWriter);
        Optional<Integer> newNoUpdateCountForRemove = readHelper.askForInteger("Enter the no-refresh data iterations threshold to look for out of date connections!");
        if (newNoUpdateCountForRemove.isPresent()) {
            int val = newNoUpdateCountForRemove.get();
            if (val > 0) {
                long oldThreshold = this.oldConnectionSearcher.getNoUpdateCountForRemove();
                this.oldConnectionSearcher.setNoUpdateCountForRemove(val);
                long newThreshold = this.oldConnectionSearcher.getNoUpdateCountForRemove();
                printWriter.println("Changing no-refresh data iterations threshold form " + oldThreshold + " to " + newThreshold);
            } else {
                printWriter.println("The threshold should be more then 0");
            }
        } else {
            printWriter.println("Canceled!");
        }
    }

    /**
     * Restores the searcher's own default; the value itself is not shown here.
     */
    private String resetNoUpdateCountForRemove() {
        this.oldConnectionSearcher.resetNoUpdateCountForRemove();
        return "Set the min non-refresh interval to look out of date connection to default!\n";
    }

    /**
     * The prompt takes whole hours, stored as milliseconds: 6 becomes 21,600,000 ms. The printed
     * old and new values are converted back with toHours, which truncates, so a stored 5,400,000
     * ms (90 minutes) prints as 1 hour. Values of zero or less and a cancelled prompt change
     * nothing.
     */
    private void changeMaxTimeWithoutUpdate(Reader reader, PrintWriter printWriter) {
        ReadHelper readHelper = new ReadHelper(reader, printWriter);
        Optional<Integer> maxUpdateIntervalForRemove = readHelper.askForInteger("Input a new threshold for max update interval!");
        if (maxUpdateIntervalForRemove.isPresent()) {
            Integer hours = maxUpdateIntervalForRemove.get();
            if (hours > 0) {
                long oldInterval = this.oldConnectionSearcher.getMaxUpdateIntervalForRemove();
                this.oldConnectionSearcher.setMaxUpdateIntervalForRemove(TimeUnit.HOURS.toMillis(maxUpdateIntervalForRemove.get()));
                long newInterval = this.oldConnectionSearcher.getMaxUpdateIntervalForRemove();
                printWriter.println("Changing interval form " + TimeUnit.MILLISECONDS.toHours(oldInterval) + " hours to " + TimeUnit.MILLISECONDS.toHours(newInterval) + " hours");
            } else {
                printWriter.println("The interval should be more then 0");
            }
        } else {
            printWriter.println("Canceled!");
        }
    }

    private String resetMaxTimeWithoutUpdate() {
        this.oldConnectionSearcher.resetMaxUpdateIntervalForRemove();
        return "Set min time interval for data freshness check to default!\n";
    }

    /**
     * Recovers a private key from the running WireGuard interface for a wireguard tunnel that is
     * static and open. It acts only when the executor exists and the adaptor is the
     * single-interface WireguardServiceAdaptor; otherwise, once candidates exist, it returns
     * without output. Both keys are read from the adaptor's interface with 5 second waits. The
     * tunnel is matched by public key, and exactly one match is required before the private key is
     * stored and saved.
     */
    private void readAndUpdatePrivateKey(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        List<TunnelInfo> allTunnelInfo = this.tunnelConfigManager.getAllTunnelInfo();
        List<TunnelInfo> potential = allTunnelInfo.stream()
                .filter(tun -> "wireguard".equalsIgnoreCase(tun.getSubType()))
                .filter(tun -> tun.isStaticWireguard().orElse(false))
                .filter(tun -> tun.isLocalPortOpen().orElse(false))
                .collect(Collectors.toList());
        if (potential.isEmpty()) {
            out.println("No wireguard connection found.");
            return;
        }
        if (this.wireGuardWindowsExecutor != null) {
            if (this.wireGuardServiceAdaptor instanceof WireguardServiceAdaptor) {
                try {
                    String privateKey = this.wireGuardWindowsExecutor.getPrivateKey(((WireguardServiceAdaptor) this.wireGuardServiceAdaptor).getWireguardInterfaceName()).get(5L, TimeUnit.SECONDS);
                    String publicKey = this.wireGuardWindowsExecutor.getPublicKeyForDevice(((WireguardServiceAdaptor) this.wireGuardServiceAdaptor).getWireguardInterfaceName()).get(5L, TimeUnit.SECONDS);
                    // Either key missing ends the command, since the public key is needed for the
                    // match and the private key is what gets stored.
                    if (privateKey == null || publicKey == null) {
                        out.println("Could not find any keys from wireguard deamon");
                        return;
                    }
                    List<TunnelInfo> collect = potential.stream().filter(tunnelInfo -> Objects.equals(publicKey, tunnelInfo.getPublicKey())).collect(Collectors.toList());
                    // Zero matches and several matches both leave every tunnel untouched. For
                    // several, the whole candidate list is printed, not only the matching rows.
                    if (collect.size() != 1) {
                        if (collect.isEmpty()) {
                            out.println("Found no wireguard config with same public key. ");
                        } else {
                            out.println("More then one connection found with the same public key. ");
                            CliInfoFormatter<TunnelInfo> tunnelInfoFormatterWireGuard = createTunnelInfoFormatterWireGuard();
                            out.print(tunnelInfoFormatterWireGuard.toString(potential, true, false));
                        }
                    } else {
                        TunnelInfo tunnelInfo = collect.get(0);
                        // Saving only on a difference keeps repeated runs from rewriting the file.
                        if (!Objects.equals(tunnelInfo.getPrivateKey(), privateKey)) {
                            tunnelInfo.setPrivateKey(privateKey);
                            this.tunnelConfigManager.saveToFile();
                            out.println("Got private key from configuration. Store it!");
                        } else {
                            out.println("The private keys were already matching. Doing nothing!");
                        }
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                } catch (ExecutionException | TimeoutException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Repair menu for any wireguard-subtype tunnel, with no static or open filter. Reading keys
     * from the interface comes first and is best effort: a failure prints a notice and the menu
     * still appears. The first two options are always offered. The restore option needs both keys,
     * so if the private key was read but the public key read failed, it stays hidden.
     */
    private void tryToSave(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        List<TunnelInfo> allTunnelInfo = this.tunnelConfigManager.getAllTunnelInfo();
        List<TunnelInfo> potential = allTunnelInfo.stream().filter(tun -> "wireguard".equalsIgnoreCase(tun.getSubType())).collect(Collectors.toList());
        // Held in an AtomicReference because it is assigned inside the try yet captured by the
        // restore lambda below; publicKey is only tested outside any lambda, so a plain local is
        // enough.
        AtomicReference<String> privateKeyRef = new AtomicReference<>();
        String publicKey = null;
        if (this.wireGuardWindowsExecutor != null && this.wireGuardServiceAdaptor instanceof WireguardServiceAdaptor) {
            try {
                privateKeyRef.set(this.wireGuardWindowsExecutor.getPrivateKey(((WireguardServiceAdaptor) this.wireGuardServiceAdaptor).getWireguardInterfaceName()).get(5L, TimeUnit.SECONDS));
                publicKey = this.wireGuardWindowsExecutor.getPublicKeyForDevice(((WireguardServiceAdaptor) this.wireGuardServiceAdaptor).getWireguardInterfaceName()).get(5L, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                out.println("No keys could be read from wireguard deamon!");
            }
        }
        CliInfoFormatter<TunnelInfo> formatter = getTunnelInfoCliInfoFormatter();
        TunnelInfo tunnelInfo = choose(reader, out, formatter, potential, "Potential candidates ");
        if (tunnelInfo != null) {
            InteractiveChooser interactiveChooser = new InteractiveChooser(reader, out);
            interactiveChooser.add("Use private key install wireguard service", () -> usePrivateKeyToRecreateConfigurationAndInstall(out, formatter, tunnelInfo));
            interactiveChooser.add("Force change static on configuration", () -> forceSetStaticOnConfiguration(reader, out, formatter, tunnelInfo));
            if (privateKeyRef.get() != null && publicKey != null) {
                interactiveChooser.add("Use wireguard service configuration to restore tunnel configuration", () -> setWireguarConfigurationHardByPrivateKey(reader, out, privateKeyRef, formatter, tunnelInfo));
            }
            interactiveChooser.chooseAndExecute("Choose repair option.");
        }
    }

    /**
     * Static, so it ignores customSeparator. sortOn(0) refers to the first column, LocationId. The
     * private key itself is never a column, only the HasPrivateKey flag.
     */
    @NotNull
    private static CliInfoFormatter<TunnelInfo> getTunnelInfoCliInfoFormatter() {
        CliInfoFormatter<TunnelInfo> formatter = new CliInfoFormatter<>();
        formatter.add("LocationId", TunnelInfo::getLocationId);
        formatter.add("Location Name", TunnelInfo::getLocationName);
        formatter.sortOn(0);
        formatter.add("Name", TunnelInfo::getName);
        formatter.add("Subtype", TunnelInfo::getSubType);
        formatter.add("Tunnel Id", TunnelInfo::getTunnelId);
        formatter.add("Open", tunnelInfo -> String.valueOf(tunnelInfo.isLocalPortOpen().orElse(null)));
        formatter.add("Autostart", tunnelInfo -> String.valueOf(tunnelInfo.isAutoStart().orElse(null)));
        formatter.add("Static", tunnelInfo -> String.valueOf(tunnelInfo.isStaticWireguard().orElse(null)));
        formatter.add("Public Key", TunnelInfo::getPublicKey);
        formatter.addBoolean("HasPrivateKey", tunnelInfo -> null != tunnelInfo.getPrivateKey());
        return formatter;
    }

    /**
     * Asks for confirmation, then activates the tunnel with the key read from the interface rather
     * than the stored one. The Boolean goes back to the InteractiveChooser: true on activation,
     * false on no or cancel.
     */
    @NotNull
    private Boolean setWireguarConfigurationHardByPrivateKey(Reader reader, PrintWriter out, AtomicReference<String> privateKeyRef, CliInfoFormatter<TunnelInfo> formatter, TunnelInfo tunnelInfo) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        Optional<Boolean> answer = readHelper.askForYesNoCancel("Are you sure you wand to use the private key restore configuration to tunnel above!");
        if (answer.orElse(false)) {
            activateStaticWireguardConfigurationByPrivateKey(out, formatter, tunnelInfo, privateKeyRef.get());
            return true;
        } else {
            out.println("Canceled. Doing nothing!");
            return false;
        }
    }

    /**
     * Uses the private key already stored on the tunnel. A null key is handled by the activation
     * method, which prints a message and returns false.
     */
    @NotNull
    private Boolean usePrivateKeyToRecreateConfigurationAndInstall(PrintWriter out, CliInfoFormatter<TunnelInfo> formatter, TunnelInfo tunnelInfo) {
        String privateKey = tunnelInfo.getPrivateKey();
        return activateStaticWireguardConfigurationByPrivateKey(out, formatter, tunnelInfo, privateKey);
    }

    /**
     * Cancelling the confirmed boolean prompt returns false with nothing changed. Otherwise the
     * flag is written, the file saved and a client list request sent, and then the updated row is
     * printed.
     */
    private Boolean forceSetStaticOnConfiguration(Reader reader, PrintWriter out, CliInfoFormatter<TunnelInfo> formatter, TunnelInfo tunnelInfo) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        Optional<Boolean> booleanWithConfirmation = readHelper.getBooleanWithConfirmation("What do you want to static to (Current=" + tunnelInfo.isStaticWireguard().orElse(false) + ")");
        if (booleanWithConfirmation.isEmpty()) {
            out.println("Canceled!");
            return false;
        }
        Boolean staticWireguard = booleanWithConfirmation.orElse(false);
        out.println("Setting static to " + staticWireguard);
        tunnelInfo.setStaticWireguard(staticWireguard);
        this.tunnelConfigManager.saveToFile();
        this.cloudTunnelManager.sendClientListEgressRequest();
        out.println("New Current values");
        out.println(formatter.toString(Collections.singletonList(tunnelInfo), true, false));
        out.flush();
        return true;
    }

    /**
     * Makes the tunnel a static WireGuard configuration for the given private key. The steps run
     * in this order: decode the key and derive the matching public key, drop the waiting ingress
     * to disconnect, store both keys and static=true, save, send the client list request, print
     * the row, then mark the tunnel intended to start. Invalid Base64 makes the decoder throw
     * IllegalArgumentException before anything changes. A null key returns false and changes
     * nothing.
     */
    @NotNull
    private Boolean activateStaticWireguardConfigurationByPrivateKey(PrintWriter out, CliInfoFormatter<TunnelInfo> formatter, TunnelInfo tunnelInfo, String privateKey) {
        if (privateKey != null) {
            byte[] decode = Base64.getDecoder().decode(privateKey);
            WireGuardKeys wireGuardKeys = WireGuardGenerator.generateKeyPairByPrivate(decode);
            out.println("Disconnecting...");
            this.cloudTunnelManager.removeWaitingIngress(tunnelInfo.getWaitingIngressKey());
            tunnelInfo.setPublicKey(wireGuardKeys.getPublicKeyAsString());
            tunnelInfo.setPrivateKey(privateKey);
            tunnelInfo.setStaticWireguard(true);
            this.tunnelConfigManager.saveToFile();
            out.println("Set public key: " + wireGuardKeys.getPublicKeyAsString() + " and forced to static = true");
            this.cloudTunnelManager.sendClientListEgressRequest();
            out.println("New Current values");
            out.println(formatter.toString(Collections.singletonList(tunnelInfo), true, false));
            tunnelInfo.setIntendedToStart(true);
            out.flush();
            return true;
        } else {
            out.println("The current configuration dont have a private key!");
            return false;
        }
    }

    /**
     * Streams the config file line by line to the output, and try-with-resources closes the file
     * stream. An IOException while opening prints a short message instead of a stack trace.
     */
    private void printConfig(Reader reader, PrintWriter printWriter, List<String> command, List<String> args) {
        String configFileLocation = this.tunnelConfigManager.getConfigFileLocation();
        try (Stream<String> stringStream = Files.lines(Path.of(configFileLocation))) {
            stringStream.forEach(printWriter::println);
        } catch (IOException e) {
            printWriter.println("Failed to read config file. ");
        }
        printWriter.flush();
    }

    /**
     * Compares the file on disk with the in-memory tunnels without touching the manager's state,
     * using a separate TunnelInfoSaver to read the file. Entries are keyed by a NodeIdentifier
     * built from locationId and nid. The first loop reports disk entries missing from memory or
     * differing field by field; the second reports memory entries missing on disk. Example: disk
     * holds A and B, memory holds B and C, and B's port differs; A is reported as not in memory, B
     * lists the port difference, and C is reported as not on disk.
     */
    private void checkSaveStatus(Reader reader, PrintWriter printWriter, List<String> command, List<String> args) {
        String configFileLocation = this.tunnelConfigManager.getConfigFileLocation();
        TunnelInfoSaver tunnelInfoSaver = new TunnelInfoSaver(Paths.get(configFileLocation));
        boolean readSuccess = tunnelInfoSaver.readFromFile();
        if (readSuccess) {
            List<TunnelInfo> lastReadList = tunnelInfoSaver.getLastReadList();
            boolean different = false;
            HashMap<NodeIdentifier, TunnelInfo> savedAsMap = new HashMap<>();
            for (TunnelInfo theSaved : lastReadList) {
                NodeIdentifier ident = NodeIdentifier.newBuilder()
                        .setLocationId(theSaved.getLocationId())
                        .setNid(theSaved.getNid())
                        .build();
                savedAsMap.put(ident, theSaved);
                // The flag is threaded through isDifferent, so once any entry differs it stays
                // true.
                different = isDifferent(printWriter, different, theSaved);
            }
            List<TunnelInfo> allTunnelInfo = this.tunnelConfigManager.getAllTunnelInfo();
            for (TunnelInfo tunnelInfo : allTunnelInfo) {
                NodeIdentifier ident = NodeIdentifier.newBuilder()
                        .setLocationId(tunnelInfo.getLocationId())
                        .setNid(tunnelInfo.getNid())
                        .build();
                if (!savedAsMap.containsKey(ident)) {
                    printWriter.println(tunnelInfo.getLocationId() + ":" + tunnelInfo.getNid() + " does not exist on disk!");
                    different = true;
                    printWriter.flush();
                }
            }
            if (!different) {
                printWriter.println("No difference found!");
                printWriter.flush();
            }
        } else {
            printWriter.println("Failed to read properties from disk.");
            printWriter.flush();
        }
    }

    /**
     * Returns true when this saved entry differs; otherwise it passes the incoming flag back
     * unchanged, so it can only turn false into true.
     */
    private boolean isDifferent(PrintWriter printWriter, boolean different, TunnelInfo theSaved) {
        NodeIdentifier ident;
        ident = NodeIdentifier.newBuilder()
                .setLocationId(theSaved.getLocationId())
                .setNid(theSaved.getNid())
                .build();
        TunnelInfo tunnelInfo = this.tunnelConfigManager.get(ident);
        String builder1 = addDifferencToString(theSaved, tunnelInfo);
        if (!builder1.isEmpty()) {
            printWriter.println(theSaved.getLocationId() + ":" + theSaved.getNid() + " is not equal!\n");
            printWriter.print(builder1);
            printWriter.flush();
            different = true;
        }
        return different;
    }

    /**
     * An empty string means every compared field matches, while a null in-memory entry yields a
     * single not-existing line instead. Only the listed fields take part, so other TunnelInfo
     * fields can differ without being reported. Labels are printed exactly as written here.
     */
    private String addDifferencToString(TunnelInfo theSaved, TunnelInfo tunnelInfo) {
        StringBuilder builder = new StringBuilder();
        if (tunnelInfo == null) {
            builder.append(theSaved.getLocationId()).append(":").append(theSaved.getNid()).append(" is not existing in memory!\n");
            return builder.toString();
        }
        equalCheck(builder, "Name", theSaved.getName(), tunnelInfo.getName());
        equalCheck(builder, "Custom Name", theSaved.getCustomName(), tunnelInfo.getCustomName());
        equalCheck(builder, "Local Name", theSaved.getPort(), tunnelInfo.getPort());
        equalCheck(builder, "LocationName", theSaved.getLocationName(), tunnelInfo.getLocationName());
        equalCheck(builder, "EgressLocalUri", theSaved.getEgressLocalUri(), tunnelInfo.getEgressLocalUri());
        equalCheck(builder, "Public key", theSaved.getPublicKey(), tunnelInfo.getPublicKey());
        equalCheck(builder, "SuggestedIp", theSaved.getSuggestedIp(), tunnelInfo.getSuggestedIp());
        equalCheck(builder, "Is static vpn", theSaved.isStaticWireguard().orElse(null), tunnelInfo.isStaticWireguard().orElse(null));
        equalCheck(builder, "AutoStart", theSaved.isAutoStart().orElse(null), tunnelInfo.isAutoStart().orElse(null));
        return builder.toString();
    }

    /**
     * Objects.equals treats two nulls as equal, and a null on one side prints as the text null.
     * The Integer and Boolean overloads below follow the same rule and output format.
     */
    private void equalCheck(StringBuilder builder, String prop, String name, String inMemory) {
        if (!Objects.equals(name, inMemory)) {
            builder.append(prop).append(" saved:").append(name).append("!=").append(inMemory).append(" in Memory.").append("\n");
        }
    }

    private void equalCheck(StringBuilder builder, String prop, Integer name, Integer inMemory) {
        if (!Objects.equals(name, inMemory)) {
            builder.append(prop).append(" saved:").append(name).append("!=").append(inMemory).append(" in Memory.").append("\n");
        }
    }

    private void equalCheck(StringBuilder builder, String prop, Boolean name, Boolean inMemory) {
        if (!Objects.equals(name, inMemory)) {
            builder.append(prop).append(" saved:").append(name).append("!=").append(inMemory).append(" in Memory.").append("\n");
        }
    }

    /**
     * Forces a write of the current in-memory configuration and reports saveToFile's boolean
     * result.
     */
    private void saveConfig(Reader reader, PrintWriter printWriter, List<String> command, List<String> args) {
        boolean success = this.tunnelConfigManager.saveToFile();
        if (success) {
            printWriter.println("Saved To disk. ");
        } else {
            printWriter.println("Failed to save config to disk!");
        }
        printWriter.flush();
    }

    /**
     * Sets the level of one named logger. The first argument is trimmed and upper-cased before
     * Level.valueOf, and the second names the logger, with ROOT mapped to Logger.ROOT_LOGGER_NAME.
     * The cast assumes SLF4J is bound to Logback, as the other log commands in this class also
     * assume.
     */
    private String handleLogger(List<String> args) {
        StringBuilder sb = new StringBuilder();
        try {
            String newLevel = args.get(0).trim().toUpperCase();
            Level level = Level.valueOf(newLevel);
            String name = args.get(1);
            if ("ROOT".equals(name)) {
                name = Logger.ROOT_LOGGER_NAME;
            }
            Logger logger = (Logger) LoggerFactory.getLogger(name);
            if (logger != null) {
                logger.setLevel(level);
                sb.append("Set level " + level + " for " + name + "\n");
            } else {
                sb.append("Could not find logger for " + name + "\n");
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            sb.append("Invalid level args[2]\n");
        }
        return sb.toString();
    }

    /**
     * Lists tunnels whose subtype is wireguard, ignoring case, and whose static flag is true; an
     * unset flag counts as false.
     */
    private String showWireguardStatics() {
        StringBuilder builder = new StringBuilder();
        List<TunnelInfo> allTunnelInfo = this.tunnelConfigManager.getAllTunnelInfo();
        List<TunnelInfo> wireguards = allTunnelInfo.stream()
                .filter(tun -> "wireguard".equalsIgnoreCase(tun.getSubType()))
                .collect(Collectors.toList());
        List<TunnelInfo> statics = wireguards.stream()
                .filter(tun -> tun.isStaticWireguard().orElse(false))
                .collect(Collectors.toList());
        if (!statics.isEmpty()) {
            builder.append("\n").append("The following wireguards are static!:\n");
            CliInfoFormatter<TunnelInfo> tunnelInfoFormatterWireGuard = createTunnelInfoFormatterWireGuard();
            builder.append(tunnelInfoFormatterWireGuard.toString(statics));
        } else {
            builder.append("No static wireguard tunnels were found!\n");
        }
        return builder.toString();
    }

    /**
     * Null makes every formatter built afterwards use its default separator; tables already
     * printed are unaffected.
     */
    private String resetSeparator() {
        this.customSeparator = null;
        return "Set separator to default!\n";
    }

    /**
     * The new separator applies to formatters created after this call. When no separator was set
     * before, the old value prints as null.
     */
    private void changeSeparator(Reader reader, PrintWriter printWriter, List<String> command, List<String> args) {
        ReadHelper readHelper = new ReadHelper(reader, printWriter);
        Optional<String> stringWithConfirmation = readHelper.getStringWithConfirmation("Input a new Separator!");
        if (stringWithConfirmation.isPresent()) {
            String old = this.customSeparator;
            this.customSeparator = stringWithConfirmation.get();
            printWriter.println("Changing separator form " + old + " to " + this.customSeparator);
        } else {
            printWriter.println("Canceled!");
        }
    }

    /**
     * updateStatus runs first so every getter below reports a fresh probe rather than an earlier
     * result. The text ends with potentialIssuesStatus.
     */
    private String showWireguardStatus() {
        StringBuilder builder = new StringBuilder();
        this.wireguardStatusFinder.updateStatus();
        builder.append("Wireguard installation information:\n");
        builder.append("[wg] command found: ").append(this.wireguardStatusFinder.isWgAvailable());
        builder.append(" Info: ").append(this.wireguardStatusFinder.getWgInfo()).append("\n");
        builder.append("Has wireguard status get completed successful: ").append(this.wireguardStatusFinder.isWireGuardStatusAvailable()).append("\n");
        builder.append("[wireguard] command found: ").append(this.wireguardStatusFinder.doesWireGuardInstallServiceExist());
        builder.append(" Info: ").append(this.wireguardStatusFinder.getWireguardCmdInfo()).append("\n");
        builder.append(potentialIssuesStatus());
        return builder.toString();
    }

    /**
     * Builds warnings from getWireguardList. More than one autostart WireGuard tunnel is flagged
     * as a problem only for the single-interface adaptor; with any other adaptor the same rows are
     * listed as information. Example: three WireGuard tunnels, two on autostart, in single mode
     * gives the warning with two rows. Tunnels whose availability is false or unknown are listed
     * as problematic, and a status table of all WireGuard tunnels ends the text. Each section is
     * added only when it has rows.
     */
    private String potentialIssuesStatus() {
        StringBuilder builder = new StringBuilder();
        List<TunnelInfo> wireguards = getWireguardList();
        List<TunnelInfo> autoStart = wireguards.stream()
                .filter(tun -> tun.isAutoStart().orElse(false))
                .collect(Collectors.toList());
        if (autoStart.size() > 1) {
            if (this.wireGuardServiceAdaptor instanceof WireguardServiceAdaptor) {
                builder.append("There are more than ONE wireguard configured as autostart! This can cause unpredictable results! \n");
                builder.append("Affected connections:\n");
                CliInfoFormatter<TunnelInfo> tunnelInfoFormatterWireGuard = createTunnelInfoFormatterWireGuard();
                builder.append(tunnelInfoFormatterWireGuard.toString(autoStart));
                builder.append("\nPlease remove autostart from all wireguard except ONE!");
            } else {
                builder.append("Multiple Wireguard connection enabled!\nConnections:\n");
                CliInfoFormatter<TunnelInfo> tunnelInfoFormatterWireGuard = createTunnelInfoFormatterWireGuard();
                builder.append(tunnelInfoFormatterWireGuard.toString(autoStart));
            }
        }
        List<TunnelInfo> notAvailable = wireguards.stream()
                .filter(tun -> !tun.getAvailable().orElse(false))
                .collect(Collectors.toList());
        if (!notAvailable.isEmpty()) {
            builder.append("\n").append("Problematic ones. The tunnel or the Nexus is not available. But wireguard tunnel is set to autostart and static!\n");
            CliInfoFormatter<TunnelInfo> tunnelInfoFormatterWireGuard = createTunnelInfoFormatterWireGuard();
            builder.append(tunnelInfoFormatterWireGuard.toString(notAvailable));
        }
        if (!wireguards.isEmpty()) {
            builder.append("\n").append("Latest status of the wireguard connection:\n");
            CliInfoFormatter<TunnelInfo> tunnelInfoFormatterWireGuard = createTunnelInfoFormatterWireGuardConnectionStatus();
            builder.append(tunnelInfoFormatterWireGuard.toString(wireguards));
        }
        return builder.toString();
    }

    /**
     * Runs a full client setup for one wireguard tunnel, matched case-sensitively here, unlike
     * getWireguardList. It marks the tunnel intended to start, sends the client list request,
     * waits two seconds, generates a key pair through the executor, asks the tunnel for a client
     * address, writes the resulting config to a temp file and installs it. The key generation
     * futures are awaited without a timeout; the add-client reply waits up to 30 seconds and
     * installation up to 10. Any failure prints a stack trace to the output.
     */
    private void setupWireguard(Reader reader, PrintWriter printWriter, List<String> command, List<String> args) {
        TunnelInfo tunnelInfo = choose(reader, printWriter, tunnelInfo1 -> "wireguard".equals(tunnelInfo1.getSubType()), "Choose the wireguard tunnel you want to set up ");
        if (tunnelInfo != null) {
            tunnelInfo.setIntendedToStart(true);
            this.cloudTunnelManager.sendClientListEgressRequest();
            try {
                if (this.wireGuardWindowsExecutor != null) {
                    Thread.sleep(2000L);
                    String privateKey = this.wireGuardWindowsExecutor.generatePrivateKey().get();
                    String publicKey = this.wireGuardWindowsExecutor.getPublicKey(privateKey).get();
                    // No suggested IP is sent, so the address written into the config is whatever
                    // the reply carries.
                    AddClientResponse addClientResponse = sendAddClientRequest(tunnelInfo.getTunnelId(), publicKey, null).get(30L, TimeUnit.SECONDS);
                    ClientConfig clientConfig = new ClientConfig();
                    // The endpoint is the tunnel's local port on the loopback address; keep-alive
                    // is 25 seconds, and every allowed IP from the reply is added.
                    clientConfig.setEndpoint("127.0.0.1:" + tunnelInfo.getPort());
                    clientConfig.setAddress(addClientResponse.getClientIp());
                    clientConfig.setServerPublicKey(addClientResponse.getServerPublicKey());
                    clientConfig.setPrivateKey(privateKey);
                    clientConfig.setKeepAliveSeconds(25);
                    addClientResponse.getAllowedIpsList().forEach(s -> clientConfig.addAllowedIp(new IpNumberWrapper(s)));
                    printWriter.println(clientConfig.export());
                    // Each run creates a new temp file with prefix wg0 and suffix .conf; this
                    // method does not delete it.
                    Path tempFile = Files.createTempFile("wg0", ".conf");
                    printWriter.println("saving into tmp file " + tempFile.toString());
                    Files.writeString(tempFile, clientConfig.export());
                    Boolean success = this.wireGuardWindowsExecutor.installConfiguration(tempFile.toString()).get(10L, TimeUnit.SECONDS);
                    printWriter.println("Success " + success);
                } else {
                    printWriter.println("Only supported on Mac for now!");
                    printWriter.flush();
                }
            } catch (InterruptedException | ExecutionException | TimeoutException | IOException e) {
                e.printStackTrace(printWriter);
            }
        }
    }

    /**
     * Builds the protobuf request. The suggested IP is set only when non-null because protobuf
     * string setters throw NullPointerException on null; the same holds for the public key, so
     * clientPublicKey must not be null.
     */
    private CompletableFuture<AddClientResponse> sendAddClientRequest(String tunnelId, String clientPublicKey, String suggestedClientIp) {
        AddClientRequest.Builder addClientRequest = AddClientRequest.newBuilder();
        addClientRequest.setClientPublicKey(clientPublicKey);
        if (suggestedClientIp != null) {
            addClientRequest.setSuggestedClientIp(suggestedClientIp);
        }
        return this.wireguardService.sendRequest(addClientRequest.build(), tunnelId);
    }

    /**
     * args[0] is the public key and an optional args[1] the suggested IP; further arguments are
     * ignored. It waits up to 30 seconds, and interruption, failure and timeout all print the same
     * message.
     */
    private void sendAddWireguardClient(PrintWriter out, String tunnelId, List<String> args) {
        CompletableFuture<AddClientResponse> responseCompletableFuture;
        if (args.size() > 1) {
            responseCompletableFuture = sendAddClientRequest(tunnelId, args.get(0), args.get(1));
        } else {
            responseCompletableFuture = sendAddClientRequest(tunnelId, args.get(0), null);
        }
        try {
            AddClientResponse addClientResponse = responseCompletableFuture.get(30L, TimeUnit.SECONDS);
            printResponse(out, tunnelId, addClientResponse);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            out.println("Failed to execute AddWireguardClientRequest");
        }
    }

    /**
     * Prints either the error message from a non-OK status or a client config built from the
     * reply. The config has no private key, and its endpoint is set only when the tunnel id is
     * found locally. When the returned client IP differs from the stored suggested IP, a note is
     * printed, but the stored value is not changed here.
     */
    private void printResponse(PrintWriter out, String tunnelId, AddClientResponse addClientResponse) {
        ClientConfig clientConfig = new ClientConfig();
        Status status = addClientResponse.getStatus();
        if (status.getCode() != Code.OK_VALUE) {
            out.println("Got error message back:" + status.getMessage());
        } else {
            TunnelInfo tunnelInfo = this.tunnelConfigManager.findTunnelInfoByTunnelInstanceId(tunnelId);
            if (tunnelInfo != null) {
                clientConfig.setEndpoint("127.0.0.1:" + tunnelInfo.getPort());
            }
            clientConfig.setAddress(addClientResponse.getClientIp());
            clientConfig.setServerPublicKey(addClientResponse.getServerPublicKey());
            clientConfig.setKeepAliveSeconds(25);
            addClientResponse.getAllowedIpsList().forEach(s -> clientConfig.addAllowedIp(new IpNumberWrapper(s)));
            out.println(clientConfig.export());
            if (tunnelInfo != null && !Objects.equals(tunnelInfo.getSuggestedIp(), addClientResponse.getClientIp())) {
                out.println("NOTE the client ip is updated.");
            }
        }
    }

    /**
     * Saves the new host before reconnecting, then builds the WebSocket URL from the wss scheme,
     * the host and the tunnelclient path. With a pool, all clients are stopped, given the new URL
     * and started together. Otherwise the single client goes through the same order: stop, setUrl,
     * start.
     */
    private void changeHost(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        String host = args.get(0);
        out.println("Set host to: " + host);
        this.tunnelConfigManager.setHost(host);
        out.println("Saving configuration!");
        this.tunnelConfigManager.saveToFile();
        String url = "wss://" + host + "/tunnelclient";
        ClientPool clientPool = this.cloudTunnelManager.getClientPool();
        if (clientPool != null) {
            out.println("Stopping all " + clientPool.getClientCount() + " clients!");
            clientPool.stopAll();
            out.println("Updating URL for all clients to: " + url);
            clientPool.setUrlAll(url);
            out.println("Starting all clients!");
            clientPool.startAll();
            out.println("All clients started");
        } else {
            out.println("Stopping client!");
            this.client.stop();
            this.client.setUrl(url);
            out.println("Set client to url:" + url);
            this.client.start();
            out.println("Client started");
        }
    }

    /**
     * The boolean argument picks the direction and which tunnels are offered: true lists only
     * tunnels whose local port is not open, false only those that are open. Connecting sets
     * intended-to-start on the chosen tunnels and sends one client list request. Disconnecting
     * clears the flag and drops each chosen tunnel's waiting ingress. Nothing is saved to file,
     * and an unparsable argument stops before any prompt.
     */
    private void batchConnect(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ParameterVerifier parameterVerifier = new ParameterVerifier(args, PrimitiveTypes.BOOLEAN);
        if (!parameterVerifier.isParsable()) {
            out.println("Failed to parse " + args.get(0) + " as boolean");
            return;
        }
        boolean connected = parameterVerifier.getArgumentAsBoolean(0);
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        List<TunnelInfo> connectedTunnels;
        if (connected) {
            connectedTunnels = allTunnelInfo.stream().filter(info -> !info.isLocalPortOpen().orElse(false)).collect(Collectors.toList());
        } else {
            connectedTunnels = allTunnelInfo.stream().filter(info -> info.isLocalPortOpen().orElse(false)).collect(Collectors.toList());
        }
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        InteractiveListChooser<TunnelInfo> listChooser = new InteractiveListChooser<>(tunnelInfoFormatter, reader, out, connectedTunnels);
        List<TunnelInfo> tunnelInfos;
        if (connected) {
            tunnelInfos = listChooser.askUserToChoose("Connect:");
        } else {
            tunnelInfos = listChooser.askUserToChoose("Disconnect:");
        }
        tunnelInfos.forEach(t -> t.setIntendedToStart(connected));
        if (connected) {
            this.cloudTunnelManager.sendClientListEgressRequest();
        } else {
            tunnelInfos.forEach(info -> this.cloudTunnelManager.removeWaitingIngress(info.getWaitingIngressKey()));
        }
        if (connected) {
            out.println("Connected the following:");
        } else {
            out.println("Disconnected the following:");
        }
        listChooser.printResultWithOriginalIndex(tunnelInfos);
    }

    private String refreshAvailable() {
        this.cloudTunnelManager.sendClientListEgressRequest();
        return "A client list refresh request has been sent";
    }

    /**
     * Falls back to a fixed message when the client holds no certificate information.
     */
    private String getCertificateInfo() {
        CertificateInformation userFromCertificate = this.client.getCertificateInformation();
        if (userFromCertificate != null) {
            return userFromCertificate.toString();
        } else {
            return "No certificate information available!";
        }
    }

    /**
     * System.exit runs only on an explicit yes; no or cancel returns to the prompt.
     */
    private void shutdown(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ReadHelper helper = new ReadHelper(reader, out);
        if (helper.askForYesNoCancel("Are you sure that you want to shutdown the application?").orElse(false)) {
            out.println("Shutting down!!");
            out.flush();
            System.exit(0);
        }
    }

    /**
     * Asks before replacing an existing certificate, then reads a user name and a password masked
     * with '*' and forces a new certificate through the client. Reader errors and interruption
     * print a stack trace, and interruption also restores the thread's interrupt flag.
     */
    private void requestCertificate(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        try {
            boolean configured = this.client.isConfigured();
            ReadHelper readHelper = new ReadHelper(reader, out);
            if (configured) {
                Optional<Boolean> answer = readHelper.askForYesNoCancel("There is already a certificate do you want to request a new one?:");
                if (!answer.orElse(false)) {
                    return;
                }
            }
            out.println("To request a certificate a user and a password is needed");
            String user = reader.readLine("User name:");
            String password = reader.readLineMasked("Password:", '*');
            boolean success = this.client.obtainCertificateForce(user, password);
            if (success) {
                out.println("Certificate downloaded:");
                out.println(this.client.getCertificateInformation());
            } else {
                out.println("Download the certificate failed");
            }
        } catch (IOException | InterruptedException ioException) {
            out.println("Exception when trying to download exception");
            ioException.printStackTrace(out);
            if (ioException instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Pool mode prints the connection count and the pool statistics; single mode prints the
     * client's own connected state. In both modes the URL and certificate presence come from the
     * single client, and potentialIssuesStatus is appended.
     */
    private String getStatus() {
        StringBuilder builder = new StringBuilder();
        
        ClientPool clientPool = this.cloudTunnelManager.getClientPool();
        
        if (clientPool != null) {
            builder.append("Mode: Multi-client (").append(clientPool.getClientCount()).append(" connections)\n");
            builder.append("URL: ").append(this.client.getUri()).append("\n");
            builder.append("Certificate exist: ").append(this.client.getCertificateInformation() != null);
            builder.append("\n\n");
            
            builder.append(clientPool.getStatistics());
        } else {
            builder.append("Mode: Single-client\n");
            boolean connected = this.client.isConnected();
            builder.append("Connected: ").append(connected).append("\n");
            builder.append("URL: ").append(this.client.getUri()).append("\n");
            builder.append("Certificate exist: ").append(this.client.getCertificateInformation() != null);
            builder.append("\n");
        }
        
        builder.append(potentialIssuesStatus());
        return builder.toString();
    }

    private String getConfigPath() {
        StringBuilder builder = new StringBuilder();
        String configFileLocation = this.tunnelConfigManager.getConfigFileLocation();
        builder.append("Config file: ").append(configFileLocation).append("\n");
        return builder.toString();
    }

    private String listAll() {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        CliInfoFormatter<TunnelInfo> formatter = createTunnelInfoFormatter();
        return formatter.toString(allTunnelInfo);
    }

    /**
     * Tunnels whose availability is unknown are left out along with those marked unavailable.
     */
    private String listAllAvail() {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        List<TunnelInfo> collect = allTunnelInfo.stream()
                .filter(info -> info.getAvailable().orElse(false))
                .collect(Collectors.toList());
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        return tunnelInfoFormatter.toString(collect);
    }

    @NotNull
    private CliInfoFormatter<TunnelInfo> createTunnelInfoFormatter() {
        CliInfoFormatter<TunnelInfo> formatter = new CliInfoFormatter<>();
        if (this.customSeparator != null) {
            formatter.setSeparator(this.customSeparator);
        }
        formatter.add("LocationId", TunnelInfo::getLocationId);
        formatter.sortOn(0);
        formatter.add("Location Name", TunnelInfo::getLocationName);
        formatter.add("Name", TunnelInfo::getName);
        formatter.add("Custom name", TunnelInfo::getCustomName);
        formatter.add("Nid", TunnelInfo::getNid);
        formatter.add("Port", tunnelInfo -> String.valueOf(tunnelInfo.getPort()));
        formatter.add("Tunnel type", TunnelInfo::getTunnelType);
        formatter.add("Subtype", TunnelInfo::getSubType);
        formatter.add("URI", TunnelInfo::getUri);
        formatter.add("Open", tunnelInfo -> String.valueOf(tunnelInfo.isLocalPortOpen().orElse(null)));
        formatter.add("Available", tunnelInfo -> String.valueOf(tunnelInfo.getAvailable().orElse(null)));
        formatter.add("Autostart", tunnelInfo -> String.valueOf(tunnelInfo.isAutoStart().orElse(null)));
        formatter.add("Egress Local URI", TunnelInfo::getEgressLocalUri);
        formatter.add("Tunnel Id", TunnelInfo::getTunnelId);
        formatter.add("Public Key", TunnelInfo::getPublicKey);
        formatter.add("Suggested ip", TunnelInfo::getSuggestedIp);
        return formatter;
    }

    /**
     * Extends the main layout with the no-update counter, the last availability update time and
     * the availability flag.
     */
    @NotNull
    private CliInfoFormatter<TunnelInfo> createTunnelInfoFormatterForRemove() {
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        tunnelInfoFormatter.addNum("Not Updated Counter", TunnelInfo::getNoUpdateCounter);
        tunnelInfoFormatter.add("Last update", t -> formatDateFromTimestamp(t.getAvailableTimeUpdate()));
        tunnelInfoFormatter.add("Has Availability Flag", t -> String.valueOf(t.hasAvailabilityFlag().orElse(null)));
        return tunnelInfoFormatter;
    }

    /**
     * Returns null instead of formatting when no timestamp exists, so a missing update time never
     * shows as the epoch-zero date.
     */
    private static String formatDateFromTimestamp(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        return CLI_DATE_FORMAT.format(new Date(timestamp));
    }

    /**
     * WireGuard layout: the main columns without Nid, tunnel type and availability, plus the
     * static flag.
     */
    private CliInfoFormatter<TunnelInfo> createTunnelInfoFormatterWireGuard() {
        CliInfoFormatter<TunnelInfo> formatter = new CliInfoFormatter<>();
        if (this.customSeparator != null) {
            formatter.setSeparator(this.customSeparator);
        }
        formatter.add("LocationId", TunnelInfo::getLocationId);
        formatter.sortOn(0);
        formatter.add("Location Name", TunnelInfo::getLocationName);
        formatter.add("Name", TunnelInfo::getName);
        formatter.add("Custom name", TunnelInfo::getCustomName);
        formatter.add("Port", tunnelInfo -> String.valueOf(tunnelInfo.getPort()));
        formatter.add("Subtype", TunnelInfo::getSubType);
        formatter.add("URI", TunnelInfo::getUri);
        formatter.add("Egress Local URI", TunnelInfo::getEgressLocalUri);
        formatter.add("Tunnel Id", TunnelInfo::getTunnelId);
        formatter.add("Open", tunnelInfo -> String.valueOf(tunnelInfo.isLocalPortOpen().orElse(null)));
        formatter.add("Autostart", tunnelInfo -> String.valueOf(tunnelInfo.isAutoStart().orElse(null)));
        formatter.add("Static", tunnelInfo -> String.valueOf(tunnelInfo.isStaticWireguard().orElse(null)));
        formatter.add("Public Key", TunnelInfo::getPublicKey);
        formatter.add("Suggested ip", TunnelInfo::getSuggestedIp);
        return formatter;
    }

    /**
     * Same columns as createTunnelInfoFormatterWireGuard plus the latest status entry.
     */
    private CliInfoFormatter<TunnelInfo> createTunnelInfoFormatterWireGuardDetailed() {
        CliInfoFormatter<TunnelInfo> formatter = new CliInfoFormatter<>();
        if (this.customSeparator != null) {
            formatter.setSeparator(this.customSeparator);
        }
        formatter.add("LocationId", TunnelInfo::getLocationId);
        formatter.sortOn(0);
        formatter.add("Location Name", TunnelInfo::getLocationName);
        formatter.add("Name", TunnelInfo::getName);
        formatter.add("Custom name", TunnelInfo::getCustomName);
        formatter.add("Port", tunnelInfo -> String.valueOf(tunnelInfo.getPort()));
        formatter.add("Subtype", TunnelInfo::getSubType);
        formatter.add("URI", TunnelInfo::getUri);
        formatter.add("Egress Local URI", TunnelInfo::getEgressLocalUri);
        formatter.add("Tunnel Id", TunnelInfo::getTunnelId);
        formatter.add("Open", tunnelInfo -> String.valueOf(tunnelInfo.isLocalPortOpen().orElse(null)));
        formatter.add("Autostart", tunnelInfo -> String.valueOf(tunnelInfo.isAutoStart().orElse(null)));
        formatter.add("Static", tunnelInfo -> String.valueOf(tunnelInfo.isStaticWireguard().orElse(null)));
        formatter.add("Public Key", TunnelInfo::getPublicKey);
        formatter.add("Suggested ip", TunnelInfo::getSuggestedIp);
        formatter.add("latestStatus", tunnelInfo -> tunnelInfo.getWireGuardLatestStatus().getLatest());
        return formatter;
    }

    /**
     * Compact status layout for potentialIssuesStatus, adding the configured client networks and
     * whether the last AddClientResponse reported any.
     */
    private CliInfoFormatter<TunnelInfo> createTunnelInfoFormatterWireGuardConnectionStatus() {
        CliInfoFormatter<TunnelInfo> formatter = new CliInfoFormatter<>();
        if (this.customSeparator != null) {
            formatter.setSeparator(this.customSeparator);
        }
        formatter.add("LocationId", TunnelInfo::getLocationId);
        formatter.sortOn(0);
        formatter.add("Location Name", TunnelInfo::getLocationName);
        formatter.add("Name", TunnelInfo::getName);
        formatter.add("Tunnel Id", TunnelInfo::getTunnelId);
        formatter.add("Open", tunnelInfo -> String.valueOf(tunnelInfo.isLocalPortOpen().orElse(null)));
        formatter.add("Public Key", TunnelInfo::getPublicKey);
        formatter.add("Wireguard status", tunnelInfo -> tunnelInfo.getWireGuardLatestStatus().getLatest());
        formatter.add("Client networks", tunnelInfo -> String.valueOf(tunnelInfo.getClientNetwork()));
        formatter.add("Client network supported", this::isClientSupported);
        return formatter;
    }

    /**
     * Returns unknown when no AddClientResponse is stored, false when the response listed no
     * client networks, and otherwise true followed by the list. setClientNetwork clears the stored
     * response, so this reads unknown until a new response is stored.
     */
    private String isClientSupported(TunnelInfo tunnelInfo) {
        if (tunnelInfo == null) {
            return "unknown";
        }
        AddClientResponse lastClientResponse = tunnelInfo.getLastClientResponse();
        if (lastClientResponse == null) {
            return "unknown";
        }
        if (lastClientResponse.getClientNetworksList().isEmpty()) {
            return "false";
        } else {
            return "true " + String.valueOf(lastClientResponse.getClientNetworksList());
        }
    }

    /**
     * Each level setter changes the root logger and reports the resulting level through showLevel;
     * setErrorDebugLevel returns a fixed message instead.
     */
    private String setWarnDebugLevel() {
        setLevel(Level.WARN);
        return showLevel();
    }

    private String setDebugDebugLevel() {
        setLevel(Level.DEBUG);
        return showLevel();
    }

    private String setInfoDebugLevel() {
        setLevel(Level.INFO);
        return showLevel();
    }

    private String setTraceDebugLevel() {
        setLevel(Level.TRACE);
        return showLevel();
    }

    /**
     * Reads the root logger's own level, not the effective level of any child logger.
     */
    private String showLevel() {
        Logger logger = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        Level level = logger.getLevel();
        return "Current level is " + level.toString() + "\n";
    }

    private String setErrorDebugLevel() {
        setLevel(Level.ERROR);
        return "Set level to error\n";
    }

    /**
     * Applies to the root logger only; child loggers that have their own level, such as one set
     * with log packet, keep it.
     */
    private void setLevel(Level warn) {
        Logger logger = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        logger.setLevel(warn);
    }

    /**
     * An unknown open state counts as not connected, so such tunnels appear under disconnected
     * instead.
     */
    private String listConnected() {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        List<TunnelInfo> collect = allTunnelInfo.stream()
                .filter(info -> info.isLocalPortOpen().orElse(false))
                .collect(Collectors.toList());
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        return tunnelInfoFormatter.toString(collect);
    }

    /**
     * Lists tunnels whose subtype matches the given service name, ignoring case.
     */
    private String listOfService(String service) {
        List<TunnelInfo> collect = getTunnelInfosOfService(service);
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        return tunnelInfoFormatter.toString(collect);
    }

    @NotNull
    private List<TunnelInfo> getTunnelInfosOfService(String service) {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        return allTunnelInfo.stream()
                .filter(info -> service.equalsIgnoreCase(info.getSubType()))
                .collect(Collectors.toList());
    }

    private String listDisconnected() {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        List<TunnelInfo> collect = allTunnelInfo.stream()
                .filter(info -> !info.isLocalPortOpen().orElse(false))
                .collect(Collectors.toList());
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        return tunnelInfoFormatter.toString(collect);
    }

    /**
     * Sorting reuses the main formatter's LocationId sort, so every list built from this method
     * shows tunnels in the same order.
     */
    private List<TunnelInfo> getAllTunnelInfoSorted() {
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        return tunnelInfoFormatter.sort(this.tunnelConfigManager.getAllTunnelInfo());
    }

    private String listAuto() {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        List<TunnelInfo> collect = allTunnelInfo.stream()
                .filter(tun -> tun.isAutoStart().orElse(false))
                .collect(Collectors.toList());
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        return tunnelInfoFormatter.toString(collect);
    }

    /**
     * Applies the parsed boolean to every chosen tunnel, then prints them. notifyListener and
     * saveToFile run only when at least one chosen tunnel reports hasChanged, so re-applying the
     * current value writes nothing.
     */
    private void set(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ParameterVerifier parameterVerifier = new ParameterVerifier(args, PrimitiveTypes.BOOLEAN);
        if (!parameterVerifier.isParsable()) {
            out.println("Failed to parse " + args.get(0) + " as boolean");
            return;
        }
        boolean autoStart = parameterVerifier.getArgumentAsBoolean(0);
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        InteractiveListChooser<TunnelInfo> listChooser = new InteractiveListChooser<>(tunnelInfoFormatter, reader, out, allTunnelInfo);
        List<TunnelInfo> tunnelInfos = listChooser.askUserToChoose("Set autostart to " + autoStart);
        tunnelInfos.forEach(t -> t.setAutoStart(autoStart));
        out.println("The following has set autostart to " + autoStart + ":");
        listChooser.printResultWithOriginalIndex(tunnelInfos);
        if (tunnelInfos.stream().anyMatch(TunnelInfo::hasChanged)) {
            this.tunnelConfigManager.notifyListener();
            this.tunnelConfigManager.saveToFile();
        }
    }

    /**
     * Turns on autostart and intended-to-start for every chosen tunnel. The save depends on
     * hasChanged, but the client list request is always sent, even when nothing was chosen.
     */
    private void connectAndAutoConnect(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        boolean connectAndAutoStart = true;
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        InteractiveListChooser<TunnelInfo> listChooser = new InteractiveListChooser<>(tunnelInfoFormatter, reader, out, allTunnelInfo);
        List<TunnelInfo> tunnelInfos = listChooser.askUserToChoose("Set autostart and connect to " + connectAndAutoStart);
        tunnelInfos.forEach(t -> t.setAutoStart(connectAndAutoStart));
        tunnelInfos.forEach(t -> t.setIntendedToStart(connectAndAutoStart));
        if (tunnelInfos.stream().anyMatch(TunnelInfo::hasChanged)) {
            this.tunnelConfigManager.notifyListener();
            this.tunnelConfigManager.saveToFile();
        }
        this.cloudTunnelManager.sendClientListEgressRequest();
        out.println("The following has set autostart and connected to " + connectAndAutoStart + ":");
        listChooser.printResultWithOriginalIndex(tunnelInfos);
    }

    /**
     * Removes the chosen tunnel definitions. Open ones first drop their waiting ingress, so the
     * live connection is closed before the definition disappears. Listeners, the file and the
     * client list request are handled once, after all removals. An empty selection returns before
     * anything is touched.
     */
    private void clear(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        InteractiveListChooser<TunnelInfo> listChooser = new InteractiveListChooser<>(tunnelInfoFormatter, reader, out, allTunnelInfo);
        List<TunnelInfo> tunnelInfos = listChooser.askUserToChoose("Clear information of a tunnel connection");
        if (tunnelInfos.isEmpty()) {
            out.println("No tunnels selected. Doing nothing.");
            return;
        }
        for (TunnelInfo tunnelInfo : tunnelInfos) {
            if (tunnelInfo.isLocalPortOpen().orElse(false)) {
                this.cloudTunnelManager.removeWaitingIngress(tunnelInfo.getWaitingIngressKey());
            }
            this.tunnelConfigManager.remove(tunnelInfo);
        }
        out.println("The following has been cleared!");
        listChooser.printResultWithOriginalIndex(tunnelInfos);
        this.tunnelConfigManager.notifyListener();
        this.tunnelConfigManager.saveToFile();
        this.cloudTunnelManager.sendClientListEgressRequest();
    }

    /**
     * The choose overloads narrow step by step: no filter, then a predicate over the sorted list,
     * then the default table layout.
     */
    private TunnelInfo choose(Reader reader, PrintWriter out, String question) {
        return choose(reader, out, v -> true, question);
    }

    private TunnelInfo choose(Reader reader, PrintWriter out, Predicate<? super TunnelInfo> filter, String question) {
        List<TunnelInfo> allTunnelInfo = getAllTunnelInfoSorted();
        allTunnelInfo = allTunnelInfo.stream().filter(filter).collect(Collectors.toList());
        return choose(reader, out, allTunnelInfo, question);
    }

    private TunnelInfo choose(Reader reader, PrintWriter out, List<TunnelInfo> tunnelsToChooseFrom, String question) {
        CliInfoFormatter<TunnelInfo> tunnelInfoFormatter = createTunnelInfoFormatter();
        return choose(reader, out, tunnelInfoFormatter, tunnelsToChooseFrom, question);
    }

    /**
     * Asks the list chooser and keeps only the first selected tunnel. An empty selection returns
     * null, which every caller checks, and the choice is echoed as a one-row table.
     */
    private TunnelInfo choose(Reader reader, PrintWriter out, CliInfoFormatter<TunnelInfo> tunnelInfoFormatter, List<TunnelInfo> tunnelsToChooseFrom, String question) {
        InteractiveListChooser<TunnelInfo> listChooser = new InteractiveListChooser<>(tunnelInfoFormatter, reader, out, tunnelsToChooseFrom, true);
        List<TunnelInfo> tunnelInfos = listChooser.askUserToChoose(question);
        if (tunnelInfos.isEmpty()) {
            return null;
        }
        TunnelInfo tunnelInfo = tunnelInfos.get(0);
        out.println("Chosen:");
        out.println(tunnelInfoFormatter.toString(Collections.singletonList(tunnelInfo), true, false));
        return tunnelInfo;
    }

    /**
     * With a pool, connecting is offered only when no pooled client is connected, and yes starts
     * all of them. With a single client, it is offered only when that client is not connected.
     * Cancel and no do nothing, and a null client with no pool prints a notice.
     */
    private void connect(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ClientPool clientPool = this.cloudTunnelManager.getClientPool();
        if (clientPool != null) {
            if (!clientPool.isAnyConnected()) {
                ReadHelper readHelper = new ReadHelper(reader, out);
                Optional<Boolean> answer = readHelper.askForYesNoCancel("Are you sure you want to connect!");
                answer.ifPresent(sure -> {
                    if (Boolean.TRUE.equals(sure)) {
                        clientPool.startAll();
                        out.println("All " + clientPool.getClientCount() + " connections started.");
                    }
                });
            } else {
                out.println("Client pool already has connected clients (" + clientPool.getConnectedCount() + "/" + clientPool.getClientCount() + ")");
            }
        } else if (this.client != null && !this.client.isConnected()) {
            ReadHelper readHelper = new ReadHelper(reader, out);
            Optional<Boolean> answer = readHelper.askForYesNoCancel("Are you sure you want to connect!");
            answer.ifPresent(sure -> {
                if (Boolean.TRUE.equals(sure)) {
                    this.client.start();
                    out.println("Connection started.");
                }
            });
        } else if (this.client != null) {
            out.println("Client is already connected");
        } else {
            out.println("Client = null. ");
        }
    }

    /**
     * In both modes a yes calls the TunnelManager's disconnect rather than stopping clients here.
     * Unlike connect, the current connection state is not checked first.
     */
    private void disconnect(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ClientPool clientPool = this.cloudTunnelManager.getClientPool();
        if (clientPool != null) {
            ReadHelper readHelper = new ReadHelper(reader, out);
            Optional<Boolean> answer = readHelper.askForYesNoCancel("Are you sure you want to disconnect!");
            answer.ifPresent(sure -> {
                if (Boolean.TRUE.equals(sure)) {
                    this.cloudTunnelManager.disconnect();
                    out.println("All " + clientPool.getClientCount() + " connections stopped!");
                }
            });
        } else if (this.client != null) {
            ReadHelper readHelper = new ReadHelper(reader, out);
            Optional<Boolean> answer = readHelper.askForYesNoCancel("Are you sure you want to disconnect!");
            answer.ifPresent(sure -> {
                if (Boolean.TRUE.equals(sure)) {
                    this.cloudTunnelManager.disconnect();
                    out.println("Disconnection started!");
                }
            });
        } else {
            out.println("Client = null. ");
        }
    }

    /**
     * Action menu for one WireGuard tunnel. Each action returns whether the caller should save,
     * and the file is written only when that is true and the tunnel reports hasChanged. reconnect
     * always returns false, so it never triggers a save, while sendConfig returns true after
     * storing the returned client IP.
     */
    private void configWireguard(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        List<TunnelInfo> wireguardList = getWireguardList();
        if (wireguardList.isEmpty()) {
            out.println("No wireguard tunnels configured!");
            return;
        }
        TunnelInfo tunnelInfo = choose(reader, out, createTunnelInfoFormatterWireGuard(), wireguardList, "Choose the tunnel you want to modify ");
        if (tunnelInfo != null) {
            InteractiveChooser interactiveChooser = new InteractiveChooser(reader, out);
            interactiveChooser.add("Change public key!", () -> changePublicKey(reader, out, tunnelInfo));
            interactiveChooser.add("Clear public key!", () -> clearPublicKey(out, tunnelInfo));
            interactiveChooser.add("Clear private key!", () -> clearPrivateKey(out, tunnelInfo));
            interactiveChooser.add("Change suggested ip", () -> changeSuggestedIp(reader, out, tunnelInfo));
            interactiveChooser.add("Send wireguard config to tunnel", () -> sendConfig(reader, out, tunnelInfo));
            interactiveChooser.add("Disconnect/connect tunnel (Experimental)", () -> reconnect(reader, out, tunnelInfo));
            interactiveChooser.add("Clear static", () -> clearStatic(reader, out, tunnelInfo));
            boolean save = interactiveChooser.chooseAndExecute("What action do you want to preform?");
            if (save) {
                if (tunnelInfo.hasChanged()) {
                    this.tunnelConfigManager.notifyListener();
                    this.tunnelConfigManager.saveToFile();
                    out.println("Saved!");
                } else {
                    out.println("No changed detected. Not saved");
                }
            }
        }
    }

    /**
     * Changes the flag in memory only; configWireguard saves it because this returns true.
     */
    private Boolean clearStatic(Reader reader, PrintWriter out, TunnelInfo tunnelInfo) {
        tunnelInfo.setStaticWireguard(false);
        out.println("Clear static wireguard config. (Restart connection to make this take effect!)");
        return true;
    }

    private void changeClientNetworks(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        List<TunnelInfo> wireguardList = getWireguardList();
        if (wireguardList.isEmpty()) {
            out.println("No wireguard tunnels configured!");
            return;
        }
        TunnelInfo tunnelInfo = choose(reader, out, createTunnelInfoFormatterWireGuard(), wireguardList,
                "Choose the tunnel you want to modify ");
        if (tunnelInfo != null) {
            setClientNetwork(reader, out, tunnelInfo);
        }
    }

    /**
     * Shows the current networks and reads a comma-separated list. Empty input clears the networks
     * after confirmation. Otherwise each entry is parsed: an address given without a prefix gets
     * prefix 32, invalid entries are listed, and the valid ones are saved after confirmation. Both
     * saving paths clear the stored client response, mark the tunnel to start, save, drop the
     * waiting ingress and send the client list request, so the connection is rebuilt with the new
     * networks.
     */
    private boolean setClientNetwork(Reader reader, PrintWriter out, TunnelInfo tunnelInfo) {
        ReadHelper readHelper = new ReadHelper(reader, out);

        List<String> currentNetworks = tunnelInfo.getClientNetwork();

        if (currentNetworks != null && !currentNetworks.isEmpty()) {
            out.println("Current client networks: " + String.join(", ", currentNetworks));
        } else {
            out.println("No client networks currently configured.");
        }

        out.println("Enter networks as a comma-separated list in CIDR format (e.g., 10.0.0.0/24, 192.168.1.0/16)");
        out.println("Leave empty to clear all networks.");

        Optional<String> inputOptional = readHelper.getString("Enter client networks:");

        // An empty Optional means the prompt was cancelled, while an empty string below is a
        // deliberate request to clear.
        if (inputOptional.isEmpty()) {
            out.println("Canceled!");
            return false;
        }

        String input = inputOptional.get().trim();

        if (input.isEmpty()) {
            Optional<Boolean> booleanWithConfirmation = readHelper.askForYesNoCancel("Are you sure that you want to clear the client networks?");
            Boolean b = booleanWithConfirmation.orElse(false);
            if (!b) {
                return false;
            }

            tunnelInfo.setClientNetwork(null);
            tunnelInfo.setLastClientResponse(null);
            tunnelInfo.setIntendedToStart(true);
            this.tunnelConfigManager.saveToFile();
            this.cloudTunnelManager.removeWaitingIngress(tunnelInfo.getWaitingIngressKey());
            this.cloudTunnelManager.sendClientListEgressRequest();
            out.println("Cleared all client networks.");
            return true;
        }

        String[] networkStrings = input.split(",");
        List<String> validatedNetworks = new ArrayList<>();
        List<String> invalidNetworks = new ArrayList<>();

        for (String networkString : networkStrings) {
            String trimmedNetwork = networkString.trim();
            // Blank pieces, such as the one after a trailing comma, are skipped silently rather
            // than reported as invalid.
            if (!trimmedNetwork.isEmpty()) {
                try {
                    // Use IpNumberWrapper to parse and validate
                    IpNumberWrapper ipWrapper = new IpNumberWrapper(trimmedNetwork);

                    if (ipWrapper.isValid()) {
                        // Ensure it has a prefix (CIDR notation)
                        if (ipWrapper.getPrefix() == -1) {
                            ipWrapper.setPrefix(32);
                        }
                        validatedNetworks.add(ipWrapper.toString());
                    } else {
                        invalidNetworks.add(trimmedNetwork);
                    }
                } catch (Exception e) {
                    invalidNetworks.add(trimmedNetwork + " (" + e.getMessage() + ")");
                }
            }
        }

        if (!invalidNetworks.isEmpty()) {
            out.println("Invalid network entries:");
            for (String invalid : invalidNetworks) {
                out.println("  - " + invalid);
            }
        }

        // If every entry is invalid nothing is saved; a mix still proceeds with only the valid
        // ones.
        if (validatedNetworks.isEmpty()) {
            out.println("No valid networks provided. No changes made.");
            return false;
        }

        out.println("Valid networks to be added:");
        for (String network : validatedNetworks) {
            out.println("  - " + network);
        }

        Optional<Boolean> confirm = readHelper.askForYesNoCancel("Do you to save and activate this changes?");

        if (confirm.orElse(false)) {
            tunnelInfo.setClientNetwork(validatedNetworks);

            // Clearing the stored response makes isClientSupported show unknown, and the ingress
            // removal followed by the client list request reopens the tunnel with the new
            // networks.
            tunnelInfo.setLastClientResponse(null);
            tunnelInfo.setIntendedToStart(true);
            this.tunnelConfigManager.saveToFile();
            this.cloudTunnelManager.removeWaitingIngress(tunnelInfo.getWaitingIngressKey());
            this.cloudTunnelManager.sendClientListEgressRequest();
            out.println("Activated the new settings restarting the connection with new settings. ");
            out.println("Client networks updated successfully.");
            out.flush();
            return true;
        }
        out.println("Canceled. No changes made.");
        return false;
    }

    /**
     * Acts only on an open tunnel with a tunnel id: it marks the tunnel to start, drops the
     * waiting ingress and sends the client list request. It returns false in every case, so the
     * caller does not save.
     */
    private Boolean reconnect(Reader reader, PrintWriter out, TunnelInfo tunnelInfo) {
        Optional<Boolean> localPortOpen = tunnelInfo.isLocalPortOpen();
        if (localPortOpen.orElse(false)) {
            String tunnelId = tunnelInfo.getTunnelId();
            if (tunnelId == null || tunnelId.isEmpty()) {
                out.println("No tunnel id is found.");
                out.flush();
                return false;
            }
            tunnelInfo.setIntendedToStart(true);
            this.cloudTunnelManager.removeWaitingIngress(tunnelInfo.getWaitingIngressKey());
            this.cloudTunnelManager.sendClientListEgressRequest();
            out.println("Disconnected and triggered reconnect");
            out.flush();
        } else {
            out.println("Not an active connection. Cannot disconnect");
            out.flush();
        }
        return false;
    }

    /**
     * Sends the tunnel's public key and suggested IP as an AddClientRequest. If the local port is
     * closed, the user may ask to open it or cancel; opening only marks the tunnel and sends the
     * client list request before the send continues. The reply is polled for up to 15 seconds. A
     * normal reply is printed and its client IP stored as the suggested IP, returning true so the
     * caller saves. An exceptional reply returns false without a message, and no reply cancels the
     * future.
     */
    private Boolean sendConfig(Reader reader, PrintWriter out, TunnelInfo tunnelInfo) {
        Optional<Boolean> localPortOpen = tunnelInfo.isLocalPortOpen();
        // An AtomicBoolean because the cancel lambda must change it.
        AtomicBoolean canceled = new AtomicBoolean(false);
        if (!localPortOpen.orElse(false)) {
            InteractiveChooser interactiveChooser = new InteractiveChooser(reader, out);
            interactiveChooser.add("Should we try to open vpn", (() -> {
                tunnelInfo.setIntendedToStart(true);
                this.cloudTunnelManager.sendClientListEgressRequest();
                return true;
            }));
            interactiveChooser.add("Cancel", (() -> {
                canceled.set(true);
                return true;
            }));
            interactiveChooser.chooseAndExecute("No wireguard localport is open");
        }
        if (canceled.get()) {
            out.println("Canceled!");
            return false;
        }
        String tunnelId = tunnelInfo.getTunnelId();
        if (tunnelId == null || tunnelId.isEmpty()) {
            out.println("No tunnel id is found.");
            return false;
        }
        final AddClientRequest.Builder request = AddClientRequest.newBuilder()
                .setClientPublicKey(tunnelInfo.getPublicKey());
        if (tunnelInfo.getSuggestedIp() != null) {
            request.setSuggestedClientIp(tunnelInfo.getSuggestedIp());
        }
        CompletableFuture<AddClientResponse> response = this.wireguardService.sendRequest(request.build(), tunnelInfo.getTunnelId());
        out.println("Send request.");
        if (busyWait(reader, out, 15, response::isDone)) {
            if (!response.isCompletedExceptionally()) {
                try {
                    printResponse(out, tunnelInfo.getTunnelId(), response.get());
                    String clientIp = response.get().getClientIp();
                    tunnelInfo.setSuggestedIp(clientIp);
                    return true;
                } catch (InterruptedException | ExecutionException e) {
                    out.println("Unexpected exception : ");
                    e.printStackTrace(out);
                    return false;
                }
            }
        } else {
            out.print("Failed to get any response.");
            out.flush();
            response.cancel(false);
        }
        return false;
    }

    private void change(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        changeRepeat(reader, out, command, args, false);
    }

    private void changeRepeat(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        changeRepeat(reader, out, command, args, true);
    }

    /**
     * stay starts as repeat, so the single-shot variant runs the body once. In repeat mode the
     * loop continues until the quit action or a null choice clears stay. The Choose another tunnel
     * action swaps the reference and returns false, so no save check runs for the old tunnel.
     * AtomicBoolean and AtomicReference are used because the menu lambdas reassign them.
     */
    private void changeRepeat(Reader reader, PrintWriter out, List<String> command, List<String> args, boolean repeat) {
        AtomicBoolean stay = new AtomicBoolean(repeat);
        AtomicReference<TunnelInfo> tunnelInfo = new AtomicReference<>();
        tunnelInfo.set(choose(reader, out, "Choose the tunnel you want to modify "));
        do {
            if (tunnelInfo.get() != null) {
                InteractiveChooser interactiveChooser = new InteractiveChooser(reader, out);
                interactiveChooser.add("Change custom name!", (() -> changeName(reader, out, tunnelInfo.get())));
                interactiveChooser.add("Change Autostart", (() -> changeAutoStart(reader, out, tunnelInfo.get())));
                interactiveChooser.add("Disconnect tunnel", (() -> disconnectTunnel(reader, out, tunnelInfo.get())));
                interactiveChooser.add("Connect tunnel", (() -> connectTunnel(reader, out, tunnelInfo.get())));
                interactiveChooser.add("Change Port", (() -> changePort(reader, out, tunnelInfo.get())));
                if (repeat) {
                    interactiveChooser.add("Choose another tunnel", (() -> {
                        tunnelInfo.set(choose(reader, out, "Choose the tunnel you want to modify "));
                        return false;
                    }));
                    interactiveChooser.setQuitAction(() -> {
                        stay.set(false);
                        out.println("Exiting!");
                        return false;
                    });
                }
                // The connect and disconnect actions return false, so their flag changes never
                // reach the save branch.
                boolean save = interactiveChooser.chooseAndExecute("What action do you want to preform?");
                if (save) {
                    if (tunnelInfo.get().hasChanged()) {
                        this.tunnelConfigManager.notifyListener();
                        this.tunnelConfigManager.saveToFile();
                        out.println("Saved!");
                    } else {
                        out.println("No changed detected. Not saved");
                    }
                }
            } else {
                stay.set(false);
                out.println("No tunnel choose. Exiting");
            }
        } while (stay.get());
    }

    /**
     * The Optional is empty on cancel; otherwise the confirmed string replaces the custom name,
     * and true asks the caller to save.
     */
    private boolean changeName(Reader reader, PrintWriter out, TunnelInfo info) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        Optional<String> stringWithConfirmation = readHelper.getStringWithConfirmation("Input new name!");
        if (stringWithConfirmation.isPresent()) {
            String old = info.getCustomName();
            info.setCustomName(stringWithConfirmation.get());
            out.println("Changing name from " + old + " to " + info.getCustomName());
            return true;
        } else {
            out.println("Canceled!");
            return false;
        }
    }

    /**
     * Stores the text as given; nothing here checks that it is a valid WireGuard key.
     */
    private boolean changePublicKey(Reader reader, PrintWriter out, TunnelInfo info) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        Optional<String> stringWithConfirmation = readHelper.getStringWithConfirmation("Input public key!");
        if (stringWithConfirmation.isPresent()) {
            String old = info.getPublicKey();
            info.setPublicKey(stringWithConfirmation.get());
            out.println("Changing public key from " + old + " to " + info.getPublicKey());
            return true;
        } else {
            out.println("Canceled!");
            return false;
        }
    }

    private boolean clearPublicKey(PrintWriter out, TunnelInfo info) {
        info.setPublicKey(null);
        out.println("Cleared public key");
        return true;
    }

    private boolean clearPrivateKey(PrintWriter out, TunnelInfo info) {
        info.setPrivateKey(null);
        out.println("Cleared private key");
        return true;
    }

    /**
     * Stores the confirmed text as given; sendConfig later sends it as the suggested client IP.
     */
    private boolean changeSuggestedIp(Reader reader, PrintWriter out, TunnelInfo info) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        Optional<String> stringWithConfirmation = readHelper.getStringWithConfirmation("Input suggested ip!");
        if (stringWithConfirmation.isPresent()) {
            String old = info.getSuggestedIp();
            info.setSuggestedIp(stringWithConfirmation.get());
            out.println("Changing suggested ip of wireguard from " + old + " to " + info.getSuggestedIp());
            return true;
        } else {
            out.println("Canceled!");
            return false;
        }
    }

    /**
     * Yes and no both apply and return true; only cancel leaves autostart unchanged.
     */
    private boolean changeAutoStart(Reader reader, PrintWriter out, TunnelInfo info) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        Optional<Boolean> answer = readHelper.askForYesNoCancel("Do you want to have auto start on the above?");
        if (answer.isPresent()) {
            Boolean autoStart = answer.get();
            info.setAutoStart(autoStart);
            out.println("Set autostart to " + autoStart);
            return true;
        }
        return false;
    }

    /**
     * A closed tunnel still has intended-to-start cleared, without a prompt. An open one is
     * disconnected only on yes, by clearing the flag and dropping its waiting ingress. It always
     * returns false, so nothing is saved.
     */
    private boolean disconnectTunnel(Reader reader, PrintWriter out, TunnelInfo info) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        if (!info.isLocalPortOpen().orElse(false)) {
            info.setIntendedToStart(false);
            out.println("Tunnel is not connected!");
        } else {
            Optional<Boolean> answer = readHelper.askForYesNoCancel("Are you sure that you want to disconnect " + info.getName() + "?");
            if (answer.orElse(false)) {
                info.setIntendedToStart(false);
                this.cloudTunnelManager.removeWaitingIngress(info.getWaitingIngressKey());
                out.println("Disconnected " + info.getName());
            }
        }
        return false;
    }

    /**
     * Rejects a port the manager reports as used. For an open tunnel, the waiting ingress is
     * dropped before the port changes; the tunnel is then marked to start and the client list
     * request sent, so it reopens on the new port. Example: a tunnel open on port A changed to a
     * free port B has its ingress removed, its port set to B and a reconnect requested, and true
     * is returned so the caller saves.
     */
    private boolean changePort(Reader reader, PrintWriter out, TunnelInfo info) {
        ReadHelper readHelper = new ReadHelper(reader, out);

        Optional<Integer> portNumber = readHelper.askForInteger("Add To port you want to change to (current " + info.getPort() + " )");
        if (portNumber.isPresent()) {
            if (this.tunnelConfigManager.isPortUsed(portNumber.get())) {
                out.println("Chosen port (" + portNumber.get() + ") is occupied. Please choose a different port number!");
                return false;
            }
        } else {
            out.println("No port number is not changed.");
            return false;
        }

        boolean connected = false;
        if (info.isLocalPortOpen().orElse(false)) {
            connected = true;
            this.cloudTunnelManager.removeWaitingIngress(info.getWaitingIngressKey());
        }

        info.setPort(portNumber.get());
        out.println("Changed port to " + info.getPort());
        if (connected) {
            info.setIntendedToStart(true);
            this.cloudTunnelManager.sendClientListEgressRequest();
        }
        return true;
    }

    /**
     * An already open tunnel only gets the flag set. Otherwise, yes sets the flag and sends the
     * client list request. It returns false, so no save follows.
     */
    private boolean connectTunnel(Reader reader, PrintWriter out, TunnelInfo info) {
        ReadHelper readHelper = new ReadHelper(reader, out);
        if (info.isLocalPortOpen().orElse(false)) {
            info.setIntendedToStart(true);
            out.println("Tunnel is already connected!");
        } else {
            Optional<Boolean> answer = readHelper.askForYesNoCancel("Are you sure that you want to connect " + info.getName() + "?");
            if (answer.orElse(false)) {
                info.setIntendedToStart(true);
                this.cloudTunnelManager.sendClientListEgressRequest();
                out.println("Connected " + info.getName());
            }
        }
        return false;
    }

    /**
     * Chooses a wireguard-subtype tunnel (matched case-sensitively) and forwards the command
     * arguments as the public key and an optional suggested IP.
     */
    private void configureWireguard(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        TunnelInfo tunnelInfo = choose(reader, out, tunnelInfo1 -> "wireguard".equals(tunnelInfo1.getSubType()), "Choose the tunnel you want to modify ");
        if (tunnelInfo != null) {
            sendAddWireguardClient(out, tunnelInfo.getTunnelId(), args);
        }
    }

    /**
     * Polls doneSupplier once per second, up to seconds times, printing a dot per wait, and
     * returns one final poll, so completion just after the last sleep still counts. Example:
     * seconds 15 with a future that never completes gives 15 dots and false after about 15
     * seconds. After an interrupt, the restored flag makes each later sleep throw at once, so the
     * remaining iterations print dots without waiting.
     */
    private boolean busyWait(Reader reader, PrintWriter out, int seconds, Supplier<Boolean> doneSupplier) {
        if (Boolean.FALSE.equals(doneSupplier.get())) {
            out.print("Waiting (max " + seconds + "s)");
        }
        for (int i = 0; i < seconds && Boolean.FALSE.equals(doneSupplier.get()); i++) {
            try {
                out.print(".");
                out.flush();
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        out.print("\n");
        out.flush();
        return doneSupplier.get();
    }

    /**
     * Single-client mode has no pool, so a pointer to the status command is returned instead.
     */
    private String showClientPoolStatistics() {
        ClientPool clientPool = this.cloudTunnelManager.getClientPool();
        if (clientPool == null) {
            return "Running in single-client mode (not using ClientPool)\n" +
                   "Use 'status' command to see single-client connection status.\n";
        }
        return clientPool.getStatistics();
    }

    /**
     * Accepts 1 to 20 inclusive; values outside that range return without saving. A valid value is
     * saved even when unchanged, and only a different value leads to the restart prompt. Declining
     * keeps the saved value and prints a warning.
     */
    private void configureClientConnections(Reader reader, PrintWriter out, List<String> command, List<String> args) {
        ReadHelper helper = new ReadHelper(reader, out);

        int currentConnections = this.tunnelConfigManager.getClientConnections();
        out.println("Current number of WebSocket client connections: " + currentConnections);
        out.println("This setting determines how many parallel WebSocket connections are used to distribute the load.");
        out.println("Valid range: 1-20 connections");
        out.println("IMPORTANT!!: If you change this setting. The application need to be restarted. By not doing can cause issues!!!");
        out.println();

        Optional<Integer> newClientConnections = helper.askForInteger("Enter the number of WebSocket client connections (1-20):");

        if (newClientConnections.isPresent()) {
            int connections = newClientConnections.get();
            if (connections < 1 || connections > 20) {
                out.println("Invalid number! Must be between 1 and 20.");
                out.flush();
                return;
            }

            this.tunnelConfigManager.setClientConnections(connections);
            this.tunnelConfigManager.saveToFile();
            out.println("Changed client connections from " + currentConnections + " to " + connections);
            out.println();

            if (connections != currentConnections) {
                out.println("IMPORTANT: You must restart the application for this change to take effect!");
                out.println("And if you don't restart undefined things can happen.");
                if (helper.askForYesNoCancel("Shutdown the application now?").orElse(false)) {
                    out.println("Shutting down!!");
                    out.flush();
                    System.exit(0);
                }
                out.println("This is not a recommended action. Please restart the application as fast as possible!!!");
            }
        } else {
            out.println("Canceled!");
        }
        out.flush();
    }
}
