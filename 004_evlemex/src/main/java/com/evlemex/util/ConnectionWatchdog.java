/*
 * Judges a link from periodic messages: each send calls increaseSentPeriodic, and each answer
 * calls updateDelayAndResetReceivedPeriodic with its delay, which clears the miss count. The link
 * is bad when misses exceed the maximum, and degraded when TimeAndNumberThreshold reports
 * sustained high delay.
 */
package com.evlemex.util;

public class ConnectionWatchdog {
    /**
     * Milliseconds, compared with clock differences: 600000 is ten minutes over the threshold.
     */
    public static final int DEFAULT_MAX_TIME_WITH_HIGH_DELAY = 600000;
    public static final int DEFAULT_MAX_NUMBER_OF_MISSED_PERIODIC = 3;
    public static final int DEFAULT_HIGH_DELAY_THRESHOLD = 300;
    public static final int DEFAULT_MAX_NUMBER_OF_OVER_THRESHOLD = 10;

    /**
     * Strictly exceeded: with the default 3, the fourth unanswered send makes isConnectionBad
     * true.
     */
    int maxNumberOfMissedPeriodic =DEFAULT_MAX_NUMBER_OF_MISSED_PERIODIC;
    int numberOfMissedPeriodic;
    TimeAndNumberThreshold timeAndNumberThreshold;

    public ConnectionWatchdog() {
        this(DEFAULT_MAX_NUMBER_OF_MISSED_PERIODIC, DEFAULT_HIGH_DELAY_THRESHOLD, DEFAULT_MAX_TIME_WITH_HIGH_DELAY,DEFAULT_MAX_NUMBER_OF_OVER_THRESHOLD);
    }
    /**
     * Only the delay threshold differs from the defaults.
     */
    public ConnectionWatchdog(double thresholdMillis) {
        this(DEFAULT_MAX_NUMBER_OF_MISSED_PERIODIC, thresholdMillis, DEFAULT_MAX_TIME_WITH_HIGH_DELAY,DEFAULT_MAX_NUMBER_OF_OVER_THRESHOLD);
    }

    public ConnectionWatchdog(int maxNumberOfMissedPeriodic, double delayThresholdValue, long maxTimeOverThreshold, int maxNumberOfTimesOverThreshold) {
        timeAndNumberThreshold=new TimeAndNumberThreshold(delayThresholdValue);
        timeAndNumberThreshold.setTimeAndNumMeasurement(maxTimeOverThreshold,maxNumberOfTimesOverThreshold);
        this.maxNumberOfMissedPeriodic = maxNumberOfMissedPeriodic;
    }

    public void increaseSentPeriodic(){
        numberOfMissedPeriodic++;
    }

    public void updateDelayAndResetReceivedPeriodic(double delay){
        timeAndNumberThreshold.addMeasurement(delay);
        numberOfMissedPeriodic=0;
    }

    public boolean isConnectionBad(){
        return isNumberOfMissingPeriodicTooHigh();
    }

    public boolean isDegraded(){
        return timeAndNumberThreshold.isOverThreshold();
    }

    private boolean isNumberOfMissingPeriodicTooHigh() {
        return numberOfMissedPeriodic > maxNumberOfMissedPeriodic;
    }

    public void reset(){
        numberOfMissedPeriodic=0;
        timeAndNumberThreshold.reset();
    }

    public int getNumberOfMissedPeriodic(){
        return numberOfMissedPeriodic;
    }

    public long getFirstTimeOverThreshold(){
        return timeAndNumberThreshold.getFirstTimeOverThreshold();
    }

    /**
     * Returns the milliseconds between the first and the latest over-threshold measurement, not a
     * count.
     */
    public long getTimesOverThreshold(){
        return timeAndNumberThreshold.getTimeOverThreshold();
    }

    /**
     * Takes effect for later measurements; the current over-threshold run is kept.
     */
    public void setHighDelayThreshold(long millis) {
        timeAndNumberThreshold.setThreshold(millis);
    }
}
