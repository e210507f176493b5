/*
 * Binds the campaign list's RecyclerView into the fragment field and releases it on unbind.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldarel.dsasta.R;

public class CampaignsFragment_ViewBinding implements Unbinder {
  private CampaignsFragment target;

  @UiThread
  public CampaignsFragment_ViewBinding(CampaignsFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks the id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignsFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
