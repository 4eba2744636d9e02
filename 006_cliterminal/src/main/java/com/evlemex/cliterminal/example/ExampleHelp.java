/*
 * Registers demonstration commands on a CliCommandHandle, showing each way a command can be
 * supplied: fixed-string suppliers, argument lambdas, PrintWriter consumers and interactive
 * Reader/PrintWriter handlers. addCommands builds two CliHandleWithModule wrappers over the same
 * handle, adds some commands directly with Commands.add, and groups others in CliHelper trees. At
 * the end it passes each helper's getCommands() result to a wrapper. The remaining public methods
 * are the handlers those registrations point at, plus further handler shapes.
 */
package com.evlemex.cliterminal.example;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cli.Reader;
import com.evlemex.cliterminal.interfaces.CliInteractive;
import com.evlemex.cliterminal.utils.CliHandleWithModule;
import com.evlemex.cliterminal.utils.CliHelper;
import com.evlemex.cliterminal.utils.Commands;
import com.evlemex.cliterminal.utils.ReadHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

/**
 * An example on how to setup multiple functionality to a cli.
 *
 */
public class ExampleHelp {

    /**
     * Both wrappers wrap the one cliH passed in, so every command ends up on the same handle; only
     * the module name given to each wrapper differs.
     */
    public void addCommands(CliCommandHandle cliH) {
        CliHandleWithModule cliHandle = new CliHandleWithModule(cliH, "My Module");
        CliHandleWithModule cliHandleOpc = new CliHandleWithModule(cliH, "Opc module");

        // Adds examples of how to use commands / functionality
        Commands.add(cliHandle, " example interactive", 2,
            (CliInteractive) this::processWithReaderAndOutPutStream,
            Arrays.asList("argument1", "argument2"),
            "Example of function [process(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands)]");

        // Same handler as above, but this overload takes no parameter count and no argument names,
        // only the command words, the handler and a help text.
        Commands.add(cliHandle, " example interactive short",
            this::processWithReaderAndOutPutStream,
            "Example of function [process(Reader reader, PrintWriter writer]");

        // The cast to BiConsumer picks the Commands.add overload for handlers that get only the
        // writer and the argument list; 2 and the two names follow the same pattern as the
        // interactive command above.
        Commands.add(cliHandle, " example printer writer. ", 2,
            (BiConsumer<PrintWriter, List<String>>) this::printWriterWithArgumentsOnly,
            Arrays.asList("special1", "special2"),
            "Example of function [void process(PrinterWriter, List<String>]");

        // These three commands share the leading word "pipeline", so the bare "pipeline" command
        // is a prefix of the other two; each just returns a fixed string from a no-argument
        // lambda.
        Commands.add(cliHandle, " pipeline status",
            () -> "pipeline status ",
            "Test of pipeline status");
        Commands.add(cliHandle, " pipeline",
            () -> "pipeline command ",
            "Test of pipeline");
        Commands.add(cliHandle, " pipeline add node",
            () -> "pipeline add node ",
            "Test of pipeline add node ");

        // A CliHelper collects commands under its name; "electric" will also hold the nested
        // "interactive" helper built next.
        CliHelper electric = new CliHelper("electric");
        // To add another "sub sub command list"
        CliHelper list = new CliHelper("interactive");
        // The cast selects the interactive overload; the trailing "all" is passed where the direct
        // Commands.add calls put their help text.
        list.add("example1", 2, (CliInteractive) this::processWithReaderAndOutPutStream,
            Arrays.asList("argument1", "argument2"), "all");

        // No cast and no separate help string here; the list carries three strings instead of two.
        list.add("example2", 2, this::processWithReaderAndOutPutStream,
            Arrays.asList("argument1", "argument2 ", "Help as list"));

        // using handler with lambda.
        list.add("some", () -> "some", "some list commands");
        list.add("something is the best", () -> "some", "some list commands");
        // Adds the whole "interactive" helper as one entry of "electric", nesting its commands one
        // level down.
        electric.add(list);

        electric.add("show", () -> "show something", "show");

        // a second show command with the same name
        electric.add("show", () -> "duplicate command something", " the second show");

        // The one-parameter lambda receives the arguments as som and echoes them into the returned
        // string; 2 is passed in the same position as the parameter counts above.
        electric.add("add", 2,
            (som) -> " used the args " + som, "add");

        CliHelper mod = new CliHelper("modbus");
        mod.add("list", () -> "List something", "List");

        mod.add("show", () -> "show something", "show");

        mod.add("add", () -> "add something", "add");

        // The name and the output both use non-ASCII letters.
        mod.add("ööö", () -> "öööö something", "add");

        // Each readHelper command points at one of the testHelper methods below, which share the
        // four-parameter handler shape.
        CliHelper readHelper = new CliHelper("readHelper");
        readHelper.add("double", this::testHelperDouble, "Test readHelper double!!");
        readHelper.add("doubleConf", this::testHelperDoubleConf, "Test readHelper double with confirmation!!");
        readHelper.add("integer", this::testHelperInteger, "Test readHelper integer!!");
        readHelper.add("integerConf", this::testHelperIntegerConf, "Test readHelper integer with confirmation!!");
        readHelper.add("boolean", this::testHelperBoolean, "Test readHelper boolean!!");
        readHelper.add("booleanConf", this::testHelperBooleanConf, "Test readHelper boolean with confirmation!!");

        CliHelper ego = new CliHelper("egone");
        ego.add("list", () -> "List something", "List");

        ego.add("show", () -> "show something", "show");

        ego.add("add", () -> "add something", "add");

        // A four-parameter interactive handler written inline: it prints the arguments and the
        // command stack, flushes so they reach the session before the read blocks, then echoes one
        // line read from the reader; an IOException is printed to the session writer.
        ego.add("fancy", 2, (reader, out, args, commandStack) -> {
            out.println("ARguments" + args);
            out.println("CommandStack " + commandStack);
            out.flush();

            try {
                out.println("Write something and press Enter: ");
                out.flush();
                out.println("Got: " + reader.readLine());
            } catch (IOException e) {
                e.printStackTrace(out);
            }
            out.flush();
        }, Arrays.asList("pram1", "param2", "Test function"));

        // The two-parameter form of the same handler, with no argument names and no parameter
        // count.
        ego.add("fancyShort", (reader, out) -> {
            out.flush();
            try {
                out.println("Write something and press Enter: ");
                out.flush();
                out.println("Got: " + reader.readLine());
            } catch (IOException e) {
                e.printStackTrace(out);
            }
            out.flush();
        }, "Test function");

        // Registers the helper command lists with the modules.
        cliHandle.addCommands(readHelper.getCommands());
        cliHandle.addCommands(electric.getCommands());
        // Only the "modbus" helper is added through the "Opc module" wrapper; the other three go
        // through "My Module".
        cliHandleOpc.addCommands(mod.getCommands());
        cliHandle.addCommands(ego.getCommands());
    }

    /**
     * Writes and flushes, then prompts with readLine so the user sees the output before input is
     * awaited. The value read is echoed back, and a failed read prints its stack trace to the
     * writer instead of ending the command.
     */
    public void processWithReaderAndOutPutStream(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands) {

        writer.println("This uses the writer to communicate back!");
        writer.flush();
        writer.println("Arguments " + arguments);
        writer.println("Command stack:" + commands);
        writer.flush();

        try {
            String writeAValue = reader.readLine("Write a value");
            writer.println("You wrote. " + writeAValue);
        } catch (IOException e) {
            e.printStackTrace(writer);
        }
        writer.flush();
    }

    /**
     * Same flow as the four-parameter version, but with no arguments or command stack to print.
     */
    public void processWithReaderAndOutPutStreamShort(Reader reader, PrintWriter writer) {

        writer.println("This uses the writer to communicate back!");
        writer.flush();

        writer.flush();

        try {
            String writeAValue = reader.readLine("Write a value");
            writer.println("You wrote. " + writeAValue);
        } catch (IOException e) {
            e.printStackTrace(writer);
        }
        writer.flush();
    }

    public void printWriterWithArgumentsOnly(PrintWriter writer, List<String> arguments) {
        writer.println("This uses the writer to communicate back!");
        writer.flush();
        writer.println("Arguments " + arguments);
    }

    public String simpleFunctionThatDontTakeAnyArgument() {
        return "Return the result as a string";
    }

    /**
     * Concatenates with no separator: arguments [a, b] and commands [x] give "Arguments [a,
     * b]Command stack:[x]".
     */
    public String commandAndArgumentInReturnTheResultAsString(List<String> arguments, List<String> commands) {
        StringBuilder builder = new StringBuilder();
        builder.append("Arguments ").append(arguments);
        builder.append("Command stack:").append(commands);
        return builder.toString();
    }

    public String onlyArgumentInReturnTheResultAsString(List<String> arguments) {
        StringBuilder builder = new StringBuilder();
        builder.append("Arguments ").append(arguments);
        return builder.toString();
    }


    /**
     * Arrays.asList makes the arguments print as their contents, since an array's own toString
     * prints only its type and hash.
     */
    public void cStyleMainArgumentStyle(Reader reader, PrintWriter writer, String[] args) {
        writer.println("This uses the writer to communicate back!");
        writer.flush();
        writer.println("Arguments " + Arrays.asList(args));
        writer.flush();
    }


    /**
     * Tries the three askForDouble overloads in turn: prompt only, prompt with suggested values 13
     * and 15, and the same with a true flag and a description. An empty Optional prints as "Got:
     * null".
     */
    public void testHelperDouble(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands) {
        ReadHelper readHelper = new ReadHelper(reader, writer);
        Optional<Double> giveDouble = readHelper.askForDouble("giveDouble");
        writer.println("Got: " + giveDouble.orElse(null));
        giveDouble = readHelper.askForDouble("giveDouble with suggestions", Arrays.asList(13d, 15d));
        writer.println("Got: " + giveDouble.orElse(null));
        giveDouble = readHelper.askForDouble("giveDouble with suggestions", Arrays.asList(13d, 15d), true, "The default value is 13");
        writer.println("Got: " + giveDouble.orElse(null));

    }

    /**
     * Same three steps as testHelperDouble, using the getDoubleWithConfirmation overloads.
     */
    public void testHelperDoubleConf(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands) {
        ReadHelper readHelper = new ReadHelper(reader, writer);
        Optional<Double> giveDouble = readHelper.getDoubleWithConfirmation("giveDouble");
        writer.println("Got: " + giveDouble.orElse(null));

        giveDouble = readHelper.getDoubleWithConfirmation("giveDouble with suggestions", Arrays.asList(13d, 15d));
        writer.println("Got: " + giveDouble.orElse(null));

        giveDouble = readHelper.getDoubleWithConfirmation("giveDouble with suggestions", Arrays.asList(13d, 15d), true, "The default value is 13.0");
        writer.println("Got: " + giveDouble.orElse(null));

    }

    /**
     * Integer counterpart of testHelperDouble, using askForInteger with the same three argument
     * sets.
     */
    public void testHelperInteger(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands) {
        ReadHelper readHelper = new ReadHelper(reader, writer);
        Optional<Integer> giveInteger = readHelper.askForInteger("Give integer");
        writer.println("Got: " + giveInteger.orElse(null));
        giveInteger = readHelper.askForInteger("giveInteger with suggestions", Arrays.asList(13, 15));
        writer.println("Got: " + giveInteger.orElse(null));
        giveInteger = readHelper.askForInteger("giveInteger with suggestions", Arrays.asList(13, 15), true, "The default value is 13");
        writer.println("Got: " + giveInteger.orElse(null));

    }

    /**
     * Same three steps, using getIntegerWithConfirmation.
     */
    public void testHelperIntegerConf(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands) {
        ReadHelper readHelper = new ReadHelper(reader, writer);
        Optional<Integer> giveInteger = readHelper.getIntegerWithConfirmation("Give integer");
        writer.println("Got: " + giveInteger.orElse(null));
        giveInteger = readHelper.getIntegerWithConfirmation("giveInteger with suggestions", Arrays.asList(13, 15));
        writer.println("Got: " + giveInteger.orElse(null));
        giveInteger = readHelper.getIntegerWithConfirmation("giveInteger with suggestions", Arrays.asList(13, 15), true, "The default value is 13");
        writer.println("Got: " + giveInteger.orElse(null));

    }

    /**
     * Asks once with a prompt only and once with a true flag and a description; each result prints
     * as "Got: null" when empty.
     */
    public void testHelperBoolean(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands) {
        ReadHelper readHelper = new ReadHelper(reader, writer);
        Optional<Boolean> askForABoolean = readHelper.askForABoolean("Give Boolean");
        writer.println("Got: " + askForABoolean.orElse(null));
        askForABoolean = readHelper.askForABoolean("askForABoolean with suggestions", true, "The default value is 13");
        writer.println("Got: " + askForABoolean.orElse(null));

    }

    /**
     * Calls getBooleanWithConfirmation with a prompt only, then with a prompt and a description.
     */
    public void testHelperBooleanConf(Reader reader, PrintWriter writer, List<String> arguments, List<String> commands) {
        ReadHelper readHelper = new ReadHelper(reader, writer);
        Optional<Boolean> askForABoolean = readHelper.getBooleanWithConfirmation("Give integer");
        writer.println("Got: " + askForABoolean.orElse(null));
        askForABoolean = readHelper.getBooleanWithConfirmation("Give integer", "Some random description");
        writer.println("Got: " + askForABoolean.orElse(null));

    }

}
