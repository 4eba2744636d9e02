/*
 * Adapts a CliInteractive handler to the MethodWrapper call shape by forwarding the reader,
 * writer, command stack and arguments. callFunction always returns an empty string, so any result
 * has to reach the user through the writer.
 */
package com.evlemex.cliterminal.wrapper;

import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.interfaces.CliInteractive;

import java.io.PrintWriter;
import java.util.List;
import java.util.Objects;

public class CliInteractiveWrapper implements MethodWrapper {

    CliInteractive cliInteractive;

    public CliInteractiveWrapper(CliInteractive cliInteractive) {
        this.cliInteractive = cliInteractive;
    }

    @Override
    public String callFunction(Reader reader, PrintWriter out, List<String> args, List<String> commandStack) {
        if (cliInteractive != null) {
            // The command stack is passed before the arguments, which is the reverse of this
            // method's own parameter order.
            cliInteractive.processCommand(reader, out, commandStack, args);
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CliInteractiveWrapper that = (CliInteractiveWrapper) o;
        return Objects.equals(cliInteractive, that.cliInteractive);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cliInteractive);
    }
}
