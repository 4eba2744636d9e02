/*
 * Lets the user pick one or more items of a typed list by number, with a column filter that can
 * narrow the list between prompts. getList returns only the items whose column values, read
 * through the CliInfoFormatter, pass filterStack, and displayList, listenOnUserInput and
 * printResultWithOriginalIndex all work on that filtered view. listenOnUserInput loops, showing
 * the list again after each filter command, until a non-filter answer arrives. It then either
 * cancels on q or parses the numbers with a NumberListParser built for the current list size.
 * Numbers shown to the user and typed by the user start at 1.
 */
package com.evlemex.cliterminal.utils.interactive;

import com.evlemex.cli.Reader;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InteractiveListChooser<T> extends AbstractInteractiveListChooser<T> {

    /**
     * Supplies the headers, column count, per-column values and row text; getList and displayList
     * both depend on it.
     */
    CliInfoFormatter<T> formatter;

    public InteractiveListChooser(CliInfoFormatter<T> formatter, Reader reader, PrintWriter writer, List<T> list) {
        this.formatter = formatter;
        this.reader = reader;
        this.writer = writer;
        this.list = list;
    }

    public InteractiveListChooser(CliInfoFormatter<T> formatter, Reader reader, PrintWriter writer, List<T> list, boolean single) {
        this.formatter = formatter;
        this.reader = reader;
        this.writer = writer;
        this.list = list;
        this.single = single;
    }

    @Override
    protected void displayList() {
        // Numbering is switched on at every display, so each row carries the number the user types
        // to pick it.
        formatter.setShowNumbers(true);
        List<T> list = getList();
        // Widths are estimated from the same filtered rows that are printed right after, so the
        // header and the rows are laid out from one estimate.
        formatter.updateWidthEstimate(list);
        writer.println(formatter.createHeader());
        for (int i = 0; i < list.size(); i++) {
            writer.println(formatter.stringOfIndexWithoutUpdate(list, i));
        }
    }

    public void printResultWithOriginalIndex(List<T> result) {
        for (T value : result) {
            // indexOf searches the filtered list, so a value that no longer passes the filter gets
            // -1 and prints as number 0; with duplicate values, the number of the first match is
            // used.
            int i = getList().indexOf(value);
            writer.println(formatter.formatValueWithNumber(i + 1, value));//Number starting from 1
        }
    }

    @Override
    protected List<T> listenOnUserInput(String question) {
        try {
            boolean filtering = true;
            String readLine = "";
            NumberListParser numberListParser = null;
            while (filtering) {
                // When filters have emptied the view, only q, r and b are offered; any answer that
                // isFilterUpdate does not accept ends the choice with an empty list.
                if (getList().isEmpty()) {
                    if (filterStack.size() > 0) {
                        readLine = reader.readLine("Everything filtered away. Available actions (q =" + "(quit) cancel,b =" + " (back) remove last added filter,r =" + " (reset filter) start over from scratch:", Arrays.asList("q", "r", "b"));
                        if (!isFilterUpdate(readLine)) {
                            writer.println("Error: Nothing to choose from.");
                            return Collections.emptyList();
                        }
                    } else {
                        writer.println("Error: Nothing to choose from.");
                        return Collections.emptyList();
                    }
                } else {
                    // The parser is rebuilt on every pass because filtering changes the list size
                    // and with it the valid range.
                    numberListParser = createIndexChooser(getList().size());
                    displayList();
                    writer.println(numberListParser.getLongText() + "(q to cancel,f to filter,b to remove last statement,r to reset filter)");
                    readLine = reader.readLine(question + "(q,f,b,r) or " + numberListParser.getShortText());
                    // Filter commands loop back, so the list is shown again under the updated
                    // filter before the next answer is read.
                    if (isFilterUpdate(readLine)) {
                        continue;
                    }
                    filtering = false;
                }
            }
            // contains is used rather than equals, so any answer holding the letter q, such as
            // "1,q", cancels.
            if (readLine.contains("q")) {
                writer.println("Canceled!");
                return Collections.emptyList();
            }
            // numberListParser is non-null here because the loop is left only through the branch
            // that assigned it.
            boolean isOK = numberListParser.parseInput(readLine);
            if (isOK) {
                // Offset 1 turns the typed numbers back into 0-based positions in the same
                // filtered list the user saw.
                return numberListParser.filterBasedOnFoundIndexes(getList(), 1);
            } else {
                writer.println(numberListParser.getErrors());
            }
        } catch (IOException e) {
            // A read failure prints the stack trace to the user's writer and falls through to an
            // empty result.
            e.printStackTrace(writer);
        }
        return Collections.emptyList();
    }

    @Override
    protected String applyFilter(String readLine) {
        List<String> headers = formatter.getHeaders();
        writer.println();
        try {
            // The column name is trimmed and compared case-insensitively with each formatter name;
            // if several names match, the last one wins.
            String line = reader.readLine("Choose to filter current on" + " (" + String.join(",", headers) + ")");
            int size = formatter.getSize();
            int foundColumnIndex = -1;
            line = line.trim();
            for (int i = 0; i < size; i++) {
                String name = formatter.getName(i);
                if (line.equalsIgnoreCase(name)) {
                    foundColumnIndex = i;
                }
            }

        } catch (IOException e) {
            writer.println("Something when wrong " + e.getMessage());
            // On a read failure the line is returned unchanged and the parent's filter step is
            // skipped.
            return readLine;
        }

        return super.applyFilter(readLine);
    }

    @Override
    protected List<T> getList() {//Filter
        // Each item is turned into its full row of column values, in column order, before
        // filterStack decides whether to keep it; the base list itself is not changed.
        ArrayList<T> output = new ArrayList<>();
        List<T> list = super.getList();
        int size = formatter.getSize();
        for (T t : list) {
            ArrayList<String> valueList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                valueList.add(formatter.getValue(i, t));
            }
            if (filterStack.isAnyMatch(valueList)) {
                output.add(t);
            }

        }
        return output;
    }
}
