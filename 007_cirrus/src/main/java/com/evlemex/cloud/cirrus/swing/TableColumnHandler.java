/*
 * Keeps an ordered list of table columns. Each column pairs a header name with a function that
 * turns a row object into display text, and may also have a renderer that styles the cell
 * component from that text. The column position is the index into the list. Index-based lookups
 * past the end return a default value instead of throwing.
 */
package com.evlemex.cloud.cirrus.swing;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class TableColumnHandler<T> {

    protected List<ColumnWrapper<T>> list = new ArrayList<>();

    public void add(String columnName, Function<T, String> transformer) {
        list.add(new ColumnWrapper<>(columnName, transformer));
    }

    /**
     * Turns number columns into text so every column yields a String; null becomes an empty
     * string, and 8080 becomes "8080".
     */
    public void addNum(String columnName, Function<T, Number> transformer) {
        list.add(new ColumnWrapper<T>(columnName, (t) -> {
            Number apply = transformer.apply(t);
            if (apply == null) {
                return "";
            }
            return String.valueOf(apply);
        }));
    }

    public void add(String columnName, Function<T, String> transformer, BiConsumer<String, Component> render) {
        list.add(new ColumnWrapper<>(columnName, transformer, render));
    }

    /**
     * Only the upper bound is checked; any index at or beyond the size returns "".
     */
    public String getName(int index) {
        if (index >= list.size()) {
            return "";
        }
        return list.get(index).getName();
    }

    public Object getValue(int index, T value) {
        if (index >= list.size()) {
            return null;
        }
        return list.get(index).getValue(value);
    }

    public int getSize() {
        return list.size();
    }

    public boolean hasRender(int index) {
        if (index >= list.size()) {
            return false;
        }
        return list.get(index).hasRender();
    }

    public void render(int index, Component component, Object val) {
        if (index >= list.size()) {
            return;
        }
        list.get(index).render(component, val);
    }

    /**
     * Each column reports String.class, because every transformer produces text; the cast to
     * Class<V> is unchecked.
     */
    public <V> Class<V> getClass(int index) {
        if (index >= list.size()) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<V> theClass = (Class<V>) list.get(index).getTheClass();
        return theClass;
    }

    /**
     * Holds one column's header, its value function and an optional renderer.
     */
    protected static class ColumnWrapper<T> {
        String name;
        Function<T, String> function;
        private BiConsumer<String, Component> render;

        public ColumnWrapper(String name, Function<T, String> function) {
            this.name = name;
            this.function = function;
        }

        public ColumnWrapper(String name, Function<T, String> function, BiConsumer<String, Component> render) {
            this.name = name;
            this.function = function;
            this.render = render;
        }

        public String getName() {

            return name;
        }

        public Class<String> getTheClass() {
            return String.class;
        }

        public Object getValue(T info) {
            return function.apply(info);
        }

        /**
         * The renderer runs only for String values, so a null cell value leaves the component
         * unstyled; callers check hasRender first because render may be null.
         */
        public void render(Component component, Object object) {
            if (object instanceof String) {
                render.accept((String) object, component);
            }
        }

        public boolean hasRender() {
            return render != null;
        }
    }
}
