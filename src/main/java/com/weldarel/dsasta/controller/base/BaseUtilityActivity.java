/*
 * Adds app-wide state and helpers to the template activity. Static fields track the last resumed
 * screen and how many screens are started; they are updated from onStart, onResume, onStop and
 * onDestroy. A single atomic counter gives out both extra ids and event ids. sendEvent reaches
 * this activity and then the fragments held by its support FragmentManager.
 */
package com.weldarel.dsasta.controller.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.weldarel.dsasta.App;
import com.weldarel.dsasta.controller.EventListener;
import com.weldarel.dsasta.helper.PreferenceHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Screen helpers: unique extra and event ids, events between the activity and its fragments,
 * the application, preferences and the app's foreground state.
 */
public abstract class BaseUtilityActivity extends BaseTemplateActivity implements EventListener {

    /**
     * One counter for extra and event ids of activities and fragments, so an event id from one
     * never equals one from another.
     */
    private static final AtomicInteger lastId = new AtomicInteger();

    /**
     * The last resumed screen; cleared when it is destroyed.
     */
    private static BaseUtilityActivity activeActivity;

    /**
     * Goes up in onStart and down in onStop. While one screen starts another, the count can
     * briefly be 2.
     */
    private static int startedActivityCount;

    /**
     * Fields that refer to the activity itself, so anonymous classes and subclasses can use
     * activity and context in place of a qualified this.
     */
    public BaseUtilityActivity activity = this;

    public Context context = this;

    private PreferenceHelper preferenceHelper;

    public static String getNewExtraId() {
        // For example, after two ids have been given out the next call returns "extra.3". Event
        // ids use the same counter, so no extra id and event id share a number.
        return "extra." + lastId.incrementAndGet();
    }

    public static int getNewEventId() {
        return lastId.incrementAndGet();
    }

    public static BaseUtilityActivity getActiveActivity() {
        return activeActivity;
    }

    /**
     * True while at least one screen of the app is started (visible).
     */
    public static boolean isInForeground() {
        return startedActivityCount > 0;
    }

    public App getApp() {
        return (App) getApplication();
    }

    public PreferenceHelper getPreference() {
        // Created on first use and kept for this activity's lifetime.
        if (preferenceHelper == null) {
            preferenceHelper = new PreferenceHelper(this);
        }
        return preferenceHelper;
    }

    public Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Delivers the event to this activity first, then to each of its fragments that is an
     * EventListener, the sender included.
     */
    public void sendEvent(int eventId, Object... data) {
        onEventReceive(eventId, data);
        // getFragments lists only the fragments this activity's support manager holds directly,
        // not fragments nested inside them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EventListener) {
                ((EventListener) fragment).onEventReceive(eventId, data);
            }
        }
    }

    @Override
    public void onEventReceive(int eventId, Object... data) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        startedActivityCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedActivityCount--;
    }

    @Override
    protected void onDestroy() {
        // The screen is cleared only if it is still the active one, since a newer screen may have
        // resumed before this one is destroyed.
        if (activeActivity == this) {
            activeActivity = null;
        }
        super.onDestroy();
    }
}
