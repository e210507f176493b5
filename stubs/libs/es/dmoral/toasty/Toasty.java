// Stand-in for Toasty (com.github.GrenderG:Toasty), not served by any registry here:
// a framework Toast whose view is the text on a rounded background tinted with the given colour.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;

        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = (int) (24 * density);
        int vertical = (int) (12 * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(shouldTint ? tintColor : 0xFF353A3E);
        view.setBackground(background);

        // A null icon with withIcon set to true just leaves the icon out in this stub, unlike
        // Toasty, which throws an IllegalArgumentException for that combination.
        if (withIcon && icon != null) {
            view.setCompoundDrawablePadding((int) (8 * density));
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }

        toast.setView(view);
        return toast;
    }
}
