/*
 * Exercises the map tab through MapTestBase: the dentist markers against their data and the
 * visible frame, and the location permission flow with its denial dialog and the camera following
 * a fix. It also checks the point detail with its route polyline, and the call and directions
 * intents started from the detail. Fixes are fed with giveFix and permission answers with
 * answerPermission, so each test sets the order in which location and permissions arrive.
 */
package com.weldarel.dsasta;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.weldarel.dsasta.model.entity.Dentist;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapJobsTest extends MapTestBase {

    @Test
    public void mapShowsDentistMarkersAndMyLocationButtonMovesCameraToTheFix() {
        openMapTab();

        List<Marker> markers = map.getMarkers();
        HashSet<String> names = new HashSet<>();
        for (Marker marker : markers) {
            // Each marker carries its Dentist as its tag. Its position must be that dentist's and
            // must project inside the map view, so the camera frames all five.
            Dentist dentist = (Dentist) marker.getTag();
            names.add(dentist.getName());
            assertEquals(dentist.getLatLng(), marker.getPosition());
            Point p = map.getProjection().toScreenLocation(marker.getPosition());
            assertTrue(dentist.getName() + " is off the screen at " + p,
                    p.x >= 0 && p.x <= mapView.getWidth() && p.y >= 0 && p.y <= mapView.getHeight());
        }
        assertEquals(new HashSet<>(Arrays.asList("Kadikoy Dental Clinic", "Besiktas Smile Center",
                "Sisli Family Dentistry", "Uskudar Oral Care", "Bakirkoy Dental Studio")), names);

        // The map tab asks for the location; a denial shows PermissionManager's dialog (no rationale
        // after a denial: its positive button would open the app's settings).
        answerPermission(permissionRequest(), Manifest.permission.ACCESS_FINE_LOCATION, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no permission dialog after the denial", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.location_manager_permission_alert_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.run(200);
        assertFalse(dialog.isShowing());

        // The my-location button asks again; granted, the next fix moves the camera there.
        main.findViewById(R.id.fabMyLocation).performClick();
        answerPermission(permissionRequest(), Manifest.permission.ACCESS_FINE_LOCATION, true);
        giveFix(41.0, 29.0);

        assertEquals(new LatLng(41.0, 29.0), map.getCameraPosition().target);
        // The fix moves the camera to itself at zoom 13, and the my-location layer is switched on.
        assertEquals(13f, map.getCameraPosition().zoom, 0.01f);
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void markerTapShowsPointDetailAndRouteAndCloseRemovesThem() {
        // Granted before the tab opens, so no permission request interrupts the tap.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();
        giveFix(41.0, 29.0);

        tap(marker("Kadikoy Dental Clinic"));

        assertTrue(detailShown());
        assertEquals("Kadikoy Dental Clinic", detailText(R.id.tvName));
        assertEquals("Moda Cd. 12, Kadikoy, Istanbul", detailText(R.id.tvAddress));
        List<Polyline> polylines = map.getPolylines();
        assertEquals(1, polylines.size());
        // The route is drawn from the fix to the dentist as exactly these two points.
        assertEquals(Arrays.asList(new LatLng(41.0, 29.0), new LatLng(40.9869, 29.026)), polylines.get(0).getPoints());

        // Closing the detail hides it and clears the polyline.
        pointDetail().findViewById(R.id.ibClose).performClick();
        Host.run(500);

        assertFalse(detailShown());
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void pointDetailCallsTheDentistAfterPhonePermissionAndOpensDirections() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMapTab();
        tap(marker("Besiktas Smile Center"));
        assertTrue(detailShown());

        pointDetail().findViewById(R.id.ibCall).performClick();
        ShadowActivity.IntentForResult asked = permissionRequest();
        // Drains every queued start, and none of them may be a call before CALL_PHONE is granted.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals("dialed before the phone permission", Intent.ACTION_CALL, started.getAction());
        }
        // Granting the pending request places the call without a second tap.
        answerPermission(asked, Manifest.permission.CALL_PHONE, true);

        Intent call = shadowOf(app).getNextStartedActivity();
        assertNotNull("no call after the permission was granted", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("+902125550102", call.getData().getSchemeSpecificPart());

        pointDetail().findViewById(R.id.ibDirection).performClick();

        Intent directions = shadowOf(app).getNextStartedActivity();
        assertNotNull("no map intent", directions);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("geo", directions.getData().getScheme());
        // The geo URI must begin with the dentist's coordinates, and the rest of it is not pinned.
        assertTrue(directions.getData().toString(), directions.getData().toString().startsWith("geo:41.0437,29.0069"));
    }
}
