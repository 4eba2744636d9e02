/*
 * Estimates a fixed UTC offset from longitude, one hour per 15 degrees rounded to the nearest
 * whole hour. That offset is used to find the epoch millis of a chosen hour some days ahead.
 * Daylight saving and real zone borders are ignored.
 */
package se.renvanix.utils.time;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Do not use this class as precise as it is only making an estimate.
 */
public class ApproxTimeZoneCalc {

    private ApproxTimeZoneCalc() {
    }

    /**
     * Takes today's date in the estimated zone, adds intervalInDays and moves to
     * hoursFromMidnight. For example, interval 1 with hours 2 gives 02:00 tomorrow, local time.
     */
    public static long calcNextTimeAt2AtNightInUtc(int intervalInDays, int hoursFromMidnight, double longInDeg) {
        ZoneId zoneId = getZoneIdFromLongitudeInDeg(longInDeg);
        LocalDateTime utc = LocalDateTime.now(zoneId);
        LocalDateTime twoHoursAfterMidnight = utc.plusDays(intervalInDays).toLocalDate().atStartOfDay().plusHours(hoursFromMidnight);
        return twoHoursAfterMidnight.atZone(zoneId).toInstant().toEpochMilli();
    }

    public static ZoneId getZoneIdFromLongitudeInDeg(double deg) {
        double norm = normalizeAngle(deg);
        int zone = 0;
        if (norm < 0.0) {
            // The cast truncates toward zero, so the ±7.5 shift rounds to the nearest zone. For
            // example, 20 gives 27.5/15 → 1, and -20 gives -27.5/15 → -1.
            zone = (int)((norm-7.5)/15.0);
        } else {
            zone = (int)((norm + 7.5) / 15.0);
        }

        ZoneOffset offset = ZoneOffset.ofHours(zone);
        return ZoneId.ofOffset("UTC", offset);
    }

    /**
     * Maps any angle into (-180, 180]. For example, 190 becomes -170, -190 becomes 170, and -180
     * becomes 180.
     */
    protected static double normalizeAngle(double deg) {
        double norm = deg % 360.0;
        if (norm < 0.0) {
            norm += 360.0;
        }
        if (norm > 180.0) {
            norm -= 360.0;
        }
        return norm;
    }
}
