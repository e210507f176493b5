/*
 * Base of every fragment, hosted by a BaseApiActivity. onAttach keeps the activity and context and
 * registers this fragment as an API listener. The view is inflated and bound in onCreateView, and
 * the setup hooks run in onViewCreated. The binding is undone in onDestroyView and the listener is
 * removed in onDetach. sendRequest and sendEvent go through the activity, so the activity is the
 * sender, and answers come back through its listener list.
 */
package com.weldarel.dsasta.controller.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.EventListener;
import com.weldarel.dsasta.manager.api.ApiListener;
import com.weldarel.dsasta.model.request.BaseRequest;
import com.weldarel.dsasta.model.response.BaseResponse;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template of every fragment, hosted by a BaseApiActivity. Its view is inflated from getLayoutId
 * and bound, then assignObjects, setListeners and prepareUI run; onLayoutReady runs once after the
 * view's first layout. Requests and events go through the activity, which hands this fragment
 * the responses it gets and the events sent in it.
 */
public abstract class BaseApiFragment extends Fragment implements EventListener, ApiListener {

    /**
     * Set in onAttach and null before it. The host must be a BaseApiActivity, or the cast in
     * onAttach throws ClassCastException.
     */
    public BaseApiActivity activity;

    public Context context;

    private Unbinder unbinder;

    /**
     * Shares the activities' counter, so fragment and activity event ids never collide.
     */
    public static int getNewEventId() {
        return BaseUtilityActivity.getNewEventId();
    }

    public abstract int getLayoutId();

    public void assignObjects() {

    }

    public void setListeners() {

    }

    public void prepareUI() {

    }

    public void onLayoutReady() {

    }

    public void onPaused() {

    }

    public void sendRequest(BaseRequest request) {
        // The activity's one-argument sendRequest is used, so whether progress shows follows the
        // project default.
        activity.sendRequest(request);
    }

    public void sendEvent(int eventId, Object... data) {
        // The activity delivers the event to itself and then to each of its fragments, this one
        // included.
        activity.sendEvent(eventId, data);
    }

    @Override
    public void onEventReceive(int eventId, Object... data) {

    }

    @Override
    public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean isSuccess) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (BaseApiActivity) context;
        activity.addApiListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Kept so onDestroyView can release the bound views. The view's fields stay valid only
        // between these two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run after binding, so they can use the bound views.
        assignObjects();
        setListeners();
        prepareUI();

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before the hook runs means onLayoutReady runs only once,
                // even though later layout passes keep firing the observer.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        onPaused();
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens before super, while the view still exists.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Pairs with addApiListener in onAttach, so a detached fragment gets no more responses.
        activity.removeApiListener(this);
        super.onDetach();
    }
}
