/*
 * Binds DevicesActivity's back button, list, title and logo fields to views found by id in a
 * source view, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. The parent binding is built first and unbound last, so its own fields stay set while
 * this class clears its four.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;

public class DevicesActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
    private DevicesActivity target;

    @UiThread
    public DevicesActivity_ViewBinding(DevicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevicesActivity_ViewBinding(DevicesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without one of these views fails while binding instead of leaving a null field.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ibLogo = Utils.findRequiredViewAsType(source, R.id.ibLogo, "field 'ibLogo'", ImageButton.class);
    }

    @Override
    public void unbind() {
        DevicesActivity target = this.target;
        // A second unbind throws, because the first call already nulled target, so the fields are
        // cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.ibLogo = null;

        super.unbind();
    }
}
