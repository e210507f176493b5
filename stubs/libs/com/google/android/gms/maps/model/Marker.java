// Stand-in for Google Play services maps (Marker): a marker kept by the in-memory GoogleMap, with its position and tag.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private Object tag;

    /** Stand-in only: made by GoogleMap.addMarker. */
    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
