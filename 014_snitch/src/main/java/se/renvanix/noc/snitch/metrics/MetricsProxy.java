/*
 * Implements MetricsHandle by forwarding every call to a Snitch that can be swapped at runtime, so
 * code holding the proxy keeps working after the Snitch is replaced.
 */
package se.renvanix.noc.snitch.metrics;

import com.evlemex.monitoring.metrics.MetricPoint;
import com.evlemex.monitoring.metrics.MetricsHandle;
import com.codahale.metrics.MetricRegistry;

import java.util.Collection;
import java.util.Map;

import se.renvanix.noc.snitch.Snitch;

public class MetricsProxy implements MetricsHandle {
    Snitch snitch;

    public MetricsProxy(Snitch snitch) {
        this.snitch = snitch;
    }

    /**
     * Each method reads the field when it is called, so later calls go to the new Snitch, while
     * calls already running keep the old one.
     */
    public void setNewSnitch(Snitch snitch){
        this.snitch = snitch;
    }

    public MetricRegistry metrics() {
        return snitch.metrics();
    }

    public void report(Collection<MetricPoint> points) {
        snitch.report(points);
    }

    public void upload(String documentType, String jsonString) {
        snitch.upload(documentType, jsonString);
    }

    public void upload(String documentType, String jsonString, Map<String, String> additionalIndices) {
        snitch.upload(documentType, jsonString, additionalIndices);
    }

    public void proxy(byte[] blob) {
        snitch.proxy(blob);
    }
}
