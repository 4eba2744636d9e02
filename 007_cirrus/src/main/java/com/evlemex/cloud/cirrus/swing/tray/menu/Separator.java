/*
 * A separator with no state: enable and visibility calls do nothing, and its label is empty.
 */
package com.evlemex.cloud.cirrus.swing.tray.menu;

public class Separator implements BasicMenuComponent
{
    @Override public void setEnabled( final boolean state )
    {

    }

    @Override public void setVisible( final boolean visble )
    {

    }

    @Override public String getLabel()
    {
        return "";
    }
}
