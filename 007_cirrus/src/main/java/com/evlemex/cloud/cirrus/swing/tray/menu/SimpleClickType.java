package com.evlemex.cloud.cirrus.swing.tray.menu;

/**
 * The modifier keys held and whether it was a double click, of one click on the tray icon.
 */
public class SimpleClickType {
    /**
     * All flags start false; a click records only what its setters were given.
     */
    private boolean ctrl;
    private boolean alt;
    private boolean shift;
    private boolean doubleClick;

    public boolean isCtrl() {
        return ctrl;
    }

    public void setCtrl(boolean ctrl) {
        this.ctrl = ctrl;
    }

    public boolean isAlt() {
        return alt;
    }

    public void setAlt(boolean alt) {
        this.alt = alt;
    }

    public boolean isShift() {
        return shift;
    }

    public void setShift(boolean shift) {
        this.shift = shift;
    }

    public boolean isDoubleClick() {
        return doubleClick;
    }

    public void setDoubleClick(boolean doubleClick) {
        this.doubleClick = doubleClick;
    }
}
