/*
 * A button that registers itself as an API listener with its hosting activity while attached to a
 * window and removes itself on detach, so callbacks arrive only while it is on screen; its
 * response callback is empty.
 */
package com.weldarel.dsasta.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseApiActivity;
import com.weldarel.dsasta.manager.api.ApiListener;
import com.weldarel.dsasta.model.response.BaseResponse;

public class SampleApiButton extends AppCompatButton implements ApiListener {

    private BaseApiActivity activity;

    public SampleApiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflating context must be a BaseApiActivity, or this cast throws.
        activity = (BaseApiActivity) getContext();
    }

    @Override
    public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean successful) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        activity.addApiListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This removal pairs with the add in onAttachedToWindow, so the activity holds no listener
        // for a detached button.
        activity.removeApiListener(this);
    }
}
