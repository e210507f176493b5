// Stand-in for Google Play services maps (CameraUpdate): a camera move (point and zoom, or bounds with padding) that the in-memory map applies at once.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Bounds are centred in Web Mercator and given the largest zoom that fits them inside the map view
     * less the padding; with no view size yet, only the centre moves.
     */
    CameraPosition apply(CameraPosition current, Projection projection) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(target, zoom);
        }
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        LatLng center = new LatLng(Projection.latitude((north + south) / 2), ((west + east) / 2) * 360.0 - 180.0);

        // Before the view is laid out, the library's moveCamera with bounds and padding throws
        // IllegalStateException; here the zoom is kept instead.
        float newZoom = current.zoom;
        if (projection.width > 0 && projection.height > 0) {
            double fitWidth = Math.max(1, projection.width - 2 * padding) / (projection.tileSize * Math.max(east - west, 1e-9));
            double fitHeight = Math.max(1, projection.height - 2 * padding) / (projection.tileSize * Math.max(south - north, 1e-9));
            double fit = Math.log(Math.min(fitWidth, fitHeight)) / Math.log(2);
            newZoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, fit));
        }
        return CameraPosition.fromLatLngZoom(center, newZoom);
    }
}
