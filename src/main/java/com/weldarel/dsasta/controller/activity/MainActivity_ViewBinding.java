/*
 * Binds MainActivity's bottom tab bar to the view with that id, searching the window's decor view
 * when no source is given. It nulls the field on unbind before the parent binding clears its own.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;
import com.weldarel.dsasta.view.widget.BottomTabView;

public class MainActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a BottomTabView.
        target.bottomTabView = Utils.findRequiredViewAsType(source, R.id.bottomTabView, "field 'bottomTabView'", BottomTabView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Unbinding twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomTabView = null;

        super.unbind();
    }
}
