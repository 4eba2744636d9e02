/*
 * Builds a one-column formatter that shows each string unchanged under the header given as
 * typeName.
 */
package com.evlemex.cliterminal.utils.interactive;

public class DefaultCliInfoFormatter {
    private DefaultCliInfoFormatter() {}

    public static CliInfoFormatter<String> getStringFormatter(String typeName) {
        CliInfoFormatter<String> stringCliInfoFormatter=new CliInfoFormatter<>();
        stringCliInfoFormatter.add(typeName, s -> s);
        return stringCliInfoFormatter;
    }
}
