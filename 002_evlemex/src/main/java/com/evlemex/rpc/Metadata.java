/*
 * Stores each header name with its values as strings, in the order names were first added. A Key
 * pairs a name with an AsciiMarshaller. put() uses it to turn a value into text and appends the
 * result, and getAll() parses every stored text back.
 */
package com.evlemex.rpc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Headers and trailers of a call: names with one or more values, kept as ASCII strings.
 */
public final class Metadata {

    /**
     * Passes strings through unchanged in both directions.
     */
    public static final AsciiMarshaller<String> ASCII_STRING_MARSHALLER = new AsciiMarshaller<>() {
        @Override
        public String toAsciiString(String value) {
            return value;
        }

        @Override
        public String parseAsciiString(String serialized) {
            return serialized;
        }
    };

    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public <T> void put(Key<T> key, T value) {
        // Appends rather than replaces: putting twice under one key leaves two values, and keys
        // with the same name share one list whatever their marshallers.
        values.computeIfAbsent(key.name(), k -> new ArrayList<>()).add(key.marshaller.toAsciiString(value));
    }

    public Set<String> keys() {
        return values.keySet();
    }

    /**
     * All values of the key, oldest first, or null when the key is absent.
     */
    public <T> Iterable<T> getAll(Key<T> key) {
        List<String> serialized = values.get(key.name());
        if (serialized == null) {
            return null;
        }
        List<T> ret = new ArrayList<>();
        // Parses on every call into a new list.
        serialized.forEach(s -> ret.add(key.marshaller.parseAsciiString(s)));
        return ret;
    }

    @Override
    public String toString() {
        // For example, Metadata{x=[1, 2]} for two values under "x".
        return "Metadata" + values;
    }

    public interface AsciiMarshaller<T> {
        String toAsciiString(T value);

        T parseAsciiString(String serialized);
    }

    public static final class Key<T> {
        private final String name;
        private final AsciiMarshaller<T> marshaller;

        private Key(String name, AsciiMarshaller<T> marshaller) {
            this.name = name;
            this.marshaller = marshaller;
        }

        public static <T> Key<T> of(String name, AsciiMarshaller<T> marshaller) {
            return new Key<>(name, marshaller);
        }

        public String name() {
            return name;
        }
    }
}
