/*
 * Checks the map's building blocks one rule at a time. It covers RouteManager's totals and choices
 * over hand-built Direction routes, LocationManager's request interval and its updates across a
 * one-shot request and a pause, and DsAstaMapView's late markers. It also covers the search
 * adapter's filter, the marker tap's route reuse, and both ways the denied-location dialog
 * continues. The helpers at the end build legs, wait for the asynchronous filter and pick single
 * results.
 */
package com.weldarel.dsasta;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Filter;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.weldarel.dsasta.manager.LocationManager;
import com.weldarel.dsasta.manager.RouteManager;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.view.adapter.SearchPlaceResultListAdapter;
import com.weldarel.dsasta.view.widget.DsAstaMapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapRulesTest extends MapTestBase {

    @Test
    public void routeBundleSumsLegsAndPicksShortestAndFastestKeepingTheEarlierOnTies() throws Exception {
        LatLng a = new LatLng(41.0, 29.0);
        LatLng b = new LatLng(41.01, 29.01);
        LatLng c = new LatLng(41.02, 29.02);
        List<Route> routes = new ArrayList<>();
        // Worked sums: 700+500 gives 1200 m and 400+500 gives 900 s. The other routes total 900
        // m/1000 s, 900 m/600 s and 1500 m/600 s.
        routes.add(new Route(Arrays.asList(leg(700, 400, a, b), leg(500, 500, b, c)))); // 1200 m, 900 s
        routes.add(new Route(Arrays.asList(leg(900, 1000, a, c))));                     // shortest
        routes.add(new Route(Arrays.asList(leg(900, 600, a, b, c))));                   // as short, fastest
        routes.add(new Route(Arrays.asList(leg(1500, 600, c, a))));                     // as fast
        RouteManager.RouteBundle bundle = new RouteManager.RouteBundle(new Direction("OK", routes));

        RouteManager.Route first = new RouteManager.Route(routes.get(0));
        assertEquals(1200, first.getDistance());
        assertEquals(900, first.getDuration());
        // Points are joined leg by leg, so b appears twice where the two legs meet.
        assertEquals(Arrays.asList(a, b, b, c), first.getCoordinates());

        // The distances are 1200, 900, 900 and 1500. The tie at 900 goes to the earlier route, the
        // one taking 1000 s.
        RouteManager.Route shortest = bundle.getShortestRoute();
        assertEquals(900, shortest.getDistance());
        assertEquals(1000, shortest.getDuration());
        // The durations are 900, 1000, 600 and 600. The tie at 600 goes to the third route, the
        // one through a, b and c.
        RouteManager.Route fastest = bundle.getFastestRoute();
        assertEquals(600, fastest.getDuration());
        assertEquals(Arrays.asList(a, b, c), fastest.getCoordinates());

        // A bundle goes through serialization whole, its points included.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bundle);
        }
        // The deserialized copy must give the same choices, points and distance as the original.
        RouteManager.RouteBundle copy = (RouteManager.RouteBundle) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Arrays.asList(a, b, c), copy.getFastestRoute().getCoordinates());
        assertEquals(900, copy.getShortestRoute().getDistance());
    }

    @Test
    public void locationManagerUsesANewIntervalAndKeepsContinuousUpdatesThroughAOneShotRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();
        List<LatLng> received = new ArrayList<>();
        LocationManager locationManager = new LocationManager(main);
        locationManager.setCallback(new LocationManager.Callback() {
            @Override
            public void onLocationReceive(LatLng lastLocation) {
                received.add(lastLocation);
            }
        });
        locationManager.setInterval(5000);
        // The continuous request must reach the GPS provider with the 5000 ms interval set before
        // it.
        locationManager.getLocationForAlways(false);
        android.location.LocationManager gps = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(gps).getLocationRequests(android.location.LocationManager.GPS_PROVIDER).stream()
                .anyMatch(request -> request.getIntervalMillis() == 5000));

        // A one-shot request is made on top of the continuous one, and fixes from before and after
        // leaving the screen must all reach the callback.
        locationManager.getLocationForOnce(false);
        giveFix(41.01, 28.97);
        giveFix(41.02, 28.98);
        Host.leaveAndReturn();
        giveFix(41.03, 28.99);
        // The fix after returning arrives last, so neither the one-shot request nor the pause
        // ended the continuous updates.
        assertEquals(new LatLng(41.03, 28.99), received.get(received.size() - 1));
        assertTrue(received.containsAll(Arrays.asList(new LatLng(41.01, 28.97), new LatLng(41.02, 28.98))));
    }

    @Test
    public void dentistsSetBeforeTheMapIsReadyGetTheirMarkersWhenItIs() {
        openMapTab();
        // Built with no attributes and given a dentist before it is attached, while it has no map
        // yet.
        DsAstaMapView early = new DsAstaMapView(main, null);
        early.setDentistList(Arrays.asList(new Gson().fromJson("{id:1,name:'Moda Dental',latitude:40.98,longitude:29.03}", Dentist.class)));
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(early);
        // Attaching the view to the content lets its map get ready, and the stored dentist then
        // gets its marker.
        assertTrue(Host.runUntil(() -> early.getMap() != null, 10000));
        assertEquals(new LatLng(40.98, 29.03), only(early.getMap().getMarkers()).getPosition());
    }

    @Test
    public void adapterFilterMatchesNameOrAddressIgnoringCaseAlwaysFromTheWholeList() {
        Gson gson = new Gson();
        List<Dentist> dentists = new ArrayList<>(Arrays.asList(
                gson.fromJson("{id:1,name:'Moda Dental',address:'Bahariye Cd. 3, Kadikoy'}", Dentist.class),
                gson.fromJson("{id:2,name:'Kadikoy Smile',address:'Sogutlucesme Cd. 8'}", Dentist.class),
                gson.fromJson("{id:3,name:'Sisli Care',address:'Abide-i Hurriyet Cd. 1'}", Dentist.class)));
        SearchPlaceResultListAdapter adapter = new SearchPlaceResultListAdapter(app, dentists, null);
        Filter filter = adapter.getFilter();

        // The query is upper-case: Kadikoy is in the first dentist's address and in the second
        // one's name.
        assertEquals(2, filter(adapter, filter, "KADIKOY"));  // one by address, one by name
        assertEquals(0, filter(adapter, filter, "zz"));
        // Runs again after an empty result.
        assertEquals(1, filter(adapter, filter, "sisli"));    // searched again from all, not from the last result
        // Matches only the second address, since the others contain Cd. 3 and Cd. 1.
        assertEquals(1, filter(adapter, filter, "cd. 8"));
        assertEquals(3, filter(adapter, filter, ""));
    }

    @Test
    public void markerTapCentresWithoutLocationAndRoutesOncePerDentistUntilTheRouteIsRemoved() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();

        // Without a fix, the tap only centres on the dentist at zoom 13 and draws no route.
        tap(marker("Kadikoy Dental Clinic"));
        assertTrue(detailShown());
        assertEquals(new LatLng(40.9869, 29.026), map.getCameraPosition().target);
        assertEquals(13f, map.getCameraPosition().zoom, 0.01f);
        assertTrue(map.getPolylines().isEmpty());

        // The first fix routes to the selected dentist. North-west of Besiktas, so the route's
        // frame shows that dentist too.
        giveFix(41.07, 28.98);
        Polyline kadikoy = only(map.getPolylines());
        assertEquals(Arrays.asList(new LatLng(41.07, 28.98), new LatLng(40.9869, 29.026)), kadikoy.getPoints());

        tap(marker("Kadikoy Dental Clinic"));
        // The same Polyline object remains, so tapping the same dentist again requested no new
        // route.
        assertSame("the same dentist's drawn route was requested again", kadikoy, only(map.getPolylines()));

        tap(marker("Besiktas Smile Center"));
        assertEquals("Besiktas Smile Center", detailText(R.id.tvName));
        Polyline besiktas = only(map.getPolylines());
        // Another dentist replaces the route, and point 1 is that dentist's position.
        assertNotSame(kadikoy, besiktas);
        assertEquals(new LatLng(41.0437, 29.0069), besiktas.getPoints().get(1));

        pointDetail().findViewById(R.id.ibClose).performClick();
        Host.run(500);
        assertTrue(map.getPolylines().isEmpty());
        tap(marker("Besiktas Smile Center"));
        // After close, tapping the same dentist draws its route again.
        assertEquals(new LatLng(41.0437, 29.0069), only(map.getPolylines()).getPoints().get(1));
    }

    @Test
    public void deniedLocationDialogAsksAgainWithRationaleElseOpensSettingsAndReadsTheAnswerBack() {
        openMapTab();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // With the rationale flag set, a denial shows the dialog, and its positive button asks for
        // the permission again.
        answerPermission(permissionRequest(), Manifest.permission.ACCESS_FINE_LOCATION, false);
        Dialog first = ShadowDialog.getLatestDialog();
        positiveButtonOfLatestDialog().performClick();
        Host.run(200);
        // Asked again; a second denial ends there, without the dialog.
        answerPermission(permissionRequest(), Manifest.permission.ACCESS_FINE_LOCATION, false);
        // The latest dialog is still the first one and it is closed, so the second denial showed
        // nothing new.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertFalse(first.isShowing());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        main.findViewById(R.id.fabMyLocation).performClick();
        answerPermission(permissionRequest(), Manifest.permission.ACCESS_FINE_LOCATION, false);
        // Without the rationale flag, the dialog's positive button opens the app's details
        // settings for a result.
        positiveButtonOfLatestDialog().performClick();
        Host.run(200);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no settings screen", settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getData().toString());

        // Granted in the settings, back in the app: the location is read and the camera follows it
        // (the my-location button was tapped).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result comes back as RESULT_CANCELED, so reading the location must follow from the
        // now-granted permission, not from the result code.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Host.run(200);
        giveFix(41.05, 28.99);
        // The camera follows this fix because the my-location button started the request.
        assertEquals(new LatLng(41.05, 28.99), map.getCameraPosition().target);
    }

    private static Leg leg(int meters, int seconds, LatLng... points) {
        // Info takes its value as a string, so the meters and seconds are passed as text.
        return new Leg(new Info(String.valueOf(meters)), new Info(String.valueOf(seconds)), new ArrayList<>(Arrays.asList(points)));
    }

    private static int filter(SearchPlaceResultListAdapter adapter, Filter filter, String text) {
        final boolean[] done = new boolean[1];
        // Filter runs its work off the calling thread and reports back through the main looper, so
        // the test waits for the listener before reading the count.
        filter.filter(text, count -> done[0] = true);
        assertTrue("filter never finished", Host.runUntil(() -> done[0], 5000));
        // Returns the adapter's item count, not the count handed to the listener.
        return adapter.getItemCount();
    }

    private static <T> T only(List<T> items) {
        // Fails unless there is exactly one element, so a duplicate marker or polyline is caught.
        assertEquals(1, items.size());
        return items.get(0);
    }

    private static android.widget.Button positiveButtonOfLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Fails if the dialog is already closed, so the click never goes to a hidden dialog.
        assertTrue(dialog.isShowing());
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
