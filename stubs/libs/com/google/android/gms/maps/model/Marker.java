// Stand-in for Google Play services maps (Marker): a marker kept by the in-memory GoogleMap, with its position and tag.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final Runnable onRemove;
    private Object tag;

    /** Stand-in only: made by GoogleMap.addMarker; onRemove takes it off that map. */
    public Marker(LatLng position, Runnable onRemove) {
        this.position = position;
        this.onRemove = onRemove;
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

    public void remove() {
        onRemove.run();
    }
}
