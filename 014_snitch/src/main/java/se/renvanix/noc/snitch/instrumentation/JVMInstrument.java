/*
 * Registers standard JVM gauges in the snitch's Dropwizard registry, each group under its own
 * "jvm." prefix: memory, runtime attributes, garbage collection, CPU, the file-descriptor ratio
 * and class loading. Threads are covered either by the full cached thread-state set or by a single
 * count, as the constructor flag chooses. The registry refuses duplicate names, so one registry
 * can take this instrument only once.
 */
package se.renvanix.noc.snitch.instrumentation;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.jvm.CachedThreadStatesGaugeSet;
import com.codahale.metrics.jvm.ClassLoadingGaugeSet;
import com.codahale.metrics.jvm.FileDescriptorRatioGauge;
import com.codahale.metrics.jvm.GarbageCollectorMetricSet;
import com.codahale.metrics.jvm.JvmAttributeGaugeSet;
import com.codahale.metrics.jvm.MemoryUsageGaugeSet;

import java.lang.management.ManagementFactory;
import java.util.concurrent.TimeUnit;

import se.renvanix.noc.snitch.Snitch;
import se.renvanix.noc.snitch.metrics.CpuGaugeSet;
import se.renvanix.noc.snitch.metrics.PrefixedMetricSet;

/**
 * Add the standard JVM metrics to a Snitch.
 *
 */
public class JVMInstrument implements Instrument {
    private final boolean monitorThreads;

    public JVMInstrument(boolean monitorThreads) {
        this.monitorThreads = monitorThreads;
    }

    @Override
    public void instrument(Snitch snitch) {
        MetricRegistry registry = snitch.metrics();
        registry.registerAll(new PrefixedMetricSet("jvm.mem.", new MemoryUsageGaugeSet()));
        registry.registerAll(new PrefixedMetricSet("jvm.runtime.", new JvmAttributeGaugeSet()));
        registry.registerAll(new PrefixedMetricSet("jvm.gc.",  new GarbageCollectorMetricSet()));
        // CPU gauges sit directly under "jvm.", with no group segment.
        registry.registerAll(new PrefixedMetricSet("jvm.", new CpuGaugeSet()));
        registry.register("jvm.filedesc.ratio", new FileDescriptorRatioGauge());
        registry.registerAll(new PrefixedMetricSet("jvm.classloader.", new ClassLoadingGaugeSet()));
        if (monitorThreads) {
            // Thread states are collected at most once every ten minutes and served from cache in
            // between, which limits the cost of the thread dump behind them.
            registry.registerAll(new PrefixedMetricSet("jvm.threads.",
                                                       new CachedThreadStatesGaugeSet(10, TimeUnit.MINUTES)));
        } else {
            // A cheaper option: each read of the gauge asks the thread MXBean for the live thread
            // count.
            registry.register("jvm.threads.count", (Gauge<Integer>)() -> ManagementFactory.getThreadMXBean().getThreadCount());
        }
    }
}
