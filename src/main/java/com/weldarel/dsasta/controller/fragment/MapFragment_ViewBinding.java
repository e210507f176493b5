/*
 * Finds the map view, background, location button and logo in the inflated layout, assigns them to
 * the fragment's fields, and clears them again on unbind.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.view.widget.DsAstaMapView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view has a different class, so the layout must
    // contain all four views.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", DsAstaMapView.class);
    target.flBackground = Utils.findRequiredViewAsType(source, R.id.flBackground, "field 'flBackground'", FrameLayout.class);
    target.fabMyLocation = Utils.findRequiredViewAsType(source, R.id.fabMyLocation, "field 'fabMyLocation'", FloatingActionButton.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A repeated unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.flBackground = null;
    target.fabMyLocation = null;
    target.ivLogo = null;
  }
}
