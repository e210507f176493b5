/*
 * Binds and releases the views that PdfActivity declares itself: the title text, the PDF view and
 * the back button. The two-argument constructor looks each view up in the given root view and
 * stores it in the activity's field. unbind clears those fields before handing off to the
 * superclass. The one-argument constructor uses the window's decor view as that root.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
    private PdfActivity target;

    @UiThread
    public PdfActivity_ViewBinding(PdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfActivity_ViewBinding(PdfActivity target, View source) {
        // The superclass binds its own views first, so the three fields below are set after it.
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        // target is nulled on the first call, so a second unbind on the same binding throws here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.pdfView = null;
        target.ibBack = null;

        super.unbind();
    }
}
