// Stand-in for the googledirection library's polyline helper, not served by any registry here.
package com.akexorcist.googledirection.util;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class DirectionConverter {

    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> points, int widthDp, int color) {
        float widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context.getResources().getDisplayMetrics());
        return new PolylineOptions().width(widthPx).color(color).addAll(points);
    }
}
