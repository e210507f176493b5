// Stand-in for Google Play services maps (GoogleMap): not runnable here without the Play services app; keeps markers, camera and polylines in memory, draws them on SupportMapFragment's view and calls the marker click listener when that view is tapped on a marker.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<MarkerEntry> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private View view;

    GoogleMap() {
    }

    void setView(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, getProjection());
        redraw();
    }

    /** Applied at once: there is no animation to wait for. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        return new Projection(camera, width, height, density);
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        MarkerEntry entry = new MarkerEntry(options);
        markers.add(entry);
        redraw();
        return entry.marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] added = new Polyline[1];
        added[0] = new Polyline(options, new Runnable() {
            @Override
            public void run() {
                polylines.remove(added[0]);
                redraw();
            }
        });
        polylines.add(added[0]);
        redraw();
        return added[0];
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * This stub only stores the flag: it checks no location permission and draws no location dot,
     * while the library throws SecurityException without that permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** True when the style is a JSON array of style rules; the in-memory map draws no features to style. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** Stand-in only, for a host or test to look at the map: the markers on it, oldest first. */
    public List<Marker> getMarkers() {
        List<Marker> list = new ArrayList<>();
        for (MarkerEntry entry : markers) {
            list.add(entry.marker);
        }
        return list;
    }

    /** Stand-in only, for a host or test to look at the map: the polylines on it, oldest first. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * A tap on the map's view at (x, y): the top marker under it goes to the click listener; when there
     * is no listener or it returns false, the camera centres on the marker.
     */
    boolean onTap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            MarkerEntry entry = markers.get(i);
            if (entry.bounds(projection).contains(x, y)) {
                // The library's default for an unhandled click also opens the marker's info
                // window; this stub only centres the camera.
                if (markerClickListener == null || !markerClickListener.onMarkerClick(entry.marker)) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(entry.marker.getPosition(), camera.zoom));
                }
                return true;
            }
        }
        return false;
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            Path path = new Path();
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffe53935);
        for (MarkerEntry entry : markers) {
            RectF bounds = entry.bounds(projection);
            Bitmap icon = entry.options.getIcon() == null ? null : entry.options.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, null, bounds, null);
            } else {
                canvas.drawOval(bounds, paint);
            }
        }
    }

    private void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }

    private static final class MarkerEntry {
        final MarkerOptions options;
        final Marker marker;

        MarkerEntry(MarkerOptions options) {
            this.options = options;
            this.marker = new Marker(options.getPosition());
        }

        /** The icon's rectangle in the view, placed by its anchor; 24 x 24 dp without an icon. */
        RectF bounds(Projection projection) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = options.getIcon() == null ? null : options.getIcon().getBitmap();
            float side = (float) (projection.tileSize / 256.0 * 24.0);
            float width = icon == null ? side : icon.getWidth();
            float height = icon == null ? side : icon.getHeight();
            float left = p.x - options.getAnchorU() * width;
            float top = p.y - options.getAnchorV() * height;
            return new RectF(left, top, left + width, top + height);
        }
    }
}
