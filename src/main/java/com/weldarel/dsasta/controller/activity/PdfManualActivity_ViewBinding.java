/*
 * Binds and releases the close button and the RecyclerView of PdfManualActivity. The two-argument
 * constructor looks both up in the given root view and assigns the activity's fields, and unbind
 * sets them back to null before the superclass unbinds. The one-argument form uses the window's
 * decor view as the root.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;

public class PdfManualActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
    private PdfManualActivity target;

    @UiThread
    public PdfManualActivity_ViewBinding(PdfManualActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfManualActivity_ViewBinding(PdfManualActivity target, View source) {
        // The base template views are bound before this class's own two views.
        super(target, source);

        this.target = target;

        target.ibClose = Utils.findRequiredViewAsType(source, R.id.ibClose, "field 'ibClose'", ImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PdfManualActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibClose = null;
        target.recyclerView = null;

        super.unbind();
    }
}
