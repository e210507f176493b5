/*
 * Looks up the detail panel's six views by id in the inflated layout, stores them in
 * PointDetailFragment's fields, and clears them again on unbind. Each lookup is a required one, so
 * a missing id or a view of the wrong type fails at bind time rather than later.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldarel.dsasta.R;

public class PointDetailFragment_ViewBinding implements Unbinder {
  private PointDetailFragment target;

  @UiThread
  public PointDetailFragment_ViewBinding(PointDetailFragment target, View source) {
    // Kept so unbind can reach the same fragment and can detect a second call.
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    target.ibCall = Utils.findRequiredViewAsType(source, R.id.ibCall, "field 'ibCall'", ImageButton.class);
    target.ibDirection = Utils.findRequiredViewAsType(source, R.id.ibDirection, "field 'ibDirection'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDetailFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to the old view tree, and any later
    // use of these fields hits null.
    target.flRoot = null;
    target.tvName = null;
    target.tvAddress = null;
    target.ibClose = null;
    target.ibCall = null;
    target.ibDirection = null;
  }
}
