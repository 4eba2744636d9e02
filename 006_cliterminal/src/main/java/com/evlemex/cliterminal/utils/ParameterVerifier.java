/*
 * Holds a command's argument strings and checks or converts them against expected primitive types.
 * Types may be fixed at construction for isParsable() or passed per call; the conversion getters
 * parse directly and throw on bad input rather than returning a flag, so callers usually check
 * isParsable first.
 */
package com.evlemex.cliterminal.utils;

import java.util.Arrays;
import java.util.List;

public class ParameterVerifier {

    List<String> arguments;
    private List<PrimitiveTypes> types;

    public ParameterVerifier(List<String> arguments) {
        this.arguments = arguments;
    }

    public ParameterVerifier(List<String> arguments, PrimitiveTypes... types) {
        this.arguments = arguments;
        this.types = Arrays.asList(types);
    }

    public int size() {
        return arguments.size();
    }

    public String get(int index) {
        return arguments.get(index);
    }

    /**
     * Without types from the constructor this is always false.
     */
    public boolean isParsable() {
        if (types != null) {
            return isParsable(types);
        }
        return false;
    }

    public boolean isParsable(List<PrimitiveTypes> types) {
        // Counts must match exactly, so an extra or missing argument fails before any parsing.
        if (types.size() != arguments.size()) {
            return false;
        }

        for (int i = 0; i < types.size(); i++) {
            PrimitiveTypes type = types.get(i);
            String arg = arguments.get(i);
            if (!isParsable(arg, type)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parse failures become false: "3.5" is parsable as DOUBLE but not INT, "TRUE" as BOOLEAN, and
     * every string as STRING.
     */
    public boolean isParsable(String value, PrimitiveTypes type) {
        try {
            switch (type) {
                case INT:
                    getAsInt(value);
                    return true;
                case BOOLEAN:
                    return isBoolean(value);
                case STRING:
                    return true;
                case DOUBLE:
                    getAsDouble(value);
                    return true;
                default:
                    return false;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
    }


    /**
     * Throws NumberFormatException for non-integer text and IndexOutOfBoundsException for a bad
     * index.
     */
    public int getArgumentAsInt(int index){
        return getAsInt(arguments.get(index));
    }

    public double getArgumentAsDouble(int index){
        return getAsDouble(arguments.get(index));
    }

    public boolean getArgumentAsBoolean(int index){
        return getAsBoolean(arguments.get(index));
    }

    public int getAsInt(String value) {
        return Integer.parseInt(value);
    }

    public double getAsDouble(String value) {
        return Double.parseDouble(value);
    }

    /**
     * Stricter than Boolean.parseBoolean, which would return false for "yes"; here anything but
     * true or false in any case throws.
     */
    public boolean getAsBoolean(String value) {
        if (isBoolean(value)) {
            return Boolean.parseBoolean(value);
        } else throw new IllegalArgumentException("Boolean value string " + value + " cannot be parsed as boolean");
    }

    protected boolean isBoolean(String value) {
        return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
    }


}
