/*
 * Supplies the tray icon for three states, each one a LazyCreator around an IconLoaderHolder
 * lookup with the suffix empty, Connected or Error.
 */
package com.evlemex.cloud.cirrus.swing.tray;

import com.evlemex.cloud.cirrus.util.LazyCreator;

import java.awt.Image;

public class IconStateHolder
{
    IconLoaderHolder holder;
    LazyCreator<Image> normal;
    LazyCreator<Image> connected;
    LazyCreator<Image> error;

    public IconStateHolder()
    {
        holder = new IconLoaderHolder();
        // On a system that is not a Mac, these resolve to /favicon.png, /faviconConnected.png and
        // /faviconError.png.
        normal = new LazyCreator<>( () -> holder.getIcon( "" ) );
        connected = new LazyCreator<>( () -> holder.getIcon( "Connected" ) );
        error = new LazyCreator<>( () -> holder.getIcon( "Error" ) );
    }

    public Image getDefaultIcon()
    {
        return normal.getOrCreate();
    }

    public Image getConnected()
    {
        return connected.getOrCreate();
    }

    public Image getError()
    {
        return error.getOrCreate();
    }
}
