/*
 * Tracks how long and how often consecutive measurements stay above a threshold. Each measurement
 * above it records the time and adds to the count; one at or below it clears the run.
 */
package com.evlemex.util;

import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeAndNumberThreshold {
    private static final Logger logger = LoggerFactory.getLogger(TimeAndNumberThreshold.class);
    double threshold;
    /**
     * Stays -1 until setTimeAndNumMeasurement; any non-positive value makes a single high
     * measurement enough to count as over threshold.
     */
    long timeOverThreshold=-1;
    long numberOfTimesOverThreshold;
    AtomicLong startTime=new AtomicLong(-1);
    AtomicLong lastMeasurementTime=new AtomicLong(-1);
    AtomicLong numberOfOverThreshold=new AtomicLong();


    public TimeAndNumberThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setTimeAndNumMeasurement(long time, long numberOfMeasurement){
        timeOverThreshold=time;
        numberOfTimesOverThreshold=numberOfMeasurement;
    }

    public void addMeasurement(double measurement) {
        if(measurement>threshold ){
            updateTimeOverThreshold();
        }else{
            resetTimeOverThreshold();
        }
    }

    private void resetTimeOverThreshold() {
        startTime.set(-1);
        lastMeasurementTime.set(-1);
        numberOfOverThreshold.set(0);
    }

    private void updateTimeOverThreshold() {
        long time = getTime();

        // Only the first measurement of a run sets the start time.
        startTime.compareAndSet(-1,time);
        lastMeasurementTime.set(time);
        numberOfOverThreshold.incrementAndGet();
    }

    protected long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Example with 600000 ms and 10: high measurements from t=0 until t=600001 give a span over
     * the limit, and the result is true only once at least 10 were counted in that run.
     */
    public boolean isOverThreshold() {
        long timeItHasBeenOverThreshold = getTimeOverThreshold();
        logger.trace("Times over threshold {}",timeItHasBeenOverThreshold);
        if(timeOverThreshold>0) {
            if (timeItHasBeenOverThreshold > timeOverThreshold) {
                return numberOfOverThreshold.get()>=numberOfTimesOverThreshold;
            }
            return false;
        }
        return numberOfOverThreshold.get()>0;
    }

    /**
     * Zero when no run is active, and also after a single high measurement, since start and last
     * are then equal.
     */
    public long getTimeOverThreshold() {
        long start=startTime.get();
        long last = lastMeasurementTime.get();
        if(last!=-1 && start!=-1){
            return (last-start);
        }
        return 0;
    }

    public long getFirstTimeOverThreshold(){
        return startTime.get();
    }

    public void reset() {
        resetTimeOverThreshold();
    }

    public void setThreshold(double threshold) {
        this.threshold=threshold;

    }
}
