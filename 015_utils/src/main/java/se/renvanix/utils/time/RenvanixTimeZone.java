/*
 * Converts time zone names to ZoneIds and lists every zone the JVM knows as a JSON-style object.
 * toJavaZoneId checks a fixed set of long names first, then ZoneId.SHORT_IDS abbreviations, then
 * the string as a zone ID. It returns null for null or unparsable input. getAllTimeZoneAsJson
 * sorts the available IDs and formats each with its raw offset through displayTimeZone.
 */
package se.renvanix.utils.time;

import java.time.DateTimeException;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RenvanixTimeZone {

    private RenvanixTimeZone()
    {
    }

    public static ZoneId toJavaZoneId(String timeZone)
    {
        if (timeZone == null) return null;

        switch (timeZone)
        {
            case "Pacific Standard Time"       : return ZoneId.of("America/Los_Angeles");
            // These two map to fixed offsets, so unlike the region IDs they never shift for
            // daylight saving.
            case "Mountain Standard Time"      : return ZoneId.of("-07:00");
            case "Central Standard Time"       : return ZoneId.of("America/Chicago");
            case "US Eastern Standard Time"    : return ZoneId.of("-05:00");
            case "UTC"                         : return ZoneId.of("UTC");
            case "Central Europe Standard Time": return ZoneId.of("CET");
            case "W. Australia Standard Time"  : return ZoneId.of("Australia/Perth");
            case "Tokyo Standard Time"         : return ZoneId.of("Asia/Tokyo");
            case "Cen. Australia Standard Time": return ZoneId.of("Australia/Adelaide");
            case "E. Australia Standard Time"  : return ZoneId.of("Australia/Sydney");
            default:
                try {
                    // SHORT_IDS turns abbreviations such as "PST" into full IDs. Other strings go
                    // straight to ZoneId.of.
                    String id = ZoneId.SHORT_IDS.get(timeZone);
                    if (id != null)
                    {
                        return ZoneId.of(id);
                    }
                    else
                    {
                        return ZoneId.of(timeZone);
                    }
                }
                catch (DateTimeException ignored)
                {
                    // Unknown or malformed IDs become null instead of an exception.
                    return null;
                }
        }
    }

    public static String getAllTimeZoneAsJson() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\n");
        List<String> toSort = new ArrayList<>();
        for (String s : ZoneId.getAvailableZoneIds()) {
            toSort.add(s);
        }

        // A null comparator sorts in natural String order, so the output order is stable.
        toSort.sort(null);

        boolean first = true;
        for (String s : toSort) {
            if (!first) {
                builder.append(",\n");
            }
            // Each entry looks like "id":"(+h:mm)" and is built from the raw offset, which
            // excludes daylight saving.
            builder.append(displayTimeZone(TimeZone.getTimeZone(ZoneId.of(s))));
            first = false;
        }
        builder.append("\n}");
        return builder.toString();
    }

    private static String displayTimeZone(TimeZone tz) {
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        // Hours truncate toward zero. For -4:30, hours is -4 and minutes is -270 - (-240) = -30.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset())
                - TimeUnit.HOURS.toMinutes(hours);
        // avoid -4:-30 issue
        minutes = Math.abs(minutes);

        String result = "";
        // Negative hours already carry their minus sign through %d, so only non-negative hours get
        // an explicit plus.
        if (hours >= 0) {
            result = String.format("\"%s\":\"(+%d:%02d)\"", tz.getID(), hours, minutes);
        } else {
            result = String.format("\"%s\":\"(%d:%02d)\"", tz.getID(), hours, minutes);
        }

        return result;
    }
}
