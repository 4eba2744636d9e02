/*
 * Runs one external command as a child process and collects its standard output as a list of
 * lines, either on the calling thread or on a new thread behind a CompletableFuture. A setCommand
 * variant must be called first to build the ProcessBuilder. Each start launches a new process and
 * stores it in start, which getLastReturnCode reads, so the exit code refers to the most recent
 * run. runAndIgnoreStdOut and handleStdout sit on top of the async start and feed it the stdin
 * text saved by setCommandWithStdIn. They then turn the exit code into a boolean, or into whatever
 * result a caller-supplied handler produces.
 */
package com.evlemex.utils.wg;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScriptCaller
{
    private static final Logger logger = LoggerFactory.getLogger(ScriptCaller.class);
    private ProcessBuilder processBuilder;
    /**
     * The most recently started process; each run replaces it, and getLastReturnCode reads
     * whichever one was started last.
     */
    private Process start;
    private String joinedCommand;
    /**
     * Text handed to the child on stdin by runAndIgnoreStdOut and handleStdout; it is assigned
     * only when a non-null value is passed to setCommandWithStdErrAndStdIn.
     */
    private String stdIn;

    public void setCommandWithStdIn(String stdIn, String... command)
    {
        setCommandWithStdErrAndStdIn(false, stdIn, command);
    }

    public void setCommandWithStdErr(boolean redirectStdErr, String... command)
    {
        setCommandWithStdErrAndStdIn(redirectStdErr, null, command);
    }

    public void setCommandWithStdErrAndStdIn(boolean redirectStdErr, String stdIn, String... command)
    {
        processBuilder = new ProcessBuilder(command);

        // By default stderr goes to this JVM's own stderr, so error output is not mixed into the
        // collected lines.
        processBuilder.redirectError(ProcessBuilder.Redirect.INHERIT);

        if (redirectStdErr)
        {
            // When true, the child's stderr is merged into stdout and collected with it;
            // ProcessBuilder then ignores the inherit redirect set above.
            processBuilder.redirectErrorStream(true);
        }

        // With stdin text, the input stays a pipe that startAndGetAllOutPut writes to; without it,
        // the child reads this JVM's own stdin.
        if (stdIn != null)
        {
            this.stdIn = stdIn;
        }
        else
        {
            processBuilder.redirectInput(ProcessBuilder.Redirect.INHERIT);
        }
        // The space-joined copy is used only in log messages; the process receives the argument
        // array unchanged, so an argument containing spaces is not split.
        joinedCommand = String.join(" ", command);

        logger.trace("Adding command: {}", joinedCommand);
    }

    public void setCommand(String... command)
    {
        setCommandWithStdErrAndStdIn(false, null, command);
    }

    public CompletableFuture<List<String>> asyncStartAndGetAllOutPut(String stdIn)
    {
        return asyncStartAndGetAllOutPut(stdIn, false);
    }

    public CompletableFuture<List<String>> asyncStartAndGetAllOutPut(String stdIn, boolean silent)
    {
        CompletableFuture<List<String>> stringCompletableFuture = new CompletableFuture<>();

        // Each call starts a new thread for the blocking start-and-read. Any exception, including
        // an IOException from a missing executable, fails the future; it is logged at error level
        // unless silent is set.
        Thread thread = new Thread(() ->
        {
            try
            {
                List<String> s = startAndGetAllOutPut(stdIn);
                stringCompletableFuture.complete(s);
            }
            catch (Exception e)
            {
                if (silent)
                {
                    if (logger.isTraceEnabled())
                    {
                        logger.trace("Called: {} got error ", joinedCommand, e);
                    }
                }
                else
                {
                    logger.error("Called: {} got error ", joinedCommand, e);
                }
                stringCompletableFuture.completeExceptionally(e);
            }
        });

        thread.start();

        return stringCompletableFuture;
    }


    public List<String> startAndGetAllOutPut(String stdIn) throws IOException
    {
        if (processBuilder == null)
        {
            // With no command set, this returns null without starting anything, and start keeps
            // its previous value.
            return null;
        }

        start = processBuilder.start();

        if (stdIn != null)
        {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(start.getOutputStream());
            PrintWriter printWriter = new PrintWriter(bufferedOutputStream);

            printWriter.print(stdIn);
            printWriter.flush();

            // The whole text is written and the pipe is closed so the child sees end of input; a
            // command that reads stdin to the end would otherwise wait forever.
            printWriter.close();
            start.getOutputStream().flush();
            start.getOutputStream().close();
        }

        // Output is decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(start.getInputStream(),
                Charset.defaultCharset()));

        boolean continueToRead = true;

        List<String> builder = new ArrayList<>();

        // Reading ends only when the child closes stdout. Draining the pipe before waitFor keeps a
        // child that writes a lot from blocking on a full pipe.
        while (continueToRead)
        {
            String line = reader.readLine();

            if (line == null)
            {
                continueToRead = false;
            }
            else
            {
                builder.add(line);
            }
        }

        try
        {
            // Stdout is already closed at this point, so the child has usually exited. The 10
            // second wait covers a child that closed stdout but keeps running; such a child is
            // then killed and waited for.
            boolean stopped = start.waitFor(10, TimeUnit.SECONDS);

            if (!stopped)
            {
                logger.error("Force terminate. for command: {}", joinedCommand);
                start.destroyForcibly().waitFor();
            }
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag and still returns the lines already read. The process
            // may not have exited, in which case getLastReturnCode throws.
            Thread.currentThread().interrupt();
        }
        return builder;
    }

    public CompletableFuture<Boolean> runAndIgnoreStdOut(boolean silent)
    {
        CompletableFuture<Boolean> returnFuture = new CompletableFuture<>();

        // This uses the saved stdIn field rather than a parameter. The one-argument async start
        // runs with silent false, so a start failure is logged at error level even when this call
        // is silent.
        CompletableFuture<List<String>> future = asyncStartAndGetAllOutPut(stdIn);

        future.whenComplete((commandOutPut, throwable) ->
        {
            if (throwable != null)
            {
                if (silent)
                {
                    if (logger.isTraceEnabled())
                    {
                        logger.trace("Run command {} \nError from std out: {}", joinedCommand, throwable.getMessage());
                    }
                }
                else
                {
                    logger.error("Run command {} \nError from std out: {}", joinedCommand, throwable.getMessage());
                }
                // A failed start resolves the future to false instead of completing it
                // exceptionally.
                returnFuture.complete(false);
            }
            else
            {
                try
                {
                    // exitValue throws IllegalThreadStateException if the process is still
                    // running; the catch below turns that, or any other exception, into false.
                    if (getLastReturnCode() == 0)
                    {
                        if (logger.isTraceEnabled())
                        {
                            StringBuilder output = new StringBuilder();
                            commandOutPut.forEach(s -> output.append(s).append("\n"));
                            logger.trace("Command is called {} with return code 0 with message '{}'", joinedCommand, output);
                        }

                        // Only exit code 0 gives true; for example, exit code 1 takes the branch
                        // below and gives false.
                        returnFuture.complete(true);
                    }
                    else
                    {
                        if (logger.isTraceEnabled())
                        {
                            StringBuilder output = new StringBuilder();
                            commandOutPut.forEach(s -> output.append(s).append("\n"));
                            logger.trace("Failed command '{}' Output: {}", joinedCommand, output);
                        }
                        returnFuture.complete(false);
                    }
                }
                catch (Exception e)
                {
                    if (logger.isTraceEnabled())
                    {
                        logger.trace("Exception when running command {}", joinedCommand,  e);
                    }
                    returnFuture.complete(false);
                }
            }
        });

        return returnFuture;
    }


    public <T> CompletableFuture<T> handleStdout(BiConsumer<List<String>, CompletableFuture<T>> clientFunction)
    {
        return handleStdout(clientFunction, false);
    }

    public <T> CompletableFuture<T> handleStdout(BiConsumer<List<String>, CompletableFuture<T>> clientFunction, boolean silent)
    {
        CompletableFuture<T> returnFuture = new CompletableFuture<>();

        // Unlike runAndIgnoreStdOut, this passes silent through, so a silent call also keeps start
        // failures out of the error log.
        CompletableFuture<List<String>> future = asyncStartAndGetAllOutPut(stdIn, silent);

        future.whenComplete((strings, throwable) ->
        {
            if (throwable != null)
            {
                // A start failure is handed on as the future's exception without wrapping.
                returnFuture.completeExceptionally(throwable);
            }
            else
            {
                try
                {
                    if (getLastReturnCode() != 0)
                    {
                        if (silent)
                        {
                            if (logger.isTraceEnabled())
                            {
                                logger.trace("Return code failed {} for commands {} returned {}", getLastReturnCode(),
                                        joinedCommand, strings);
                            }
                        }
                        else
                        {
                            logger.error("Return code failed {} for commands {} returned {}", getLastReturnCode(),
                                    joinedCommand, strings);
                        }
                        // The handler is not called here. For example, exit code 2 with output
                        // [usage] fails with the message "Return code 2[usage]".
                        returnFuture.completeExceptionally(new RuntimeException("Return code " + getLastReturnCode() + strings));
                    }
                    else
                    {
                        // The handler must complete returnFuture before it returns; a future left
                        // unfinished is cancelled right after, so completing it later from another
                        // thread has no effect.
                        clientFunction.accept(strings, returnFuture);
                        if (!returnFuture.isDone())
                        {
                            logger.error("ScriptCaller future not finished. Programming error. Force cancel. {}", joinedCommand);
                            returnFuture.cancel(false);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Exceptions from the handler or from reading the exit code fail the future.
                    returnFuture.completeExceptionally(e);
                }
            }
        });
        return returnFuture;
    }

    /**
     * Demonstration entry point: lists the working directory asynchronously and prints each output
     * line.
     */
    public static void main(String[] args) throws IOException
    {
        ScriptCaller scriptCaller = new ScriptCaller();

        scriptCaller.setCommand("ls", "-la");

        scriptCaller.asyncStartAndGetAllOutPut(null).whenComplete((s, th) ->
        {
            s.forEach(System.out::println);
        });

    }

    public int getLastReturnCode()
    {
        // Exit code of the latest started process; exitValue throws if that process is still
        // running.
        return start.exitValue();
    }
}
