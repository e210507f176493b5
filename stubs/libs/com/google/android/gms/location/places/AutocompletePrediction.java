// Stand-in for Google Play services places (AutocompletePrediction): one search answer, made from a Geocoder address.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.Freezable;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {
    /** Null when the address has no coordinates. */
    String getPlaceId();
}
