// Stand-in for SpinKit's view (com.github.ybq:Android-SpinKit), not served by any registry here:
// an indeterminate ProgressBar drawing a Circle in the set colour.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {
    private int color = Color.WHITE;

    /**
     * Keeps ProgressBar's own drawable, where the library sets a styled sprite at once, so
     * setColor tints nothing until a Circle is set.
     */
    public SpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setColor(int color) {
        this.color = color;
        applyColor(getIndeterminateDrawable());
        invalidate();
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {
        applyColor(drawable);
        super.setIndeterminateDrawable(drawable);
    }

    private void applyColor(Drawable drawable) {
        if (drawable instanceof Circle) {
            ((Circle) drawable).setColor(color);
        }
    }
}
