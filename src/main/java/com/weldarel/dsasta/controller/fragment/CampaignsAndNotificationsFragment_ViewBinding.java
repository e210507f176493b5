/*
 * Wires the three views of the campaigns-and-notifications screen into the fragment's fields from
 * the inflated layout, and clears them again on unbind.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.view.widget.LockableViewPager;
import com.weldarel.dsasta.view.widget.RoundedTabLayout;

public class CampaignsAndNotificationsFragment_ViewBinding implements Unbinder {
  private CampaignsAndNotificationsFragment target;

  @UiThread
  public CampaignsAndNotificationsFragment_ViewBinding(CampaignsAndNotificationsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // class.
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RoundedTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LockableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignsAndNotificationsFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackground = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
