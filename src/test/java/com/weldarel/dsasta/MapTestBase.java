/*
 * Base for the map tab's tests: openMapTab signs in, opens the tab and fills the main, mapView and
 * map fields that every other helper reads, so it must run first. Tests then answer the app's
 * permission request through the activity's result path, feed a GPS fix through the location
 * service, find a dentist's marker and tap it at its projected screen point. The remaining helpers
 * read the point detail panel.
 */
package com.weldarel.dsasta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.view.widget.DsAstaMapView;

import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The map tab's tests: signed in, on the map tab, and the host's part (permission answers, a GPS fix). */
abstract class MapTestBase extends AppTestBase {

    /**
     * Null until openMapTab has run; set once per test and shared by all helpers below.
     */
    protected MainActivity main;
    protected DsAstaMapView mapView;
    protected GoogleMap map;

    /** Signs in and taps the map tab of the bottom bar; returns once the dentists are on the map. */
    protected void openMapTab() {
        main = (MainActivity) signIn("approved@example.com", "Secret123");
        main.findViewById(R.id.flMap).performClick();
        mapView = main.findViewById(R.id.mapView);
        // Waits for markers as well as the map object, so the dentists have been drawn and not
        // only the map set up; the limit is 20000.
        Host.runUntil(() -> mapView.getMap() != null && !mapView.getMap().getMarkers().isEmpty(), 20000);
        map = mapView.getMap();
        assertNotNull("map never became ready", map);
    }

    /**
     * The app's latest request to the system's permission screen since the last look (the
     * activity's started-for-result intents are read), or null when it asked for none.
     */
    protected ShadowActivity.IntentForResult permissionRequest() {
        ShadowActivity.IntentForResult last = null;
        // Each call removes an intent from the activity's queue, so this drains it: non-permission
        // intents are dropped, and with two permission requests the later one is kept. A second
        // call with no new request returns null.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                last = next;
            }
        }
        return last;
    }

    /** The system's permission screen answers the request as the user chose, as a device delivers it. */
    protected void answerPermission(ShadowActivity.IntentForResult request, String permission, boolean grant) {
        assertNotNull("the app asked for no permission", request);
        // The request must name exactly this one permission; a request for two names, or for
        // another one, fails the array check.
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{permission}, names);
        // The grant goes in before the result is delivered, so the app sees the new state when it
        // handles the answer; a denial leaves the permission state unchanged.
        if (grant) {
            shadowOf(app).grantPermissions(permission);
        }
        // Mirrors the system's reply: the same names plus one result code per name, at the same
        // index.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    /** A GPS fix from the device. */
    protected void giveFix(double latitude, double longitude) {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The location service's shadow hands this fix to the app's registered listeners.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Gives the app 300 to act on the fix before the test checks the screen.
        Host.run(300);
    }

    protected Marker marker(String dentistName) {
        for (Marker marker : map.getMarkers()) {
            // Every marker's tag must be a Dentist; a null or other tag throws here. With
            // duplicate names the first marker wins.
            if (((Dentist) marker.getTag()).getName().equals(dentistName)) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + dentistName);
    }

    /** A finger tap on the map at the marker's place on the screen. */
    protected void tap(Marker marker) {
        // Uses the map's current projection, so the point matches where the marker is drawn now,
        // even after a camera move.
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        // Down and up share a down time and point and are 40 apart, so they read as a tap, not a
        // drag or a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, p.x, p.y, 0));
        Host.run(500);
    }

    protected View pointDetail() {
        return main.findViewById(R.id.frPointDetail);
    }

    protected String detailText(int id) {
        return ((TextView) pointDetail().findViewById(id)).getText().toString();
    }

    /** The panel is on screen when it has slid back to its place. */
    protected boolean detailShown() {
        // Compared exactly with 0f, so a panel still mid-slide counts as not shown.
        return pointDetail().getTranslationY() == 0f;
    }
}
