/*
 * Adapts a no-argument supplier to the MethodWrapper call shape. callFunction ignores the reader,
 * writer, arguments and command stack and returns whatever the supplier yields.
 */
package com.evlemex.cliterminal.wrapper;

import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public class CliSimpleIntWrapper implements MethodWrapper {

    Supplier<String> simpleInt;

    public CliSimpleIntWrapper(Supplier<String> simpleInt) {
        this.simpleInt = simpleInt;
    }

    @Override
    public String callFunction(Reader reader, PrintWriter out, List<String> args, List<String> commandStack) {
        // The supplier's value is returned unchanged, even if it is null; the empty string is used
        // only when there is no supplier.
        if (simpleInt != null) return simpleInt.get();
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CliSimpleIntWrapper that = (CliSimpleIntWrapper) o;
        return Objects.equals(simpleInt, that.simpleInt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(simpleInt);
    }
}
