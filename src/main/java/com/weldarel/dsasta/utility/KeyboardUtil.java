/*
 * Shows or hides the soft keyboard through InputMethodManager, and the context-only methods
 * silently ignore any exception.
 */
package com.weldarel.dsasta.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil
{
    public static void show(Context context)
    {
        try
        {
            // Force the soft keyboard to show up
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED toggles rather than sets, so calling this while the keyboard is already
            // visible may hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        catch (Exception ignore)
        {
        }
    }

    public static void show(Context context, EditText editText)
    {
        // Focus moves first so that the forced keyboard targets this field; this call sits outside
        // any try.
        editText.requestFocus();
        show(context);
    }

    public static void hide(Context context)
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // A context that is not an Activity throws ClassCastException here; the catch drops it
            // and nothing is hidden.
            View view = ((Activity) context).getCurrentFocus();
            if (view == null)
            {
                // With no focused view, a new View stands in, and its window token is null because
                // it is not attached to a window.
                view = new View(context);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch (Exception ignore)
        {
        }
    }
}
