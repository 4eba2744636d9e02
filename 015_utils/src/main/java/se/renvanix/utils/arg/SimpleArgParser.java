package se.renvanix.utils.arg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A simple class that handles command line arguments.
 */
public class SimpleArgParser {
    /**
     * Keys are matched exactly against whole tokens; registering a key again replaces its earlier
     * listener.
     */
    Map<String, ConsumerWrapper> map = new ConcurrentHashMap<>();
    private String delimiter;

    public SimpleArgParser() {
        delimiter = " ";
    }

    /**
     * Create an object that use the input delimiter as separator between items
     */
    public SimpleArgParser(String delimiter) {
        this.delimiter = delimiter;
    }

    /**
     * Register a listener that is called when key-value is found. This method will not test for value presents.
     */
    public void add(String key, BiConsumer<String, String> consumer) {
        map.put(key, new ConsumerWrapper(consumer));
    }

    /**
     * Register a listener that is called when key is found.
     */
    public void add(String key, Consumer<String> consumer) {
        map.put(key, new ConsumerWrapper(consumer));
    }

    /**
     * Register a listener that result can be check when all arguments have been processed by handleArgument
     */
    public OptionalResult<Boolean> addIfPresent(String key) {
        OptionalResultImp<Boolean> result = new OptionalResultImp<>();
        // The listener ignores its argument and only marks the key as seen, so repeats leave the
        // result true.
        map.put(key, new ConsumerWrapper((s) -> { result.set(true); }));
        return result;
    }

    public OptionalResult<String> addIfValuePresent(String key) {
        return addIfValuePresent(key, (str) -> str);
    }

    /**
     * Register a listener that result can be check when all arguments have been processed by handleArgument
     * Raw string input can be transformed by transformer function
     */
    public <V> OptionalResult<V> addIfValuePresent(String key, Function<String, V> transformer) {
        OptionalResultImp<V> result = new OptionalResultImp<>();
        // A later occurrence of the key overwrites the earlier value, so the last one wins.
        map.put(key, new ConsumerWrapper((k,value) -> {
            V transformed = transformer.apply(value);
            result.set(transformed);
        }));
        return result;
    }

    /**
     * Initiate the execution of the registered listeners for the given arguments
     */
    public void handleArgument(String[] args) {
        if (args == null) {
            return;
        }
        List<String> argList = getAsList(args);
        // Tokens are scanned left to right; a token with no listener is skipped.
        for (int i = 0; i<argList.size(); i++) {
            String arg = argList.get(i);
            ConsumerWrapper consumer = map.get(arg);
            if (consumer != null) {
                if (consumer.isSingleConsumer()) {
                    consumer.getSingle().accept(arg);
                } else {
                    // A key given as the last token has no value and its listener is never called.
                    if (i+1 < argList.size()) {
                        consumer.getBiConsumer().accept(arg, argList.get(i + 1));
                        // Skips the consumed value so it is not looked up as a key itself.
                        i++;
                    }
                }
            }
        }
    }

    private List<String> getAsList(String[] args) {
        // With the default space delimiter the shell has already split the arguments, so they are
        // used as given.
        if (delimiter.equals(" ")) {
            return Arrays.asList(args);
        } else {
            ArrayList<String> list = new ArrayList<>();
            for (String arg : args) {
                // The delimiter is a regular expression, so characters like "|" or "." need
                // escaping; with "=" the token "a=b" becomes "a" and "b".
                String[] split = arg.split(delimiter);
                list.addAll(Arrays.asList(split));
            }
            return list;
        }
    }

    /**
     * Exactly one of the two fields is set, chosen by the constructor used.
     */
    private static class ConsumerWrapper {
        Consumer<String> single;
        BiConsumer<String, String> biConsumer;

        public ConsumerWrapper(Consumer<String> single) {
            this.single = single;
        }

        public ConsumerWrapper(BiConsumer<String, String> biConsumer) {
            this.biConsumer = biConsumer;
        }

        public boolean isSingleConsumer() {
            return single != null;
        }

        public Consumer<String> getSingle() {
            return single;
        }

        public BiConsumer<String, String> getBiConsumer() {
            return biConsumer;
        }
    }
}
