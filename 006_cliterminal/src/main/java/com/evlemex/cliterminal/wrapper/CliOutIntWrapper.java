/*
 * Adapts a callback that takes the writer and the argument list to the MethodWrapper call shape.
 * The reader and command stack are ignored, and the returned string is always empty.
 */
package com.evlemex.cliterminal.wrapper;

import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

public class CliOutIntWrapper implements MethodWrapper {

    BiConsumer<PrintWriter, List<String>> cliOutInt;

    public CliOutIntWrapper(BiConsumer<PrintWriter, List<String>> cliOutInt) {
        this.cliOutInt = cliOutInt;
    }

    @Override
    public String callFunction(Reader reader, PrintWriter out, List<String> args, List<String> commandStack) {
        // Only the arguments reach the callback, so it cannot see the command stack that led to
        // this call.
        if (cliOutInt != null) cliOutInt.accept(out, args);
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CliOutIntWrapper that = (CliOutIntWrapper) o;
        return Objects.equals(cliOutInt, that.cliOutInt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cliOutInt);
    }
}
