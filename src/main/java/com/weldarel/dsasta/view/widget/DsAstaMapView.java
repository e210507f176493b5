/*
 * A map view that places a marker for each dentist and draws a route from the user's location to
 * whichever dentist is chosen. Choices arrive from marker taps (onMarkerClick) or from outside the
 * map (onPlaceClick). When no location is known yet, a choice only moves the camera; otherwise
 * sendRouteRequest asks the RouteManager for a route, and routeCallback swaps the drawn polyline.
 * A separate LocationManager feeds locationCallback, which records the user's position, can follow
 * it, and retries routing to the selected dentist. Dentists handed over before the map is ready
 * are stored, and onMapReady adds their markers.
 */
package com.weldarel.dsasta.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.manager.LocationManager;
import com.weldarel.dsasta.manager.RouteManager;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.utility.UiUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class DsAstaMapView extends MapView implements GoogleMap.OnMarkerClickListener
{
    // style res
    private final int mapStyleRes = R.raw.map_style;

    // polyline properties
    private Polyline polyline;
    /**
     * Stored in pixels once in the constructor and passed to every polyline built in
     * routeCallback.
     */
    private int      routeWidth;
    private int      routeColor;

    // ds asta map view callback
    private Callback callback;

    // route manager
    private RouteManager    routeManager;
    private LocationManager locationManager;

    // static info
    private boolean mapReady;
    /**
     * This is a separate flag from MapView's private one; it is set only in the onMapReady
     * override.
     */
    private Context context;

    // dynamic info
    private int          selectedDentistId;
    private Dentist      selectedDentist;
    private LatLng       myLocation;
    private List<Dentist> dentists;
    /**
     * Becomes true in moveToMyLocation; from then on every location fix moves the camera to the
     * user.
     */
    private boolean      followMyLocation;

    // default value
    private final int defaultZoom = 13;

    /**
     * The context is cast to BaseManagerActivity for both managers, so this view can only be
     * inflated inside such an activity.
     */
    public DsAstaMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // set the map style
        setMapStyle(mapStyleRes);

        this.context     = context;
        // Starts at -1, so the first request for any dentist whose id differs from it is always
        // sent.
        selectedDentistId = -1;
        dentists = new ArrayList<>();
        routeManager = new RouteManager((BaseManagerActivity) context, routeCallback);

        // location manager
        locationManager = new LocationManager((BaseManagerActivity) context);
        // These fixes come to locationCallback here, not to the handler that MapView keeps for its
        // own location manager.
        locationManager.setCallback(locationCallback);

        // get the polyline width
        routeWidth = context.getResources().getDimensionPixelSize(R.dimen.map_route_path_width);
        routeColor = ContextCompat.getColor(context, R.color.map_route_path_color);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // MapView calls this last in its ready sequence, after storing the map and applying the
        // style, so getMap is usable here.
        mapReady = true;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.setOnMarkerClickListener(this);

        // Dentists set before the map was ready were only stored; their markers are added now.
        addMarkers();
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // get the selected place
        selectedDentist = (Dentist) marker.getTag();

        // With no known user location there is nothing to route from, so the camera just centres
        // on the marker at zoom 13. With a location but no callback, false is returned and the
        // map's default marker handling applies.
        if (myLocation == null)
        {
            // get the destination location
            LatLng destination = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);

            // move to selected place
            if (callback != null)
                callback.onMarkerClick(selectedDentist);
            move(destination, defaultZoom);
            // Returning true tells the map that the tap was handled, which stops its default
            // camera move and info window.
            return true;
        }
        else if (callback != null)
        {
            sendRouteRequest(selectedDentist);
            callback.onMarkerClick(selectedDentist);
            return true;
        }
        else
            return false;
    }

    /**
     * Does the same as a marker tap for dentists chosen elsewhere, but never notifies the callback
     * and has no return value.
     */
    public void onPlaceClick(Dentist dentist)
    {
        selectedDentist = dentist;

        if (myLocation == null)
            move(new LatLng(dentist.getLatitude(), dentist.getLongitude()), defaultZoom);
        else if (callback != null)
            sendRouteRequest(dentist);
    }

    // LISTENER METHODS
    private LocationManager.Callback locationCallback = new LocationManager.Callback()
    {
        @SuppressLint("MissingPermission")
        @Override
        public void onLocationReceive(LatLng currentLocation)
        {
            myLocation = currentLocation;
            // The map's my-location layer is switched on with every fix that arrives.
            getMap().setMyLocationEnabled(true);

            // If a route to this same dentist is already drawn, sendRouteRequest below does
            // nothing, so a new fix does not redraw it.
            if (followMyLocation)
                move(myLocation, defaultZoom);

            // send route request
            if (selectedDentist != null)
                sendRouteRequest(selectedDentist);
        }
    };

    private RouteManager.Callback routeCallback = new RouteManager.Callback()
    {
        @Override
        public void onSuccess(RouteManager.RouteBundle bundle)
        {
            // delete the old polyline
            removePolyLine();

            // Only the bundle's shortest route is drawn; the old line is removed first, so at most
            // one route is shown at a time.
            PolylineOptions polylineOptions = bundle.getShortestRoute()
                    .getPolylineOptions(DsAstaMapView.this.context, routeWidth, routeColor);
            polyline = getMap().addPolyline(polylineOptions);
        }

        @Override
        public void onError()
        {
            // delete the old polyline
            removePolyLine();
        }
    };

    // SETTER GETTER METHODS
    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    // HELPER METHODS
    public void checkPermissionAndFindMyLocation()
    {
        // Passes true for the flag that moveToMyLocation names tryPermissions.
        locationManager.getLocationForOnce(true);
    }

    public void removePolyLine()
    {
        // Nulling the field lets sendRouteRequest see that no route is drawn, and makes a second
        // call do nothing.
        if (polyline != null)
        {
            polyline.remove();
            polyline = null;
        }
    }

    public void sendRouteRequest(Dentist dentist)
    {
        // The selection is updated even when the request below is skipped. For example, choosing
        // the same dentist twice while its route is drawn sends no second request and does not
        // move the camera.
        selectedDentist = dentist;

        // send route request if no route exist
        if (selectedDentistId != dentist.getId() || polyline == null)
        {
            // set the selected place id
            selectedDentistId = dentist.getId();

            // get selected latlng
            LatLng destination = dentist.getLatLng();

            // send route request
            routeManager.sendRouteRequest(myLocation, destination);

            // find a close zoom to the destination
            moveToBounds(destination);
        }
    }

    /**
     * A non-empty list turns off the initial jump to the user's location so the camera frames the
     * dentists instead. If the map is not ready yet, the list is only stored and onMapReady adds
     * its markers without moving the camera.
     */
    public void setDentistList(List<Dentist> dentistList)
    {
        // The list is kept by reference, and onMapReady reads it later if the map was not ready
        // yet.
        dentists = dentistList;

        if (dentists != null && !dentists.isEmpty())
            setMoveToMyLocationAtInitializeEnabled(false);

        if (mapReady)
        {
            // Clearing removes every existing marker and drawn route before the new markers are
            // added.
            clearMap();
            addMarkers();

            // Two or more dentists are framed together. A single one is a point with no extent, so
            // the camera jumps straight to it at zoom 13 without animating.
            if (dentists.size() > 1)
                moveToDentistBounds();
            else if (dentists.size() == 1)
            {
                Dentist singleDentist = dentists.get(0);
                move(new LatLng(singleDentist.getLatitude(), singleDentist.getLongitude()), defaultZoom, false);
            }
        }
    }

    private void addMarkers()
    {
        if (dentists == null || dentists.isEmpty())
            return;

        // marker image size, 20 dp
        final int markerSize = UiUtil.dpToPx(getContext(), 20);

        // add to map
        for (Dentist dentist : dentists)
        {
            Marker marker = addMarkerWithResource(new LatLng(dentist.getLatitude(), dentist.getLongitude()),
                                                  R.drawable.ic_marker,
                                                  markerSize);

            // The tag carries the Dentist back to onMarkerClick.
            marker.setTag(dentist);
        }
    }

    /**
     * Frames the user's location and the destination together, which is why routing is only
     * started once myLocation is known.
     */
    public void moveToBounds(LatLng destination)
    {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(myLocation);
        latLngList.add(destination);

        moveToBounds(latLngList);
    }

    private void moveToDentistBounds()
    {
        List<LatLng> latLngList = new ArrayList<>();

        for (Dentist dentist : dentists)
            latLngList.add(new LatLng(dentist.getLatitude(), dentist.getLongitude()));

        moveToBounds(latLngList);
    }

    // LISTENER INTERFACE
    public interface Callback
    {
        void onMarkerClick(Dentist selectedDentist);
    }

    /**
     * A cached position moves the camera at once. Otherwise a fix is requested, and because
     * followMyLocation is now true, locationCallback moves the camera when that fix arrives.
     */
    public void moveToMyLocation(boolean tryPermissions)
    {
        followMyLocation = true;
        myLocation = locationManager.getCurrentLatLng();

        if (myLocation == null)
            locationManager.getLocationForOnce(tryPermissions);
        else
            move(myLocation, defaultZoom);
    }
}
