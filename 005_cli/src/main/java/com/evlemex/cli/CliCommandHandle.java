/*
 * Registers command definitions one at a time; addCommands passes each element of a collection to
 * addCommand in iteration order.
 */
package com.evlemex.cli;

import java.util.Collection;

public interface CliCommandHandle {
    void addCommand(CommandDefinition commandDefinition);

    Collection<CommandDefinition> getAllCommandDefinitions();

    default void addCommands(Collection<CommandDefinition> commandDefinitions) {
        commandDefinitions.forEach(this::addCommand);
    }
}
