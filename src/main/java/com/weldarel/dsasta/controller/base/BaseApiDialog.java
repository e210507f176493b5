/*
 * Dialog fragment base whose show and dismiss tolerate state loss. show adds the fragment in a
 * transaction committed with commitAllowingStateLoss, tagged with the class's simple name.
 */
package com.weldarel.dsasta.controller.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Dialog fragment that can be shown and dismissed at any point of its activity's life, also
 * while the activity is stopped (for example when a response arrives in the background).
 */
public abstract class BaseApiDialog extends DialogFragment {

    public void show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(this, getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    @Override
    public void dismiss() {
        // getFragmentManager is null until the fragment is added, which is how a never-shown
        // dialog is detected.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
