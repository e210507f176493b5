/*
 * Binds and releases the eight views of DeviceDetailActivity: buttons, texts, the photo ViewPager
 * and its PageIndicatorView. The constructor lets the base binding run. It then finds each view by
 * id under the source root and stores it in the matching activity field. unbind() nulls the same
 * eight fields, then calls the base unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;
import com.rd.PageIndicatorView;

public class DeviceDetailActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  private DeviceDetailActivity target;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
    // The base binding is done first, so its fields are bound before this class's own.
    super(target, source);

    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.ibVideo = Utils.findRequiredViewAsType(source, R.id.ibVideo, "field 'ibVideo'", ImageButton.class);
    target.ibDocument = Utils.findRequiredViewAsType(source, R.id.ibDocument, "field 'ibDocument'", ImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The indicator comes from a third-party library. The type check makes sure the layout view
    // with this id really is a PageIndicatorView.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ibLogo = Utils.findRequiredViewAsType(source, R.id.ibLogo, "field 'ibLogo'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A repeat call throws, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.ibVideo = null;
    target.ibDocument = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvDevice = null;
    target.tvDescription = null;
    target.ibLogo = null;

    // The base release runs after this class has cleared its own eight fields.
    super.unbind();
  }
}
