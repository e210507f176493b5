/*
 * Converts density-independent sizes to pixels and reads the display size, all from the context's
 * display metrics.
 */
package com.weldarel.dsasta.utility;

import android.content.Context;

public abstract class UiUtil
{
    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp)
    {
        // With density 1.5, 5 dp gives 7.5, which rounds to 8 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the display in pixels.
     */
    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
