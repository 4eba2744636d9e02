/*
 * The one hook through which each instrument adds its metrics or appenders to a snitch.
 */
package se.renvanix.noc.snitch.instrumentation;

import se.renvanix.noc.snitch.Snitch;

public interface Instrument {

    public void instrument(Snitch snitch);
}
