/*
 * A FrameLayout that hosts a Google Maps SupportMapFragment in a container it creates itself, and
 * offers camera and marker helpers on top of it. The constructor adds the container, commits the
 * fragment and requests the map asynchronously. When the map is ready, mapReadyCallback stores it,
 * applies any style, notifies the Callback, can jump to a default view and then to the user's
 * location, and finally calls the overridable onMapReady hook. Location fixes only move the camera
 * while awaitingLocation is set, and that flag is cleared after one fix. The camera and marker
 * helpers use googleMap directly, so they require the map to be ready.
 */
package com.weldarel.dsasta.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.manager.LocationManager;
import com.weldarel.dsasta.utility.MapUtil;
import com.weldarel.dsasta.utility.UiUtil;
import com.weldarel.dsasta.utility.ViewUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import java.util.List;

public class MapView extends FrameLayout
{
    // map variables
    private SupportMapFragment mapFragment;
    private FrameLayout        mapContainer;
    private GoogleMap          googleMap;
    /**
     * Set only in mapReadyCallback. getCameraPosition checks it, and the other helpers assume it.
     */
    private boolean            mapReady;

    // location
    public static final int         MY_LOCATION_ZOOM = 13;
    /**
     * First camera target used when moveToMyLocationAtInitialize is on, shown until the user's
     * location arrives.
     */
    private final       LatLng      defaultLocation  = new LatLng(41.015137, 28.97953);
    private final       int         defaultZoom      = 10;
    /**
     * A one-shot gate: only the first fix after moveToCurrentLocation sets it moves the camera.
     */
    private             boolean     awaitingLocation;
    private             LocationManager locationManager;

    // settings
    private boolean moveToMyLocationAtInitialize = true;
    /**
     * -1 means no style; any other value is treated as a raw JSON style resource.
     */
    private int     mapStyleRes                  = -1;

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        // The layout editor's preview has no host activity or fragment manager, so the map setup
        // is skipped there.
        if (!isInEditMode())
        {
            // add map container
            addMapContainer();

            // initialize map fragment
            initMapFragment();

            // start waiting for the location
            locationManager = new LocationManager((BaseManagerActivity) context);
            locationManager.setCallback(locationCallback);
            // This first request does not try for permissions, and a fix that arrives while
            // awaitingLocation is false is ignored by locationCallback.
            locationManager.getLocationForOnce(false);
        }
    }

    // PUBLIC API METHODS
    public boolean isMapReady()
    {
        return mapReady;
    }

    public LatLng getCameraPosition()
    {
        // Returns null until the map is ready.
        if (mapReady)
            return googleMap.getCameraPosition().target;
        else
            return null;
    }

    public GoogleMap getMap()
    {
        return googleMap;
    }

    /**
     * This is read only in mapReadyCallback, so it must be set before the map becomes ready to
     * have any effect.
     */
    public void setMoveToMyLocationAtInitializeEnabled(boolean moveToMyLocationAtInitialize)
    {
        this.moveToMyLocationAtInitialize = moveToMyLocationAtInitialize;
    }

    public void setMapStyle(int mapStyleRes)
    {
        // The resource is only stored here and applied when the map becomes ready; calls made
        // later are not applied.
        this.mapStyleRes = mapStyleRes;
    }

    private Callback callback;

    // MAP METHODS
    private OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback()
    {
        @Override
        public void onMapReady(GoogleMap gMap)
        {
            // The map is stored first so that the listener, the camera moves and the subclass hook
            // that follow can all use it.
            googleMap = gMap;
            mapReady = true;

            // set map style
            if (mapStyleRes != -1)
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), mapStyleRes));

            // on map ready callback
            if (callback != null)
                callback.onMapReady();

            // move the map view
            if (moveToMyLocationAtInitialize)
            {
                // The default view is shown first so the camera has a sensible place to be;
                // moveToCurrentLocation then moves on to the user once a position is available.
                move(defaultLocation, defaultZoom);
                moveToCurrentLocation(false);
            }

            // on map ready
            MapView.this.onMapReady(googleMap);
        }
    };

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * A class with an empty method, not an interface, so a listener overrides only what it needs.
     */
    public class Callback
    {
        public void onMapReady()
        {

        }
    }

    /**
     * A hook for subclasses, called after the style, the listener and the initial camera moves
     * have been handled.
     */
    public void onMapReady(GoogleMap googleMap)
    {
    }

    public void clearMap()
    {
        googleMap.clear();
    }

    // LOCATION METHODS
    private LocationManager.Callback locationCallback = new LocationManager.Callback()
    {
        @SuppressLint("MissingPermission")
        @Override
        public void onLocationReceive(LatLng currentLocation)
        {
            if (awaitingLocation)
            {
                awaitingLocation = false;
                move(currentLocation, MY_LOCATION_ZOOM);
                // Enables the blue-dot layer only on this first accepted fix.
                googleMap.setMyLocationEnabled(true);
            }
        }
    };

    /**
     * A cached position is delivered at once through the same callback, so the cached and the
     * fresh paths behave the same.
     */
    private void moveToCurrentLocation(boolean tryPermissions)
    {
        awaitingLocation = true;
        LatLng myPoint = locationManager.getCurrentLatLng();

        if (myPoint == null)
            locationManager.getLocationForOnce(tryPermissions);
        else
            locationCallback.onLocationReceive(myPoint);
    }

    // HELPER METHODS
    public void move(LatLng latLng)
    {
        // Uses zoom 10 and animates.
        move(latLng, defaultZoom);
    }

    public void move(LatLng latLng, float zoom)
    {
        move(latLng, zoom, true);
    }

    public void move(LatLng latLng, float zoom, boolean animate)
    {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);

        // animateCamera glides to the target, while moveCamera jumps there.
        if (animate)
            googleMap.animateCamera(update);
        else
            googleMap.moveCamera(update);
    }

    public void moveToBounds(List<LatLng> latLngList)
    {
        LatLng[] array = new LatLng[latLngList.size()];
        latLngList.toArray(array);

        moveToBounds(array);
    }

    public void moveToBounds(LatLng... latLngs)
    {
        // A null or empty input leaves the camera where it is.
        if (latLngs == null || latLngs.length == 0)
            return;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng l : latLngs)
            builder.include(l);

        LatLngBounds bounds        = builder.build();
        int          screenWidth   = UiUtil.getScreenWidth(getContext());
        // The padding is a fifth of the screen width on every side; for example, a 1080 px screen
        // gives 216 px.
        int          margin        = screenWidth / 5;
        CameraUpdate updateToBounds = CameraUpdateFactory.newLatLngBounds(bounds, margin);
        googleMap.animateCamera(updateToBounds);
    }

    // MARKER METHODS
    public Marker addMarkerWithResource(LatLng latLng, int resource, int size)
    {
        // An anchor of 0.5, 0.5 places the icon's centre on the coordinate.
        return addMarkerWithResource(latLng, resource, size, 0.5f, 0.5f);
    }

    public Marker addMarkerWithResource(LatLng latLng, int resource, int size, float anchorX, float anchorY)
    {
        BitmapDescriptor bitmapDescriptor = MapUtil.getBitmapDescriptorFromResource(getContext(), resource, size);
        return addMarker(latLng, bitmapDescriptor, anchorX, anchorY);
    }

    public Marker addMarkerWithView(LatLng latLng, View view)
    {
        return addMarkerWithView(latLng, view, 0.5f, 0.5f);
    }

    public Marker addMarkerWithView(LatLng latLng, View view, float anchorX, float anchorY)
    {
        IconGenerator iconGenerator = new IconGenerator(getContext());
        iconGenerator.setContentView(view);
        // Setting the background to null drops IconGenerator's default bubble, so the bitmap shows
        // only the given view.
        iconGenerator.setBackground(null);

        Bitmap           bitmap           = iconGenerator.makeIcon();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return addMarker(latLng, bitmapDescriptor, anchorX, anchorY);
    }

    private Marker addMarker(LatLng latLng, BitmapDescriptor bitmapDescriptor, float anchorX, float anchorY)
    {
        MarkerOptions options = new MarkerOptions();
        options.icon(bitmapDescriptor);
        options.position(latLng);
        options.anchor(anchorX, anchorY);
        return googleMap.addMarker(options);
    }

    // VIEW METHODS
    private void addMapContainer()
    {
        mapContainer = new FrameLayout(getContext());
        mapContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                                  FrameLayout.LayoutParams.MATCH_PARENT));
        // The container needs an id so the fragment transaction below can target it; this is why
        // the context must be an Activity.
        int mapId = ViewUtil.generateId((Activity) getContext());

        mapContainer.setId(mapId);
        addView(mapContainer);
    }

    private void initMapFragment()
    {
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        mapFragment = SupportMapFragment.newInstance();
        // The commit and getMapAsync both finish later, so mapReadyCallback runs after the
        // constructor has returned.
        fragmentManager.beginTransaction().add(mapContainer.getId(), mapFragment).commit();
        mapFragment.getMapAsync(mapReadyCallback);
    }
}
