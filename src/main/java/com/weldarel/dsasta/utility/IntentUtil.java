/*
 * Wraps the system intents the app hands off to. Each method builds one intent from its arguments
 * and starts it at once on the given context. Only playStore catches a missing handler, and it
 * falls back to browser when that happens.
 */
package com.weldarel.dsasta.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Starts the system screens the app hands over to: store, browser, phone, map and app settings.
 * The context is an activity.
 */
public abstract class IntentUtil
{
    /**
     * Opens this app's store page, in the web store when no store app takes the market link.
     */
    public static void playStore(Context context)
    {
        String packageName = context.getPackageName();
        try
        {
            // The market scheme goes to an installed store app. Without one, startActivity throws
            // ActivityNotFoundException and the catch below opens the web page instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException e)
        {
            browser(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * An address without a scheme (e.g. "www.example.com") gets http:// in front.
     */
    public static void browser(Context context, String url)
    {
        // Any string that contains "://" anywhere is left unchanged.
        if (!url.contains("://"))
        {
            url = "http://" + url;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Calls the number directly, so the caller must hold the CALL_PHONE permission.
     */
    public static void call(Context context, String phone)
    {
        // fromParts encodes the number as the opaque part, so characters such as '#' are not read
        // as a fragment.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null)));
    }

    /**
     * Shows the point in a map app, with the label as its name.
     */
    public static void map(Context context, double latitude, double longitude, String label)
    {
        // For 41.5 and 29.0 the point is "41.5,29.0", which gives
        // geo:41.5,29.0?q=41.5,29.0(label).
        String point = latitude + "," + longitude;
        // The label is encoded so that spaces or parentheses in it cannot break the query.
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(label) + ")");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens this app's system settings page; the result comes back with requestCode.
     */
    public static void appDetailSettings(Activity activity, int requestCode)
    {
        // The package URI makes the settings screen open on this app rather than on the list of
        // apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
