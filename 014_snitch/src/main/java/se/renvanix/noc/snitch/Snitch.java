/*
 * Wires a monitoring client together from a builder: an optional log snitch chosen from log
 * servers or a custom event handler, a main and an optional slow metrics reporter, each over its
 * own MetricRegistry, and a list of instruments. Builder.build creates the log snitch first, then
 * the reporters that receive it, and hands everything to the constructor. The constructor also
 * builds a Shipper and an Auditor over the same log snitch and then calls attach. attach sets the
 * logging flag, starts the reporters and lets each instrument register against the finished
 * Snitch. Later calls for metrics, documents, audit events and raw blobs are routed to these
 * parts, and a missing part means the call is logged or ignored.
 */
package se.renvanix.noc.snitch;

import ch.qos.logback.classic.Level;

import com.evlemex.monitoring.audit.AuditEvent;
import com.evlemex.monitoring.audit.AuditException;
import com.evlemex.monitoring.metrics.MetricPoint;
import com.codahale.metrics.MetricRegistry;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.logstash.logback.encoder.com.lmax.disruptor.EventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.noc.snitch.audit.Auditor;
import se.renvanix.noc.snitch.documents.Shipper;
import se.renvanix.noc.snitch.identity.SnitchIdentity;
import se.renvanix.noc.snitch.instrumentation.FileSystemInstrument;
import se.renvanix.noc.snitch.instrumentation.Instrument;
import se.renvanix.noc.snitch.instrumentation.JVMInstrument;
import se.renvanix.noc.snitch.instrumentation.LogbackInstrument;
import se.renvanix.noc.snitch.logging.GenericLogSnitch;
import se.renvanix.noc.snitch.logging.LogEvent;
import se.renvanix.noc.snitch.logging.LogSnitch;
import se.renvanix.noc.snitch.logging.LogstashLogSnitch;
import se.renvanix.noc.snitch.logging.ProxyUtil;
import se.renvanix.noc.snitch.metrics.SnitchMetricsReporter;

public class Snitch {

  private static final Logger LOG = LoggerFactory.getLogger(Snitch.class);
  public static final String DEFAULT_FILE_PATH_NAME = "storage";

  /**
   * Null when neither log servers nor a custom handler were given; each method here that uses it
   * checks for that first.
   */
  private LogSnitch logSnitch;
  /**
   * Null unless withMetrics was called on the builder.
   */
  private final SnitchMetricsReporter reporter;
  /**
   * Null unless withSlowMetrics was called; whether it is set decides if slowMetrics may be used.
   */
  private final SnitchMetricsReporter slowReporter;
  private final List<Instrument> instruments;
  private final boolean loggingEnabled;
  private final MetricRegistry registry;
  private final MetricRegistry slowRegistry;
  private final Shipper shipper;
  private final Auditor auditor;

  /**
   * Stops the main reporter when one exists; with no metrics configured this does nothing.
   */
  public void stop() {
    if (reporter != null) {
      reporter.stop();
    }
  }

  /**
   * Settings take effect in build, except that withMetrics and withSlowMetrics capture the
   * registry that is current at the moment they are called.
   */
  public static class Builder {

    /**
     * Stays null until a server form of withLogging is called; an empty array is kept as given and
     * leads to no log snitch.
     */
    private String[] logServers = null;
    private SnitchIdentity identity = null;
    private MetricRegistry registry = new MetricRegistry();
    private MetricRegistry slowMetricsRegistry = new MetricRegistry();
    private final ArrayList<Instrument> instruments = new ArrayList<>();
    private SnitchMetricsReporter.Builder reporterBuilder = null;
    private SnitchMetricsReporter.Builder slowReporterBuilder = null;
    private LogbackInstrument logbackInstrumenter;
    private JVMInstrument jvmInstrumenter;
    private boolean loggingEnabled;
    private EventHandler<LogEvent> customHandler;
    /**
     * Default file for privileged audit events, replaced by auditAt.
     */
    private Path auditPath = Paths.get("/var/db/renvanix/log/audit.log");

    public Builder(SnitchIdentity identity) {
      if (identity == null) {
        throw new IllegalArgumentException("Snitch cannot be initialized without Identity.");
      }
      this.identity = identity;
    }

    /**
     * Must be called before withMetrics, because the reporter builder is created from this field
     * at that moment; a later change would give the Snitch one registry and its reporter another.
     */
    public Builder setWithSpecificRegistry(MetricRegistry registry) {
      this.registry = registry;
      return this;
    }

    /**
     * Same ordering rule as above, relative to withSlowMetrics.
     */
    public Builder setWithSpecificSlowRegistry(MetricRegistry registry) {
      this.slowMetricsRegistry = registry;
      return this;
    }

    public Builder withLogging(String... logServers) {
      return withLogging(true, logServers);
    }

    /**
     * Servers may be empty, which ends with no log snitch even when enabled is true.
     */
    public Builder withLogging(boolean enabled, String... logServers) {
      this.logServers = logServers;
      this.loggingEnabled = enabled;
      return this;
    }

    /**
     * Cannot be combined with the server form: build rejects a builder holding both a handler and
     * a non-null server array.
     */
    public Builder withLogging(boolean enabled, EventHandler<LogEvent> handler) {
      this.customHandler = handler;
      this.loggingEnabled = enabled;
      return this;
    }

    public Builder withMetrics() {
      return withMetrics(null);
    }

    /**
     * Also turns on the JVM instrument (without thread monitoring) and the Logback instrument;
     * call instrumentJVM or instrumentLogback afterwards to change that. A non-null configurator
     * adjusts the reporter builder before build uses it.
     */
    public Builder withMetrics(Consumer<SnitchMetricsReporter.Builder> configurator) {
      this.reporterBuilder = SnitchMetricsReporter.forRegistry(registry, identity);
      if (configurator != null) {
        configurator.accept(reporterBuilder);
      }
      instrumentJVM(true);
      instrumentLogback(true);
      return this;
    }

    /**
     * Unlike withMetrics, this adds no instruments.
     */
    public Builder withSlowMetrics(Consumer<SnitchMetricsReporter.Builder> configurator) {
      this.slowReporterBuilder = SnitchMetricsReporter.forRegistry(slowMetricsRegistry, identity);
      if (configurator != null) {
        configurator.accept(slowReporterBuilder);
      }
      return this;
    }

    public Builder auditAt(Path path) {
      auditPath = path;
      return this;
    }

    /**
     * Removing the previous instance first keeps repeated calls from listing Logback twice; on the
     * first call the field is null and nothing is removed.
     */
    public Builder instrumentLogback(boolean enable) {
      this.instruments.remove(logbackInstrumenter);
      logbackInstrumenter = new LogbackInstrument();
      if (enable) {
        this.instruments.add(logbackInstrumenter);
      }
      return this;
    }

    /**
     * Each call adds another instrument, so the same path given twice is instrumented twice.
     */
    public Builder instrumentFilePath(Path path, String name) {
      this.instruments.add(new FileSystemInstrument(path, name));
      return this;
    }

    public Builder instrumentJVM(boolean enable) {
      return instrumentJVM(enable, false);
    }

    /**
     * Disabling removes the current JVM instrument but leaves the field pointing at it, so a later
     * removal is a no-op; enabling replaces it with one using the given thread-monitoring choice.
     */
    public Builder instrumentJVM(boolean enable, boolean enableThreadMonitoring) {
      if (jvmInstrumenter != null) {
        this.instruments.remove(jvmInstrumenter);
      }
      if (enable) {
        jvmInstrumenter = new JVMInstrument(enableThreadMonitoring);
        this.instruments.add(jvmInstrumenter);
      }
      return this;
    }

    @SuppressWarnings("unchecked")
    private LogSnitch createLogSnitch() {
      // Example: withLogging(true, handler) followed by withLogging("host") leaves both set and
      // fails here; an empty server array also counts as set.
      if (customHandler != null && logServers != null) {
        throw new IllegalArgumentException("Cannot use both withLogging and custom logging at the same time");
      }
      if (customHandler != null) {
        return new GenericLogSnitch(identity, customHandler);
      }
      // No servers and no handler gives null, and the Snitch then runs without logging.
      if (logServers != null && logServers.length > 0) {
        return new LogstashLogSnitch(logServers, identity);
      } else {
        return null;
      }
    }

    /**
     * A null builder means that reporter was never requested.
     */
    private SnitchMetricsReporter createReporter(SnitchMetricsReporter.Builder builder, LogSnitch logSnitch) {
      if (builder != null) {
        return builder.build(logSnitch);
      } else {
        return null;
      }
    }

    public Snitch build() {
      LogSnitch logSnitch = createLogSnitch();
      SnitchMetricsReporter reporter = createReporter(reporterBuilder, logSnitch);
      // The slow reporter reuses the main reporter's executor, set before it is built; without a
      // main reporter it uses whatever its own builder was given.
      if (reporter != null && slowReporterBuilder != null) {
        slowReporterBuilder.setExecutor(reporter._getExecutor());
      }
      SnitchMetricsReporter slowReporter = createReporter(slowReporterBuilder, logSnitch);

      // The same log snitch goes to both reporters and to the Snitch.
      return new Snitch(logSnitch, loggingEnabled, registry, reporter, slowMetricsRegistry, slowReporter, instruments, auditPath);
    }
  }

  Snitch(LogSnitch logSnitch, boolean loggingEnabled, MetricRegistry registry, SnitchMetricsReporter reporter, MetricRegistry slowMetricsRegistry, SnitchMetricsReporter slowReporter,
          List<Instrument> instruments, Path auditPath) {
    this.loggingEnabled = loggingEnabled;
    this.registry = registry;
    this.logSnitch = logSnitch;
    this.reporter = reporter;
    this.instruments = instruments;
    this.slowRegistry = slowMetricsRegistry;
    this.slowReporter = slowReporter;
    // Shipper and Auditor are created even when logSnitch is null; they handle that case
    // themselves.
    this.shipper = new Shipper(logSnitch);
    this.auditor = new Auditor(logSnitch, auditPath);
    // Runs last, after every field is set, because instruments are handed this.
    attach();
  }

  private void attach() {
    if (hasLogSnitch()) {
      // Applies the flag from the builder; without a log snitch the flag is dropped.
      logSnitch.setEnabled(loggingEnabled);
    }
    if (reporter != null) {
      reporter.start();
    }
    if (slowReporter != null) {
      slowReporter.start();
    }
    // Instruments run only after the reporters have started.
    instruments.forEach(instrument -> instrument.instrument(this));
  }

  /**
   * Without a log snitch this logs at info and changes nothing.
   */
  public void setLoggingEnabled(boolean enabled) {
    if (logSnitch == null) {
      LOG.info("Failed to set logging enabled: Logging is not installed");
    } else {
      logSnitch.setEnabled(enabled);
    }
  }

  public MetricRegistry metrics() {
    return registry;
  }

  /**
   * Throws unless withSlowMetrics was used, so callers cannot record into a registry that no
   * reporter sends.
   */
  public MetricRegistry slowMetrics() {
    if (slowReporter == null) {
      throw new IllegalStateException("Slow metrics must be configured to be used!");
    }
    return slowRegistry;
  }

  public boolean isSlowMetricEnabled() {
    return slowReporter != null;
  }

  /**
   * Points are dropped with a warning when no main reporter exists.
   */
  public void report(Collection<MetricPoint> points) {
    if (reporter != null) {
      reporter.report(points);
    } else {
      LOG.warn("Tried to report metrics without metrics being configured.");
    }
  }

  public void proxy(byte[] blob) {
    // A null blob is ignored silently, before the upstream check.
    if (blob == null) {
      return;
    }
    if (hasLogSnitch()) {
      ProxyUtil.proxy(blob, logSnitch);
    } else {
      LOG.warn("Tried to proxy binary message without configured upstream");
    }
  }

  /**
   * Upload a document without any additional indexes.
   *
   * @param documentType an identifier used to differ between different types of documents
   * @param jsonString   the json version of the document
   */
  public void upload(String documentType, String jsonString) {
    shipper.ship(documentType, jsonString);
  }

  /**
   * Upload a document with any additional indexes provided in a map.
   *
   * @param documentType      an identifier used to differ between different types of documents
   * @param jsonString        the json version of the document
   * @param additionalIndices a map of the additional indices for the document
   */
  public void upload(String documentType, String jsonString, Map<String, String> additionalIndices) {
    shipper.ship(documentType, jsonString, additionalIndices);
  }

  public void audit(AuditEvent event) throws AuditException {
    auditor.audit(event);
  }

  /**
   * False both when no log snitch exists and when it is disabled.
   */
  public boolean isLogging() {
    return hasLogSnitch() && logSnitch.isEnabled();
  }

  /**
   * Silently does nothing without a log snitch.
   */
  public void setLogLevel(Level level) {
    if (hasLogSnitch()) {
      logSnitch.setLogLevel(level);
    }
  }

  public boolean hasLogSnitch() {
    return logSnitch != null;
  }
}
