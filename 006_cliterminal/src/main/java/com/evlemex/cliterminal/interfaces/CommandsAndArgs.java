package com.evlemex.cliterminal.interfaces;

import java.util.List;

/**
 * Handler with no reader or writer; the returned string is the only output shown to the user.
 */
public interface CommandsAndArgs {
    /**
     * 
     * @param commands the string that leads to this method
     * @param arguments the arguments. All commands and arguments in one place

     * @return the return is the output that will be printed to the user
     */
	String process(List<String> commands, List<String> arguments);
}
