/*
 * Narrows NumberListParser to exactly one chosen number, keeping its parsing and range check and
 * changing only the acceptance rule and the help text.
 */
package com.evlemex.cliterminal.utils.interactive;

import java.util.List;

public class SingleNumberParser extends NumberListParser {


    @Override
    protected boolean validate(List<Integer> foundIndexes) {
        boolean success = true;
        // The count check comes first and returns at once, so "2,7" reports only the count error
        // and never the range; an empty answer also fails here, with a count of 0.
        if(foundIndexes.size()!=1){
            errorText.append("Only one number can be selected. Found ").append(foundIndexes.size()).append("\n");
            return false;
        }
        if(interval){
            for (Integer foundIndex : foundIndexes) {
                if(!(low <= foundIndex && foundIndex <= high)){
                    success = false;
                    errorText.append(foundIndex).append(" is outside interval ").append(low).append("-").append(high).append("\n");
                }
            }
        }
        return success;
    }

    @Override
    public String getLongText() {
        StringBuilder builder = new StringBuilder();
        builder.append("Help: Choose an number from ");
        builder.append(low).append("-").append(high);
        builder.append(". Only one number!");

        return builder.toString();
    }
}
