package com.evlemex.cliterminal.internal;

import com.evlemex.cli.MethodWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handlers of one command keyed by exact parameter count, plus handlers that accept any count;
 * both use concurrent sets so registration and lookup can overlap.
 */
public class MethodHelpContainer {
    String command;
    Map<Integer, Set<HelpAndMethod>> map = new ConcurrentHashMap<>();
    Set<HelpAndMethod> unbounded = ConcurrentHashMap.newKeySet();

    public MethodHelpContainer(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    /**
     * Insert method wrapper with the number of parameters they accept.
     * This allows to bind parameters to methods.
     *
     * @param parameterNumber  number of parameters the method receives, negative is all parameters, 0 or positive the exact number
     */
    public void add(int parameterNumber,MethodWrapper methodWrapper, List<String> parameterHelp, String description, String moduleOrigin) {
        // Any negative count registers an any-count handler, and the given help list is replaced
        // by a single ">...<" entry.
        if (parameterNumber < 0) {
            addUnknownNumber(methodWrapper, Collections.singletonList(">...<"), description, moduleOrigin);
        } else {
            Set<HelpAndMethod> methodWrappers = map.computeIfAbsent(parameterNumber, m->ConcurrentHashMap.newKeySet());
            // Help is sized to the exact parameter count so the help list matches the bound arity.
            List<String> parameterList = patchParameterHelp(parameterNumber, parameterHelp);
            HelpAndMethod helpAndMethod = new HelpAndMethod(parameterNumber, methodWrapper, description, parameterList, moduleOrigin);
            methodWrappers.add( helpAndMethod );
        }
    }

    private List<String> patchParameterHelp(int parameterNumber, List<String> parameterHelp) {
        // Short help lists are padded with generated names, e.g. count 3 with help ["a"] gives
        // ["a", "param2", "param3"]; longer lists are cut to the first count entries.
        if (parameterNumber == parameterHelp.size()) {
            return parameterHelp;
        } else if (parameterNumber > parameterHelp.size()) {
            ArrayList<String> parameters = new ArrayList<>(parameterHelp);
            for (int i = parameters.size(); i < parameterNumber; i++) {
                parameters.add("param" + (i + 1));
            }

            return parameters;
        }

        // subList is a view backed by the caller's list, not a copy.
        return parameterHelp.subList(0, parameterNumber);
    }

    public void add(List<Integer> parameterNumber, MethodWrapper methodWrapper, List<String> parameterHelp, String description, String moduleOrigin) {
        if (parameterNumber != null) {
            // A null list registers nothing; each count registers its own HelpAndMethod with the
            // same wrapper.
            parameterNumber.forEach( param -> add(param, methodWrapper, parameterHelp, description, moduleOrigin) );
        }
    }

    public void addUnknownNumber(MethodWrapper methodWrapper, List<String> parameterHelp, String description, String moduleOrigin) {
        HelpAndMethod helpAndMethod = new HelpAndMethod(-1, methodWrapper, description, parameterHelp, moduleOrigin);
        unbounded.add(helpAndMethod);
    }

    /**
     * Exact-count handlers come first, then every any-count handler; an empty result means no
     * handler matches.
     */
    public List<MethodWrapper> getMethod(int parameters) {
        ArrayList<MethodWrapper> list = new ArrayList<>();
        Set<HelpAndMethod> methodWrappers = map.getOrDefault(parameters, Collections.emptySet());
        methodWrappers.forEach( helpAndMethod -> {
            list.add( helpAndMethod.getWrapper() );
        } );

        unbounded.forEach( helpAndMethod -> {
            MethodWrapper wrapper = helpAndMethod.getWrapper();
            list.add(wrapper);
        });
        return list;
    }

    public boolean contains(int noOfParameters) {
        // True whenever an any-count handler exists, whatever the requested count.
        return map.containsKey(noOfParameters) || !unbounded.isEmpty();
    }

    public List<HelpAndMethod> get(int parameters) {
        ArrayList<HelpAndMethod> list = new ArrayList<>();
        Set<HelpAndMethod> methodWrappers = map.getOrDefault(parameters, Collections.emptySet());
        list.addAll(methodWrappers);
        list.addAll(unbounded);

        return list;
    }


    public boolean existCommand(int noParameter) {
        return map.get(noParameter) != null || !unbounded.isEmpty();
    }

    public boolean isEmpty() {
        return map.isEmpty() && unbounded.isEmpty();
    }

    public Set<HelpAndMethod> getSet() {
        // Deduplicates handlers across counts only where HelpAndMethod equality says so.
        Set<HelpAndMethod> set = new HashSet<>();
        set.addAll(unbounded);
        map.values().forEach( helpAndMethodSet -> {
            set.addAll(helpAndMethodSet);
        } );

        return set;
    }
}
