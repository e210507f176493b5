// Stand-in for the googledirection library's leg model, not served by any registry here.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Leg {
    private final Info distance;
    private final Info duration;
    private final ArrayList<LatLng> points;

    public Leg(Info distance, Info duration, ArrayList<LatLng> points) {
        this.distance = distance;
        this.duration = duration;
        this.points = points;
    }

    /** Value in meters. */
    public Info getDistance() {
        return distance;
    }

    /** Value in seconds. */
    public Info getDuration() {
        return duration;
    }

    public ArrayList<LatLng> getDirectionPoint() {
        return points;
    }
}
