// Stand-in for the googledirection library's request (with its origin and destination steps), not served by any registry here. The Directions web
// service can't be reached, so the answer is computed on the device: one route with one leg from origin to
// destination, the great-circle (haversine) distance, a duration at a constant speed, points [from, to].
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DirectionRequest {
    private static final double EARTH_RADIUS_METERS = 6371008.8;
    private static final double SPEED_METERS_PER_SECOND = 50000.0 / 3600.0; // 50 km/h

    private LatLng origin;
    private LatLng destination;

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    /** Only the one computed route is answered, whatever the mode. */
    public DirectionRequest transportMode(String transportMode) {
        return this;
    }

    /**
     * Ignored in this stub, which always answers with one route; the library asks the service for
     * alternatives when this is true, so its route list can hold several.
     */
    public DirectionRequest alternativeRoute(boolean alternatives) {
        return this;
    }

    /**
     * Answers on the main looper, as the library does once its HTTP call returns.
     */
    public void execute(final DirectionCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (origin == null || destination == null) {
                    callback.onDirectionFailure(new IllegalArgumentException("origin and destination are required"));
                    return;
                }
                Direction direction = compute();
                // rawBody is Gson's JSON of this model, not the Directions service's response body
                // that the library passes on.
                callback.onDirectionSuccess(direction, new Gson().toJson(direction));
            }
        });
    }

    private Direction compute() {
        long distance = Math.round(haversineMeters(origin, destination));
        long duration = Math.round(distance / SPEED_METERS_PER_SECOND);

        ArrayList<LatLng> points = new ArrayList<>(Arrays.asList(origin, destination));
        Leg leg = new Leg(new Info(String.valueOf(distance)), new Info(String.valueOf(duration)), points);
        return new Direction("OK", Collections.singletonList(new Route(Collections.singletonList(leg))));
    }

    private static double haversineMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
