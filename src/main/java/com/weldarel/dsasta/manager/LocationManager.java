/*
 * Supplies device locations from the fused location provider to a Callback, either once or
 * continuously. It asks for fine location permission through its own PermissionManager and for
 * location settings through the settings client. Every start goes through startLocationUpdates,
 * which checks settings and registers locationCallback. Each result is stored as lastLocation and
 * reported both as a Location and as a LatLng. oneTimeRequest decides whether updates stop after
 * the first result, and alwaysRequest decides whether onStarted resumes them. onStopped removes
 * updates in every case.
 */
package com.weldarel.dsasta.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationManager extends BaseManager {

    /**
     * A class with empty methods, not an interface, so callers override only what they need.
     */
    public static class Callback {
        public void onLocationReceive(Location lastLocation) {

        }

        public void onLocationReceive(LatLng lastLocation) {

        }

        public void onLocationSettingsEnable() {

        }

        public void onLocationSettingsDisable() {

        }
    }

    /**
     * Milliseconds between updates unless setInterval changes it.
     */
    private final int defaultInterval = 1000;

    /**
     * Allocated after BaseManager's constructor; checkLocationSettings uses it for the resolution
     * dialog, and onActivityResult checks it.
     */
    private final int settingsRequestCode = allocateRequestCode();

    private Callback callback;

    private int interval = defaultInterval;

    private Location lastLocation;

    private boolean oneTimeRequest;

    private boolean alwaysRequest;


    private PermissionManager permissionManager;

    private FusedLocationProviderClient locationClient;

    private LocationRequest locationRequest;

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Kept so getCurrentLatLng can return the latest position.
            lastLocation = locationResult.getLastLocation();

            if (callback != null) {
                callback.onLocationReceive(lastLocation);
                // Each result goes to both overloads.
                callback.onLocationReceive(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }

            // Removed only after the callback has received the first result.
            if (oneTimeRequest) {
                stopLocationUpdates();
            }
        }
    };

    private PermissionManager.Callback permissionCallback = new PermissionManager.Callback() {
        @Override
        public void onPermissionsGranted() {
            // Reached from checkPermissions, whether permission was already granted or granted
            // after a request or a settings visit.
            startLocationUpdates();
        }

        @Override
        public void onPermissionsDismiss() {
            // Called when the user turns down the permission dialog or denies again after it.
            stopLocationUpdates();
        }
    };

    public LocationManager(BaseManagerActivity callerActivity) {
        super(callerActivity);

        // A BaseManager of its own, registered with the same activity, so it receives the
        // permission results directly.
        permissionManager = new PermissionManager(callerActivity, permissionCallback, R.string.location_manager_permission_alert_message, Manifest.permission.ACCESS_FINE_LOCATION);

        locationClient = LocationServices.getFusedLocationProviderClient(callerActivity);

        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Set at construction from the default of 1000 ms; setInterval changes it later.
        locationRequest.setInterval(interval);
    }

    @Override
    public void onStarted() {
        // Resumes only continuous requests, and only when permission is already granted; it never
        // prompts.
        if (alwaysRequest) {
            if (permissionManager.isPermissionsGranted()) {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onStopped() {
        // One-time requests are not resumed in onStarted, so a pending one is lost when the
        // activity stops.
        stopLocationUpdates();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent result) {
        if (requestCode == settingsRequestCode) {
            // RESULT_OK means the user enabled settings in the dialog; any other code is reported
            // as disabled.
            if (responseCode == Activity.RESULT_OK) {

                if (callback != null) {
                    callback.onLocationSettingsEnable();
                }

            } else {

                if (callback != null) {
                    callback.onLocationSettingsDisable();
                }

            }
        }
    }

    /**
     * Returns null until the first location has arrived.
     */
    public LatLng getCurrentLatLng() {
        LatLng currentLatLng = null;

        if (lastLocation != null) {
            currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        return currentLatLng;
    }

    public void getLocationForOnce(boolean tryPermissions) {
        // Leaves alwaysRequest as it is, so an earlier continuous request still resumes in
        // onStarted; while it runs, its updates answer this request and are not stopped after
        // the first. Without permission and with tryPermissions false, nothing happens and no
        // callback fires.
        oneTimeRequest = !alwaysRequest;

        if (permissionManager.isPermissionsGranted()) {

            startLocationUpdates();

        } else {

            if (tryPermissions) {
                // If permission is granted, permissionCallback then starts the updates.
                permissionManager.checkPermissions();
            }

        }
    }

    public void getLocationForAlways(boolean tryPermissions) {
        oneTimeRequest = false;
        // Stays true until stop(), so onStarted resumes updates each time the activity starts.
        alwaysRequest = true;

        if (permissionManager.isPermissionsGranted()) {

            startLocationUpdates();

        } else {

            if (tryPermissions) {
                permissionManager.checkPermissions();
            }

        }
    }

    /**
     * Clears both flags so onStarted no longer resumes updates.
     */
    public void stop() {
        oneTimeRequest = false;
        alwaysRequest = false;

        stopLocationUpdates();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        // Registering again with the same callback replaces the earlier request, so the new
        // interval applies from the next startLocationUpdates.
        locationRequest.setInterval(interval);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Checks only the GPS provider, not network location.
     */
    public boolean isGpsEnabled() {
        android.location.LocationManager manager = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public void checkLocationSettings() {
        // A local request used only for the settings check, separate from the field used for
        // updates.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Always shows the dialog when the settings can be resolved.
        builder.setAlwaysShow(true);

        LocationSettingsRequest locationSettingsRequest = builder.build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        settingsClient.checkLocationSettings(locationSettingsRequest).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {

                    // Throws ApiException when the settings do not meet the request.
                    task.getResult(ApiException.class);

                    if (callback != null) {
                        callback.onLocationSettingsEnable();
                    }

                } catch (ApiException exception) {

                    // Only a resolvable status opens the system dialog. Other failures call
                    // neither settings callback.
                    if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

                        try {

                            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                            // The user's answer comes back through onActivityResult under
                            // settingsRequestCode.
                            resolvableApiException.startResolutionForResult(activity, settingsRequestCode);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    private void startLocationUpdates() {
        // The settings check finishes later; updates are requested at once, whatever its outcome.
        checkLocationSettings();
        // Results are delivered on the looper of the calling thread.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    private void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

}
