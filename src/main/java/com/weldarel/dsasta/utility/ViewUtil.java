/*
 * Provides two view helpers: one generates a view ID not yet used in an activity's window, the
 * other measures a view's preferred size even while it is GONE.
 */
package com.weldarel.dsasta.utility;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ViewUtil
{
    /**
     * Shared counter for generateId; it is atomic so that concurrent callers claim distinct
     * values.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    public static int generateId(Activity act)
    {
        for (;;)
        {
            int result = nextViewId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // compareAndSet fails if another thread moved the counter first, and the loop then
            // rereads and retries; if the claimed ID already exists in the decor view, the method
            // recurses to claim the next one.
            if (nextViewId.compareAndSet(result, newValue))
            {
                /* to avoid duplicate id generate recursively */
                return act.getWindow().getDecorView().findViewById(result) == null ? result : generateId(act);
            }
        }
    }

    public static int [] getViewSize(View view)
    {
        int originalVisibility = view.getVisibility();
        if (originalVisibility == View.GONE)
        {
            // A GONE view is made VISIBLE for the measurement, and its original visibility is
            // restored before returning.
            view.setVisibility(View.VISIBLE);
        }

        // UNSPECIFIED lets the view report its preferred size; the current width and height go in
        // as hints, but that mode does not limit them.
        int mWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int mHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.UNSPECIFIED);
        view.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        // The result is a two-element array ordered width then height.
        int [] size = { view.getMeasuredWidth(), view.getMeasuredHeight() };

        view.setVisibility(originalVisibility);

        return size;
    }
}
