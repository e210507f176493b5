/*
 * Binds and releases the five views of CampaignDetailActivity, one of them a NetworkImageView. The
 * constructor lets the base binding run first. It then finds each view by id under the source root
 * and assigns it to the matching activity field. unbind() nulls the same five fields, then calls
 * the base unbind.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;
import com.weldarel.dsasta.view.widget.NetworkImageView;

public class CampaignDetailActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  private CampaignDetailActivity target;

  @UiThread
  public CampaignDetailActivity_ViewBinding(CampaignDetailActivity target) {
    // With no root given, the window's decor view is used, so every id is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignDetailActivity_ViewBinding(CampaignDetailActivity target, View source) {
    // The base class binds its own fields before this class binds the five below.
    super(target, source);

    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    // The class argument makes the lookup check that ivMachine really is a NetworkImageView, not
    // just any view.
    target.ivMachine = Utils.findRequiredViewAsType(source, R.id.ivMachine, "field 'ivMachine'", NetworkImageView.class);
    target.tvCampaignName = Utils.findRequiredViewAsType(source, R.id.tvCampaignName, "field 'tvCampaignName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.fabCall = Utils.findRequiredViewAsType(source, R.id.fabCall, "field 'fabCall'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CampaignDetailActivity target = this.target;
    // The null check catches a repeat call, since target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.ivMachine = null;
    target.tvCampaignName = null;
    target.tvDescription = null;
    target.fabCall = null;

    // The base release runs last, after this class has dropped its own references.
    super.unbind();
  }
}
