/*
 * Keeps the value in an AtomicReference so that a value set on one thread is seen by readers on
 * another. A null value counts as absent, so set(null) clears it.
 */
package se.renvanix.utils.arg;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class OptionalResultImp<V> implements OptionalResult<V> {
    AtomicReference<V> ref = new AtomicReference<>();

    @Override
    public V get() {
        return ref.get();
    }

    public void set(V value) {
        ref.set(value);
    }

    @Override
    public boolean isPresent() {
        return ref.get() != null;
    }

    @Override
    public void ifPresent(Consumer<? super V> consumer) {
        if (isPresent()) {
            consumer.accept(ref.get());
        }
    }
}
