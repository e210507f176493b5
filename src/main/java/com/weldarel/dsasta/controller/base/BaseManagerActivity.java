/*
 * Forwards each activity lifecycle callback, activity result and permission result to the
 * registered managers in registration order, always after the superclass handler has run. Managers
 * join and leave through registerManager and unregisterManager. On destroy, every remaining
 * manager gets onDestroyed and then destroy, is dropped from the list and is passed to
 * removeApiListener, which leaves the list empty.
 */
package com.weldarel.dsasta.controller.base;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.weldarel.dsasta.manager.BaseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Api activity with manager support
 */
public class BaseManagerActivity extends BaseApiActivity {
    /**
     * Kept in registration order, and add does no duplicate check, so a manager registered twice
     * gets each callback twice. Registering or unregistering from inside a dispatch loop can throw
     * ConcurrentModificationException, because the for-each loops use fail-fast iterators.
     */
    private List<BaseManager> managers = new ArrayList<>();

    /**
     * Register the specified manager in the provided manager list
     *
     * @param manager to register
     */
    public void registerManager(BaseManager manager) {
        managers.add(manager);
    }

    /**
     * Unregister the specified manager from the provided manager list
     *
     * @param manager to unregister
     */
    public void unregisterManager(BaseManager manager) {
        // Removes only the first equal entry; a manager that was never registered is ignored.
        managers.remove(manager);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        for (BaseManager manager : managers) {
            manager.onCreated();
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        for (BaseManager manager : managers) {
            manager.onStarted();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        for (BaseManager manager : managers) {
            manager.onResumed();
        }
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        for (BaseManager manager : managers) {
            manager.onLayoutReady();
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        for (BaseManager manager : managers) {
            manager.onPaused();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        for (BaseManager manager : managers) {
            manager.onStopped();
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // An explicit iterator lets each manager be removed during the loop, which removing
        // through the list itself would not allow.
        Iterator<BaseManager> iterator = managers.iterator();
        while (iterator.hasNext()) {
            BaseManager manager = iterator.next();
            manager.onDestroyed();
            manager.destroy();
            iterator.remove();
            removeApiListener(manager);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every manager receives every result whatever the requestCode, so matching the code is
        // left to the manager.
        for (BaseManager manager : managers) {
            manager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (BaseManager manager : managers) {
            manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
