/*
 * Adapts a callback that takes only the reader and writer to the MethodWrapper call shape. The
 * arguments and command stack are dropped, and callFunction always returns an empty string.
 */
package com.evlemex.cliterminal.wrapper;

import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

public class CliInteractiveShortWrapper implements MethodWrapper {

    BiConsumer<Reader, PrintWriter> cliInteractive;

    public CliInteractiveShortWrapper(BiConsumer<Reader, PrintWriter> cliInteractive) {
        this.cliInteractive = cliInteractive;
    }

    @Override
    public String callFunction(Reader reader, PrintWriter out, List<String> args, List<String> commandStack) {
        // When the callback is null, the call does nothing and still returns an empty string
        // instead of failing.
        if (cliInteractive != null) {
            cliInteractive.accept(reader, out);
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CliInteractiveShortWrapper that = (CliInteractiveShortWrapper) o;
        return Objects.equals(cliInteractive, that.cliInteractive);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cliInteractive);
    }
}
