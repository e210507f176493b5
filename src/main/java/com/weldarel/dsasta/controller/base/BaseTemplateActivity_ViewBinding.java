/*
 * Butter Knife binding that sets vgContent to the ViewGroup with id android.R.id.content and
 * clears that field on unbind. The view is looked up under the window's decor view unless another
 * source view is given.
 */
package com.weldarel.dsasta.controller.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseTemplateActivity_ViewBinding implements Unbinder {
    private BaseTemplateActivity target;

    @UiThread
    public BaseTemplateActivity_ViewBinding(BaseTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTemplateActivity_ViewBinding(BaseTemplateActivity target, View source) {
        this.target = target;

        // Fails with an error naming vgContent if the view is missing or is not a ViewGroup.
        target.vgContent = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'vgContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of touching the activity
        // again.
        this.target = null;

        target.vgContent = null;
    }
}
