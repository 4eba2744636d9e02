/*
 * Shows a value that may be true, false or absent as a checkbox in column 1 of a panel row.
 * setValue and setNoValue only store the value; updateValue puts it on screen, showing and ticking
 * the checkbox for true or false and taking it out of the panel for null. createSwing records the
 * panel, row and editable flag and then calls updateValue.
 */
package com.evlemex.cloud.cirrus.swing.util;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanTupleValue implements TupleValue {
    private static final Logger logger = LoggerFactory.getLogger(BooleanTupleValue.class);
    private JPanel jPanel;
    private int yCoord;
    private boolean editable;
    /**
     * null means no value; while it is null the checkbox is out of the panel.
     */
    Boolean value;
    private JCheckBox checkbox;
    /**
     * Tracks whether addedToPanel placed the checkbox; removeCheckbox clears it.
     */
    boolean added = false;
    private GridBagConstraints constraints;

    @Override
    public void createSwing(JPanel jPanel, int yCoord, boolean editable) {
        this.jPanel = jPanel;
        this.yCoord = yCoord;
        this.editable = editable;
        updateValue();
    }

    @Override
    public void setNoValue() {
        this.value = null;
    }

    @Override
    public void setValue(String stringValue) {
        // Strings are not parsed: the call only logs, and the stored value stays as it was.
        logger.error("Trying to set {} to a boolean value", stringValue);
    }

    @Override
    public void setValue(boolean boolValue) {
        value = boolValue;
    }

    @Override
    public void setEditable(boolean editable) {
        // The flag changes and an existing checkbox follows it at once.
        this.editable = editable;
        if (checkbox != null) {
            checkbox.setEnabled(editable);
        }
    }

    /**
     * Needs jPanel from createSwing. For true the checkbox is built or re-added and then ticked;
     * for null it leaves the panel but is kept for reuse.
     */
    @Override
    public void updateValue() {
        if (value == null) {
            removeCheckbox();
        } else {
            createIfNeededCheckbox();
            addedToPanel();
            checkbox.setSelected(value);
        }
    }

    @Override
    public String getStringValue() {
        if (value != null) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * When editable, the checkbox state is read back into value, so user clicks become the stored
     * value; when read-only the stored value is returned unchanged.
     */
    @Override
    public Boolean getBooleanValue() {
        if (editable && checkbox != null) {
            value = checkbox.isSelected();
        }
        return value;
    }

    private void removeCheckbox() {
        if (checkbox != null) {
            jPanel.remove(checkbox);
            added = false;
        }
    }

    /**
     * Reached only from updateValue with a non-null value, which setSelected unboxes. The
     * constraints are built once and reused on re-adding: column 1, row yCoord, padding 8 by 3,
     * left-aligned.
     */
    public void createIfNeededCheckbox() {
        if (checkbox == null) {
            checkbox = new JCheckBox();
            checkbox.setSelected(value);
            checkbox.setEnabled(editable);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = yCoord;
            constraints.ipadx = 8;
            constraints.ipady = 3;
            constraints.anchor = GridBagConstraints.LINE_START;
            addToPanel(checkbox, constraints);
        } else {
            addToPannelIfNeeded(checkbox, constraints);
        }
    }

    /**
     * Compares by identity against the panel's current children, so the checkbox is added only
     * when absent.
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

    private void addToPanel(Component component, GridBagConstraints textConstraints) {
        jPanel.add(component, textConstraints);
    }

    private void addedToPanel() {
        if (checkbox != null && !added) {
            jPanel.add(checkbox, constraints);
            added = true;
        }
    }
}
