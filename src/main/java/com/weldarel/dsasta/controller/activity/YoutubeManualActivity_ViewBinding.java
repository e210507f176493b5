/*
 * Binds the close button and the video list of the manual screen to YoutubeManualActivity fields,
 * after the base binding runs. Both lookups are required and type-checked. unbind throws if the
 * bindings were already cleared, nulls both fields, and finally calls the base unbind.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;

public class YoutubeManualActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  private YoutubeManualActivity target;

  @UiThread
  public YoutubeManualActivity_ViewBinding(YoutubeManualActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeManualActivity_ViewBinding(YoutubeManualActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    // The lookup fails at once if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YoutubeManualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.recyclerView = null;

    // The base unbind runs only after this class's fields are cleared.
    super.unbind();
  }
}
