/*
 * Contract for a form row's value cell: setters store state, updateValue draws it, getters read
 * back user edits.
 */
package com.evlemex.cloud.cirrus.swing.util;

import javax.swing.JPanel;

public interface TupleValue {

    void createSwing(JPanel jPanel, int yCoord, boolean editable);

    void setNoValue();

    void setValue(String stringValue);

    void setValue(boolean boolValue);

    void setEditable(boolean editable);

    void updateValue();

    String getStringValue();

    Boolean getBooleanValue();
}
