// Stand-in for Google Play services location (LocationCallback): receives location updates on the looper they were requested with.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
