/*
 * Registers a FileSystemMetricSet for one path, with metric names under the given prefix, in the
 * snitch's metric registry.
 */
package se.renvanix.noc.snitch.instrumentation;

import java.nio.file.Path;

import se.renvanix.noc.snitch.Snitch;
import se.renvanix.noc.snitch.metrics.FileSystemMetricSet;

public class FileSystemInstrument implements Instrument {

    private final Path path;
    private final String prefix;

    public FileSystemInstrument(Path path, String prefix) {
        this.path = path;
        this.prefix = prefix;
    }


    @Override
    public void instrument(Snitch snitch) {
        // Dropwizard's registry rejects a name that already exists, so instrumenting with the same
        // prefix twice throws.
        snitch.metrics().registerAll(new FileSystemMetricSet(this.path, this.prefix));
    }
}
