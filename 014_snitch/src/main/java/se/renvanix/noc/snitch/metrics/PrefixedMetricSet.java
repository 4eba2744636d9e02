/*
 * Wraps another MetricSet and renames its keys by plain string concatenation, rebuilding the map
 * on each getMetrics call.
 */
package se.renvanix.noc.snitch.metrics;

import com.codahale.metrics.Metric;
import com.codahale.metrics.MetricSet;

import java.util.Map;
import java.util.stream.Collectors;

public class PrefixedMetricSet implements MetricSet {

    private final MetricSet sourceMetricSet;
    private final String prefix;

    public PrefixedMetricSet(String prefix, MetricSet sourceMetricSet) {
        this.prefix = prefix;
        this.sourceMetricSet = sourceMetricSet;
    }

    @Override
    public Map<String, Metric> getMetrics() {
        // No separator is added: prefix "jvm." with key "heap" gives "jvm.heap", but prefix "jvm"
        // gives "jvmheap".
        return sourceMetricSet.getMetrics().entrySet().stream().collect(
            Collectors.toMap(o -> prefix + o.getKey(), Map.Entry::getValue)
        );
    }
}
