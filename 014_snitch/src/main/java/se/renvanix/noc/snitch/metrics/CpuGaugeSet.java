/*
 * Builds CPU gauges: the system load average from the standard OperatingSystemMXBean, plus process
 * CPU time and process CPU load read by reflection through
 * com.sun.management.OperatingSystemMXBean. getMetrics calls tryCreateGauges, which adds the
 * gauges one at a time to a shared map. A reflective failure or a failed probe stops the chain and
 * is logged, and the gauges added before it are still returned.
 */
package se.renvanix.noc.snitch.metrics;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Metric;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.MetricSet;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CpuGaugeSet implements MetricSet {
    /**
     * Prefix for every key, joined with a dot by MetricRegistry.name, e.g. "cpu.load" or
     * "cpu.process_time".
     */
    private static final String NAME = "cpu";

    @Override
    public Map<String, Metric> getMetrics() {
        Logger log = LoggerFactory.getLogger(CpuGaugeSet.class);
        HashMap<String, Metric> metrics = new HashMap<>(2);
        try {
            // ClassNotFoundException and NoSuchMethodException are both
            // ReflectiveOperationException, and the probes in the create methods throw
            // IllegalStateException, so a JVM without the extended bean ends up here holding at
            // most the system load gauge.
            tryCreateGauges(metrics);
        } catch (ReflectiveOperationException | IllegalStateException e) {
            log.warn("Failed to configure CpuGauge", e);
        }

        return metrics;
    }


    private void tryCreateGauges(HashMap<String, Metric> metrics) throws ReflectiveOperationException {
        OperatingSystemMXBean systemMXBean = ManagementFactory.getOperatingSystemMXBean();
        createSystemLoadGauge(metrics, systemMXBean);


        // Use reflection, since getProcessCpuTime requires an internal (and unsupported) API.
        // If this fails, the try-catch in getMetrics ensures that the gauges created so far
        // are still returned.
        Class<?> mxBeanClass = Class.forName("com.sun.management.OperatingSystemMXBean");
        Method getProcessCpuTime = mxBeanClass.getMethod("getProcessCpuTime");
        Method getProcessCpuLoad = mxBeanClass.getMethod("getProcessCpuLoad");

        // Order matters: if the CPU time probe throws, the process load gauge is never created.
        createTimeGauge(metrics, systemMXBean, getProcessCpuTime);
        createLoadGauge(metrics, systemMXBean, getProcessCpuLoad);
    }

    private void createTimeGauge(HashMap<String, Metric> metrics, OperatingSystemMXBean systemMXBean, Method getProcessCpuTime) throws IllegalAccessException, InvocationTargetException {
        // Probes once before registering; a result of -1 marks the metric as unsupported and
        // aborts the remaining gauges.
        if ((Long)getProcessCpuTime.invoke(systemMXBean) == -1) {
            throw new IllegalStateException("getProcessCpuTime was unsupported on this platform");
        }
        metrics.put(MetricRegistry.name(NAME, "process_time"), (Gauge<Long>) () -> {
            try {
                // The Method is resolved once and reused; each read invokes it live, and a
                // reflective failure makes the gauge return null.
                return (Long) getProcessCpuTime.invoke(systemMXBean);
            } catch (ReflectiveOperationException e) { return null; }
        });
    }

    private void createLoadGauge(HashMap<String, Metric> metrics, OperatingSystemMXBean systemMXBean, Method getProcessCpuLoad) throws IllegalAccessException, InvocationTargetException {
        // The negated comparison rejects both negative values and NaN: -1.0 or NaN throws, while
        // 0.0 passes.
        if (!((Double)getProcessCpuLoad.invoke(systemMXBean) >= 0.0)) {
            throw new IllegalStateException("getProcessCpuLoad was unsupported on this platform");
        }
        metrics.put(MetricRegistry.name(NAME, "process_load"), (Gauge<Double>) () -> {
            try {
                return (Double) getProcessCpuLoad.invoke(systemMXBean);
            } catch (ReflectiveOperationException e) { return null; }
        });
    }

    private void createSystemLoadGauge(HashMap<String, Metric> metrics, OperatingSystemMXBean systemMXBean) {
        if (systemMXBean != null) {
            // There is no probe here, so whatever getSystemLoadAverage returns, including a
            // negative value, is reported as is.
            metrics.put(MetricRegistry.name(NAME, "load"), (Gauge<Double>)systemMXBean::getSystemLoadAverage);
        }
    }


}
