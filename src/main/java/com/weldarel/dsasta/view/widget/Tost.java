/*
 * Static helpers that show long Toasty toasts without an icon, with the background tinted by a
 * color resource for info, success or error; each resource-id overload resolves its string and
 * delegates.
 */
package com.weldarel.dsasta.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.weldarel.dsasta.R;

import es.dmoral.toasty.Toasty;

@SuppressWarnings("unused")
public abstract class Tost {

    /**
     * Icons are off, which is why each call passes null as the icon.
     */
    static final boolean SHOW_WITH_ICON = false;
    static final boolean SHOULD_TINT = true;

    public static void info(Context context, int textRes) {
        info(context, context.getString(textRes));
    }

    public static void info(Context context, String text) {
        // The toast always uses Toast.LENGTH_LONG and is shown at once.
        Toasty.custom(context, text, null, ContextCompat.getColor(context, R.color.toast_info_bg),
                Toast.LENGTH_LONG, SHOW_WITH_ICON, SHOULD_TINT).show();
    }

    public static void success(Context context, int textRes) {
        success(context, context.getString(textRes));
    }

    public static void success(Context context, String text) {
        Toasty.custom(context, text, null, ContextCompat.getColor(context, R.color.toast_success_bg),
                Toast.LENGTH_LONG, SHOW_WITH_ICON, SHOULD_TINT).show();
    }

    public static void error(Context context, int textRes) {
        error(context, context.getString(textRes));
    }

    public static void error(Context context, String text) {
        Toasty.custom(context, text, null, ContextCompat.getColor(context, R.color.toast_error_bg),
                Toast.LENGTH_LONG, SHOW_WITH_ICON, SHOULD_TINT).show();
    }
}
