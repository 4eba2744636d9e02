/*
 * Shows a string as an editable text field or a read-only label in column 1 of a panel row, and
 * swaps between them on updateValue according to the editable flag. The value is kept as an
 * Optional, and an absent value shows as a single space, which getStringValue treats as no entry.
 * setValue, setNoValue and setEditable only change state; updateValue pushes that state to the
 * panel.
 */
package com.evlemex.cloud.cirrus.swing.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.Optional;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringTupleValue implements TupleValue {
    private static final Logger logger = LoggerFactory.getLogger(StringTupleValue.class);
    private JPanel jPanel;
    private int yCoord;
    private boolean editable;
    /**
     * Starts null, so setValue or setNoValue must run before updateValue or getString; Tuple's
     * constructors always call one of them.
     */
    private Optional<String> stringValue;
    private JTextField jTextField;
    private JLabel jValue;
    private GridBagConstraints textConstraints;
    private GridBagConstraints valueConstraints;

    @Override
    public void createSwing(JPanel jPanel, int yCoord, boolean editable) {
        this.jPanel = jPanel;
        this.yCoord = yCoord;
        this.editable = editable;
        updateValue();
    }

    @Override
    public void setNoValue() {
        this.stringValue = Optional.empty();
    }

    @Override
    public void setValue(String stringValue) {
        // A null argument throws from Optional.of; Tuple turns null into setNoValue first.
        this.stringValue = Optional.of(stringValue);
    }

    @Override
    public void setValue(boolean boolValue) {
        // No conversion happens; the stored string is left untouched.
        logger.error("Trying to set boolean value to string container ");
    }

    @Override
    public void setEditable(boolean editable) {
        // Unlike the boolean holder, nothing on screen changes until updateValue.
        this.editable = editable;
    }

    /**
     * When editable, the label is removed and the text field is created or re-added, then filled
     * with the stored text; an absent value shows as " ".
     */
    @Override
    public void updateValue() {
        if (editable) {
            if (jValue != null) {
                jPanel.remove(jValue);
            }
            createEditableIfNeeded();
            jTextField.setText(getString());
        } else {
            // The field of an earlier editable state goes, so it no longer shares the cell and
            // getStringValue reads the stored value.
            if (jTextField != null) {
                jPanel.remove(jTextField);
                jTextField = null;
            }
            createJValueLabelIfNeeded();
            jValue.setText(getString());
        }
    }

    /**
     * While a text field exists, its text replaces the stored value unless it is exactly the
     * single-space placeholder. For example, an absent value left showing " " stays absent and
     * returns null, while typed "abc" is stored and returned.
     */
    @Override
    public String getStringValue() {
        if (jTextField != null) {
            String text = jTextField.getText();
            if (!getNoValue().equals(text)) {
                stringValue = Optional.of(text);
            }
        }

        return stringValue.orElse(null);
    }

    @Override
    public Boolean getBooleanValue() {
        // A string holder has no boolean form.
        return null;
    }

    /**
     * The constraints are made once: column 1, row yCoord, filling horizontally with weight 0.9,
     * so the field takes most of the row's spare width.
     */
    public void createEditableIfNeeded() {
        if (jTextField == null) {
            String text = getString();
            jTextField = new JTextField(text);
            jTextField.setText(text);
            textConstraints = new GridBagConstraints();
            textConstraints.gridx = 1;
            textConstraints.gridy = yCoord;
            textConstraints.ipadx = 8;
            textConstraints.ipady = 3;
            textConstraints.anchor = GridBagConstraints.LINE_START;
            textConstraints.fill = GridBagConstraints.HORIZONTAL;
            textConstraints.weightx = 0.9;
            addToPanel(jTextField, textConstraints);
        } else {
            addToPannelIfNeeded(jTextField, textConstraints);
        }
    }

    /**
     * Compares by identity against the panel's current children, so a field is added only when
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

    private void addToPanel(Component component, GridBagConstraints textConstraints) {
        jPanel.add(component, textConstraints);
    }

    /**
     * Returns the stored string, or the placeholder when it is absent.
     */
    @NotNull
    private String getString() {
        String text = getNoValue();
        if (stringValue.isPresent()) {
            text = stringValue.get();
        }
        return text;
    }

    /**
     * The placeholder written by getString and compared in getStringValue; both must use this same
     * value.
     */
    @NotNull
    private String getNoValue() {
        return " ";
    }

    /**
     * The label's padding of 8 by 8 differs from the field's 8 by 3. With no fill, it keeps the
     * width of its text.
     */
    public void createJValueLabelIfNeeded() {
        if (jValue == null) {
            String text = getString();
            jValue = new JLabel(text);
            jValue.setText(text);
            valueConstraints = new GridBagConstraints();
            valueConstraints.gridx = 1;
            valueConstraints.gridy = yCoord;
            valueConstraints.ipadx = 8;
            valueConstraints.ipady = 8;
            valueConstraints.anchor = GridBagConstraints.LINE_START;
            jPanel.add(jValue, valueConstraints);
        } else {
            addToPannelIfNeeded(jValue, valueConstraints);
        }

    }
}
