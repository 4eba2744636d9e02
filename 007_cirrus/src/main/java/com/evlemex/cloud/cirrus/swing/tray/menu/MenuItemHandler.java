/*
 * Wraps one AWT tray menu item and keeps its label, enabled state and visible state in this
 * object. These are copied onto a MenuItem that is created on first use, whenever the item is
 * redrawn. A click runs the consumer with the item's key on the executor obtained from the parent
 * SubMenuHandle. Visibility is applied by the parent, which leaves hidden items out when it
 * rebuilds its menu.
 */
package com.evlemex.cloud.cirrus.swing.tray.menu;

import com.evlemex.cloud.cirrus.util.BooleanStateChangeHelper;

import java.awt.MenuItem;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

public class MenuItemHandler implements BasicMenuComponent
{
    BooleanStateChangeHelper enabled;
    BooleanStateChangeHelper visible;
    MenuItem menuItem;

    String label;
    private String key;
    private SubMenuHandle parent;
    private Consumer<String> consumer;

    public MenuItemHandler( final String text,
                            final String key,
                            SubMenuHandle parent,
                            final Consumer<String> consumer )
    {
        this.enabled = new BooleanStateChangeHelper( true );
        this.visible = new BooleanStateChangeHelper( true );
        this.label = text;
        this.key = key;
        this.parent = parent;
        this.consumer = consumer;
    }

    /**
     * Only stores the label; it appears after the next redraw of this item or of its parent.
     */
    public void setText( final String text )
    {
        label = text;
    }

    @Override public void setEnabled( boolean state )
    {
        // Redraws only when setNewState returns true and the AWT item already exists. Until then,
        // getMenuItem applies the state when it first builds the item.
        if( enabled.setNewState( state ) && this.menuItem != null )
        {
            redraw();
        }
    }

    public void setEnabledNoRedraw( boolean state )
    {
        enabled.setNewState( state );
    }

    public boolean setVisibleNoRedraw( boolean visible )
    {
        return this.visible.setNewState( visible );
    }

    @Override public void setVisible( final boolean visible )
    {
        // A visibility change needs the parent's menu rebuilt, because the parent adds only
        // visible items, so the rebuild is queued on the event thread.
        if( setVisibleNoRedraw( visible ) && this.menuItem != null )
        {
            if( parent != null )
            {
                SwingUtilities.invokeLater( parent::redraw );
            }
        }
    }

    @Override public String getLabel()
    {
        return label;
    }

    public void redraw()
    {

        // Running getMenuItem on the event thread applies the stored label and enabled state again
        // to the existing item.
        ensureSwingThread( this::getMenuItem );
    }

    public MenuItem getMenuItem()
    {
        if( menuItem == null )
        {
            menuItem = new MenuItem();

            // The consumer runs on the parent's executor rather than inside the AWT listener and
            // receives this item's key. parent must be non-null for clicks to work.
            menuItem.addActionListener( e -> parent.getExecutor().execute(() ->
            {

                if( getConsumer() != null )
                {
                    getConsumer().accept( getKey() );
                }
            }) );
        }

        // Label and enabled state are applied again on every call, so this method also serves as
        // the refresh step.
        menuItem.setLabel( label );
        menuItem.setEnabled( enabled.getState() );

        return menuItem;
    }

    public boolean isVisible()
    {
        return visible.getState();
    }

    private void ensureSwingThread( Runnable runnable )
    {
        if( SwingUtilities.isEventDispatchThread() )
        {
            runnable.run();
        }
        else
        {
            SwingUtilities.invokeLater( runnable );
        }
    }

    protected Consumer<String> getConsumer()
    {
        return consumer;
    }

    public String getKey()
    {
        return key;
    }
}
