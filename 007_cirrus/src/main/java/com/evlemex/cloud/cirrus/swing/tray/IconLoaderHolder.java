/*
 * Loads tray icon images from the classpath, building each resource name from a path, a base name,
 * a state suffix and an ending that depends on the platform.
 */
package com.evlemex.cloud.cirrus.swing.tray;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class IconLoaderHolder
{
    boolean isMac;
    String iconName = "favicon";

    private String path = "/";

    public IconLoaderHolder()
    {
        // os.name is lowercased and defaults to generic when absent, so any name containing mac,
        // such as Mac OS X, selects the -osx images.
        String osName = System.getProperty( "os.name", "generic" ).toLowerCase();
        isMac = osName.contains( "mac" );
    }

    public IconLoaderHolder( String resourcePath, String name, boolean isMac )
    {
        this.path = resourcePath;
        this.iconName = name;
        this.isMac = isMac;
    }

    public Image getIcon( String postFix )
    {
        // Class.getResource treats the default path / as the classpath root rather than this
        // class's package.
        URL resource = getClass().getResource( getIconName( postFix ) );

        ImageIcon icon = new ImageIcon( resource );

        return icon.getImage();
    }

    private String getIconName( final String postFix )
    {
        // With the default path and name, the suffix Error gives /faviconError.png, or
        // /faviconError-osx.png on a Mac.
        return path + iconName + postFix + ending();
    }

    protected String ending()
    {
        if( isMac )
        {
            return "-osx.png";
        }

        return ".png";
    }
}
