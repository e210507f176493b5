// Stand-in for Google Play services location (FusedLocationProviderClient): not runnable here without the Play services app; hands on to android.location.LocationManager's GPS provider, starting with its last known fix.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String PROVIDER = android.location.LocationManager.GPS_PROVIDER;

    private final android.location.LocationManager locationManager;
    private final Map<LocationCallback, GpsListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (android.location.LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A second request with the same callback replaces the first. Needs the location permission, like
     * the framework's request it hands on to (SecurityException without it).
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);

        final GpsListener listener = new GpsListener(callback);
        listeners.put(callback, listener);
        // Only the interval is passed on, as the minimum time with no minimum distance, so the
        // request's priority and fastest interval have no effect here, unlike the fused provider.
        locationManager.requestLocationUpdates(PROVIDER, request.getInterval(), 0f, listener, looper);

        final Location lastKnown = locationManager.getLastKnownLocation(PROVIDER);
        if (lastKnown != null) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationChanged(lastKnown);
                }
            });
        }
    }

    /**
     * Both calls return nothing here, where the library returns a Task.
     */
    public void removeLocationUpdates(LocationCallback callback) {
        GpsListener listener = listeners.remove(callback);
        if (listener != null) {
            listener.active = false;
            locationManager.removeUpdates(listener);
        }
    }

    private static final class GpsListener implements LocationListener {
        private final LocationCallback callback;
        boolean active = true;

        GpsListener(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            if (active) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        }
    }
}
