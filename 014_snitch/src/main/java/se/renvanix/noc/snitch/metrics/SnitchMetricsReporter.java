/*
 * Turns metrics into structured log events and hands them straight to a LogSnitch appender.
 * ScheduledReporter calls the map-based report on the executor once a period, while the
 * collection-based report sends ad-hoc points at once. Both build key-value fields and end in
 * send(List), which wraps the fields in an INFO LoggingEvent on the root logger and appends it.
 * With no snitch, send drops the fields with a debug line instead. Instances come only from the
 * Builder, which either uses a caller's executor or creates a daemon one that the reporter owns
 * and shuts down on stop.
 */
package se.renvanix.noc.snitch.metrics;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.LoggingEvent;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.ScheduledReporter;
import com.codahale.metrics.Snapshot;
import com.codahale.metrics.Timer;
import com.evlemex.monitoring.metrics.MetricPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.logstash.logback.argument.StructuredArguments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.identity.SnitchIdentity;
import se.renvanix.noc.snitch.logging.LogSnitch;

/**
 * Reports the metrics of a registry through the log snitch, once a period, one structured event a
 * metric: {"metric": name, "metric_type": type, ...values}. The encoder adds the identity fields.
 * Without a log snitch nothing is sent.
 */
public class SnitchMetricsReporter extends ScheduledReporter {

  private static final Logger LOG = LoggerFactory.getLogger(SnitchMetricsReporter.class);
  private static final Logger RL = LoggerFactory.getLogger("ROOT");
  private static final String FQCN = "SnitchMetricsReporter";
  private static final long DEFAULT_PERIOD_SECONDS = 60;

  private final LogSnitch logSnitch;
  private final ScheduledExecutorService executor;
  private final long periodMillis;

  private SnitchMetricsReporter(MetricRegistry registry, LogSnitch logSnitch, ScheduledExecutorService executor,
                                boolean shutdownExecutorOnStop, long periodMillis) {
    // Rates are converted to per second and durations to milliseconds. convertRate and
    // convertDuration below use these units, so m1_rate is events per second and the _ms fields
    // are milliseconds.
    super(registry, "snitch-reporter", MetricFilter.ALL, TimeUnit.SECONDS, TimeUnit.MILLISECONDS, executor,
            shutdownExecutorOnStop);
    this.logSnitch = logSnitch;
    this.executor = executor;
    this.periodMillis = periodMillis;
  }

  public static Builder forRegistry(MetricRegistry registry, SnitchIdentity identity) {
    return new Builder(registry);
  }

  public void start() {
    start(periodMillis, TimeUnit.MILLISECONDS);
  }

  public ScheduledExecutorService _getExecutor() {
    return executor;
  }

  /**
   * Sends the points at once.
   */
  public void report(Collection<MetricPoint> points) {
    for (MetricPoint point : points) {
      // Each point gets metric_type "point" with its value and timestamp, and its tags become
      // further top-level keys of the same event.
      List<Object> fields = new ArrayList<>();
      fields.add(StructuredArguments.keyValue("metric", point.name()));
      fields.add(StructuredArguments.keyValue("metric_type", "point"));
      fields.add(StructuredArguments.keyValue("value", point.value()));
      fields.add(StructuredArguments.keyValue("metric_time", point.timestamp()));
      if (point.tags() != null) {
        point.tags().forEach((k, v) -> fields.add(StructuredArguments.keyValue(k, v)));
      }
      send(fields);
    }
  }

  @Override
  @SuppressWarnings("rawtypes")
  public void report(SortedMap<String, Gauge> gauges, SortedMap<String, Counter> counters,
                     SortedMap<String, Histogram> histograms, SortedMap<String, Meter> meters,
                     SortedMap<String, Timer> timers) {
    for (Map.Entry<String, Gauge> e : gauges.entrySet()) {
      // getValue is called here on the reporting thread, so each gauge computes its value at
      // report time.
      send(e.getKey(), "gauge", "value", e.getValue().getValue());
    }
    for (Map.Entry<String, Counter> e : counters.entrySet()) {
      send(e.getKey(), "counter", "count", e.getValue().getCount());
    }
    for (Map.Entry<String, Histogram> e : histograms.entrySet()) {
      Snapshot s = e.getValue().getSnapshot();
      // Histogram values are raw snapshot numbers without unit conversion, unlike the meter and
      // timer values below.
      send(e.getKey(), "histogram", "count", e.getValue().getCount(), "min", s.getMin(), "max", s.getMax(),
              "mean", s.getMean(), "p50", s.getMedian(), "p95", s.get95thPercentile(), "p99", s.get99thPercentile());
    }
    for (Map.Entry<String, Meter> e : meters.entrySet()) {
      Meter m = e.getValue();
      send(e.getKey(), "meter", "count", m.getCount(), "m1_rate", convertRate(m.getOneMinuteRate()),
              "mean_rate", convertRate(m.getMeanRate()));
    }
    for (Map.Entry<String, Timer> e : timers.entrySet()) {
      Snapshot s = e.getValue().getSnapshot();
      // Example: a timer whose snapshot mean is 2,500,000 ns is reported as mean_ms 2.5, because
      // convertDuration multiplies by one over the nanoseconds in a millisecond.
      send(e.getKey(), "timer", "count", e.getValue().getCount(), "m1_rate", convertRate(e.getValue().getOneMinuteRate()),
              "mean_ms", convertDuration(s.getMean()), "p95_ms", convertDuration(s.get95thPercentile()),
              "max_ms", convertDuration(s.getMax()));
    }
  }

  private void send(String name, String type, Object... keyValues) {
    List<Object> fields = new ArrayList<>();
    fields.add(StructuredArguments.keyValue("metric", name));
    fields.add(StructuredArguments.keyValue("metric_type", type));
    // Arguments are read as name, value pairs. The bound i + 1 < length skips a trailing name that
    // has no value. Each name must be a String, or the cast throws.
    for (int i = 0; i + 1 < keyValues.length; i += 2) {
      fields.add(StructuredArguments.keyValue((String) keyValues[i], keyValues[i + 1]));
    }
    send(fields);
  }

  private void send(List<Object> fields) {
    if (logSnitch == null) {
      LOG.debug("No log snitch, metric dropped: {}", fields);
      return;
    }
    // The event goes to the appender directly, not through the logger, so logger levels and other
    // appenders never see it. The message is empty, and the fields travel as arguments for the
    // structured encoder.
    logSnitch.doAppend(new LoggingEvent(FQCN, (ch.qos.logback.classic.Logger) RL, Level.INFO, "", null, fields.toArray()));
  }

  public static class Builder {
    private final MetricRegistry registry;
    private ScheduledExecutorService executor;
    private long periodMillis = TimeUnit.SECONDS.toMillis(DEFAULT_PERIOD_SECONDS);

    private Builder(MetricRegistry registry) {
      this.registry = registry;
    }

    /**
     * How often the registry is reported; 60 s unless set.
     */
    public Builder withPeriod(long period, TimeUnit unit) {
      // Stored in milliseconds, and toMillis truncates, so a period below 1 ms, such as 500
      // microseconds, becomes 0.
      this.periodMillis = unit.toMillis(period);
      return this;
    }

    /**
     * Runs the reports on this executor, which the reporter then does not shut down.
     */
    public Builder setExecutor(ScheduledExecutorService executor) {
      this.executor = executor;
      return this;
    }

    /**
     * @param logSnitch where the metrics go; may be null
     */
    public SnitchMetricsReporter build(LogSnitch logSnitch) {
      if (executor != null) {
        return new SnitchMetricsReporter(registry, logSnitch, executor, false, periodMillis);
      }
      // Without a caller's executor, the reporter creates a single daemon thread and owns it,
      // shutting it down on stop. Because the thread is a daemon, it does not keep the JVM alive.
      ScheduledExecutorService own = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "snitch-metrics-reporter");
        t.setDaemon(true);
        return t;
      });
      return new SnitchMetricsReporter(registry, logSnitch, own, true, periodMillis);
    }
  }
}
