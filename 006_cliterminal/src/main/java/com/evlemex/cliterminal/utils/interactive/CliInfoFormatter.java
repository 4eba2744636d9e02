/*
 * Renders a list of objects as a text table whose columns are named functions mapping each object
 * to a cell string. toString sorts the rows and, when size estimation is on, recomputes column
 * widths from headers and cells. It then writes an optional header line and one line per row,
 * optionally prefixed by a row number. Widths are shared state filled by updateWidthEstimate, so
 * createHeader and the format methods rely on an earlier estimate while estimateSize is true.
 * Sorting compares a concatenation of all cell strings, led by the chosen sort column.
 */
package com.evlemex.cliterminal.utils.interactive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class CliInfoFormatter<T> {

    private final String numberHeaderName = "Num";
    protected List<Integer> width;
    /**
     * Width of the number prefix column; it starts at the header length 3 and is recomputed with
     * each estimate.
     */
    protected int numberWidth = numberHeaderName.length();
    private String nullValue = "";
    protected String separator = "";
    protected int extraSpace = 2;
    protected boolean estimateSize = true;
    protected boolean showNumbers = false;
    protected List<ColumnWrapper<T, String>> list = new ArrayList<>();
    /**
     * A column index; -1, or any value outside the columns, sorts on all columns in their order.
     */
    private int sortOnColumn = -1;
    private boolean sortingEnabled=true;



    /**
     * String.valueOf turns a null result into the text "null", so nullValue never applies to
     * boolean or number columns, only to nulls returned by add columns.
     */
    public void addBoolean(String columnName, Function<T, Boolean> transformer) {
        list.add(new ColumnWrapper(columnName, (Function<T, String>) t -> String.valueOf(transformer.apply(t))));
    }

    public void addNum(String columnName, Function<T, Number> transformer) {
        list.add(new ColumnWrapper(columnName, (Function<T, String>) t -> String.valueOf(transformer.apply(t))));
    }

    public void add(String columnName, Function<T, String> transformer) {
        list.add(new ColumnWrapper(columnName, transformer));
    }

    /**
     * Indexes at or past the column count give ""; negative ones throw from List.get.
     */
    public String getName(int index){
        if(index>=list.size()){
            return "";
        }
        return list.get(index).getName();
    }

    public void sortOn(int sortOnColumn) {
        this.sortOnColumn = sortOnColumn;
    }

    public String getValue(int index,T value){
        if(index>=list.size()){
            return null;
        }
        return list.get(index).getFunction().apply(value);
    }


    public int getSize(){
        return list.size();
    }

    protected static class ColumnWrapper<T, V> {
        String name;
        Function<T, V> function;

        public ColumnWrapper(String name, Function<T, V> function) {
            this.name = name;
            this.function = function;
        }

        public String getName() {

            return name;
        }

        public Function<T, V> getFunction() {
            return function;
        }
    }

    /**
     * Each width becomes the longest of the header and all cells in that column, plus extraSpace;
     * null cells are ignored. The number column must fit labels like "121:", so for 120 rows it is
     * max(3, 3 + 1) + 2 = 6 with the default extraSpace.
     */
    public void updateWidthEstimate(List<T> values) {
        createNewWidth();
        for (int col = 0; col < list.size(); col++) {
            ColumnWrapper<T, String> wrapper = list.get(col);
            updateWidth(col, wrapper.getName());
        }
        for (T value : values) {
            for (int col = 0; col < list.size(); col++) {
                ColumnWrapper<T, String> wrapper = list.get(col);
                String cellText = wrapper.getFunction().apply(value);
                updateWidth(col, cellText);
            }
        }
        numberWidth = Math.max(numberHeaderName.length(), String.valueOf(values.size() + 1).length() + 1) + extraSpace;
        increaseWidth(extraSpace);
    }

    private void increaseWidth(int pad) {
        for(int i=0;i<width.size();i++){
            width.set(i, width.get(i)+pad);
        }
    }

    private void createNewWidth() {
        int initialCapacity = list.size();
        width = new ArrayList<Integer>(initialCapacity);
        for (int i = 0; i < initialCapacity; i++) {
            width.add(0);
        }
    }

    public void setNullValue(String nullValue) {
        this.nullValue = nullValue;
    }

    private void updateWidth(int i, String text) {
        if (text != null) {
            Integer colW = width.get(i);
            width.set(i, Math.max(colW, text.length()));
        }
    }


    /**
     * Returns a new list ordered by the natural String order of each row's sort string, which is
     * lexicographic, so "10" comes before "9". The stream sort is stable, so rows with equal keys
     * keep their input order. With sorting disabled the same list object comes back.
     */
    public List<T> sort(List<T> input) {
        if(sortingEnabled) {
            Comparator<String> comparator = Comparator.naturalOrder();
            return input.stream().sorted((o1, o2) -> {
                String s1 = createSortString(o1);
                if (s1 == null) {
                    s1 = "";
                }
                String s2 = createSortString(o2);
                if (s2 == null) {
                    s2 = "";
                }
                return comparator.compare(s1, s2);
            }).collect(Collectors.toList());
        }
        return input;
    }



    public String toString(List<T> list) {
        return toString(list,true,true);
    }
    /**
     * Rows are sorted before anything is written, and with estimateSize on the widths are
     * recomputed from these rows only. The header and each row end in a newline, while "Nothing
     * found!" has none. Rows are labelled with their 0-based position.
     */
    public String toString(List<T> list,boolean headers,boolean nothingMsg) {
        StringBuilder builder = new StringBuilder();
        List<T> values = sort(list);
        if (values.isEmpty()) {
            if(nothingMsg) {
                builder.append("Nothing found!");
            }
        } else {
            if (estimateSize) {
                updateWidthEstimate(values);
            }
            if(headers) {
                builder.append(createHeader()).append("\n");
            }
            for (int i = 0; i < values.size(); i++) {
                T value = values.get(i);
                if (showNumbers) {
                    builder.append(formatValueWithNumber(i, value)).append("\n");
                } else {
                    builder.append(formatValueWithoutNumber(value)).append("\n");
                }
            }
        }
        return builder.toString();
    }
    
    /**
     * Formats one row with the widths from the last estimate, without sorting or re-measuring. The
     * label is index + 1, so index 0 shows as "1:", and an index outside the list throws.
     */
    public String stringOfIndexWithoutUpdate(List<T> values, int index) {
    	 StringBuilder builder = new StringBuilder();
         if (values.isEmpty()) {
             builder.append("Nothing found!");
             return builder.toString();
         }
         T value = values.get(index);
         if (showNumbers) {
             builder.append(formatValueWithNumber(index+1, value));
         } else {
             builder.append(formatValueWithoutNumber(value));
         }
         return builder.toString();
    }

    /**
     * For number 3 with numberWidth 6 the prefix is "3:    ", followed by the separator and the
     * cells.
     */
    public String formatValueWithNumber(int number, T value) {
        return transformToStringWidth(numberWidth, number + ":") + separator + formatValueWithoutNumber(value);
    }

    public String formatValueWithoutNumber(T value) {
        StringBuilder builder=new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ColumnWrapper<T, String> wrapper = list.get(i);
            String formatted = transformToString(i, wrapper.getFunction().apply(value));
            builder.append(formatted);
            if (i < list.size() - 1) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    // The chosen sort column comes first, followed by all remaining columns in order
    protected String createSortString(T value) {
        // Cells are joined without any delimiter and a null cell is appended as "null"; for cells
        // "ab" and "3" with sortOn(1) the key is "3ab".
        StringBuilder builder = new StringBuilder();
        if (sortOnColumn >= 0 && sortOnColumn < list.size()) {
            builder.append(list.get(sortOnColumn).getFunction().apply(value));
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == sortOnColumn) {
                continue;
            }
            ColumnWrapper<T, String> wrapper = list.get(i);
            builder.append(wrapper.getFunction().apply(value));
        }
        return builder.toString();
    }

    /**
     * The number header is padded to numberWidth, like the row labels, so the columns line up.
     */
    public String createHeader() {
         StringBuilder builder=new StringBuilder();
        if (showNumbers) {
            builder.append(transformToStringWidth(numberWidth, numberHeaderName));
        }
        for(int i=0;i<list.size();i++) {
            ColumnWrapper<T, String> wrapper = list.get(i);
            String formatted = transformToString(i, wrapper.getName());
            builder.append(formatted);
            if (i < list.size() - 1) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    public List<String> getHeaders() {
       return  list.stream().map(ColumnWrapper::getName).collect(Collectors.toList());
    }

    /**
     * With size estimation on, requires width to already be filled in for column i, because it
     * throws before the first width estimate.
     */
    protected String transformToString(int i, String strValue) {
        return transformToStringWidth(estimateSize ? width.get(i) : 0, strValue);
    }

    /**
     * Null values are first replaced by nullValue. Padding uses fieldWidth when estimating, and
     * otherwise extraSpace as a minimum width; with extraSpace 0 the value is returned as is.
     */
    protected String transformToStringWidth(int fieldWidth, String strValue) {
        if(strValue==null){
            strValue=nullValue;
        }
        if (estimateSize) {

            return stringPadEnd(fieldWidth, strValue);
        }
        if (extraSpace > 0) {
            return stringPadEnd(extraSpace, strValue);
        }
        return strValue;
    }

    /**
     * Left-justifies with %-Ns, so width 5 and "ab" give "ab   "; longer values are not cut.
     */
    protected String stringPadEnd(int fieldWidth, String strValue) {
        String formatString;
        formatString = "%-" + fieldWidth + "s";
        return String.format(formatString, strValue);
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setExtraSpace(int extraSpace) {
        this.extraSpace = extraSpace;
    }

    public void setEstimateSize(boolean estimateSize) {
        this.estimateSize = estimateSize;
    }

    public void setShowNumbers(boolean showNumbers) {
        this.showNumbers = showNumbers;
    }


    public void setSortingEnabled(boolean sortingEnabled) {
        this.sortingEnabled = sortingEnabled;
    }

}
