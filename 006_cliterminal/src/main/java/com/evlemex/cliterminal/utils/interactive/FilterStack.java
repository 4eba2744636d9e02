/*
 * Keeps an ordered list of regular expressions and tests table rows against all of them. Filters
 * match case-insensitively by default through a "(?i)" prefix, and removal is last in, first out.
 */
package com.evlemex.cliterminal.utils.interactive;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterStack {

    LinkedList<Filter> filters=new LinkedList<Filter>();
    boolean ignoreCase = true;

    public void addFilter(String regExp){
        filters.add(new Filter(regExp,ignoreCase));
    }

    // Every filter has to match at least one cell of the row
    public boolean isAnyMatch(List<String> row) {
        // With no filters every row passes; null cells never match.
        for (Filter filter : filters) {
            boolean anyMatch = row.stream().anyMatch(filter::find);
            if(!anyMatch){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the removed pattern with its "(?i)" prefix, or "" when there is none.
     */
    public String removeLast() {
        if(!filters.isEmpty()){
            Filter filter = filters.removeLast();
            if(filter!=null) {
                return filter.filterExp;
            }
        }
        return "";
    }

    public void clear() {
        filters=new LinkedList<Filter>();
    }


    public int size() {
        return filters.size();
    }

    public static class Filter{
        private final Matcher matcher;
        String filterExp;

        public Filter(String filterExp, boolean ignoreCase) {

            if(ignoreCase){
                this.filterExp = "(?i)"+filterExp;
            }else{
            this.filterExp = filterExp;
            }
            // The pattern is compiled once and one Matcher is reused, so calls on the same filter
            // must not overlap. find searches anywhere in the value, so "ab" matches "xaby".
            Pattern pattern = Pattern.compile(this.filterExp);
            matcher = pattern.matcher("");
        }

        public boolean find(String value){
            if(value ==null){
                return false;
            }
            matcher.reset(value);
            return matcher.find();
        }
    }
}
