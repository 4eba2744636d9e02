/*
 * Read-only view of a value that may be filled in later.
 */
package se.renvanix.utils.arg;

import java.util.function.Consumer;

public interface OptionalResult<V> {
    V get();
    boolean isPresent();
    void ifPresent(Consumer<? super V> consumer);
}
