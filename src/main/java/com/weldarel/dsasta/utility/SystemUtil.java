/*
 * Reads the installed app's version code from the package manager.
 */
package com.weldarel.dsasta.utility;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class SystemUtil
{
    /**
     * The manifest's versionCode, or 0 when the package info can't be read.
     */
    public static int getAppVersionCode(Context context)
    {
        try
        {
            // Flag 0 asks for no extra package details; the lookup is for this app's own package
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
    }
}
