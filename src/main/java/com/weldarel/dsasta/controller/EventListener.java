/*
 * Callback contract: takes an integer event id plus any number of arguments.
 */
package com.weldarel.dsasta.controller;

public interface EventListener {
    void onEventReceive(int eventId, Object... objects);
}
