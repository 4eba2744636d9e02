package com.evlemex.cliterminal.internal;

import com.evlemex.cli.MethodWrapper;

import java.util.List;

/**
 * One registered handler for a command: the parameter count it binds to (-1 for any count), its
 * help text and the module it came from.
 */
public class HelpAndMethod {
    MethodWrapper wrapper;
    String description;
    List<String> parameterHelp;
    private String moduleOrigin;
    private int noOfParameters;

    public HelpAndMethod(int noOfParameters, MethodWrapper methodWrapper, String description, List<String> parameterHelp, String moduleOrigin) {
        this.noOfParameters = noOfParameters;
        this.wrapper = methodWrapper;
        this.description = description;
        this.parameterHelp = parameterHelp;
        this.moduleOrigin = moduleOrigin;
    }

    public MethodWrapper getWrapper() {
        return wrapper;
    }

    public String getDescription() {
        return description;
    }

    public int getNoOfParameters() {
        return noOfParameters;
    }

    public List<String> getParameterHelp() {
        return parameterHelp;
    }

    public String getModuleOrigin() {
        return moduleOrigin;
    }
}
