package com.evlemex.monitoring.metrics;

import java.util.Map;

/**
 * One ad-hoc measurement, reported at once: a name, a value, the time it was taken (ms) and optional tags.
 */
public record MetricPoint(String name, double value, long timestamp, Map<String, String> tags) {
}
