// Stand-in for Google Play services places (Place): a place found by id, made from a Geocoder address.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.maps.model.LatLng;

public interface Place extends Freezable<Place> {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
