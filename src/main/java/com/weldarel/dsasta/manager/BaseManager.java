/*
 * Base for helper objects tied to a BaseManagerActivity. The constructor registers the new
 * instance with the activity, both as an API listener and as a manager, and gives it a
 * PreferenceHelper. Every lifecycle and result hook does nothing here, so subclasses override only
 * the ones they need. allocateRequestCode gives subclasses request codes from BaseManagerActivity.
 */
package com.weldarel.dsasta.manager;

import android.content.Intent;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.helper.PreferenceHelper;
import com.weldarel.dsasta.manager.api.ApiListener;
import com.weldarel.dsasta.model.response.BaseResponse;

public abstract class BaseManager implements ApiListener {

    public BaseManagerActivity activity;

    public PreferenceHelper preferenceHelper;

    public PreferenceHelper getPreferenceHelper() {
        return preferenceHelper;
    }

    public BaseManager(BaseManagerActivity callerActivity) {
        activity = callerActivity;
        // This runs inside super(), before any subclass field initializer or constructor body has
        // run.
        activity.addApiListener(this);
        activity.registerManager(this);

        preferenceHelper = new PreferenceHelper(callerActivity);
    }

    public final void destroy() {
        // Afterwards, any hook or subclass method that uses activity throws a
        // NullPointerException.
        activity = null;
    }

    /**
     * Subclasses call this from field initializers or constructors; it delegates to the static
     * BaseManagerActivity.getNewRequestCode.
     */
    final int allocateRequestCode() {
        return BaseManagerActivity.getNewRequestCode();
    }

    @Override
    public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean isSuccess) {

    }

    public void onStarted() {

    }

    public void onResumed() {

    }

    public void onCreated() {

    }

    public void onPaused() {

    }

    public void onStopped() {

    }

    public void onDestroyed() {

    }

    public void onLayoutReady() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent result) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
