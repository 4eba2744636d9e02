/*
 * Adapts a handler that takes one flat string array to the MethodWrapper call shape. callFunction
 * joins the command stack and arguments into a single array, passes it with the reader and writer,
 * and always returns an empty string.
 */
package com.evlemex.cliterminal.wrapper;

import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.interfaces.CStyleMainArg;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CliCStyleArgsWrapper implements MethodWrapper {

    CStyleMainArg cStyleMainArg;

    public CliCStyleArgsWrapper(CStyleMainArg cStyleMainArg) {
        this.cStyleMainArg = cStyleMainArg;
    }

    @Override
    public String callFunction(Reader reader, PrintWriter out, List<String> args, List<String> commandStack) {
        if (cStyleMainArg != null) {
            // The command stack goes first and the arguments follow, so stack [a, b] with args [x]
            // becomes {a, b, x}.
            ArrayList<String> strings = new ArrayList<>(commandStack);
            strings.addAll(args);
            String[] array = strings.toArray(new String[0]);
            cStyleMainArg.processCommand(reader, out, array);
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        CliCStyleArgsWrapper that = (CliCStyleArgsWrapper) o;
        return Objects.equals(cStyleMainArg, that.cStyleMainArg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cStyleMainArg);
    }
}
