/*
 * Keeps the direct menu items of one SubMenuHandle in step with a list of objects, matching each
 * item to an object by a string key. update first removes items whose key no object yields. It
 * then relabels items whose label changed and adds items for new keys, redrawing the menu after
 * each pass that changed it. setConsumer must be called before update for new items to get click
 * callbacks; items already present keep the consumer they were created with.
 */
package com.evlemex.cloud.cirrus.swing.tray.menu;

import com.evlemex.cloud.cirrus.util.LazyCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public class MenuItemSyncHelper<T>
{
    private SubMenuHandle handle;
    private Function<T,String> labelSetter;
    private Function<T,String> keyExtractor;
    private Consumer<String> consumer;

    public MenuItemSyncHelper( SubMenuHandle handle,
                               Function<T,String> labelSetter,
                               Function<T,String> keyExtractor )
    {
        this.handle = handle;
        this.labelSetter = labelSetter;
        this.keyExtractor = keyExtractor;
    }

    /**
     * Synchronized so that concurrent updates cannot interleave their remove and add passes. The
     * handler list is read once, so the add pass still sees handlers removed by the first pass,
     * which does no harm because their keys match no object.
     */
    public synchronized void update( List<T> list )
    {
        List<MenuItemHandler> allMenuIemHandlers = handle.getAllMenuIemHandlers();

        removeMenuItemsWithoutConnections( list, allMenuIemHandlers );
        addMissingOpenConnections( list, allMenuIemHandlers );
    }

    /**
     * Keys are compared with Objects.equals, so a handler created without a key is removed unless
     * some object's extracted key is null. Each handler is checked against the whole list of
     * objects.
     */
    private void removeMenuItemsWithoutConnections( final List<T> items,
                                                    List<MenuItemHandler> allMenuIemHandlers )
    {
        LazyCreator<List<MenuItemHandler>> removeList = new LazyCreator<>( ArrayList::new );

        allMenuIemHandlers.forEach(menuItemHandler ->
                                   {
                                       String key = menuItemHandler.getKey();
                                       Optional<T> any = items.stream()
                                                                        .filter( item -> Objects.equals( keyExtractor.apply(
                                                                                item ),
                                                                                                         key ) )
                                                                        .findAny();
                                       if( any.isEmpty() )
                                       {
                                        removeList.getOrCreate().add( menuItemHandler );
                                       }
                                   });

        // The removal list is created only when a stale handler is found, and removeMenuItem
        // redraws the menu itself.
        removeList.ifPresent( list -> handle.removeMenuItem( list ) );
    }

    /**
     * For example, take handlers with keys a and b, objects with keys b and c, and a changed label
     * for b. Handler a was already removed, b gets its new label through setText, c gets a new
     * handler, and one redraw shows both changes.
     */
    private void addMissingOpenConnections( final List<T> newItems, List<MenuItemHandler> allMenuIemHandlers )
    {
        LazyCreator<List<T>> addList = new LazyCreator<>( ArrayList::new );
        boolean change = false;

        for( T item : newItems )
        {
            String key = keyExtractor.apply( item );
            Optional<MenuItemHandler> any = allMenuIemHandlers.stream()
                                                                           .filter( menuItemHandler -> Objects.equals( menuItemHandler.getKey(),
                                                                                                                       key ) )
                                                                           .findAny();

            //if it is missing from the list, then add the item
            if( any.isEmpty() )
            {
                addList.getOrCreate().add( item );
            }
            else if( !Objects.equals( labelSetter.apply( item ), any.get().getLabel() ) )
            {
                any.get().setText( labelSetter.apply( item ) );
                change = true;
            }
        }

        addList.ifPresent( list ->
        {
            for( T item : list )
            {
                final String label = labelSetter.apply( item );
                final String key = keyExtractor.apply( item );

                // Handlers are created without a redraw so that several additions cost only the
                // single redraw below.
                handle.createMenuItemHandleWithoutRedraw( label, key, consumer );
            }
        } );

        if( change || addList.isPresent() )
        {
            handle.redraw();
        }
    }

    public void setConsumer( Consumer<String> consumer )
    {
        this.consumer = consumer;
    }
}
