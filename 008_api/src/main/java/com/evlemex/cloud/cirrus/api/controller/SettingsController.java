package com.evlemex.cloud.cirrus.api.controller;

import com.evlemex.cloud.cirrus.headless.cliactions.OldConnectionSearcher;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.concurrent.TimeUnit;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "Settings", description = "Manage Application Settings")
@RestController
@RequestMapping("/api/settings")
public class SettingsController {

    private final OldConnectionSearcher oldConnectionSearcher;

    public SettingsController(OldConnectionSearcher oldConnectionSearcher) {
        this.oldConnectionSearcher = oldConnectionSearcher;
    }

    /**
     * Sets the minimum time interval between updates in milliseconds for considering a tunnel as obsolete.
     * If a tunnel is not updated within this interval, it is considered obsolete.
     *
     * @param maxUpdateIntervalForRemove The minimum time interval between updates in hours.
     * @return A response indicating the change from the old interval to the new interval.
     */
    @PostMapping("/min-time-interval")
    public ResponseEntity<String> setMinTimeInterval(@RequestParam(required = false) Integer maxUpdateIntervalForRemove) {
        // A missing parameter is bound as null rather than rejected by Spring, so null and
        // non-positive values both get the same 400 message here.
        if (maxUpdateIntervalForRemove == null || maxUpdateIntervalForRemove <= 0) {
            return ResponseEntity.badRequest().body("The interval should be more than 0");
        }
        long oldInterval = oldConnectionSearcher.getMaxUpdateIntervalForRemove();
        // The request takes hours but the searcher stores milliseconds, e.g. 3 hours becomes
        // 10,800,000 ms.
        oldConnectionSearcher.setMaxUpdateIntervalForRemove(TimeUnit.HOURS.toMillis(maxUpdateIntervalForRemove));
        // Read back after setting, so the reply reports the value the searcher actually holds.
        long newInterval = oldConnectionSearcher.getMaxUpdateIntervalForRemove();
        // Converting back to hours truncates, so a stored value that is not a whole number of
        // hours shows rounded down, e.g. 5,400,000 ms shows as 1 hour.
        return ResponseEntity.ok("Changing interval from " + TimeUnit.MILLISECONDS.toHours(oldInterval) + " hours to " + TimeUnit.MILLISECONDS.toHours(newInterval) + " hours");
    }

    /**
     * Resets the minimum time interval to its default value.
     */
    @PostMapping("/min-time-interval/reset")
    public ResponseEntity<Void> resetMinTimeInterval() {
        oldConnectionSearcher.resetMaxUpdateIntervalForRemove();
        return ResponseEntity.ok().build();
    }

    /**
     * Sets the number of update iterations without data refresh for considering a tunnel as obsolete.
     * If a tunnel is not updated for this number of consecutive iterations, it is considered obsolete.
     *
     * @param newNoUpdateCountForRemove The number of iterations without data refresh.
     */
    @PostMapping("/no-refresh-threshold")
    public ResponseEntity<String> setNoRefreshDataIterationsThreshold(@RequestParam(required = false) Integer newNoUpdateCountForRemove) {
        // Same rule as the interval: null or non-positive is rejected before the searcher is
        // touched.
        if (newNoUpdateCountForRemove == null || newNoUpdateCountForRemove <= 0) {
            return ResponseEntity.badRequest().body("The threshold should be more than 0");
        }
        long oldThreshold = oldConnectionSearcher.getNoUpdateCountForRemove();
        // Unlike the interval, the count is passed through as is, with no unit conversion.
        oldConnectionSearcher.setNoUpdateCountForRemove(newNoUpdateCountForRemove);
        long newThreshold = oldConnectionSearcher.getNoUpdateCountForRemove();
        return ResponseEntity.ok("Changing no-refresh data iterations threshold from " + oldThreshold + " to " + newThreshold);
    }

    /**
     * Resets the number of update iterations without data refresh to its default value.
     */
    @PostMapping("/no-refresh-threshold/reset")
    public ResponseEntity<Void> resetNoRefreshDataIterationsThreshold() {
        oldConnectionSearcher.resetNoUpdateCountForRemove();
        return ResponseEntity.ok().build();
    }
}
