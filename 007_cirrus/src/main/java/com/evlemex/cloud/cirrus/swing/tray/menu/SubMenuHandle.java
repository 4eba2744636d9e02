/*
 * Represents one node of the tray menu tree. It holds child items, submenus and separators in
 * order and rebuilds its AWT Menu from them on the event dispatch thread. The root wraps an
 * existing Menu and an Executor, while a child node gets its own Menu on its first rebuild.
 * Children are added without a redraw, so callers call redraw once after a batch of changes, and
 * each rebuild recurses into every visible submenu. Clicks on child items reach the root's
 * executor through getExecutor.
 */
package com.evlemex.cloud.cirrus.swing.tray.menu;

import com.evlemex.cloud.cirrus.util.BooleanStateChangeHelper;

import java.awt.Menu;
import java.awt.MenuItem;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

public class SubMenuHandle implements BasicMenuComponent
{
    String label;
    private SubMenuHandle parent;
    BooleanStateChangeHelper enabled;
    BooleanStateChangeHelper visible;

    Menu menu;

    /**
     * A copy-on-write list, so the event thread can iterate over it while other threads add or
     * remove children.
     */
    List<BasicMenuComponent> menuComponents = new CopyOnWriteArrayList<>();
    private Executor executor;
    /**
     * When true, rebuilds list the children by label instead of in insertion order.
     */
    private boolean sorted = false;

    public SubMenuHandle( final String text, SubMenuHandle parent )
    {
        this.enabled = new BooleanStateChangeHelper( true );
        this.visible = new BooleanStateChangeHelper( true );
        this.label = text;
        this.parent = parent;
    }

    public SubMenuHandle( Menu popup, Executor executor )
    {
        this.enabled = new BooleanStateChangeHelper( true );
        this.visible = new BooleanStateChangeHelper( true );

        this.menu = popup;
        this.label = "";
        this.executor = executor;
        this.parent = null;
    }

    /**
     * Items created through this overload have a null key.
     */
    public MenuItemHandler createMenuItemHandleWithoutRedraw( String label, final Consumer<String> consumer )
    {
        return createMenuItemHandleWithoutRedraw( label, null, consumer );
    }

    public MenuItemHandler createMenuItemHandleWithoutRedraw( String label,
                                                              String key,
                                                              final Consumer<String> consumer )
    {
        final MenuItemHandler menuItemHandler = new MenuItemHandler( label, key, this, consumer );
        menuComponents.add( menuItemHandler );
        return menuItemHandler;
    }

    public SubMenuHandle createSubMenuHandleWithoutRedraw( String label )
    {
        final SubMenuHandle subMenuHandle = new SubMenuHandle( label, this );

        menuComponents.add( subMenuHandle );

        return subMenuHandle;
    }

    @Override public void setEnabled( boolean state )
    {
        // A root rebuilds itself. A child instead has its parent rebuild on the event thread, and
        // that rebuild also rebuilds this node and applies its enabled state.
        if( (enabled.setNewState( state ) ) )
        {
            if( parent != null )
            {
                SwingUtilities.invokeLater( () -> parent.redraw() );
            }
            else
            {
                redraw();
            }
        }
    }

    @Override public void setVisible( final boolean visible )
    {
        // Hiding takes effect through the parent's rebuild, which skips invisible submenus. The
        // root has no parent, so nothing is redrawn for it.
        if( this.visible.setNewState( visible ) )
        {
            if( parent != null )
            {
                SwingUtilities.invokeLater( () -> parent.redraw() );
            }
        }
    }

    @Override public String getLabel()
    {
        return label;
    }

    public boolean isVisible()
    {
        return visible.getState();
    }

    public void addSeparator()
    {
        menuComponents.add( new Separator() );
    }

    /**
     * Each rebuild clears the AWT menu and adds every child again, so the whole level is recreated
     * to show the current state.
     */
    public void updateOnGuiThread()
    {
        ensureSwingThread( () ->
                           {
                               // A child handle has no Menu until its first rebuild.
                               if( this.menu == null )
                               {
                                   menu = new Menu();
                               }

                               menu.setEnabled( enabled.getState() );
                               menu.setLabel( label );
                               menu.removeAll();

                               for( BasicMenuComponent menuComponent : getMenuComponents() )
                               {
                                   updateTheMenuComponent( menuComponent );
                               }
                           } );
    }

    private void updateTheMenuComponent( final BasicMenuComponent menuComponent )
    {
        if( menuComponent instanceof SubMenuHandle )
        {
            SubMenuHandle subMenuHandle = (SubMenuHandle)menuComponent;

            if( subMenuHandle.isVisible() )
            {
                // This already runs on the event thread, so the child's rebuild runs inline and
                // its Menu exists before it is added here.
                subMenuHandle.updateOnGuiThread();

                menu.add( subMenuHandle.getMenu() );
            }
        }
        else if( menuComponent instanceof MenuItemHandler )
        {
            MenuItemHandler menuItemHandler = (MenuItemHandler)menuComponent;

            // Hidden items are skipped but keep their MenuItem to be used again later.
            if( menuItemHandler.isVisible() )
            {
                final MenuItem menuItem = menuItemHandler.getMenuItem();

                menu.add( menuItem );
            }
        }
        else if( menuComponent instanceof Separator )
        {
            // A separator is always added, whatever its position.
            menu.addSeparator();
        }
    }

    protected List<BasicMenuComponent> getMenuComponents()
    {
        // Sorting returns a sorted copy and leaves the stored order unchanged. Separators have the
        // empty label, so they sort to the front.
        if( sorted )
        {
            return menuComponents.stream()
                                 .sorted( Comparator.comparing( BasicMenuComponent::getLabel ) )
                                 .collect( Collectors.toList() );
        }

        return menuComponents;
    }
    

    protected Menu getMenu()
    {
        return menu;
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

    public void redraw()
    {
        updateOnGuiThread();
    }

    /**
     * Walks up to the root, which holds the executor; child nodes store none of their own.
     */
    public Executor getExecutor()
    {
        if( parent != null )
        {
            return parent.getExecutor();
        }

        return executor;
    }

    /**
     * Returns only the direct item children as a new list, leaving out submenus and the items
     * inside them, so callers can iterate it while children change.
     */
    public List<MenuItemHandler> getAllMenuIemHandlers()
    {
        final ArrayList<MenuItemHandler> menuItemList = new ArrayList<>();

        for( BasicMenuComponent menuComponent : menuComponents )
        {
            if( menuComponent instanceof MenuItemHandler )
            {
                menuItemList.add( (MenuItemHandler)menuComponent );
            }
        }

        return menuItemList;
    }

    /**
     * Removes the item without redrawing, unlike the list variant below.
     */
    public void removeMenuItem( MenuItemHandler menuItemHandler )
    {
        menuComponents.remove( menuItemHandler );
    }

    public void removeMenuItem( final List<MenuItemHandler> list )
    {
        menuComponents.removeAll( list );

        redraw();
    }

    public void setSorted( boolean sorted )
    {
        // Takes effect at the next rebuild.
        this.sorted = sorted;
    }
}
