/*
 * Binds and releases the three views of AgreementsWebActivity. The constructor first lets the base
 * binding run. It then looks up each required view by id under the source view and stores it in
 * the activity's fields. unbind() nulls those same fields before the base unbind.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;

public class AgreementsWebActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  private AgreementsWebActivity target;

  @UiThread
  public AgreementsWebActivity_ViewBinding(AgreementsWebActivity target) {
    // The window's decor view is the root under which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementsWebActivity_ViewBinding(AgreementsWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name goes into that error.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementsWebActivity target = this.target;
    // A second unbind() throws, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.webView = null;

    super.unbind();
  }
}
