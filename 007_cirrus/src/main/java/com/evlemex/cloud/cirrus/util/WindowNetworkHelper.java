/*
 * Reads the IPv4 address and prefix length of a named Windows interface by running netsh and
 * parsing its text output. getIpOnInterface builds the command and passes the captured stdout
 * lines to parseIp. It then completes the returned future with the parsed value, or fails it with
 * the whole output when nothing could be parsed.
 */
package com.evlemex.cloud.cirrus.util;

import com.evlemex.utils.wg.IpNumberWrapper;
import com.evlemex.utils.wg.ScriptCaller;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WindowNetworkHelper {
    /**
     * Captures a dotted quad and the digits after the slash as groups 1 and 2. Octets are not
     * range-checked, so any one to three digits match.
     */
    static String regex = "(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})/(\\d+)";
    public static final Pattern pattern = Pattern.compile(regex);
    public static final String IP_ADDRESS = "IP Address:";
    public static final String SUBNET_PREFIX = "Subnet Prefix:";

    public static CompletableFuture<IpNumberWrapper> getIpOnInterface(String interfaceId) {
        ScriptCaller scriptCaller = new ScriptCaller();
        String interfacCmd = "name=\"" + interfaceId + "\"";
        scriptCaller.setCommand(new String[]{"netsh", "interface", "ip",
                "show", "config", interfacCmd});
        return scriptCaller.handleStdout((lines, completableFuture) -> {
            IpNumberWrapper ipNumberWrapper = parseIp(lines);
            if (ipNumberWrapper == null) {
                StringBuilder output = new StringBuilder();
                lines.forEach(s -> output.append(s).append("\n"));
                completableFuture.completeExceptionally(new RuntimeException("Could not parse out ip of " + output));
            } else {
                completableFuture.complete(ipNumberWrapper);
            }
        });
    }

    /**
     * Later matching lines overwrite earlier ones, so the last address line and the last prefix
     * line win. Example: "IP Address: A" plus "Subnet Prefix: B/24 (mask ...)" gives "A/24". A
     * prefix line alone gives "B/24", an address line alone gives A with prefix 32, and neither
     * gives null.
     */
    public static IpNumberWrapper parseIp(List<String> lines) {
        String ipNumber = null;
        String fullIpNumber = null;
        for (String line : lines) {
            if (line.contains(IP_ADDRESS)) {
                int i = line.indexOf(IP_ADDRESS);
                if (i >= 0) {
                    // Keeps everything after the label, trimmed, without checking that it is an
                    // address.
                    ipNumber = line.substring(i + IP_ADDRESS.length()).trim();
                }
            }

            if (line.contains(SUBNET_PREFIX)) {
                Matcher matcher = pattern.matcher(line);
                // The prefix line carries the CIDR text; its prefix length is joined to the
                // interface's own address when one was found.
                if (matcher.find() && matcher.groupCount() > 1) {
                    String ipAddress = matcher.group(1);
                    String prefix = matcher.group(2);
                    fullIpNumber = ipAddress + "/" + prefix;
                }
            }
        }
        if (fullIpNumber != null) {
            return new IpNumberWrapper(ipNumber != null
                    ? ipNumber + fullIpNumber.substring(fullIpNumber.indexOf('/'))
                    : fullIpNumber);
        } else if (ipNumber != null) {
            return new IpNumberWrapper(ipNumber, 32);
        }
        return null;
    }
}
