// Stand-in for Google Play services maps (OnMapReadyCallback): told when SupportMapFragment's in-memory map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
