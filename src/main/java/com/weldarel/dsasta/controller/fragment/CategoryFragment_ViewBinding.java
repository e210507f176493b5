/*
 * Looks up the five views of the category screen in the inflated layout and stores them in the
 * fragment's fields. unbind nulls them so the fragment holds no view references afterwards.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldarel.dsasta.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view class stops binding with an exception, before any later field
    // is set.
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ibProfile = Utils.findRequiredViewAsType(source, R.id.ibProfile, "field 'ibProfile'", ImageButton.class);
    target.ibCall = Utils.findRequiredViewAsType(source, R.id.ibCall, "field 'ibCall'", ImageButton.class);
    target.ibLogo = Utils.findRequiredViewAsType(source, R.id.ibLogo, "field 'ibLogo'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackground = null;
    target.recyclerView = null;
    target.ibProfile = null;
    target.ibCall = null;
    target.ibLogo = null;
  }
}
