/*
 * Plain holder for one app entry's name, package, class, path and icon; getIcon returns the stored
 * icon unchanged.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.entity;

import android.graphics.drawable.Drawable;

public class WatchAppItemEntity {
    public CharSequence dirPath;
    public CharSequence appName;
    public CharSequence packageName;
    public CharSequence className;
    public Drawable appIcon;

    public Drawable getIcon() { return appIcon; }
}
