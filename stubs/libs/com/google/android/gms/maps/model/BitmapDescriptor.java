// Stand-in for Google Play services maps (BitmapDescriptor): holds the marker icon's bitmap for the in-memory map to draw.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in only (the map in com.google.android.gms.maps draws it). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
