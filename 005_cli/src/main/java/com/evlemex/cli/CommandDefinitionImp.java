/*
 * Holds one command as a mutable bean: the words naming it, help text, parameter descriptions, the
 * MethodWrapper to call, the parameter count and the originating module. Instances are built from
 * explicit values or by copying another CommandDefinition, and setters allow later changes.
 * Equality and hashing use every field except the module origin.
 */
package com.evlemex.cli;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class CommandDefinitionImp implements CommandDefinition {
    List<String> command;
    String helpDescription;
    List<String> parameterDescription;
    MethodWrapper function;
    int noOfParameters;

    private String moduleOrigin;

    public CommandDefinitionImp(List<String> command, String helpDescription, List<String> parameterDescription, MethodWrapper function, int noOfParameters, String moduleOrigin) {
        this.command = command;
        this.helpDescription = helpDescription;
        this.parameterDescription = parameterDescription;
        this.function = function;
        this.noOfParameters = noOfParameters;
        this.moduleOrigin = moduleOrigin;
    }

    /**
     * Copy constructor: the command word list is copied into a new LinkedList, so later changes to
     * it do not reach the source, while the parameter description list and the function object
     * stay shared by reference with the source.
     */
    public CommandDefinitionImp(CommandDefinition commandDefinition) {
        this(new LinkedList<>(commandDefinition.getCommand()), commandDefinition.getHelpDescription(),
                commandDefinition.getParameterDescription(), commandDefinition.getFunction(),
                commandDefinition.getNoOfParameters(), commandDefinition.getModuleOrigin());
    }

    public void setModuleOrigin(String moduleOrigin) {
        this.moduleOrigin = moduleOrigin;
    }

    @Override
    public List<String> getCommand() {
        return command;
    }

    public void setCommand(List<String> command) {
        this.command = command;
    }

    @Override
    public String getHelpDescription() {
        return helpDescription;
    }

    public void setHelpDescription(String helpDescription) {
        this.helpDescription = helpDescription;
    }

    @Override
    public List<String> getParameterDescription() {
        return parameterDescription;
    }

    public void setParameterDescription(List<String> parameterDescription) {
        this.parameterDescription = parameterDescription;
    }

    @Override
    public MethodWrapper getFunction() {
        return function;
    }

    public void setFunction(MethodWrapper function) {
        this.function = function;
    }

    @Override
    public int getNoOfParameters() {
        return noOfParameters;
    }

    @Override
    public String getModuleOrigin() {
        return moduleOrigin;
    }

    public void setNoOfParameters(int noOfParameters) {
        this.noOfParameters = noOfParameters;
    }

    /**
     * Two instances that differ only in moduleOrigin compare equal; because of the getClass check,
     * a subclass instance never equals a plain CommandDefinitionImp.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommandDefinitionImp command1 = (CommandDefinitionImp) o;
        return noOfParameters == command1.noOfParameters && Objects.equals(command, command1.command) && Objects.equals(helpDescription, command1.helpDescription) && Objects.equals(parameterDescription, command1.parameterDescription) && Objects.equals(function, command1.function);
    }

    /**
     * Uses the same five fields as equals. Calling a setter after the object is placed in a
     * hash-based collection changes its hash and can make it unfindable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(command, helpDescription, parameterDescription, function, noOfParameters);
    }
}
