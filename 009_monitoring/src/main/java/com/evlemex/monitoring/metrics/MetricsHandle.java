/*
 * Handle exposing a Codahale MetricRegistry, a report call for MetricPoint collections, key-value
 * upload with optional string metadata, and proxy for raw byte arrays.
 */
package com.evlemex.monitoring.metrics;

import com.codahale.metrics.MetricRegistry;

import java.util.Collection;
import java.util.Map;

public interface MetricsHandle {
    MetricRegistry metrics();

    void report(Collection<MetricPoint> watch);

    void upload(String key, String value);

    void upload(String key, String value, Map<String,String> meta);

    void proxy(byte[] data);
}
