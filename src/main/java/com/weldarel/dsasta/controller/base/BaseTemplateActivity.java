/*
 * Template for screen activities. It maps each Android lifecycle callback to a hook with no body
 * that subclasses override, calling the hook after super. In onCreate, the layout is set before
 * ButterKnife binds, so the bound fields exist when the setup hooks run. A one-shot layout
 * listener on vgContent calls onLayoutReady. In onDestroy the order is reversed: hooks first, then
 * unbinding.
 */
package com.weldarel.dsasta.controller.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template of every screen. onCreate sets getLayoutId's layout, binds the views, then runs
 * assignObjects, setListeners, prepareUI and onCreated in that order. onLayoutReady runs once,
 * after the first layout pass. The other hooks follow the activity's own callbacks.
 */
public abstract class BaseTemplateActivity extends AppCompatActivity {

    /**
     * The window's content view, bound by BaseTemplateActivity_ViewBinding.
     */
    ViewGroup vgContent;

    /**
     * Set in onCreate and used in onDestroy to release the bound views.
     */
    private Unbinder unbinder;

    /**
     * Every screen returns its layout; 0 (BaseManagerActivity is not abstract) sets none.
     */
    public int getLayoutId() {
        return 0;
    }

    public void assignObjects() {

    }

    public void setListeners() {

    }

    public void prepareUI() {

    }

    public void onCreated() {

    }

    public void onLayoutReady() {

    }

    public void onStarted() {

    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    public void onStopped() {

    }

    public void onDestroyed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called twice here, so it must return the same id both times.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Finds the *_ViewBinding of this class or of its nearest superclass that has one.
        unbinder = ButterKnife.bind(this);

        assignObjects();
        setListeners();
        prepareUI();
        onCreated();

        // Copied into a final local so the anonymous listener can reach it. vgContent must be
        // bound by now, or this line throws NullPointerException.
        final View content = vgContent;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means onLayoutReady runs only once, even though
                // later layouts keep firing the observer.
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopped();
    }

    @Override
    protected void onDestroy() {
        // Hooks run while the bound views are still set.
        onDestroyed();
        unbinder.unbind();
        super.onDestroy();
    }
}
