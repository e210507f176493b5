/*
 * A SlowViewPager that ignores touches until setPagingEnabled(true) is called. While paging is
 * disabled, both intercept and touch handling return false, so swipes fall through to the child
 * views instead of changing the page.
 */
package com.weldarel.dsasta.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockableViewPager extends SlowViewPager
{
    private boolean pagingEnabled;

    public LockableViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Paging starts disabled.
        pagingEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (pagingEnabled)
        {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (pagingEnabled)
        {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled)
    {
        this.pagingEnabled = pagingEnabled;
    }
}
