/*
 * Turns WireGuard status text made of "key: value" lines into WireGuardServerInfo objects that
 * hold PeerInfo entries. Each line is split at its first colon by getKey and getValue. The setIf
 * and setIfNum overloads then pass the value to a setter only when the key matches
 * case-insensitively, optionally converting it first through toAllowedIps, toAllowedIp, toNumber
 * or WireGuardTimeParser. parseWireGuardStatus reads only the first interface, while
 * parseWireGuardStatusFull returns one entry per "interface" line. WireGuardTimeParser turns
 * handshake ages such as "5 days, 23 hours ago" into milliseconds.
 */
package com.evlemex.utils.wg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WireGuardStatusParser {
    private static final Logger logger = LoggerFactory.getLogger(WireGuardStatusParser.class);

    public static final String[] keys = {
            "interface", "public key", "private key", "listening port",
            "peer", "endpoint", "allowed ips", "latest handshake", "transfer",
            "lan nat"
    };

    public static WireGuardServerInfo parseWireGuardStatus(String status) {
        // Splitting on runs of CR/LF accepts both line-ending styles and drops blank lines. The
        // result is empty only when the text consists solely of line breaks. An empty string still
        // gives one empty line, which produces an empty WireGuardServerInfo rather than null.
        String[] split = status.split("[\\r\\n]+");
        if (split.length == 0) {
            return null;
        }
        return parseWireGuardStatus(Arrays.asList(split));
    }

    public static List<WireGuardServerInfo> parseWireGuardStatusFull(String status) {
        String[] split = status.split("[\\r\\n]+");
        if (split.length == 0) {
            return null;
        }
        return parseWireGuardStatusFull(Arrays.asList(split));
    }

    /**
     * Lines before the first "peer" line fill the interface fields; each "peer" line closes the
     * previous peer and opens a new one, and the last open peer is added after the loop. Only the
     * first interface is read: a second "interface" line ends it.
     */
    public static WireGuardServerInfo parseWireGuardStatus(List<String> asList) {
        WireGuardServerInfo wireGuardServerInfo = new WireGuardServerInfo();
        PeerInfo info = null;
        for (String line : asList) {
            String cmd = getKey(line);
            String data = getValue(line);

            if (data == null || data.isEmpty()) {
                continue;
            }
            // The check on getInterfaceId means the first "interface" line is accepted and only a
            // later one stops the loop.
            if ("interface".equalsIgnoreCase(cmd) && wireGuardServerInfo.getInterfaceId() != null) {
                break;
            }

            if ("peer".equalsIgnoreCase(cmd)) {
                if (info != null) {
                    wireGuardServerInfo.addPeer(info);
                }
                info = new PeerInfo();
                info.setPublicKey(data);
                // The continue keeps the peer line from also being offered to the setters below.
                continue;
            }

            // Once any peer is open, later lines only reach peer setters, so interface keys that
            // appear after a peer are ignored.
            if (info != null) {
                setIf(cmd,data,"endpoint", info::setEndpoint);
                setIf(cmd,data,"allowed ips", WireGuardStatusParser::toAllowedIps, info::setAllowedIps);
                setIf(cmd,data,"latest handshake", WireGuardStatusParser::convertToTime, info::setTimeSinceConnected);
                setIf(cmd,data,"transfer", info::setTransferInfo);
            } else {
                setIf(cmd,data,"interface", wireGuardServerInfo::setInterfaceId);
                setIf(cmd,data,"public key", wireGuardServerInfo::setPublicKey);
                // toNumber throws NumberFormatException on a non-numeric port, and that aborts the
                // whole parse.
                setIf(cmd,data,"listening port", s -> wireGuardServerInfo.setListeningPort(toNumber(s)));
                setIf(cmd,data,"address",WireGuardStatusParser::toAllowedIp, wireGuardServerInfo::setAddress);
                setIf(cmd,data,"lan nat", wireGuardServerInfo::setLanNat);
            }
        }

        if (info != null) {
            wireGuardServerInfo.addPeer(info);
        }
        return wireGuardServerInfo;
    }

    /**
     * Lines before the first "interface" line are ignored because wireGuardServerInfo is still
     * null. Peers are attached to their interface as soon as they are created, so no add is needed
     * after the loop.
     */
    public static List<WireGuardServerInfo> parseWireGuardStatusFull(List<String> asList) {
        List<WireGuardServerInfo> result = new ArrayList<>();

        WireGuardServerInfo wireGuardServerInfo = null;
        PeerInfo info = null;
        for (String line : asList) {
            String cmd = getKey(line);
            String data = getValue(line);

            if (data == null || data.isEmpty()) {
                continue;
            }
            // This block runs before the "interface" check below. An "interface" line therefore
            // first passes through the previous interface's setters, none of which match it.
            if (wireGuardServerInfo != null) {
                if ("peer".equalsIgnoreCase(cmd)) {
                    info = new PeerInfo();
                    info.setPublicKey(data);
                    wireGuardServerInfo.addPeer(info);
                }

                if (info != null) {
                    setIf(cmd, data, "endpoint", info::setEndpoint);
                    setIf(cmd, data, "allowed ips", WireGuardStatusParser::toAllowedIps, info::setAllowedIps);
                    setIf(cmd, data, "latest handshake", WireGuardStatusParser::convertToTime, info::setTimeSinceConnected);
                    setIf(cmd, data, "transfer", info::setTransferInfo);
                }

                // The interface setters run even while a peer is open, so a "listening port" or
                // "address" line after a peer still updates the interface.
                setIf(cmd,data,"public key", wireGuardServerInfo::setPublicKey);
                setIfNum(cmd,data,"listening port", wireGuardServerInfo::setListeningPort);
                setIf(cmd,data,"address",WireGuardStatusParser::toAllowedIp, wireGuardServerInfo::setAddress);
                setIf(cmd,data,"lan nat", wireGuardServerInfo::setLanNat);
            }

            if ("interface".equalsIgnoreCase(cmd)) {
                if (wireGuardServerInfo != null) {
                    // Clearing the open peer stops the new interface's lines from landing on the
                    // previous interface's last peer.
                    info = null;
                }
                wireGuardServerInfo = new WireGuardServerInfo();
                result.add(wireGuardServerInfo);
                setIf(cmd, data, "interface", wireGuardServerInfo::setInterfaceId);
            }
        }

        return result;
    }


    private static int toNumber(String s) {
        return Integer.parseInt(s);
    }

    @NotNull
    private static List<String> toList(String data) {
        String[] split = data.split(",");
        List<String> ips = new ArrayList<>();
        for (String ip : split) {
            ips.add(ip.trim());
        }
        return ips;
    }

    public static List<IpNumberWrapper> toAllowedIps(String data) {
        List<String> list = toList(data);
        // Entries of "(none)" become null in toAllowedIp and are filtered out, so "(none)" alone
        // yields an empty list.
        return list.stream().map(WireGuardStatusParser::toAllowedIp).filter(Objects::nonNull).collect(Collectors.toList());
    }

    public static IpNumberWrapper toAllowedIp(String allowed) {
        IpNumberWrapper ipNumberWrapper = null;
        if (allowed.equalsIgnoreCase("(none)")) {
            return null;
        }
        String[] split = allowed.split("/");
        if (split.length > 0) {
            ipNumberWrapper = new IpNumberWrapper();
            ipNumberWrapper.setIp(split[0].trim());
            if (split.length == 2) {
                ipNumberWrapper.setPrefix(split[1].trim());
            }
        }
        return ipNumberWrapper;
    }

    /**
     * Returns -1 when the time text could not be parsed (see getTime).
     */
    private static long convertToTime(String data) {
        WireGuardTimeParser timeParser = new WireGuardTimeParser(data);
        return timeParser.getTime();
    }


    public static void setIf(String cmd, String data, String key, Consumer<String> consumer) {
        // Calling equalsIgnoreCase on the constant key with a null cmd returns false, so lines
        // without a key never reach a consumer.
        if (key.equalsIgnoreCase(cmd)) {
            consumer.accept(data);
        }
    }

    public static void setIfNum(String cmd, String data, String key, Consumer<Integer> consumer) {
        if (key.equalsIgnoreCase(cmd)) {
            consumer.accept(toNumber(data));
        }
    }

    public static <R> void setIf(String cmd, String data, String key, Function<String, R> tans, Consumer<R> consumer) {
        if (key.equalsIgnoreCase(cmd)) {
            consumer.accept(tans.apply(data));
        }
    }

    private static String getKey(String line) {
        return getKey(line, ':');
    }

    /**
     * Uses the first occurrence of the delimiter; the time parser reuses this with a space to
     * split "5 days" into number and unit.
     */
    private static String getKey(String line, char del) {
        int i = line.indexOf(del);
        if (i >= 0) {
            return line.substring(0, i).trim();
        }
        return null;
    }

    private static String getValue(String line) {
        return getValue(line, ':');
    }

    private static String getValue(String line, char del) {
        int i = line.indexOf(del);
        if (i >= 0) {
            return line.substring(i + 1).trim();
        }
        return null;
    }

    /**
     * Fields start at zero and are filled by parse. A unit missing from the text contributes
     * nothing, and a repeated unit keeps its last value.
     */
    public static class WireGuardTimeParser {
        private String timeString;
        boolean parsed = false;
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        public WireGuardTimeParser(String timeString) {
            this.timeString = timeString;
        }

        public String removeAgo(String s) {
            int ago = s.indexOf("ago");
            // The "ago" is removed only when it is not at the very start; the space left before it
            // is trimmed later by toList.
            if (ago > 0) {
                return s.substring(0, ago);
            }
            return s;
        }

        /**
         * parse runs lazily, at most once per successful parse. Worked example: "5 days, 23 hours,
         * 32 minutes, 51 seconds ago" gives 432000000 + 82800000 + 1920000 + 51000 = 516771000 ms.
         */
        public long getTime() {
            if (!parsed) {
                parse();
            }

            if (parsed) {
                return TimeUnit.DAYS.toMillis(days)
                        + TimeUnit.HOURS.toMillis(hours)
                        + TimeUnit.MINUTES.toMillis(minutes)
                        + TimeUnit.SECONDS.toMillis(seconds);
            }
            return -1;
        }

        private void parse() {
            List<String> strings = WireGuardStatusParser.toList(removeAgo(timeString));
            // parsed becomes true only when the comma split yields at least one entry, even if no
            // entry matched a unit. getTime returns -1 otherwise.
            if (!strings.isEmpty()) {
                for(String touple: strings) {
                    // entries look like "5 days": the number comes first, the unit second
                    String value = WireGuardStatusParser.getKey(touple,' ');
                    String key   = WireGuardStatusParser.getValue(touple, ' ');

                    // An entry without a space has no unit and is skipped. Units are matched
                    // exactly in both singular and plural form, so unlisted units are ignored, and
                    // a non-numeric count throws NumberFormatException.
                    if (Objects.nonNull(key) && Objects.nonNull(value)) {
                        setIf(key, value, "days", text -> WireGuardStatusParser.toNumber(text), n -> days = n);
                        setIf(key, value, "day", text -> WireGuardStatusParser.toNumber(text), n -> days = n);

                        setIf(key, value, "hours", text -> WireGuardStatusParser.toNumber(text), n -> hours = n);
                        setIf(key, value, "hour", text -> WireGuardStatusParser.toNumber(text), n -> hours = n);

                        setIf(key, value, "minutes", text -> WireGuardStatusParser.toNumber(text), n -> minutes = n);
                        setIf(key, value, "minute", text -> WireGuardStatusParser.toNumber(text), n -> minutes = n);

                        setIf(key, value, "seconds", text -> WireGuardStatusParser.toNumber(text), n -> seconds = n);
                        setIf(key, value, "second", text -> WireGuardStatusParser.toNumber(text), n -> seconds = n);
                    }
                }
                parsed = true;
            }
        }
    }

    /**
     * Parses a sample status with two peers and prints the result.
     */
    public static void main(String[] args) {
        String conf1  = "interface: wg0\n" +
                "  public key: 9w+j/7WHSEWVn41TijDssH1+0Sce9e9LNYvcWW7010M=\n" +
                "  private key: (hidden)\n" +
                "  listening port: 55047\n" +
                "peer: tk2MoRO0clccG31kl099O/uaf+lBYDPjqZD+fIl0SAc=\n" +
                "  endpoint: 127.0.0.1:36809\n" +
                "  allowed ips: 10.252.254.2/32, 224.0.0.0/24\n" +
                "  latest handshake: 5 days, 23 hours, 32 minutes, 51 seconds ago\n" +
                "  transfer: 2.17 MiB received, 3.16 MiB sent\n" +
                "peer: P3Ui2z5UkbFE+z08yM8vWRczMicIMvcU7jzvqGvr3lM=\n" +
                "  endpoint: 172.24.1.190:60122\n" +
                "  allowed ips: 10.252.254.3/32\n" +
                "  latest handshake: 6 days, 22 hours, 42 minutes, 28 seconds ago\n" +
                "  transfer: 1.33 KiB received, 1.21 KiB sent";

        WireGuardServerInfo wireGuardServerInfo = parseWireGuardStatus(conf1);
        System.out.println(wireGuardServerInfo);
    }
}
