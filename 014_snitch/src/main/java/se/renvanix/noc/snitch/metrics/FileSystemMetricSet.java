/*
 * Exposes disk space gauges for the file store holding a given path, under a caller-chosen prefix:
 * total bytes, usable bytes and the usable fraction. The store is looked up on each getMetrics
 * call, and every gauge queries it live when read.
 */
package se.renvanix.noc.snitch.metrics;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Metric;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.MetricSet;

import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileSystemMetricSet implements MetricSet {
    private final static Logger LOG = LoggerFactory.getLogger(FileSystemMetricSet.class);
    private final Path path;
    private final String prefix;

    public FileSystemMetricSet(Path path, String prefix) {
        // Only existence is checked here; the path can still fail in Files.getFileStore later,
        // which leaves getMetrics with an empty map.
        if (!path.toFile().exists()) {
            throw new IllegalArgumentException("The specified path does not exist: "+path);
        }
        this.path = path;
        this.prefix = prefix;
    }


    @Override
    public Map<String, Metric> getMetrics() {
        HashMap<String, Metric> metrics = new HashMap<>();
        try {
            FileStore fileStore = Files.getFileStore(path);
            metrics.put(MetricRegistry.name(prefix, "total"), (Gauge<Long>) () -> {
                try {
                    return fileStore.getTotalSpace();
                } catch (IOException ex) {
                    // An IOException is reported as -1 rather than thrown out of the gauge.
                    return -1L;
                }
            });

            metrics.put(MetricRegistry.name(prefix, "free"), (Gauge<Long>) () -> {
                try {
                    return fileStore.getUsableSpace();
                } catch (IOException ex) {
                    return -1L;
                }
            });

            metrics.put(MetricRegistry.name(prefix, "freePercent"), (Gauge<Double>) () -> {
                try {
                    // A ratio from 0 to 1, not a percentage: 25 GB usable of 100 GB gives 0.25.
                    // The two sizes come from separate calls, so they may reflect slightly
                    // different moments.
                    return (double)fileStore.getUsableSpace() / fileStore.getTotalSpace();
                } catch (IOException ex) {
                    return Double.NaN;
                }
            });

        } catch (IOException e) {
            // If the store cannot be resolved, the error is logged and an empty map is returned.
            LOG.error("Failed to instrument filesys", e);
        }

        return metrics;
    }
}
