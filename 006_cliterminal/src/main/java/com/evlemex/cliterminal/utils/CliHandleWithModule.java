/*
 * Decorator over another CliCommandHandle that stamps every added command with a fixed module name
 * before forwarding it; lookups pass straight through to the wrapped handle.
 */
package com.evlemex.cliterminal.utils;

import com.evlemex.cli.CliCommandHandle;
import com.evlemex.cli.CommandDefinition;
import com.evlemex.cli.CommandDefinitionImp;

import java.util.Collection;

public class CliHandleWithModule implements CliCommandHandle {

    CliCommandHandle handle;
    String module;

    public CliHandleWithModule(CliCommandHandle handle, String module) {
        this.handle = handle;
        this.module = module;
    }

    @Override
    public void addCommand(CommandDefinition commandDefinition) {
        // The module is set on a new CommandDefinitionImp built from the argument, not on the
        // argument itself.
        CommandDefinitionImp commandImp = new CommandDefinitionImp(commandDefinition);
        commandImp.setModuleOrigin(module);
        handle.addCommand(commandImp);
    }

    @Override
    public Collection<CommandDefinition> getAllCommandDefinitions() {
        return handle.getAllCommandDefinitions();
    }
}
