/*
 * Operations shared by menu items, submenus and separators in the tray menu tree.
 */
package com.evlemex.cloud.cirrus.swing.tray.menu;

public interface BasicMenuComponent
{
    void setEnabled( boolean state );

    void setVisible( boolean visble );

    String getLabel();
}
