/*
 * Shared base for the WireGuard command runners: path names the executable that every operation
 * starts, and subclasses choose the subcommand words. Each method builds a fresh ScriptCaller,
 * because a caller holds the state of a single run, and returns that caller's future. Status
 * output goes to WireGuardStatusParser, key commands must print exactly one line, and plain
 * commands resolve to whether the exit code was 0.
 */
package com.evlemex.utils.wg;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public abstract class WireGuardExecutor implements WireGuardExecutorInterface
{
    String path;
    public WireGuardExecutor(String path)
    {
        this.path = path;
    }

    @Override
    public String getPath()
    {
        return path;
    }



    protected CompletableFuture<WireGuardServerInfo> getStatus(String statusCommand)
    {
        // A non-zero exit fails the future before the parser runs; an exception thrown by the
        // parser also fails it.
        ScriptCaller scriptCaller = new ScriptCaller();
        scriptCaller.setCommand(path, statusCommand);
        return scriptCaller.handleStdout((lines, completableFuture) ->
        {
            WireGuardServerInfo status = WireGuardStatusParser.parseWireGuardStatus(lines);
            completableFuture.complete(status);
        });
    }

    protected CompletableFuture<List<WireGuardServerInfo>> getStatusFull(String statusCommand)
    {
        ScriptCaller scriptCaller = new ScriptCaller();
        scriptCaller.setCommand(path, statusCommand);
        return scriptCaller.handleStdout((lines, completableFuture) ->
        {
            List<WireGuardServerInfo> status = WireGuardStatusParser.parseWireGuardStatusFull(lines);
            completableFuture.complete(status);
        });
    }

    public CompletableFuture<Boolean> runCommandResultBasedOnReturnValue(String... cmd)
    {
        return runCommandResultBasedOnReturnValue(false, cmd);
    }

    /**
     * cmd is the whole argument list, so callers pass path themselves as its first element.
     */
    public CompletableFuture<Boolean> runCommandResultBasedOnReturnValue(boolean silent, String... cmd)
    {
        ScriptCaller scriptCaller = new ScriptCaller();
        scriptCaller.setCommand(cmd);
        return scriptCaller.runAndIgnoreStdOut(silent);
    }

    public CompletableFuture<String> generatePrivateKey()
    {
        ScriptCaller scriptCaller = new ScriptCaller();
        scriptCaller.setCommand(path, "genkey");
        return scriptCaller.handleStdout((strings, completableFuture) ->
        {
            // Any output other than exactly one line, including empty output, fails the future
            // with the lines in the message.
            if (strings.size() == 1)
            {
                completableFuture.complete(strings.get(0));
            }
            else
            {
                completableFuture.completeExceptionally(new RuntimeException("The output form the stdout was not expected " + strings));
            }
        });
    }

    public CompletableFuture<String> getPublicKey(String privateKey)
    {
        ScriptCaller scriptCaller = new ScriptCaller();
        // The private key reaches the command on stdin rather than as an argument, and the pipe is
        // closed after writing so the command can finish.
        scriptCaller.setCommandWithStdIn(privateKey, path, "pubkey");
        return scriptCaller.handleStdout(
                (strings, completableFuture) ->
                {
                    if (strings.size() == 1)
                    {
                        completableFuture.complete(strings.get(0));
                    }
                    else
                    {
                        completableFuture.completeExceptionally(new RuntimeException("The output form the stdout was not expected " + strings));
                    }
                });
    }

}
