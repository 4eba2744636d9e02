/*
 * Parses a comma-separated list of whole numbers typed by a user, checks them against an optional
 * closed range, and maps them to items of a list. parseInput must run before
 * filterBasedOnFoundIndexes, getResultAsList or getErrors, because it creates foundIndexes and
 * errorText. addValidInterval sets the range that validate, getShortText and getLongText use.
 * Subclasses change the acceptance rules by overriding validate.
 */
package com.evlemex.cliterminal.utils.interactive;

import java.util.ArrayList;
import java.util.List;

public class NumberListParser {
    protected List<Integer> foundIndexes;
    StringBuilder errorText;
    protected int low;
    protected int high;
    protected boolean interval = false;

    public void addValidInterval(int low, int high) {
        interval = true;
        this.low = low;
        this.high = high;
    }

    /**
     * @return If false the there is some problem
     */
    public boolean parseInput(String readLine) {
        // Both are created again on each parse, so results and errors from an earlier call are
        // dropped.
        foundIndexes = new ArrayList<>();
        errorText = new StringBuilder();
        // Blank pieces are skipped, so " 1, ,3" gives [1, 3], and an empty line gives an empty
        // list that passes this step.
        String[] split = readLine.split(",");
        boolean success = true;
        for (String s : split) {
            String trim = s.trim();
            if (!trim.isEmpty()) {
                try {
                    int index = Integer.parseInt(trim);
                    foundIndexes.add(index);
                } catch (NumberFormatException e) {
                    errorText.append("Could not parse ").append(trim).append(" as a Number.").append("\n");
                    success = false;
                }
            }
        }
        // validate runs even after a parse error, so range messages for the numbers that did parse
        // are added too; the result is true only when both steps passed.
        if (validate(foundIndexes)) {
            return success;
        }
        return false;
    }

    protected boolean validate(List<Integer> foundIndexes) {
        boolean success = true;
        if(interval){
            for (Integer foundIndex : foundIndexes) {
                // Both ends are included: with the range 1-5, values 1 and 5 pass, while 0 and 6
                // fail.
                if(!(low <= foundIndex && foundIndex <= high)){
                    success = false;
                    errorText.append(foundIndex).append(" is outside interval ").append(low).append("-").append(high).append("\n");
                }
            }
        }
        return success;
    }


    /**
     * @param values     Full list of options
     * @param firstIndex The first number that the user se. Could be 0 or 1.
     */
    public <T> List<T> filterBasedOnFoundIndexes(List<T> values, int firstIndex) {
        if (values == null) {
            return null;
        }
        // If found index = 1 and we have firstIndex = 1 then 1-1 = 0
        ArrayList<T> out = new ArrayList<>(foundIndexes.size());
        for (Integer foundIndex : foundIndexes) {
            // With firstIndex 1, input 3 becomes position 2; numbers outside the list are dropped
            // without a message, and duplicates are kept, so "2,2" yields the same item twice.
            int index = foundIndex - firstIndex;
            if(index>=0 && index<values.size()){
                out.add(values.get(index));
            }
        }
        return out;
    }

    public List<Integer> getResultAsList() {
        return foundIndexes;
    }

    public String getErrors() {
        return errorText.toString();
    }

    public String getShortText() {
        if(interval){
            return "("+ low +"-"+ high +") >";
        }else {
            return  "(number) >";
        }
    }

    public String getLongText() {
        StringBuilder builder = new StringBuilder();
        builder.append("Help: Choose an number from ");
        builder.append(low).append("-").append(high);
        builder.append(". Multiple value can be chosen, Comma separated list ex:\"1,3,6\" ");

        return builder.toString();
    }


}
