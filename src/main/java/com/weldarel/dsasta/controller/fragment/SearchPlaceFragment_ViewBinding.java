/*
 * Finds the search overlay's five views by id in the inflated layout, writes them into
 * SearchPlaceFragment's fields, and nulls them again in unbind. Every lookup is a required one, so
 * a missing id or a view of the wrong type fails at bind time.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldarel.dsasta.R;

public class SearchPlaceFragment_ViewBinding implements Unbinder {
  private SearchPlaceFragment target;

  @UiThread
  public SearchPlaceFragment_ViewBinding(SearchPlaceFragment target, View source) {
    // Kept so unbind can reach the same fragment and can detect a second call.
    this.target = target;

    target.flBackground = Utils.findRequiredViewAsType(source, R.id.flBackground, "field 'flBackground'", FrameLayout.class);
    // vBackground is declared as a plain View, so it is fetched without checking it against a more
    // specific class.
    target.vBackground = Utils.findRequiredView(source, R.id.vBackground, "field 'vBackground'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlaceFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields are null, so any later access to them fails.
    target.flBackground = null;
    target.vBackground = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.tvNoResult = null;
  }
}
