/*
 * Static helpers that build and show Snacky snackbars in three styles: info, success and error.
 * Each style has resource-id and string overloads. They all end in showSnackbar, which differs
 * between styles only in its background, action and text color resources. The shown Snackbar is
 * returned so a caller can dismiss it or change it later.
 */
package com.weldarel.dsasta.view.widget;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.weldarel.dsasta.R;

import de.mateware.snacky.Snacky;

@SuppressWarnings("unused")
public abstract class Snack {

    public static final int INDEFINITE_DURATION = Snackbar.LENGTH_INDEFINITE;
    public static final int SHORT_DURATION = Snackbar.LENGTH_SHORT;
    public static final int LONG_DURATION = Snackbar.LENGTH_LONG;
    /**
     * The default is the long duration.
     */
    public static final int DEFAULT_DURATION = Snackbar.LENGTH_LONG;

    public static Snackbar info(Activity activity, @StringRes int messageTextRes) {
        return info(activity, activity.getString(messageTextRes));
    }

    public static Snackbar info(Activity activity, String messageText) {
        // The short forms show no action and use the default duration.
        return info(activity, messageText, null, null, DEFAULT_DURATION);
    }

    /**
     * getString is called on actionTextRes without a check, so this overload needs a real action
     * string resource.
     */
    public static Snackbar info(Activity activity, @StringRes int messageTextRes, @StringRes int actionTextRes, View.OnClickListener listener, int duration) {
        return info(activity, activity.getString(messageTextRes), activity.getString(actionTextRes), listener, duration);
    }

    public static Snackbar info(Activity activity, String messageText, String actionText, View.OnClickListener listener, int duration) {
        return showSnackbar(activity, messageText, actionText, listener, duration, R.color.snackbar_info_bg, R.color.snackbar_info_action, R.color.snackbar_info_text);
    }

    public static Snackbar success(Activity activity, @StringRes int messageTextRes) {
        return success(activity, activity.getString(messageTextRes));
    }

    public static Snackbar success(Activity activity, String messageText) {
        return success(activity, messageText, null, null, DEFAULT_DURATION);
    }

    public static Snackbar success(Activity activity, @StringRes int messageTextRes, @StringRes int actionTextRes, View.OnClickListener listener, int duration) {
        return success(activity, activity.getString(messageTextRes), activity.getString(actionTextRes), listener, duration);
    }

    public static Snackbar success(Activity activity, String messageText, String actionText, View.OnClickListener listener, int duration) {
        return showSnackbar(activity, messageText, actionText, listener, duration, R.color.snackbar_success_bg, R.color.snackbar_success_action, R.color.snackbar_success_text);
    }

    public static Snackbar error(Activity activity, @StringRes int messageTextRes) {
        return error(activity, activity.getString(messageTextRes));
    }

    public static Snackbar error(Activity activity, String messageText) {
        return error(activity, messageText, null, null, DEFAULT_DURATION);
    }

    public static Snackbar error(Activity activity, @StringRes int messageTextRes, @StringRes int actionTextRes, View.OnClickListener listener, int duration) {
        return error(activity, activity.getString(messageTextRes), activity.getString(actionTextRes), listener, duration);
    }

    public static Snackbar error(Activity activity, String messageText, String actionText, View.OnClickListener listener, int duration) {
        return showSnackbar(activity, messageText, actionText, listener, duration, R.color.snackbar_error_bg, R.color.snackbar_error_action, R.color.snackbar_error_text);
    }

    /**
     * Colors and the text size are resolved against the given activity, and the message and the
     * action share one size. The message is set after build.
     */
    private static Snackbar showSnackbar(Activity activity, String messageText, String actionText, View.OnClickListener listener, int duration, int backgroundColorRes, int actionTextColorRes, int textColorRes) {
        Snacky.Builder builder = Snacky.builder();
        builder.setActivity(activity);
        builder.setDuration(duration);
        builder.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        builder.setActionTextColor(ContextCompat.getColor(activity, actionTextColorRes));
        builder.setTextColor(ContextCompat.getColor(activity, textColorRes));
        // getDimension already returns pixels, so the unit is PX; a scaled unit would apply the
        // density twice.
        builder.setActionTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.medium_text_size));
        builder.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.medium_text_size));

        Snackbar snackbar = builder.build();
        snackbar.setText(messageText);

        // A null or empty actionText adds no action, and the listener is then ignored.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, listener);
        }

        snackbar.show();

        return snackbar;
    }
}
