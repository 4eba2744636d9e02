/*
 * Adapts a function from the argument list to a string to the MethodWrapper call shape. It returns
 * the function's result and ignores the reader, writer and command stack.
 */
package com.evlemex.cliterminal.wrapper;

import com.evlemex.cli.MethodWrapper;
import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class ParameterInStringOut implements MethodWrapper {


    Function<List<String>, String> cliInt;

    public ParameterInStringOut(Function<List<String>, String> cliInt) {
        this.cliInt = cliInt;
    }

    @Override
    public String callFunction(Reader reader, PrintWriter out, List<String> args, List<String> commandStack) {
        if (cliInt != null) return cliInt.apply(args);
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParameterInStringOut that = (ParameterInStringOut) o;
        return Objects.equals(cliInt, that.cliInt);
    }

    @Override
    public int hashCode() {
        // Objects.hash with one value gives 31 plus that value's hash code, or 31 for a null
        // function. This matches equals, which treats two null functions as equal.
        return Objects.hash(cliInt);
    }
}
