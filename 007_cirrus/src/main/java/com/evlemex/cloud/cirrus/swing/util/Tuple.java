/*
 * Binds one labelled row of a form panel: a label in column 0 and a TupleValue in column 1 of row
 * yCoord. The constructor chosen picks string or checkbox storage, and later setters pass values
 * to that holder. Nothing is placed on screen until createSwingComponents, which skips hidden
 * tuples; updateValue later redraws the stored values.
 */
package com.evlemex.cloud.cirrus.swing.util;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Tuple {

    /**
     * Fixed by the constructor; a setter of the other type only logs an error.
     */
    TupleValue value;
    String label;
    private int yCoord;
    private JPanel jPanel;
    boolean editable;
    private JLabel jLabel;
    private GridBagConstraints labelConstraints;
    private boolean hidden = false;

    /**
     * setText runs before the other fields are set, which works because it touches only the value
     * holder.
     */
    public Tuple(String label, String strValue, int yCoord, JPanel jPanel, boolean editable) {
        value = new StringTupleValue();
        setText(strValue);
        this.label = label;
        this.yCoord = yCoord;
        this.jPanel = jPanel;
        this.editable = editable;
    }


    /**
     * A null Boolean is stored as no value, so the checkbox is not shown.
     */
    public Tuple(String label, Boolean aBoolean, int yCoord, JPanel jPanel, boolean editable) {
        value = new BooleanTupleValue();
        setBoolean(aBoolean);
        this.label = label;
        this.yCoord = yCoord;
        this.jPanel = jPanel;
        this.editable = editable;
    }

    public void setText(String text) {
        if (text == null) {
            value.setNoValue();
        } else {
            value.setValue(text);
        }

    }

    /**
     * The boolean holder updates its checkbox at once; the string holder waits for updateValue.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        value.setEditable(editable);
    }

    public void setBoolean(Boolean bool) {
        if (bool == null) {
            value.setNoValue();
        } else {
            value.setValue(bool.booleanValue());
        }
    }


    /**
     * Hidden tuples add nothing, though components already in the panel stay. createSwing ends by
     * calling updateValue, so the current value is drawn.
     */
    public void createSwingComponents() {
        if (!hidden) {
            createJLabelIfNeeded();
            value.createSwing(jPanel, yCoord, editable);
        }

    }
    public void updateValue(){
        value.updateValue();
    }

    /**
     * Read only when the label component is first created, so a later call does not change a label
     * already shown.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String stringValue) {
        if (stringValue == null) {
            value.setNoValue();
        } else {
            value.setValue(stringValue);
        }
    }

    /**
     * A null label gives ":" alone; "Name" gives "Name:".
     */
    public void createJLabelIfNeeded() {
        if (jLabel == null) {
            String text = "";
            if (label != null) {
                text = label;
            }
            jLabel = new JLabel(text + ":");
            labelConstraints = new GridBagConstraints();
            labelConstraints.gridx = 0;
            labelConstraints.gridy = yCoord;
            labelConstraints.ipadx = 8;
            labelConstraints.ipady = 3;
            labelConstraints.anchor = GridBagConstraints.LINE_START;
            addToPanel(jLabel,labelConstraints);
        } else {
            addToPannelIfNeeded(jLabel, labelConstraints);
        }


    }

    /**
     * Compares by identity against the panel's current children, so the label is added only when
     * absent.
     */
    private void addToPannelIfNeeded(Component field, GridBagConstraints textConstraints) {
        Component[] components = jPanel.getComponents();
        for (Component component : components) {
            if (component == field) {
                return;
            }
        }
        addToPanel(field, textConstraints);
    }
    private void addToPanel(Component component, GridBagConstraints textConstraints){
        jPanel.add(component, textConstraints);
    }

    /**
     * Reads through the holder, which for an editable text field first takes in the user's text.
     */
    public String getText() {
        if(value!=null){
            return value.getStringValue();
        }
        return null;
    }

    /**
     * A string tuple always returns null here.
     */
    public Boolean getBoolean() {
        if(value!=null){
            return value.getBooleanValue();
        }
        return null;
    }

    /**
     * Checked only in createSwingComponents; setting it after the row is shown does not remove the
     * row.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
