/*
 * Binds the back button and title of the video player screen to YoutubeActivity fields, after the
 * base binding's own lookups. unbind nulls both fields, rejects a second call with an exception,
 * and then calls the base unbind.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;

public class YoutubeActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  private YoutubeActivity target;

  @UiThread
  public YoutubeActivity_ViewBinding(YoutubeActivity target) {
    // Uses the window's decor view so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeActivity_ViewBinding(YoutubeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails immediately if the view is absent or not an ImageButton.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    YoutubeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;

    // The base class clears its own bindings after this class.
    super.unbind();
  }
}
