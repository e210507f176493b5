// Stand-in for Google Play services places (Place): a place found by id, made from a Geocoder address.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.Freezable;

public interface Place extends Freezable<Place> {
}
