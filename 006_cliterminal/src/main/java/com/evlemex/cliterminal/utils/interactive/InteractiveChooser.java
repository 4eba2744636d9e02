/*
 * Presents a numbered menu of named commands and runs the one the user picks. Commands are kept in
 * a LinkedHashMap, so getList and the printed numbers follow the order of the add calls.
 * chooseAndExecute takes the first element returned by askUserToChoose, looks it up in that map
 * and returns the command's Boolean. A separately registered quit action is reached through the
 * QUIT_ACTION key, which setQuitAction passes to setQuitReturnObject.
 */
package com.evlemex.cliterminal.utils.interactive;

import com.evlemex.cli.Reader;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class InteractiveChooser extends AbstractInteractiveListChooser<String> {
    private static final String QUIT_ACTION = "QUIT_ACTION";
    Map<String, Supplier<Boolean>> map = new LinkedHashMap<>();
    private Supplier<Boolean> quitAction;

    public InteractiveChooser(Reader reader, PrintWriter out) {
        this.reader = reader;
        this.writer = out;
        single = true;
    }

    public void add(String key, Supplier<Boolean> command) {
        // Adding a key that is already present replaces its command but keeps its first position
        // in the menu, because LinkedHashMap keeps the first-insertion order.
        map.put(key, command);
    }

    @Override
    protected List<String> getList() {
        return new ArrayList<>(map.keySet());
    }

    @Override
    protected void displayList() {
        // The width is the digit count of the largest number plus one for the colon: with 12
        // commands pad is 3, so entries print as " 1:" and "12:" and the names line up.
        int pad = String.valueOf(getList().size()).length() + 1;
        List<String> strings = getList();
        for (int i = 0; i < strings.size(); i++) {
            writer.print(stringPadStart(pad, String.valueOf(i + 1) + ":") + " ");
            writer.println(strings.get(i));
        }
    }

    protected String stringPadStart(int fieldWidth, String strValue) {
        // A positive width in "%Ns" right-aligns the value, padding it on the left with spaces;
        // longer values are not cut.
        String formatString = "%" + fieldWidth + "s";
        return String.format(formatString, strValue);
    }

    /**
     * Lets the user choose one command and returns the result of running it.
     */
    public boolean chooseAndExecute(String question) {
        List<String> strings = askUserToChoose(question);
        if (!strings.isEmpty()) {
            String result = strings.get(0);

            // A null from the map means the choice is not a registered command; the only other
            // value handled here is the QUIT_ACTION marker.
            Supplier<Boolean> runnable = map.get(result);
            if (runnable != null) {
                return runnable.get();
            } else {
                if (QUIT_ACTION.equals(result)) {
                    return quitAction.get();
                }
                writer.println("Very strange. But no command could be executed for choice:" + result);
            }
        }
        // Also reached when nothing was chosen or when no command matched the choice.
        return false;
    }

    public void setQuitAction(Supplier<Boolean> command) {
        this.quitAction = command;
        setQuitReturnObject(QUIT_ACTION);
    }

}
