/*
 * A ViewPager whose animated page changes run five times slower than normal. On construction it
 * uses reflection to swap the pager's private scroller for a Scroller subclass that scales each
 * startScroll duration, passing the pager's own interpolator so the motion curve stays the same.
 * If any reflective step fails, the stack trace is printed and the pager keeps its default
 * scroller.
 */
package com.weldarel.dsasta.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class SlowViewPager extends ViewPager {

    private ScrollerCustomDuration scroller = null;

    public SlowViewPager(Context context) {
        super(context);
        init();
    }

    public SlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            // The field names must match the private fields of the support library's ViewPager.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);

            // A factor of 5 turns a 200 ms page settle into 1000 ms.
            scroller.setScrollDurationFactor(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ScrollerCustomDuration extends Scroller {

        /**
         * The default of 1 leaves durations unchanged.
         */
        private double scrollDurationFactor = 1;

        public ScrollerCustomDuration(Context context) {
            super(context);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @SuppressLint("NewApi")
        public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setScrollDurationFactor(double scrollFactor) {
            scrollDurationFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The cast truncates: a factor of 1.5 applied to 333 gives 499.5, which becomes 499.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
        }
    }
}
